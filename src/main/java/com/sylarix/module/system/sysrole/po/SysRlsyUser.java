/*
 * Serializable persistent object relating a user to system roles, with accessors only.
 */
package com.sylarix.module.system.sysrole.po;

import com.sylarix.module.system.deptuser.po.FlowUser;
import java.io.Serializable;

/**
 * 用户与系统角色的关系(表 SYS_RLSY_USER)：rlsyId 为系统角色ID串(以 |$| 分隔)
 */
public class SysRlsyUser implements Serializable {

	/**
	 * Fixed serial version, so serialized copies stay compatible after a recompile.
	 */
	private static final long serialVersionUID = 1L;

	private String id;
	/**
	 * Holds a FlowUser object rather than an id string. It starts null, so callers must check it
	 * before dereferencing.
	 */
	private FlowUser flowUser;
	/**
	 * Kept as one string; it is not split or validated here.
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

	public FlowUser getFlowUser() {
		return flowUser;
	}

	public void setFlowUser(FlowUser flowUser) {
		this.flowUser = flowUser;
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
