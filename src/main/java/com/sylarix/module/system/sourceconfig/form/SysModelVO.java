package com.sylarix.module.system.sourceconfig.form;

import com.sylarix.util.tool.JDateToolkit;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.validator.ValidatorForm;

/**
 * 系统模块对应的VO类
 */
public class SysModelVO extends ValidatorForm {

    /**
     * 构造器
     */
    public SysModelVO() {
    	
    }
   
    
    /**
     * 构造器
     * @param modlId
     * @param modlName
     * @param orderNo
     * @param modlUrl
     * @param modlPid
     * @param note
     * @param auther
     * @param status
     * @param time
     * @param method
     */
    public SysModelVO(String modlId, String modlName,
			int orderNo, String modlUrl, String modlPid, String note,
			String auther, String status, String time, String method) {
		// Every field, including status and time, is taken from the arguments, which replaces the
		// defaults "1" and the creation time.
		super();
		this.modlId = modlId;
		this.modlName = modlName;
		this.orderNo = orderNo;
		this.modlUrl = modlUrl;
		this.modlPid = modlPid;
		this.note = note;
		this.auther = auther;
		this.status = status;
		this.time = time;
		this.method = method;
	}

	/**
     * copy传入的VO对象中的属性值到当前对象中
     * 复制传入的VO的属性值到当前对象中来
     * @param srcFrom
     */
    public void copyFrom(SysModelVO srcFrom) {
    	// Copies all ten fields, so time carries over the source object's value rather than
    	// keeping this object's creation time.
    	this.modlId = srcFrom.modlId;
	 	this.modlName = srcFrom.modlName;
	 	this.orderNo = srcFrom.orderNo;
	 	this.modlUrl = srcFrom.modlUrl;
	 	this.modlPid = srcFrom.modlPid;
	 	this.note = srcFrom.note;
	 	this.auther = srcFrom.auther;
	 	this.status = srcFrom.status;
	 	this.time = srcFrom.time;
	 	this.method = srcFrom.method;
    }


    /**
     * 赋Form中的值
     * @param vo
     */
    public void setData(SysModelVO vo)
	{
    	copyFrom(vo);
	}

    /**
     * 获得Form中的值
     * @return SysModelVO
     */
    public SysModelVO getData()
	{
		// The new object first stamps its own time, then copyFrom overwrites it with this object's
		// time.
		SysModelVO vo = new SysModelVO();
	    vo.copyFrom( this );
	    return vo;
	}
    //====== 以下是getters && setters方法 ================
    
    /**
	 * 设置模块ID
	 * 
	 * 模块ID
	 * @param modlId 模块ID
	 */
    public void setModlId(String modlId) {
        this.modlId = modlId;
    }

    /**
	 * 设置模块名称
	 * 
	 * 模块名称
	 * @param modlName 模块名称
	 */
    public void setModlName(String modlName) {
        this.modlName = modlName;
    }

    /**
	 * 设置排序号
	 * 
	 * 排序号
	 * @param orderNo 排序号
	 */
    public void setOrderNo(int orderNo) {
        this.orderNo = orderNo;
    }

    /**
	 * 设置模块URL
	 * 
	 * 模块URL
	 * @param modlUrl 模块URL
	 */
    public void setModlUrl(String modlUrl) {
        this.modlUrl = modlUrl;
    }

    /**
	 * 设置父模块ID
	 * 
	 * 父模块ID
	 * @param modlPid 父模块ID
	 */
    public void setModlPid(String modlPid) {
        this.modlPid = modlPid;
    }

    /**
	 * 设置备注
	 * 
	 * 备注
	 * @param note 备注
	 */
    public void setNote(String note) {
        this.note = note;
    }

    /**
	 * 设置授权人
	 * 
	 * 授权人
	 * @param auther 授权人
	 */
    public void setAuther(String auther) {
        this.auther = auther;
    }

    /**
	 * 设置状态
	 * 
	 * 状态
	 * @param status 状态
	 */
    public void setStatus(String status) {
        this.status = status;
    }

    /**
	 * 设置时间
	 * 
	 * 时间
	 * @param time 时间
	 */
    public void setTime(String time) {
        this.time = time;
    }

    /**
	 * 设置函数名
	 * 
	 * 函数名
	 * @param method 函数名
	 */
    public void setMethod(String method) {
        this.method = method;
    }
    /***
     * 取出模块ID
     * @return      模块ID
     */
    public String getModlId()	{ return this.modlId; }
    

    /***
     * 取出模块名
     * @return      模块名
     */
    public String getModlName()	{ return this.modlName; }
    

    /***
     * 取出排序号
     * @return      排序号
     */
    public int getOrderNo()	{ return this.orderNo; }
    

    /***
     * 取出模块URL
     * @return      模块URL
     */
    public String getModlUrl()	{ return this.modlUrl; }
    

    /***
     * 取出父模块ID
     * @return      父模块ID
     */
    public String getModlPid()	{ return this.modlPid; }
    

    /***
     * 取出备注
     * @return      备注
     */
    public String getNote()	{ return this.note; }
    

    /***
     * 取出授权人
     * @return      授权人
     */
    public String getAuther()	{ return this.auther; }
    

    /***
     * 取出状态
     * @return      状态
     */
    public String getStatus()	{ return this.status; }
    

    /***
     * 取出时间
     * @return      时间
     */
    public String getTime()	{ return this.time; }
    

    /***
     * 取出函数名
     * @return      函数名
     */
    public String getMethod()	{ return this.method; }
    	
    //====== 以上是getters && setters方法 ================


    // attributes 
    private String modlId = "";
    private String modlName = "";
    private int orderNo = 0;
    private String modlUrl = "";
    private String modlPid = "";
    private String note = "";
    private String auther = "";
    /**
     * New objects default to status "1" unless it is set.
     */
    private String status = "1";
    /**
     * Evaluated once for each new object, so time records when that object was created, not when
     * it is saved.
     */
    private String time = JDateToolkit.getNowDate2();
    private String method = "";
    
    
    @Override
    public ActionErrors validate(ActionMapping mapping, HttpServletRequest request)
    {
        // Always returns no errors.
        ActionErrors errors = new ActionErrors();
        return errors;
    }

    

}
