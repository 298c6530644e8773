/*
 * Abstract Serializable base for a content-type record holding an id, name, memo and flag.
 */
package com.sylarix.module.system.contentmag.po;

import java.io.Serializable;

/**
 * 内容类型的持久字段：名称、说明及标志
 */
public abstract class AbstractSContentType implements Serializable {
	private String id;
	private String typeName;
	private String typeMemo;
	private String typeFlag;

	public AbstractSContentType() {
	}

	/**
	 * Sets every field but id, which stays null until it is assigned.
	 */
	public AbstractSContentType(String typeName, String typeMemo, String typeFlag) {
		this.typeName = typeName;
		this.typeMemo = typeMemo;
		this.typeFlag = typeFlag;
	}

	public String getId() {
		return this.id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTypeName() {
		return this.typeName;
	}

	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}

	public String getTypeMemo() {
		return this.typeMemo;
	}

	public void setTypeMemo(String typeMemo) {
		this.typeMemo = typeMemo;
	}

	public String getTypeFlag() {
		return this.typeFlag;
	}

	public void setTypeFlag(String typeFlag) {
		this.typeFlag = typeFlag;
	}
}
