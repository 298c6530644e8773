/*
 * Hands out four-digit SMS verification codes and maps phone numbers to users, using SQL strings
 * built by hand against the "platform" data source. A code is taken first from the
 * SMS_REVERT_SYMBOL pool, where it is deleted on take. If the pool is empty, a random code is
 * picked that does not yet appear in SMS_SEND_INFO. savaCode records a sent code and recycleCode
 * returns one to the pool. Recipient strings are parsed into mobile numbers, and those into
 * FLOW_USER ids. getCode and getUserInfoByMobile both overwrite the shared rs field.
 */
package com.sylarix.module.sms.common;

import com.sylarix.dao.DBAccess;
import com.sylarix.dao.DBTool;
import com.sylarix.dao.SeqManager;
import com.sylarix.log.LogHelper;
import com.sylarix.util.tool.JUtilities;

import java.math.BigInteger;
import java.security.SecureRandom;
import java.sql.SQLException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.StringTokenizer;

import sun.jdbc.rowset.CachedRowSet;

public class SMSHelper {
	private static LogHelper log = new LogHelper(SMSHelper.class);

	/**
	 * Row set on the instance, reused by getCode and getUserInfoByMobile; each call replaces it.
	 */
	private CachedRowSet rs = null;

	/**
	 * A static tool shared by all instances and by the static isPhoneInSystem.
	 */
	private static DBTool dbTool = DBAccess.getDBTool();

	/**
	 * Shared generator used by getCode to pick fresh codes; it is set once when the class loads.
	 */
	static SecureRandom random;
	static {
		try {
			log.info("生成一个随机数产生器...");
			random = SecureRandom.getInstance("SHA1PRNG");
			log.info("初始化随机数产生器。。。");

			// Drawing one value right after creation makes the generator seed itself at class load
			// rather than on the first getCode call.
			random.nextInt();
		} catch (Exception ex) {
			log.info("所用的随机数产生算法在当前系统不存在");

		}
	}

	/**
	 * 转义SQL字符串字面量中的单引号，null原样返回
	 */
	private static String escapeSql(String value) {
		// Doubling quotes keeps the value inside one quoted SQL literal, for example O'Neil
		// becomes O''Neil.
		return value == null ? null : value.replace("'", "''");
	}

	/**
	 * 删除短信验证码表中对应Code的记录
	 * 
	 * @param code
	 *            验证码编码
	 */
	public void delCode(String code) {
		// Removes every pool row carrying this code, not just one.
		String sql = "delete from SMS_REVERT_SYMBOL  r where r.CODE='" + escapeSql(code)
				+ "'";
		dbTool.executeSql("platform", sql);
	}

	/**
	 * 将每次短信提交的验证码编码存入短信验证码表中
	 * 
	 * @param code
	 *            短信验证码编码
	 * @param modPid
	 *            哪个模块的编码
	 * @param recordId
	 *            表中行的主键ID
	 */
	public String savaCode(String code, String modPid, String recordId) {
		String sql = null;
		String seqid = null;
		// The sequence value serves both as SENDID and as the return value, so callers can refer
		// to the stored row.
		seqid = SeqManager.getSeqMang().getMaxID("platform", "SMS_SEND_INFO");
		sql = "insert into SMS_SEND_INFO(SENDID,CODE,MODID,RECORD_ID) "
				+ "values('" + seqid + "','" + escapeSql(code) + "','" + escapeSql(modPid) + "','"
				+ escapeSql(recordId) + "')";
		dbTool.insertSql("platform", sql);
		log.info("\n===savecode====\n" + sql + "\n========");
		return seqid;
	}

	/**
	 * 从短信验证码回复表中取出一个可用的验证码编码，表中没有时随机生成一个未使用过的编码
	 * 
	 * @return String 验证码编码
	 */
	public String getCode() {
		try {
			String code = null;
			String codeid = null;
			String sql = null;
			int tempcode = 0;
			// Only the first row is used; the table acts as a pool of codes handed back through
			// recycleCode.
			sql = "select * from SMS_REVERT_SYMBOL t";
			rs = dbTool.querySql("platform", sql);

			// Pads numbers to four digits, so 7 becomes "0007".
			DecimalFormat formatcode = new DecimalFormat("0000");
			if (rs != null && rs.size() > 0) {
				if (rs.next()) {
					code = JUtilities.getString(rs, "CODE");
					codeid = JUtilities.getString(rs, "ID");
				}
				rs.close();

				// Deleting the taken code from the pool keeps it from being handed out again;
				// codes from the pool skip the SMS_SEND_INFO check done in the else branch.
				delCode(code);
			} else {
				// Every code ever sent is collected so a random pick cannot repeat one already in
				// SMS_SEND_INFO.
				HashSet<String> existCodes = new HashSet<String>();
				String sql1 = "select distinct t.code from sms_send_info t";
				CachedRowSet tmprs1 = new CachedRowSet();
				tmprs1 = dbTool.querySql("platform", sql1);
				while (tmprs1 != null && tmprs1.next()) {
					existCodes.add(tmprs1.getString("code"));
				}
				// nextInt(9999) gives 0 to 9998, padded to four digits, e.g. 42 becomes "0042";
				// the loop skips every code already in SMS_SEND_INFO; null is returned once all 9999
				// are used.
				int usedCodes = 0;
				// Counts how many of the 9999 strings "0000" to "9998" are taken; at 9999 the
				// do-while below could never exit, so the method returns early.
				for (int i = 0; i < 9999; i++) {
					if (existCodes.contains(formatcode.format(i))) {
						usedCodes++;
					}
				}
				if (usedCodes >= 9999) {
					log.info("没有可用的验证码编码");
					return null;
				}
				// Retries until an unused value appears; with u codes used, each try succeeds with
				// chance (9999 - u) / 9999, for example one in two when half are used.
				do {
					code = formatcode.format(random.nextInt(9999));
				} while (existCodes.contains(code));

			}

			log.info("aaaaaaaa" + code);
			return code;
		} catch (Exception e) {
			log.info(e);
			return null;
		}

	}

	/**
	 * 将取出的验证码编码再放回短信回复表中以备再次使用
	 * 
	 * @param code
	 *            短信验证码编码
	 */
	public void recycleCode(String code) {
		String seqid = null;
		// The new pool row takes its id from the SMS_REVERT_SYMBOL sequence; the insert lists no
		// columns, so values go in table column order, id first and then code.
		seqid = SeqManager.getSeqMang().getMaxID("platform",
				"SMS_REVERT_SYMBOL");
		String sql = "insert into sms_revert_symbol  values('" + seqid
				+ "', '" + escapeSql(code) + "')";
		dbTool.insertSql("platform", sql);
	}

	/**
	 * 从FLOW_USER中取出电话笔数对应的用户id列表
	 * 
	 * @param mobile
	 *            手机号
	 * @return List 用户id列表
	 */
	public List getUserInfoByMobile(String mobile) {
		List ret = new ArrayList();
		// Several users may share one phone, so every matching USERID is added; on error the part
		// of the list built so far is returned.
		String sql = "select userid,username,user_code,phone from flow_user where phone='"
				+ escapeSql(mobile) + "'";
		try {
			rs = dbTool.querySql("platform", sql);
			while (rs.next()) {
				ret.add(JUtilities.getString(rs, "USERID"));
			}
		} catch (Exception e) {
			log.info(e);
		}
		return ret;
	}

	/**
	 * 通过用户id取得用户名
	 * 
	 * @param userId
	 *            用户id
	 * @return String 用户名
	 */
	public String getUserNameById(String userId) {
		// Stays an empty string when the query returns null or no user matches.
		String userName = "";
		String sql = "select username from flow_user where userid='" + escapeSql(userId)
				+ "'";
		CachedRowSet rowset = dbTool.querySql("platform", sql);
		try {
			if (rowset != null) {

				if (rowset.next()) {
					userName = rowset.getString("username");
					rowset.close();

				}
			}
		} catch (SQLException e) {
			log.error(null, e);
		}
		return userName;
	}

	/**
	 * 从逗号分隔的收信人列表中解析出手机号，以逗号分隔
	 * 
	 * @param mobileNames
	 *            逗号分隔的收信人列表，每项为"名称<手机号>"或手机号
	 * @return String 逗号分隔的手机号列表
	 */
	public String ParseToMobiles(String mobileNames) {
		String mobiles = "";
		String mobile = "";
		// Entries that give no valid mobile are dropped and each kept number is followed by a
		// comma, so "x<13800000000>,abc" gives "13800000000,".
		StringTokenizer st = new StringTokenizer(mobileNames, ",");
		while (st.hasMoreTokens()) {
			String mobileName = st.nextToken();
			mobile = getMobile(mobileName);
			if (!"".equalsIgnoreCase(mobile)) {
				mobiles = mobiles + mobile + ",";
			}
		}
		return mobiles;
	}

	/**
	 * 将收信人列表转换为以逗号开头、逗号分隔的用户id列表
	 */
	public String parseToIds(String mobileNames) {
		String result = "";
		// Each phone adds a comma and then an id, so two phones give ",u1,u2"; a phone with no
		// user adds an empty id.
		String phones = ParseToMobiles(mobileNames);
		StringTokenizer tokens = new StringTokenizer(phones, ",");
		while (tokens.hasMoreTokens()) {
			String id = parseToId(tokens.nextToken().trim());
			result = result + "," + id;
		}
		return result;
	}

	private String parseToId(String phone) {
		// Holds the first matching userid, or stays an empty string when none matches.
		String id = "";
		String sql = "select userid from flow_user where phone='"
				+ escapeSql(phone.trim()) + "'";
		CachedRowSet rs = dbTool.querySql("platform", sql);
		try {
			if (rs != null && rs.next())
				id = rs.getString("userid");
			if (rs != null) {
				rs.close();
				rs = null;
			}
		} catch (SQLException e) {
			log.error(null, e);
		}
		return id;
	}

	/**
	 * 取出"<"与">"之间的内容，不是手机号时返回空串
	 */
	private String getMobile(String mobileName) {
		String mobile = "";
		// Without '<' the substring starts at index 0, and without '>' it runs to the end, so a
		// bare number passes through whole.
		int left = mobileName.indexOf("<");
		if (left == -1) {
			left = -1;
		}
		int right = mobileName.indexOf(">");
		if (right == -1) {
			right = mobileName.length();
		}

		mobile = mobileName.substring(left + 1, right);

		if (isMobile(mobile)) {
			return mobile;
		}
		return "";
	}

	/**
	 * 只接受严格介于13000000000和14000000000之间的号码
	 */
	private boolean isMobile(String mobile) {
		try {
			// Text that is not a number makes BigInteger throw, which is logged and gives false;
			// with both bounds excluded, only 11-digit numbers starting with 13 pass, and
			// 13000000000 itself fails.
			BigInteger mobiles = new BigInteger(mobile);
			BigInteger low = new BigInteger("13000000000");
			BigInteger high = new BigInteger("14000000000");
			if (mobiles.compareTo(low) == 1 && mobiles.compareTo(high) == -1) {
				return true;
			}
			return false;
		} catch (Exception e) {
			log.info(e);
		}
		return false;
	}

	/**
	 * 判断指定电话是否是本系统用户
	 * 
	 * @param phone
	 *            判断的电话
	 * @return boolean true:是,false:否
	 */
	public static boolean isPhoneInSystem(String phone) {
		// Static, so it relies only on the static dbTool; the row set is closed in finally whether
		// or not a row was read.
		boolean result = false;
		CachedRowSet crs = dbTool.querySql("platform",
				"select t.userid from flow_user t where t.phone='" + escapeSql(phone)
						+ "'");
		try {
			if (crs != null && crs.next()) {
				result = true;
			}
		} catch (SQLException e) {
			log.error(null, e);
		} finally {
			if (crs != null) {
				try {
					crs.close();
				} catch (SQLException e) {
					log.error(null, e);
				} finally {
					crs = null;
				}
			}
		}

		return result;
	}
}
