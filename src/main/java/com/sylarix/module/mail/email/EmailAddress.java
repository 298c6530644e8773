/*
 * Holds one mail address as a user id, a domain, an optional password and the domain's resolved
 * host. The two-part constructor and setDomainAddress resolve the domain through DNS, while the
 * parsing constructor does not, so there inetAddress stays null. getAddress gives the
 * angle-bracket form used in SMTP commands and getSimpleAddress gives the bare form used in
 * headers. Equality ignores the password and the resolved host.
 */
package com.sylarix.module.mail.email;

import java.net.InetAddress;
import java.net.UnknownHostException;

public class EmailAddress
{
	private InetAddress	inetAddress	= null;

	private String	domainAddress	= "";

	private String	userId	= "";

	private String	password	= "";

	/**
	 * Fields are set before the lookup, so an unknown domain throws UnknownHostException from the
	 * constructor.
	 */
	public EmailAddress(String userID, String address)
	    throws NullPointerException, UnknownHostException {
		if (userID == null || address == null) {
			throw (new NullPointerException("EmailAddress"));
		}
		userId = userID;
		domainAddress = address;
		System.out.print("\n====\ncreate an email address: "+userID+"@"+address+"\n===\n");
		inetAddress = InetAddress.getByName(address);
	}

	/**
	 * Parses an address of the form "user@domain" or "user:password@domain".
	 */
	public EmailAddress(String fullEmailAddress) {
		if (fullEmailAddress == null) {
			throw (new NullPointerException("EmailAddress"));
		}

		// With a colon, "bob:pw@host" gives p1=3 and p2=6, so the password is "pw", the user is
		// "bob" and the domain is "host". Without a colon, "bob@host" sets p1 to p2=3, which gives
		// user "bob" and an empty password.
		int p1 = fullEmailAddress.indexOf(":");
		int p2 = fullEmailAddress.indexOf('@');
		if (p1 != -1) {
			password = fullEmailAddress.substring(p1 + 1, p2);
		} else {
			password = "";
			p1 = p2;
		}
		userId = fullEmailAddress.substring(0, p1);
		domainAddress = fullEmailAddress.substring(p2+1,fullEmailAddress.length());
		System.out.print("\n====\ncreate an email address: "+fullEmailAddress+"\n===\n");		
	}

	public String getAddress() {
		String str = "<" + userId + "@" + domainAddress + ">";
		return str;
	}

	public String getSimpleAddress() {
		String str = userId + "@" + domainAddress;
		return str;
	}

	public String getDomainAddress() {
		return domainAddress;
	}

	public InetAddress getInetAddress() {
		return inetAddress;
	}

	/**
	 * A null argument is ignored; otherwise the domain is replaced and resolved again, so a failed
	 * lookup throws after domainAddress has already changed.
	 */
	public void setDomainAddress(String address) throws UnknownHostException {
		if (address != null) {
			domainAddress = address;
			inetAddress = InetAddress.getByName(address);
		}
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String name) {
		userId = name;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String s) {
		password = s;
	}

	/**
	 * The user id is compared case-insensitively and the domain exactly, so "Bob@host" equals
	 * "bob@host" but not "bob@HOST".
	 */
	public boolean equals(Object emailAddress) {
		if (emailAddress == null || !(emailAddress instanceof EmailAddress)) {
			return false;
		}
		EmailAddress addr = (EmailAddress) emailAddress;
		if (addr.userId.equalsIgnoreCase(userId)
		    && addr.domainAddress.equals(domainAddress)) {
			return true;
		} else {
			return false;
		}
	}
}
