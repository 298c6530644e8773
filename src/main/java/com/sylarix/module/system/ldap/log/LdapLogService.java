/*
 * Builds an LdapLog from a URL and a flag, stamps it with the current time, and saves it through
 * LdapLogDAOImpl, returning the saved id.
 */
package com.sylarix.module.system.ldap.log;

import com.sylarix.log.LogHelper;
import com.sylarix.module.system.ldap.po.LdapLog;

import java.util.Date;

/**
 * 服务层，连接前台和数据库层
 */
public class LdapLogService {
	private LogHelper lognew = new LogHelper(LdapLogService.class);

	/**
	 * 保存ldap连接的client日志
	 */
	public String saveLdapLog(String url, boolean fleck) {
		// Stays empty when saving fails, since any exception is caught and logged.
		String id="";
		ILdapLogDAO dao = new LdapLogDAOImpl();
		LdapLog log = new LdapLog();
		try{
			// Stored as Date.toString() text in the default time zone.
			log.setTime(new Date().toString());
			log.setUserUrl(url);// 设置url
			// true becomes "1" and false becomes "0".
			if (fleck)
				log.setFleck("1");
			else
				log.setFleck("0");
		    id = dao.saveLdapLog(log);
		}catch(Exception e){
			lognew.error(null, e);
		}


		return id;
	}


}
