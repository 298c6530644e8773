/*
 * Role backup record type with no fields of its own. It forwards a four-value and an eleven-value
 * constructor to BaseFlowRoleBackup and declares Serializable directly.
 */
package com.sylarix.module.system.ldap.backup.po;

import com.sylarix.module.system.ldap.backup.po.base.BaseFlowRoleBackup;

import java.io.Serializable;

public class FlowRoleBackup extends BaseFlowRoleBackup implements Serializable {

	public FlowRoleBackup() {
	}

	/** minimal constructor */
	public FlowRoleBackup(java.lang.Long id, java.lang.String roleid,
			java.lang.String dplvId, java.lang.String rolename) {
		super(id, roleid, dplvId, rolename);
	}

	/** full constructor */
	public FlowRoleBackup(java.lang.Long id, java.lang.String roleid,
			java.lang.String dplvId, java.lang.String deptid,
			java.lang.String rolename, java.lang.Long orderNo,
			java.lang.String isvisible, java.lang.String note,
			java.lang.String auther, java.lang.String status,
			java.lang.String time) {
		// The minimal form leaves out deptid, orderNo, isvisible, note, auther, status and time;
		// here every value is passed positionally in the base constructor's order.
		super(id, roleid, dplvId, deptid, rolename, orderNo, isvisible, note,
				auther, status, time);
	}

}
