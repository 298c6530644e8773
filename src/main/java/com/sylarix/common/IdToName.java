/*
 * Turns IDs into display names and builds HTML fragments (select options, radio cells) by querying
 * the database. Each method gets a DBTool from DBAccess.getDBTool(), or uses one the caller passes
 * in, builds its SQL by string concatenation, runs it against the data source held in dbSource,
 * and reads the CachedRowSet rows through JUtilities or plain getString calls. The only shared
 * state is the log and the dbSource name, so methods can be called in any order. Where exceptions
 * are caught they are logged, and the method falls back to an empty string, false, a default such
 * as "15", or whatever it had collected so far. A few overloads chain together:
 * getKeyWordString(String, String, String) falls back through getKeySortByTypeName to the two
 * getKeyWithKeyType lookups.
 */
package com.sylarix.common;

import com.sylarix.dao.DBAccess;
import com.sylarix.dao.DBTool;
import com.sylarix.dao.SeqManager;
import com.sylarix.log.LogHelper;
import com.sylarix.util.cache.StringUtils;
import com.sylarix.util.tool.JDateToolkit;
import com.sylarix.util.tool.JUtilities;

import java.io.UnsupportedEncodingException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import sun.jdbc.rowset.CachedRowSet;

/**
 * ID号转换成名称等常用方法
 */
public class IdToName {
	/**
	 * 日志对象
	 */
	private LogHelper log = new LogHelper(IdToName.class);

	/**
	 * 数据源
	 */
	private String dbSource = "platform";

	/**
	 * 将字符串中的单引号转义, 用于拼接SQL语句中的字符串常量
	 */
	private static String escapeSql(String s) {
		// Doubles each single quote so the value can sit inside a quoted SQL literal: O'Neil
		// becomes O''Neil. A null passes through as null, and string concatenation then writes it
		// as the text null.
		return s == null ? null : s.replace("'", "''");
	}

	/**
	 * 更新数据库数据
	 * 
	 * @param tableName
	 *            String 要更新的数据库表名称
	 * @param keyName
	 *            String 要更新的数据库表名称的主键
	 * @param keyValue
	 *            String[] 符合条件的表的主键数组
	 * @param fieldName
	 *            String 要更新的字段名称
	 * @param fieldValue
	 *            String 更新字段名称的值
	 * @return 是否更新成功
	 * 
	 */
	public boolean updateField(String tableName, String keyName,
			String[] keyValue, String fieldName, String fieldValue) {
		// Builds one UPDATE per key and hands the whole batch to executeSql in a single call; the
		// returned flag is whatever that call reports, and false if building or running the batch
		// throws.
		boolean result = false;
		DBTool tempoaDb = DBAccess.getDBTool();
		// Collects the statements for the batch; with an empty key array the vector stays empty
		// and is still passed to executeSql.
		Vector v = new Vector();
		String update = "";
		try {
			for (int i = 0; i < keyValue.length; i++) {
				// The field value is the same for every key; only the where clause changes, so
				// keys ["a","b"] give two statements that set the same fieldValue.
				update = "update " + tableName + " set " + fieldName + "='"
						+ escapeSql(fieldValue) + "' where " + keyName + "='"
						+ escapeSql(keyValue[i]) + "' ";
				v.add(update);
			}

			// 执行批量更新
			result = tempoaDb.executeSql(dbSource, v);

		} catch (Exception e) {
			// A null keyValue array throws inside the loop and lands here, so the method returns
			// false without running anything.
			log.error(null, e);
		}
		return result;
	}

	/**
	 * 更新数据库数据
	 * 
	 * @param tableName
	 *            String 要更新的数据库表名称
	 * @param keyName
	 *            String 要更新的数据库表名称的主键
	 * @param keyValue
	 *            String 符合条件的表的主键,以分隔符连接
	 * @param fieldName
	 *            String 要更新的字段名称
	 * @param fieldValue
	 *            String 更新字段名称的值
	 * @param spilt
	 *            String 分隔符
	 * @return 是否更新成功
	 * 
	 */
	public boolean updateField(String tableName, String keyName,
			String keyValue, String fieldName, String fieldValue, String spilt) {
		// Same batch update as the array overload, except the keys arrive as one delimited string.
		boolean result = false;
		DBTool tempoaDb = DBAccess.getDBTool();
		Vector v = new Vector();
		String update = "";
		// String.split treats spilt as a regular expression, so separators such as "|" or "." need
		// escaping. Trailing empty pieces are dropped: "a,b," yields ["a","b"]. This split runs
		// before the try block, so a null keyValue throws out of the method instead of returning
		// false.
		String[] keys = keyValue.split(spilt);
		try {
			// Each piece, including an empty one from "a,,b", becomes its own UPDATE; the empty
			// piece matches rows whose key is the empty string.
			for (int i = 0; i < keys.length; i++) {
				update = "update " + tableName + " set " + fieldName + "='"
						+ escapeSql(fieldValue) + "' where " + keyName + "='"
						+ escapeSql(keys[i]) + "' ";
				v.add(update);
			}

			// 执行批量更新
			result = tempoaDb.executeSql(dbSource, v);

		} catch (Exception e) {
			log.error(null, e);
		}
		return result;
	}

	/**
	 * Returns those of the given user IDs whose flow_user row has note='1', joined with spilt,
	 * with spilt also left after the last ID.
	 */
	public String getNotDummyUser(String keyValue, String spilt) {
		DBTool tempoaDb = DBAccess.getDBTool();
		CachedRowSet rsTempThis = null;
		StringBuffer KeyName = new StringBuffer();
		StringBuffer strSql = new StringBuffer();
		KeyName.append("");

		// Split by regular expression; an empty keyValue yields one empty element, so the IN list
		// becomes ('','').
		String[] keyValues = keyValue.split(spilt);

		try {
			// Each ID is written as ID',' so the list always ends with an extra empty literal:
			// "u1,u2" gives in ('u1','u2',''). The empty literal only matches a USERID equal to
			// the empty string.
			strSql.append("select distinct USERID from flow_user where USERID in ('");
			for (int i = 0; i < keyValues.length; i++) {
				strSql.append(keyValues[i] + "','");
			}

			strSql.append("') and note='1' ");

			rsTempThis = tempoaDb.querySql(dbSource, strSql.toString());
			// 判断是否有主关键字的名称存在,存在就直接返回名称,否则返回空字符串
			while ((rsTempThis != null) && (rsTempThis.next())) {
				// The separator is appended after every ID and never trimmed, so two hits give
				// "u1,u2," when spilt is a comma.
				KeyName.append(JUtilities.getString(rsTempThis, "USERID") + spilt);
			}

		} catch (Exception e) {
			log.error(null, e);
		}
		return KeyName.toString();
	}

	/**
	 * 得到字符串的实际长度(一个汉字为两个字符)
	 * 
	 * @param str
	 *            传入的字符串
	 * @return 传入字符串的实际长度
	 */
	public String getLengthString(String str) {
		// Returns half the GBK byte count, rounded up, as a string. Because ISO8859_1 maps each
		// byte to one char, len.length() equals the GBK byte count.
		String len = "";
		try {
			// If GBK is not supported, len stays empty and the result is "0". A null str throws
			// here, and that exception is not caught.
			len = new String(str.getBytes("GBK"), "ISO8859_1");
		} catch (UnsupportedEncodingException e) {
		}
		// Halves the byte count and rounds up: "中a" is 2+1 = 3 GBK bytes, which is odd, so the
		// result is 3/2+1 = 2. "ab" is 2 bytes, which gives 1.
		int lenNum = len.length() % 2;
		if (lenNum == 0) {
			lenNum = len.length() / 2;
		} else {
			lenNum = len.length() / 2 + 1;
		}
		return String.valueOf(lenNum);
	}

	/**
	 * 根据主关键字判断当前用户是否有权限访问
	 * 
	 * @param tableName
	 *            String 数据表名称
	 * @param keyName
	 *            String 主关键字名称
	 * @param keyId
	 *            String 主关键字值
	 * @param currentUserId
	 *            String 当前用户名称
	 * @return true:当前用户有访问权限 false:当前用户无访问权限
	 */
	public boolean getCreUserId(String tableName, String keyName,
			String keyId, String currentUserId) {
		// Grants access only when the record's CRE_USER_ID matches the caller. Only the first
		// returned row is inspected.
		boolean flag = false;
		DBTool tempoaDb = DBAccess.getDBTool();
		CachedRowSet rsTempThis = null;
		String creUserId = "";
		String strSql = "";
		try {

			strSql = "select distinct CRE_USER_ID from " + tableName
					+ " where " + keyName + "='" + escapeSql(keyId) + "' ";
			rsTempThis = tempoaDb.querySql(dbSource, strSql);
			// 判断是否有主关键字的名称存在,存在就直接返回名称,否则返回空字符串
			if ((rsTempThis != null) && (rsTempThis.next())) {
				// Reads the creator ID by column position 1, the only selected column.
				creUserId = JUtilities.getString(rsTempThis, 1);
			}

		} catch (Exception e) {
			log.error(null, e);
		}
		// An empty or missing creator never grants access, and a null currentUserId compares
		// unequal, so either case yields false.
		if (!"".equals(creUserId) && creUserId.equals(currentUserId)) {
			flag = true;
		}
		return flag;
	}

	/**
	 * 根据主关键字种类,取回一批对应主关键字的名称
	 * 
	 * @param fieldName
	 *            String 数据表字段名称
	 * @param tableName
	 *            String 数据表名称
	 * @param keyName
	 *            String 主关键字名称
	 * @param keyValue
	 *            String 主关键字值
	 * @param spilt
	 *            String 分隔符
	 * @return 查询出来的名称, 如果查询不到则返回空字符串
	 */
	public String getOneKeyWordOrderString(String fieldName, String tableName,
			String keyName, String keyValue, String spilt) {
		// Runs one query per key, in input order, so the names come back in the same order as the
		// IDs rather than in database order.
		DBTool tempoaDb = DBAccess.getDBTool();
		CachedRowSet rsTempThis = null;
		StringBuffer KeyName = new StringBuffer();
		String strSql = "";
		KeyName.append("");

		// Split by regular expression; trailing empty pieces are dropped, so "a,b," gives two
		// keys.
		String[] keyValues = keyValue.split(spilt);

		try {

			for (int i = 0; i < keyValues.length; i++) {
				// Blank keys, including ones made of spaces only, are skipped, so "u1,,u2" issues
				// just two queries. Only the blank check is trimmed; the key itself goes into the
				// SQL untrimmed.
				if (!"".equals(keyValues[i].trim())) {
					strSql = "select distinct " + fieldName + " from "
							+ tableName + " where " + keyName + " ='"
							+ keyValues[i] + "' ";

					// Each key's distinct values are appended with the separator; a key with two
					// matching rows contributes two names.
					rsTempThis = tempoaDb.querySql(dbSource, strSql.toString());
					// 判断是否有主关键字的名称存在,存在就直接返回名称,否则返回空字符串
					while ((rsTempThis != null) && (rsTempThis.next())) {
						KeyName.append(JUtilities
								.getString(rsTempThis, fieldName)
								+ spilt);
					}
				}
			}
		} catch (Exception e) {
			// On failure the names gathered before the error are kept and logged at info level, so
			// a partial list can be returned.
			log.info(e.toString());
		}
		String name = KeyName.toString();
		// Only a trailing comma is removed; with any other separator the final separator stays,
		// e.g. "A;B;" for spilt ";".
		if (name.endsWith(",")) {
			name = name.substring(0, name.length() - 1);
		}
		return name;
	}

	/**
	 * 根据主关键字种类,取回一批对应主关键字的名称 用like模式查询
	 * 
	 * @param fieldName
	 *            String 数据表字段名称
	 * @param tableName
	 *            String 数据表名称
	 * @param keyName
	 *            String 主关键字名称
	 * @param keyValue
	 *            String 主关键字值
	 * @param spilt
	 *            String 分隔符
	 * @return 查询出来的名称, 如果查询不到则返回空字符串
	 */
	public String getKeyWordOrderString(String fieldName, String tableName,
			String keyName, String keyValue, String spilt) {
		// Like getOneKeyWordOrderString, but each key is matched with LIKE '%key%' and blank keys
		// are not skipped.
		DBTool tempoaDb = DBAccess.getDBTool();
		CachedRowSet rsTempThis = null;
		StringBuffer KeyName = new StringBuffer();
		String strSql = "";
		KeyName.append("");

		String[] keyValues = keyValue.split(spilt);

		try {

			for (int i = 0; i < keyValues.length; i++) {
				// An empty middle key from "a,,b" produces LIKE '%%', which matches every row with
				// a non-null key, so the result can list the whole table.
				strSql = "select distinct " + fieldName + " from " + tableName
						+ " where " + keyName + " like '%" + keyValues[i]
						+ "%' ";

				rsTempThis = tempoaDb.querySql(dbSource, strSql.toString());

				// 判断是否有主关键字的名称存在,存在就直接返回名称,否则返回空字符串
				log.info("查用户SQL=" + strSql);
				// Every row matching any key is appended; rows hit by two keys appear twice
				// because DISTINCT applies within one query only.
				while ((rsTempThis != null) && (rsTempThis.next())) {
					KeyName.append(JUtilities.getString(rsTempThis, fieldName)
							+ spilt);
				}

			}

		} catch (Exception e) {
			log.info(e.toString());
		}
		String name = KeyName.toString();
		// Only a trailing comma is stripped, as in getOneKeyWordOrderString.
		if (name.endsWith(",")) {
			name = name.substring(0, name.length() - 1);
		}
		return name;
	}

	/**
	 * 根据传入的部门ID返回该部门所属的角色
	 * 
	 * @param dept
	 *            String 部门ID
	 * @return 该部门所属的角色
	 */
	public String getRoleIdStr(String dept) {
		// Finds the role whose comma-separated dept_id list contains dept, and returns the role_id
		// of the first row or "".
		DBTool tempoaDb = DBAccess.getDBTool();
		CachedRowSet crs = null;
		String roleid = "";
		// Wrapping both the column and the search value in commas matches whole list entries only:
		// dept_id "10,12,15" becomes ",10,12,15," and matches "%,12,%" but not a dept "1".
		String sqlById = "select role_id from yz_archives_in_role where ','||dept_id||',' like '%,"
				+ dept + ",%'";
		try {

			crs = tempoaDb.querySql(dbSource, sqlById);
			// Only the first matching row is used; if several roles list the department, which one
			// wins depends on row order.
			if ((crs != null) && (crs.next())) {
				roleid = JUtilities.getString(crs, "role_id");
			}
		} catch (Exception e) {
			log.error(null, e);
		}
		return roleid;
	}

	/**
	 * 根据主关键字种类,取回一批对应主关键字的名称,再增加判断用户所属单位
	 * 
	 * @param fieldName
	 *            String 数据表字段名称
	 * @param tableName
	 *            String 数据表名称
	 * @param keyName
	 *            String 主关键字名称
	 * @param keyValue
	 *            String 主关键字值
	 * @param orgFieldName
	 *            String 按用户所属单位判断的字段名称
	 * @param orgId
	 *            String 用户所属单位的单位ID
	 * @param spilt
	 *            String 分隔符
	 * @return 查询出来的名称, 如果查询不到则返回空字符串
	 */
	public String getKeyWordOrgId(String fieldName, String tableName,
			String keyName, String keyValue, String orgFieldName, String orgId,
			String spilt) {
		// Per-key LIKE search as in getKeyWordOrderString, further restricted to rows whose
		// orgFieldName equals orgId.
		DBTool tempoaDb = DBAccess.getDBTool();
		CachedRowSet rsTempThis = null;
		StringBuffer KeyName = new StringBuffer();
		String strSql = "";
		KeyName.append("");

		String[] keyValues = keyValue.split(spilt);

		try {

			for (int i = 0; i < keyValues.length; i++) {
				// Each key becomes its own query, LIKE '%key%' AND orgFieldName='orgId'; an empty
				// key matches every row of that organisation.
				strSql = "select distinct " + fieldName + " from " + tableName
						+ " where " + keyName + " like '%" + keyValues[i]
						+ "%' and " + orgFieldName + "='" + orgId + "' ";

				rsTempThis = tempoaDb.querySql(dbSource, strSql.toString());

				// 判断是否有主关键字的名称存在,存在就直接返回名称,否则返回空字符串
				while ((rsTempThis != null) && (rsTempThis.next())) {
					KeyName.append(JUtilities.getString(rsTempThis, fieldName)
							+ spilt);
				}

			}

		} catch (Exception e) {
			log.info(e.toString());
		}
		String name = KeyName.toString();
		// Strips one trailing comma only; other separators remain at the end.
		if (name.endsWith(",")) {
			name = name.substring(0, name.length() - 1);
		}
		return name;
	}

	/**
	 * 根据主关键字种类,取回一批对应主关键字的名称
	 * 
	 * @param fieldName
	 *            String 数据表字段名称
	 * @param tableName
	 *            String 数据表名称
	 * @param keyName
	 *            String 主关键字名称
	 * @param keyValue
	 *            String 主关键字值
	 * @param spilt
	 *            String 分隔符
	 * @return 查询出来的名称, 如果查询不到则返回空字符串
	 */
	public String getOneKeyWordString(String fieldName, String tableName,
			String keyName, String keyValue, String spilt) {
		// Fetches all names in one IN query, so the result follows database order and DISTINCT
		// removes duplicate names across keys.
		DBTool tempoaDb = DBAccess.getDBTool();
		CachedRowSet rsTempThis = null;
		StringBuffer KeyName = new StringBuffer();
		StringBuffer strSql = new StringBuffer();
		KeyName.append("");

		String[] keyValues = keyValue.split(spilt);

		try {
			// The list opens with a quote, and each key is followed by ',' so the list always ends
			// with an extra empty literal: "a,b" gives in ('a','b','').
			strSql.append("select distinct " + fieldName + " from "
					+ tableName + " where " + keyName + " in ('");
			for (int i = 0; i < keyValues.length; i++) {
				strSql.append(keyValues[i] + "','");
			}

			// Closes the trailing empty literal started by the last loop pass.
			strSql.append("') ");

			rsTempThis = tempoaDb.querySql(dbSource, strSql.toString());

			// 判断是否有主关键字的名称存在,存在就直接返回名称,否则返回空字符串
			while ((rsTempThis != null) && (rsTempThis.next())) {
				// The separator follows every name and is not trimmed, unlike the "Order"
				// variants.
				KeyName.append(JUtilities.getString(rsTempThis, fieldName)
						+ spilt);
			}

		} catch (Exception e) {
			log.error(null, e);
		}
		return KeyName.toString();
	}

	/**
	 * 根据档案的modelName和bookmarkname得到书签格式中的字体大小
	 * 
	 * @param moduleName
	 *            String 文种
	 * @param bookName
	 *            String 书签名称
	 * @param bookLength
	 *            String 书签长度
	 * @return 字体大小 如果查询不着 则返回15
	 */
	public String getBookSizeString(String moduleName, String bookName,
			String bookLength) {
		// Chooses a font size from the bookmark ranges; the result is "15" unless the first query
		// finds a matching range.
		DBTool tempoaDb = DBAccess.getDBTool();
		CachedRowSet rsTempThis = null;
		CachedRowSet rsTempThis2 = null;
		// out_banarchives shares its bookmark settings with out_shiarchives, so the lookup uses
		// the latter module name.
		if ("out_banarchives".equals(moduleName)) {
			moduleName = "out_shiarchives";
		}
		// Default returned when no range matches or any step fails.
		String KeyName = "15";
		String strSql = "";
		String strSql2 = "";
		try {

			// Matches the range LEASTNUMBER < bookLength <= MOSTNUMBER; the two bounds pass
			// through to_number and bookLength is quoted, so it must be numeric text. With bounds
			// 10 and 20, a length "15" matches and "10" does not.
			strSql = "select distinct WORDFONT from YZ_ARCHIVES_BOOKMARK where MODELNAME='"
					+ moduleName
					+ "' and BOOKMARKNAME='"
					+ bookName
					+ "' and to_number(LEASTNUMBER)<'"
					+ bookLength
					+ "' and to_number(MOSTNUMBER)>='" + bookLength + "' ";

			rsTempThis = tempoaDb.querySql(dbSource, strSql);
			// size() is read before any null check, so a null row set raises an exception here,
			// and the catch keeps "15".
			if (rsTempThis.size() == 0) {

				// Fallback query against BOOKMARK for lengths at or below LEASTNUMBER.
				strSql2 = "select distinct WORDFONT from BOOKMARK where MODELNAME='"
						+ moduleName
						+ "' and BOOKMARKNAME='"
						+ bookName
						+ "' and to_number(LEASTNUMBER)>='"
						+ bookLength
						+ "' ";

				rsTempThis2 = tempoaDb.querySql(dbSource, strSql2);
				// Whether or not the fallback finds rows, the value stays "15".
				if (rsTempThis2.size() != 0)
					KeyName = "15";

			} else {
				// 判断是否有主关键字的名称存在,存在就直接返回名称,否则返回空字符串
				if ((rsTempThis != null) && (rsTempThis.next())) {
					// Only the first WORDFONT row is used when several ranges overlap.
					KeyName = JUtilities.getString(rsTempThis, "WORDFONT");
				}
			}

		} catch (Exception e) {
			log.error(null, e);
		}
		return KeyName;
	}

	/**
	 * 根据主关键字种类,取回一个对应主关键字的名称
	 * 
	 * @param fieldName
	 *            String 数据表字段名称
	 * @param tableName
	 *            String 数据表名称
	 * @param keyName
	 *            String 主关键字名称
	 * @param keyValue
	 *            String 主关键字值
	 * @param spilt
	 *            String 分隔符
	 * @return 查询出来的名称, 如果查询不到则返回空字符串
	 */
	public String getOneKeyWordString2(String fieldName, String tableName,
			String keyName, String keyValue, String spilt) {
		// One LIKE '%keyValue%' search over the whole keyValue; spilt is only used as the
		// separator between results and is never used to split the input.
		DBTool tempoaDb = DBAccess.getDBTool();
		CachedRowSet rsTempThis = null;
		StringBuffer KeyName = new StringBuffer();
		StringBuffer strSql = new StringBuffer();
		KeyName.append("");

		try {
			// The input is not split, so "a,b" searches for the literal text a,b.
			strSql.append("select distinct " + fieldName + " from "
					+ tableName + " where " + keyName + " like '%" + keyValue
					+ "%' ");

			rsTempThis = tempoaDb.querySql(dbSource, strSql.toString());
			// 判断是否有主关键字的名称存在,存在就直接返回名称,否则返回空字符串
			while ((rsTempThis != null) && (rsTempThis.next())) {
				// A separator follows each value and is left on the last one.
				KeyName.append(JUtilities.getString(rsTempThis, fieldName)
						+ spilt);
			}

		} catch (Exception e) {
			log.info(e.toString());
		}
		return KeyName.toString();
	}

	/**
	 * 根据值找到该分组的分组id
	 * 
	 * @param fieldName
	 *            String 数据表字段名称
	 * @param tableName
	 *            String 数据表名称
	 * @param keyName
	 *            String 主关键字名称
	 * @param keyValue
	 *            String 主关键字值
	 * @return 查询出来的名称, 如果查询不到则返回空字符串
	 */
	public String getGroupTypeId(String fieldName, String tableName,
			String keyName, String keyValue) {
		// Returns the first fieldName value whose keyName column starts and ends with the literal
		// |$| marker and contains keyValue somewhere between them.
		DBTool tempoaDb = DBAccess.getDBTool();
		CachedRowSet rsTempThis = null;
		StringBuffer KeyName = new StringBuffer();
		StringBuffer strSql = new StringBuffer();
		KeyName.append("");

		try {
			// The pattern is '|$|%value%|$|': in LIKE only % is a wildcard, so |$| must appear
			// literally at both ends, e.g. "|$|g1|$|" matches value "g1".
			strSql.append("select distinct " + fieldName + " from "
					+ tableName + " where " + keyName + " like '|$|%"
					+ keyValue + "%|$|' ");

			rsTempThis = tempoaDb.querySql(dbSource, strSql.toString());
			// 判断是否有主关键字的名称存在,存在就直接返回名称,否则返回空字符串
			if ((rsTempThis != null) && (rsTempThis.next())) {
				// Only the first row is read, so when several groups contain the value, row order
				// decides.
				KeyName.append(JUtilities.getString(rsTempThis, fieldName));
			}

		} catch (Exception e) {
			log.error(null, e);
		}
		return KeyName.toString();
	}

	/**
	 * 更新分组id
	 * 
	 * @param key
	 *            String 以逗号分隔的流程类别ID
	 * @param groupId
	 *            String 更新为此ID
	 * @return 是否更新成功
	 */
	public boolean updateGroupId(String key, String groupId) {
		// Moves each listed FLOW_FILETYPE row into groupId through one batch of per-ID UPDATE
		// statements.
		boolean result = false;
		DBTool tempoaDb = DBAccess.getDBTool();
		Vector v = new Vector();
		String update = "";
		// Plain comma split; a null key throws before the try block. Trailing empties are dropped,
		// but an empty middle ID from "a,,b" still becomes an UPDATE on FILETYPEID ''.
		String[] keys = key.split(",");
		try {
			for (int i = 0; i < keys.length; i++) {
				update = "update FLOW_FILETYPE a set a.GROUPID='" + groupId
						+ "' where a.FILETYPEID='" + keys[i] + "' ";
				v.add(update);
			}
			// 执行批量更新
			result = tempoaDb.executeSql(dbSource, v);

		} catch (Exception e) {
			log.info(e.toString());
		}
		return result;
	}

	/**
	 * 更新数据表字段内容
	 * 
	 * @param tableName
	 *            String 数据表名称
	 * @param fieldName
	 *            String 字段名称
	 * @param time
	 *            String 更新值
	 * @return 是否更新成功
	 */
	public boolean updateOneFieldValue(String tableName, String fieldName,
			String time) {
		// Writes the same value into fieldName for all rows of tableName; the statement has no
		// WHERE clause.
		boolean result = false;
		DBTool tempoaDb = DBAccess.getDBTool();
		Vector v = new Vector();
		String update = "";
		try {
			// The value is quoted as a string literal.
			update = "update " + tableName + " set " + fieldName + "='" + time
					+ "' ";
			v.add(update);
			// 执行批量更新
			result = tempoaDb.executeSql(dbSource, v);

		} catch (Exception e) {
			log.error(null, e);
		}
		return result;
	}

	/**
	 * 得到数据表的字段的值
	 * 
	 * @param tableName
	 *            String 数据表名称
	 * @param fieldName
	 *            String 字段名称
	 * @return 字段值
	 */
	public String getOneFieldValue(String tableName, String fieldName) {
		// Returns the trimmed value of fieldName from the first row of tableName, or "" when there
		// is no row.
		String sql = "select " + fieldName + " from " + tableName;
		CachedRowSet rs = null;
		String returnStr = "";
		DBTool tempoaDb = DBAccess.getDBTool();
		rs = tempoaDb.querySql(dbSource, sql);
		if (rs != null) {
			try {
				// Only the first row counts, so the table is expected to hold a single settings
				// row.
				if (rs.next()) {
					// A NULL column value makes trim() throw; the catch then resets the result to
					// "".
					returnStr = rs.getString(fieldName).trim();
				}
			} catch (Exception e) {
				returnStr = "";
				log.info(e.toString());
			}
		}
		return returnStr;
	}

	/**
	 * 将查询出来的内容存入数据表flow_workflowinfo_ext
	 * 
	 * @param id
	 *            String 标记ID
	 * @param name
	 *            String 名称
	 * @param flag
	 *            String 标志
	 * @param status
	 *            String 状态
	 * @return 执行成功与否
	 */
	public boolean insertFlowWorkflowinfoExt(String id, String name,
			String flag, String status) {
		// All four values go through escapeSql, so quotes inside names are stored as typed.
		String sql = "insert into flow_workflowinfo_ext (ID,NAME,FLAG,STATUS) values ('"
				+ escapeSql(id) + "','" + escapeSql(name) + "','"
				+ escapeSql(flag) + "','" + escapeSql(status) + "')";
		DBTool tempoaDb = DBAccess.getDBTool();
		// Returns the flag reported by insertSql; no exception handling is added here.
		boolean returnFlag = tempoaDb.insertSql(dbSource, sql);
		return returnFlag;
	}

	/**
	 * 将查询出来的内容更新到数据表flow_workflowinfo_ext中
	 * 
	 * @param id
	 *            String 标记ID
	 * @param name
	 *            String 名称
	 * @return 执行成功与否
	 */
	public boolean updateFlowWorkflowinfoExt(String id, String name) {
		// Renames the row with the given id; the success flag comes straight from executeSql.
		String sql = "update flow_workflowinfo_ext set name='" + name
				+ "' where id='" + id + "'";
		DBTool tempoaDb = DBAccess.getDBTool();
		boolean returnFlag = tempoaDb.executeSql(dbSource, sql);
		return returnFlag;
	}

	/**
	 * 删除在flow_workflowinfo中没有记录的数据
	 * 
	 * @return 执行成功与否
	 */
	public boolean delFlowWorkflowinfoExt() {
		// Removes extension rows whose id no longer appears in flow_workflowinfo. By standard SQL
		// NOT IN semantics, a NULL workflowinfoid in the subquery makes the condition unknown for
		// every row, and then nothing is deleted.
		String sql = "delete from flow_workflowinfo_ext t where t.id not in (select t1.workflowinfoid from flow_workflowinfo t1)";
		DBTool tempoaDb = DBAccess.getDBTool();
		boolean returnFlag = tempoaDb.executeSql(dbSource, sql);
		return returnFlag;
	}

	/**
	 * 取回一个字段的内容作为下拉框的内容
	 * 
	 * @param fieldId
	 *            String 作为选中的字段名称
	 * @param fieldName
	 *            String 作为选中的内容
	 * @param tableName
	 *            String 数据表名称
	 * @return 拼接在一起的下拉框选定部分的内容
	 */
	public String getKeyWordSelect(String fieldId, String fieldName,
			String tableName, String strID) {
		// Builds select options from two columns, value from fieldId and text from fieldName,
		// sorted by the text, and marks the option whose value equals strID.
		CachedRowSet rsThis = null;
		DBTool oaDb = DBAccess.getDBTool();
		// The aliases n and na let the ORDER BY refer to the name column whatever expression
		// fieldName is.
		String strSql = "select distinct " + fieldId + " n," + fieldName
				+ " na from " + tableName + " order by na";
		String optKeyValue = "";
		String KeyName = "";
		String KeySort = "";
		try {
			rsThis = oaDb.querySql(dbSource, strSql);
			boolean isHasDefault = false;
			while ((rsThis != null) && (rsThis.next())) {
				KeySort = JUtilities.getString(rsThis, 1);
				KeyName = JUtilities.getString(rsThis, 2);
				// Rows with an empty name produce no option, so their IDs cannot be selected.
				if (!"".equals(KeyName)) {
					// The value attribute is written without quotes, e.g. <option value=7
					// selected>Name</option>.
					optKeyValue = optKeyValue + "<option value=" + KeySort;
					if (KeySort.equals(strID)) {
						optKeyValue = optKeyValue + " selected";
						isHasDefault = true;
					}
					optKeyValue = optKeyValue + ">" + KeyName + "</option>";
				}
			}
			// When nothing matched strID, a selected "please choose" option with an empty value
			// goes first, so the browser shows the placeholder.
			if (!isHasDefault) {
				optKeyValue = "<option value='' selected>--请选择--</option>"
						+ optKeyValue;
			}
		} catch (Exception e) {
			optKeyValue = "";
			log.error(null, e);
		}
		return optKeyValue;
	}

	/**
	 * 取回一个字段的内容作为下拉框的内容
	 * 
	 * @param fieldId
	 *            String 作为选中的字段名称
	 * @param fieldName
	 *            String 作为选中的内容
	 * @param tableName
	 *            String 数据表名称
	 * @param strConName
	 *            String 查询条件
	 * @return 拼接在一起的下拉框选定部分的内容
	 */
	public String getKeyWordSelect1(String fieldId, String fieldName,
			String tableName, String strID, String strConName) {
		// Same option builder as getKeyWordSelect, with an extra caller-supplied condition.
		CachedRowSet rsThis = null;
		DBTool oaDb = DBAccess.getDBTool();
		// strConName is inserted as a raw SQL condition after "1=1 and" and may refer to the table
		// through alias t, e.g. "t.status='1'".
		String strSql = "select distinct " + fieldId + " n," + fieldName
				+ " na from " + tableName + " t where 1=1 and " + strConName
				+ " order by na";
		String optKeyValue = "";
		String KeyName = "";
		String KeySort = "";
		try {
			rsThis = oaDb.querySql(dbSource, strSql);
			boolean isHasDefault = false;
			while ((rsThis != null) && (rsThis.next())) {
				KeySort = JUtilities.getString(rsThis, 1);
				KeyName = JUtilities.getString(rsThis, 2);
				if (!"".equals(KeyName)) {
					optKeyValue = optKeyValue + "<option value=" + KeySort;
					if (KeySort.equals(strID)) {
						optKeyValue = optKeyValue + " selected";
						isHasDefault = true;
					}
					optKeyValue = optKeyValue + ">" + KeyName + "</option>";
				}
			}
			if (!isHasDefault) {
				optKeyValue = "<option value='' selected>--请选择--</option>"
						+ optKeyValue;
			}
		} catch (Exception e) {
			optKeyValue = "";
			log.info(e.toString());
		}
		return optKeyValue;
	}

	/**
	 * 取回一个表的两个字段内容并返回显示单选框
	 * 
	 * @param fieldId
	 *            String 作为单选框值的字段名称
	 * @param fieldName
	 *            String 作为显示内容的字段名称
	 * @param tableName
	 *            String 数据表名称
	 * @param strID
	 *            String 以逗号分隔的选中值
	 * @param type
	 *            int 为1时单选框不可用
	 * @return 拼接在一起的选定部分的内容
	 */
	public String getKeyWordRadio(String fieldId, String fieldName,
			String tableName, String strID, int type) {
		// Emits one table cell per row containing a radio input named after the table, checking
		// each value listed in strID.
		CachedRowSet rsThis = null;
		DBTool oaDb = DBAccess.getDBTool();
		String strSql = "select distinct " + fieldId + "," + fieldName
				+ " from " + tableName + " ";
		StringBuffer optKeyValue = new StringBuffer();
		// strID is split on commas, and a null strID throws before the try block. Several listed
		// values can each get "checked", though a browser keeps only one radio checked per name.
		String[] strIdArray = strID.split(",");
		optKeyValue.append("");
		String KeyName = "";
		String KeySort = "";
		String disabled = "";
		try {
			rsThis = oaDb.querySql(dbSource, strSql);
			while (rsThis.next()) {
				KeySort = JUtilities.getString(rsThis, 1);
				KeyName = JUtilities.getString(rsThis, 2);
				// type 1 adds "disabled" to every radio; any other value leaves them enabled.
				if (type == 1)
					disabled = "disabled";
				optKeyValue.append("<td align='left'><INPUT type='radio' name='"
						+ tableName
						+ "' "
						+ disabled
						+ " value='"
						+ KeySort + "'");
				// Compares the row value with each listed ID; "1,3" checks the radios for 1 and 3.
				for (int j = 0; j < strIdArray.length; j++) {
					if (KeySort.equals(strIdArray[j])) {
						optKeyValue.append(" checked");
					}
				}
				optKeyValue.append("/>" + KeyName + "</td>");
			}
		} catch (Exception e) {
			log.error(null, e);
		}
		return optKeyValue.toString();
	}

	/**
	 * 得到退回节点的单选框
	 * 
	 * @param strID
	 *            String ID
	 * @return 拼接在一起的选定部分的内容
	 */
	public String getCallBackRadio(String strID) {
		// Builds one radio cell for the node with the given wfleveid; with a unique ID there is at
		// most one cell.
		CachedRowSet rsThis = null;
		DBTool oaDb = DBAccess.getDBTool();
		// strID is compared as a quoted literal.
		String strSql = "select distinct wfleveid,wflevename from flow_wfleve where wfleveid='"
				+ strID + "' ";
		StringBuffer optKeyValue = new StringBuffer();
		optKeyValue.append("");
		String KeyName = "";
		String KeySort = "";
		try {
			rsThis = oaDb.querySql(dbSource, strSql);
			while (rsThis.next()) {
				KeySort = JUtilities.getString(rsThis, 1);
				KeyName = JUtilities.getString(rsThis, 2);
				optKeyValue
						.append("<td align='left'><INPUT type='radio' name='flow_wfleve' value='"
								+ KeySort + "'");
				optKeyValue.append("/>" + KeyName + "</td>");
			}
		} catch (Exception e) {
			log.info(e.toString());
		}
		return optKeyValue.toString();
	}

	/**
	 * 取回附件大小的上限
	 * 
	 * @return 附件大小的上限
	 */
	public String getAffixMaxValueString() {
		// Reads the attachment size limit from the first AFFIX_SIZE row; "" when the table is
		// empty or the read fails.
		String KeyName = "";
		DBTool tempoaDb = DBAccess.getDBTool();
		CachedRowSet rsTmepThis = null;
		String sql = "select a.AFFIXS_SIZE from AFFIX_SIZE a ";
		try {
			rsTmepThis = tempoaDb.querySql(dbSource, sql);
			if ((rsTmepThis != null) && (rsTmepThis.next())) {
				// The value is returned as text; the caller does any numeric conversion.
				KeyName = rsTmepThis.getString(1);
			} else {
				KeyName = "";
			}
			rsTmepThis.close();
		} catch (Exception e) {
			KeyName = "";
			log.error(null, e);
		}
		return KeyName;
	}

	/**
	 * 通过roleId读取角色名称
	 * 
	 * @param roleId
	 *            String 以逗号分隔的角色ID
	 * @return 拼接在一起的角色名称
	 */
	public String getRoleName(String roleId) {
		// Returns role names for comma-separated role IDs, joined with commas in database order.
		String userName = "";
		String[] roleIds = roleId.split(",");
		StringBuffer sql = new StringBuffer();
		// Each ID is followed by ',' so the IN list ends with an extra empty literal: "r1,r2"
		// gives in ('r1','r2','').
		sql.append("select ROLENAME from FLOW_ROLE where ROLEID in ('");
		for (int i = 0; i < roleIds.length; i++) {
			sql.append(roleIds[i] + "','");
		}
		sql.append("') ");
		DBTool dbtool = DBAccess.getDBTool();
		CachedRowSet crs = null;
		// A local name that shadows the field with the same "platform" value.
		String dbSource = "platform";
		try {
			crs = dbtool.querySql(dbSource, sql.toString());
			// 判断是否有主关键字的名称存在,存在就直接返回名称,否则返回空字符串
			while ((crs != null) && (crs.next())) {
				userName = userName + JUtilities.getString(crs, "ROLENAME")
						+ ",";
			}
			if (!"".equals(userName)) {
				// Cuts at the last comma to drop the trailing separator: "Admin,Editor," becomes
				// "Admin,Editor".
				userName = userName.substring(0, userName.lastIndexOf(","));
			}
		} catch (Exception e) {
			log.error(null, e);
		} finally {
			try {
				// Closing in finally releases the row set whether or not reading failed.
				if (crs != null) {
					crs.close();
					crs = null;
				}
			} catch (Exception e) {
				log.error(null, e);
			}
		}
		return userName;
	}

	/**
	 * 通过roleId读取系统角色名称
	 * 
	 * @param roleId
	 *            String 以逗号分隔的角色ID
	 * @return 拼接在一起的角色名称
	 */
	public String getSysRoleName(String roleId) {
		// Same as getRoleName but reads rlsy_nm from sys_role_syst.
		String userName = "";
		String[] roleIds = roleId.split(",");
		StringBuffer sql = new StringBuffer();
		// The IN list again ends with an extra empty literal from the loop's trailing ','.
		sql.append("SELECT t.rlsy_nm FROM sys_role_syst t WHERE t.rlsy_id in ('");
		for (int i = 0; i < roleIds.length; i++) {
			sql.append(roleIds[i] + "','");
		}
		sql.append("') ");
		DBTool dbtool = DBAccess.getDBTool();
		CachedRowSet crs = null;
		String dbSource = "platform";
		try {
			crs = dbtool.querySql(dbSource, sql.toString());
			// 判断是否有主关键字的名称存在,存在就直接返回名称,否则返回空字符串
			while ((crs != null) && (crs.next())) {
				userName = userName + JUtilities.getString(crs, "rlsy_nm")
						+ ",";
			}
			if (!"".equals(userName)) {
				userName = userName.substring(0, userName.lastIndexOf(","));
			}
		} catch (Exception e) {
			log.error(null, e);
		} finally {
			try {
				if (crs != null) {
					crs.close();
					crs = null;
				}
			} catch (Exception e) {
				log.error(null, e);
			}
		}
		return userName;
	}

	/**
	 * 通过DeptID读取部门名称
	 * 
	 * @param strID
	 *            String ID
	 * @return 拼接在一起的部门名称
	 */
	public String getDeptName(String strID) {
		// Looks up department names for comma-separated IDs and joins them with commas, ordered by
		// name.
		CachedRowSet rsThis = null;
		DBTool oaDb = DBAccess.getDBTool();
		String tempSel = "";
		String strIDCode = "";
		Vector nVecID = new Vector();
		String strSql = "";
		String strName = "";
		// A value with a comma, or an empty value, goes through the splitting loop; a single ID
		// without a comma skips it. A null strID throws here, outside any try block.
		if ((strID.indexOf(",") != -1) || (strID.equals(""))) {// 有分类
			// Peels off one piece before the first comma per pass and skips empty pieces, so ",a"
			// yields just a.
			while (strID.indexOf(",") != -1) {
				tempSel = strID.substring(0, strID.indexOf(","));
				if ((!tempSel.equals(","))) {
					if (!tempSel.equals("")) {
						nVecID.add(tempSel);
					}
				}
				strID = strID.substring(strID.indexOf(",") + 1);
				// When no comma is left, the remainder is the last ID and is added even if empty:
				// "a,b" gives [a,b], and "a," gives [a,""].
				if (strID.indexOf(",") == -1) {
					nVecID.add(strID);
				}
			}
		} else {
			nVecID.add(strID);
		}
		// 对结果集进行处理
		if (nVecID.size() == 0) {
			// An empty input yields the literal ' ' so the IN clause stays valid and matches no
			// ordinary ID.
			strIDCode = "' '";
		}
		for (int i = 0; i < nVecID.size(); i++) {

			// The first ID is written twice: [d1,d2] becomes 'd1','d1','d2'. The repeat does not
			// change which rows IN matches.
			if (i == 0) {
				strIDCode = "'" + nVecID.elementAt(i) + "'";
			}
			strIDCode = strIDCode + ",'" + nVecID.elementAt(i) + "'";

		}
		// Names come back in DeptName order, not in the order of the input IDs.
		strSql = "select DeptID,DeptName from flow_Dept where DeptID in ("
				+ strIDCode + ") order by DeptName";

		rsThis = oaDb.querySql(dbSource, strSql);
		int i = 0;
		try {
			while (rsThis.next()) {
				// The first name is taken as is, and later ones get a comma prefix, giving "A,B"
				// with no trailing comma.
				if (++i == 1)
					strName = JUtilities.getString(rsThis, "DeptName");
				else
					strName = strName + ","
							+ JUtilities.getString(rsThis, "DeptName");
			}
		} catch (Exception e) {
			strName = "";
			log.error(null, e);
		}

		return strName;
	}

	/**
	 * 通过DeptID读取部门名称
	 * 
	 * @param strID
	 *            String ID
	 * @param tempoaDb
	 *            DBTool 相应的数据库管理类
	 * @return 拼接在一起的部门名称
	 */
	public String getDeptName(String strID, DBTool tempoaDb) {
		// Same parsing and query as getDeptName(String), run on the caller's DBTool against this
		// object's dbSource.
		CachedRowSet rsThis = null;
		String tempSel = "";
		String strIDCode = "";
		Vector nVecID = new Vector();
		String strSql = "";
		String strName = "";
		if ((strID.indexOf(",") != -1) || (strID.equals(""))) {// 有分类
			while (strID.indexOf(",") != -1) {
				tempSel = strID.substring(0, strID.indexOf(","));
				if ((!tempSel.equals(","))) {
					if (!tempSel.equals("")) {
						nVecID.add(tempSel);
					}
				}
				strID = strID.substring(strID.indexOf(",") + 1);
				if (strID.indexOf(",") == -1) {
					nVecID.add(strID);
				}
			}
		} else {
			nVecID.add(strID);
		}
		// 对结果集进行处理
		if (nVecID.size() == 0) {
			strIDCode = "' '";
		}
		for (int i = 0; i < nVecID.size(); i++) {

			if (i == 0) {
				strIDCode = "'" + nVecID.elementAt(i) + "'";
			}
			strIDCode = strIDCode + ",'" + nVecID.elementAt(i) + "'";
		}
		strSql = "select DeptID,DeptName from flow_Dept where DeptID in ("
				+ strIDCode + ") order by DeptName";
		int i = 0;
		try {

			// Here the query also runs inside the try, so its failures are caught too; errors
			// reset the result to "" and log at info level.
			rsThis = tempoaDb.querySql(dbSource, strSql);
			while (rsThis.next()) {
				if (++i == 1)
					strName = JUtilities.getString(rsThis, "DeptName");
				else
					strName = strName + ","
							+ JUtilities.getString(rsThis, "DeptName");
			}
		} catch (Exception e) {
			strName = "";
			log.info(e.toString());
		}

		return strName;
	}

	/**
	 * 通过UserID读取人员名称
	 * 
	 * @param strID
	 *            String ID
	 * @return 拼接在一起的人员名称
	 */
	public String getPersonName(String strID) {

		// Same ID parsing as getDeptName, against flow_User, returning user names joined by commas
		// in UserName order.
		String tempSel = "";
		String strIDCode = "";
		Vector nVecID = new Vector();
		String strSql = "";
		String strName = "";

		DBTool tempoaDb = DBAccess.getDBTool();
		CachedRowSet rsTempThis = null;
		// A null strID returns "" without touching the database.
		if (strID != null) {
			if ((strID.indexOf(",") != -1) || (strID.equals(""))) {// 有分类
				while (strID.indexOf(",") != -1) {
					tempSel = strID.substring(0, strID.indexOf(","));

					if ((!tempSel.equals(","))) {
						if (!tempSel.equals("")) {
							nVecID.add(tempSel);
						}
					}
					strID = strID.substring(strID.indexOf(",") + 1);
					if (strID.indexOf(",") == -1) {
						nVecID.add(strID);
					}
				}
			} else {
				nVecID.add(strID);
			}
			// 对结果集进行处理
			if (nVecID.size() == 0) {
				strIDCode = "' '";
			}

			for (int i = 0; i < nVecID.size(); i++) {

				if (i == 0) {
					strIDCode = "'" + nVecID.elementAt(i) + "'";
				}
				strIDCode = strIDCode + ",'" + nVecID.elementAt(i) + "'";

			}

			// An empty input still queries with the literal ' ' and returns "" unless a user has
			// that ID.
			strSql = "select UserID,UserName from flow_User where UserID in ("
					+ strIDCode + ") order by UserName";

			int i = 0;
			try {
				rsTempThis = tempoaDb.querySql(dbSource, strSql);
				while (rsTempThis.next()) {
					if (++i == 1)
						strName = JUtilities.getString(rsTempThis, "UserName");
					else
						strName = strName + ","
								+ JUtilities.getString(rsTempThis, "UserName");

				}
				// The row set is closed only on the success path; on error the catch resets the
				// result to "".
				rsTempThis.close();

			} catch (Exception e) {
				strName = "";
				log.error(null, e);
			}
			return strName;
		}
		// Reached only when strID is null.
		return "";
	}

	/**
	 * 通过UserID读取人员名称
	 * 
	 * @param strID
	 *            String ID
	 * @param tempoaDb
	 *            DBTool 相应数据库管理类
	 * @return 拼接在一起的人员名称
	 */
	public String getPersonName(String strID, DBTool tempoaDb) {
		// Same as getPersonName(String) on the caller's DBTool, but without a null guard, and it
		// logs a fixed marker on each call.
		log.info("类.方法：：：oa.UsualMethod.getPersonName(...)");
		String tempSel = "";
		String strIDCode = "";
		Vector nVecID = new Vector();
		String strSql = "";
		String strName = "";
		CachedRowSet rsTempThis = null;
		if ((strID.indexOf(",") != -1) || (strID.equals(""))) {// 有分类
			while (strID.indexOf(",") != -1) {
				tempSel = strID.substring(0, strID.indexOf(","));
				if ((!tempSel.equals(","))) {
					if (!tempSel.equals("")) {
						nVecID.add(tempSel);
					}
				}
				strID = strID.substring(strID.indexOf(",") + 1);
				if (strID.indexOf(",") == -1) {
					nVecID.add(strID);
				}
			}
		} else {
			nVecID.add(strID);
		}
		// 对结果集进行处理
		if (nVecID.size() == 0) {
			strIDCode = "' '";
		}

		for (int i = 0; i < nVecID.size(); i++) {

			if (i == 0) {
				strIDCode = "'" + nVecID.elementAt(i) + "'";
			}
			strIDCode = strIDCode + ",'" + nVecID.elementAt(i) + "'";

		}

		strSql = "select UserID, UserName from flow_User where UserID in ("
				+ strIDCode + ") order by UserName";

		int i = 0;
		try {
			rsTempThis = tempoaDb.querySql(dbSource, strSql);
			while (rsTempThis.next()) {
				if (++i == 1)
					strName = JUtilities.getString(rsTempThis, "UserName");
				else
					strName = strName + ","
							+ JUtilities.getString(rsTempThis, "UserName");

			}

		} catch (Exception e) {
			// The error is only logged, so names read before the failure are still returned.
			log.error(null, e);
		}

		return strName;
	}

	/**
	 * 通过userID读取用户域中的人员名称 目前只返回用户名
	 * 
	 * @param userID
	 *            String 用户ID
	 * @return 人员名称
	 */
	public String getUserName(String userID) {
		// Returns name_cn from person_baseinfo for the user, using the escaped ID in the literal.
		String sql = "select t.name_cn from person_baseinfo t where t.user_id = '"
				+ escapeSql(userID) + "'";
		DBTool dbTool = DBAccess.getDBTool();
		CachedRowSet rs = null;
		rs = dbTool.querySql(dbSource, sql);
		String username = "";
		if (rs != null) {
			try {
				if (rs.next()) {
					// Only the first row is read; if name_cn is NULL the result is null, not "".
					username = rs.getString("name_cn");
				}
			} catch (SQLException e) {
				log.error(null, e);
			} finally {
				try {
					// Closing in finally runs after every read attempt; the null check above keeps
					// it from running on a null row set.
					rs.close();
				} catch (SQLException e) {
					log.error(null, e);
				}
			}
		}
		return username;
	}

	/**
	 * 通过专家ID读取专家名称
	 * 
	 * @param strID
	 *            String 专家ID
	 * @param tempoaDb
	 *            DBTool 相应数据库管理类
	 * @return 拼接在一起的专家名称
	 */
	public String getExpertName(String strID, DBTool tempoaDb) {
		// Same ID parsing as getDeptName, reading expert_info.name joined by commas in name order.
		String tempSel = "";
		String strIDCode = "";
		Vector nVecID = new Vector();
		String strSql = "";
		String strName = "";
		CachedRowSet rsTempThis = null;
		if ((strID.indexOf(",") != -1) || (strID.equals(""))) {// 有分类
			while (strID.indexOf(",") != -1) {
				tempSel = strID.substring(0, strID.indexOf(","));
				if ((!tempSel.equals(","))) {
					if (!tempSel.equals("")) {
						nVecID.add(tempSel);
					}
				}
				strID = strID.substring(strID.indexOf(",") + 1);
				if (strID.indexOf(",") == -1) {
					nVecID.add(strID);
				}
			}
		} else {
			nVecID.add(strID);
		}
		// 对结果集进行处理
		if (nVecID.size() == 0) {
			// An empty input falls back to '0' rather than ' '; no other overload uses this
			// placeholder.
			strIDCode = "'0'";
		}

		for (int i = 0; i < nVecID.size(); i++) {

			if (i == 0) {
				strIDCode = "'" + nVecID.elementAt(i) + "'";
			}
			strIDCode = strIDCode + ",'" + nVecID.elementAt(i) + "'";

		}

		// The first ID again appears twice in the IN list, which does not change the matched rows.
		strSql = "select id,name from expert_info where id in (" + strIDCode
				+ ") order by name";

		int i = 0;
		try {
			rsTempThis = tempoaDb.querySql(dbSource, strSql);

			while (rsTempThis.next()) {
				if (++i == 1)
					strName = JUtilities.getString(rsTempThis, "name");
				else
					strName = strName + ","
							+ JUtilities.getString(rsTempThis, "name");

			}

		} catch (Exception e) {
			log.error(null, e);
			strName = "";
		}
		return strName;
	}

	/**
	 * 获取KeyType的下拉菜单内容
	 * 
	 * @param intID
	 *            int ID
	 * @param strTypeName
	 *            String 名称
	 * @return 拼接在一起的选定部分的内容
	 */
	public String getKeyWordString(int intID, String strTypeName) {
		// Builds options for all keywords of the category named strTypeName, value KeySort, text
		// KeyName, sorted by KeySort.
		CachedRowSet rsThis = null;
		DBTool oaDb = DBAccess.getDBTool();
		// Joins the category table to its keys through KeyCataID; the category is picked by its
		// name.
		String strSql = "select distinct b.KeyName,b.KeySort from Flow_KeyCata a,Flow_Key b "
				+ "where a.KeyCataName='"
				+ strTypeName
				+ "' and a.KeyCataID=b.KeyCataID order by b.KeySort";
		String optKeyValue = "";
		String KeyName = "";
		int KeySort = 0;
		try {
			boolean isHasDefault = false;
			rsThis = oaDb.querySql(dbSource, strSql);
			while (rsThis.next()) {
				KeyName = JUtilities.getString(rsThis, 1);
				// KeySort is read as an int, so the comparison below is numeric: intID 3 selects
				// the key whose KeySort is 3.
				KeySort = JUtilities.getInt(rsThis, 2);
				optKeyValue = optKeyValue + "<option value=" + KeySort;
				// Only an exact numeric match is selected; an unknown intID such as 0 leaves every
				// option unselected.
				if (KeySort == intID) {
					optKeyValue = optKeyValue + " selected";
					isHasDefault = true;
				}
				optKeyValue = optKeyValue + ">" + KeyName + "</option>";
			}
			// With no match, a selected placeholder with an empty value is placed in front.
			if (!isHasDefault) {
				optKeyValue = "<option value='' selected>--请选择--</option>"
						+ optKeyValue;
			}
		} catch (Exception e) {
			optKeyValue = "";
			log.info(e.toString());
		}

		return optKeyValue;
	}

	/**
	 * 获取KeyType的下拉菜单内容
	 * 
	 * @param strID
	 *            String ID
	 * @param typeName
	 *            String 类型名称
	 * @param defName
	 *            String strID为空时默认选中的关键字名称
	 * @return 拼接在一起的选定部分的内容
	 */
	public String getKeyWordString(String strID, String typeName, String defName) {
		// Uses strID when given; otherwise looks up the KeySort of defName within typeName so that
		// keyword starts selected.
		String id = "";
		if (strID == null || "".equals(strID)) {
			// The lookup returns "-1" when nothing is found and "-2" when the found KeySort is
			// empty; neither equals a real option, so the placeholder stays selected.
			id = getKeySortByTypeName(typeName, defName);
		} else {
			id = strID;
		}
		// Delegates to the string-comparing overload below.
		return getKeyWordString(id, typeName);
	}

	/**
	 * 获取KeyType的下拉菜单内容
	 * 
	 * @param strID
	 *            String ID
	 * @param strTypeName
	 *            String 名称
	 * @return 拼接在一起的选定部分的内容
	 */
	public String getKeyWordString(String strID, String strTypeName) {
		// String version of the keyword options: KeySort is compared as text, so "03" does not
		// select KeySort 3.
		CachedRowSet rsThis = null;
		DBTool oaDb = DBAccess.getDBTool();
		String strSql = "select distinct b.KeyName,b.KeySort from Flow_KeyCata a,Flow_Key b "
				+ "where a.KeyCataName='"
				+ strTypeName
				+ "' and a.KeyCataID=b.KeyCataID order by b.KeySort";

		String optKeyValue = "";
		String KeyName = "";
		String KeySort = "";
		try {
			rsThis = oaDb.querySql(dbSource, strSql);
			boolean isHasDefault = false;
			while (rsThis.next()) {
				KeyName = JUtilities.getString(rsThis, 1);
				KeySort = JUtilities.getString(rsThis, 2);
				optKeyValue = optKeyValue + "<option value=" + KeySort;
				// strID may be null; equals then returns false and nothing is selected.
				if (KeySort.equals(strID)) {
					optKeyValue = optKeyValue + " selected";
					isHasDefault = true;
				}
				optKeyValue = optKeyValue + ">" + KeyName + "</option>";
			}
			if (!isHasDefault) {
				optKeyValue = "<option value='' selected>--请选择--</option>"
						+ optKeyValue;
			}
		} catch (Exception e) {
			optKeyValue = "";
			log.error(null, e);
		}

		return optKeyValue;
	}

	/**
	 * 获取KeyType的下拉菜单内容
	 * 
	 * @param intID
	 *            int ID
	 * @param strTypeName
	 *            String 类型名称
	 * @param tempoaDb
	 *            DBTool 相应的数据库管理类
	 * @return 拼接在一起的选定部分的内容
	 */
	public String getKeyWordString(int intID, String strTypeName, DBTool tempoaDb) {
		// Same as getKeyWordString(int, String) but runs on the caller's DBTool, still against
		// this object's dbSource.
		CachedRowSet rsThis = null;
		String strSql = "select distinct b.KeyName,b.KeySort from Flow_KeyCata a,Flow_Key b "
				+ "where a.KeyCataName='"
				+ strTypeName
				+ "' and a.KeyCataID=b.KeyCataID order by b.KeySort";
		String optKeyValue = "";
		String KeyName = "";
		int KeySort = 0;
		try {

			// Errors reset the output to "" and log at info level.
			rsThis = tempoaDb.querySql(dbSource, strSql);
			boolean isHasDefault = false;
			while (rsThis.next()) {
				KeyName = JUtilities.getString(rsThis, 1);
				KeySort = JUtilities.getInt(rsThis, 2);
				optKeyValue = optKeyValue + "<option value=" + KeySort;
				if (KeySort == intID) {
					optKeyValue = optKeyValue + " selected";
					isHasDefault = true;
				}
				optKeyValue = optKeyValue + ">" + KeyName + "</option>";
			}
			if (!isHasDefault) {
				optKeyValue = "<option value='' selected>--请选择--</option>"
						+ optKeyValue;
			}
		} catch (Exception e) {
			optKeyValue = "";
			log.info(e.toString());
		}
		return optKeyValue;
	}

	/**
	 * 通过查询条件查询一业务编号
	 * 
	 * @param typeName
	 *            String 关键字种类名称
	 * @param name
	 *            String 关键字名称
	 * @return 查询结果
	 */
	public String getKeyWithKeyType(String typeName, String name) {

		// Two-step lookup: first the category ID by name, then the KeySort of the named key inside
		// that category.
		CachedRowSet rs = null;
		// If the category is missing this is "-1", and the next query then filters on KEYCATAID
		// '-1'.
		String keyCataID = getKeyWithKeyType(typeName);
		String sql = "SELECT KEYSORT FROM FLOW_KEY  WHERE KEYNAME='" + name
				+ "' AND KEYCATAID='" + keyCataID + "'";
		// "-1" means no row was found or the query failed before a row was read.
		String keyID = "-1";
		DBTool dao = DBAccess.getDBTool();
		try {
			rs = dao.querySql(dbSource, sql);
			if (rs.next()) {
				keyID = JUtilities.getString(rs, "KEYSORT");
				// "-2" marks a row that exists but has an empty KEYSORT, so callers can tell it
				// apart from a missing one.
				if ("".equals(keyID)) {
					keyID = "-2";
				}
			}
			rs.close();

		} catch (Exception e) {
			log.error(null, e);
		}
		return keyID;
	}

	/**
	 * 通过查询条件查询一业务编号
	 * 
	 * @param typeName
	 *            String 关键字种类名称
	 * @return 查询结果
	 */
	private String getKeyWithKeyType(String typeName) {
		// Returns the KEYCATAID for a category name, with the same "-1" (not found) and "-2"
		// (empty value) codes.
		CachedRowSet rs = null;
		String keyCataID = "";
		String sql = "SELECT KEYCATAID FROM FLOW_KEYCATA WHERE KEYCATANAME='"
				+ typeName + "'";
		// A null row set makes rs.next() throw; the catch leaves "-1".
		String keyID = "-1";
		DBTool dao = DBAccess.getDBTool();
		try {
			rs = dao.querySql(dbSource, sql);
			if (rs.next()) {
				keyID = JUtilities.getString(rs, "KEYCATAID");
				if ("".equals(keyID)) {
					keyID = "-2";
				}
			}
			rs.close();

		} catch (Exception e) {
			log.error(null, e);
		}
		return keyID;
	}

	/*
	 * 取回KeySort数据表的KeyName的名字
	 * 
	 * @param intID int ID
	 * 
	 * @param strTypeName String 名称
	 * 
	 * @return 该名称
	 */
	public String getOneKeyWordString(int intID, String strTypeName) {
		// Returns the KeyName for a numeric KeySort within the named category, or "".
		DBTool tempoaDb = DBAccess.getDBTool();
		CachedRowSet rsTempThis = null;
		String strSql = "select distinct b.KeyName,b.KeySort from Flow_KeyCata a,Flow_Key b "
				+ "where b.KeySort="
				+ intID
				+ " and  a.KeyCataName='"
				+ strTypeName
				+ "' and a.KeyCataID=b.KeyCataID order by b.KeySort";
		String KeyName = "";
		try {
			rsTempThis = tempoaDb.querySql(dbSource, strSql);
			// Loops through all rows, so if several keys share the KeySort, the last row wins.
			while (rsTempThis.next()) {
				KeyName = JUtilities.getString(rsTempThis, 1);
			}
		} catch (Exception e) {
			KeyName = "";
			log.error(null, e);
		}
		return KeyName;
	}

	/*
	 * 取回KeySort数据表的KeyName的名字
	 * 
	 * @param strID String ID
	 * 
	 * @param strTypeName String 类型名称
	 * 
	 * @return 该名称
	 */
	public String getOneKeyWordString(String strID, String strTypeName) {
		// Text-key version of getOneKeyWordString(int, String), trimming strID before the lookup.
		DBTool tempoaDb = DBAccess.getDBTool();
		CachedRowSet rsTmepThis = null;
		// The empty check runs first, but "".equals(null) is false, so a null strID still fails
		// the second test and returns "".
		if (!"".equals(strID) && strID != null) {
			String strSql = "select distinct b.KeyName,b.KeySort from Flow_KeyCata a,Flow_Key b "
					+ "where b.KeySort='"
					+ strID.trim()
					+ "' and  a.KeyCataName='"
					+ strTypeName
					+ "' and a.KeyCataID=b.KeyCataID order by b.KeySort";
			String KeyName = "";
			try {
				rsTmepThis = tempoaDb.querySql(dbSource, strSql);
				while ((rsTmepThis != null) && (rsTmepThis.next())) {
					// Reads column 1 directly, so a NULL KeyName yields null; the last row wins.
					KeyName = rsTmepThis.getString(1);
				}
				rsTmepThis.close();

			} catch (Exception e) {
				KeyName = "";
				log.error(null, e);
			}
			return KeyName;
		}
		return "";
	}

	/**
	 * 取回KeySort数据表的KeyName的名字
	 * 
	 * @param intID
	 *            int ID
	 * @param strTypeName
	 *            String 类型名称
	 * @param tempoaDb
	 *            DBTool 相应数据库管理类
	 * @return 该名称
	 */
	public String getOneKeyWordString(int intID, String strTypeName,
			DBTool tempoaDb) {
		// Same as getOneKeyWordString(int, String) on the caller's DBTool, reading KeyName by
		// column name.
		CachedRowSet rsTempThis = null;
		String strSql = "select distinct b.KeyName,b.KeySort from Flow_KeyCata a,Flow_Key b "
				+ "where b.KeySort="
				+ intID
				+ " and  a.KeyCataName='"
				+ strTypeName
				+ "' and a.KeyCataID=b.KeyCataID order by b.KeySort";
		String KeyName = "";
		try {
			rsTempThis = tempoaDb.querySql(dbSource, strSql);
			while (rsTempThis.next()) {
				// The last matching row's name is returned.
				KeyName = JUtilities.getString(rsTempThis, "KeyName");
			}
		} catch (Exception e) {
			KeyName = "";
			log.error(null, e);
		}
		return KeyName;
	}

	/**
	 * 取回模块名称
	 * 
	 * @param model_id
	 *            String 模块ID
	 * @return 该名称
	 */
	public String getModelName(String model_id) {
		// Returns modl_name for the module id, or "" on no row or error.
		String modelName = "";
		CachedRowSet rs = null;
		String sql = "select modl_name from s_model where modl_id='" + model_id
				+ "'";
		DBTool tempoaDb = DBAccess.getDBTool();
		try {
			rs = tempoaDb.querySql(dbSource, sql);

			// Loops through every row, so duplicates leave the last one's name.
			while (rs.next()) {
				modelName = JUtilities.getString(rs, 1);

			}
		} catch (Exception e) {
			modelName = "";
			log.info(e.toString());
		}
		return modelName;
	}

	/**
	 * 取得最新的关键字排序号码
	 * 
	 * @return 排序号码
	 */
	public static synchronized String getMaxSort() {

		// Delegates to SeqManager for the next FLOW_KEY number in the "platform" source. Being
		// static synchronized, it locks on IdToName.class, so callers of this method inside one
		// JVM run one at a time.
		return SeqManager.getSeqMang().getMaxID("platform", "FLOW_KEY");
	}

	/**
	 * 取回关键字名称
	 * 
	 * @param keySort
	 *            String 关键字值
	 * @return 关键字名称
	 */
	public String getKeyNameBysort(String keySort) {
		// Returns the keyName for a KeySort across all categories; the category is not checked.
		String sql = "select keyName from flow_key where keysort='" + keySort
				+ "'";
		DBTool tool = DBAccess.getDBTool();
		CachedRowSet crs;
		String res = "";
		crs = tool.querySql(dbSource, sql);
		try {
			// If several categories use the same KeySort, the last row read decides the name. The
			// query runs outside the try, and the loop inside it.
			while (crs.next()) {
				res = crs.getString(1);
			}

		} catch (Exception e) {
			log.error(null, e);
		}
		return res;
	}

	/**
	 * 根据关键字名称得到对应分类ID
	 * 
	 * @param cataName
	 *            String 关键字名称
	 * @return 分类ID
	 */
	public String getKeyCataIdByCataName(String cataName) {
		// Returns the category ID, or "-1"/"-2" as documented on the private lookup.
		return this.getKeyWithKeyType(cataName);
	}

	/**
	 * 通过查询条件查询一业务编号
	 * 
	 * @param CataName
	 *            String 关键字种类名称
	 * @param keyName
	 *            String 关键字名称
	 * @return 查询结果
	 */
	public String getKeySortByTypeName(String CataName, String keyName) {
		// Returns the KeySort, or "-1" (not found) or "-2" (empty KeySort).
		String res = this.getKeyWithKeyType(CataName, keyName);
		return res;
	}

	/**
	 * 取回下拉列表内容（非数据库表内容）
	 * 
	 * @param option
	 *            ArrayList 下拉选项内容
	 * @param myTable
	 *            String 数据表名称
	 * @param myField
	 *            String 选中值所在字段
	 * @param myKey
	 *            String 查询条件字段
	 * @param keyValue
	 *            String 查询条件值
	 * @return 该下拉列表内容
	 */
	public String getStaticOption(ArrayList option, String myTable,
			String myField, String myKey, String keyValue) {
		// Builds options from a fixed list, selecting the entry equal to the value stored in
		// myField of the row matched by myKey.
		CachedRowSet rsThis = null;
		String optKeyValue = "";
		String KeyName = "";
		DBTool oaDb = DBAccess.getDBTool();
		String strSql = "select " + myField + " from " + myTable + " where "
				+ myKey + " = '" + keyValue + "'";
		try {
			boolean isHasDefault = false;
			rsThis = oaDb.querySql(dbSource, strSql);

			// Only the first matching row supplies the stored value; with no row it stays "", and
			// no list entry equal to "" gets selected.
			if (rsThis.next()) {
				KeyName = JUtilities.getString(rsThis, 1);
			}
			Iterator iter = option.iterator();
			while (iter.hasNext()) {
				// Each element is cast to String; a non-String element throws, and the catch
				// returns "".
				String strValue = (String) iter.next();
				optKeyValue = optKeyValue + "<option value=" + strValue;
				if (strValue != null && strValue.equals(KeyName)) {
					optKeyValue = optKeyValue + " selected";
					isHasDefault = true;
				}
				// The list value serves as both the option value and its text, so a null element
				// is written as "null".
				optKeyValue = optKeyValue + ">" + strValue + "</option>";
			}

			// Without a matching entry a selected placeholder is put in front.
			if (!isHasDefault) {
				optKeyValue = "<option value='' selected>--请选择--</option>"
						+ optKeyValue;
			}

		} catch (Exception e) {
			optKeyValue = "";
			log.error(null, e);
		}
		return optKeyValue;
	}

	/**
	 * 获取动态的下拉选项
	 * 
	 * @param myValue
	 *            String 选中值
	 * @param keyTable
	 *            String 数据表名称
	 * @param primaryField
	 *            String 主关键字名称
	 * @param nameField
	 *            String 名称字段名称
	 * @return 下拉列表内容
	 */
	public String getDynamicOption(String myValue, String keyTable,
			String primaryField, String nameField) {
		// Options from every row of keyTable, led by a blank option that is not marked selected.
		CachedRowSet rsThis = null;
		String result = "";
		String primaryValue = "";
		String nameValue = "";
		DBTool oaDb = DBAccess.getDBTool();
		String strSql = "select * from " + keyTable;
		try {
			// The blank first option lets the select show nothing when myValue matches no row.
			result = "<option value=''>     </option>";
			rsThis = oaDb.querySql(dbSource, strSql);
			while (rsThis.next()) {
				primaryValue = JUtilities.getString(rsThis, primaryField);
				nameValue = JUtilities.getString(rsThis, nameField);
				result = result + "<option value=" + primaryValue;
				if (primaryValue.equals(myValue)) {
					result = result + " selected";
				}
				result = result + ">" + nameValue + "</option>";
			}

		} catch (Exception e) {
			result = "";
			log.error(null, e);
		}
		return result;
	}

	/**
	 * 获取动态的下拉选项
	 * 
	 * @param myValue
	 *            String 选中值
	 * @param keyTable
	 *            String 数据表名称
	 * @param primaryField
	 *            String 主关键字名称
	 * @param nameField
	 *            String 名称字段名称
	 * @param flagField
	 *            String 标志字段名称
	 * @param flagValue
	 *            String 标志名称
	 * @return 下拉列表内容
	 */
	public String getDynamicOption(String myValue, String keyTable,
			String primaryField, String nameField, String flagField,
			String flagValue) {
		// Like the four-argument version but limited to rows where flagField equals flagValue.
		CachedRowSet rsThis = null;
		String result = "";
		String primaryValue = "";
		String nameValue = "";
		DBTool oaDb = DBAccess.getDBTool();
		String strSql = "select * from " + keyTable + " where " + flagField
				+ " = '" + flagValue + "'";
		try {
			// Here the blank leading option is itself marked selected, so it also carries the
			// selected attribute when a row matches.
			result = "<option value='' selected>     </option>";
			rsThis = oaDb.querySql(dbSource, strSql);
			while (rsThis.next()) {
				primaryValue = JUtilities.getString(rsThis, primaryField);
				nameValue = JUtilities.getString(rsThis, nameField);
				result = result + "<option value=" + primaryValue;
				if (primaryValue.equals(myValue)) {
					result = result + " selected";
				}
				result = result + ">" + nameValue + "</option>";
			}

		} catch (Exception e) {
			result = "";
			log.info(e.toString());
		}
		return result;
	}

	/**
	 * 获取动态的下拉选项
	 * 
	 * @param myValue
	 *            String 选中值
	 * @param keyTable
	 *            String 数据表名称
	 * @param primaryField
	 *            String 主关键字名称
	 * @param nameField
	 *            String 名称字段名称
	 * @param condition
	 *            Map 查询条件集合
	 * @return 下拉列表内容
	 */
	public String getDynamicOption(String myValue, String keyTable,
			String primaryField, String nameField, Map condition) {
		// Builds the WHERE clause from the map: each entry becomes AND key LIKE '%value%', except
		// the key "othersql", whose value is appended raw at the end.
		CachedRowSet rsThis = null;
		String result = "";
		String primaryValue = "";
		String nameValue = "";
		String strCond = "";
		String orderby = "";
		// 格式化查询条件
		String flagField = "", flagValue = "";
		// Conditions follow the map's iteration order, which depends on the map type the caller
		// passes.
		Iterator iter = condition.keySet().iterator();
		while (iter.hasNext()) {
			flagField = (String) iter.next();
			flagValue = (String) condition.get(flagField);
			// "othersql" carries a raw tail such as an ORDER BY. A map {status:1, othersql:order
			// by name} gives: select * from T where 1=1  and status like '%1%'  order by name.
			if ("othersql".equals(flagField)) {
				orderby = flagValue;
			} else if ("accredit_user_ids".equals(flagField)) {
				// Both branches add the same substring condition; a null value is written as the
				// text null, giving like '%null%'.
				strCond = strCond + " and " + flagField + " like '%"
						+ escapeSql(flagValue) + "%'";
			} else {
				strCond = strCond + " and " + flagField + " like '%"
						+ escapeSql(flagValue) + "%'";
			}
		}
		DBTool oaDb = DBAccess.getDBTool();
		// 1=1 lets every condition start with " and" whether the map is empty or not.
		String strSql = "select * from " + keyTable + " where 1=1 " + strCond;
		// The raw tail is only added when "othersql" was present with a non-empty value.
		if (!"".equals(orderby)) {
			strSql = strSql + "  " + orderby;
		}
		log.info("-----------------" + strSql);
		try {
			result = "<option value='' selected>    </option>";
			rsThis = oaDb.querySql(dbSource, strSql);
			while (rsThis.next()) {
				primaryValue = JUtilities.getString(rsThis, primaryField);
				nameValue = JUtilities.getString(rsThis, nameField);
				result = result + "<option value=" + primaryValue;
				if (primaryValue.equals(myValue)) {
					result = result + " selected";
				}
				result = result + ">" + nameValue + "</option>";
			}

		} catch (Exception e) {
			result = "";
			log.error(null, e);
		}
		return result;
	}

	/**
	 * Same as the Map version of getDynamicOption, but every key becomes a LIKE condition,
	 * including "othersql", and errors log at info level.
	 */
	public String getDynamicOption2(String myValue, String keyTable,
			String primaryField, String nameField, Map condition) {
		CachedRowSet rsThis = null;
		String result = "";
		String primaryValue = "";
		String nameValue = "";
		String strCond = "";
		// 格式化查询条件
		Iterator iter = condition.keySet().iterator();
		while (iter.hasNext()) {
			String flagField = (String) iter.next();
			String flagValue = (String) condition.get(flagField);
			// Each condition is a substring match, so a value "1" also matches "10" or "21".
			strCond = strCond + " and " + flagField + " like '%"
					+ escapeSql(flagValue) + "%'";
		}
		DBTool oaDb = DBAccess.getDBTool();
		String strSql = "select * from " + keyTable + " where 1=1 " + strCond;
		try {
			result = "<option value='' selected>    </option>";
			rsThis = oaDb.querySql(dbSource, strSql);
			while (rsThis.next()) {
				primaryValue = JUtilities.getString(rsThis, primaryField);
				nameValue = JUtilities.getString(rsThis, nameField);
				result = result + "<option value=" + primaryValue;
				if (primaryValue.equals(myValue)) {
					result = result + " selected";
				}
				result = result + ">" + nameValue + "</option>";
			}
		} catch (Exception e) {
			result = "";
			log.info(e.toString());
		}
		return result;
	}

	/**
	 * 获取层次数据类型的下拉选项
	 * 
	 * @param myValue
	 *            String 选中值
	 * @param keyTable
	 *            String 数据表名称
	 * @param primaryField
	 *            String 主关键字名称
	 * @param nameField
	 *            String 名称字段名称
	 * @param flagValue
	 *            String 标志名称
	 * @param flagField
	 *            String 标志字段名称
	 * @return 下拉列表内容
	 */
	public String getDynamicOptionName(String myValue, String keyTable,
			String primaryField, String nameField, String flagField,
			String flagValue) {
		// Options for rows with flagField = flagValue, using the name as the option value while
		// matching myValue against the primary key.
		CachedRowSet rsThis = null;
		String result = "";
		String primaryValue = "";
		String nameValue = "";
		DBTool oaDb = DBAccess.getDBTool();
		String strSql = "select * from " + keyTable + " where " + flagField
				+ " = '" + flagValue + "'";
		log.info("---------------strsql:" + strSql);
		try {
			result = "<option value='' selected>--请选择--</option>";
			rsThis = oaDb.querySql(dbSource, strSql);
			while (rsThis.next()) {
				primaryValue = JUtilities.getString(rsThis, primaryField);
				nameValue = JUtilities.getString(rsThis, nameField);
				// 下拉框的值为名称字段，而不是主关键字
				result = result + "<option value=" + nameValue;
				// Selection is decided by the primary key even though the submitted value will be
				// the name.
				if (primaryValue.equals(myValue)) {
					result = result + " selected";
				}
				result = result + ">" + nameValue + "</option>";
			}

		} catch (Exception e) {
			result = "";
			log.error(null, e);
		}
		return result;
	}

	/**
	 * 取回部门下拥有指定角色的用户ID
	 * 
	 * @param deptid
	 *            String 部门ID
	 * @param roleid
	 *            String 角色ID
	 * @return 以逗号分隔、带引号的用户ID
	 */
	public String getUserId(String deptid, String roleid) {
		// Returns the user IDs in a department whose roleid contains the given role, each quoted
		// and comma-joined: "'u1','u2'", ready for an IN list.
		CachedRowSet rsThis = null;
		String userIds = "";
		DBTool oaDb = DBAccess.getDBTool();
		// The role match is a substring test, so role "1" also matches roleid values containing
		// "10".
		String strSql = "select * from s_user_dprb where deptid = '" + deptid
				+ "' and roleid like '%" + roleid + "%'";
		try {
			rsThis = oaDb.querySql(dbSource, strSql);
			while (rsThis.next()) {
				// The first ID starts the list, and later ones add a comma prefix, so there is
				// never a trailing comma; no match gives "".
				if (!"".equals(userIds)) {
					userIds = userIds + ",'" + rsThis.getString("userid") + "'";
				} else {
					userIds = "'" + rsThis.getString("userid") + "'";
				}
			}
		} catch (Exception e) {
			log.error(null, e);
		} finally {
			try {
				// Close runs in finally for both success and failure; only SQLException from close
				// is caught here.
				rsThis.close();
			} catch (SQLException e) {
				log.error(null, e);
			}
		}

		return userIds;
	}

	/**
	 * 根据用户id取回常用意见的下拉列表
	 * 
	 * @param userid
	 *            String 用户id
	 * @return 下拉列表内容
	 */
	public String getMandN(String userid) {
		// Common-opinion options: the global ones (z_status '1') plus the user's own, with a
		// divider before the first non-global row.
		CachedRowSet rs = null;
		DBTool dbtool = DBAccess.getDBTool();
		String result = "";
		String primaryValue = "";
		String notionValue = "";
		String tmpState = "";
		// Ascending order on z_status puts the '1' rows first only when the personal rows carry
		// values that sort after '1'.
		String sql = "select * from COMMON_NOTION where z_status ='1' or user_id ='"
				+ userid + "' order by z_status ";
		rs = dbtool.querySql(dbSource, sql);
		try {
			boolean tmpFlag = false;
			result = "<option value='' selected>--请选择--</option>";
			while (rs.next()) {
				notionValue = JUtilities.getString(rs, "content");
				primaryValue = JUtilities.getString(rs, "notion_id");
				tmpState = JUtilities.getString(rs, "z_status");
				// Long text is shortened for display: a 12-character opinion shows its first 10
				// characters followed by "......".
				if (notionValue.length() > 10) {
					notionValue = notionValue.substring(0, 10) + "......";
				}
				// The divider is added once, before the first row whose status is not "1"; tmpFlag
				// stops it repeating.
				if (!"1".equals(tmpState) && !tmpFlag) {
					tmpFlag = true;
					result = result
							+ "<option value=''>======以下是个人意见======</option>";
				}
				result = result + "<option value=" + primaryValue;
				result = result + ">" + notionValue + "</option>";
			}
			rs.close();

		} catch (Exception e) {
			log.error(null, e);
		}
		return result;
	}

	/**
	 * 根据查询条件取回常用意见的下拉列表
	 * 
	 * @param myValue
	 *            定义的默认选中值
	 * @param keyTable
	 *            数据表
	 * @param primaryField
	 *            主关键字ID
	 * @param nameField
	 *            名称字段
	 * @param flagField
	 *            查询条件字段
	 * @param flagValue
	 *            查询置值
	 * @return 最终下拉列表内容
	 */
	public String getDynamicOptionName1(String myValue, String keyTable,
			String primaryField, String nameField, String flagField,
			String flagValue) {
		// Builds opinion options with the user's matching rows first (newest by cre_time) and then
		// the global z_status '1' rows.
		CachedRowSet rsThis = null;
		CachedRowSet rsThis2 = null;
		String result = "";
		String primaryValue = "";
		String nameValue = "";
		DBTool oaDb = DBAccess.getDBTool();
		DBTool oaDb2 = DBAccess.getDBTool();
		String strSql = "select * from " + keyTable + " where z_status ='1'";
		// flagField = flagValue picks the personal rows; cre_time desc puts the newest first.
		String strSql2 = "select * from " + keyTable + " where " + flagField
				+ " = '" + flagValue + "' order by cre_time desc ";
		try {
			result = "<option value='' selected>--请选择--</option>";
			// 首先加载当前用户的常用意见,然后再加载全局的常用意见,过长的内容截取显示
			rsThis2 = oaDb2.querySql(dbSource, strSql2);
			while (rsThis2.next()) {
				primaryValue = JUtilities.getString(rsThis2, primaryField);
				nameValue = JUtilities.getString(rsThis2, nameField);
				// Names longer than 10 characters are cut to 10 plus "......" before being used as
				// both value and text.
				if (nameValue.length() > 10) {
					nameValue = nameValue.substring(0, 10) + "......";
				}
				// The option value is the shortened name, so two opinions with the same first 10
				// characters submit the same value.
				result = result + "<option value=" + nameValue;
				if (primaryValue.equals(myValue)) {
					result = result + " selected";
				}
				result = result + ">" + nameValue + "</option>";
			}
			// 当用户信息读取完后加载全局意见以示区别
			rsThis = oaDb.querySql(dbSource, strSql);
			while (rsThis.next()) {
				primaryValue = JUtilities.getString(rsThis, primaryField);
				nameValue = JUtilities.getString(rsThis, nameField);
				if (nameValue.length() > 10) {
					nameValue = nameValue.substring(0, 10) + "......";
				}
				result = result + "<option value=" + nameValue;
				if (primaryValue.equals(myValue)) {
					result = result + " selected";
				}
				result = result + ">" + nameValue + "</option>";
			}
			// Both row sets are closed only when every step succeeded; errors reset the result to
			// "".
			rsThis.close();
			rsThis2.close();
		} catch (Exception e) {
			result = "";
			log.error(null, e);
		}
		return result;
	}

	/**
	 * 获得显示值
	 * 
	 * @param myValue
	 * @param keyTable
	 * @param primaryField
	 * @param nameField
	 * @return
	 */
	public String getOneKeyWordString(String myValue, String keyTable,
			String primaryField, String nameField) {
		// Returns nameField from the first row whose primaryField equals the trimmed myValue; a
		// null myValue is treated as "".
		CachedRowSet rsThis = null;
		String nameValue = "";
		if (myValue == null) {
			myValue = "";
		}
		// An empty primaryField returns "" at once, since no valid WHERE clause could be built.
		if ("".equals(primaryField.trim())) {
			return "";
		}
		DBTool oaDb = DBAccess.getDBTool();
		// Only the selected name column is fetched, and it is read back by the same name.
		String strSql = "select " + nameField + " from " + keyTable
				+ " where " + primaryField + " = '" + myValue.trim() + "'";
		try {
			boolean isHasDefault = false;
			rsThis = oaDb.querySql(dbSource, strSql);
			if (rsThis.next()) {
				nameValue = JUtilities.getString(rsThis, nameField);
			}

		} catch (Exception e) {
			nameValue = "";
			log.info(e.toString());
		}
		return nameValue;
	}

	/**
	 * 调阅办文取附件表的ID
	 * 
	 * @param myValue
	 * @return
	 */
	public String getArchiveInAffix(String myValue) {
		// Returns the affix_id of the first doc attachment for the given table_id under
		// ARCHIVES_IN_ZHENGWEN, or "".
		CachedRowSet rsThis = null;
		String affixId = "";
		if (myValue == null) {
			myValue = "";
		}
		DBTool oaDb = DBAccess.getDBTool();
		// table_name and file_type are fixed, so only body documents of that table are found.
		String strSql = "select * from affix where table_id = '"
				+ myValue.trim()
				+ "' and table_name='ARCHIVES_IN_ZHENGWEN' and file_type='doc'";
		try {
			rsThis = oaDb.querySql(dbSource, strSql);
			if (rsThis.next()) {
				affixId = JUtilities.getString(rsThis, "affix_id");
			}

		} catch (Exception e) {
			affixId = "";
			log.error(null, e);
		}
		return affixId;
	}

	/**
	 * 调阅办文附件列的显示
	 * 
	 * @param myValue
	 * @param keyTable
	 * @param primaryField
	 * @param nameField
	 * @return
	 */
	public String getOneKeyWordString3(String myValue, String keyTable,
			String primaryField, String nameField) {
		// Substring lookup: returns nameField from the first row whose primaryField contains the
		// trimmed myValue.
		CachedRowSet rsThis = null;
		String nameValue = "";
		if (myValue == null) {
			myValue = "";
		}
		if ("".equals(primaryField.trim())) {
			return "";
		}
		DBTool oaDb = DBAccess.getDBTool();
		// An empty myValue gives LIKE '%%', which returns the first row with a non-null
		// primaryField.
		String strSql = "select * from " + keyTable + " where " + primaryField
				+ " like  '%" + myValue.trim() + "%'";
		try {
			boolean isHasDefault = false;
			rsThis = oaDb.querySql(dbSource, strSql);
			if (rsThis.next()) {
				nameValue = JUtilities.getString(rsThis, nameField);
			}

		} catch (Exception e) {
			nameValue = "";
			log.error(null, e);
		}
		return nameValue;
	}

	/**
	 * 获得显示值（标识号翻译成含义名称）
	 * 
	 * @param myValue
	 *            String 显示的值
	 * @param myValue2
	 *            String 显示的值
	 * @param keyTable
	 *            String 数据表名称
	 * @param primaryField
	 *            String 主关键字名称
	 * @param primaryField2
	 *            String 名称字段名称
	 * @param nameField
	 *            String 名称字段名称
	 * @return 数据表字段名称对应的名称
	 */
	public String getOneKeyWordString2(String myValue, String myValue2,
			String keyTable, String primaryField, String primaryField2,
			String nameField) {
		// Matches primaryField exactly and primaryField2 by substring, and returns nameField of
		// the first row.
		CachedRowSet rsThis = null;
		String nameValue = "";
		if (myValue == null) {
			myValue = "";
		}
		if ("".equals(primaryField.trim())) {
			return "";
		}
		DBTool oaDb = DBAccess.getDBTool();
		// Only myValue is defaulted when null; myValue2 is trimmed directly, so it must be
		// non-null.
		String strSql = "select * from " + keyTable + " where " + primaryField
				+ " = '" + myValue.trim() + "' and " + primaryField2
				+ " like '%" + myValue2.trim() + "%'";
		try {
			boolean isHasDefault = false;
			rsThis = oaDb.querySql(dbSource, strSql);
			if (rsThis.next()) {
				nameValue = JUtilities.getString(rsThis, nameField);
			}

		} catch (Exception e) {
			nameValue = "";
			log.error(null, e);
		}
		return nameValue;
	}

	/**
	 * 取回模块名称
	 * 
	 * @param page_id
	 *            String 模块ID
	 * @return 该名称
	 */
	public String getModelNameByPage(String page_id) {
		// Returns tag_name from page_config for the page id; the last row wins if the id repeats.
		String modelName = "";
		CachedRowSet rs = null;
		String sql = "select t.tag_name from page_config t where t.id='"
				+ page_id + "'";
		DBTool tempoaDb = DBAccess.getDBTool();
		try {
			rs = tempoaDb.querySql(dbSource, sql);

			// Loops over all rows and keeps the last value.
			while (rs.next()) {
				modelName = JUtilities.getString(rs, 1);

			}
		} catch (Exception e) {
			modelName = "";
			log.error(null, e);
		}
		return modelName;
	}

	/**
	 * 取得行政考核计划名称
	 * 
	 * @param planID
	 *            String 考核计划ID
	 * @return 行政考核计划名称
	 */
	public String getPlanName(String planID) {
		// Returns the plan name for the ID, or "" when no row or a null row set comes back.
		String sql = "select t.name from person_check_plan t where t.id = '"
				+ planID + "'";
		CachedRowSet rs = null;
		String planName = "";
		rs = DBAccess.getDBTool().querySql(dbSource, sql);
		// The null check keeps the finally-block close from running on a null row set.
		if (rs != null) {
			try {
				if (rs.next()) {
					planName = rs.getString("name");
				}
			} catch (SQLException e) {
				log.error(null, e);
			} finally {
				try {
					// Close is attempted after every read, and a failure here is logged.
					rs.close();
				} catch (SQLException e) {
					log.error(null, e);
				}
			}
		}
		return planName;
	}

	/**
	 * 取得行政考核部门名称
	 * 
	 * @param deptID
	 *            String 考核部门ID
	 * @return 行政考核部门名称
	 */
	public String getPersonDeptName(String deptID) {
		// Same single-row lookup pattern as getPlanName, against person_human_dept.
		String sql = "select dept_name from person_human_dept where dept_id = '"
				+ deptID + "'";
		CachedRowSet rs = null;
		String deptName = "";
		rs = DBAccess.getDBTool().querySql(dbSource, sql);
		if (rs != null) {
			try {
				if (rs.next()) {
					deptName = rs.getString("dept_name");
				}
			} catch (SQLException e) {
				log.error(null, e);
			} finally {
				try {
					rs.close();
				} catch (SQLException e) {
					log.error(null, e);
				}
			}
		}
		return deptName;
	}

	/**
	 * 取得行政考核指标名称
	 * 
	 * @param id
	 *            String 考核指标ID
	 * @return 行政考核指标名称
	 */
	public String getTargetName(String id) {
		// Same single-row lookup pattern, returning the name of the target with this id.
		String sql = "select name from person_target where id = '" + id + "'";
		CachedRowSet rs = null;
		String name = "";
		rs = DBAccess.getDBTool().querySql(dbSource, sql);
		if (rs != null) {
			try {
				if (rs.next()) {
					name = rs.getString("name");
				}
			} catch (SQLException e) {
				log.error(null, e);
			} finally {
				try {
					rs.close();
				} catch (SQLException e) {
					log.error(null, e);
				}
			}
		}
		return name;
	}

	/**
	 * 取得流程类别名称
	 * 
	 * @param id
	 *            String 流程类别ID
	 * @return 流程类别名称
	 */
	public String getFlowNamebyID(String id) {
		// Same single-row lookup pattern, returning FILETYPENAME for the flow type.
		String sql = "SELECT FILETYPENAME FROM FLOW_FILETYPE WHERE FILETYPEID = '"
				+ id + "'";
		CachedRowSet rs = null;
		String name = "";
		rs = DBAccess.getDBTool().querySql(dbSource, sql);
		if (rs != null) {
			try {
				if (rs.next()) {
					name = rs.getString("FILETYPENAME");
				}
			} catch (SQLException e) {
				log.error(null, e);
			} finally {
				try {
					rs.close();
				} catch (SQLException e) {
					log.error(null, e);
				}
			}
		}
		return name;
	}

	/**
	 * 取得下一个编号（当前最大值加一）
	 * 
	 * @param tablename
	 *            String 表名称
	 * @param FiledName
	 *            String 字段名称
	 * @param uint
	 *            int 位数
	 * @return 指定表+字段的下一个编号
	 */
	public String getCode(String tablename, String FiledName, int uint) {
		// Computes the next number as MAX(FiledName)+1, padded to the given width where the width
		// is 2.
		StringBuffer sql = new StringBuffer();
		String code = "";
		try {
			// An empty or null table name returns "" without querying.
			if (tablename == null || tablename.equals("")) {

			} else {
				// The column alias equals the column name, so getInt(FiledName) below reads the
				// aggregate.
				sql.append("select max(" + FiledName + ") as " + FiledName
						+ " from " + tablename);
				CachedRowSet rs = null;
				rs = DBAccess.getDBTool().querySql(dbSource, sql.toString());
				if (rs != null && rs.next()) {
					// MAX on an empty table is SQL NULL, which JDBC getInt reports as 0, so the
					// first code is "1" or "01".
					int tempcode = rs.getInt(FiledName);
					// Only widths 1 and 2 are handled; any other uint leaves code as "".
					switch (uint) {
					case 1: {
						code = String.valueOf(tempcode + 1);
						break;
					}
					case 2: {
						// Width 2 pads single digits: max 7 gives "08" and max 12 gives "13".
						// Values from 100 up are not cut, e.g. max 99 gives "100".
						if (tempcode + 1 < 10) {
							code = "0" + (tempcode + 1);
						} else {
							code = String.valueOf(tempcode + 1);
						}
						break;
					}
					}
				}
			}
		} catch (Exception e) {
			log.error(null, e);
		}
		return code;
	}

	/**
	 * 取得流程类别名称
	 * 
	 * @param id
	 *            String 流程类别ID
	 * @return 流程类别名称
	 */
	public String getFlowSortNamebyID(String id) {
		// Same single-row lookup pattern, returning FLOWSORT for the flow type.
		String sql = "SELECT FLOWSORT FROM FLOW_FILETYPE WHERE FILETYPEID = '"
				+ id + "'";
		CachedRowSet rs = null;
		String name = "";
		rs = DBAccess.getDBTool().querySql(dbSource, sql);
		if (rs != null) {
			try {
				if (rs.next()) {
					name = rs.getString("FLOWSORT");
				}
			} catch (SQLException e) {
				log.error(null, e);
			} finally {
				try {
					rs.close();
				} catch (SQLException e) {
					log.error(null, e);
				}
			}
		}
		return name;
	}

	/**
	 * 取得编号名称
	 * 
	 * @param id
	 *            String 编号ID
	 * @return 编号名称
	 */
	public String getCodeNamebyID(String id) {
		// Same single-row lookup pattern, returning CODE_NAME for the code id.
		String sql = "SELECT CODE_NAME FROM YZ_ARCHIVES_CODE WHERE CODE_ID = '"
				+ id + "'";
		CachedRowSet rs = null;
		String name = "";
		rs = DBAccess.getDBTool().querySql(dbSource, sql);
		if (rs != null) {
			try {
				if (rs.next()) {
					name = rs.getString("CODE_NAME");
				}
			} catch (SQLException e) {
				log.error(null, e);
			} finally {
				try {
					rs.close();
				} catch (SQLException e) {
					log.error(null, e);
				}
			}
		}
		return name;
	}

	/**
	 * 取得部门下人员ID
	 * 
	 * @param id
	 *            String 部门ID
	 * @return 部门下人员ID
	 */
	public String getAlldeptmentPersonID(String id) {
		// Returns the department's user IDs wrapped in commas, e.g. ",u1,u2,", so callers can test
		// membership with ",id,".
		String sql = "select userid from s_user_dprb where deptid = '" + id
				+ "'";
		CachedRowSet rs = null;
		String personid = "";
		rs = DBAccess.getDBTool().querySql(dbSource, sql);
		if (rs != null) {
			try {
				while (rs.next()) {
					// Each ID is trimmed; a NULL userid throws, and the catch then returns "".
					personid = personid + "," + rs.getString("userid").trim();
				}
				// The closing comma is added even with no rows, so an empty department gives ","
				// rather than "".
				personid = personid + ",";
			} catch (Exception e) {
				personid = "";
				log.error(null, e);
			}
		}
		return personid;
	}

	/**
	 * 取得模板名称
	 * 
	 * @param code
	 *            String
	 * @param flowtype
	 *            String
	 * @return 拼接在一起的模板名称
	 */
	public String getTempletNameByCode(String code, String flowtype) {
		// Returns T_MODULE and G_MODULE of the first matching link, joined as "T*G"; NULL columns
		// appear as the text null.
		String sql = "select T_MODULE,G_MODULE from YZ_ARCHIVES_LINK where CODE = '"
				+ code + "' and FLOW_TYPE = '" + flowtype + "'";
		CachedRowSet rs = null;
		String Str = "";
		rs = DBAccess.getDBTool().querySql(dbSource, sql);
		if (rs != null) {
			try {
				if (rs.next()) {
					// Reads the two columns by position, T_MODULE first.
					Str = rs.getString(1) + "*" + rs.getString(2);
				}
			} catch (Exception e) {
				Str = "";
				log.error(null, e);
			}
		}
		return Str;
	}

	/**
	 * 通过流程类别读取模板名称
	 * 
	 * @param flow
	 *            String
	 * @param type
	 *            String
	 * @return 拼接在一起的模板名称
	 */
	public String getTempletNameByFlow(String flow, String type) {
		// Returns template names for a flow type in a form that depends on type; only the first
		// link row is used, and any other type gives "".
		String sql = "select T_MODULE,G_MODULE from YZ_ARCHIVES_LINK where FLOW_TYPE = '"
				+ flow + "'";
		CachedRowSet rs = null;
		String Str = "";
		rs = DBAccess.getDBTool().querySql(dbSource, sql);
		if (rs != null) {
			try {
				if (rs.next()) {
					String t_module = rs.getString("T_MODULE");
					String g_module = rs.getString("G_MODULE");
					// No template is returned when T_MODULE is null, even for type "in", which
					// does not use it.
					if (t_module != null) {
						// "in" gives "*G" with an empty left side, and "sign" gives "T*G". A null
						// G_MODULE throws on trim, and the catch returns "".
						if (type.equals("in")) {
							Str = "*" + g_module.trim();
						} else if (type.equals("sign")) {
							Str = t_module.trim() + "*" + g_module.trim();
						}
					}
				}
			} catch (Exception e) {
				Str = "";
				log.error(null, e);
			}
		}
		return Str;
	}

	/**
	 * 通过流程类别 取得编号参数
	 * 
	 * @param flowtype
	 *            String 流程种类
	 * @param outCode
	 *            String 编号值
	 * @return 拼接在一起的编号参数
	 */
	public String getArchivesCodeSelect(String flowtype, String outCode) {
		// Collects the CODE values linked to the flow type, looks up their names, and renders
		// options with outCode selected.
		String sql = "select distinct CODE from YZ_ARCHIVES_LINK where FLOW_TYPE = '"
				+ flowtype + "'";
		CachedRowSet rs = null;
		String Str = "";
		StringBuffer returnStr = new StringBuffer();
		rs = DBAccess.getDBTool().querySql(dbSource, sql);
		if (rs != null) {
			try {
				while (rs.next()) {
					// Codes are trimmed and joined with a trailing comma, without quotes, so they
					// enter the second query's IN list as bare literals.
					Str = Str + rs.getString("CODE").trim() + ",";
				}

				// The second query runs only when the joined text is longer than three characters:
				// a single code "12" gives "12," (3 chars) and produces no options, while "123,"
				// proceeds.
				if (Str.length() > 3 && Str.indexOf(",") > -1) {
					Str = Str.substring(0, Str.length() - 1);
					// The trailing comma was removed just above, so the IN list is well formed.
					String sql_code = "select distinct CODE_ID,CODE_NAME from YZ_ARCHIVES_CODE where CODE_ID in ("
							+ Str + ")";
					CachedRowSet rs_code = null;
					rs_code = DBAccess.getDBTool().querySql(dbSource, sql_code);
					if (rs_code != null) {
						while (rs_code.next()) {
							String name_temp = rs_code.getString("CODE_NAME")
									.trim();
							String id_temp = rs_code.getString("CODE_ID")
									.trim();
							// outCode is compared with the trimmed CODE_ID, so stored padding does
							// not prevent selection.
							if (id_temp.equals(outCode)) {
								returnStr
										.append("<option value='"
												+ rs_code.getString(
														"CODE_ID").trim()
												+ "' selected>");
								returnStr.append(name_temp);
								returnStr.append("</option>");
							} else {
								returnStr.append("<option value='"
										+ rs_code.getString("CODE_ID").trim()
										+ "'>");
								returnStr.append(name_temp);
								returnStr.append("</option>");
							}
						}
					}
				}
			} catch (Exception e) {
				Str = "";
				log.error(null, e);
			}
		}
		return returnStr.toString();
	}

	/**
	 * 选取编号年份
	 * 
	 * @return 产生的年份下拉列表
	 */
	public String selectCodeYear() {
		// Lists every distinct CODE_YEAR in ascending order as options, with no option marked
		// selected.
		StringBuffer result = new StringBuffer();
		String sql = "select distinct CODE_YEAR from YZ_ARCHIVES_CODE order by CODE_YEAR asc";
		CachedRowSet rs = null;
		rs = DBAccess.getDBTool().querySql(dbSource, sql);
		try {
			if (rs != null) {
				while (rs.next()) {
					result.append("<option value='"
							+ JUtilities.getString(rs, 1) + "'>"
							+ JUtilities.getString(rs, 1) + "</option>");
				}
			}
		} catch (Exception e) {
			log.error(null, e);
		}
		return result.toString();
	}

	/**
	 * 选择最大编号年份
	 * 
	 * @return 选中年份的编号
	 */
	public int selectMaxCodeYear() {
		// Returns the highest CODE_YEAR plus one, the value of JDateToolkit.getNowYear() plus one
		// when the table is empty, and 0 when the row set is null or the year is not numeric.
		int year = 0;
		String sql = "select distinct CODE_YEAR from YZ_ARCHIVES_CODE order by CODE_YEAR desc";
		CachedRowSet rs = null;
		rs = DBAccess.getDBTool().querySql(dbSource, sql);
		try {
			if (rs != null) {
				if (rs.next()) {
					// The descending order makes the first row the maximum year Y, so the result
					// is Y+1.
					year = Integer.parseInt(JUtilities.getString(rs, 1)) + 1;
				} else {
					// An empty table falls back to the current-year helper, plus one.
					year = JDateToolkit.getNowYear() + 1;
				}
			}
		} catch (Exception e) {
			log.error(null, e);
		}
		return year;
	}

	/**
	 * 选择编号有没有被使用
	 * 
	 * @param codeNum
	 *            String 编号次序
	 * @param outWord
	 *            String 编号值
	 * @return 选中的编号值的使用状态
	 */
	public boolean isCodeUse(String codeNum, String outWord) {
		// True when some outgoing document already uses this word and number pair.
		boolean result = false;
		String sql = "select OUT_ID from YZ_ARCHIVES_OUT where OUT_WORD = '"
				+ outWord + "' and OUT_NUM = '" + codeNum + "'";
		CachedRowSet rs = null;
		rs = DBAccess.getDBTool().querySql(dbSource, sql);
		try {
			if (rs != null && rs.next()) {
				result = true;
			}
		} catch (Exception e) {
			log.error(null, e);
		}
		return result;
	}

	/**
	 * 通过流程类别id，选择流程种类
	 * 
	 * @param flowId
	 *            String 流程类别id
	 * @return 对应回相关联的流程种类
	 */
	public String getFLOWSortByID(String flowId) {
		// Returns FLOWSORT for the flow type id, or "" when nothing is found or the read fails.
		String flowSort = "";
		String sql = "select FLOWSORT from FLOW_FILETYPE where FILETYPEID = '"
				+ flowId + "'";
		CachedRowSet rs = null;
		rs = DBAccess.getDBTool().querySql(dbSource, sql);
		try {
			if (rs != null && rs.next()) {
				flowSort = JUtilities.getString(rs, "FLOWSORT");
			}
		} catch (Exception e) {
			flowSort = "";
			log.error(null, e);
		}
		return flowSort;
	}

	/**
	 * 通过流程种类（发文or收文），获取流程类型
	 * 
	 * @param id
	 *            String 流程类别
	 * @param superId
	 *            String
	 * @param value
	 *            String
	 * @return 拼接在一起的选定部分的内容
	 */
	public String getFlowSendClass(String id, String superId, String value) {
		// Options for the child flow types of superId, with value taken from the column named by
		// value and text from FLOWTYPE_NOTE.
		StringBuffer returnStr = new StringBuffer();
		// value is a column name used three times: select list, option value and ORDER BY.
		String sql = "select t." + value
				+ ",t.FLOWTYPE_NOTE from FLOWMANAGER_FLOWTYPE t where t.SUPER_ID='"
				+ superId + "'" + " order by t." + value;
		CachedRowSet rs = null;
		rs = DBAccess.getDBTool().querySql(dbSource, sql);
		try {
			if (rs != null) {
				while (rs.next()) {
					// Rows with a null value column are skipped; each option line ends with a
					// newline.
					if (rs.getString(value) != null) {
						if (rs.getString(value).equals(id)) {
							returnStr
									.append("<option value=\""
											+ rs.getString(value)
											+ "\" selected>");
							returnStr.append(rs.getString("FLOWTYPE_NOTE")
									+ "</option>\n");
						} else {
							returnStr.append("<option value=\""
									+ rs.getString(value) + "\">");
							returnStr.append(rs.getString("FLOWTYPE_NOTE")
									+ "</option>\n");
						}
					}
				}
			}
		} catch (Exception e) {
			log.error(null, e);
		}
		return returnStr.toString();
	}

	/**
	 * 通过流程种类id，选择流程种类
	 * 
	 * @param flowsort
	 *            String 流程种类id
	 * @return 对应回相关联的流程种类名称
	 */
	public String getFlowSORT(String flowsort) {
		// Options for every distinct non-null FLOWSORT, value and text both the sort name, with
		// flowsort selected.
		StringBuffer returnStr = new StringBuffer();
		String sql = "select distinct t.FLOWSORT from FLOW_FILETYPE t where t.FLOWSORT is not null order by t.FLOWSORT";
		CachedRowSet rs = null;
		rs = DBAccess.getDBTool().querySql(dbSource, sql);
		try {
			if (rs != null) {
				while (rs.next()) {
					if (rs.getString("FLOWSORT") != null) {

						// The SQL already excludes NULL FLOWSORT values, and the Java null check
						// skips any that remain.
						if (rs.getString("FLOWSORT").equals(flowsort)) {
							returnStr.append("<option value=\""
									+ rs.getString("FLOWSORT") + "\" selected>");
							returnStr.append(rs.getString("FLOWSORT")
									+ "</option>");
						} else {
							returnStr.append("<option value=\""
									+ rs.getString("FLOWSORT") + "\">");
							returnStr.append(rs.getString("FLOWSORT")
									+ "</option>");
						}
					}
				}
			}
		} catch (Exception e) {
			log.error(null, e);
		}
		return returnStr.toString();
	}

	/**
	 * 通过流程种类年度选择
	 * 
	 * @param orgId
	 *            String 单位ID
	 * @param year
	 *            String 年度
	 * @return 拼接在一起的选定部分的内容
	 */
	public String getYear(String orgId, String year) {
		// Options for the distinct years of outgoing documents of one organisation, with year
		// selected; the rows are not ordered.
		StringBuffer returnStr = new StringBuffer();
		String sql = "select distinct t.year from yz_archives_out t where t.org_id='"
				+ orgId + "'";
		CachedRowSet rs = null;
		rs = DBAccess.getDBTool().querySql(dbSource, sql);
		try {
			if (rs != null) {
				while (rs.next()) {
					if (rs.getString("year") != null) {
						if (rs.getString("year").equals(year)) {
							returnStr.append("<option value=\""
									+ rs.getString("year") + "\" selected>");
							returnStr.append(rs.getString("year"));
							returnStr.append("</option>");
						} else {
							returnStr.append("<option value=\""
									+ rs.getString("year") + "\">");
							returnStr.append(rs.getString("year"));
							returnStr.append("</option>");
						}
					}
				}
			}
		} catch (Exception e) {
			log.error(null, e);
		}
		return returnStr.toString();
	}

	/**
	 * 选择单位对应的流程种类
	 * 
	 * @param orgId
	 *            String 单位ID
	 * @param filetypeId
	 *            String 流程类别
	 * @return 拼接在一起的选定部分的内容
	 */
	public String getFlowFileType(String orgId, String filetypeId) {
		// Options for the flow types that have outgoing documents in the organisation, ordered by
		// fileadmin.
		StringBuffer returnStr = new StringBuffer();
		// The subquery limits the list to flow types actually used in yz_archives_out for orgId.
		String sql = "select t1.filetypeid, t1.filetypename from flow_filetype t1 where t1.filetypeid in (select distinct t.flow_type from yz_archives_out t where t.org_id='"
				+ orgId + "') order by t1.fileadmin";
		CachedRowSet rs = null;
		rs = DBAccess.getDBTool().querySql(dbSource, sql);
		try {
			if (rs != null) {
				while (rs.next()) {
					// A row needs both the ID and the name to be listed.
					if (rs.getString("filetypeid") != null
							&& rs.getString("filetypename") != null) {
						if (rs.getString("filetypeid").equals(filetypeId)) {
							returnStr
									.append("<option value=\""
											+ rs.getString("filetypeid")
											+ "\" selected>");
							returnStr.append(rs.getString("filetypename"));
							returnStr.append("</option>");
						} else {
							returnStr.append("<option value=\""
									+ rs.getString("filetypeid") + "\">");
							returnStr.append(rs.getString("filetypename"));
							returnStr.append("</option>");
						}
					}
				}
			}
		} catch (Exception e) {
			log.error(null, e);
		}
		return returnStr.toString();
	}

	/**
	 * 根据流程类别id，获取关联流程id
	 * 
	 * @param FlowFileTypeId
	 *            String[] 流程类别ID
	 * @return 对应的流程ID
	 */
	public List getWorkflowId(String[] FlowFileTypeId) {
		// Returns the WORKFLOWID values of all flows linked to the given flow type IDs, as a list
		// in database order.
		List WorkflowId = new ArrayList();
		StringBuffer sql = new StringBuffer();
		CachedRowSet rs = null;
		sql
				.append("select t.WORKFLOWID from FLOW_FLOWTYPE t where t.FILETYPEID in(");
		for (int i = 0; i < FlowFileTypeId.length; i++) {
			// The last ID gets no trailing comma, so ["a","b"] gives in('a','b'). An empty array
			// leaves the list as in().
			if (i == (FlowFileTypeId.length - 1)) {
				sql.append("'" + FlowFileTypeId[i] + "'");
			} else {
				sql.append("'" + FlowFileTypeId[i] + "',");
			}
		}
		sql.append(")");
		log.info(sql.toString());
		rs = DBAccess.getDBTool().querySql(dbSource, sql.toString());
		try {
			if (rs != null) {
				while (rs.next()) {
					WorkflowId.add(rs.getString("WORKFLOWID"));
				}
			}
		} catch (Exception e) {
			log.error(null, e);
		}
		return WorkflowId;
	}

	/**
	 * 通过流程类别获取关联流程，根据流程节点找到意见类型
	 * 
	 * @param flowName
	 *            String 流程类别ID
	 * @return 意见类型的下拉选项
	 */
	public String getNotionByFlow(String flowName) {
		// Walks flow type, then workflows, then their nodes, then subidea type IDs, then types,
		// and renders each opinion type as an option with name as value and note as text.
		StringBuffer sql = new StringBuffer();
		sql.append("select t1.name, t1.note from flow_subidea_type t1  "
				+ "where t1.id in (");
		sql.append("select t2.typeid from flow_subidea t2 "
				+ "where t2.nodeid in(");
		sql.append("select t3.wfleveid from flow_wfleve t3 "
				+ "where t3.workflowid in (");
		sql.append("select t4.workflowid from flow_flowtype t4 "
				+ "where t4.filetypeid = '" + flowName + "')))");
		CachedRowSet rs = null;
		StringBuffer returnStr = new StringBuffer();
		rs = DBAccess.getDBTool().querySql(dbSource, sql.toString());
		try {
			if (rs != null) {
				while (rs.next()) {
					// Both columns are trimmed; a NULL in either throws, and the catch returns the
					// options built so far.
					returnStr.append("<option value='" + rs.getString(1).trim()
							+ "'>");
					returnStr.append(rs.getString(2).trim() + "</option>");
				}
			}
		} catch (Exception e) {
			log.error(null, e);
		}
		return returnStr.toString();
	}

	/**
	 * 列出表中某字段的下拉选择
	 * 
	 * @param tablename
	 *            String 表名
	 * @param value
	 *            String 字段名
	 * @param selected
	 *            String 默认选中的值
	 * @return 拼接在一起的选定部分的内容
	 */
	public String getKey_target(String tablename, String value, String selected) {
		// Distinct values of one column as options, selecting the value equal to selected
		// regardless of case.
		StringBuffer returnStr = new StringBuffer();
		StringBuffer sql = new StringBuffer("select distinct ").append(value)
				.append(" from ").append(tablename);
		CachedRowSet rs = null;
		rs = DBAccess.getDBTool().querySql(dbSource, sql.toString());
		try {
			while (rs != null && rs.next()) {
				// Both sides are lower-cased before comparing, so "ABC" selects "abc". A null
				// selected or a null column value throws, and the catch keeps the options built so
				// far.
				if (rs.getString(value).toLowerCase().equals(
						selected.toLowerCase())) {
					returnStr.append("<option value='")
							.append(rs.getString(value)).append("' selected>")
							.append(rs.getString(value)).append("</option>");
				} else {
					returnStr.append("<option value='")
							.append(rs.getString(value)).append("'>").append(
									rs.getString(value)).append("</option>");
				}
			}
		} catch (Exception e) {
			log.error(null, e);
		}
		return returnStr.toString();
	}

	/**
	 * 列出文种对应的url下拉选择
	 * 
	 * @param returnfiledName
	 *            String 属性名称
	 * @param tableName
	 *            String 表名
	 * @param URL
	 *            String url连接
	 * @return 拼接在一起的选定部分的内容
	 */
	public String getFlowFileTypeURL(String returnfiledName, String tableName,
			String URL) {
		// Distinct non-null values of one column as options, selecting the one exactly equal to
		// URL.
		StringBuffer returnStr = new StringBuffer();
		StringBuffer sql = new StringBuffer("select distinct ").append(
				returnfiledName).append(" from ").append(tableName);
		// Filtering out NULL in SQL means getString never returns null for the equals call below.
		sql.append(" where ").append(returnfiledName).append(" is not null");
		CachedRowSet rs = null;
		rs = DBAccess.getDBTool().querySql(dbSource, sql.toString());
		try {
			while (rs != null && rs.next()) {
				if (rs.getString(returnfiledName).equals(URL)) {
					returnStr.append("<option value='").append(
							rs.getString(returnfiledName)).append("' selected>")
							.append(rs.getString(returnfiledName)).append(
									"</option>");
				} else {
					returnStr.append("<option value='").append(
							rs.getString(returnfiledName)).append("'>").append(
							rs.getString(returnfiledName)).append("</option>");
				}
			}
		} catch (Exception e) {
			log.error(null, e);
		}
		return returnStr.toString();
	}

	/**
	 * 根据关键字名称查询关键字并返回下拉框的内容
	 * 
	 * @param fieldId
	 *            String ID
	 * @param fieldName
	 *            String 关键字名称
	 * @param tableName
	 *            String 表明
	 * @param strID
	 *            String ID
	 * @param strConName
	 *            String
	 * @param strConValue
	 *            String 值
	 * @return 下拉框的内容
	 */
	public String getKeyWordSelectCondition(String fieldId, String fieldName,
			String tableName, String strID, String strConName,
			String strConValue) {
		// Options for the rows where t.strConName = strConValue, with a placeholder when strID
		// matches no row.
		CachedRowSet rsThis = null;
		DBTool oaDb = DBAccess.getDBTool();
		// strConValue is inserted without quotes, so a text value must arrive already quoted, e.g.
		// "'1'", while numbers can be passed bare.
		String strSql = "select distinct " + fieldId + "," + fieldName
				+ " from " + tableName + " t where t." + strConName + "="
				+ strConValue;
		String optKeyValue = "";
		String KeyName = "";
		String KeySort = "";
		try {
			rsThis = oaDb.querySql(dbSource, strSql);
			boolean isHasDefault = false;
			while (rsThis.next()) {
				KeySort = JUtilities.getString(rsThis, 1);
				KeyName = JUtilities.getString(rsThis, 2);
				optKeyValue = optKeyValue + "<option value=" + KeySort;
				if (KeySort.equals(strID)) {
					optKeyValue = optKeyValue + " selected";
					isHasDefault = true;
				}
				optKeyValue = optKeyValue + ">" + KeyName + "</option>";
			}
			if (!isHasDefault) {
				optKeyValue = "<option value='' selected>--请选择--</option>"
						+ optKeyValue;
			}
		} catch (Exception e) {
			optKeyValue = "";
			log.error(null, e);
		}
		return optKeyValue;
	}

	/**
	 * 通过userId, rid， flowType, 判断是否在待办中
	 * 
	 * @param userId
	 *            String 用户ID
	 * @param rid
	 *            String
	 * @param flowType
	 *            String 流程类别
	 * @return 是否在待办中
	 */
	public boolean isInDaiBan(String userId, String rid, String flowType) {
		// True when flow_write holds a row for this user, record and flow type, i.e. the record is
		// in the user's pending list.
		boolean falg = false;
		try {
			String sql = " select t.userid from flow_write t where t.filetypeid='"
					+ flowType
					+ "' and t.recordid = '"
					+ rid
					+ "' and t.userid='" + userId + "' ";
			CachedRowSet rs = null;
			DBTool dbtool = DBAccess.getDBTool();
			// A local data source name that shadows the field with the same value.
			String dbSource = "platform";
			rs = dbtool.querySql(dbSource, sql);
			if (rs != null && rs.next()) {
				falg = true;
			}
		} catch (Exception e) {
			log.error(null, e);
		}
		return falg;
	}

	/**
	 * 根据主关键字种类,取回一个对应主关键字的名称
	 * 
	 * @param fieldName
	 *            String 数据表字段名称
	 * @param tableName
	 *            String 数据表名称
	 * @param keyName
	 *            String 主关键字名称
	 * @param keyValue
	 *            String 主关键字值
	 * @return 查询出来的名称, 如果查询不到则返回空字符串
	 */
	public String getOneKeyWordString1(String fieldName, String tableName,
			String keyName, String keyValue) {
		// Looks up fieldName for keyValue, restricted to rows whose code_type is the ID of the
		// code_type row with the literal name used below; all matching values are concatenated
		// without separators.
		DBTool tempoaDb = DBAccess.getDBTool();
		CachedRowSet rsTempThis = null;
		StringBuffer KeyName = new StringBuffer();
		StringBuffer strSql = new StringBuffer();
		KeyName.append("");

		try {
			// The subquery resolves the code type by name, so a renamed code_type row makes the
			// lookup return "".
			strSql
					.append("select distinct " + fieldName + " from "
							+ tableName + " where " + keyName + " ='"
							+ keyValue
							+ "' and code_type in (select t.id from code_type "
							+ "t where t.name='流程状态')");
			rsTempThis = tempoaDb.querySql(dbSource, strSql.toString());
			// 判断是否有主关键字的名称存在,存在就直接返回名称,否则返回空字符串
			while ((rsTempThis != null) && (rsTempThis.next())) {
				KeyName.append(JUtilities.getString(rsTempThis, fieldName));
			}

		} catch (Exception e) {
			log.error(null, e);
		}
		return KeyName.toString();
	}

	/**
	 * 根据DEPT_ID取其二级部门ID
	 * 
	 * @param deptId
	 * @return
	 */
	public String getDeptlevel2(String deptId) {
		// Derives the six-character second-level department ID from a hierarchical ID made of
		// three-character segments.
		if (deptId.length() == 3) {
			return deptId + "001";
		} else {
			if (deptId.length() == 6) {
				return deptId;
			}

			// Length 3 gets "001" appended ("101" becomes "101001"), length 6 is kept, and longer
			// IDs are cut to six ("101002003" becomes "101002"). Lengths 1, 2, 4 and 5 are
			// returned unchanged.
			if (deptId.length() > 6) {
				return deptId.substring(0, 6);
			}
		}
		return deptId;
	}

	/**
	 * 根据DEPT_ID判断其所属部部门
	 * 
	 * @param deptId
	 *            String 部门ID
	 * @return 其所属部部门ID
	 */
	public String getDeptlevel3(String deptId) {
		// Like getDeptlevel2 but keeps up to nine characters: "101" becomes "101001", 6 or 9
		// characters stay, and "101002003004" becomes "101002003".
		if (deptId.length() == 3) {
			return deptId + "001";
		} else {
			// Lengths 7 and 8 match no branch and fall through unchanged.
			if ((deptId.length() == 6) || (deptId.length() == 9)) {
				return deptId;
			}
			if (deptId.length() > 9) {
				return deptId.substring(0, 9);
			}
		}
		return deptId;
	}

	/**
	 * 验证控制NTKO模板是真实存在时才进行作用。
	 * 
	 * @param SealTextId
	 * @return
	 */
	public boolean conutfileList(String SealTextId) {
		// True when filelist has a row whose filename equals SealTextId with everything from
		// ".doc" removed; false on no row, a zero count or an SQL error.
		if (SealTextId.indexOf(".doc") > 0) {
			SealTextId = SealTextId.substring(0, SealTextId.indexOf(".doc"));
		}
		String sql = "";
		CachedRowSet rsTempThis = null;
		// "tpl.doc" and "tpl.docx" both become "tpl"; a name that starts with ".doc" is left whole
		// because the index must be above 0.
		sql = "select count(1) from filelist t where t.filename='"
				+ SealTextId + "'";
		DBTool dbtool = DBAccess.getDBTool();
		rsTempThis = dbtool.querySql(dbSource, sql);
		try {
			// A null row set or an empty result counts as not found.
			if (rsTempThis == null || !rsTempThis.next()) {
				return false;
			} else if (rsTempThis.getInt(1) == 0) {
				return false;
			} else {
				return true;
			}
		} catch (SQLException e) {
			return false;
		}
	}

	/**
	 * 取得机构用户类型
	 * 
	 * @param orgId
	 *            String 机构ID
	 * @return 机构用户类型
	 */
	public String getJtyh(String orgId) {
		// Maps the unit_type of the organisation to one of two labels.
		CachedRowSet rsThis = null;
		String unitType = "";
		DBTool oaDb = DBAccess.getDBTool();
		String strSql = "select t.unit_type from flow_dept t where t.deptid='"
				+ orgId + "'";
		try {
			rsThis = oaDb.querySql(dbSource, strSql);
			if (rsThis.next()) {
				unitType = JUtilities.getString(rsThis, "unit_type");
			}

		} catch (Exception e) {
			unitType = "";
			log.error(null, e);
		}
		String returnStr = "";
		// Only unit_type "01" gives the first label; any other value, an empty one or a failed
		// lookup gives the second.
		if ("01".equals(unitType)) {
			returnStr = "集团";
		} else {
			returnStr = "银行";
		}
		return returnStr;
	}

	/**
	 * 通过角色ID和部门ID判断用户
	 * 
	 * @param roleid
	 *            String 角色ID
	 * @param deptid
	 *            String 部门ID
	 * @return 用户字符串
	 */
	public String getUserByRole(String roleid, String deptid) {
		// Returns the comma-joined user IDs whose roleid contains roleid within departments whose
		// ID starts with deptid.
		DBTool oaDb = DBAccess.getDBTool();
		CachedRowSet rsThis = null;
		String userid = "";
		// deptid is a prefix match, so "101" covers "101" and "101002"; roleid is a substring
		// match.
		String sql = "select userid from s_user_dprb where roleid like '%"
				+ roleid + "%' and deptid like '" + deptid + "%'";

		try {
			rsThis = oaDb.querySql(dbSource, sql);
			while (rsThis.next()) {
				String user = JUtilities.getString(rsThis, "userid");
				userid = userid + user + ",";
			}
		} catch (Exception e) {
			log.error(null, e);
		}
		// Removes the trailing comma added after each user; no rows leaves "".
		if (userid.lastIndexOf(",") > -1) {
			userid = userid.substring(0, userid.length() - 1);
		}
		return userid;
	}

	/**
	 * 把逗号分隔的字符串转换成每项带单引号的逗号分隔字符串
	 * 
	 * @param str
	 *            String 字符串
	 * @return 每项带单引号的字符串
	 */
	public String getNewStr(String str) {
		// Turns "a,,b" into "'a','b'", dropping empty items, and returns "" for null or empty
		// input.
		String newstr = "";
		if (str != null && !"".equals(str)) {
			String[] str1 = StringUtils.split(str, ",");
			for (int i = 0; i < str1.length; i++) {
				// Null or empty pieces from the split are skipped, so doubled commas do not
				// produce '' items.
				if (str1[i] != null && !"".equals(str1[i])) {
					newstr = newstr + "'" + str1[i] + "',";
				}
			}
		}
		// Drops the comma after the last quoted item.
		if (newstr.lastIndexOf(",") > -1) {
			newstr = newstr.substring(0, newstr.length() - 1);
		}
		return newstr;
	}

	/**
	 * 通过角色名称和部门ID判断用户
	 * 
	 * @param rolename
	 *            String 角色名称
	 * @param deptid
	 *            String 部门ID
	 * @return 用户字符串
	 */
	public String getUserByComRole(String rolename, String deptid) {
		// Resolves the common role ID by name, then returns the comma-joined users of that
		// department holding it.
		DBTool oaDb = DBAccess.getDBTool();
		CachedRowSet rsThis = null;
		String userid = "";
		// An unknown role name yields "", and role_id LIKE '%%' then matches every user of the
		// department that has a non-null role_id.
		String roleid = getComRoleidbyRolename(rolename);

		// The department is an exact match here, unlike the prefix match in getUserByRole.
		String sql = "select user_id from sys_user_commonrole where dept_id ='"
				+ deptid + "' and role_id like '%" + roleid + "%'";

		try {
			rsThis = oaDb.querySql(dbSource, sql);
			while (rsThis.next()) {
				String user = JUtilities.getString(rsThis, "user_id");
				userid = userid + user + ",";
			}
		} catch (Exception e) {
			log.error(null, e);
		}
		if (userid.lastIndexOf(",") > -1) {
			userid = userid.substring(0, userid.length() - 1);
		}
		return userid;
	}

	/**
	 * 通过角色名称和单位ID，判断用户
	 * 
	 * @param rolename
	 *            角色名称
	 * @param orgid
	 *            组织ID
	 * @return 读取的用户
	 */
	public String getUserByComRole2(String rolename, String orgid) {
		// Same as getUserByComRole but filters on org_id, so it covers the whole organisation.
		DBTool oaDb = DBAccess.getDBTool();
		CachedRowSet rsThis = null;
		String userid = "";
		String roleid = getComRoleidbyRolename(rolename);

		String sql = "select user_id from sys_user_commonrole where org_id ='"
				+ orgid + "' and role_id like '%" + roleid + "%'";

		try {
			rsThis = oaDb.querySql(dbSource, sql);
			while (rsThis.next()) {
				String user = JUtilities.getString(rsThis, "user_id");
				userid = userid + user + ",";
			}
		} catch (Exception e) {
			log.error(null, e);
		}
		if (userid.lastIndexOf(",") > -1) {
			userid = userid.substring(0, userid.length() - 1);
		}
		return userid;
	}

	/**
	 * 通过公共角色名称查询公共角色ID
	 * 
	 * @param rolename
	 *            读取的公共角色名称
	 * @return 根据公共角色名得到的角色ID
	 */
	public String getComRoleidbyRolename(String rolename) {
		// Returns the id of the first SYS_COMMON_ROLE whose name equals rolename, or "".
		CachedRowSet rsThis = null;
		String comRoleid = "";
		DBTool oaDb = DBAccess.getDBTool();
		String sql = "select id from SYS_COMMON_ROLE where name ='" + rolename
				+ "'";

		try {
			rsThis = oaDb.querySql(dbSource, sql);
			// Only the first row is read when several roles share a name.
			if (rsThis.next()) {
				comRoleid = JUtilities.getString(rsThis, "id");
			}

		} catch (Exception e) {
			comRoleid = "";
			log.error(null, e);
		}
		return comRoleid;
	}

}
