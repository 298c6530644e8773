/*
 * Abstract serializable view-leader group holding an id, name, description and sort value. It also
 * holds an untyped Set of associated view-leader users, which starts as an empty HashSet.
 */
package com.sylarix.module.person.calendar.po;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

public abstract class AbstractViewLeaderGroup implements Serializable {
	private String groupId;          //主键 Y
	private String groupName;        //上级查看小组名称 Y
	private String memo;             //描述 Y
	private String orderBy;          //排序 Y
	/**
	 * The Set starts empty rather than null, so a group made by the no-argument constructor can be
	 * iterated at once. Because it is a raw Set, the element type is not checked.
	 */
	private Set viewLeaderUsers = new HashSet(0); //关联

	public AbstractViewLeaderGroup() {
	}

	public AbstractViewLeaderGroup(String groupName, String memo, String orderBy, Set viewLeaderUsers) {
		this.groupName = groupName;
		this.memo = memo;
		this.orderBy = orderBy;
		// The caller's Set reference is stored as given, so a null argument replaces the empty
		// default with null.
		this.viewLeaderUsers = viewLeaderUsers;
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

	public Set getViewLeaderUsers() {
		return viewLeaderUsers;
	}

	public void setViewLeaderUsers(Set viewLeaderUsers) {
		this.viewLeaderUsers = viewLeaderUsers;
	}

}
