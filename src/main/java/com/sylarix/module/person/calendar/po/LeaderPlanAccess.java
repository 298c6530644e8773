/*
 * Adds only constructors, so it keeps the parent's identity equality and leaves id null until
 * setId is called.
 */
package com.sylarix.module.person.calendar.po;

import java.io.Serializable;

/**
 * 领导查看员工计划设置
 *
 */
public class LeaderPlanAccess extends AbstractLeaderPlanAccess implements Serializable {

	public LeaderPlanAccess() {
	}

	public LeaderPlanAccess(String managerUser, String leaderId) {
		super(managerUser, leaderId);
	}

}
