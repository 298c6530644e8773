/*
 * Resolves user IDs and phone numbers for SMS sending: it reduces "name<number>" address lists to
 * plain number lists, builds such lists from user IDs, and looks up users by number in flow_user.
 * Server settings are read from properties when an instance is created. The data source and DBTool
 * are static, so their setters affect every caller. The database queries catch their exceptions
 * and fall back to an empty value instead of throwing.
 */
package com.sylarix.module.sms;

import com.sylarix.dao.DBAccess;
import com.sylarix.dao.DBTool;
import com.sylarix.dao.PorpOperate;
import com.sylarix.log.LogHelper;
import com.sylarix.module.system.deptuser.form.FlowUserVOE;
import com.sylarix.module.system.login.service.SystemForOut;
import com.sylarix.util.tool.JUtilities;

import java.math.BigInteger;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.Vector;

import sun.jdbc.rowset.CachedRowSet;

public class SmsBean {
	private static LogHelper log = new LogHelper(SmsBean.class);
	private static String dbsource = "platform";
	private static DBTool dbtool = DBAccess.getDBTool();
	private boolean canSend = false;
	private String ip = "127.0.0.1";
	private String port = "5678";

	
	/**
	 * Each of ISHAVESMS, SMSSERVER and SMSPORT must be present, because toString is called on the
	 * looked-up value; ISHAVESMS counts as true in any letter case.
	 */
	public SmsBean() {
		Map map = new PorpOperate().getProp();
		canSend = map.get("ISHAVESMS").toString().equalsIgnoreCase("true");
		ip = map.get("SMSSERVER").toString();
		port = map.get("SMSPORT").toString();
	}

	
	/**
	 * getMobile reduces each comma-separated entry to a valid number or drops it, and each kept
	 * number gets a trailing comma: "a<13912345678>,b<123>" yields "13912345678,".
	 */
	public String ParseToMobiles(String mobileNames) {
		String mobiles = "";
		String mobile = "";
		StringTokenizer st = new StringTokenizer(mobileNames, ",");
		while (st.hasMoreTokens()) {
			String mobileName = st.nextToken();
			mobile = getMobile(mobileName);
			if (!"".equalsIgnoreCase(mobile))
				mobiles += mobile + ",";
		}

		return mobiles;
	}

	
	public List parseToMobiles(String mobileNames) {
		StringTokenizer st = new StringTokenizer(mobileNames, ",");
		List list = new Vector();
		while (st.hasMoreTokens())
			list.add(st.nextToken());

		return list;
	}

	
	private String getMobile(String mobileName) {
		String mobile = "";
		// Takes the text between "<" and ">". Without "<", left is -1 and the cut starts at 0;
		// without ">", it runs to the end, so a bare "13912345678" also passes.
		int left = mobileName.indexOf("<");
		int right = mobileName.indexOf(">");
		if (right == -1) {
			right = mobileName.length();
		}
		mobile = mobileName.substring(left + 1, right);
		if (isMobile(mobile)) {
			return mobile;
		} else {
			return "";
		}
	}

	
	public String getMoblieNames(String idnames) {
		// getIds keeps only the second part of the last "|"-separated pair, which is then read as
		// a comma-separated user ID list; each ID becomes "name<number>," through getMoblieName.
		String ids = getIds(idnames);
		StringTokenizer st = new StringTokenizer(ids, ",");
		String mobilesNames = "";
		while (st.hasMoreTokens()) {
			String id = st.nextToken();
			String moblieName = getMoblieName(id);
			mobilesNames += moblieName + ",";
		}

		return mobilesNames;
	}

	
	private boolean isMobile(String mobile) {
		try {
			BigInteger mobiles = new BigInteger(mobile);
			// Valid means strictly between 13000000000 and 14000000000, so "13000000000" itself
			// fails; non-numeric text makes BigInteger throw and yields false.
			BigInteger low = new BigInteger("13000000000");
			BigInteger high = new BigInteger("14000000000");
			if (mobiles.compareTo(low) == 1
					&& mobiles.compareTo(high) == -1)
				return true;
		} catch (Exception exception) {
			return false;
		}
		return false;
	}

	
	private String getMoblieName(String userId) {
		// The name comes from the user service and the number from flow_user; a failed query
		// leaves the number empty, which the check below replaces with the marker.
		SystemForOut ForOut = new SystemForOut();
		FlowUserVOE userVO = ForOut.getUserVOEforUserID(userId);
		String name = userVO.getUserNm();
		String mobile = "";
		try {
			CachedRowSet crs = dbtool.querySql(dbsource, "select mobilephon from flow_user"
					+ " where userid='" + escapeSql(userId) + "'");
			if (crs.next())
				mobile = JUtilities.getString(crs, "MOBILEPHON");
		} catch (Exception e) {
			mobile = "";
		}
		// If no valid number is found, the entry carries the error marker instead of a number.
		if ("".equalsIgnoreCase(mobile) || !isMobile(mobile))
			mobile = "\u53F7\u7801\u6709\u8BEF"; // 号码有误
		String ret = name + "<" + mobile + ">";

		return ret;
	}

	
	private String getMobileById(String userId) {
		SystemForOut ForOut = new SystemForOut();
		FlowUserVOE userVO = ForOut.getUserVOEforUserID(userId);

		return "13900000000";
	}

	
	public String getIds(String idnames) {
		// Tokens are consumed in pairs and only the second token of the last pair is kept:
		// "a|1,2|b|3" gives "3". The input needs an even token count, since the second nextToken
		// call throws otherwise.
		StringTokenizer st = new StringTokenizer(idnames, "|");
		String ids = "";
		while (st.hasMoreTokens()) {
			st.nextToken();
			ids = st.nextToken();
		}
		return ids;
	}

	public static String getUserNameByMobile(String mobile) {
		String ret = "";
		String username = "";
		String sql = "select userid,username,user_code,mobilephon from flow_user"
				+ " where mobilephon='" + escapeSql(mobile) + "'";
		try {
			CachedRowSet crs = dbtool.querySql(dbsource, sql);
			// When several users share the number, the last row read wins; no match or a query
			// error gives an empty string.
			while (crs.next()) {
				username = JUtilities.getString(crs, "USERNAME");
				ret = username;
			}

		} catch (Exception e) {
			ret = "";
		}

		return ret;
	}

	public static String getUserIdByMobile(String mobile) {
		String ret = "";
		String userid = "";
		String sql = "select userid,username,user_code,mobilephon from flow_user"
				+ " where mobilephon='" + escapeSql(mobile) + "'";
		// Same lookup as getUserNameByMobile, except that the SQL is logged and the last matching
		// row's USERID is returned.
		log.info(sql);
		try {
			CachedRowSet crs = dbtool.querySql(dbsource, sql);
			while (crs.next()) {
				userid = JUtilities.getString(crs, "USERID");
				ret = userid;
			}

		} catch (Exception e) {
			ret = "";
		}

		return ret;
	}

	// 转义单引号，防止拼接进SQL字符串字面量时被注入
	private static String escapeSql(String value) {
		return value == null ? null : value.replace("'", "''");
	}

	public static void main(String args[]) {
		new SmsBean();
	}

	public static String getDbsource() {
		return dbsource;
	}

	/**
	 * Changes the data source for all instances and static lookups, since the field is static.
	 */
	public static void setDbsource(String dbsource) {
		SmsBean.dbsource = dbsource;
	}

	public static DBTool getDbtool() {
		return dbtool;
	}

	public static void setDbtool(DBTool dbtool) {
		SmsBean.dbtool = dbtool;
	}

	public String getIp() {
		return ip;
	}

	public void setIp(String ip) {
		this.ip = ip;
	}

	public String getPort() {
		return port;
	}

	public void setPort(String port) {
		this.port = port;
	}
	

}
