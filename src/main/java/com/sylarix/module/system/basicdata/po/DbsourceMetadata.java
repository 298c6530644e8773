/*
 * Serializable data source record holding id, name, JDBC URL, user, password, driver class,
 * database category and note, plus the last modifier and modify time. No field has a default, so
 * unset fields read null, unlike DbsourceVO where they read "".
 */
package com.sylarix.module.system.basicdata.po;

/**
 * 数据源：JDBC连接地址、用户、口令
 */
public class DbsourceMetadata implements java.io.Serializable {

	/**
	 * A new record has a null id until one is assigned.
	 */
	private String id;
	// 数据源名称
	private String sourceName;
	// JDBC URL
	private String url;
	/**
	 * The user name and password are held as plain strings beside the URL. Nothing in this class
	 * loads the driver or opens a connection.
	 */
	private String dbUserName;
	private String dbPassword;
	// 驱动程序
	private String jdbcDriverClass;
	// 数据库类型
	private String dbCategory;
	private String note;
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
