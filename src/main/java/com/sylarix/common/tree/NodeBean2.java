/*
 * Tree node type extended with a department id and name.
 */
package com.sylarix.common.tree;

import com.sylarix.module.system.tree.NodeBean;

/**
 * 带所属部门的树节点
 */
public class NodeBean2 extends NodeBean {

	/**
	 * Both fields default to "" rather than null, so unset values render as blank.
	 */
	private String deptId = "";

	private String deptName = "";

	public String getDeptId() {
		return deptId;
	}

	public void setDeptId(String deptId) {
		this.deptId = deptId;
	}

	public String getDeptName() {
		return deptName;
	}

	public void setDeptName(String deptName) {
		this.deptName = deptName;
	}
}
