/*
 * Struts form bean for one record linking a user id to a role-system id, with note, author,
 * status, time and method fields. The no-argument constructor leaves every field non-null.
 * copyFrom transfers all eight values, and setData and getData use it to load from or return a
 * separate instance rather than this form.
 */
package com.sylarix.module.system.sysrole.form;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.validator.ValidatorForm;

public class SysRlsyUserVO
        extends ValidatorForm
{

    public SysRlsyUserVO()
    {
        id = "";
        userid = "";
        rlsyId = "";
        note = "";
        auther = "";
        status = "1";
        // Time starts as SQL expression text for the current date with doubled single quotes, not
        // a date string; status starts at "1".
        time = "to_char(sysdate,''yyyy/mm/dd'')";
        method = "";
    }

    /**
     * Parameter order is id, userid, rlsyId, note, auther, status, time, method; values, including
     * null, are stored unchanged.
     */
    public SysRlsyUserVO(String id, String userid, String rlsyId, String note, String auther, String status, String time, String method)
    {
        this.id = id;
        this.userid = userid;
        this.rlsyId = rlsyId;
        this.note = note;
        this.auther = auther;
        this.status = status;
        this.time = time;
        this.method = method;
    }

    /**
     * Copies all eight references from data; Strings being immutable, the two objects stay
     * independent afterward. Passing null throws NullPointerException.
     */
    public void copyFrom(SysRlsyUserVO data)
    {
        id = data.id;
        userid = data.userid;
        rlsyId = data.rlsyId;
        note = data.note;
        auther = data.auther;
        status = data.status;
        time = data.time;
        method = data.method;
    }

    public void setData(SysRlsyUserVO data)
    {
        copyFrom(data);
    }

    /**
     * Creates a default instance and overwrites every field from this one, so the caller gets a
     * detached copy.
     */
    public SysRlsyUserVO getData()
    {
        SysRlsyUserVO data = new SysRlsyUserVO();
        data.copyFrom(this);
        return data;
    }

    public void setId(String id)
    {
        this.id = id;
    }

    public void setUserid(String userid)
    {
        this.userid = userid;
    }

    public void setRlsyId(String rlsyId)
    {
        this.rlsyId = rlsyId;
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

    public void setTime(String time)
    {
        this.time = time;
    }

    public void setMethod(String method)
    {
        this.method = method;
    }

    public String getId()
    {
        return id;
    }

    public String getUserid()
    {
        return userid;
    }

    public String getRlsyId()
    {
        return rlsyId;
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

    public String getTime()
    {
        return time;
    }

    public String getMethod()
    {
        return method;
    }

    /**
     * Returns an empty ActionErrors every time without calling super.validate, so configured
     * Validator rules for this form are not run here.
     */
    @Override
    public ActionErrors validate(ActionMapping mapping, HttpServletRequest request)
    {
        ActionErrors errors = new ActionErrors();
        return errors;
    }

    private String id;
    private String userid;
    private String rlsyId;
    private String note;
    private String auther;
    private String status;
    private String time;
    private String method;
}
