/*
 * Struts form bean holding one record that ties a role-system id to a department and a role, with
 * note, author, status, time and method fields; Struts fills it through the setters and reads it
 * through the getters. The no-argument constructor gives every field a non-null default. copyFrom
 * overwrites all ten fields from another instance, and setData and getData both go through
 * copyFrom, so callers can take in or hand out a separate object instead of sharing this form.
 */
package com.sylarix.module.system.sysrole.form;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.validator.ValidatorForm;

public class SysRlsyDprbVO
        extends ValidatorForm
{

    public SysRlsyDprbVO()
    {
        rsdrId = "";
        rlsyId = "";
        deptid = "";
        flag = "";
        roleid = "";
        // The default time is SQL expression text for the current date, not a formatted date, and
        // its single quotes appear doubled; whatever consumes the field decides how that text is
        // used.
        time = "to_char(sysdate,''yyyy/mm/dd'')";
        note = "";
        auther = "";
        // Status defaults to "1" and the other fields to "", so the getters on a freshly built
        // form never return null.
        status = "1";
        method = "";
    }

    /**
     * Stores each argument as given, nulls included; none of the no-argument constructor's
     * defaults apply here.
     */
    public SysRlsyDprbVO(String rsdrId, String rlsyId, String deptid, String flag, String roleid, String time, String note, String auther, String status, String method)
    {
        this.rsdrId = rsdrId;
        this.rlsyId = rlsyId;
        this.deptid = deptid;
        this.flag = flag;
        this.roleid = roleid;
        this.time = time;
        this.note = note;
        this.auther = auther;
        this.status = status;
        this.method = method;
    }

    /**
     * Copies the ten references one by one; since Strings are immutable, later setter calls on
     * either object leave the other unchanged. A null argument throws NullPointerException.
     */
    public void copyFrom(SysRlsyDprbVO data)
    {
        rsdrId = data.rsdrId;
        rlsyId = data.rlsyId;
        deptid = data.deptid;
        flag = data.flag;
        roleid = data.roleid;
        time = data.time;
        note = data.note;
        auther = data.auther;
        status = data.status;
        method = data.method;
    }

    public void setData(SysRlsyDprbVO data)
    {
        copyFrom(data);
    }

    /**
     * Builds a fresh form with its defaults, then overwrites every field from this one, giving the
     * caller an independent copy.
     */
    public SysRlsyDprbVO getData()
    {
        SysRlsyDprbVO data = new SysRlsyDprbVO();
        data.copyFrom(this);
        return data;
    }

    public void setRsdrId(String rsdrId)
    {
        this.rsdrId = rsdrId;
    }

    public void setRlsyId(String rlsyId)
    {
        this.rlsyId = rlsyId;
    }

    public void setDeptid(String deptid)
    {
        this.deptid = deptid;
    }

    public void setFlag(String flag)
    {
        this.flag = flag;
    }

    public void setRoleid(String roleid)
    {
        this.roleid = roleid;
    }

    public void setTime(String time)
    {
        this.time = time;
    }

    public void setNote(String note)
    {
        this.note = note;
    }

    public void setAuther(String auther)
    {
        this.auther = auther;
    }

    public void setStatus(String status)
    {
        this.status = status;
    }

    public void setMethod(String method)
    {
        this.method = method;
    }

    public String getRsdrId()
    {
        return rsdrId;
    }

    public String getRlsyId()
    {
        return rlsyId;
    }

    public String getDeptid()
    {
        return deptid;
    }

    public String getFlag()
    {
        return flag;
    }

    public String getRoleid()
    {
        return roleid;
    }

    public String getTime()
    {
        return time;
    }

    public String getNote()
    {
        return note;
    }

    public String getAuther()
    {
        return auther;
    }

    public String getStatus()
    {
        return status;
    }

    public String getMethod()
    {
        return method;
    }

    /**
     * Always returns an empty ActionErrors and does not call super.validate, so no Validator rules
     * configured for this form run at this point.
     */
    @Override
    public ActionErrors validate(ActionMapping mapping, HttpServletRequest request)
    {
        ActionErrors errors = new ActionErrors();
        return errors;
    }

    private String rsdrId;
    private String rlsyId;
    private String deptid;
    private String flag;
    private String roleid;
    private String time;
    private String note;
    private String auther;
    private String status;
    private String method;
}
