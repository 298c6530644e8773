/*
 * Struts ValidatorForm that carries a user's common-role assignment between the page and the
 * action. Every field starts as an empty string, so a getter returns null only after null has been
 * set.
 */
package com.sylarix.module.system.common.role.form;

import org.apache.struts.validator.ValidatorForm;

/**
 * 用户的通用角色的表单：roleId 为角色ID串(以 |$| 分隔)
 */
public class SysUserCommonroleVO extends ValidatorForm {

	private static final long serialVersionUID = 1L;

	private String id = "";
	private String userId = "";
	/**
	 * One string holds several role ids joined by |$|; for example "3|$|7" means roles 3 and 7.
	 * Split it on the literal text, because | and $ are regex metacharacters in String.split.
	 */
	private String roleId = "";
	private String status = "";
	private String method = "";

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getRoleId() {
		return roleId;
	}

	public void setRoleId(String roleId) {
		this.roleId = roleId;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getMethod() {
		return method;
	}

	public void setMethod(String method) {
		this.method = method;
	}

}
