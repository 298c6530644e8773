/*
 * Struts validator form for editing a log type, populated from request parameters by property
 * name. It mirrors the six properties of SylgType and adds sylgTablName, sylgTablTitlName and
 * method, which have no counterpart there. Copying properties by name into SylgType therefore
 * leaves those three behind.
 */
package com.sylarix.module.system.log.form;

import org.apache.struts.validator.ValidatorForm;

/**
 * 日志类型表单：SylgType 的字段、主表名与标题字段名(列表显示用)及提交的方法名
 */
public class SylgTypeVOE extends ValidatorForm {
	/**
	 * All fields default to "", so a missing request parameter is read as empty, not null.
	 */
	private String id = "";
	private String typeName = "";
	private String sylgTablId = "";
	private String sylgTablTitl = "";
	/**
	 * Class and method names are kept as text; this form neither loads nor checks them.
	 */
	private String parseClass = "";
	private String parseMethod = "";
	private String sylgTablName = "";
	private String sylgTablTitlName = "";
	private String method = "";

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

	public String getSylgTablName() {
		return sylgTablName;
	}

	public void setSylgTablName(String sylgTablName) {
		this.sylgTablName = sylgTablName;
	}

	public String getSylgTablTitlName() {
		return sylgTablTitlName;
	}

	public void setSylgTablTitlName(String sylgTablTitlName) {
		this.sylgTablTitlName = sylgTablTitlName;
	}

	public String getMethod() {
		return method;
	}

	public void setMethod(String method) {
		this.method = method;
	}
}
