/*
 * Adds a department level id to FlowDept; getDept fills it from DEPTLEVEL, while saveDept derives
 * its own.
 */
package com.sylarix.common.data.ext;

import com.sylarix.module.system.deptuser.po.FlowDept;

public class FlowDeptExt extends FlowDept {

	private static final long serialVersionUID = 1L;
	private String deptLevelId;//部门级别id

	public String getDeptLevelId() {
		return deptLevelId;
	}

	public void setDeptLevelId(String deptLevelId) {
		this.deptLevelId = deptLevelId;
	}
}
