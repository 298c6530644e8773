/*
 * Holds one record of twelve string fields as a Struts form bean, filled by setters, the
 * twelve-argument constructor or copyFrom, and read back by getters or getData. copyFrom is the
 * shared step: setData calls it on this instance, and getData calls it on a new instance from the
 * no-arg constructor. The copy getData returns therefore does not follow later changes. validate
 * accepts all input.
 */
package com.sylarix.vo.system;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.validator.ValidatorForm;

public class FamilyCircsVO extends ValidatorForm{

	// // 家庭情况编码
	private String familyId = "";

	// // 用户编码
	private String userid = "";

	// // 称谓
	private String chengWei = "";

	// // 姓名
	private String name = "";

	// // 出生日期
	private String brithday = "";

	// // 政治面貌
	private String polVisage = "";

	// // 工作单位
	private String workUnit = "";

	// // 职务
	private String zhiwu = "";

	// // 录入人
	private String zAuther = "";

	// // 备注
	private String sNote = "";

	// // 标志
	private String zStatus = "";

	/**
	 * Part of the record for the constructor and copyFrom, so it travels with every copy.
	 */
	private String method = "";

	/** 构造函数 */
	public FamilyCircsVO()
	{

	}

	// // 家庭情况编码,用户编码,称谓,姓名,出生日期,政治面貌,工作单位,职务,录入人,备注,标志
	public FamilyCircsVO(String familyId, String userid, String chengWei, String name, String brithday,
			String polVisage, String workUnit, String zhiwu, String zAuther, String sNote, String zStatus,
			String method)
	{

		// Stored as given: passing null leaves that field null rather than the empty-string
		// default set by the field initializers.
		this.familyId = familyId;
		this.userid = userid;
		this.chengWei = chengWei;
		this.name = name;
		this.brithday = brithday;
		this.polVisage = polVisage;
		this.workUnit = workUnit;
		this.zhiwu = zhiwu;
		this.zAuther = zAuther;
		this.sNote = sNote;
		this.zStatus = zStatus;
		this.method = method;

	}

	/**
	 * Copies field by field by reference. Strings are immutable, so the two objects stay
	 * independent. A null obj throws NullPointerException before anything is assigned.
	 */
	public void copyFrom(FamilyCircsVO obj)
	{
		this.familyId = obj.familyId;
		this.userid = obj.userid;
		this.chengWei = obj.chengWei;
		this.name = obj.name;
		this.brithday = obj.brithday;
		this.polVisage = obj.polVisage;
		this.workUnit = obj.workUnit;
		this.zhiwu = obj.zhiwu;
		this.zAuther = obj.zAuther;
		this.sNote = obj.sNote;
		this.zStatus = obj.zStatus;
		this.method = obj.method;

	}

	public void setData(FamilyCircsVO obj)
	{
		copyFrom(obj);
	}

	public FamilyCircsVO getData()
	{
		FamilyCircsVO obj = new FamilyCircsVO();
		obj.copyFrom(this);
		return obj;
	}

	public void setFamilyId(String familyId)
	{
		this.familyId = familyId;
	}

	public void setUserid(String userid)
	{
		this.userid = userid;
	}

	public void setChengWei(String chengWei)
	{
		this.chengWei = chengWei;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	public void setBrithday(String brithday)
	{
		this.brithday = brithday;
	}

	public void setPolVisage(String polVisage)
	{
		this.polVisage = polVisage;
	}

	public void setWorkUnit(String workUnit)
	{
		this.workUnit = workUnit;
	}

	public void setZhiwu(String zhiwu)
	{
		this.zhiwu = zhiwu;
	}

	/**
	 * Introspection names this property ZAuther, keeping both leading capitals; the same holds for
	 * SNote and ZStatus. Request parameters must match that case to be bound.
	 */
	public void setZAuther(String zAuther)
	{
		this.zAuther = zAuther;
	}

	public void setSNote(String sNote)
	{
		this.sNote = sNote;
	}

	public void setZStatus(String zStatus)
	{
		this.zStatus = zStatus;
	}

	public void setMethod(String method)
	{
		this.method = method;
	}

	public String getFamilyId()
	{
		return this.familyId;
	}

	public String getUserid()
	{
		return this.userid;
	}

	public String getChengWei()
	{
		return this.chengWei;
	}

	public String getName()
	{
		return this.name;
	}

	public String getBrithday()
	{
		return this.brithday;
	}

	public String getPolVisage()
	{
		return this.polVisage;
	}

	public String getWorkUnit()
	{
		return this.workUnit;
	}

	public String getZhiwu()
	{
		return this.zhiwu;
	}

	public String getZAuther()
	{
		return this.zAuther;
	}

	public String getSNote()
	{
		return this.sNote;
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
	 * Overrides ValidatorForm's validate without calling it, so no configured rules run. The empty
	 * ActionErrors lets every submission pass.
	 */
	public ActionErrors validate(ActionMapping mapping, HttpServletRequest request)
	{
		ActionErrors errors = new ActionErrors();

		return errors;

	}

}
