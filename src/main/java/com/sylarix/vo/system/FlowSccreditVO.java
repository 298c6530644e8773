/*
 * Holds sixteen string fields as a Struts form bean, each with a plain setter and getter. Data
 * comes in through the setters, the sixteen-argument constructor or copyFrom. It goes out through
 * the getters or getData, which builds a new instance with the no-arg constructor and fills it
 * through copyFrom. The three date-named fields are plain strings, and nothing in this class
 * parses or compares them. validate reports no errors.
 */
package com.sylarix.vo.system;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.validator.ValidatorForm;

public class FlowSccreditVO extends ValidatorForm{

	// // 授权编码
	private String sccreditid = "";

	// // 文件编码
	private String fsccreditid = "";

	// // 文件顶层编码
	private String topfsccreditid = "";

	// // 文件类型
	private String filetype = "";

	// // 员工编码
	private String userid = "";

	// // 部门编码
	private String deptid = "";

	// // 授权人编码
	private String sccredituserid = "";

	// // 授权部门编码
	private String sccreditdeptid = "";

	// // 授权类型
	private String sccredittype = "";

	// // 是否授权
	private String issccredit = "";

	// // 授权日期
	private String sccreditdate = "";

	// // 生效日期
	private String sccbegindate = "";

	// // 过期日期
	private String sccenddate = "";

	// // 标志
	private String zStatus = "";

	// // 授权说明
	private String zWhen = "";

	/**
	 * Travels with the record through the constructor and copyFrom, so getData copies it as well.
	 */
	private String method = "";

	/** 构造函数 */
	public FlowSccreditVO()
	{

	}

	// // 授权编码,文件编码,文件顶层编码,文件类型,员工编码,部门编码,授权人编码,授权部门编码,授权类型,是否授权,授权日期,生效日期,过期日期,标志,授权说明
	public FlowSccreditVO(String sccreditid, String fsccreditid, String topfsccreditid, String filetype, String userid,
			String deptid, String sccredituserid, String sccreditdeptid, String sccredittype, String issccredit,
			String sccreditdate, String sccbegindate, String sccenddate, String zStatus, String zWhen, String method)
	{

		// Each argument is stored without change; a null argument leaves that field null instead
		// of the empty-string default.
		this.sccreditid = sccreditid;
		this.fsccreditid = fsccreditid;
		this.topfsccreditid = topfsccreditid;
		this.filetype = filetype;
		this.userid = userid;
		this.deptid = deptid;
		this.sccredituserid = sccredituserid;
		this.sccreditdeptid = sccreditdeptid;
		this.sccredittype = sccredittype;
		this.issccredit = issccredit;
		this.sccreditdate = sccreditdate;
		this.sccbegindate = sccbegindate;
		this.sccenddate = sccenddate;
		this.zStatus = zStatus;
		this.zWhen = zWhen;
		this.method = method;

	}

	/**
	 * Assigns all sixteen fields from obj in declaration order. The values are immutable Strings,
	 * so later setter calls on either object do not affect the other. If obj is null, the first
	 * read throws NullPointerException before any field of this object changes.
	 */
	public void copyFrom(FlowSccreditVO obj)
	{
		this.sccreditid = obj.sccreditid;
		this.fsccreditid = obj.fsccreditid;
		this.topfsccreditid = obj.topfsccreditid;
		this.filetype = obj.filetype;
		this.userid = obj.userid;
		this.deptid = obj.deptid;
		this.sccredituserid = obj.sccredituserid;
		this.sccreditdeptid = obj.sccreditdeptid;
		this.sccredittype = obj.sccredittype;
		this.issccredit = obj.issccredit;
		this.sccreditdate = obj.sccreditdate;
		this.sccbegindate = obj.sccbegindate;
		this.sccenddate = obj.sccenddate;
		this.zStatus = obj.zStatus;
		this.zWhen = obj.zWhen;
		this.method = obj.method;

	}

	public void setData(FlowSccreditVO obj)
	{
		copyFrom(obj);
	}

	/**
	 * Returns a detached copy. For example, calling setSccenddate on this form after getData
	 * leaves the copy's sccenddate at its earlier value.
	 */
	public FlowSccreditVO getData()
	{
		FlowSccreditVO obj = new FlowSccreditVO();
		obj.copyFrom(this);
		return obj;
	}

	public void setSccreditid(String sccreditid)
	{
		this.sccreditid = sccreditid;
	}

	public void setFsccreditid(String fsccreditid)
	{
		this.fsccreditid = fsccreditid;
	}

	public void setTopfsccreditid(String topfsccreditid)
	{
		this.topfsccreditid = topfsccreditid;
	}

	public void setFiletype(String filetype)
	{
		this.filetype = filetype;
	}

	public void setUserid(String userid)
	{
		this.userid = userid;
	}

	public void setDeptid(String deptid)
	{
		this.deptid = deptid;
	}

	public void setSccredituserid(String sccredituserid)
	{
		this.sccredituserid = sccredituserid;
	}

	public void setSccreditdeptid(String sccreditdeptid)
	{
		this.sccreditdeptid = sccreditdeptid;
	}

	public void setSccredittype(String sccredittype)
	{
		this.sccredittype = sccredittype;
	}

	public void setIssccredit(String issccredit)
	{
		this.issccredit = issccredit;
	}

	public void setSccreditdate(String sccreditdate)
	{
		this.sccreditdate = sccreditdate;
	}

	/**
	 * Takes the string as given with no format imposed, so an empty string or any text is kept
	 * unchanged.
	 */
	public void setSccbegindate(String sccbegindate)
	{
		this.sccbegindate = sccbegindate;
	}

	public void setSccenddate(String sccenddate)
	{
		this.sccenddate = sccenddate;
	}

	/**
	 * Introspection names this property ZStatus, and the next one ZWhen, since both start with two
	 * capitals. Request parameters spelled in lower case would not bind.
	 */
	public void setZStatus(String zStatus)
	{
		this.zStatus = zStatus;
	}

	public void setZWhen(String zWhen)
	{
		this.zWhen = zWhen;
	}

	public void setMethod(String method)
	{
		this.method = method;
	}

	public String getSccreditid()
	{
		return this.sccreditid;
	}

	public String getFsccreditid()
	{
		return this.fsccreditid;
	}

	public String getTopfsccreditid()
	{
		return this.topfsccreditid;
	}

	public String getFiletype()
	{
		return this.filetype;
	}

	public String getUserid()
	{
		return this.userid;
	}

	public String getDeptid()
	{
		return this.deptid;
	}

	public String getSccredituserid()
	{
		return this.sccredituserid;
	}

	public String getSccreditdeptid()
	{
		return this.sccreditdeptid;
	}

	public String getSccredittype()
	{
		return this.sccredittype;
	}

	public String getIssccredit()
	{
		return this.issccredit;
	}

	public String getSccreditdate()
	{
		return this.sccreditdate;
	}

	public String getSccbegindate()
	{
		return this.sccbegindate;
	}

	public String getSccenddate()
	{
		return this.sccenddate;
	}

	public String getZStatus()
	{
		return this.zStatus;
	}

	public String getZWhen()
	{
		return this.zWhen;
	}

	public String getMethod()
	{
		return this.method;
	}

	/**
	 * Does not call ValidatorForm's validate, so configured rules are skipped and the empty
	 * ActionErrors passes every submission.
	 */
	public ActionErrors validate(ActionMapping mapping, HttpServletRequest request)
	{
		ActionErrors errors = new ActionErrors();

		return errors;

	}

}
