/*
 * Serializable persistent object for a log type, with six String properties and no behaviour.
 */
package com.sylarix.module.system.log.po;

import java.io.Serializable;

/**
 * 日志类型(表 SYLG_TYPE)：日志记录的主表 SYLG_TABL_ID、作标题的字段 SYLG_TABL_TITL(SYLG_MAP 主键)
 * 及解析该类日志的类与方法
 */
public class SylgType implements Serializable {
	/**
	 * No serialVersionUID is declared, so the JVM derives one from the class shape, and adding or
	 * changing fields alters it.
	 */
	private String id;
	private String typeName;
	private String sylgTablId;
	private String sylgTablTitl;
	/**
	 * parseClass and parseMethod are stored as names only. Nothing in this class loads, resolves
	 * or invokes them, or checks that they exist.
	 */
	private String parseClass;
	private String parseMethod;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTypeName() {
		return typeName;
	}

	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}

	public String getSylgTablId() {
		return sylgTablId;
	}

	public void setSylgTablId(String sylgTablId) {
		this.sylgTablId = sylgTablId;
	}

	public String getSylgTablTitl() {
		return sylgTablTitl;
	}

	public void setSylgTablTitl(String sylgTablTitl) {
		this.sylgTablTitl = sylgTablTitl;
	}

	public String getParseClass() {
		return parseClass;
	}

	public void setParseClass(String parseClass) {
		this.parseClass = parseClass;
	}

	public String getParseMethod() {
		return parseMethod;
	}

	public void setParseMethod(String parseMethod) {
		this.parseMethod = parseMethod;
	}
}
