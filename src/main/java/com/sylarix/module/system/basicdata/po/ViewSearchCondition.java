/*
 * Serializable bean for one search condition of a view: the column it filters, the operator and
 * value, and how the value is supplied. It links back to its ViewMetadata and also copies the view
 * name and the main table's id, name and code as plain strings, so callers keep these in step.
 * filterType and ctrldispcolumn are string codes, so compare them as text. splitStr separates
 * several values inside matchValue for an in match; nothing in this bean splits them.
 */
package com.sylarix.module.system.basicdata.po;

/**
 * 视图查询条件：filterType 1固定值 2页面取值；ctrldispcolumn 1视图级 0主表级
 */
public class ViewSearchCondition implements java.io.Serializable {

	private String id;
	/**
	 * The owning view; the getter returns this same reference, not a copy.
	 */
	private ViewMetadata viewMetadata;
	private String viewName;
	private String mainTableId;
	private String mainTableName;
	// 主表代码
	private String nainTableCode;
	private String columnId;
	private String columnCode;
	private String columnName;
	private String filterType;
	// 运算符
	private String match;
	/**
	 * The operand of match, held as text; for an in match it can hold several values joined by
	 * splitStr.
	 */
	private String matchValue;
	// in的分隔符
	private String splitStr;
	private String ctrldispcolumn;
	// 最后修改人
	private String lastModifier;
	// 修改时间
	private String modifyTime;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public ViewMetadata getViewMetadata() {
		return viewMetadata;
	}

	public void setViewMetadata(ViewMetadata viewMetadata) {
		this.viewMetadata = viewMetadata;
	}

	public String getViewName() {
		return viewName;
	}

	public void setViewName(String viewName) {
		this.viewName = viewName;
	}

	public String getMainTableId() {
		return mainTableId;
	}

	public void setMainTableId(String mainTableId) {
		this.mainTableId = mainTableId;
	}

	public String getMainTableName() {
		return mainTableName;
	}

	public void setMainTableName(String mainTableName) {
		this.mainTableName = mainTableName;
	}

	/**
	 * Returns the main table code, the field commented as 主表代码.
	 */
	public String getNainTableCode() {
		return nainTableCode;
	}

	public void setNainTableCode(String nainTableCode) {
		this.nainTableCode = nainTableCode;
	}

	public String getColumnId() {
		return columnId;
	}

	public void setColumnId(String columnId) {
		this.columnId = columnId;
	}

	public String getColumnCode() {
		return columnCode;
	}

	public void setColumnCode(String columnCode) {
		this.columnCode = columnCode;
	}

	public String getColumnName() {
		return columnName;
	}

	public void setColumnName(String columnName) {
		this.columnName = columnName;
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

	public String getLastModifier() {
		return lastModifier;
	}

	public void setLastModifier(String lastModifier) {
		this.lastModifier = lastModifier;
	}

	public String getModifyTime() {
		return modifyTime;
	}

	public void setModifyTime(String modifyTime) {
		this.modifyTime = modifyTime;
	}

}
