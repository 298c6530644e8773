/*
 * Extends FlowUser with the id of the user's department, held as a string with plain accessors.
 */
package com.sylarix.common.data.ext;

import com.sylarix.module.system.deptuser.po.FlowUser;

public class FlowUserExt extends FlowUser {

	private static final long serialVersionUID = 1L;
	private String deptId;//用户所在部门id

	public String getDeptId() {
		return deptId;
	}

	public void setDeptId(String deptId) {
		this.deptId = deptId;
	}
}
