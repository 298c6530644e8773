/*
 * Struts form bean for a reusable opinion text owned by a user, together with its time, a status
 * and the action name in method; every field starts null. copyFrom, setData and getData transfer
 * all six fields, getData into a new instance. validate returns no errors and does not call
 * super.validate.
 */
package com.sylarix.vo.common;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.validator.ValidatorForm;

/**
 * 公用意见
 */
public class CommonNotionVO extends ValidatorForm {
	/**
	 * 公用意见号
	 */
	private String notionId;

	/**
	 * 用户
	 */
	private String userId;

	/**
	 * 内容
	 */
	private String content;

	/**
	 * 修改时间
	 */
	private String creTime;

	/**
	 * 系统使用，方法
	 */
	private String method;

	/**
	 * 状态 0 活动 1冻结
	 */
	private String status;

	public CommonNotionVO() {
	}

	/**
	 * Assigns all six fields, the same set that copyFrom copies.
	 */
	public CommonNotionVO(String notionId, String userId, String content,
			String creTime, String method, String status) {
		super();
		this.notionId = notionId;
		this.userId = userId;
		this.content = content;
		this.creTime = creTime;
		this.method = method;
		this.status = status;
	}

	public void copyFrom(CommonNotionVO fromVO) {
		this.notionId = fromVO.notionId;
		this.userId = fromVO.userId;
		this.content = fromVO.content;
		this.creTime = fromVO.creTime;
		this.method = fromVO.method;
		this.status = fromVO.status;
	}

	public void setData(CommonNotionVO otherBean) {
		copyFrom(otherBean);
	}

	/**
	 * Returns a new form, so setters on the result leave this one unchanged.
	 */
	public CommonNotionVO getData() {
		CommonNotionVO res = new CommonNotionVO();
		res.copyFrom(this);
		return res;
	}

	public void setNotionId(String notionId) {
		this.notionId = notionId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setCreTime(String creTime) {
		this.creTime = creTime;
	}

	public void setMethod(String method) {
		this.method = method;
	}

	public String getNotionId() {
		return this.notionId;
	}

	public String getUserId() {
		return this.userId;
	}

	public String getContent() {
		return this.content;
	}

	public String getCreTime() {
		return this.creTime;
	}

	public String getMethod() {
		return this.method;
	}

	@Override
	public ActionErrors validate(
			ActionMapping mapping,
			HttpServletRequest request) {
		// Always empty, so no Validator rules apply to this form.
		ActionErrors errors = new ActionErrors();
		return errors;
	}

	public String getStatus() {
		return status;
	}

	/**
	 * Stores whatever string is given; no check limits it to 0 or 1.
	 */
	public void setStatus(String status) {
		this.status = status;
	}

}
