package com.sylarix.module.system.sourceconfig.form;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.validator.ValidatorForm;

/**
 * 按钮配置对应的VO类
 */
public class ButtonConfigVO extends ValidatorForm {

    /**
     * 构造器
     */
    public ButtonConfigVO() {
    	
    }
   
    
    /**
     * 构造器
     * @param id
     * @param buttonId
     * @param buttonName
     * @param method
     */
    public ButtonConfigVO(String id, String buttonId,
			String buttonName,String method) {
		// The four fields are assigned as given. Null arguments are kept as null, replacing the ""
		// defaults.
		super();
		this.id = id;
		this.buttonId = buttonId;
		this.buttonName = buttonName;
		this.method = method;
	}

	/**
     * copy传入的VO对象中的属性值到当前对象中
     * 复制传入的VO的属性值到当前对象中来
     * @param srcFrom
     */
    public void copyFrom(ButtonConfigVO srcFrom) {
    	// Copies the four fields field by field, with no null check; a null srcFrom throws
    	// NullPointerException. Any new field must be added here too, or getData and setData will
    	// drop it.
    	this.id = srcFrom.id;
	 	this.buttonId = srcFrom.buttonId;
	 	this.buttonName = srcFrom.buttonName;
	 	this.method = srcFrom.method;
    }


    /**
     * 赋Form中的值
     * @param vo
     */
    public void setData(ButtonConfigVO vo)
	{
    	copyFrom(vo);
	}

    /**
     * 获得Form中的值
     * @return ButtonConfigVO
     */
    public ButtonConfigVO getData()
	{
		// Returns a new object, so the caller can change it without touching this form.
		ButtonConfigVO vo = new ButtonConfigVO();
	    vo.copyFrom( this );
	    return vo;
	}
    //====== 以下是getters && setters方法 ================
    
   	/**
   	 * 设置ID主键
   	 *
   	 * ID主键值
   	 * @param      id ID主键值
   	 */
    public void setId(String id) {
        this.id = id;
    }
   
   	/**
   	 * 设置按钮ID
   	 *
   	 * 按钮ID
   	 * @param      buttonId 按钮ID
   	 */
    public void setButtonId(String buttonId) {
        this.buttonId = buttonId;
    }
   
   	/**
   	 * 设置按钮名称
   	 *
   	 * 按钮名称
   	 * @param      buttonName 按钮名称
   	 */
    public void setButtonName(String buttonName) {
        this.buttonName = buttonName;
    }
    /**
   	 * 设置函数名称
   	 *
   	 * 函数名称
   	 * @param      method 函数名称
   	 */
    public void setMethod(String method) {
        this.method = method;
    }
   
    
    /***
     * 取出ID主键值
     * @return      ID主键值
     */
    public String getId()	{ return this.id; }
    
    /***
     * 取出按钮ID
     * @return      按钮ID
     */
    public String getButtonId()	{ return this.buttonId; }
    
    /***
     * 取出按钮名称
     * @return      按钮名称
     */
    public String getButtonName()	{ return this.buttonName; }
    /***
     * 取出函数名称
     * @return      函数名称
     */
    public String getMethod()	{ return this.method; }
    	
    //====== 以上是getters && setters方法 ================


    // attributes 
    private String id = "";
    /**
     * Fields start as "" rather than null, so a form that was never filled gives empty strings.
     */
    private String buttonId = "";
    private String buttonName = "";
    private String method = "";
    
    
    @Override
    public ActionErrors validate(ActionMapping mapping, HttpServletRequest request)
    {
        // Always returns an empty error set and does not call the superclass, so validation rules
        // never run through this method.
        ActionErrors errors = new ActionErrors();
        return errors;
    }

    

}
