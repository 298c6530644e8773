/*
 * Mirrors user records into the directory as entries under "cn=用户,<base DN>", keyed by the user
 * id. Each method binds through a private LdapLike, makes one create, delete or attribute replace,
 * closes, and reports success as a boolean. With integration off, addUser and delUser return false
 * without contacting the server, while modify still runs.
 */
package com.sylarix.module.system.ldap;

import com.sylarix.log.LogHelper;
import com.sylarix.module.system.ldap.backup.po.FlowUserBackup;

import javax.naming.NamingException;
import javax.naming.directory.BasicAttribute;
import javax.naming.directory.BasicAttributes;
import javax.naming.directory.DirContext;
import javax.naming.ldap.Rdn;

/**
 * @description : 数据集成使用LDAP技术
 * @ClassName LdapUser.java
 */
public class LdapUser {
    private static LogHelper log = new LogHelper(LdapUser.class);
    /**
     * Each call rebinds through this instance, and ctx is replaced by its context every time.
     */
    LdapLike ldap = new LdapLike();
    DirContext ctx = null;

    /**
     * Returns false both when integration is off and when the bind or create throws, so callers
     * cannot tell the two apart from the result.
     */
    public boolean addUser(FlowUserBackup user) {
        try {
            if(!ldap.jicheng) {
                return false;
            }//end if
            ldap.init();
            ctx = ldap.ctx;
            String searchBase = ldap.ldapBaseDn;
            BasicAttributes attrs = new BasicAttributes();// 属性集
            BasicAttribute objclassSet = new BasicAttribute("objectclass");
            objclassSet.add("user");
            objclassSet.add("top");
            attrs.put(objclassSet);
            // The id serves as both the naming cn and sAMAccountName, so delUser and modify find
            // the entry by the same id.
            attrs.put("cn", user.getUserid());
            attrs.put("sAMAccountName", user.getUserid());
            // displayName is set without a blank check, unlike the optional fields that follow.
            attrs.put("displayName", user.getUsername());
            if(user.getUserCode() != null && !(user.getUserCode()).equals("")) {
                attrs.put("userParameters", user.getUserCode());
            }//end if
            // The password is passed through as given; a null or empty value leaves userPassword
            // off the entry.
            if(user.getUserPassword() != null && !(user.getUserPassword()).equals("")) {
                attrs.put("userPassword", user.getUserPassword());
            }//end if
            if(user.getUserSex() != null && !(user.getUserSex()).equals("")) {
                attrs.put("personalSex", user.getUserSex());
            }//end if
            if(user.getUserTitle() != null && !(user.getUserTitle()).equals("")) {
                attrs.put("personalTitle", user.getUserTitle());
            }//end if
            // A null status defaults to "1"; any other value, including "", is stored unchanged.
            attrs.put("flags", (user.getStatus() == null) ? "1" : user.getStatus());// 在职状态
            if(user.getUserNm() != null && !(user.getUserNm()).equals("")) {
                attrs.put("sn", user.getUserNm());
            }//end if
            // Escaping the id keeps characters such as "+" or "," from changing the structure of
            // the DN.
            ctx.createSubcontext("cn=" + Rdn.escapeValue(user.getUserid()) + ",cn=用户," + searchBase, attrs);// 在searchBase下的用户目录中创建用户
            log.info("添加成功！");
            // close() runs here and in the catch, so the context is released whether or not the
            // create succeeds.
            ldap.close();
            return true;
        } catch(Exception e) {
            log.info("Exception in add():" + e);
            log.info("添加失败！");
            ldap.close();
            return false;
        }//end try

    }//end add

    public boolean delUser(String userid) {
        try {
            if(!ldap.jicheng) {
                return false;
            }//end if
            ldap.init();
            ctx = ldap.ctx;
            String searchBase = ldap.ldapBaseDn;
            // "CN=" here matches the "cn=" used at creation, because attribute types compare
            // case-insensitively.
            ctx.destroySubcontext("cn=" + Rdn.escapeValue(userid) + ",CN=用户," + searchBase);
            log.info("删除" + userid + "成功！");
            ldap.close();
            return true;
        } catch(Exception e) {
            log.info("Exception in edit():" + e);
            ldap.close();
            return false;
        }
    }//end del

    /**
     * Runs whether integration is on or not. Any exception, including a NullPointerException from
     * a null ctx after a failed init, becomes false and close() runs.
     */
    public boolean modify(FlowUserBackup user) {
        try {
            ldap.init();
            ctx = ldap.ctx;
            String searchBase = ldap.ldapBaseDn;
            String account = user.getUserid();// 用户名
            BasicAttributes attrs = new BasicAttributes();// 属性集
            // displayName is always replaced, even when the username is null or empty.
            attrs.put("displayName", user.getUsername());
            if(user.getUserCode() != null && !(user.getUserCode()).equals("")) {
                attrs.put("userParameters", user.getUserCode());
            }//end if
            if(user.getUserPassword() != null && !(user.getUserPassword()).equals("")) {
                attrs.put("userPassword", user.getUserPassword());
            }//end if
            if(user.getUserSex() != null && !(user.getUserSex()).equals("")) {
                attrs.put("personalSex", user.getUserSex());
            }//end if
            if(user.getUserTitle() != null && !(user.getUserTitle()).equals("")) {
                attrs.put("personalTitle", user.getUserTitle());
            }//end if
            attrs.put("flags", (user.getStatus() == null) ? "1" : user.getStatus());// 在职状态
            if(user.getUserNm() != null && !(user.getUserNm()).equals("")) {
                attrs.put("sn", user.getUserNm());
            }//end if
            // Optional fields left out of attrs keep their existing values, since
            // REPLACE_ATTRIBUTE touches only the attributes supplied.
            ctx.modifyAttributes("cn=" + Rdn.escapeValue(account) + ",cn=用户," + searchBase, DirContext.REPLACE_ATTRIBUTE, attrs);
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
