/*
 * Struts form bean for one record linking a group id to a role-system id, with note, author,
 * status, time and method fields. Fields start non-null through the no-argument constructor.
 * copyFrom moves all eight values from another instance, and setData and getData wrap it to load
 * from or hand out a separate object.
 */
package com.sylarix.module.system.sysrole.form;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.validator.ValidatorForm;

public class SysRlsyGrupVO
        extends ValidatorForm
{

    public SysRlsyGrupVO()
    {
        id = "";
        grupId = "";
        rlsyId = "";
        note = "";
        auther = "";
        status = "1";
        // Default time is SQL date-expression text with doubled single quotes, not a date value;
        // status defaults to "1", everything else to "".
        time = "to_char(sysdate,''yyyy/mm/dd'')";
        method = "";
    }

    /**
     * Takes arguments in the order id, grupId, rlsyId, note, auther, status, time, method, where
     * status comes before time; nulls are kept as passed.
     */
    public SysRlsyGrupVO(String id, String grupId, String rlsyId, String note, String auther, String status, String time, String method)
    {
        this.id = id;
        this.grupId = grupId;
        this.rlsyId = rlsyId;
        this.note = note;
        this.auther = auther;
        this.status = status;
        this.time = time;
        this.method = method;
    }

    /**
     * Field-by-field reference copy of all eight values; a null argument throws
     * NullPointerException.
     */
    public void copyFrom(SysRlsyGrupVO data)
    {
        id = data.id;
        grupId = data.grupId;
        rlsyId = data.rlsyId;
        note = data.note;
        auther = data.auther;
        status = data.status;
        time = data.time;
        method = data.method;
    }

    public void setData(SysRlsyGrupVO data)
    {
        copyFrom(data);
    }

    /**
     * Returns a new instance filled from this one, so changes to the copy through its setters do
     * not reach this form.
     */
    public SysRlsyGrupVO getData()
    {
        SysRlsyGrupVO data = new SysRlsyGrupVO();
        data.copyFrom(this);
        return data;
    }

    public void setId(String id)
    {
        this.id = id;
    }

    public void setGrupId(String grupId)
    {
        this.grupId = grupId;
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

    public String getGrupId()
    {
        return grupId;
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
     * Always yields no errors and skips super.validate, so any Validator rules set up for this
     * form are not applied here.
     */
    @Override
    public ActionErrors validate(ActionMapping mapping, HttpServletRequest request)
    {
        ActionErrors errors = new ActionErrors();
        return errors;
    }

    private String id;
    private String grupId;
    private String rlsyId;
    private String note;
    private String auther;
    private String status;
    private String time;
    private String method;
}
