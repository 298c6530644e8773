/*
 * Saves a log object through the HDAO bean, which is looked up from Spring on each call.
 */
package com.sylarix.module.system.ldap.log;

import com.sylarix.dao.IHDAO;
import com.sylarix.module.system.ldap.po.LdapLog;
import com.sylarix.util.exception.DAOException;
import com.sylarix.util.springhelper.SpringBeanUtil;

/**
 * 数据存储层
 */
public class LdapLogDAOImpl implements ILdapLogDAO {

	/**
	 * 保存日志到日志数据库
	 */
	@Override
	public String saveLdapLog(Object pojo) throws DAOException {
		// 1.获取HDAO工具
		IHDAO dao = (IHDAO) SpringBeanUtil.getBean("HDAO");
		// The cast fails with ClassCastException for anything other than LdapLog. The save result
		// is cast to String for the caller.
		return (String) dao.save((LdapLog) pojo);
	}

}
