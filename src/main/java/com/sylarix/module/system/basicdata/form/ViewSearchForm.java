/*
 * Struts form for one search condition on a view: column id, filter type, match, match value,
 * splitStr and ctrldispcolumn. All are strings that start empty, so untouched ones read "".
 */
package com.sylarix.module.system.basicdata.form;

import org.apache.struts.action.ActionForm;

/**
 * 视图查询条件表单
 */
public class ViewSearchForm extends ActionForm {

	private String columnId = "";
	private String filterType = "";
	private String match = "";
	/**
	 * The match value stays text whatever the column's type, so any number or date comparison is
	 * up to the code that reads it.
	 */
	private String matchValue = "";
	private String splitStr = "";
	private String ctrldispcolumn = "";

	public String getColumnId() {
		return columnId;
	}

	public void setColumnId(String columnId) {
		this.columnId = columnId;
	}

	public String getFilterType() {
		return filterType;
	}

	public void setFilterType(String filterType) {
		this.filterType = filterType;
	}

	public String getMatch() {
		return match;
	}

	public void setMatch(String match) {
		this.match = match;
	}

	public String getMatchValue() {
		return matchValue;
	}

	public void setMatchValue(String matchValue) {
		this.matchValue = matchValue;
	}

	public String getSplitStr() {
		return splitStr;
	}

	public void setSplitStr(String splitStr) {
		this.splitStr = splitStr;
	}

	public String getCtrldispcolumn() {
		return ctrldispcolumn;
	}

	public void setCtrldispcolumn(String ctrldispcolumn) {
		this.ctrldispcolumn = ctrldispcolumn;
	}

}
