package com.sylarix.module.jabber.jabber;

/**
 * Jabber 标识：user@domain/resource，用户与资源部分可以没有。
 */
public class JabberID {

	private String user;
	private String domain;
	private String resource;

	public JabberID(String jid) {
		int at = jid.indexOf('@');
		int slash = jid.indexOf('/', at + 1);
		user = at == -1 ? null : jid.substring(0, at);
		domain = slash == -1 ? jid.substring(at + 1) : jid.substring(at + 1, slash);
		resource = slash == -1 ? null : jid.substring(slash + 1);
	}

	public JabberID(String user, String domain, String resource) {
		this.user = user;
		this.domain = domain;
		this.resource = resource;
	}

	public String getUser() {
		return user;
	}

	public String getDomain() {
		return domain;
	}

	public String getResource() {
		return resource;
	}

	/** user@domain */
	public String toBareString() {
		return user == null ? domain : user + "@" + domain;
	}

	public String toString() {
		return resource == null ? toBareString() : toBareString() + "/" + resource;
	}
}
