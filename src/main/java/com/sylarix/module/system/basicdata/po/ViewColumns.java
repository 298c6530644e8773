/*
 * Serializable bean for one column of a view. It names the view, the source table by id, code and
 * name, and the column by id, code and name, and it says whether the column is listed. The names
 * and codes are plain strings stored beside the ids, and nothing here keeps them in step with the
 * source table.
 */
package com.sylarix.module.system.basicdata.po;

/**
 * 视图字段：listType 1为列表展示
 */
public class ViewColumns implements java.io.Serializable {

	private String id;
	private String viewName;
	private String tableId;
	/**
	 * tableCode and columnCode sit beside the display names, so a query can use codes while the
	 * page shows names.
	 */
	private String tableCode;
	private String tableName;
	private String columnId;
	private String columnCode;
	private String columnName;
	// 1展示 0隐藏
	private String listType;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getViewName() {
		return viewName;
	}

	public void setViewName(String viewName) {
		this.viewName = viewName;
	}

	public String getTableId() {
		return tableId;
	}

	public void setTableId(String tableId) {
		this.tableId = tableId;
	}

	public String getTableCode() {
		return tableCode;
	}

	public void setTableCode(String tableCode) {
		this.tableCode = tableCode;
	}

	public String getTableName() {
		return tableName;
	}

	public void setTableName(String tableName) {
		this.tableName = tableName;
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

	/**
	 * listType is text, so compare it with "1" as a string, not as a number.
	 */
	public String getListType() {
		return listType;
	}

	public void setListType(String listType) {
		this.listType = listType;
	}

}
