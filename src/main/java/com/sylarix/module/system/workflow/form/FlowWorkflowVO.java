/*
 * Struts validator form that carries a workflow's fields as strings between a page and the action.
 * Every field starts as an empty string, so getters return an empty string rather than null until
 * a setter runs; the class itself holds no validation logic.
 */
package com.sylarix.module.system.workflow.form;

import org.apache.struts.validator.ValidatorForm;

public class FlowWorkflowVO extends ValidatorForm{
	/**
	 * id and workflowid are separate fields; nothing here ties one to the other.
	 */
	private String id ="";
	private String workflowid = "";
	private String workflowname = "";
	private String cascade = "";
	private String ZWho = "";
	private String ZStatus = "";
	private String ZWhen = "";
	private String workflowAdmin = "";
	private String deptId = "";
	private String flowtypeId= "";
	private String workflowExpand= "";

	public String getCascade() {
		return cascade;
	}
	public void setCascade(String cascade) {
		this.cascade = cascade;
	}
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
	public String getWorkflowAdmin() {
		return workflowAdmin;
	}
	public void setWorkflowAdmin(String workflowAdmin) {
		this.workflowAdmin = workflowAdmin;
	}
	public String getWorkflowExpand() {
		return workflowExpand;
	}
	public void setWorkflowExpand(String workflowExpand) {
		this.workflowExpand = workflowExpand;
	}
	public String getWorkflowid() {
		return workflowid;
	}
	public void setWorkflowid(String workflowid) {
		this.workflowid = workflowid;
	}
	public String getWorkflowname() {
		return workflowname;
	}
	public void setWorkflowname(String workflowname) {
		this.workflowname = workflowname;
	}
	public String getZStatus() {
		return ZStatus;
	}
	/**
	 * The parameter is named status, so the field is assigned without this; the same holds for
	 * setZWhen and setZWho.
	 */
	public void setZStatus(String status) {
		ZStatus = status;
	}
	public String getZWhen() {
		return ZWhen;
	}
	public void setZWhen(String when) {
		ZWhen = when;
	}
	public String getZWho() {
		return ZWho;
	}
	public void setZWho(String who) {
		ZWho = who;
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
}
