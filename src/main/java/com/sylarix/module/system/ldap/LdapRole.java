/*
 * Mirrors role records into the directory as flowRole entries named "cn=<role id>,cn=角色,<base
 * DN>". Each method binds through its own LdapLike, performs one create, delete or attribute
 * replace, then closes the connection and turns any exception into false. When integration is off,
 * adding and deleting are skipped and still return true, while modify always contacts the server.
 */
package com.sylarix.module.system.ldap;

import com.sylarix.log.LogHelper;
import com.sylarix.module.system.ldap.backup.po.FlowRoleBackup;

import javax.naming.directory.BasicAttribute;
import javax.naming.directory.BasicAttributes;
import javax.naming.directory.DirContext;
import javax.naming.ldap.Rdn;

public class LdapRole {
    private static LogHelper log = new LogHelper(LdapRole.class);
    /**
     * One LdapLike per instance; each call rebinds through it, and ctx is overwritten with that
     * context on every call.
     */
    LdapLike ldap = new LdapLike();
    DirContext ctx = null;

    /**
     * Returns true both after a successful create and when integration is off. It returns false
     * only when the bind or create throws, e.g. on a duplicate cn or a null ctx after a failed
     * bind.
     */
    public boolean addRlsy(FlowRoleBackup flowRole) {
        try {
            if(ldap.jicheng) {
                ldap.init();
                ctx = ldap.ctx;
                String searchBase = ldap.ldapBaseDn;
                BasicAttributes attrs = new BasicAttributes();// 属性集
                BasicAttribute objclassSet = new BasicAttribute("objectclass");
                objclassSet.add("flowRole");
                objclassSet.add("top");
                attrs.put(objclassSet);
                attrs.put("cn", flowRole.getRoleid());
                // A null or empty name, department or level is left off the new entry rather than
                // stored as an empty value.
                if(flowRole.getRolename() != null && !(flowRole.getRolename()).equals("")) {
                    attrs.put("displayName", flowRole.getRolename());
                }//end if
                if(flowRole.getDeptid() != null && !(flowRole.getDeptid()).equals("")) {
                    attrs.put("Department", flowRole.getDeptid());
                }//end if
                if(flowRole.getDplvId() != null && !(flowRole.getDplvId()).equals("")) {
                    attrs.put("businessCategory", flowRole.getDplvId());
                }//end if
                // A null status is stored as "1"; any other value is stored as given.
                attrs.put("flags", (flowRole.getStatus() == null) ? "1" : flowRole.getStatus());// 在职状态
                // Rdn.escapeValue keeps special characters in the id from splitting the DN, e.g.
                // "a,b" becomes "a\,b".
                ctx.createSubcontext("cn=" + Rdn.escapeValue(flowRole.getRoleid()) + ",cn=角色," + searchBase, attrs);
                log.info("添加成功！");
                ldap.close();
            }//end if
            return true;
        } catch(Exception e) {
            log.info("Exception in add():" + e);
            log.info("添加失败！");
            ldap.close();
            return false;
        }//end try

    }//end addRlsy

    public boolean delRlsy(String rlsyid) {
        try {
            if(ldap.jicheng) {
                ldap.init();
                ctx = ldap.ctx;
                String searchBase = ldap.ldapBaseDn;
                // "CN" and "cn" name the same attribute type, so this targets the entry addRlsy
                // created.
                ctx.destroySubcontext("cn=" + Rdn.escapeValue(rlsyid) + ",CN=角色," + searchBase);
                log.info("删除" + rlsyid + "成功！");
                ldap.close();
            }//end if
            return true;
        } catch(Exception e) {
            log.info("Exception in edit():" + e);
            ldap.close();
            return false;
        }
    }//end delRlsy

    /**
     * Unlike addRlsy and delRlsy, this does not check jicheng, so it binds even with integration
     * off.
     */
    public boolean modify(FlowRoleBackup flowRole) {
        try {
            ldap.init();
            ctx = ldap.ctx;
            String searchBase = ldap.ldapBaseDn;
            String account = flowRole.getRoleid();// 角色编号
            BasicAttributes attrs = new BasicAttributes();// 属性集
            if(flowRole.getRolename() != null && !(flowRole.getRolename()).equals("")) {
                attrs.put("displayName", flowRole.getRolename());
            }//end if
            if(flowRole.getDeptid() != null && !(flowRole.getDeptid()).equals("")) {
                attrs.put("Department", flowRole.getDeptid());
            }//end if
            if(flowRole.getDplvId() != null && !(flowRole.getDplvId()).equals("")) {
                attrs.put("businessCategory", flowRole.getDplvId());
            }//end if
            attrs.put("flags", (flowRole.getStatus() == null) ? "1" : flowRole.getStatus());// 在职状态
            // REPLACE_ATTRIBUTE overwrites only the attributes placed in attrs, so fields skipped
            // above as blank keep their current directory values.
            ctx.modifyAttributes("cn=" + Rdn.escapeValue(account) + ",cn=角色," + searchBase, DirContext.REPLACE_ATTRIBUTE, attrs);
            log.info("修改成功！");
            ldap.close();
        } catch(Exception e) {
            log.info("Exception in edit():" + e);
            ldap.close();
            return false;
        }
        return true;
    }//end modify
}//end class
