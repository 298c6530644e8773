/*
 * Persistent department level tied to the department tree from both sides: flowDept is the
 * department that owns the level and flowDepts lists departments assigned to it. The role service
 * resolves a department to its level and then uses flowDept's deptid together with deptlevel as
 * the pair that selects roles.
 */
package com.sylarix.module.system.deptuser.po;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

/**
 * 部门级别(表 SYS_DPTM_LVEL)：deptlevel 为主键，flowDept 为级别所属的顶级部门，superLevel 为上级级别(顶级为 "0")，
 * flowDepts 为属于本级别的部门
 */
public class SysDptmLvel implements Serializable {

	private static final long serialVersionUID = 1L;

	private String deptlevel;
	private String dplvName;
	/**
	 * Must be non-null for any level reached from a department in
	 * OperRoleServiceImpl.getRoles(String), which dereferences it; a null here ends in an
	 * AppException there.
	 */
	private FlowDept flowDept;
	/**
	 * Holds the parent level's key as a plain string, not an object reference.
	 */
	private String superLevel;
	private Integer orderNo;
	private String note;
	private String auther;
	private String status;
	private String time;
	private Set<FlowDept> flowDepts;

	public String getDeptlevel() {
		return deptlevel;
	}

	public void setDeptlevel(String deptlevel) {
		this.deptlevel = deptlevel;
	}

	public String getDplvName() {
		return dplvName;
	}

	public void setDplvName(String dplvName) {
		this.dplvName = dplvName;
	}

	public FlowDept getFlowDept() {
		return flowDept;
	}

	public void setFlowDept(FlowDept flowDept) {
		this.flowDept = flowDept;
	}

	public String getSuperLevel() {
		return superLevel;
	}

	public void setSuperLevel(String superLevel) {
		this.superLevel = superLevel;
	}

	public Integer getOrderNo() {
		return orderNo;
	}

	public void setOrderNo(Integer orderNo) {
		this.orderNo = orderNo;
	}

	public String getNote() {
		return note;
	}

	public void setNote(String note) {
		this.note = note;
	}

	public String getAuther() {
		return auther;
	}

	public void setAuther(String auther) {
		this.auther = auther;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public Set<FlowDept> getFlowDepts() {
		return flowDepts;
	}

	public void setFlowDepts(Set<FlowDept> flowDepts) {
		this.flowDepts = flowDepts;
	}

	/**
	 * Creates the HashSet on first call; FlowDept defines no equals, so the set compares
	 * departments by identity.
	 */
	public void addToflowDepts(FlowDept flowDept) {
		if (null == getFlowDepts()) setFlowDepts(new HashSet<FlowDept>());
		getFlowDepts().add(flowDept);
	}

}
