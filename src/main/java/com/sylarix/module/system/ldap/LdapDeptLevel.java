/*
 * Mirrors department-level records into LDAP as deptLevel entries under cn=部门级别 below the base DN,
 * each named by cn equal to the level id. Unlike department entries, the DN is built from the id
 * without a search, with the id escaped by escapeRdnValue. Each method opens the LdapLike
 * connection, closes it on every path and returns false instead of throwing; add and delete return
 * false without connecting when ldap.jicheng is false.
 */
package com.sylarix.module.system.ldap;

import com.sylarix.log.LogHelper;
import com.sylarix.module.system.ldap.backup.po.SysDptmLvelBackup;

import javax.naming.NamingException;
import javax.naming.directory.BasicAttribute;
import javax.naming.directory.BasicAttributes;
import javax.naming.directory.DirContext;
import javax.naming.ldap.Rdn;

public class LdapDeptLevel {
	private static LogHelper log = new LogHelper(LdapDeptLevel.class);
	/**
	 * Connection holder owned by this instance; the base DN is read from the static
	 * LdapLike.ldapBaseDn.
	 */
	LdapLike ldap = new LdapLike();
	DirContext ctx = null;
	
	public boolean addDeptLevel(SysDptmLvelBackup sysDptmLvelBackup) {
		try{
			if (!ldap.jicheng) {
				return false;
			} else {
				ldap.init();
				ctx = ldap.ctx;
				String searchBase = LdapLike.ldapBaseDn;
				BasicAttributes attrs = new BasicAttributes();
				BasicAttribute objclassSet = new BasicAttribute("objectclass");
				objclassSet.add("deptLevel");
				objclassSet.add("top");
				attrs.put(objclassSet);
				
				attrs.put("cn", sysDptmLvelBackup.getDeptlevel());
				// displayName is put without a blank check, while department, superLevelId and
				// orderNo are optional and flags defaults to "1".
				attrs.put("displayName", sysDptmLvelBackup.getDplvName());
				if(sysDptmLvelBackup.getDeptid()!=null&&!sysDptmLvelBackup.getDeptid().equals(""))
					attrs.put("department", sysDptmLvelBackup.getDeptid());
				if(sysDptmLvelBackup.getSuperLevel()!=null&&!sysDptmLvelBackup.getSuperLevel().equals(""))
					attrs.put("superLevelId", sysDptmLvelBackup.getSuperLevel());
				if(sysDptmLvelBackup.getOrderNo()!=null)
					attrs.put("orderNo", String.valueOf(sysDptmLvelBackup.getOrderNo().intValue()));
				attrs.put("flags", sysDptmLvelBackup.getStatus()==null ? "1" : sysDptmLvelBackup.getStatus());
				ctx.createSubcontext("cn=" + escapeRdnValue(sysDptmLvelBackup.getDeptlevel()) + ",cn=部门级别," + searchBase, attrs);
				log.info("添加成功！");
				ldap.close();
				return true;
			}
		} catch (Exception e) {
			log.info("Exception in add():" + e);
			log.info("添加失败！");
			ldap.close();
			return false;
		}
	}

	public boolean delDeptLevel(String deptLevelId) {
		try {
			if(!ldap.jicheng) {
				return false;
			} else {
				ldap.init();
				ctx = ldap.ctx;
				String searchBase = LdapLike.ldapBaseDn;
				// The uppercase CN names the same parent entry as cn in the other methods, since
				// LDAP attribute type names are case-insensitive.
				ctx.destroySubcontext("cn=" + escapeRdnValue(deptLevelId) + ",CN=部门级别," + searchBase);
				log.info("删除" +deptLevelId+ "成功！");
				ldap.close();
				return true;
			}
		} catch (Exception e) {
			log.info("Exception in edit():" + e);
			ldap.close();
			return false;
		}
	}
	
	/**
	 * This method does not check the jicheng flag. Any exception, including a NullPointerException
	 * from a null ctx after a failed init, becomes false and close runs.
	 */
	public boolean modifyDeptLevel(SysDptmLvelBackup sysDptmLvelBackup) {
		try {
			ldap.init();
			ctx = ldap.ctx;
			String searchBase = LdapLike.ldapBaseDn;
			String deptLevelId = sysDptmLvelBackup.getDeptlevel();
			BasicAttributes attrs = new BasicAttributes();									
			attrs.put("displayName", sysDptmLvelBackup.getDplvName());
			if(sysDptmLvelBackup.getDeptid()!=null&&!sysDptmLvelBackup.getDeptid().equals(""))
				attrs.put("department", sysDptmLvelBackup.getDeptid());
			if(sysDptmLvelBackup.getSuperLevel()!=null&&!sysDptmLvelBackup.getSuperLevel().equals(""))
				attrs.put("superLevelId", sysDptmLvelBackup.getSuperLevel());
			if(sysDptmLvelBackup.getOrderNo()!=null)
				attrs.put("orderNo", String.valueOf(sysDptmLvelBackup.getOrderNo().intValue()));
			attrs.put("flags", sysDptmLvelBackup.getStatus()==null ? "1" : sysDptmLvelBackup.getStatus());
			// Only the attributes put above are replaced; the entry's cn and name stay unchanged.
			ctx.modifyAttributes("cn=" + escapeRdnValue(deptLevelId) + ",cn=部门级别," + searchBase, DirContext.REPLACE_ATTRIBUTE, attrs);
			log.info("修改成功！");
			ldap.close();
			return true;
		} catch (Exception e) {
			log.info("Exception in edit():" + e);
			ldap.close();
			return false;
		}
	}

	/**
	 * Escapes the special characters of an RDN attribute value.
	 */
	private static String escapeRdnValue(String value) {
		// Rdn.escapeValue backslash-escapes DN specials such as comma, plus and quotes, so L1,x
		// becomes L1\,x; null stays null and is concatenated as the text null.
		return value == null ? null : Rdn.escapeValue(value);
	}
}
