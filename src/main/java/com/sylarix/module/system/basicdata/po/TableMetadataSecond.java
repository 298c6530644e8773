/*
 * Serializable bean for a table's second-level metadata. It holds an id and a metadata date kept
 * as a string with no format check.
 */
package com.sylarix.module.system.basicdata.po;

/**
 * 表的二级元数据
 */
public class TableMetadataSecond implements java.io.Serializable {

	private String id;
	// 元数据日期
	private String metd;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getMetd() {
		return metd;
	}

	public void setMetd(String metd) {
		this.metd = metd;
	}

}
