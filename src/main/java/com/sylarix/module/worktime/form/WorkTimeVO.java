package com.sylarix.module.worktime.form;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.validator.ValidatorForm;

/**
 * Struts form for one work time record; every field starts as an empty string, so a fresh form
 * never returns null from its getters.
 */
public class WorkTimeVO extends ValidatorForm {
	// ID
	private String id = "";

	// 类型
	private String typeName = "";

	// 上下班具体时间段
	private String beginTime = "";
	/**
	 * The begin and end fields are plain strings; nothing here checks their format or that begin
	 * comes before end.
	 */
	private String endTime = "";

	// 上午班具体时间段
	private String morningBegin = "";

	/**
	 * The morning pair follows the same rule as the overall pair: free text with no ordering
	 * check.
	 */
	private String morningEnd = "";

	// 下午班具体时间段
	private String afternoonBegin = "";

	/**
	 * The afternoon pair is kept separate from the morning pair, so a day can have two periods
	 * plus an overall span.
	 */
	private String afternoonEnd = "";

	// 创建人ID
	private String creUserid = "";

	// 创建人姓名
	private String creUsername = "";

	// 创建时间
	private String creDate = "";

	// 最近修改人id
	private String modifyUserid = "";

	// 最近修改人
	private String modifyUsername = "";

	// 最近修改时间
	private String modifyDate = "";

	// 备注
	private String remark = "";

	/**
	 * Department id travels with the record and is passed on to the entity constructor like the
	 * audit fields.
	 */
	private String deptid = "";

	// 隐藏域参数
	private String method = "";

	/**
	 * Needed by Struts, which builds the form reflectively before filling it from request
	 * parameters.
	 */
	public WorkTimeVO() {
	}

	/**
	 * Arguments are stored as given, so a null passed here replaces the empty-string default.
	 */
	public WorkTimeVO(String id, String typeName, String beginTime, String endTime, String morningBegin, String morningEnd, String afternoonBegin,
			String afternoonEnd, String creUserid, String creUsername, String creDate, String modifyUserid, String modifyUsername, String modifyDate,
			String remark, String deptid, String method) {
		this.id = id;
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
		this.method = method;
	}

	/**
	 * Copies all seventeen fields by reference, including method; a null vo throws
	 * NullPointerException.
	 */
	public void copyFrom(WorkTimeVO vo) {
		this.id = vo.id;
		this.typeName = vo.typeName;
		this.beginTime = vo.beginTime;
		this.endTime = vo.endTime;
		this.morningBegin = vo.morningBegin;
		this.morningEnd = vo.morningEnd;
		this.afternoonBegin = vo.afternoonBegin;
		this.afternoonEnd = vo.afternoonEnd;
		this.creUserid = vo.creUserid;
		this.creUsername = vo.creUsername;
		this.creDate = vo.creDate;
		this.modifyUserid = vo.modifyUserid;
		this.modifyUsername = vo.modifyUsername;
		this.modifyDate = vo.modifyDate;
		this.remark = vo.remark;
		this.deptid = vo.deptid;
		this.method = vo.method;
	}

	/**
	 * Overwrites every field of this form with those of vo.
	 */
	public void setData(WorkTimeVO vo) {
		copyFrom(vo);
	}

	/**
	 * Returns a new WorkTimeVO, never a WorkTimeVOE, so archiveType1 is dropped even when called
	 * on the subclass.
	 */
	public WorkTimeVO getData() {
		WorkTimeVO vo = new WorkTimeVO();
		vo.copyFrom(this);
		return vo;
	}

	/**
	 * @param id
	 *            the id to set
	 */
	public void setId(String id) {
		this.id = id;
	}

	/**
	 * @param typeName
	 *            the typeName to set
	 */
	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}

	/**
	 * @param beginTime
	 *            the beginTime to set
	 */
	public void setBeginTime(String beginTime) {
		this.beginTime = beginTime;
	}

	/**
	 * @param endTime
	 *            the endTime to set
	 */
	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	/**
	 * @param morningBegin
	 *            the morningBegin to set
	 */
	public void setMorningBegin(String morningBegin) {
		this.morningBegin = morningBegin;
	}

	/**
	 * @param morningEnd
	 *            the morningEnd to set
	 */
	public void setMorningEnd(String morningEnd) {
		this.morningEnd = morningEnd;
	}

	/**
	 * @param afternoonBegin
	 *            the afternoonBegin to set
	 */
	public void setAfternoonBegin(String afternoonBegin) {
		this.afternoonBegin = afternoonBegin;
	}

	/**
	 * @param afternoonEnd
	 *            the afternoonEnd to set
	 */
	public void setAfternoonEnd(String afternoonEnd) {
		this.afternoonEnd = afternoonEnd;
	}

	/**
	 * @param creUserid
	 *            the creUserid to set
	 */
	public void setCreUserid(String creUserid) {
		this.creUserid = creUserid;
	}

	/**
	 * @param creUsername
	 *            the creUsername to set
	 */
	public void setCreUsername(String creUsername) {
		this.creUsername = creUsername;
	}

	/**
	 * @param creDate
	 *            the creDate to set
	 */
	public void setCreDate(String creDate) {
		this.creDate = creDate;
	}

	/**
	 * @param modifyUserid
	 *            the modifyUserid to set
	 */
	public void setModifyUserid(String modifyUserid) {
		this.modifyUserid = modifyUserid;
	}

	/**
	 * @param modifyUsername
	 *            the modifyUsername to set
	 */
	public void setModifyUsername(String modifyUsername) {
		this.modifyUsername = modifyUsername;
	}

	/**
	 * @param modifyDate
	 *            the modifyDate to set
	 */
	public void setModifyDate(String modifyDate) {
		this.modifyDate = modifyDate;
	}

	/**
	 * @param remark
	 *            the remark to set
	 */
	public void setRemark(String remark) {
		this.remark = remark;
	}

	/**
	 * @param deptid
	 *            the deptid to set
	 */
	public void setDeptid(String deptid) {
		this.deptid = deptid;
	}

	/**
	 * @param method
	 *            the method to set
	 */
	public void setMethod(String method) {
		this.method = method;
	}

	public String getId() {
		return id;
	}

	public String getTypeName() {
		return typeName;
	}

	public String getBeginTime() {
		return beginTime;
	}

	public String getEndTime() {
		return endTime;
	}

	public String getMorningBegin() {
		return morningBegin;
	}

	public String getMorningEnd() {
		return morningEnd;
	}

	public String getAfternoonBegin() {
		return afternoonBegin;
	}

	public String getAfternoonEnd() {
		return afternoonEnd;
	}

	public String getCreUserid() {
		return creUserid;
	}

	public String getCreUsername() {
		return creUsername;
	}

	public String getCreDate() {
		return creDate;
	}

	public String getModifyUserid() {
		return modifyUserid;
	}

	public String getModifyUsername() {
		return modifyUsername;
	}

	public String getModifyDate() {
		return modifyDate;
	}

	public String getRemark() {
		return remark;
	}

	public String getDeptid() {
		return deptid;
	}

	public String getMethod() {
		return method;
	}

	/**
	 * the validate method
	 * 
	 * @param mapping
	 * @param request
	 * @return an empty set of errors
	 */
	public ActionErrors validate(ActionMapping mapping, HttpServletRequest request) {
		// Always returns no errors, so any checks rely on validator rules, the service or the
		// database.
		ActionErrors errors = new ActionErrors();

		return errors;
	}

}
