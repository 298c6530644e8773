/*
 * Opens an authenticated LDAP directory context from settings read through PorpOperate and lends
 * it to LdapRole, LdapUser and LdapUserDept. Those classes read jicheng to decide whether to sync,
 * call init() to bind, use ctx, then call close(). A bind failure is only logged, so callers see
 * it as a null or stale ctx.
 */
package com.sylarix.module.system.ldap;

import com.sylarix.dao.PorpOperate;
import com.sylarix.log.LogHelper;

import java.util.Hashtable;
import java.util.Map;

import javax.naming.AuthenticationException;
import javax.naming.Context;
import javax.naming.NamingException;
import javax.naming.directory.DirContext;
import javax.naming.directory.InitialDirContext;

public class LdapLike {
	private static LogHelper log = new LogHelper(LdapLike.class);
	static Map prop = new PorpOperate().getProp();
	/**
	 * Read once, when the class loads, from the static prop map; the constructor's reload of prop
	 * does not refresh it.
	 */
	public static String ldapBaseDn = (String) LdapLike.prop.get("LDAP_BASEDN");//(root)
	boolean jicheng = false;
	DirContext ctx = null;

	/**
	 * Any value other than exactly "false" turns integration on; a missing LDAP_JICHENG key throws
	 * NullPointerException here.
	 */
	public LdapLike() {
		prop = new PorpOperate().getProp();
		if (((String) prop.get("LDAP_JICHENG")).equals("false")) {
			jicheng = false;
		} else {
			jicheng = true;
		}//end if
	}//end //constructor

	public void init() {
		String account = (String) prop.get("LDAP_USERNAME");
		String password = (String) prop.get("LDAP_PASSWORD");
		String root = (String) prop.get("LDAP_BASEDN");
		String fangshi = (String) prop.get("LDAP_LJFS");
		String ip = (String) prop.get("LDAP_SYSTEMIP");
		Hashtable env = new Hashtable();
		env.put(Context.INITIAL_CONTEXT_FACTORY,
				"com.sun.jndi.ldap.LdapCtxFactory"); // LDAP工厂类
		env.put(Context.PROVIDER_URL, "ldap://" + ip + "/"); // 默认端口
		env.put(Context.SECURITY_AUTHENTICATION, fangshi); // 认证方式
		// The principal is the configured account joined to the base DN, e.g. "cn=admin" and
		// "dc=x" give "cn=admin,dc=x".
		env.put(Context.SECURITY_PRINCIPAL, account + "," + root); // 登陆|指定用户
		env.put(Context.SECURITY_CREDENTIALS, password); // 密码
		try {
			// On either failure branch below, ctx keeps its previous value, which is null for a
			// new instance.
			ctx = new InitialDirContext(env); // 初始化上下文
			log.info("认证成功");
		} catch (javax.naming.AuthenticationException e) { // 验证失败
			log.info("认证失败");
		} catch (Exception e) {
			log.info("认证出错：" + e);
		}
	}

	/**
	 * Does not set ctx back to null, so a later failed init() leaves the closed context in place.
	 */
	public void close() {
		if (ctx != null) {
			try {
				ctx.close();
				log.info("LDAP已关闭");
			} catch (NamingException e) {
				log.info("NamingException in close():" + e);
			}
		}
	}

}//end class
