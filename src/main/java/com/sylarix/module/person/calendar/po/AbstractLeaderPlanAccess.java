/*
 * Stores a managerUser and leaderId pair beside a separate id, with plain accessors only. Without
 * an equals override, two instances holding the same pair are still unequal.
 * AbstractLeaderPlanAccessId holds the same pair as a value type.
 */
package com.sylarix.module.person.calendar.po;

import java.io.Serializable;

public abstract class AbstractLeaderPlanAccess implements Serializable {

	private String id;          //主键 Y
	private String managerUser;//管理员 Y
	private String leaderId; //分组  Y

	public AbstractLeaderPlanAccess() {
	}

	/**
	 * id is not set here and stays null until setId is called.
	 */
	public AbstractLeaderPlanAccess(String managerUser, String leaderId) {
		this.managerUser = managerUser;
		this.leaderId = leaderId;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getManagerUser() {
		return managerUser;
	}

	public void setManagerUser(String managerUser) {
		this.managerUser = managerUser;
	}

	public String getLeaderId() {
		return leaderId;
	}

	public void setLeaderId(String leaderId) {
		this.leaderId = leaderId;
	}

}
