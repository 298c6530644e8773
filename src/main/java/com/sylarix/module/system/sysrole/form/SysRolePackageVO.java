/*
 * Struts form bean for a package header: package id, inductor id, accepter id, sub-department id,
 * package time and a method field. The no-argument constructor sets each to "", copyFrom copies
 * all six values, and setData and getData wrap it so callers load from or receive a separate
 * instance.
 */
package com.sylarix.module.system.sysrole.form;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.validator.ValidatorForm;

public class SysRolePackageVO
        extends ValidatorForm
{

    /**
     * Every field, packageTime included, defaults to ""; no SQL date expression is set here,
     * unlike the time fields of the role link forms.
     */
    public SysRolePackageVO()
    {
        packageId = "";
        inductorId = "";
        accepterId = "";
        subDeptId = "";
        packageTime = "";
        method = "";
    }

    /**
     * Argument order is packageId, inductorId, accepterId, subDeptId, packageTime, method; nulls
     * are stored as given.
     */
    public SysRolePackageVO(String packageId, String inductorId, String accepterId, String subDeptId, String packageTime, String method)
    {
        this.packageId = packageId;
        this.inductorId = inductorId;
        this.accepterId = accepterId;
        this.subDeptId = subDeptId;
        this.packageTime = packageTime;
        this.method = method;
    }

    /**
     * Copies only these six fields, so a subclass that adds state, such as a set of sub-entries,
     * loses it when copied through this method. A null argument throws NullPointerException.
     */
    public void copyFrom(SysRolePackageVO data)
    {
        packageId = data.packageId;
        inductorId = data.inductorId;
        accepterId = data.accepterId;
        subDeptId = data.subDeptId;
        packageTime = data.packageTime;
        method = data.method;
    }

    public void setData(SysRolePackageVO data)
    {
        copyFrom(data);
    }

    /**
     * Always builds a plain SysRolePackageVO, even when called on a subclass instance, and fills
     * it from this object.
     */
    public SysRolePackageVO getData()
    {
        SysRolePackageVO data = new SysRolePackageVO();
        data.copyFrom(this);
        return data;
    }

    public void setPackageId(String packageId)
    {
        this.packageId = packageId;
    }

    public void setInductorId(String inductorId)
    {
        this.inductorId = inductorId;
    }

    public void setAccepterId(String accepterId)
    {
        this.accepterId = accepterId;
    }

    public void setSubDeptId(String subDeptId)
    {
        this.subDeptId = subDeptId;
    }

    public void setPackageTime(String packageTime)
    {
        this.packageTime = packageTime;
    }

    public void setMethod(String method)
    {
        this.method = method;
    }

    public String getPackageId()
    {
        return packageId;
    }

    public String getInductorId()
    {
        return inductorId;
    }

    public String getAccepterId()
    {
        return accepterId;
    }

    public String getSubDeptId()
    {
        return subDeptId;
    }

    public String getPackageTime()
    {
        return packageTime;
    }

    public String getMethod()
    {
        return method;
    }

    /**
     * Returns an empty ActionErrors without calling super.validate, so configured Validator rules
     * for this form are not applied here.
     */
    @Override
    public ActionErrors validate(ActionMapping mapping, HttpServletRequest request)
    {
        ActionErrors errors = new ActionErrors();
        return errors;
    }

    private String packageId;
    private String inductorId;
    private String accepterId;
    private String subDeptId;
    private String packageTime;
    private String method;
}
