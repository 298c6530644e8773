/*
 * Persistent user object holding the user's scalar fields and the set of SUserDprb relations that
 * place the user in departments. SUserDprb points back through its flowUser field, and the forms
 * FlowUserVO and FlowUserVOE reuse these property names so values can be copied between them by
 * name.
 */
package com.sylarix.module.system.deptuser.po;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

/**
 * 用户(表 FLOW_USER)：userid 为主键，username 为登录名，userNm 为显示的姓名，userPassword 为 MD5 散列后的密码，
 * sysUserDprbs 为用户所在的部门
 */
public class FlowUser implements Serializable {

	private static final long serialVersionUID = 1L;

	private String userid;
	private String userCode;
	private String username;
	/**
	 * Stored exactly as given; the setter neither hashes nor checks it.
	 */
	private String userPassword;
	private String userNm;
	private String usernamefull;
	private String userEmail;
	private String userSex;
	private String userTitle;
	private String userStatus;
	private String userOnline;
	private String note;
	private String auther;
	private String status;
	private String time;
	/**
	 * Null until set or until addTosysUserDprbs first runs; the getter returns this same set, so a
	 * caller adding to it changes this user.
	 */
	private Set<SUserDprb> sysUserDprbs;

	/**
	 * Leaves every field null, including the relation set.
	 */
	public FlowUser() {
	}

	/**
	 * Sets only userid; every other field, including sysUserDprbs, stays null.
	 */
	public FlowUser(String userid) {
		this.userid = userid;
	}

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

	public Set<SUserDprb> getSysUserDprbs() {
		return sysUserDprbs;
	}

	public void setSysUserDprbs(Set<SUserDprb> sysUserDprbs) {
		this.sysUserDprbs = sysUserDprbs;
	}

	/**
	 * Lazily creates a HashSet and adds the relation; SUserDprb defines no equals or hashCode, so
	 * only the very same object counts as a duplicate. Setting the reverse side through
	 * sUserDprb.setFlowUser is left to the caller.
	 */
	public void addTosysUserDprbs(SUserDprb sUserDprb) {
		if (null == getSysUserDprbs()) setSysUserDprbs(new HashSet<SUserDprb>());
		getSysUserDprbs().add(sUserDprb);
	}

}
