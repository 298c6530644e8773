/*
 * Holds rlsyId, modlId, rlsyNm and an int sort order, along with note, author, status and method
 * strings, in a Struts form bean. The strings default to "" and sOrder defaults to 0. copyFrom is
 * the single field list, shared by setData, which overwrites this form, and getData, which returns
 * a copy. validate always returns an empty error set.
 */
package com.sylarix.vo.system;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.validator.ValidatorForm;

public class SRoleSystVO extends ValidatorForm {
    private String rlsyId = "";
    private String modlId = "";
    private String rlsyNm = "";
    private int sOrder = 0;
    private String zNote = "";
    private String zAuther = "";
    private String zStatus = "";
    private String method = "";

    public SRoleSystVO() {
    }

    /**
     * Stores all eight values unchecked, with sOrder as the only primitive argument. A null String
     * here replaces its empty default.
     */
    public SRoleSystVO(String rlsyId, String modlId,
                       String rlsyNm, int sOrder,
                       String zNote, String zAuther,
                       String zStatus, String method) {
        this.rlsyId = rlsyId;
        this.modlId = modlId;
        this.rlsyNm = rlsyNm;
        this.sOrder = sOrder;
        this.zNote = zNote;
        this.zAuther = zAuther;
        this.zStatus = zStatus;
        this.method = method;
    }

    /**
     * Copies all eight fields, including the int sOrder by value. A field added to the class must
     * be listed here, or setData and getData will drop it. A null fs throws NullPointerException.
     */
    public void copyFrom(SRoleSystVO fs) {
        this.rlsyId = fs.rlsyId;
        this.modlId = fs.modlId;
        this.rlsyNm = fs.rlsyNm;
        this.sOrder = fs.sOrder;
        this.zNote = fs.zNote;
        this.zAuther = fs.zAuther;
        this.zStatus = fs.zStatus;
        this.method = fs.method;
    }

    public void setData(SRoleSystVO rhm) {
        this.copyFrom(rhm);
    }

    /**
     * The returned instance is independent, so setters on it do not affect this form.
     */
    public SRoleSystVO getData() {
        SRoleSystVO rhm = new SRoleSystVO();
        rhm.copyFrom(this);
        return rhm;
    }

    public void setRlsyId(String rlsyId) {
        this.rlsyId = rlsyId;
    }

    public void setModlId(String modlId) {
        this.modlId = modlId;
    }

    public void setRlsyNm(String rlsyNm) {
        this.rlsyNm = rlsyNm;
    }

    /**
     * The bean property name is SOrder, because both leading letters are upper case. The same rule
     * makes ZNote, ZAuther and ZStatus, so request parameters must be spelled that way.
     */
    public void setSOrder(int sOrder) {
        this.sOrder = sOrder;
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

    public String getRlsyId() {
        return rlsyId;
    }

    public String getModlId() {
        return modlId;
    }

    public String getRlsyNm() {
        return rlsyNm;
    }

    public int getSOrder() {
        return sOrder;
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
     * Returns no errors and bypasses super.validate, so any Validator rules for this form are
     * skipped and processing continues to the action.
     */
    @Override
    public ActionErrors validate(ActionMapping mapping, HttpServletRequest request) {
        ActionErrors errors = new ActionErrors();
        return errors;
    }
}
