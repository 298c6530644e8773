/*
 * Holds one group member: its own id, a direct reference to the owning AttendGroup object rather
 * than a group id string, a user id and a sort key. All are exposed through plain accessors, and
 * instances compare by identity.
 */
package com.sylarix.module.person.calendar.po;

import java.io.Serializable;

public abstract class AbstractAttendUser implements Serializable {

	private String leaderId; // 主键 Y
	private AttendGroup attendGroup; // 考勤小组Id Y
	private String userId; // 用户Id Y
	private String orderBy; // 排序 Y

	public AbstractAttendUser() {
	}

	/**
	 * leaderId stays null here. Only this side of the link is set, so adding the member to the
	 * group's attendUsers set is up to the caller.
	 */
	public AbstractAttendUser(AttendGroup attendGroup, String userId, String orderBy) {
		this.attendGroup = attendGroup;
		this.userId = userId;
		this.orderBy = orderBy;
	}

	public String getLeaderId() {
		return leaderId;
	}

	public void setLeaderId(String leaderId) {
		this.leaderId = leaderId;
	}

	public AttendGroup getAttendGroup() {
		return attendGroup;
	}

	public void setAttendGroup(AttendGroup attendGroup) {
		this.attendGroup = attendGroup;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getOrderBy() {
		return orderBy;
	}

	public void setOrderBy(String orderBy) {
		this.orderBy = orderBy;
	}

}
