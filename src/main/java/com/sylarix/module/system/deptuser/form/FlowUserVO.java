/*
 * Struts validator form for one user, whose property names mirror FlowUser's so
 * BeanUtils.copyProperties can move values between the two by name, as
 * OperRoleServiceImpl.getUsers does through the FlowUserVOE subclass. Every field is a string with
 * a non-null default, and the accessors add no checks.
 */
package com.sylarix.module.system.deptuser.form;

import org.apache.struts.validator.ValidatorForm;

/**
 * 用户的表单：字段同 FlowUser，deptid 为用户所在的部门；status 缺省为有效("1")
 */
public class FlowUserVO extends ValidatorForm {

	private static final long serialVersionUID = 1L;

	/**
	 * Each field keeps the name of its FlowUser counterpart; renaming one here makes a name-based
	 * copy skip it without any error.
	 */
	private String userid = "";
	private String userCode = "";
	private String username = "";
	/**
	 * Held exactly as set; nothing in this form hashes, checks or compares it with userPassword2.
	 */
	private String userPassword = "";
	private String userNm = "";
	private String usernamefull = "";
	private String userEmail = "";
	private String userSex = "";
	private String userTitle = "";
	private String userStatus = "";
	private String userOnline = "";
	private String note = "";
	private String auther = "";
	private String status = "1";
	private String time = "";
	/**
	 * deptid and method have no counterpart in FlowUser, so a copy from FlowUser leaves them at
	 * ""; getUsers sets deptid afterwards from the relation's department.
	 */
	private String deptid = "";
	private String method = "";

	public String getUserid() {
		return userid;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public String getUserCode() {
		return userCode;
	}

	public void setUserCode(String userCode) {
		this.userCode = userCode;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getUserPassword() {
		return userPassword;
	}

	public void setUserPassword(String userPassword) {
		this.userPassword = userPassword;
	}

	public String getUserNm() {
		return userNm;
	}

	public void setUserNm(String userNm) {
		this.userNm = userNm;
	}

	public String getUsernamefull() {
		return usernamefull;
	}

	public void setUsernamefull(String usernamefull) {
		this.usernamefull = usernamefull;
	}

	public String getUserEmail() {
		return userEmail;
	}

	public void setUserEmail(String userEmail) {
		this.userEmail = userEmail;
	}

	public String getUserSex() {
		return userSex;
	}

	public void setUserSex(String userSex) {
		this.userSex = userSex;
	}

	public String getUserTitle() {
		return userTitle;
	}

	public void setUserTitle(String userTitle) {
		this.userTitle = userTitle;
	}

	public String getUserStatus() {
		return userStatus;
	}

	public void setUserStatus(String userStatus) {
		this.userStatus = userStatus;
	}

	public String getUserOnline() {
		return userOnline;
	}

	public void setUserOnline(String userOnline) {
		this.userOnline = userOnline;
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

	public String getDeptid() {
		return deptid;
	}

	/**
	 * When filled by OperRoleServiceImpl.getUsers this receives the department's deptid code, not
	 * its id key.
	 */
	public void setDeptid(String deptid) {
		this.deptid = deptid;
	}

	public String getMethod() {
		return method;
	}

	public void setMethod(String method) {
		this.method = method;
	}

}
