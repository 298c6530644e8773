/*
 * Serializable, abstract data holder for one row of user-department relation changes: twelve
 * fields with plain accessors and three constructors, with no validation or behaviour. Two keys
 * coexist, a Long pid and a String id, and nothing here links them.
 */
package com.sylarix.module.system.ldap.backup.po.base;

import java.io.Serializable;

/**
 * 待同步到 LDAP 的用户部门关系变更(表 S_USER_DPRB_BACKUP)：pid 为本表主键，id 为 S_USER_DPRB 的主键；
 * note 为 "add" 时是新增，否则 status 为 "0" 时是删除、其余是修改
 */
public abstract class BaseSUserDprbBackup implements Serializable {

	/**
	 * Fixed serial version; keep it unless the fields change incompatibly.
	 */
	private static final long serialVersionUID = 1L;

	private Long pid;
	private String id;
	private String deptid;
	private String userid;
	private String roleid;
	private String userCode;
	private String usdrName;
	/**
	 * Boxed Long, so it can be null, and unboxing it to long on an unset row throws
	 * NullPointerException.
	 */
	private Long orderNo;
	private String note;
	private String auther;
	private String status;
	private String time;

	/**
	 * Leaves all twelve fields null.
	 */
	public BaseSUserDprbBackup() {
	}

	/** minimal constructor */
	public BaseSUserDprbBackup(Long pid, String id, String deptid, String userid) {
		this.pid = pid;
		this.id = id;
		this.deptid = deptid;
		this.userid = userid;
	}

	/** full constructor */
	public BaseSUserDprbBackup(Long pid, String id, String deptid, String userid, String roleid, String userCode, String usdrName, Long orderNo, String note, String auther, String status, String time) {
		this.pid = pid;
		this.id = id;
		this.deptid = deptid;
		this.userid = userid;
		this.roleid = roleid;
		this.userCode = userCode;
		this.usdrName = usdrName;
		this.orderNo = orderNo;
		this.note = note;
		this.auther = auther;
		this.status = status;
		this.time = time;
	}

	public Long getPid() {
		return pid;
	}

	public void setPid(Long pid) {
		this.pid = pid;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getDeptid() {
		return deptid;
	}

	public void setDeptid(String deptid) {
		this.deptid = deptid;
	}

	public String getUserid() {
		return userid;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public String getRoleid() {
		return roleid;
	}

	public void setRoleid(String roleid) {
		this.roleid = roleid;
	}

	public String getUserCode() {
		return userCode;
	}

	public void setUserCode(String userCode) {
		this.userCode = userCode;
	}

	public String getUsdrName() {
		return usdrName;
	}

	public void setUsdrName(String usdrName) {
		this.usdrName = usdrName;
	}

	public Long getOrderNo() {
		return orderNo;
	}

	public void setOrderNo(Long orderNo) {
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
