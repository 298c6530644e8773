/*
 * Carries ten fields, nine strings and the int sOrder, as a Struts form bean. Setters, the
 * ten-argument constructor and copyFrom fill them; getters and getData read them back. getData
 * copies into a new instance from the no-arg constructor, so its result is detached from this
 * form. setData is copyFrom under another name, and validate lets every submission through.
 */
package com.sylarix.vo.system;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.validator.ValidatorForm;

public class FlowRoleVO extends ValidatorForm{

	// // 流程角色编码
	private String roleid = "";

	// // 机构编码
	private String orgnId = "";

	// // 职位编码
	private String dplvId = "";

	// // 角色名称
	private String rolename = "";

	// // 角色序号
	private int sOrder = 0;

	// // 是否界面可见
	private String isvisible = "";

	// // 角色描述
	private String zNote = "";

	// // 最后修改人
	private String zAuther = "";

	// // 标志
	private String zStatus = "";

	private String method = "";

	/** 构造函数 */
	public FlowRoleVO()
	{

	}

	// // 流程角色编码,机构编码,职位编码,角色名称,角色序号,是否界面可见,角色描述,最后修改人,标志
	public FlowRoleVO(String roleid, String orgnId, String dplvId, String rolename, int sOrder, String isvisible,
			String zNote, String zAuther, String zStatus, String method)
	{

		this.roleid = roleid;
		this.orgnId = orgnId;
		this.dplvId = dplvId;
		this.rolename = rolename;
		// sOrder is a primitive, so unlike the string fields it can never be null; the no-arg
		// constructor leaves it at 0.
		this.sOrder = sOrder;
		this.isvisible = isvisible;
		this.zNote = zNote;
		this.zAuther = zAuther;
		this.zStatus = zStatus;
		this.method = method;

	}

	/**
	 * Overwrites all ten fields with obj's values. A null obj throws NullPointerException on the
	 * first read, before any field of this form changes.
	 */
	public void copyFrom(FlowRoleVO obj)
	{
		this.roleid = obj.roleid;
		this.orgnId = obj.orgnId;
		this.dplvId = obj.dplvId;
		this.rolename = obj.rolename;
		this.sOrder = obj.sOrder;
		this.isvisible = obj.isvisible;
		this.zNote = obj.zNote;
		this.zAuther = obj.zAuther;
		this.zStatus = obj.zStatus;
		this.method = obj.method;

	}

	public void setData(FlowRoleVO obj)
	{
		copyFrom(obj);
	}

	public FlowRoleVO getData()
	{
		FlowRoleVO obj = new FlowRoleVO();
		obj.copyFrom(this);
		return obj;
	}

	public void setRoleid(String roleid)
	{
		this.roleid = roleid;
	}

	public void setOrgnId(String orgnId)
	{
		this.orgnId = orgnId;
	}

	public void setDplvId(String dplvId)
	{
		this.dplvId = dplvId;
	}

	public void setRolename(String rolename)
	{
		this.rolename = rolename;
	}

	/**
	 * The property name is SOrder, since two leading capitals stop introspection from lowercasing
	 * it. The same applies to ZNote, ZAuther and ZStatus.
	 */
	public void setSOrder(int sOrder)
	{
		this.sOrder = sOrder;
	}

	public void setIsvisible(String isvisible)
	{
		this.isvisible = isvisible;
	}

	public void setZNote(String zNote)
	{
		this.zNote = zNote;
	}

	public void setZAuther(String zAuther)
	{
		this.zAuther = zAuther;
	}

	public void setZStatus(String zStatus)
	{
		this.zStatus = zStatus;
	}

	public void setMethod(String method)
	{
		this.method = method;
	}

	public String getRoleid()
	{
		return this.roleid;
	}

	public String getOrgnId()
	{
		return this.orgnId;
	}

	public String getDplvId()
	{
		return this.dplvId;
	}

	public String getRolename()
	{
		return this.rolename;
	}

	public int getSOrder()
	{
		return this.sOrder;
	}

	public String getIsvisible()
	{
		return this.isvisible;
	}

	public String getZNote()
	{
		return this.zNote;
	}

	public String getZAuther()
	{
		return this.zAuther;
	}

	public String getZStatus()
	{
		return this.zStatus;
	}

	public String getMethod()
	{
		return this.method;
	}

	/**
	 * Skips ValidatorForm's rule-based checks by not calling super. The empty result means every
	 * submission passes.
	 */
	public ActionErrors validate(ActionMapping mapping, HttpServletRequest request)
	{
		ActionErrors errors = new ActionErrors();

		return errors;

	}

}
