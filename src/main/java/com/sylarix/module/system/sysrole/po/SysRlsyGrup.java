/*
 * Serializable persistent object relating a group to system roles: seven String fields with plain
 * accessors.
 */
package com.sylarix.module.system.sysrole.po;

import java.io.Serializable;

/**
 * 组与系统角色的关系(表 SYS_RLSY_GRUP)：rlsyId 为系统角色ID串(以 |$| 分隔)
 */
public class SysRlsyGrup implements Serializable {

	/**
	 * Fixed serial version, so serialization stays stable.
	 */
	private static final long serialVersionUID = 1L;

	private String id;
	/**
	 * The group is referenced by id string only, unlike SysRlsyUser, which holds the user object
	 * itself.
	 */
	private String grupId;
	/**
	 * Stored as a single string; no splitting or validation happens here.
	 */
	private String rlsyId;
	private String note;
	private String auther;
	private String status;
	private String time;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getGrupId() {
		return grupId;
	}

	public void setGrupId(String grupId) {
		this.grupId = grupId;
	}

	public String getRlsyId() {
		return rlsyId;
	}

	public void setRlsyId(String rlsyId) {
		this.rlsyId = rlsyId;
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
