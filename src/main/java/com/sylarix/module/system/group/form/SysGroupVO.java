/*
 * Struts form bean carrying a group's fields between a request and its action. Values come in
 * through the setters or the full constructor. setData and getData move the whole set through
 * copyFrom. getData returns a new instance, so later edits to this form leave the copy unchanged.
 * groupAdmin moves only through its own accessors.
 */
package com.sylarix.module.system.group.form;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.validator.ValidatorForm;

public class SysGroupVO extends ValidatorForm {
	/**
	 * The constructor does not set this field and copyFrom does not copy it, so a copy made by
	 * getData always holds an empty string here.
	 */
	private String groupAdmin = "";
	private String grupId = "";
	private String grupName = "";
	private int orderNo =0;
	private String note = "";
	private String auther = "";
	/**
	 * New forms start as "1", the same status value getGroupsByMap filters on.
	 */
	private String status = "1";
	/**
	 * The default is SQL function text, not a date. Doubled quotes are how SQL writes a single
	 * quote inside a quoted literal.
	 */
	private String time = "to_char(sysdate,''yyyy/mm/dd'')";
	private String grupType = "";
	private String method = "";

	public SysGroupVO()
	{
	}

	public SysGroupVO(String grupId,String grupName,int orderNo,String note,String auther,String status,String time,String grupType,String method)
	{
		this.grupId = grupId;
		this.grupName = grupName;
		this.orderNo = orderNo;
		this.note = note;
		this.auther = auther;
		this.status = status;
		this.time = time;
		this.grupType = grupType;
		 this.method = method;
	}

	/**
	 * Copies field references one by one, so both forms then share the same String objects.
	 */
	public void copyFrom(SysGroupVO o){
		this.grupId = o.grupId;
		this.grupName = o.grupName;
		this.orderNo = o.orderNo;
		this.note = o.note;
		this.auther = o.auther;
		this.status = o.status;
		this.time = o.time;
		this.grupType = o.grupType;
		this.method = o.method;
	}

	public void setData(SysGroupVO o)
	{
		copyFrom(o);
	}

	public SysGroupVO getData()
	{
		SysGroupVO o = new SysGroupVO();
		o.copyFrom(this);
		return o;
	}
	public void setGrupId(String grupId)
	{
		this.grupId = grupId;
	}
	public void setGrupName(String grupName)
	{
		this.grupName = grupName;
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
	public void setGrupType(String grupType)
	{
		this.grupType = grupType;
	}
	public void setMethod(String method)
	{
		this.method = method;
	}
	public String getGrupId()
	{
		return grupId;
	}
	public String getGrupName()
	{
		return grupName;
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
	public String getGrupType()
	{
		return grupType;
	}
	public String getMethod()
	{
		return method;
	}
	/**
	 * Overrides ValidatorForm's validation without calling super, so no validator rules run and
	 * the result is always empty.
	 */
	public ActionErrors validate(ActionMapping mapping, HttpServletRequest request) {
		ActionErrors errors = new ActionErrors();

		return errors;
	}
	public String getGroupAdmin() {
		return groupAdmin;
	}
	public void setGroupAdmin(String groupAdmin) {
		this.groupAdmin = groupAdmin;
	}
}
