/*
 * User backup record type holding no state itself. Its constructors pass either just id and
 * userid, or all fifteen values, straight to BaseFlowUserBackup.
 */
package com.sylarix.module.system.ldap.backup.po;

import com.sylarix.module.system.ldap.backup.po.base.BaseFlowUserBackup;

public class FlowUserBackup extends BaseFlowUserBackup {
	public FlowUserBackup() {
	}

	/** minimal constructor */
	public FlowUserBackup(Long id, String userid) {
		super(id, userid);
	}

	/** full constructor */
	public FlowUserBackup(Long id, String userid, String userCode,
			String username, String userPassword, String userNm,
			String usernamefull, String userOnline, String note, String status,
			String auther, String time, String userStatus, String userSex,
			String userTitle) {
		// Every parameter except id is a String, so argument order is the only thing tying each
		// value to its base parameter.
		super(id, userid, userCode, username, userPassword, userNm,
				usernamefull, userOnline, note, status, auther, time,
				userStatus, userSex, userTitle);
	}
}
