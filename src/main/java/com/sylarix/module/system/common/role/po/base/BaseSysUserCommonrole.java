/*
 * Abstract Serializable base for a user's common-role record: the user, a packed string of role
 * ids, the user's department and unit, and a status.
 */
package com.sylarix.module.system.common.role.po.base;

import java.io.Serializable;

/**
 * 用户的通用角色(表 SYS_USER_COMMONROLE)的字段：roleId 为角色ID串(以 |$| 分隔)，deptId/orgId 为用户的部门与单位
 */
public abstract class BaseSysUserCommonrole implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long id;
	private String userId;
	/**
	 * All of a user's roles sit in this one string joined by |$|, so adding or removing a role
	 * means rewriting the string, not adding or deleting a row.
	 */
	private String roleId;
	private String deptId;
	private String orgId;
	private String status;

	public BaseSysUserCommonrole() {
	}

	/**
	 * Id-only constructor; the other fields stay null.
	 */
	public BaseSysUserCommonrole(Long id) {
		this.id = id;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getRoleId() {
		return roleId;
	}

	public void setRoleId(String roleId) {
		this.roleId = roleId;
	}

	public String getDeptId() {
		return deptId;
	}

	public void setDeptId(String deptId) {
		this.deptId = deptId;
	}

	public String getOrgId() {
		return orgId;
	}

	public void setOrgId(String orgId) {
		this.orgId = orgId;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

}
