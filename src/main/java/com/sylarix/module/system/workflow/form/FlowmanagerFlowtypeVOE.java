/*
 * Adds an admin display name to the flow type form; the field sits below its accessors, which Java
 * allows, and starts empty.
 */
package com.sylarix.module.system.workflow.form;

/**
 * Description: 流程类型VO，附带管理员名称
 */

public class FlowmanagerFlowtypeVOE extends FlowmanagerFlowtypeVO {
	public String getFlowtypeAdminName() {
		return flowtypeAdminName;
	}
	public void setFlowtypeAdminName(String flowtypeAdminName) {
		this.flowtypeAdminName = flowtypeAdminName;
	}
	private String flowtypeAdminName = "";
}
