/*
 * Carries seven String values plus the method string between a Struts page and its action. Struts
 * fills the object through the setters, and copyFrom moves every field at once. setData copies
 * into this object and getData copies out to a new one. validate accepts every submission.
 */
package com.sylarix.vo.system;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.validator.ValidatorForm;

public class SDptmLvelVO extends ValidatorForm
{
    private String deptlevel = "";
    private String orgnId = "";
    private String dplvName = "";
    /**
     * The accessors are getFDeptlevel and setFDeptlevel, so JavaBeans introspection names the
     * property "FDeptlevel", and that spelling must be used to bind it.
     */
    private String fDeptlevel = "";
    private String zNote = "";
    private String zAuther = "";
    private String zStatus = "";
    
    //  用于获取前台页面action值。即增加还是修改
    private String method = "";
    
    public SDptmLvelVO()
    {
    }

    /**
     * All eight parameters are positional Strings, so argument order must match the field order. A
     * null argument is stored as null.
     */
    public SDptmLvelVO(String deptlevel, String orgnId, String dplvName, String fDeptlevel,
        String zNote, String zAuther, String zStatus, String method)
    {
        this.deptlevel = deptlevel;
        this.orgnId = orgnId;
        this.dplvName = dplvName;
        this.fDeptlevel = fDeptlevel;
        this.zNote = zNote;
        this.zAuther = zAuther;
        this.zStatus = zStatus;
        this.method = method;
    }
    
    /**
     * Copies all eight fields by reference; Strings are immutable, so the two objects stay
     * independent. A null vo throws NullPointerException.
     */
    public void copyFrom(SDptmLvelVO vo)
    {
        this.deptlevel = vo.deptlevel;
        this.orgnId = vo.orgnId;
        this.dplvName = vo.dplvName;
        this.fDeptlevel = vo.fDeptlevel;
        this.zNote = vo.zNote;
        this.zAuther = vo.zAuther;
        this.zStatus = vo.zStatus;
        this.method = vo.method;
    }
    public void setData(SDptmLvelVO vo)
    {
        this.copyFrom(vo);
    }
    /**
     * Returns a new instance filled by copyFrom, so later changes to this object do not reach it.
     */
    public SDptmLvelVO getData()
    {
        SDptmLvelVO vo = new SDptmLvelVO();
        vo.copyFrom(this);
        
        return vo;
    }
    public void setDeptlevel(String newDeptlevel)
    {
        deptlevel = newDeptlevel;
    }
    public void setOrgnId(String newOrgnId)
    {
        orgnId = newOrgnId;
    }
    public void setDplvName(String newDplvName)
    {
        dplvName = newDplvName;
    }
    public void setFDeptlevel(String newFDeptlevel)
    {
        fDeptlevel = newFDeptlevel;
    }
    public void setZNote(String newZNote)
    {
        zNote = newZNote;
    }
    public void setZAuther(String newZAuther)
    {
        zAuther = newZAuther;
    }
    public void setZStatus(String newZStatus)
    {
        zStatus = newZStatus;
    }
    public void setMethod(String newMethod)
    {
        method = newMethod;
    }
    public String getDeptlevel()
    {
        return deptlevel;
    }
    public String getOrgnId()
    {
        return orgnId;
    }
    public String getDplvName()
    {
        return dplvName;
    }
    public String getFDeptlevel()
    {
        return fDeptlevel;
    }
    public String getZNote()
    {
        return zNote;
    }
    public String getZAuther()
    {
        return zAuther;
    }
    public String getZStatus()
    {
        return zStatus;
    }
    public String getMethod()
    {
        return method;
    }

    /**
     * Returns an empty ActionErrors without calling the ValidatorForm implementation, so
     * configured Validator rules are skipped and every submission passes.
     */
    @Override
    public ActionErrors validate(
        ActionMapping mapping,
        HttpServletRequest request)
    {
        ActionErrors errors = new ActionErrors();
        return errors;
    }
}
