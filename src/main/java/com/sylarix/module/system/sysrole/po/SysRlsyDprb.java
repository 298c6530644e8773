/*
 * Serializable persistent object relating a department and role pair to system roles, with nine
 * String fields and no logic.
 */
package com.sylarix.module.system.sysrole.po;

import java.io.Serializable;

/**
 * 部门/业务角色与系统角色的关系(表 SYS_RLSY_DPRB)：rlsyId 为系统角色ID串(以 |$| 分隔)，
 * flag 为 "1" 时只对本部门，为 "0" 时也传给下属部门
 */
public class SysRlsyDprb implements Serializable {

	/**
	 * Fixed serial version, so serialized copies stay readable after a recompile.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * The key property is rsdrId; there is no getId() in this class.
	 */
	private String rsdrId;
	/**
	 * Kept as one string; this class does not split or validate the ids inside it.
	 */
	private String rlsyId;
	private String deptid;
	private String roleid;
	/**
	 * A String, not a boolean. Any value is accepted, and nothing here checks that it is "0" or
	 * "1".
	 */
	private String flag;
	private String note;
	private String auther;
	private String status;
	private String time;

	public String getRsdrId() {
		return rsdrId;
	}

	public void setRsdrId(String rsdrId) {
		this.rsdrId = rsdrId;
	}

	public String getRlsyId() {
		return rlsyId;
	}

	public void setRlsyId(String rlsyId) {
		this.rlsyId = rlsyId;
	}

	public String getDeptid() {
		return deptid;
	}

	public void setDeptid(String deptid) {
		this.deptid = deptid;
	}

	public String getRoleid() {
		return roleid;
	}

	public void setRoleid(String roleid) {
		this.roleid = roleid;
	}

	public String getFlag() {
		return flag;
	}

	public void setFlag(String flag) {
		this.flag = flag;
	}

	public String getNote() {
		return note;
	}

	public void setNote(String note) {
		this.note = note;
	}

	public String getAuther() {
		return auther;
	}

	public void setAuther(String auther) {
		this.auther = auther;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

}
