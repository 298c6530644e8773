/*
 * Holds one member of a ViewLeaderGroup: its own id, a direct reference to the group object, a
 * user id and a sort key. All have plain accessors, and instances compare by identity.
 */
package com.sylarix.module.person.calendar.po;

import java.io.Serializable;

public abstract class AbstractViewLeaderUser implements Serializable{
	private String leaderId;          //主键 Y
	private ViewLeaderGroup viewLeaderGroup;       //上级审核小组Id Y
	private String userId;       //用户Id Y
	private String orderBy;          //排序 Y

	public AbstractViewLeaderUser() {
	}

	/**
	 * leaderId stays null. Only this side of the link is set, so putting the member into the
	 * group's member set, which ViewLeaderGroup's constructor accepts, is left to the caller.
	 */
	public AbstractViewLeaderUser(ViewLeaderGroup viewLeaderGroup,
			String userId, String orderBy) {
		this.viewLeaderGroup = viewLeaderGroup;
		this.userId = userId;
		this.orderBy = orderBy;
	}

	public String getLeaderId() {
		return leaderId;
	}

	public void setLeaderId(String leaderId) {
		this.leaderId = leaderId;
	}

	public ViewLeaderGroup getViewLeaderGroup() {
		return viewLeaderGroup;
	}

	public void setViewLeaderGroup(ViewLeaderGroup viewLeaderGroup) {
		this.viewLeaderGroup = viewLeaderGroup;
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
