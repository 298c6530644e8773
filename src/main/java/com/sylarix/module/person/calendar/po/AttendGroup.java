/*
 * Concrete group type that adds only constructors forwarding to AbstractAttendGroup, so all state
 * and accessors come from there.
 */
package com.sylarix.module.person.calendar.po;

import java.io.Serializable;
import java.util.Set;

/**
 * 考勤小组管理
 *
 */
public class AttendGroup extends AbstractAttendGroup implements Serializable {

	public AttendGroup() {
	}

	public AttendGroup(String creUserId) {
		super(creUserId);
	}

	/**
	 * The given set replaces the parent's empty default, even when it is null.
	 */
	public AttendGroup(String groupName, String memo, String orderBy, String creUserId,
			Set attendUsers) {
		super(groupName, memo, orderBy, creUserId, attendUsers);
	}

}
