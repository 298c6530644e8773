/*
 * Struts form bean for one sub-entry that pairs a package id with a system role id, plus its own
 * id and a method field. copyFrom copies all four values, and setData and getData use it to take
 * in or hand out separate instances.
 */
package com.sylarix.module.system.sysrole.form;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.validator.ValidatorForm;

public class SysRolePackageSubVO
        extends ValidatorForm
{

    /**
     * All four fields default to "", not null; unlike the role link forms there is no status or
     * time default.
     */
    public SysRolePackageSubVO()
    {
        id = "";
        packageId = "";
        systemRoleId = "";
        method = "";
    }

    public SysRolePackageSubVO(String id, String packageId, String systemRoleId, String method)
    {
        this.id = id;
        this.packageId = packageId;
        this.systemRoleId = systemRoleId;
        this.method = method;
    }

    /**
     * Reference copy of the four fields; a null argument throws NullPointerException.
     */
    public void copyFrom(SysRolePackageSubVO data)
    {
        id = data.id;
        packageId = data.packageId;
        systemRoleId = data.systemRoleId;
        method = data.method;
    }

    public void setData(SysRolePackageSubVO data)
    {
        copyFrom(data);
    }

    /**
     * Returns a new default instance overwritten with this one's values.
     */
    public SysRolePackageSubVO getData()
    {
        SysRolePackageSubVO data = new SysRolePackageSubVO();
        data.copyFrom(this);
        return data;
    }

    public void setId(String id)
    {
        this.id = id;
    }

    public void setPackageId(String packageId)
    {
        this.packageId = packageId;
    }

    public void setSystemRoleId(String systemRoleId)
    {
        this.systemRoleId = systemRoleId;
    }

    public void setMethod(String method)
    {
        this.method = method;
    }

    public String getId()
    {
        return id;
    }

    public String getPackageId()
    {
        return packageId;
    }

    public String getSystemRoleId()
    {
        return systemRoleId;
    }

    public String getMethod()
    {
        return method;
    }

    /**
     * Always returns no errors and skips super.validate, so Validator rules for this form do not
     * run here.
     */
    @Override
    public ActionErrors validate(ActionMapping mapping, HttpServletRequest request)
    {
        ActionErrors errors = new ActionErrors();
        return errors;
    }

    private String id;
    private String packageId;
    private String systemRoleId;
    private String method;
}
