/*
 * Holds sId, grupId and rlsyId, plus note, author, status and method strings, as a Struts form
 * bean whose fields all begin as empty strings. copyFrom assigns all seven fields. setData loads
 * this form through copyFrom, and getData returns a separate copy through it. validate never
 * reports an error.
 */
package com.sylarix.vo.system;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.validator.ValidatorForm;

public class SRlsyGrupVO extends ValidatorForm {
    private String sId = "";
    private String grupId = "";
    private String rlsyId = "";
    private String zNote = "";
    private String zAuther = "";
    private String zStatus = "";
    private String method = "";

    public SRlsyGrupVO() {
    }

    /**
     * Assigns all seven arguments unchecked, so a null here replaces the empty default.
     */
    public SRlsyGrupVO(String sId, String grupId,String rlsyId,
                       String zNote, String zAuther, String zStatus,
                       String method) {
        this.sId = sId;
        this.grupId = grupId;
        this.rlsyId = rlsyId;
        this.zNote = zNote;
        this.zAuther = zAuther;
        this.zStatus = zStatus;
        this.method = method;
    }
    /**
     * Covers every field one by one. A field added to the class must be added here, or the copies
     * made by setData and getData will miss it. A null fs throws NullPointerException.
     */
    public void copyFrom(SRlsyGrupVO fs) {
        this.sId = fs.sId;
        this.grupId = fs.grupId;
        this.rlsyId = fs.rlsyId;
        this.zNote = fs.zNote;
        this.zAuther = fs.zAuther;
        this.zStatus = fs.zStatus;
        this.method = fs.method;
    }
    public void setData(SRlsyGrupVO rhm) {
        this.copyFrom(rhm);
    }

    /**
     * Returns a new object, so edits to it do not reach this form.
     */
    public SRlsyGrupVO getData() {
        SRlsyGrupVO rhm = new SRlsyGrupVO();
        rhm.copyFrom(this);
        return rhm;
    }
    /**
     * JavaBeans reads setSId and getSId as the property SId, with a capital S, and the Z-prefixed
     * accessors below follow the same rule, so Struts parameter names must match that spelling.
     */
    public void setSId(String sId) {
        this.sId = sId;
    }

    public void setGrupId(String grupId) {
        this.grupId = grupId;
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

    public String getGrupId() {
        return grupId;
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
     * Never adds an error and does not call super.validate, so no Validator rules configured for
     * this form run.
     */
    @Override
    public ActionErrors validate(ActionMapping mapping, HttpServletRequest request) {
        ActionErrors errors = new ActionErrors();
        return errors;
    }
}
