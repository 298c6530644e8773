/*
 * Concrete member type whose constructors forward unchanged to AbstractAttendUser. It declares no
 * state of its own.
 */
package com.sylarix.module.person.calendar.po;

import java.io.Serializable;

public class AttendUser extends AbstractAttendUser implements Serializable {

	public AttendUser() {
	}

	public AttendUser(AttendGroup attendGroup, String userId, String orderBy) {
		super(attendGroup, userId, orderBy);
	}

}
