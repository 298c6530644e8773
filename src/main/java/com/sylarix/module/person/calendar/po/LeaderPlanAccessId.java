/*
 * Adds only constructors and inherits the parent's value-based equals and hashCode over
 * managerUser and leaderId.
 */
package com.sylarix.module.person.calendar.po;

import java.io.Serializable;

public class LeaderPlanAccessId extends AbstractLeaderPlanAccessId
		implements Serializable {

	public LeaderPlanAccessId() {
	}

	public LeaderPlanAccessId(String managerUser, String leaderId) {
		super(managerUser, leaderId);
	}

}
