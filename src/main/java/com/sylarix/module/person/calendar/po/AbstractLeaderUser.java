/*
 * Abstract serializable record that links a user id to a leader group id, with its own id and a
 * sort value. Both links are plain strings, not object references.
 */
package com.sylarix.module.person.calendar.po;

import java.io.Serializable;

public abstract class AbstractLeaderUser implements Serializable {

	private String leaderId; // 主键 Y
	private String userId; // 用户Id Y
	private String groupId; // 领导分组Id Y
	private String orderBy; // 排序 Y

	public AbstractLeaderUser() {
	}

	/**
	 * Like the group constructor, this sets every field except leaderId, which stays null until
	 * setLeaderId is called.
	 */
	public AbstractLeaderUser(String userId, String groupId, String orderBy) {
		this.userId = userId;
		this.groupId = groupId;
		this.orderBy = orderBy;
	}

	public String getLeaderId() {
		return leaderId;
	}

	public void setLeaderId(String leaderId) {
		this.leaderId = leaderId;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getGroupId() {
		return groupId;
	}

	public void setGroupId(String groupId) {
		this.groupId = groupId;
	}

	public String getOrderBy() {
		return orderBy;
	}

	public void setOrderBy(String orderBy) {
		this.orderBy = orderBy;
	}

}
