/*
 * Holds one record of twenty-four fields as a Struts form bean. All of them are strings except the
 * int sOrder, and each has a plain getter and setter. Values come in through the setters, through
 * the full constructor, or from another instance through copyFrom, which setData wraps. getData
 * works the other way: it returns a new instance filled by copyFrom, so later setter calls on this
 * form leave that copy unchanged. The validate override reports no errors, so whatever the setters
 * received is what callers read back.
 */
package com.sylarix.vo.sinoform;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.validator.ValidatorForm;

public class SinoFormModelVO extends ValidatorForm{

	// // 栏目转换编码表编码
	private String sTabColId = "";

	// // 模型表编码
	private String sModTabId = "";

	// // 映射表编码
	private String sylgMapId = "";

	// // 是否统计
	private String statYn = "";

	// // 统计方法
	private String statType = "";

	// // 栏目排序
	private String columnSort = "";

	// // 是否作为查询条件
	private String conditionYn = "";

	// // 是否作为查询结果
	private String findYn = "";

	// // 显示单位
	private String unit = "";

	// // 数据表中列序号
	private int sOrder = 0;

	// // 数据操作转换表达式
	private String opTrans = "0000";

	// // 是否是代码
	private String isCode = "";

	// // 代码参照表名
	private String codeTabNm = "";

	// // 代码参照列名
	private String codeColId = "";

	// // 代码列及名称列拼接串
	private String codeViewCol = "";

	// // 最后修改时间
	private String sTime = "";

	// // 最后修改人
	private String sAuther = "";

	// // 状态
	private String sStatus = "1";

	// // 备注
	private String sNote = "";

	// // 是否去重
	private String isDistinct = "";

	/**
	 * Like the other flag fields this is a free string that defaults to empty; nothing in this
	 * class limits it to particular values.
	 */
	private String isPercent = "";

	private String isWaitCon = "";

	private String isWaitDisp = "";

	/**
	 * Passed through the constructor and copyFrom like the data fields, so a copy made by getData
	 * keeps it too.
	 */
	private String method = "";

	/** 构造函数 */
	public SinoFormModelVO()
	{

	}

	// // 栏目转换编码表编码,模型表编码,映射表编码,是否统计,统计方法,栏目排序,是否作为查询条件,是否作为查询结果,显示单位,数据表中列序号 ,数据操作转换表达式,是否是代码,代码参照表名,代码参照列名,代码列及名称列拼接串,最后修改时间,最后修改人,状态,备注,是否去重
	// // ,是否百分比,是否待定查询条件,是否待定查询显示列
	public SinoFormModelVO(String sTabColId, String sModTabId, String sylgMapId, String statYn, String statType,
			String columnSort, String conditionYn, String findYn, String unit, int sOrder, String opTrans,
			String isCode, String codeTabNm, String codeColId, String codeViewCol, String sTime, String sAuther,
			String sStatus, String sNote, String isDistinct, String isPercent, String isWaitCon, String isWaitDisp,
			String method)
	{

		// Each argument is stored as given, so a null argument replaces the default ("", "0000"
		// for opTrans, "1" for sStatus) with null; only the no-arg constructor keeps those
		// defaults.
		this.sTabColId = sTabColId;
		this.sModTabId = sModTabId;
		this.sylgMapId = sylgMapId;
		this.statYn = statYn;
		this.statType = statType;
		this.columnSort = columnSort;
		this.conditionYn = conditionYn;
		this.findYn = findYn;
		this.unit = unit;
		this.sOrder = sOrder;
		this.opTrans = opTrans;
		this.isCode = isCode;
		this.codeTabNm = codeTabNm;
		this.codeColId = codeColId;
		this.codeViewCol = codeViewCol;
		this.sTime = sTime;
		this.sAuther = sAuther;
		this.sStatus = sStatus;
		this.sNote = sNote;
		this.isDistinct = isDistinct;
		this.isPercent = isPercent;
		this.isWaitCon = isWaitCon;
		this.isWaitDisp = isWaitDisp;
		this.method = method;

	}

	/**
	 * Copies all twenty-four fields from obj by reference. String is immutable and sOrder is a
	 * primitive, so the two instances share no changeable state afterwards. Fields inherited from
	 * ValidatorForm are not copied. A null obj throws NullPointerException at the first read,
	 * before any field of this form changes.
	 */
	public void copyFrom(SinoFormModelVO obj)
	{
		this.sTabColId = obj.sTabColId;
		this.sModTabId = obj.sModTabId;
		this.sylgMapId = obj.sylgMapId;
		this.statYn = obj.statYn;
		this.statType = obj.statType;
		this.columnSort = obj.columnSort;
		this.conditionYn = obj.conditionYn;
		this.findYn = obj.findYn;
		this.unit = obj.unit;
		this.sOrder = obj.sOrder;
		this.opTrans = obj.opTrans;
		this.isCode = obj.isCode;
		this.codeTabNm = obj.codeTabNm;
		this.codeColId = obj.codeColId;
		this.codeViewCol = obj.codeViewCol;
		this.sTime = obj.sTime;
		this.sAuther = obj.sAuther;
		this.sStatus = obj.sStatus;
		this.sNote = obj.sNote;
		this.isDistinct = obj.isDistinct;
		this.isPercent = obj.isPercent;
		this.isWaitCon = obj.isWaitCon;
		this.isWaitDisp = obj.isWaitDisp;
		this.method = obj.method;

	}

	/**
	 * Same as copyFrom: every field of this form, method included, is overwritten with obj's
	 * values.
	 */
	public void setData(SinoFormModelVO obj)
	{
		copyFrom(obj);
	}

	/**
	 * The no-arg constructor's defaults are all overwritten by copyFrom. For example, a form whose
	 * sStatus was set to "0" yields a copy with "0", not the default "1".
	 */
	public SinoFormModelVO getData()
	{
		SinoFormModelVO obj = new SinoFormModelVO();
		obj.copyFrom(this);
		return obj;
	}

	/**
	 * JavaBeans introspection keeps the property name as STabColId, because the first two letters
	 * after "set" are both upper case. A request parameter spelled sTabColId would not bind to it.
	 */
	public void setSTabColId(String sTabColId)
	{
		this.sTabColId = sTabColId;
	}

	public void setSModTabId(String sModTabId)
	{
		this.sModTabId = sModTabId;
	}

	public void setSylgMapId(String sylgMapId)
	{
		this.sylgMapId = sylgMapId;
	}

	public void setStatYn(String statYn)
	{
		this.statYn = statYn;
	}

	public void setStatType(String statType)
	{
		this.statType = statType;
	}

	public void setColumnSort(String columnSort)
	{
		this.columnSort = columnSort;
	}

	public void setConditionYn(String conditionYn)
	{
		this.conditionYn = conditionYn;
	}

	public void setFindYn(String findYn)
	{
		this.findYn = findYn;
	}

	public void setUnit(String unit)
	{
		this.unit = unit;
	}

	/**
	 * Seen by introspection as property SOrder, for the same two-capitals reason; the same holds
	 * for STime, SAuther, SStatus, SNote and SModTabId.
	 */
	public void setSOrder(int sOrder)
	{
		this.sOrder = sOrder;
	}

	public void setOpTrans(String opTrans)
	{
		this.opTrans = opTrans;
	}

	public void setIsCode(String isCode)
	{
		this.isCode = isCode;
	}

	public void setCodeTabNm(String codeTabNm)
	{
		this.codeTabNm = codeTabNm;
	}

	public void setCodeColId(String codeColId)
	{
		this.codeColId = codeColId;
	}

	public void setCodeViewCol(String codeViewCol)
	{
		this.codeViewCol = codeViewCol;
	}

	public void setSTime(String sTime)
	{
		this.sTime = sTime;
	}

	public void setSAuther(String sAuther)
	{
		this.sAuther = sAuther;
	}

	public void setSStatus(String sStatus)
	{
		this.sStatus = sStatus;
	}

	public void setSNote(String sNote)
	{
		this.sNote = sNote;
	}

	public void setIsDistinct(String isDistinct)
	{
		this.isDistinct = isDistinct;
	}

	public void setIsPercent(String isPercent)
	{
		this.isPercent = isPercent;
	}

	public void setIsWaitCon(String isWaitCon)
	{
		this.isWaitCon = isWaitCon;
	}

	public void setIsWaitDisp(String isWaitDisp)
	{
		this.isWaitDisp = isWaitDisp;
	}

	public void setMethod(String method)
	{
		this.method = method;
	}

	public String getSTabColId()
	{
		return this.sTabColId;
	}

	public String getSModTabId()
	{
		return this.sModTabId;
	}

	public String getSylgMapId()
	{
		return this.sylgMapId;
	}

	public String getStatYn()
	{
		return this.statYn;
	}

	public String getStatType()
	{
		return this.statType;
	}

	public String getColumnSort()
	{
		return this.columnSort;
	}

	public String getConditionYn()
	{
		return this.conditionYn;
	}

	public String getFindYn()
	{
		return this.findYn;
	}

	public String getUnit()
	{
		return this.unit;
	}

	public int getSOrder()
	{
		return this.sOrder;
	}

	/**
	 * Returns "0000" until a setter, the full constructor or copyFrom replaces it. It can return
	 * null if null was passed to any of them.
	 */
	public String getOpTrans()
	{
		return this.opTrans;
	}

	public String getIsCode()
	{
		return this.isCode;
	}

	public String getCodeTabNm()
	{
		return this.codeTabNm;
	}

	public String getCodeColId()
	{
		return this.codeColId;
	}

	public String getCodeViewCol()
	{
		return this.codeViewCol;
	}

	public String getSTime()
	{
		return this.sTime;
	}

	public String getSAuther()
	{
		return this.sAuther;
	}

	/**
	 * Defaults to "1", unlike the other string fields, which default to empty.
	 */
	public String getSStatus()
	{
		return this.sStatus;
	}

	public String getSNote()
	{
		return this.sNote;
	}

	public String getIsDistinct()
	{
		return this.isDistinct;
	}

	public String getIsPercent()
	{
		return this.isPercent;
	}

	public String getIsWaitCon()
	{
		return this.isWaitCon;
	}

	public String getIsWaitDisp()
	{
		return this.isWaitDisp;
	}

	public String getMethod()
	{
		return this.method;
	}

	/**
	 * Overrides ValidatorForm's validate without calling it, so any configured validation rules
	 * are skipped. The returned ActionErrors is always empty, which Struts treats as a passing
	 * submission.
	 */
	public ActionErrors validate(ActionMapping mapping, HttpServletRequest request)
	{
		ActionErrors errors = new ActionErrors();

		return errors;

	}

}
