/*
 * Keeps user–department–role link records in the directory as userDeptRole entries under
 * "cn=对照关系,<base DN>", keyed by the link id. Each method binds through a private LdapLike,
 * performs its directory work, closes, and maps any exception to false. delUserdepts instead
 * searches the whole base for entries with a given department and user id and deletes each match.
 * Adding and single deletion return false when integration is off; modify and delUserdepts do not
 * check jicheng.
 */
package com.sylarix.module.system.ldap;

import com.sylarix.log.LogHelper;
import com.sylarix.module.system.ldap.backup.po.SUserDprbBackup;
import com.sylarix.module.system.log.dao.SylgTypeDAOImpl;

import javax.naming.NamingEnumeration;
import javax.naming.directory.BasicAttribute;
import javax.naming.directory.BasicAttributes;
import javax.naming.directory.DirContext;
import javax.naming.directory.SearchControls;
import javax.naming.directory.SearchResult;
import javax.naming.ldap.Rdn;

public class LdapUserDept {
    /**
     * The logger is created for SylgTypeDAOImpl, so this class's messages carry that logger's
     * name.
     */
    private static LogHelper log = new LogHelper(SylgTypeDAOImpl.class);
    LdapLike ldap = new LdapLike();
    DirContext ctx = null;

    public boolean addUserdept(SUserDprbBackup sUserDprb) {
        try {
            if(!ldap.jicheng) {
                return false;
            }//end if
            ldap.init();
            ctx = ldap.ctx;
            String searchBase = ldap.ldapBaseDn;
            BasicAttributes attrs = new BasicAttributes();// 属性集
            BasicAttribute objclassSet = new BasicAttribute("objectclass");
            objclassSet.add("userDeptRole");
            objclassSet.add("top");
            attrs.put(objclassSet);
            // The link id is the naming cn; the user, department and role ids are stored as
            // ordinary attributes and are skipped when null or empty.
            attrs.put("cn", sUserDprb.getId());
            // The organisation attribute is always the fixed string "demoorg", and modify never
            // changes it.
            attrs.put("o", "demoorg");
            if(sUserDprb.getUserid() != null && !(sUserDprb.getUserid()).equals("")) {
                attrs.put("uid", sUserDprb.getUserid());
            }//end if
            if(sUserDprb.getDeptid() != null && !(sUserDprb.getDeptid()).equals("")) {
                attrs.put("Department", sUserDprb.getDeptid());
            }//end if
            if(sUserDprb.getRoleid() != null && !(sUserDprb.getRoleid()).equals("")) {
                attrs.put("roleId", sUserDprb.getRoleid());
            }//end if
            attrs.put("flags", (sUserDprb.getStatus() == null) ? "1" : sUserDprb.getStatus());// 在职状态
            // Escaping keeps an id that contains characters like "," or "=" inside a single RDN.
            ctx.createSubcontext("cn=" + Rdn.escapeValue(sUserDprb.getId()) + ",cn=对照关系," + searchBase, attrs);// 在searchBase下的对照关系目录中创建条目
            log.info("添加成功！");
            ldap.close();
            return true;
        } catch(Exception e) {
            log.info("Exception in add():" + e);
            log.info("添加失败！");
            ldap.close();
            return false;
        }//end try

    }//end addUserdept

    public boolean delUserdept(String Userdeptid) {
        try {
            if(!ldap.jicheng) {
                return false;
            }//end if
            ldap.init();
            ctx = ldap.ctx;
            String searchBase = ldap.ldapBaseDn;
            // Uppercase "CN" names the same attribute type as the "cn" used in addUserdept, so
            // this removes that entry.
            ctx.destroySubcontext("cn=" + Rdn.escapeValue(Userdeptid) + ",CN=对照关系," + searchBase);
            log.info("删除" + Userdeptid + "成功！");
            ldap.close();
            return true;
        } catch(Exception e) {
            log.info("Exception in edit():" + e);
            ldap.close();
            return false;
        }
    }//end delUserdept

    public boolean modify(SUserDprbBackup sUserDprb) {
        try {
            ldap.init();
            ctx = ldap.ctx;
            String searchBase = ldap.ldapBaseDn;
            String account = sUserDprb.getId();// 对照关系编号
            BasicAttributes attrs = new BasicAttributes();// 属性集
            if(sUserDprb.getUserid() != null && !(sUserDprb.getUserid()).equals("")) {
                attrs.put("uid", sUserDprb.getUserid());
            }//end if
            if(sUserDprb.getDeptid() != null && !(sUserDprb.getDeptid()).equals("")) {
                attrs.put("Department", sUserDprb.getDeptid());
            }//end if
            if(sUserDprb.getRoleid() != null && !(sUserDprb.getRoleid()).equals("")) {
                attrs.put("roleId", sUserDprb.getRoleid());
            }//end if
            attrs.put("flags", (sUserDprb.getStatus() == null) ? "1" : sUserDprb.getStatus());// 在职状态
            // Only the attributes put above are replaced; blank fields in the record leave the
            // stored uid, Department or roleId as they are.
            ctx.modifyAttributes("cn=" + Rdn.escapeValue(account) + ",cn=对照关系," + searchBase, DirContext.REPLACE_ATTRIBUTE, attrs);
            log.info("修改成功！");
            ldap.close();
        } catch(Exception e) {
            log.info("Exception in edit():" + e);
            ldap.close();
            return false;
        }
        return true;
    }//end modify

    /**
     * Returns true whenever the search and every delete succeed, including when nothing matches.
     * If a delete fails part-way, earlier matches stay deleted and the method returns false.
     */
    public boolean delUserdepts(String deptid, String userid) {
        try {
            ldap.init();
            ctx = ldap.ctx;
            SearchControls searchCtls = new SearchControls();
            // Subtree scope searches every level below the base DN, so matching entries in any
            // branch are deleted, not only those under cn=对照关系.
            searchCtls.setSearchScope(SearchControls.SUBTREE_SCOPE);// 搜索范围
            // 参数由JNDI转义后填入过滤条件
            String searchFilter = "(&(Department={0})(uid={1}))";
            String searchBase = ldap.ldapBaseDn;
            // An empty array asks the server to return no attributes, since only entry names are
            // needed.
            String[] returnedAtts = new String[]{};
            searchCtls.setReturningAttributes(returnedAtts);
            // 根据设置的搜索范围和过滤条件到上下文中查找
            NamingEnumeration answer = ctx.search(searchBase, searchFilter,
                    new Object[]{deptid, userid}, searchCtls);
            SearchResult sr = null;
            while(answer.hasMoreElements()) {
                sr = (SearchResult) answer.next();
                // getName() is relative to searchBase, so appending the base gives the full DN,
                // e.g. "cn=7,cn=对照关系" becomes "cn=7,cn=对照关系,<base DN>".
                ctx.destroySubcontext(sr.getName() + "," + searchBase);
            }//end while
            // With no match, sr is still null and nothing is logged. Only the last deleted name
            // is logged.
            if(sr != null) {
                log.info("删除" + sr.getName() + "成功！");
            }//end if
            ldap.close();
            return true;
        } catch(Exception e) {
            log.info("Exception in edit():" + e);
            ldap.close();
            return false;
        }
    }
}//end class
