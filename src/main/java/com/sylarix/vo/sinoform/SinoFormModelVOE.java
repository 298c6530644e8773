/*
 * Extends SinoFormModelVO with nine more string fields, each starting empty and reached through
 * its own setter and getter, so one form bean can carry the base record plus these values. The
 * inherited copyFrom, setData and getData handle only the base fields. getData on this class
 * returns a plain SinoFormModelVO, and none of the nine fields added here are copied.
 */
package com.sylarix.vo.sinoform;

public class SinoFormModelVOE extends SinoFormModelVO{

	// 专题编码
	private String sTabId = "";

	// 表编码
	private String sylgTablCode = "";

	// 表名称
	private String sylgTablName = "";

	// 列编码
	private String sylgColmCode = "";

	// 列名称
	private String sylgColmName = "";

	// // 专题标题,专题时间光标
	private String title = "";

	private String date = "";

	private String id = "";

	private String curUserId = "";

	public void setCurUserId(String curUserId)
	{
		this.curUserId = curUserId;
	}

	public void setId(String id)
	{
		this.id = id;
	}

	public void setTitle(String title)
	{
		this.title = title;
	}

	public void setDate(String date)
	{
		this.date = date;
	}

	/**
	 * Introspection exposes this as property STabId, since the first two letters after "set" are
	 * upper case.
	 */
	public void setSTabId(String sTabId)
	{
		this.sTabId = sTabId;
	}

	public void setSylgTablCode(String sylgTablCode)
	{
		this.sylgTablCode = sylgTablCode;
	}

	public void setSylgTablName(String sylgTablName)
	{
		this.sylgTablName = sylgTablName;
	}

	public void setSylgColmCode(String sylgColmCode)
	{
		this.sylgColmCode = sylgColmCode;
	}

	public void setSylgColmName(String sylgColmName)
	{
		this.sylgColmName = sylgColmName;
	}

	public String getSTabId()
	{
		return this.sTabId;
	}

	public String getSylgTablCode()
	{
		return this.sylgTablCode;
	}

	public String getSylgTablName()
	{
		return this.sylgTablName;
	}

	public String getSylgColmCode()
	{
		return this.sylgColmCode;
	}

	public String getSylgColmName()
	{
		return this.sylgColmName;
	}

	public String getTitle()
	{
		return this.title;
	}

	public String getDate()
	{
		return this.date;
	}

	public String getId()
	{
		return this.id;
	}

	public String getCurUserId()
	{
		return this.curUserId;
	}

}
