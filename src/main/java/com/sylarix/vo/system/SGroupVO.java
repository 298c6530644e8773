/*
 * Holds a group's id, name, an int order and several String fields for a Struts form. Struts fills
 * it through the setters. copyFrom moves all fields at once, with setData and getData built on it.
 * validate accepts any input.
 */
package com.sylarix.vo.system;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.validator.ValidatorForm;

public class SGroupVO extends ValidatorForm
{
    private String grupId = "";
    private String grupName = "";
    /**
     * sOrder is the only non-String field and starts at 0. Its accessors give the JavaBeans
     * property name "SOrder".
     */
    private int sOrder = 0;
    private String zNote = "";
    private String zAuther = "";
    private String zStatus = "";
    
    //  用于获取前台页面action值。即增加还是修改
    private String method = "";
    
    public SGroupVO()
    {
    }

    /**
     * Parameters are positional and mostly Strings, so only the int in third place is type-checked
     * against misplacement.
     */
    public SGroupVO(String grupId, String grupName, int sOrder, String zNote,
        String zAuther, String zStatus, String method)
    {
        this.grupId = grupId;
        this.grupName = grupName;
        this.sOrder = sOrder;
        this.zNote = zNote;
        this.zAuther = zAuther;
        this.zStatus = zStatus;
        this.method = method;
    }
    
    /**
     * Copies all seven fields; sOrder is copied by value and the Strings by reference. A null vo
     * throws NullPointerException.
     */
    public void copyFrom(SGroupVO vo)
    {
        this.grupId = vo.grupId;
        this.grupName = vo.grupName;
        this.sOrder = vo.sOrder;
        this.zNote = vo.zNote;
        this.zAuther = vo.zAuther;
        this.zStatus = vo.zStatus;
        this.method = vo.method;
    }
    public void setData(SGroupVO vo)
    {
        this.copyFrom(vo);
    }
    /**
     * Returns a new detached copy built through copyFrom.
     */
    public SGroupVO getData()
    {
        SGroupVO vo = new SGroupVO();
        vo.copyFrom(this);
        
        return vo;
    }
    public void setGrupId(String newGrupId)
    {
        grupId = newGrupId;
    }
    public void setGrupName(String newGrupName)
    {
        grupName = newGrupName;
    }
    public void setSOrder(int newSOrder)
    {
        sOrder = newSOrder;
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
    public String getGrupId()
    {
        return grupId;
    }
    public String getGrupName()
    {
        return grupName;
    }
    public int getSOrder()
    {
        return sOrder;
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
     * Returns no errors and does not call the ValidatorForm implementation, so any configured
     * Validator rules never run here.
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
