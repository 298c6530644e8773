/*
 * Workflow entity whose keyed state lives in BaseFlowWorkflow. This class adds four string
 * properties for department, category, handler and workflow extension, each with a plain getter
 * and setter. Unlike the form beans, these start as null, not as empty strings. The constructors
 * only delegate to the base, and the second one passes the workflowid key.
 */
package com.sylarix.module.system.sourceconfig.po;

import com.sylarix.module.system.sourceconfig.po.base.BaseFlowWorkflow;

/**
 * FlowWorkflow
 * 表<code>flow_workflow</code>的POJO类。
 * 
 * @hibernate.class table="flow_workflow"
 */
public class FlowWorkflow extends BaseFlowWorkflow{

	private static final long serialVersionUID = 1L;
	/**
	 * 部门
	 */
	private String deptId;
	/**
	 * 类别
	 */
	private String flowtypeId;
	/**
	 * 业务办理人 
	 */
	private String admin;
	/**
	 * 流程扩展 
	 */
	private String workflowExpand;
	
	public String getDeptId() {
		return deptId;
	}

	public void setDeptId(String deptId) {
		this.deptId = deptId;
	}
	
	public String getFlowtypeId() {
		return flowtypeId;
	}

	public void setFlowtypeId(String flowtypeId) {
		this.flowtypeId = flowtypeId;
	}
	
	public String getAdmin() {
		return admin;
	}

	public void setAdmin(String admin) {
		this.admin = admin;
	}

	public String getWorkflowExpand() {
		return workflowExpand;
	}

	public void setWorkflowExpand(String workflowExpand) {
		this.workflowExpand = workflowExpand;
	}

	public FlowWorkflow() {
		super();
	}

	public FlowWorkflow(String workflowid) {
		super(workflowid);
	}

}
