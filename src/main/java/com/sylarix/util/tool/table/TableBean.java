/*
 * Holds a table code and an ordered list of column descriptions that TableCreater reads to build
 * DDL; the list is created lazily by the first addFieldBean call.
 */
package com.sylarix.util.tool.table;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TableBean implements Serializable
{
	private static final long serialVersionUID = 1L;

	private String sylgTablCode;

	private List<FieldBean> fieldBeans;

	public List<FieldBean> getFieldBeans()
	{
		return fieldBeans;
	}

	public void setFieldBeans(List<FieldBean> fieldBeans)
	{
		this.fieldBeans = fieldBeans;
	}

	public String getSylgTablCode()
	{
		return sylgTablCode;
	}

	public void setSylgTablCode(String sylgTablCode)
	{
		this.sylgTablCode = sylgTablCode;
	}

	public void addFieldBean(FieldBean o)
	{
		if (fieldBeans == null)
		{
			fieldBeans = new ArrayList<FieldBean>();
		}
		fieldBeans.add(o);
	}

	/**
	 * Expects the list to exist already, created by addFieldBean or setFieldBeans; List.remove
	 * drops the first element equal to o.
	 */
	public void removeFieldBean(FieldBean o)
	{
		fieldBeans.remove(o);
	}
}
