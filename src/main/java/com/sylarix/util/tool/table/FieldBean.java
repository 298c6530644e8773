/*
 * Serializable holder describing one column for table creation: code, type, length, decimal places
 * and a key flag. Length and decimals are Integer, so they stay null when unset.
 */
package com.sylarix.util.tool.table;

import java.io.Serializable;

/**
 * 建表用的字段描述（字段编码、类型、长度、小数位、是否主键 "1"）
 */
public class FieldBean implements Serializable
{
	/**
	 * A fixed serial version keeps stored instances readable after compatible changes to the
	 * class.
	 */
	private static final long serialVersionUID = 1L;

	private String sylgColmCode;

	private String sylgColmType;

	private Integer sylgColmLength;

	private Integer sylgColmDecimal;

	private String isKey;

	public String getSylgColmCode()
	{
		return sylgColmCode;
	}

	public void setSylgColmCode(String sylgColmCode)
	{
		this.sylgColmCode = sylgColmCode;
	}

	public String getSylgColmType()
	{
		return sylgColmType;
	}

	public void setSylgColmType(String sylgColmType)
	{
		this.sylgColmType = sylgColmType;
	}

	public Integer getSylgColmLength()
	{
		return sylgColmLength;
	}

	public void setSylgColmLength(Integer sylgColmLength)
	{
		this.sylgColmLength = sylgColmLength;
	}

	public Integer getSylgColmDecimal()
	{
		return sylgColmDecimal;
	}

	public void setSylgColmDecimal(Integer sylgColmDecimal)
	{
		this.sylgColmDecimal = sylgColmDecimal;
	}

	public String getIsKey()
	{
		return isKey;
	}

	public void setIsKey(String isKey)
	{
		this.isKey = isKey;
	}
}
