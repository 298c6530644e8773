/*
 * Declares no fields or methods. The three-string constructor forwards userId, groupId and orderBy
 * unchanged.
 */
package com.sylarix.module.person.calendar.po;

import java.io.Serializable;

public class LeaderUser extends AbstractLeaderUser implements Serializable {

	public LeaderUser() {
	}

	public LeaderUser(String userId, String groupId, String orderBy) {
		super(userId, groupId, orderBy);
	}

}
