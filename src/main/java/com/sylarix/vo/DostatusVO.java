/*
 * Struts form bean describing a record submitted for approval: its table, its key names and
 * values, the submitting user, its status, and a reason and memo. copyFrom copies every field from
 * another instance, and setData delegates to it. getData returns a fresh instance filled the same
 * way, so setters on that copy leave this form unchanged. validate always returns an empty error
 * set, so no Struts Validator rules are applied to this form.
 */
package com.sylarix.vo;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.validator.ValidatorForm;

/**
 * 需要提交审批的表结构
 */
public class DostatusVO extends ValidatorForm {
	/**
	 * Every field starts as an empty string, so getters return "" until a setter or the
	 * constructor assigns something else.
	 */
	private String id = "";

	/**
	 * 表名
	 */
	private String tableName = "";

	/**
	 * key名字,多个用;分割
	 */
	private String keyName = "";

	/*
	 * key值
	 */
	private String keyValue = "";

	/**
	 * 审批完成时间
	 */
	private String doTime = "";

	/**
	 * 提交审批用户
	 */
	private String userId = "";

	/**
	 * 是否正在审批中
	 */
	private String isEditing = "";

	/**
	 * 不符合审批标准的原因记录
	 */
	private String reason = "";

	/**
	 * 审批完成情况备注
	 */
	private String memo = "";

	/**
	 * USR:不可操作已提交的记录 YES：可以操作已提交的记录 WITHDRAW：可以撤消已提交的记录
	 */
	private String method = "";

	public DostatusVO() {
	}

	/**
	 * Sets eight of the ten fields; reason and memo keep their empty-string defaults.
	 */
	public DostatusVO(String id, String tableName, String keyName,
			String keyValue, String doTime, String userId, String isEditing,
			String method) {
		super();
		this.id = id;
		this.tableName = tableName;
		this.keyName = keyName;
		this.keyValue = keyValue;
		this.doTime = doTime;
		this.userId = userId;
		this.isEditing = isEditing;
		this.method = method;
	}

	/**
	 * Copies all ten field references directly, including reason and memo; fromVO must not be
	 * null, or the first assignment throws.
	 */
	public void copyFrom(DostatusVO fromVO) {
		this.id = fromVO.id;
		this.tableName = fromVO.tableName;
		this.keyName = fromVO.keyName;
		this.keyValue = fromVO.keyValue;
		this.doTime = fromVO.doTime;
		this.userId = fromVO.userId;
		this.isEditing = fromVO.isEditing;
		this.reason = fromVO.reason;
		this.memo = fromVO.memo;
		this.method = fromVO.method;
	}

	public void setData(DostatusVO otherBean) {
		copyFrom(otherBean);
	}

	/**
	 * Builds a new form and copies into it, so later setter calls on either object do not affect
	 * the other.
	 */
	public DostatusVO getData() {
		DostatusVO res = new DostatusVO();
		res.copyFrom(this);
		return res;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setTableName(String tableName) {
		this.tableName = tableName;
	}

	public void setKeyName(String keyName) {
		this.keyName = keyName;
	}

	public void setKeyValue(String keyValue) {
		this.keyValue = keyValue;
	}

	public void setDoTime(String doTime) {
		this.doTime = doTime;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public void setIsEditing(String isEditing) {
		this.isEditing = isEditing;
	}

	public void setMethod(String method) {
		this.method = method;
	}

	public String getId() {
		return this.id;
	}

	public String getTableName() {
		return this.tableName;
	}

	public String getKeyName() {
		return this.keyName;
	}

	public String getKeyValue() {
		return this.keyValue;
	}

	public String getDoTime() {
		return this.doTime;
	}

	public String getUserId() {
		return this.userId;
	}

	public String getIsEditing() {
		return this.isEditing;
	}

	public String getMethod() {
		return this.method;
	}

	@Override
	public ActionErrors validate(
			ActionMapping mapping,
			HttpServletRequest request) {
		// Returns an empty ActionErrors without calling super.validate, so no validation rules run
		// and every submission passes.
		ActionErrors errors = new ActionErrors();
		return errors;
	}

	public String getReason() {
		return reason;
	}

	public void setReason(String reason) {
		this.reason = reason;
	}

	public String getMemo() {
		return memo;
	}

	public void setMemo(String memo) {
		this.memo = memo;
	}

}
