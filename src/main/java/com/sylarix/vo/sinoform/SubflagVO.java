/*
 * Carries five string fields as a Struts form bean. They are filled through setters, the
 * five-argument constructor or copyFrom, and read back through getters. getData returns a separate
 * instance built by the no-arg constructor plus copyFrom, while setData overwrites all five fields
 * of this instance from another one. Its validate override reports no errors for any input.
 */
package com.sylarix.vo.sinoform;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.validator.ValidatorForm;

public class SubflagVO extends ValidatorForm{

	// // --控制编码
	private String id = "";

	// // 标记名称
	private String name = "";

	// // 即时提交描述
	private String note = "";

	// // 异步提交描述
	private String memo = "";

	private String method = "";

	/** 构造函数 */
	public SubflagVO()
	{

	}

	// // -控制编码,标记名称,即时提交描述,异步提交描述
	public SubflagVO(String id, String name, String note, String memo, String method)
	{

		// Arguments are stored as given, so null arguments replace the empty-string defaults with
		// null.
		this.id = id;
		this.name = name;
		this.note = note;
		this.memo = memo;
		this.method = method;

	}

	public void copyFrom(SubflagVO obj)
	{
		this.id = obj.id;
		this.name = obj.name;
		this.note = obj.note;
		this.memo = obj.memo;
		this.method = obj.method;

	}

	public void setData(SubflagVO obj)
	{
		copyFrom(obj);
	}

	public SubflagVO getData()
	{
		SubflagVO obj = new SubflagVO();
		obj.copyFrom(this);
		return obj;
	}

	public void setId(String id)
	{
		this.id = id;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	public void setNote(String note)
	{
		this.note = note;
	}

	public void setMemo(String memo)
	{
		this.memo = memo;
	}

	public void setMethod(String method)
	{
		this.method = method;
	}

	public String getId()
	{
		return this.id;
	}

	public String getName()
	{
		return this.name;
	}

	public String getNote()
	{
		return this.note;
	}

	public String getMemo()
	{
		return this.memo;
	}

	public String getMethod()
	{
		return this.method;
	}

	/**
	 * Does not call ValidatorForm's validate, so configured validation rules are not applied to
	 * this form.
	 */
	public ActionErrors validate(ActionMapping mapping, HttpServletRequest request)
	{
		ActionErrors errors = new ActionErrors();

		return errors;

	}

}
