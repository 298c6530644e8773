/*
 * Serializable holder of one backup row's values, each with a plain getter and setter. The minimal
 * constructor fills id, deptlevel and dplvName and leaves the rest null; the full constructor
 * fills all ten fields. Being abstract, it is only instantiated through subclasses such as
 * SysDptmLvelBackup.
 */
package com.sylarix.module.system.ldap.backup.po.base;

import java.io.Serializable;

public abstract class BaseSysDptmLvelBackup implements Serializable {

	// fields
	private Long id;

	private String deptlevel;

	private String dplvName;

	private String deptid;

	/**
	 * An Integer rather than a Long like id, so values beyond Integer's range cannot be held.
	 */
	private Integer orderNo;

	private String superLevel;

	private String note;

	private String auther;

	private String status;

	/**
	 * Kept as a String, so no date parsing or checking happens at this level.
	 */
	private String time;

	public BaseSysDptmLvelBackup() {
	}

	/** minimal constructor */
	public BaseSysDptmLvelBackup(Long id, String deptlevel, String dplvName) {
		// Fields not set here stay null, orderNo included, since it is an Integer object rather
		// than an int.
		this.id = id;
		this.deptlevel = deptlevel;
		this.dplvName = dplvName;
	}

	/** full constructor */
	public BaseSysDptmLvelBackup(Long id, String deptlevel, String dplvName,
			String deptid, String superLevel, Integer orderNo,
			String isvisible, String note, String auther, String status,
			String time) {
		// Each argument is copied into its field as given, with no null or format checks.
		this.id = id;
		this.deptlevel = deptlevel;
		this.dplvName = dplvName;
		this.deptid = deptid;
		this.superLevel = superLevel;
		this.orderNo = orderNo;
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

	public String getDeptid() {
		return deptid;
	}

	public void setDeptid(String deptid) {
		this.deptid = deptid;
	}

	public Integer getOrderNo() {
		return orderNo;
	}

	public void setOrderNo(Integer orderNo) {
		this.orderNo = orderNo;
	}

	public String getSuperLevel() {
		return superLevel;
	}

	public void setSuperLevel(String superLevel) {
		this.superLevel = superLevel;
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

	/**
	 * Calls Object.toString, so the text is the class name and hash code, not any field value.
	 */
	public String toString() {
		return super.toString();
	}

}
