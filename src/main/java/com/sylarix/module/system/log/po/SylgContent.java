/*
 * Serializable persistent object linking a log type to a sub-table id and an operation type, with
 * plain accessors only.
 */
package com.sylarix.module.system.log.po;

import java.io.Serializable;

/**
 * 日志类型关联的子表(表 SYLG_CONTENT)：所属类型(TYPE_ID)、子表 SYLG_TABL_ID 及记录的操作类型
 */
public class SylgContent implements Serializable {
	private String id;
	/**
	 * Object reference rather than an id. Serializing a SylgContent also serializes this SylgType,
	 * which is itself Serializable.
	 */
	private SylgType sylgType;
	private String sylgTablId;
	private String sylgOperType;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public SylgType getSylgType() {
		return sylgType;
	}

	public void setSylgType(SylgType sylgType) {
		this.sylgType = sylgType;
	}

	public String getSylgTablId() {
		return sylgTablId;
	}

	public void setSylgTablId(String sylgTablId) {
		this.sylgTablId = sylgTablId;
	}

	public String getSylgOperType() {
		return sylgOperType;
	}

	public void setSylgOperType(String sylgOperType) {
		this.sylgOperType = sylgOperType;
	}
}
