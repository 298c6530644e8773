/*
 * Backup record type, carrying deptid and userid among its values, with no state of its own. It
 * forwards four or twelve constructor values to BaseSUserDprbBackup and declares Serializable.
 */
package com.sylarix.module.system.ldap.backup.po;

import com.sylarix.module.system.ldap.backup.po.base.BaseSUserDprbBackup;

import java.io.Serializable;

public class SUserDprbBackup extends BaseSUserDprbBackup implements Serializable {

	public SUserDprbBackup() {
	}

	/** minimal constructor */
	public SUserDprbBackup(Long pid, String id, String deptid, String userid) {
		// Here pid is the Long and id is a String, the reverse of the other backup types, where id
		// is the Long.
		super(pid, id, deptid, userid);
	}

	/** full constructor */
	public SUserDprbBackup(Long pid, String id, String deptid, String userid,
			String roleid, String userCode, String usdrName, Long orderNo,
			String note, String auther, String status, String time) {
		super(pid, id, deptid, userid, roleid, userCode, usdrName, orderNo,
				note, auther, status, time);
	}

}
