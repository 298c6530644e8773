/*
 * Abstract serializable holder for one work-time record: sixteen String fields, a no-argument
 * constructor, a constructor for every field except id, and a getter and setter for each. Dates
 * and clock times are kept as text, so no parsing, range or ordering check happens here. For
 * example, a morningEnd earlier than morningBegin is stored as given. No serialVersionUID is
 * declared, so the JVM derives one from the class shape.
 */
package com.sylarix.module.worktime.po;

import java.io.Serializable;

/**
 * AbstractWorkTime 工作时间维护(表 WORK_TIME)
 */
public abstract class AbstractWorkTime implements Serializable {

	/**
	 * Not a parameter of the full constructor, so objects built with it have a null id until setId
	 * is called.
	 */
	private String id; // 主键
	private String typeName; // 类型
	/**
	 * Any text format is accepted, and nothing converts it to a date type.
	 */
	private String beginTime; // 上下班开始日期
	private String endTime; // 上下班结束日期
	private String morningBegin; // 上午上班时间
	private String morningEnd; // 上午下班时间
	private String afternoonBegin; // 下午上班时间
	private String afternoonEnd; // 下午下班时间
	private String creUserid; // 创建人ID
	private String creUsername; // 创建人姓名
	private String creDate; // 创建时间
	private String modifyUserid; // 最近修改人ID
	private String modifyUsername; // 最近修改人
	private String modifyDate; // 最近修改时间
	private String remark; // 备注
	/**
	 * The department is referenced by id string only.
	 */
	private String deptid; // 部门ID

	/** default constructor */
	public AbstractWorkTime() {
	}

	/** full constructor */
	public AbstractWorkTime(String typeName, String beginTime, String endTime, String morningBegin, String morningEnd, String afternoonBegin, String afternoonEnd, String creUserid, String creUsername, String creDate, String modifyUserid, String modifyUsername, String modifyDate, String remark, String deptid) {
		this.typeName = typeName;
		this.beginTime = beginTime;
		this.endTime = endTime;
		this.morningBegin = morningBegin;
		this.morningEnd = morningEnd;
		this.afternoonBegin = afternoonBegin;
		this.afternoonEnd = afternoonEnd;
		this.creUserid = creUserid;
		this.creUsername = creUsername;
		this.creDate = creDate;
		this.modifyUserid = modifyUserid;
		this.modifyUsername = modifyUsername;
		this.modifyDate = modifyDate;
		this.remark = remark;
		this.deptid = deptid;
	}

	public String getId() {
		return this.id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTypeName() {
		return this.typeName;
	}

	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}

	public String getBeginTime() {
		return this.beginTime;
	}

	public void setBeginTime(String beginTime) {
		this.beginTime = beginTime;
	}

	public String getEndTime() {
		return this.endTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public String getMorningBegin() {
		return this.morningBegin;
	}

	public void setMorningBegin(String morningBegin) {
		this.morningBegin = morningBegin;
	}

	public String getMorningEnd() {
		return this.morningEnd;
	}

	public void setMorningEnd(String morningEnd) {
		this.morningEnd = morningEnd;
	}

	public String getAfternoonBegin() {
		return this.afternoonBegin;
	}

	public void setAfternoonBegin(String afternoonBegin) {
		this.afternoonBegin = afternoonBegin;
	}

	public String getAfternoonEnd() {
		return this.afternoonEnd;
	}

	public void setAfternoonEnd(String afternoonEnd) {
		this.afternoonEnd = afternoonEnd;
	}

	public String getCreUserid() {
		return this.creUserid;
	}

	public void setCreUserid(String creUserid) {
		this.creUserid = creUserid;
	}

	public String getCreUsername() {
		return this.creUsername;
	}

	public void setCreUsername(String creUsername) {
		this.creUsername = creUsername;
	}

	public String getCreDate() {
		return this.creDate;
	}

	public void setCreDate(String creDate) {
		this.creDate = creDate;
	}

	public String getModifyUserid() {
		return this.modifyUserid;
	}

	public void setModifyUserid(String modifyUserid) {
		this.modifyUserid = modifyUserid;
	}

	public String getModifyUsername() {
		return this.modifyUsername;
	}

	public void setModifyUsername(String modifyUsername) {
		this.modifyUsername = modifyUsername;
	}

	public String getModifyDate() {
		return this.modifyDate;
	}

	public void setModifyDate(String modifyDate) {
		this.modifyDate = modifyDate;
	}

	public String getRemark() {
		return this.remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getDeptid() {
		return this.deptid;
	}

	public void setDeptid(String deptid) {
		this.deptid = deptid;
	}

}
