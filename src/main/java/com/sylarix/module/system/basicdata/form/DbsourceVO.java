/*
 * Struts form holding a data source's id, name, JDBC URL, database user, password, driver class,
 * category and note, all as strings. Each starts as an empty string, so a field absent from the
 * request reads "" rather than null.
 */
package com.sylarix.module.system.basicdata.form;

import org.apache.struts.action.ActionForm;

/**
 * 数据源表单
 */
public class DbsourceVO extends ActionForm {

	/**
	 * Carries the same fields as DbsourceMetadata except lastModifier and modifyTime, which this
	 * form has no slot for.
	 */
	private String id = "";
	private String sourceName = "";
	private String url = "";
	private String dbUserName = "";
	private String dbPassword = "";
	private String jdbcDriverClass = "";
	private String dbCategory = "";
	private String note = "";

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getSourceName() {
		return sourceName;
	}

	public void setSourceName(String sourceName) {
		this.sourceName = sourceName;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getDbUserName() {
		return dbUserName;
	}

	public void setDbUserName(String dbUserName) {
		this.dbUserName = dbUserName;
	}

	public String getDbPassword() {
		return dbPassword;
	}

	public void setDbPassword(String dbPassword) {
		this.dbPassword = dbPassword;
	}

	public String getJdbcDriverClass() {
		return jdbcDriverClass;
	}

	public void setJdbcDriverClass(String jdbcDriverClass) {
		this.jdbcDriverClass = jdbcDriverClass;
	}

	public String getDbCategory() {
		return dbCategory;
	}

	public void setDbCategory(String dbCategory) {
		this.dbCategory = dbCategory;
	}

	public String getNote() {
		return note;
	}

	public void setNote(String note) {
		this.note = note;
	}

}
