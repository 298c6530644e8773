/*
 * Extends FlowRoleVO with an exists_roleid string, empty by default, that records whether the role
 * already exists.
 */
package com.sylarix.module.system.flowrole.form;

public class FlowRoleVOE extends FlowRoleVO{
	/** 是否已存在该角色 */
	private String exists_roleid="";

	public String getExists_roleid() {
		return exists_roleid;
	}

	public void setExists_roleid(String existsRoleid) {
		exists_roleid = existsRoleid;
	}
	
}
