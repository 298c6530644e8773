/*
 * Abstract serializable holder for four String log fields. It has only the implicit constructor,
 * so every field starts null.
 */
package com.sylarix.module.system.ldap.po.base;

import java.io.Serializable;

/**
 * LDAP 变更通知日志(表 LDAP_LOG)的字段：userUrl 为被通知的地址，fleck 为 "1"(有应答)或 "0"
 */
public abstract class BaseLdapLog implements Serializable {

	/**
	 * Fixed serial version, so serialization of subclasses stays stable.
	 */
	private static final long serialVersionUID = 1L;

	private String id;
	/**
	 * Held as a plain String; nothing here parses or checks it as a URL.
	 */
	private String userUrl;
	private String fleck;
	private String time;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getUserUrl() {
		return userUrl;
	}

	public void setUserUrl(String userUrl) {
		this.userUrl = userUrl;
	}

	public String getFleck() {
		return fleck;
	}

	public void setFleck(String fleck) {
		this.fleck = fleck;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

}
