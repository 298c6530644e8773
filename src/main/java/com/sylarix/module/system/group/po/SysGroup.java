/*
 * Persistent group entity whose mapped fields come from its base class. It adds a groupAdmin
 * value, which neither constructor sets.
 */
package com.sylarix.module.system.group.po;

import com.sylarix.module.system.group.po.base.BaseSysGroup;

public class SysGroup extends BaseSysGroup {
	private static final long serialVersionUID = 1L;
	private String groupAdmin="";
	
	public String getGroupAdmin() {
		return groupAdmin;
	}
	public void setGroupAdmin(String groupAdmin) {
		this.groupAdmin = groupAdmin;
	}


	public SysGroup() {
	}

	public SysGroup(String grupId) {
		super(grupId);
	}
}
