/*
 * Serializable bean that links a view to one table relation; it holds its own id and relId.
 */
package com.sylarix.module.system.basicdata.po;

/**
 * 视图所用的表关联
 */
public class ViewVsTablejoin implements java.io.Serializable {

	private String id;
	private String relId;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getRelId() {
		return relId;
	}

	public void setRelId(String relId) {
		this.relId = relId;
	}

}
