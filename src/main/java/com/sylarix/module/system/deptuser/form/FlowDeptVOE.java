/*
 * Form bean for the department screen that adds five display strings to the inherited department
 * fields; it holds values only and has no logic of its own.
 */
package com.sylarix.module.system.deptuser.form;

/**
 * 部门与部门级别画面的表单：在部门字段外加级别名称、上级级别及管理人员的姓名
 */
public class FlowDeptVOE extends FlowDeptVO {

	private static final long serialVersionUID = 1L;

	/**
	 * All five extra fields start as empty strings rather than null, so reading one before
	 * anything sets it yields "".
	 */
	private String dplvName = "";
	private String superLevel = "";
	private String superLevelName = "";
	private String dptmAdminName = "";
	private String deptManagerName = "";

	public String getDplvName() {
		return dplvName;
	}

	public void setDplvName(String dplvName) {
		this.dplvName = dplvName;
	}

	public String getSuperLevel() {
		return superLevel;
	}

	public void setSuperLevel(String superLevel) {
		this.superLevel = superLevel;
	}

	public String getSuperLevelName() {
		return superLevelName;
	}

	public void setSuperLevelName(String superLevelName) {
		this.superLevelName = superLevelName;
	}

	public String getDptmAdminName() {
		return dptmAdminName;
	}

	public void setDptmAdminName(String dptmAdminName) {
		this.dptmAdminName = dptmAdminName;
	}

	public String getDeptManagerName() {
		return deptManagerName;
	}

	public void setDeptManagerName(String deptManagerName) {
		this.deptManagerName = deptManagerName;
	}

}
