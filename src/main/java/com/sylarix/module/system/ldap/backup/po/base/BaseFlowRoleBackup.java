/*
 * Abstract persistent base for a business-role change waiting to go to LDAP, storing a flat copy
 * of a role. Department and level are kept as the deptid and dplvId strings, the same pair toVO in
 * OperRoleServiceImpl puts on a FlowRoleVO.
 */
package com.sylarix.module.system.ldap.backup.po.base;

import java.io.Serializable;

/**
 * 待同步到 LDAP 的业务角色变更(表 FLOW_ROLE_BACKUP)：note 为 "add" 时是新增，否则 status 为 "0" 时是删除、其余是修改
 */
public abstract class BaseFlowRoleBackup implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Long key of this row, separate from the roleid string of the role itself.
	 */
	private Long id;
	private String roleid;
	private String dplvId;
	private String deptid;
	private String rolename;
	/**
	 * Long, while OperRoleServiceImpl.updateRoleOrderNO sets role order as Integer.
	 */
	private Long orderNo;
	private String isvisible;
	private String note;
	private String auther;
	private String status;
	private String time;

	public BaseFlowRoleBackup() {
	}

	/** minimal constructor */
	public BaseFlowRoleBackup(Long id, String roleid, String dplvId, String rolename) {
		this.id = id;
		this.roleid = roleid;
		this.dplvId = dplvId;
		this.rolename = rolename;
	}

	/** full constructor */
	public BaseFlowRoleBackup(Long id, String roleid, String dplvId, String deptid, String rolename, Long orderNo, String isvisible, String note, String auther, String status, String time) {
		this.id = id;
		this.roleid = roleid;
		this.dplvId = dplvId;
		this.deptid = deptid;
		this.rolename = rolename;
		this.orderNo = orderNo;
		this.isvisible = isvisible;
		this.note = note;
		this.auther = auther;
		this.status = status;
		this.time = time;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getRoleid() {
		return roleid;
	}

	public void setRoleid(String roleid) {
		this.roleid = roleid;
	}

	public String getDplvId() {
		return dplvId;
	}

	public void setDplvId(String dplvId) {
		this.dplvId = dplvId;
	}

	public String getDeptid() {
		return deptid;
	}

	public void setDeptid(String deptid) {
		this.deptid = deptid;
	}

	public String getRolename() {
		return rolename;
	}

	public void setRolename(String rolename) {
		this.rolename = rolename;
	}

	public Long getOrderNo() {
		return orderNo;
	}

	public void setOrderNo(Long orderNo) {
		this.orderNo = orderNo;
	}

	public String getIsvisible() {
		return isvisible;
	}

	public void setIsvisible(String isvisible) {
		this.isvisible = isvisible;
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
