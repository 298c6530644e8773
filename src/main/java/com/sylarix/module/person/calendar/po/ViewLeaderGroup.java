/*
 * Declares no fields or methods of its own. Both constructors forward to AbstractViewLeaderGroup,
 * the second passing the member set as given.
 */
package com.sylarix.module.person.calendar.po;

import java.io.Serializable;
import java.util.Set;

/**
 * 上级查看员工小组管理
 *
 */
public class ViewLeaderGroup extends AbstractViewLeaderGroup implements Serializable {

	public ViewLeaderGroup() {
	}

	public ViewLeaderGroup(String groupName, String memo, String orderBy, Set viewLeaderUsers) {
		super(groupName, memo, orderBy, viewLeaderUsers);
	}

}
