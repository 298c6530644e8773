package com.sylarix.module.system.sourceconfig.form;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.validator.ValidatorForm;

/**
 * 页面配置对应的VO类
 */
public class PageConfigVO extends ValidatorForm {

    /**
     * 构造器
     */
    public PageConfigVO() {
    	
    }
   
    
    /**
     * 构造器
     * @param pageId
     * @param modlId
     * @param orderNo
     * @param tagName
     * @param url
     * @param show
     * @param buttonConfig
     * @param flag
     * @param method
     */
    public PageConfigVO(String pageId, String modlId,
			int orderNo, String tagName, String url, String show,
			String buttonConfig, String flag, String method) {
		// The arguments go to the fields as given, including a null url or method.
		super();
		this.pageId = pageId;
		this.modlId = modlId;
		this.orderNo = orderNo;
		this.tagName = tagName;
		this.url = url;
		this.show = show;
		this.buttonConfig = buttonConfig;
		this.flag = flag;
		this.method = method;
	}

	/**
     * copy传入的VO对象中的属性值到当前对象中
     * 复制传入的VO的属性值到当前对象中来
     * @param srcFrom
     */
    public void copyFrom(PageConfigVO srcFrom) {
    	// Copies all nine fields. A field added later must be added here as well, or getData and
    	// setData will silently lose it.
    	this.pageId = srcFrom.pageId;
	 	this.modlId = srcFrom.modlId;
	 	this.orderNo = srcFrom.orderNo;
	 	this.tagName = srcFrom.tagName;
	 	this.url = srcFrom.url;
	 	this.show = srcFrom.show;
	 	this.buttonConfig = srcFrom.buttonConfig;
	 	this.flag = srcFrom.flag;
	 	this.method = srcFrom.method;
    }


    /**
     * 赋Form中的值
     * @param vo
     */
    public void setData(PageConfigVO vo)
	{
    	copyFrom(vo);
	}

    /**
     * 获得Form中的值
     * @return PageConfigVO
     */
    public PageConfigVO getData()
	{
		// getData returns a plain PageConfigVO even when called on a PageConfigVOE, so the
		// subclass fields are not in the copy.
		PageConfigVO vo = new PageConfigVO();
	    vo.copyFrom( this );
	    return vo;
	}
    //====== 以下是getters && setters方法 ================
    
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
   	 * 设置模块ID
   	 *
   	 * 模块ID
   	 * @param      modlId 模块ID
   	 */
    public void setModlId(String modlId) {
        this.modlId = modlId;
    }
   
   	/**
   	 * 设置排序号
   	 *
   	 * 排序号
   	 * @param      orderNo 排序号
   	 */
    public void setOrderNo(int orderNo) {
        this.orderNo = orderNo;
    }
   
   	/**
   	 * 设置菜单名称
   	 *
   	 * 菜单名称
   	 * @param      tagName 菜单名称
   	 */
    public void setTagName(String tagName) {
        this.tagName = tagName;
    }
   
   	/**
   	 * 设置页面URL
   	 *
   	 * 页面URL
   	 * @param      url 页面URL
   	 */
    public void setUrl(String url) {
        this.url = url;
    }
   
   	/**
   	 * 设置显示方式
   	 *
   	 * 显示方式
   	 * @param      show 显示方式
   	 */
    public void setShow(String show) {
        this.show = show;
    }
   
   	/**
   	 * 设置按钮配置
   	 *
   	 * 按钮配置
   	 * @param      buttonConfig 按钮配置
   	 */
    public void setButtonConfig(String buttonConfig) {
        this.buttonConfig = buttonConfig;
    }
   
   	/**
   	 * 设置标志
   	 *
   	 * 标志
   	 * @param      flag 标志
   	 */
    public void setFlag(String flag) {
        this.flag = flag;
    }
   
   	/**
   	 * 设置方法
   	 *
   	 * 方法
   	 * @param      method 方法
   	 */
    public void setMethod(String method) {
        this.method = method;
    }
   
    
    /***
     * 取出页面ID
     * @return      页面ID
     */
    public String getPageId()	{ return this.pageId; }
    
    /***
     * 取出模块ID
     * @return      模块ID
     */
    public String getModlId()	{ return this.modlId; }
    
    /***
     * 取出排序号
     * @return      排序号
     */
    public int getOrderNo()	{ return this.orderNo; }
    
    /***
     * 取出菜单名称
     * @return      菜单名称
     */
    public String getTagName()	{ return this.tagName; }
    
    /***
     * 取出页面URL
     * @return      页面URL
     */
    public String getUrl()	{ return this.url; }
    
    /***
     * 取出显示方式
     * @return      显示方式
     */
    public String getShow()	{ return this.show; }
    
    /***
     * 取出按钮配置
     * @return      按钮配置
     */
    public String getButtonConfig()	{ return this.buttonConfig; }
    
    /***
     * 取出标志
     * @return      标志
     */
    public String getFlag()	{ return this.flag; }
    
    /***
     * 取出方法
     * @return      方法
     */
    public String getMethod()	{ return this.method; }
    	
    //====== 以上是getters && setters方法 ================


    // attributes 
    private String pageId = "";
    private String modlId = "";
    /**
     * orderNo is a primitive int, so an unset order is 0 and never null.
     */
    private int orderNo = 0;
    private String tagName = "";
    private String url = "";
    private String show = "";
    private String buttonConfig = "";
    private String flag = "";
    private String method = "";
    
    
    @Override
    public ActionErrors validate(ActionMapping mapping, HttpServletRequest request)
    {
        // Always empty, so this form never reports errors here.
        ActionErrors errors = new ActionErrors();
        return errors;
    }

    

}
