/*
 * Plain carrier for one knowledge document row and the assignment lists of its directory, filled
 * through setters and read back through getters. No field has a default, so any value never set
 * reads as null.
 */
package com.sylarix.module.repository.cgrs;

/**
 * <p>
 * Title: 知识文档数据bean
 * </p>
 * <p>
 * Description: 一个待写入CGRS对接临时表的知识文档(YZ_ZSK_FILE的一行)及其目录的授权信息
 * </p>
 */
public class ZSCgrsBean {

	private String recordId; //文档主键

	private String dirId; //目录主键

	private String title; //标题(文件名)

	private String fileDesc; //文档说明

	/**
	 * Several attachment ids share this one string, joined by the three-character token <:>. A
	 * reader must split on that whole token, not on a single character.
	 */
	private String affixIds; //附件id，多个以<:>分隔

	private String creUser; //创建人

	private String creDept; //创建部门

	private String orgId; //机构

	/**
	 * The creation time is kept as text rather than a date type, so its format is whatever the
	 * setter's caller supplies.
	 */
	private String creDate; //创建时间

	/**
	 * Only the user list has a stated separator, the comma. This class fixes no format for the
	 * four directory assignment fields that follow.
	 */
	private String userInfo; //目录分配的用户，逗号分隔

	private String deptInfo; //目录分配的部门

	private String orgInfo; //目录分配的机构

	private String roleInfo; //目录分配的角色

	private String groupInfo; //目录分配的工作组

	public String getRecordId() {
		return recordId;
	}

	public void setRecordId(String recordId) {
		this.recordId = recordId;
	}

	public String getDirId() {
		return dirId;
	}

	public void setDirId(String dirId) {
		this.dirId = dirId;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getFileDesc() {
		return fileDesc;
	}

	public void setFileDesc(String fileDesc) {
		this.fileDesc = fileDesc;
	}

	public String getAffixIds() {
		return affixIds;
	}

	public void setAffixIds(String affixIds) {
		this.affixIds = affixIds;
	}

	public String getCreUser() {
		return creUser;
	}

	public void setCreUser(String creUser) {
		this.creUser = creUser;
	}

	public String getCreDept() {
		return creDept;
	}

	public void setCreDept(String creDept) {
		this.creDept = creDept;
	}

	public String getOrgId() {
		return orgId;
	}

	public void setOrgId(String orgId) {
		this.orgId = orgId;
	}

	public String getCreDate() {
		return creDate;
	}

	public void setCreDate(String creDate) {
		this.creDate = creDate;
	}

	public String getUserInfo() {
		return userInfo;
	}

	public void setUserInfo(String userInfo) {
		this.userInfo = userInfo;
	}

	public String getDeptInfo() {
		return deptInfo;
	}

	public void setDeptInfo(String deptInfo) {
		this.deptInfo = deptInfo;
	}

	public String getOrgInfo() {
		return orgInfo;
	}

	public void setOrgInfo(String orgInfo) {
		this.orgInfo = orgInfo;
	}

	public String getRoleInfo() {
		return roleInfo;
	}

	public void setRoleInfo(String roleInfo) {
		this.roleInfo = roleInfo;
	}

	public String getGroupInfo() {
		return groupInfo;
	}

	public void setGroupInfo(String groupInfo) {
		this.groupInfo = groupInfo;
	}
}
