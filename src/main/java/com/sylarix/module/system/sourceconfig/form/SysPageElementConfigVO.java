/*
 * Holds one page element's settings as a Struts form bean: eight string fields, each starting as
 * an empty string, with a getter and setter for each. copyFrom is the one place that moves every
 * field between instances, and setData and getData are built on it. getData returns a new instance
 * that the caller may change without touching this form. validate adds no errors, so this class
 * itself rejects no submission.
 */
package com.sylarix.module.system.sourceconfig.form;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.validator.ValidatorForm;

public class SysPageElementConfigVO extends ValidatorForm  {
	private String id = "";
    private String method = "";
    private String pageId = "";
    private String pageElementName = "";
   	private String pageElementId = "";
    private String pageElementType = "";
    private String pageElementProperties = "";
    private String orderNo = "";
    public SysPageElementConfigVO() {
    }

    /**
     * The parameter order differs from the field order: pageId comes after pageElementName, and
     * orderNo after pageElementProperties. Positional callers must follow this list, not the field
     * declarations.
     */
    public SysPageElementConfigVO(
      String id, 
      String pageElementId,
      String pageElementName,
      String pageId, 
      String pageElementType,
      String pageElementProperties,
      String orderNo,  String method ) {
        this.id = id;
        this.pageElementId = pageElementId;
        this.pageElementName = pageElementName;
        this.orderNo = orderNo;
        this.pageElementType = pageElementType;
        this.pageId = pageId;
        this.pageElementProperties = pageElementProperties;
        this.method = method;
    }

    /**
     * Copies all eight fields, method included, as references; a null vo throws
     * NullPointerException. A field added to the class must also be added here, or setData and
     * getData will drop it.
     */
    public void copyFrom( SysPageElementConfigVO vo ) {
        id = vo.id;
        pageElementId = vo.pageElementId;
        pageElementName = vo.pageElementName;
        orderNo = vo.orderNo;
        pageElementType = vo.pageElementType;
        pageId = vo.pageId;
        pageElementProperties = vo.pageElementProperties;
        method = vo.method;
    }

    public void setData( SysPageElementConfigVO vo ) {
        copyFrom( vo );
    }

    public SysPageElementConfigVO getData() {
    	// The new instance starts with empty strings, which copyFrom then overwrites with this
    	// form's values.
    	SysPageElementConfigVO result = new SysPageElementConfigVO();
        result.copyFrom( this );
        return result;
    }

    public void setId(String id ) {
        this.id = id;
    }
    
    public void setPageElementId(String pageElementId ) {
        this.pageElementId = pageElementId;
    }
    public void setPageElementName(String pageElementName ) {
        this.pageElementName = pageElementName;
    }
   
    public void setOrderNo(String orderNo ) {
        this.orderNo = orderNo;
    }
    public void setPageElementType(String pageElementType ) {
        this.pageElementType = pageElementType;
    }
    
    public void setPageId(String pageId ) {
        this.pageId = pageId;
    }
    public void setPageElementProperties(String pageElementProperties ) {
        this.pageElementProperties = pageElementProperties;
    }
    
    public void setMethod(String method ) {
        this.method = method;
    }

    public String getMethod() {
        return method;
    }
    
    public String getId() {
        return id;
    }
    
    public String getPageElementId() {
        return pageElementId;
    }
    
    public String getPageElementName() {
        return pageElementName;
    }
    
    public String getOrderNo() {
        return orderNo;
    }
    public String getPageElementType() {
        return pageElementType;
    }
    public String getPageId() {
        return pageId;
    }
    public String getPageElementProperties() {
        return pageElementProperties;
    }

    /**
     * Returns an empty ActionErrors without calling super.validate, so the rule-based checks of
     * ValidatorForm do not run for this form.
     */
    public ActionErrors validate( ActionMapping mapping, HttpServletRequest request ) 
    {
        ActionErrors errors = new ActionErrors();
        

        return errors;
    }
}
