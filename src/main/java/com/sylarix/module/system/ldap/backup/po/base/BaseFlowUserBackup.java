/*
 * Plain serializable data holder for one row of user changes: fifteen private fields, three
 * constructors, and a getter and setter for each field. It contains no logic of its own. Nothing
 * in the class reads note or status to decide an action, so callers must interpret them. The class
 * is abstract, so only subclasses are instantiated.
 */
package com.sylarix.module.system.ldap.backup.po.base;

import java.io.Serializable;

/**
 * 待同步到 LDAP 的用户变更(表 FLOW_USER_BACKUP)：note 为 "add" 时是新增，否则 status 为 "0" 时是删除、其余是修改
 */
public abstract class BaseFlowUserBackup implements Serializable {

	/**
	 * Fixed version number keeps serialized instances readable after a recompile, as long as the
	 * field set stays compatible. Change it if fields are removed or retyped.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Boxed Long, so an unset row has a null id rather than 0.
	 */
	private Long id;
	private String userid;
	private String userCode;
	private String username;
	/**
	 * Stored and returned exactly as given; no hashing or encoding happens in this class.
	 */
	private String userPassword;
	private String userNm;
	private String usernamefull;
	private String userOnline;
	private String note;
	private String status;
	private String auther;
	private String time;
	private String userStatus;
	private String userSex;
	private String userTitle;

	/**
	 * Leaves every field null.
	 */
	public BaseFlowUserBackup() {
	}

	/** minimal constructor */
	public BaseFlowUserBackup(Long id, String userid) {
		this.id = id;
		this.userid = userid;
	}

	/** full constructor */
	public BaseFlowUserBackup(Long id, String userid, String userCode, String username, String userPassword, String userNm, String usernamefull, String userOnline, String note, String status, String auther, String time, String userStatus, String userSex, String userTitle) {
		this.id = id;
		this.userid = userid;
		this.userCode = userCode;
		this.username = username;
		this.userPassword = userPassword;
		this.userNm = userNm;
		this.usernamefull = usernamefull;
		this.userOnline = userOnline;
		this.note = note;
		this.status = status;
		this.auther = auther;
		this.time = time;
		this.userStatus = userStatus;
		this.userSex = userSex;
		this.userTitle = userTitle;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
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

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getAuther() {
		return auther;
	}

	public void setAuther(String auther) {
		this.auther = auther;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getUserStatus() {
		return userStatus;
	}

	public void setUserStatus(String userStatus) {
		this.userStatus = userStatus;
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

}
