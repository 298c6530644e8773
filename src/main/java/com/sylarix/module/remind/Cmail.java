/*
 * Reads mail-server settings from a property map and looks up a user's mail address and mail
 * password in the FLOW_USER table of the "platform" data source. The property map is loaded once
 * when each instance is constructed, and every getter reads from it. The two lookups share one
 * pattern: they run a query through DBAccess, return "0" when more than one row matches, and
 * return "" when no row matches or the query throws.
 */
package com.sylarix.module.remind;

import com.sylarix.dao.DBAccess;
import com.sylarix.dao.DBTool;
import com.sylarix.dao.PorpOperate;
import com.sylarix.log.LogHelper;
import com.sylarix.util.tool.JUtilities;

import java.util.Map;

import sun.jdbc.rowset.CachedRowSet;

public class Cmail{
	private static LogHelper log = new LogHelper(Cmail.class);
	
	/**
	 * Each new Cmail loads the properties again; the getters call toString on the looked-up value,
	 * so a missing key throws NullPointerException.
	 */
	PorpOperate porpOperate = new PorpOperate();
	Map propMap = porpOperate.getProp() ;
	private static String dbSource = "platform"; 

    public String getEmailDomain(String userEmail) {
        String domain = "";
        if (userEmail != null && !userEmail.equals("")
                && userEmail.indexOf("@") > 0) {
            String[] domains = userEmail.split("@");
            if (domains.length > 1)
                domain = domains[1];
        }
        return domain;
    }

    /**
     * 获取CMAII服务器的IP地址
     * @return  String
     */
    public String getCmailServerIp() {
        String cmaiiIP = "";
        cmaiiIP = propMap.get("HTTPSERVER") .toString();
        return cmaiiIP;
    }
    /**
     * Reads the SMTPSERVER key, unlike getCmailServerIp which reads HTTPSERVER.
     */
    public String getCmailwebIp() {
    	String cmaiiIP = "";
    	cmaiiIP = propMap.get("SMTPSERVER") .toString();
    	return cmaiiIP;
    }
    /**
     * 获取CMAII服务器的超级用户的密码
     * @return  String
     */
    public String getAdminPass() {
        String adminpass = "";
        adminpass = propMap.get("SYSTEMPSW") .toString();
        return adminpass;
    }

    /**
     * 获取CMAII服务器的超级用户的Email
     * @return  String
     */
    public String getAdminName() {
        String adminname = "";
        adminname = propMap.get("SYSTEMMAIL") .toString();
        return adminname;
    }
    
    /**
     * Returns "0" when several users share the id, "00" when the stored value has no "@", the
     * address otherwise, and "" when no row is found or an exception is logged.
     */
    public String getEmail(String userId){
    	DBTool tempoaDb = DBAccess.getDBTool();
        CachedRowSet rsTempThis = null; // 多条记录集
        String email = "";
        String strSql = "";
        try {
        	// Doubling single quotes keeps the id inside the SQL string literal; String.valueOf
        	// turns a null id into the text "null".
        	strSql = "select USER_EMAIL from FLOW_USER where USERID ='" +
	                String.valueOf(userId).replace("'", "''") + "'";
        	rsTempThis = tempoaDb.querySql(dbSource,strSql);
        	if (rsTempThis != null){
        		// The duplicate check uses size() before moving the cursor, so next() is reached
        		// only for zero or one row.
        		if(rsTempThis.size()>1){
        			email = "0";
        		}else{
		        	if (rsTempThis != null && rsTempThis.next()) {
		        		email = JUtilities.getString(rsTempThis, "USER_EMAIL");
		        		if(email.indexOf("@") < 0){
		        			email = "00";
		        		}
		        	} 
        		}
        	}
        }catch(Exception e){
        	log.info(e.toString());
        }
    	return email;
    }
    
    /**
     * Same lookup as getEmail, but the value is returned without any "@" check; "0" again marks
     * duplicate ids.
     */
    public String getPsw(String userId){
    	DBTool tempoaDb = DBAccess.getDBTool();
        CachedRowSet rsTempThis = null; // 多条记录集
        String psw = "";
        String strSql = "";
        try {
        	strSql = "select USER_EMAIL_PSW from FLOW_USER where USERID ='" +
            String.valueOf(userId).replace("'", "''") + "'";
        	rsTempThis = tempoaDb.querySql(dbSource,strSql);
        	if (rsTempThis != null){
        		if(rsTempThis.size()>1){
        			psw = "";
        			psw = "0";
        		}else{
		        	if (rsTempThis != null && rsTempThis.next()) {
		        		psw =  JUtilities.getString(rsTempThis, "USER_EMAIL_PSW");
		        	} 
        		}
        	}
        }catch(Exception e){
        	log.info(e.toString());
        }
    	return psw;
    }
}
