/*
 * Abstract persistent base for a department change waiting to go to LDAP, storing a flat copy of
 * department fields. Unlike FlowDept, it keeps the level as the deptlevel key string instead of a
 * SysDptmLvel object, uses Long for id and orderNo, and has no unitType or level set. Its two
 * constructors build a minimal or a full record and check nothing.
 */
package com.sylarix.module.system.ldap.backup.po.base;

import java.io.Serializable;

/**
 * 待同步到 LDAP 的部门变更(表 FLOW_DEPT_BACKUP)：note 为 "add" 时是新增，否则 status 为 "0" 时是删除、其余是修改
 */
public abstract class BaseFlowDeptBackup implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Long key of this row, separate from the deptid string.
	 */
	private Long id;
	private String deptid;
	/**
	 * Plain string; filling it from a FlowDept means reading getSysDptmLvel().getDeptlevel(),
	 * which needs a non-null level.
	 */
	private String deptlevel;
	private String deptnumber;
	private String deptname;
	private String deptabbreviation;
	private String dptmMail;
	private String superId;
	/**
	 * Long, where FlowDept.orderNo is Integer, so copying between them needs a conversion.
	 */
	private Long orderNo;
	private String dptmManager;
	private String fromUnit;
	private String dptmAdmin;
	private String note;
	private String auther;
	/**
	 * The class enforces none of the note and status values that decide add, delete or change; any
	 * string is accepted.
	 */
	private String status;
	private String time;
	private String diqvID;
	private String diqvName;

	public BaseFlowDeptBackup() {
	}

	/** minimal constructor */
	public BaseFlowDeptBackup(Long id, String deptid, String deptname, Long orderNo, String fromUnit) {
		this.id = id;
		this.deptid = deptid;
		this.deptname = deptname;
		this.orderNo = orderNo;
		this.fromUnit = fromUnit;
	}

	/** full constructor */
	public BaseFlowDeptBackup(Long id, String deptid, String deptlevel, String deptnumber, String deptname, String deptabbreviation, String dptmMail, String superId, Long orderNo, String dptmManager, String fromUnit, String dptmAdmin, String note, String auther, String status, String time, String diqvID, String diqvName) {
		this.id = id;
		this.deptid = deptid;
		this.deptlevel = deptlevel;
		this.deptnumber = deptnumber;
		this.deptname = deptname;
		this.deptabbreviation = deptabbreviation;
		this.dptmMail = dptmMail;
		this.superId = superId;
		this.orderNo = orderNo;
		this.dptmManager = dptmManager;
		this.fromUnit = fromUnit;
		this.dptmAdmin = dptmAdmin;
		this.note = note;
		this.auther = auther;
		this.status = status;
		this.time = time;
		this.diqvID = diqvID;
		this.diqvName = diqvName;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getDeptid() {
		return deptid;
	}

	public void setDeptid(String deptid) {
		this.deptid = deptid;
	}

	public String getDeptlevel() {
		return deptlevel;
	}

	public void setDeptlevel(String deptlevel) {
		this.deptlevel = deptlevel;
	}

	public String getDeptnumber() {
		return deptnumber;
	}

	public void setDeptnumber(String deptnumber) {
		this.deptnumber = deptnumber;
	}

	public String getDeptname() {
		return deptname;
	}

	public void setDeptname(String deptname) {
		this.deptname = deptname;
	}

	public String getDeptabbreviation() {
		return deptabbreviation;
	}

	public void setDeptabbreviation(String deptabbreviation) {
		this.deptabbreviation = deptabbreviation;
	}

	public String getDptmMail() {
		return dptmMail;
	}

	public void setDptmMail(String dptmMail) {
		this.dptmMail = dptmMail;
	}

	public String getSuperId() {
		return superId;
	}

	public void setSuperId(String superId) {
		this.superId = superId;
	}

	public Long getOrderNo() {
		return orderNo;
	}

	public void setOrderNo(Long orderNo) {
		this.orderNo = orderNo;
	}

	public String getDptmManager() {
		return dptmManager;
	}

	public void setDptmManager(String dptmManager) {
		this.dptmManager = dptmManager;
	}

	public String getFromUnit() {
		return fromUnit;
	}

	public void setFromUnit(String fromUnit) {
		this.fromUnit = fromUnit;
	}

	public String getDptmAdmin() {
		return dptmAdmin;
	}

	public void setDptmAdmin(String dptmAdmin) {
		this.dptmAdmin = dptmAdmin;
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

	public String getDiqvID() {
		return diqvID;
	}

	public void setDiqvID(String diqvID) {
		this.diqvID = diqvID;
	}

	public String getDiqvName() {
		return diqvName;
	}

	public void setDiqvName(String diqvName) {
		this.diqvName = diqvName;
	}

}
