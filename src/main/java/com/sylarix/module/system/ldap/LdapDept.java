/*
 * Mirrors department records into an LDAP directory as organizationalUnit entries: addDept creates
 * one under its parent department, delDept removes one, and modify replaces its attributes. Each
 * call initialises the LdapLike connection, keeps its context in ctx, and closes the connection on
 * success or failure, reporting the outcome as a boolean instead of throwing. Entries are found by
 * a subtree search on ou equal to the department id, with filter values escaped by escapeFilter.
 * addDept and delDept return false without connecting when ldap.jicheng is false; modify does not
 * check it.
 */
package com.sylarix.module.system.ldap;

import com.sylarix.log.LogHelper;
import com.sylarix.module.system.common.GlobalNames;
import com.sylarix.module.system.ldap.backup.po.FlowDeptBackup;

import javax.naming.NamingEnumeration;
import javax.naming.directory.BasicAttribute;
import javax.naming.directory.BasicAttributes;
import javax.naming.directory.DirContext;
import javax.naming.directory.SearchControls;
import javax.naming.directory.SearchResult;
import javax.naming.ldap.Rdn;

public class LdapDept {
	
	private static LogHelper log = new LogHelper(LdapDept.class);
	/**
	 * Each instance owns its own LdapLike, whose connection is opened and closed within every
	 * call.
	 */
	LdapLike ldap = new LdapLike();
	/**
	 * Overwritten with ldap.ctx at the start of every call.
	 */
	DirContext ctx = null;

	public boolean addDept(FlowDeptBackup flowDept) {
		
		try {
			if(!ldap.jicheng) {
				return false;
			}
			ldap.init();
			ctx = ldap.ctx;
			String searchBase = ldap.ldapBaseDn;
			// The default parent, ou=部门 directly under the base, is used when the super id equals
			// GlobalNames.SUPER_ID or when no parent entry is found; a null super id throws below
			// and the method returns false.
			String supername = "ou=部门";
			if(!flowDept.getSuperId().equals(GlobalNames.SUPER_ID)){
				SearchControls searchCtls = new SearchControls();
				searchCtls.setSearchScope(SearchControls.SUBTREE_SCOPE);
				log.info("父部门ID===="+flowDept.getSuperId());
				String searchFilter = "(&(objectClass=organizationalUnit)(OU="+escapeFilter(flowDept.getSuperId())+"))";
				String[] returnedAtts = { };
				searchCtls.setReturningAttributes(returnedAtts);
				NamingEnumeration answer = ctx.search(searchBase, searchFilter, searchCtls);
				SearchResult sr = null;
				// If several entries match, the last one wins; its name is relative to the search
				// base, which is appended again when the DN is built.
				while(answer.hasMoreElements()){
					sr = (SearchResult)answer.next();
					supername = sr.getName();
				}
			}
			BasicAttributes attrs = new BasicAttributes();
			BasicAttribute objclassSet = new BasicAttribute("objectclass");
			objclassSet.add("organizationalUnit");
			objclassSet.add("top");
			attrs.put(objclassSet);
			
			// ou is the trimmed department id; the optional attributes below are added only when
			// non-null and non-empty, and flags defaults to "1".
			attrs.put("ou",flowDept.getDeptid().trim());
			
			if(flowDept.getDeptname()!=null&&!flowDept.getDeptname().equals(""))
				attrs.put("displayName", flowDept.getDeptname());
			if(flowDept.getDeptnumber()!=null&&!flowDept.getDeptnumber().equals(""))
				attrs.put("gpLink", flowDept.getDeptnumber());
			if(flowDept.getDeptlevel()!=null&&!flowDept.getDeptlevel().equals(""))
				attrs.put("businessCategory", flowDept.getDeptlevel());
			attrs.put("flags", flowDept.getStatus()==null ? "1" : flowDept.getStatus());
			if(flowDept.getFromUnit()!=null&&!flowDept.getFromUnit().equals(""))
				attrs.put("fromUnit", flowDept.getFromUnit());
			if(flowDept.getSuperId()!=null&&!flowDept.getSuperId().equals(""))
				attrs.put("superDeptId", flowDept.getSuperId());
			if(flowDept.getDptmAdmin()!=null&&!flowDept.getDptmAdmin().equals(""))
				attrs.put("manageId", flowDept.getDptmAdmin());
			if(flowDept.getOrderNo()!=null)
      	attrs.put("orderNo",String.valueOf(flowDept.getOrderNo().longValue()));
			if(flowDept.getDiqvID()!=null&&!flowDept.getDiqvID().equals(""))
      	attrs.put("diqvId",flowDept.getDiqvID());
			if(flowDept.getDiqvName()!=null&&!flowDept.getDiqvName().equals(""))
      	attrs.put("diqvName",flowDept.getDiqvName());

			log.info("orderNo========="+(flowDept.getOrderNo()==null ? null : flowDept.getOrderNo().longValue()));
			// Example: deptid " D01 " with the root super id gives ou=D01,ou=部门 followed by the
			// base DN; the id is RDN-escaped in the DN only.
			ctx.createSubcontext("ou="+Rdn.escapeValue(flowDept.getDeptid().trim())+","+supername+","+searchBase, attrs);
			log.info("添加成功！");
			ldap.close();
		} catch (Exception e) {
			log.info("Exception in add():" + e);
			log.info("添加失败！");
			ldap.close();
			return false;
		}
		return true;
	}

	public boolean delDept(String deptid) {
		try {
			if(ldap.jicheng) {
			ldap.init();
			ctx = ldap.ctx;
			SearchControls searchCtls = new SearchControls();
			searchCtls.setSearchScope(SearchControls.SUBTREE_SCOPE);
			String searchFilter = "(&(objectClass=organizationalUnit)(ou="+escapeFilter(deptid)+"))";
			String searchBase = ldap.ldapBaseDn;
			String[] returnedAtts = { };
			searchCtls.setReturningAttributes(returnedAtts);
			NamingEnumeration answer = ctx.search(searchBase, searchFilter, searchCtls);
			SearchResult sr = null;
			// The last matching entry is deleted; with no match sr stays null, and the
			// NullPointerException is caught and returns false.
			while(answer.hasMoreElements()){
				sr = (SearchResult)answer.next();
			}
			ctx.destroySubcontext(sr.getName() + "," + searchBase);
			log.info("删除" +deptid+ "成功！");	
			ldap.close();
			} else {
				return false;
			}
		} catch (Exception e) {
			log.info("Exception in edit():" + e);
			ldap.close();
			return false;
		}
		return true;
	}
	
	public boolean modify(FlowDeptBackup flowDept) {
		try {
			ldap.init();
			ctx = ldap.ctx;
			String account = flowDept.getDeptid();
			SearchControls searchCtls = new SearchControls();
			searchCtls.setSearchScope(SearchControls.SUBTREE_SCOPE);
			String searchFilter = "(&(objectClass=organizationalUnit)(ou="+escapeFilter(account)+"))";
			String searchBase = ldap.ldapBaseDn;
			String[] returnedAtts = { };
			searchCtls.setReturningAttributes(returnedAtts);
			NamingEnumeration answer = ctx.search(searchBase, searchFilter, searchCtls);
			SearchResult sr = null;
			// With no matching entry sr stays null, and the update below fails into the false
			// branch.
			while(answer.hasMoreElements()){
				sr = (SearchResult)answer.next();
			}
			BasicAttributes attrs = new BasicAttributes();		
			
			if(flowDept.getDeptname()!=null&&!flowDept.getDeptname().equals(""))
				attrs.put("displayName", flowDept.getDeptname());
			if(flowDept.getDeptnumber()!=null&&!flowDept.getDeptnumber().equals(""))
				attrs.put("gpLink", flowDept.getDeptnumber());
			if(flowDept.getDeptlevel()!=null&&!flowDept.getDeptlevel().equals(""))
				attrs.put("businessCategory", flowDept.getDeptlevel());
			attrs.put("flags", flowDept.getStatus()==null ? "1" : flowDept.getStatus());
			if(flowDept.getFromUnit()!=null&&!flowDept.getFromUnit().equals(""))
				attrs.put("fromUnit", flowDept.getFromUnit());
			if(flowDept.getSuperId()!=null&&!flowDept.getSuperId().equals(""))
				attrs.put("superDeptId", flowDept.getSuperId());
			if(flowDept.getDptmAdmin()!=null&&!flowDept.getDptmAdmin().equals(""))
				attrs.put("manageId", flowDept.getDptmAdmin());
			if(flowDept.getOrderNo()!=null)
      	attrs.put("orderNo",String.valueOf(flowDept.getOrderNo().longValue()));
			if(flowDept.getDiqvID()!=null&&!flowDept.getDiqvID().equals(""))
      	attrs.put("diqvId",flowDept.getDiqvID());
			if(flowDept.getDiqvName()!=null&&!flowDept.getDiqvName().equals(""))
      	attrs.put("diqvName",flowDept.getDiqvName());
			
			// REPLACE_ATTRIBUTE replaces only the attributes put above; blank optional fields are
			// skipped, so their current values stay as they are rather than being cleared.
			ctx.modifyAttributes(sr.getName() + "," + searchBase, DirContext.REPLACE_ATTRIBUTE, attrs);
			log.info("修改成功！");
			ldap.close();
		} catch (Exception e) {
			log.info("Exception in edit():" + e);
			ldap.close();
			return false;
		}
		return true;
	}

	/**
	 * Escapes the special characters of an LDAP search filter value.
	 */
	private static String escapeFilter(String value) {
		// A null value returns null, which string concatenation turns into the text null inside
		// the filter.
		if (value == null) {
			return null;
		}
		StringBuilder sb = new StringBuilder();
		for (char c : value.toCharArray()) {
			// Each filter metacharacter becomes a backslash and two hex digits, so a*(b) becomes
			// a\2a\28b\29; other characters pass through.
			switch (c) {
			case '\\': sb.append("\\5c"); break;
			case '*': sb.append("\\2a"); break;
			case '(': sb.append("\\28"); break;
			case ')': sb.append("\\29"); break;
			case '\0': sb.append("\\00"); break;
			default: sb.append(c);
			}
		}
		return sb.toString();
	}
	
}
