/*
 * Holds the strings rsdrId, deptid, roleid and rlsyId, together with note, author, status and
 * method values, in a Struts form bean whose fields all start as empty strings. copyFrom assigns
 * all eight fields. setData uses it to load this form, and getData uses it to hand out an
 * independent copy. validate never reports an error.
 */
package com.sylarix.vo.system;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.validator.ValidatorForm;

public class SRlsyDprbVO extends ValidatorForm {
    private String rsdrId = "";
    private String deptid = "";
    private String roleid = "";
    private String rlsyId = "";
    private String zNote = "";
    private String zAuther = "";
    private String zStatus = "";
    private String method = "";

    public SRlsyDprbVO() {
    }

    /**
     * Stores the eight arguments in declaration order without checks, so a null passed here
     * replaces the empty-string default.
     */
    public SRlsyDprbVO(String rsdrId,
                       String deptid, String roleid,
                       String rlsyId, String zNote,
                       String zAuther, String zStatus,
                       String method) {
        this.rsdrId = rsdrId;
        this.deptid = deptid;
        this.roleid = roleid;
        this.rlsyId = rlsyId;
        this.zNote = zNote;
        this.zAuther = zAuther;
        this.zStatus = zStatus;
        this.method = method;
    }

    /**
     * Copies all eight values field by field. A field added to the class must be listed here, or
     * setData and getData will lose it. A null fs throws NullPointerException.
     */
    public void copyFrom(SRlsyDprbVO fs) {
        this.rsdrId = fs.rsdrId;
        this.deptid = fs.deptid;
        this.roleid = fs.roleid;
        this.rlsyId = fs.rlsyId;
        this.zNote = fs.zNote;
        this.zAuther = fs.zAuther;
        this.zStatus = fs.zStatus;
        this.method = fs.method;
    }
    public void setData(SRlsyDprbVO rhm) {
        this.copyFrom(rhm);
    }

    /**
     * The result is a fresh instance, so changing it leaves this form untouched.
     */
    public SRlsyDprbVO getData() {
        SRlsyDprbVO rhm = new SRlsyDprbVO();
        rhm.copyFrom(this);
        return rhm;
    }

    public void setRsdrId(String rsdrId) {
        this.rsdrId = rsdrId;
    }

    public void setDeptid(String deptid) {
        this.deptid = deptid;
    }

    public void setRoleid(String roleid) {
        this.roleid = roleid;
    }

    public void setRlsyId(String rlsyId) {
        this.rlsyId = rlsyId;
    }

    /**
     * Because of these accessor names, JavaBeans sees the properties ZNote, ZAuther and ZStatus
     * with a leading capital, and request parameters must use that spelling.
     */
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

    public String getRsdrId() {
        return rsdrId;
    }

    public String getDeptid() {
        return deptid;
    }

    public String getRoleid() {
        return roleid;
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
     * Adds no errors and skips super.validate, so configured Validator rules are not applied and
     * Struts proceeds to the action.
     */
    @Override
    public ActionErrors validate(ActionMapping mapping, HttpServletRequest request) {
        ActionErrors errors = new ActionErrors();
        return errors;
    }
}
