/*
 * Declares no fields or methods. Its constructors forward name, memo and sort key unchanged to
 * AbstractLeaderGroup.
 */
package com.sylarix.module.person.calendar.po;

import java.io.Serializable;

/**
 * 领导分组管理
 *
 */
public class LeaderGroup extends AbstractLeaderGroup implements Serializable {

	public LeaderGroup() {
	}

	public LeaderGroup(String groupName, String memo, String orderBy) {
		super(groupName, memo, orderBy);
	}

}
