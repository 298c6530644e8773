/*
 * Adds only constructors forwarding to AbstractViewLeaderUser, so each member links to its
 * ViewLeaderGroup by object reference.
 */
package com.sylarix.module.person.calendar.po;

import java.io.Serializable;

/**
 * 上级查看下属日程安排
 */
public class ViewLeaderUser extends AbstractViewLeaderUser implements Serializable {

	public ViewLeaderUser() {
	}

	public ViewLeaderUser(ViewLeaderGroup viewLeaderGroup, String userId, String orderBy) {
		super(viewLeaderGroup, userId, orderBy);
	}

}
