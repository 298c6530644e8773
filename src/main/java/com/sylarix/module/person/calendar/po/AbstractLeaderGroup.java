/*
 * Abstract serializable holder for a leader group's id, name, description and sort value. It has
 * only getters and setters and no other logic.
 */
package com.sylarix.module.person.calendar.po;

import java.io.Serializable;

public abstract class AbstractLeaderGroup implements Serializable {
	private String groupId;          //主键 Y
	private String groupName;        //领导分组名称 Y
	private String memo;             //描述 Y
	private String orderBy;          //排序 Y

	public AbstractLeaderGroup() {
	}

	/**
	 * This constructor leaves groupId null. Only setGroupId fills it, so a group built this way
	 * has no id until one is assigned.
	 */
	public AbstractLeaderGroup(String groupName, String memo, String orderBy) {
		this.groupName = groupName;
		this.memo = memo;
		this.orderBy = orderBy;
	}

	public String getGroupId() {
		return groupId;
	}

	public void setGroupId(String groupId) {
		this.groupId = groupId;
	}

	public String getGroupName() {
		return groupName;
	}

	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}

	public String getMemo() {
		return memo;
	}

	public void setMemo(String memo) {
		this.memo = memo;
	}

	public String getOrderBy() {
		return orderBy;
	}

	public void setOrderBy(String orderBy) {
		this.orderBy = orderBy;
	}

}
