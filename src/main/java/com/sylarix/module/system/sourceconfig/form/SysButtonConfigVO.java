package com.sylarix.module.system.sourceconfig.form;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.validator.ValidatorForm;

/**
 * 系统按钮配置对应的VO类
 */
public class SysButtonConfigVO extends ValidatorForm {

    /**
     * 构造器
     */
    public SysButtonConfigVO() {
    	
    }
   
    
    /**
     * 构造器
     * @param id
     * @param buttonId
     * @param buttonName
     * @param pageId
     * @param buttonType
     * @param buttonProperties
     * @param orderNo
     */
  	public SysButtonConfigVO(String id, String buttonId, String buttonName,String pageId,
			String buttonType, String buttonProperties, Long orderNo) {
		// Assignment order differs from the parameter order, which has no effect. orderNo may be
		// passed as null.
		super();
		this.id = id;
		this.buttonId = buttonId;
		this.buttonName = buttonName;
		this.orderNo = orderNo;
		this.buttonType = buttonType;
		this.pageId = pageId;
		this.buttonProperties = buttonProperties;
	}

	/**
     * copy传入的VO对象中的属性值到当前对象中
     * 复制传入的VO的属性值到当前对象中来
     * @param srcFrom
     */
    public void copyFrom(SysButtonConfigVO srcFrom) {
    	// Copies all seven fields. orderNo is a Long, so the reference is shared; that is harmless
    	// because Long cannot be changed.
    	this.id = srcFrom.id;
	 	this.buttonId = srcFrom.buttonId;
	 	this.buttonName = srcFrom.buttonName;
	 	this.orderNo = srcFrom.orderNo;
	 	this.buttonType = srcFrom.buttonType;
	 	this.pageId = srcFrom.pageId;
	 	this.buttonProperties = srcFrom.buttonProperties;

    }


    /**
     * 赋Form中的值
     * @param vo
     */
    public void setData(SysButtonConfigVO vo)
	{
    	copyFrom(vo);
	}

    /**
     * 获得Form中的值
     * @return SysButtonConfigVO
     */
    public SysButtonConfigVO getData()
	{
		// Returns a detached copy, so later changes to the form are not seen in it.
		SysButtonConfigVO vo = new SysButtonConfigVO();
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
   	 * 设置排序号
   	 *
   	 * 排序号
   	 * @param      orderNo 排序号
     */
    public void setOrderNo(Long orderNo) {
        this.orderNo = orderNo;
    }
   
    /**
   	 * 设置按钮类型
   	 *
   	 * 按钮类型
   	 * @param      buttonType 按钮类型
     */
    public void setButtonType(String buttonType) {
        this.buttonType = buttonType;
    }
   
    /**
   	 * 设置页面ID
   	 *
   	 * 页面ID
   	 * @param      pageId 页面ID
     */
    public void setPageId(String pageId) {
        this.pageId = pageId;
    }
   
    /**
   	 * 设置按钮属性
   	 *
   	 * 按钮属性
   	 * @param      buttonProperties 按钮属性
     */
    public void setButtonProperties(String buttonProperties) {
        this.buttonProperties = buttonProperties;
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
     * 取出排序号
     * @return      排序号
     */
    public Long getOrderNo()	{ return this.orderNo; }
    
    /***
     * 取出按钮类型
     * @return      按钮类型
     */
    public String getButtonType()	{ return this.buttonType; }
    
    /***
     * 取出页面ID
     * @return      页面ID
     */
    public String getPageId()	{ return this.pageId; }
    
    /***
     * 取出按钮属性
     * @return      按钮属性
     */
    public String getButtonProperties()	{ return this.buttonProperties; }
    	
    //====== 以上是getters && setters方法 ================


    // attributes 
    private String id = "";
    private String pageId = "";
    private String buttonName = "";
    private String buttonId = "";
    private String buttonType = "";
    private String buttonProperties = "";
    /**
     * orderNo is a boxed Long with default 0L, but setOrderNo(null) leaves it null. Code that
     * unboxes it must check for that.
     */
    private Long orderNo = 0L;
    
    
    @Override
    public ActionErrors validate(ActionMapping mapping, HttpServletRequest request)
    {
        // Always returns no errors.
        ActionErrors errors = new ActionErrors();
        return errors;
    }

    

}
