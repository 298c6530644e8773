/*
 * Plain persistent bean with two string properties and no logic; both start null and the setters
 * accept any value.
 */
package com.sylarix.module.system.deptuser.po;

import java.io.Serializable;

/**
 * 用户的扩展信息(表 USEREXTINFO)：userextId 为用户ID，sinoqId 为用户在即时通讯平台上的ID
 */
public class Userextinfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String userextId;
	private String sinoqId;

	public String getUserextId() {
		return userextId;
	}

	public void setUserextId(String userextId) {
		this.userextId = userextId;
	}

	public String getSinoqId() {
		return sinoqId;
	}

	public void setSinoqId(String sinoqId) {
		this.sinoqId = sinoqId;
	}

}
