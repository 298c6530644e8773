/*
 * Department backup record type that adds no fields or logic of its own. Its three constructors
 * (empty, five-value and eighteen-value) only pass their arguments unchanged to
 * BaseFlowDeptBackup.
 */
package com.sylarix.module.system.ldap.backup.po;

import com.sylarix.module.system.ldap.backup.po.base.BaseFlowDeptBackup;

public class FlowDeptBackup extends BaseFlowDeptBackup {
	/**
	 * The body is empty, so the object starts with whatever BaseFlowDeptBackup's no-argument
	 * constructor sets.
	 */
	public FlowDeptBackup() {
	}

	/** minimal constructor */
	public FlowDeptBackup(java.lang.Long id, java.lang.String deptid,
			java.lang.String deptname, java.lang.Long orderNo,
			java.lang.String fromUnit) {
		super(id, deptid, deptname, orderNo, fromUnit);
	}

	/** full constructor */
	public FlowDeptBackup(java.lang.Long id, java.lang.String deptid,
			java.lang.String deptlevel, java.lang.String deptnumber,
			java.lang.String deptname, java.lang.String deptabbreviation,
			java.lang.String dptmMail, java.lang.String superId,
			java.lang.Long orderNo, java.lang.String dptmManager,
			java.lang.String fromUnit, java.lang.String dptmAdmin,
			java.lang.String note, java.lang.String auther,
			java.lang.String status, java.lang.String time,
			java.lang.String diqvID, java.lang.String diqvName) {
		// Arguments pass through positionally. Because orderNo is the only Long besides id,
		// swapping any two String arguments still compiles but hands values to the wrong base
		// parameters.
		super(id, deptid, deptlevel, deptnumber, deptname, deptabbreviation,
				dptmMail, superId, orderNo, dptmManager, fromUnit, dptmAdmin,
				note, auther, status, time, diqvID, diqvName);
	}
}
