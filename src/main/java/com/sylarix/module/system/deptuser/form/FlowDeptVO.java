/*
 * Struts ValidatorForm that carries one department between the page and the DispatchAction. It
 * holds ids and hierarchy fields, names, mail, manager and admin, source unit, note, author,
 * status, time, region, unit type and the method name. Every String starts as "" and orderNo as 0,
 * so a fresh form never returns null.
 */
package com.sylarix.module.system.deptuser.form;

import org.apache.struts.validator.ValidatorForm;

/**
 * 部门的表单：字段同 FlowDept；status 缺省为有效("1")，method 为画面下一次提交的 DispatchAction 方法
 */
public class FlowDeptVO extends ValidatorForm {

	/**
	 * A fixed version id keeps serialized forms compatible.
	 */
	private static final long serialVersionUID = 1L;

	private String id = "";
	private String deptid = "";
	private String deptlevel = "";
	private String deptnumber = "";
	private String deptname = "";
	private String deptabbreviation = "";
	private String dptmMail = "";
	private String superId = "";
	/**
	 * Integer rather than int, so the value can be null if a caller sets it so.
	 */
	private Integer orderNo = new Integer(0);
	private String dptmManager = "";
	private String fromUnit = "";
	private String dptmAdmin = "";
	private String note = "";
	private String auther = "";
	private String status = "1";
	private String time = "";
	/**
	 * The region id and name are stored separately, so the caller keeps them in step.
	 */
	private String diqvID = "";
	private String diqvName = "";
	private String unitType = "";
	private String method = "";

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

	public Integer getOrderNo() {
		return orderNo;
	}

	/**
	 * Setting null here drops the 0 default, and getOrderNo then returns null.
	 */
	public void setOrderNo(Integer orderNo) {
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

	public String getUnitType() {
		return unitType;
	}

	public void setUnitType(String unitType) {
		this.unitType = unitType;
	}

	public String getMethod() {
		return method;
	}

	public void setMethod(String method) {
		this.method = method;
	}

}
