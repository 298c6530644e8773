/*
 * Department-level backup record type with no fields of its own. Its constructors forward to
 * BaseSysDptmLvelBackup, which stores the values.
 */
package com.sylarix.module.system.ldap.backup.po;

import com.sylarix.module.system.ldap.backup.po.base.BaseSysDptmLvelBackup;

public class SysDptmLvelBackup extends BaseSysDptmLvelBackup {
	public SysDptmLvelBackup() {
	}

	/** minimal constructor */
	public SysDptmLvelBackup(Long id, String deptlevel, String dplvName) {
		super(id, deptlevel, dplvName);
	}

	/** full constructor */
	public SysDptmLvelBackup(Long id, String deptlevel, String dplvName,
			String deptid, String superLevel, Integer orderNo,
			String isvisible, String note, String auther, String status,
			String time) {
		// orderNo is an Integer here, matching the base field, unlike the Long used by the other
		// backup types.
		super(id, deptlevel, dplvName, deptid, superLevel, orderNo, isvisible,
				note, auther, status, time);
	}
}
