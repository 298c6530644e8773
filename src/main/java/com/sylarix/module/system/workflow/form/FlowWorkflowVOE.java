/*
 * Adds display names for the workflow admin and department to the workflow form; both start empty
 * and nothing here fills them from workflowAdmin or deptId.
 */
package com.sylarix.module.system.workflow.form;

public class FlowWorkflowVOE extends FlowWorkflowVO{
	
	private String workflowAdminName="";
	private String deptName="";

	public String getWorkflowAdminName() {
		return workflowAdminName;
	}

	public void setWorkflowAdminName(String workflowAdminName) {
		this.workflowAdminName = workflowAdminName;
	}

	public String getDeptName() {
		return deptName;
	}

	public void setDeptName(String deptName) {
		this.deptName = deptName;
	}

}
