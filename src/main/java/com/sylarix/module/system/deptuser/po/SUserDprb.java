/*
 * Join object tying one FlowUser to one FlowDept. OperRoleServiceImpl.getUsers dereferences both
 * references of each relation it receives, so those relations need flowUser and flowDept set or
 * the call ends in an AppException.
 */
package com.sylarix.module.system.deptuser.po;

import java.io.Serializable;

/**
 * 用户与部门的关系(表 S_USER_DPRB)：一人可在多个部门，roleid 为用户在该部门的业务角色(以 |$| 分隔)
 */
public class SUserDprb implements Serializable {

	private static final long serialVersionUID = 1L;

	private String id;
	private FlowDept flowDept;
	private FlowUser flowUser;
	/**
	 * One string can carry several role ids, so comparing it whole with a single role id matches
	 * only when the user has exactly that one role.
	 */
	private String roleid;
	private Integer orderNo;
	private String note;
	private String auther;
	private String status;
	private String time;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public FlowDept getFlowDept() {
		return flowDept;
	}

	public void setFlowDept(FlowDept flowDept) {
		this.flowDept = flowDept;
	}

	public FlowUser getFlowUser() {
		return flowUser;
	}

	public void setFlowUser(FlowUser flowUser) {
		this.flowUser = flowUser;
	}

	public String getRoleid() {
		return roleid;
	}

	public void setRoleid(String roleid) {
		this.roleid = roleid;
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

}
