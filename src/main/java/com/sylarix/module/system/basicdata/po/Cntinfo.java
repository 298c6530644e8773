/*
 * Serializable holder of nothing but a String id, which is null until set.
 */
package com.sylarix.module.system.basicdata.po;

/**
 * 表元数据的联系信息
 */
public class Cntinfo implements java.io.Serializable {

	private String id;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

}
