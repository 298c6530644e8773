/*
 * Serializable bean for a spatial table's spatial metadata; it holds only an id.
 */
package com.sylarix.module.system.basicdata.po;

/**
 * 空间数据表的空间元数据
 */
public class TableMetadataSpace implements java.io.Serializable {

	private String id;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

}
