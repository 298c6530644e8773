/*
 * Struts validator form for one sub-table entry of a log type. Struts fills its properties from
 * request parameters with the same names, and the ValidatorForm base runs the configured
 * validation rules on it.
 */
package com.sylarix.module.system.log.form;

import org.apache.struts.validator.ValidatorForm;

/**
 * 日志关联子表表单：SylgContent 的字段(类型以 typeId 表示)、子表名及提交的方法名
 */
public class SylgContentVOE extends ValidatorForm {
	/**
	 * Each field starts as "", so an absent request parameter reads as empty rather than null.
	 */
	private String id = "";
	/**
	 * A plain id string, whereas the persistent SylgContent holds a whole SylgType object. The
	 * type must therefore be looked up when converting between the two.
	 */
	private String typeId = "";
	private String sylgTablId = "";
	private String sylgTablName = "";
	private String sylgOperType = "";
	private String method = "";

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTypeId() {
		return typeId;
	}

	public void setTypeId(String typeId) {
		this.typeId = typeId;
	}

	public String getSylgTablId() {
		return sylgTablId;
	}

	public void setSylgTablId(String sylgTablId) {
		this.sylgTablId = sylgTablId;
	}

	public String getSylgTablName() {
		return sylgTablName;
	}

	public void setSylgTablName(String sylgTablName) {
		this.sylgTablName = sylgTablName;
	}

	public String getSylgOperType() {
		return sylgOperType;
	}

	public void setSylgOperType(String sylgOperType) {
		this.sylgOperType = sylgOperType;
	}

	public String getMethod() {
		return method;
	}

	public void setMethod(String method) {
		this.method = method;
	}
}
