/*
 * Extends the user form with six more properties for the user screen; only orderNo is not a
 * String, and every field starts non-null.
 */
package com.sylarix.module.system.deptuser.form;

/**
 * 用户画面的表单：在用户字段外加确认密码、原密码、部门级别，
 * 以及用户在部门中的关系(S_USER_DPRB 的 id、业务角色、排序号)
 */
public class FlowUserVOE extends FlowUserVO {

	private static final long serialVersionUID = 1L;

	/**
	 * FlowUser has no id, roleid or orderNo property, so after a copy from FlowUser, as in
	 * OperRoleServiceImpl.getUsers, these stay at "", "" and 0.
	 */
	private String id = "";
	private String userPassword2 = "";
	private String oldpassword = "";
	private String deptLevel = "";
	private String roleid = "";
	/**
	 * Boxed Integer starting at 0, so getOrderNo returns a number until a caller explicitly sets
	 * null.
	 */
	private Integer orderNo = new Integer(0);

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getUserPassword2() {
		return userPassword2;
	}

	public void setUserPassword2(String userPassword2) {
		this.userPassword2 = userPassword2;
	}

	public String getOldpassword() {
		return oldpassword;
	}

	public void setOldpassword(String oldpassword) {
		this.oldpassword = oldpassword;
	}

	public String getDeptLevel() {
		return deptLevel;
	}

	public void setDeptLevel(String deptLevel) {
		this.deptLevel = deptLevel;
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

}
