/*
 * Holds sId, userid and rlsyId, plus note, author, status and method strings, as a Struts form
 * bean whose fields all start as empty strings. Every copy goes through copyFrom: setData
 * overwrites this form from another instance, and getData builds a fresh instance from this one.
 * validate never reports an error.
 */
package com.sylarix.vo.system;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.validator.ValidatorForm;

public class SUserRlsyVO extends ValidatorForm {
    private String sId = "";
    private String userid = "";
    private String rlsyId = "";
    private String zNote = "";
    private String zAuther = "";
    private String zStatus = "";
    private String method = "";

    public SUserRlsyVO() {
    }

    /**
     * Assigns the seven arguments without checks, so a null passed here is kept in place of "".
     */
    public SUserRlsyVO(String sId, String userid,
                       String rlsyId, String zNote,
                       String zAuther, String zStatus,
                       String method) {
        this.sId = sId;
        this.userid = userid;
        this.rlsyId = rlsyId;
        this.zNote = zNote;
        this.zAuther = zAuther;
        this.zStatus = zStatus;
        this.method = method;
    }

    /**
     * Copies each of the seven fields. A field added to the class must be added here, or setData
     * and getData will not carry it. A null fs throws NullPointerException.
     */
    public void copyFrom(SUserRlsyVO fs) {
        this.sId = fs.sId;
        this.userid = fs.userid;
        this.rlsyId = fs.rlsyId;
        this.zNote = fs.zNote;
        this.zAuther = fs.zAuther;
        this.zStatus = fs.zStatus;
        this.method = fs.method;
    }
    public void setData(SUserRlsyVO rhm) {
        this.copyFrom(rhm);
    }

    /**
     * The copy is a separate object, so changing it leaves this form as it was.
     */
    public SUserRlsyVO getData() {
        SUserRlsyVO rhm = new SUserRlsyVO();
        rhm.copyFrom(this);
        return rhm;
    }
    /**
     * JavaBeans names this property SId, with both leading letters in capitals, and names the
     * Z-prefixed ones below ZNote, ZAuther and ZStatus, so Struts parameters must use those
     * spellings.
     */
    public void setSId(String sId) {
        this.sId = sId;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public void setRlsyId(String rlsyId) {
        this.rlsyId = rlsyId;
    }

    public void setZNote(String zNote) {
        this.zNote = zNote;
    }

    public void setZAuther(String zAuther) {
        this.zAuther = zAuther;
    }

    public void setZStatus(String zStatus) {
        this.zStatus = zStatus;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public String getSId() {
        return sId;
    }

    public String getUserid() {
        return userid;
    }

    public String getRlsyId() {
        return rlsyId;
    }

    public String getZNote() {
        return zNote;
    }

    public String getZAuther() {
        return zAuther;
    }

    public String getZStatus() {
        return zStatus;
    }

    public String getMethod() {
        return method;
    }

    /**
     * Adds no errors and does not call super.validate, so configured Validator rules never run for
     * this form.
     */
    @Override
    public ActionErrors validate(ActionMapping mapping, HttpServletRequest request) {
        ActionErrors errors = new ActionErrors();
        return errors;
    }
}
