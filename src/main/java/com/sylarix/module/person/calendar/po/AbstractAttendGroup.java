/*
 * Stores a group's id, name, memo, sort key, creator id and a raw Set of members behind plain
 * getters and setters, with no checks and no equality override. AbstractAttendUser points to an
 * AttendGroup object, but nothing here adds that member to this set or keeps the two sides in
 * step.
 */
package com.sylarix.module.person.calendar.po;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

public abstract class AbstractAttendGroup implements Serializable{
	private String groupId;          //主键 Y
	private String groupName;        //考勤小组名称 Y
	private String memo;             //描述 Y
	private String orderBy;          //排序 Y
	private String creUserId;        //创建人 N
	/**
	 * Starts as an empty HashSet, so a group built with the no-argument or creator-only
	 * constructor returns a non-null set. The five-argument constructor and the setter replace it
	 * with whatever Set is given, null included. The getter hands out that same set, so callers
	 * change the group's members in place.
	 */
	private Set attendUsers = new HashSet(0); //关联

	public AbstractAttendGroup() {
	}

	public AbstractAttendGroup(String creUserId) {
		this.creUserId = creUserId;
	}

	/**
	 * groupId is not a parameter and stays null until setGroupId is called.
	 */
	public AbstractAttendGroup(String groupName, String memo, String orderBy, String creUserId, Set attendUsers) {
		this.groupName = groupName;
		this.memo = memo;
		this.orderBy = orderBy;
		this.creUserId = creUserId;
		this.attendUsers = attendUsers;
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

	public String getCreUserId() {
		return creUserId;
	}

	public void setCreUserId(String creUserId) {
		this.creUserId = creUserId;
	}

	public Set getAttendUsers() {
		return attendUsers;
	}

	public void setAttendUsers(Set attendUsers) {
		this.attendUsers = attendUsers;
	}

}
