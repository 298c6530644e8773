/*
 * Struts form bean carrying one user-to-group link, with the same field layout and copy scheme as
 * the group form. The full constructor and copyFrom both cover all nine fields, so setData and
 * getData move every value. getData returns a new instance that later edits to this form do not
 * reach.
 */
package com.sylarix.module.system.group.form;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.validator.ValidatorForm;

public class SysUserGrupVO extends ValidatorForm {
	private String id = "";
	private String grupId = "";
	private String userid = "";
	private int orderNo =0;
	private String note = "";
	private String auther = "";
	private String status = "1";
	/**
	 * Holds SQL function text, not a date. Doubled quotes escape single quotes for use inside a
	 * quoted SQL literal.
	 */
	private String time = "to_char(sysdate,''yyyy/mm/dd'')";
	private String method = "";

	public SysUserGrupVO()
	{
	}

	public SysUserGrupVO(String id,String grupId,String userid,int orderNo,String note,String auther,String status,String time,String method)
	{
		this.id = id;
		this.grupId = grupId;
		this.userid = userid;
		this.orderNo = orderNo;
		this.note = note;
		this.auther = auther;
		this.status = status;
		this.time = time;
		 this.method = method;
	}

	public void copyFrom(SysUserGrupVO o){
		this.id = o.id;
		this.grupId = o.grupId;
		this.userid = o.userid;
		this.orderNo = o.orderNo;
		this.note = o.note;
		this.auther = o.auther;
		this.status = o.status;
		this.time = o.time;
		this.method = o.method;
	}

	public void setData(SysUserGrupVO o)
	{
		copyFrom(o);
	}

	public SysUserGrupVO getData()
	{
		SysUserGrupVO o = new SysUserGrupVO();
		o.copyFrom(this);
		return o;
	}
	public void setId(String id)
	{
		this.id = id;
	}
	public void setGrupId(String grupId)
	{
		this.grupId = grupId;
	}
	public void setUserid(String userid)
	{
		this.userid = userid;
	}
	public void setOrderNo(int orderNo)
	{
		this.orderNo = orderNo;
	}
	public void setNote(String note)
	{
		this.note = note;
	}
	public void setAuther(String auther)
	{
		this.auther = auther;
	}
	public void setStatus(String status)
	{
		this.status = status;
	}
	public void setTime(String time)
	{
		this.time = time;
	}
	public void setMethod(String method)
	{
		this.method = method;
	}
	public String getId()
	{
		return id;
	}
	public String getGrupId()
	{
		return grupId;
	}
	public String getUserid()
	{
		return userid;
	}
	public int getOrderNo()
	{
		return orderNo;
	}
	public String getNote()
	{
		return note;
	}
	public String getAuther()
	{
		return auther;
	}
	public String getStatus()
	{
		return status;
	}
	public String getTime()
	{
		return time;
	}
	public String getMethod()
	{
		return method;
	}
	/**
	 * Skips the superclass validation, so this form always reports no errors, whatever was
	 * submitted.
	 */
	public ActionErrors validate(ActionMapping mapping, HttpServletRequest request) {
		ActionErrors errors = new ActionErrors();

		return errors;
	}
}
