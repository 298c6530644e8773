/*
 * Records per-row edit locks in the dostatus table of the platform data source, keyed by table
 * name, key column and key value. The synchronized public methods hand off to protected methods
 * ending in OP, which build SQL text from escapeSql-quoted values and run it through the shared
 * DBTool. startEditing replaces any row for the key with a fresh one marked is_editing '1'.
 * isEditing looks for such a row owned by another user, and endEditing deletes it. The crs field
 * is shared by the query methods, so the synchronized wrappers keep one thread at a time on it per
 * instance, while the static releaseLockTimer clears rows older than half a day without any
 * instance.
 */
package com.sylarix.common;

import com.sylarix.dao.DBAccess;
import com.sylarix.dao.DBTool;
import com.sylarix.dao.MakeSql;
import com.sylarix.dao.SeqManager;
import com.sylarix.log.LogHelper;
import com.sylarix.util.exception.DAOException;
import com.sylarix.util.tool.JDateToolkit;
import com.sylarix.util.tool.JUtilities;
import com.sylarix.vo.DostatusVO;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

import sun.jdbc.rowset.CachedRowSet;

/**
 * Title: 业务类<br>
 * Description: 判断一个数据是否被操作了<br>
 * 对数据的操作描写叙述
 * 
 */
public class DoStatus {
	private static final LogHelper log = new LogHelper(DoStatus.class);

	/**
	 * Data source used by every instance query; releaseLockTimer and the id sequence lookup pass
	 * the literal "platform" instead of this field.
	 */
	protected String dbSource = "platform";
	/**
	 * Result set shared by isEditingOP and getStatusOP; each closes and nulls it in its finally
	 * block, so it only holds a value during a query.
	 */
	protected CachedRowSet crs = null;
	protected DBTool dbTool = DBAccess.getDBTool();
	/**
	 * Captured once when the instance is built, so every lock row inserted through the same
	 * instance gets this DO_TIME rather than the time of the call.
	 */
	protected String toDay = JDateToolkit.getNowDate4();

	/**
	 * 是否有人在编辑，或通过状态值看有异常
	 * 
	 * @param tableName
	 * @param keyName
	 * @param keyValue
	 * @param cruUserId
	 * @return
	 * @throws Exception
	 */
	synchronized public boolean isEditing(String tableName, String keyName, String keyValue, String cruUserId)
			throws Exception {
		return isEditingOP(tableName, keyName, keyValue, cruUserId);
	}

	/**
	 * 取状态，异常情况 平时不使用
	 * 
	 * @param tableName
	 * @param keyName
	 * @param keyValue
	 * @return
	 * @throws Exception
	 */
	synchronized public DostatusVO getStatus(String tableName, String keyName, String keyValue) throws Exception {
		return getStatusOP(tableName, keyName, keyValue);
	}

	/**
	 * 开始编辑当前记录，或卡口地方使用。
	 * 
	 * @param tableName
	 * @param keyName
	 * @param keyValue
	 * @param userId
	 * @return
	 * @throws Exception
	 */
	synchronized public boolean startEditing(String tableName, String keyName, String keyValue, String userId)
			throws Exception {
		return startEditingOP(tableName, keyName, keyValue, userId);
	}

	/**
	 * Same as startEditing, but the new lock row also stores the given reason in its REASON
	 * column.
	 */
	synchronized public boolean startEditing_returnback(String tableName, String keyName, String keyValue, String userId,
			String reason) throws Exception {
		return startEditingOP_returnback(tableName, keyName, keyValue, userId, reason);
	}

	/**
	 * 终止编辑当前记录
	 * 
	 * @param tableName
	 * @param keyName
	 * @param keyValue
	 * @return
	 * @throws Exception
	 */
	synchronized public boolean endEditing(String tableName, String keyName, String keyValue) throws Exception {
		return endEditingOP(tableName, keyName, keyValue);
	}

	/**
	 * 是否有人在编辑<br>
	 */
	protected boolean isEditingOP(String tableName, String keyName, String keyValue, String cruUserId) throws Exception {
		StringBuffer sql = new StringBuffer();
		boolean isEdit = false;// 表示 没有人编辑
		String isEditing = "0";
		// Rows owned by cruUserId are excluded, so a user's own lock reads as not editing; only
		// the first matching row is examined.
		sql.append("select t.is_editing from dostatus t " + "where t.user_id <> '" + escapeSql(cruUserId) + "' and  "
				+ " t.table_name='" + escapeSql(tableName) + "' and " + "t.key_name='" + escapeSql(keyName)
				+ "' and t.key_value='" + escapeSql(keyValue) + "' ");
		try {
			crs = dbTool.querySql(dbSource, sql.toString());
			if (crs != null && crs.next()) {
				isEditing = JUtilities.getString(crs, 1);
			}
		} catch (SQLException e) {
			log.error(null, e);
			// SQL errors are rethrown as DAOException and any other error as a plain Exception,
			// each carrying only the message; the stack trace goes only to the log.
			throw new DAOException(e.getMessage());
		} catch (Exception e) {
			log.error(null, e);
			throw new Exception(e.getMessage());
		} finally {
			if (crs != null) {
				crs.close();
				crs = null;
			}
		}

		// Anything but the string "1" gives false, including no row at all, which leaves the
		// default "0".
		if (isEditing.equals("1")) {
			isEdit = true;
		}
		return isEdit;
	}

	/**
	 * 取状态<br>
	 * 
	 * @param tableName
	 * @param keyName
	 * @param keyValue
	 * @return
	 * @throws Exception
	 */
	protected DostatusVO getStatusOP(String tableName, String keyName, String keyValue) throws Exception {
		StringBuffer sql = new StringBuffer();
		sql.append("select * from dostatus t " + "where t.table_name='" + escapeSql(tableName) + "' and "
				+ "t.key_name='" + escapeSql(keyName) + "' and t.key_value='" + escapeSql(keyValue) + "' ");
		try {
			crs = dbTool.querySql(dbSource, sql.toString());
			// No matching row gives null; the finally block still closes the result set on this
			// early return.
			if (crs == null || !crs.next()) {
				return null;
			}
			// Only the first matching row is mapped; further rows for the same key are ignored.
			DostatusVO dostatusVO = new DostatusVO();
			dostatusVO.setId(JUtilities.getString(crs, "ID"));
			dostatusVO.setTableName(JUtilities.getString(crs, "TABLE_NAME"));
			dostatusVO.setKeyName(JUtilities.getString(crs, "KEY_NAME"));
			dostatusVO.setKeyValue(JUtilities.getString(crs, "KEY_VALUE"));
			dostatusVO.setDoTime(JUtilities.getString(crs, "DO_TIME"));
			dostatusVO.setUserId(JUtilities.getString(crs, "USER_ID"));
			dostatusVO.setIsEditing(JUtilities.getString(crs, "IS_EDITING"));
			dostatusVO.setReason(JUtilities.getString(crs, "REASON"));
			return dostatusVO;
		} catch (SQLException e) {
			log.error(null, e);
			throw new DAOException(e.getMessage());
		} catch (Exception e) {
			log.error(null, e);
			throw new Exception(e.getMessage());
		} finally {
			if (crs != null) {
				crs.close();
				crs = null;
			}
		}
	}

	/**
	 * 开始编辑当前记录<br>
	 */
	protected boolean startEditingOP(String tableName, String keyName, String keyValue, String userId) throws Exception {
		boolean isSuccess = false;
		StringBuffer sql = new StringBuffer();
		DostatusVO dostatusVO = null;
		// Any existing row for the key is removed whatever user holds it, so starting an edit
		// takes the lock over instead of failing when another user holds it.
		sql.append("delete from dostatus t where " + "t.table_name='" + escapeSql(tableName) + "' and "
				+ "t.key_name='" + escapeSql(keyName) + "' and t.key_value='" + escapeSql(keyValue) + "' ");

		try {
			dbTool.executeSql(dbSource, sql.toString());
			dostatusVO = new DostatusVO();
			// The new id comes from SeqManager under the literal "platform" source and the name
			// "dostatus".
			dostatusVO.setId(SeqManager.getSeqMang().getMaxID("platform", "dostatus"));
			dostatusVO.setTableName(tableName);
			dostatusVO.setKeyName(keyName);
			dostatusVO.setKeyValue(keyValue);
			dostatusVO.setDoTime(toDay);
			dostatusVO.setUserId(userId);
			dostatusVO.setIsEditing("1");
			String tmpExcutFlag = insert(dostatusVO);
			// Success means insert's string parses to a positive number, e.g. "1" gives true and
			// "0" false; an empty string gives false without parsing, and a non-numeric one
			// throws.
			if (!"".equals(tmpExcutFlag) && Double.parseDouble(tmpExcutFlag) > 0)
				isSuccess = true;
			return isSuccess;
		} catch (Exception e) {
			log.error(null, e);
			// Every failure, including the number parse above, reaches the caller as DAOException.
			throw new DAOException(e.getMessage());
		}
	}

	/**
	 * Differs from startEditingOP only in setting REASON on the inserted row.
	 */
	protected boolean startEditingOP_returnback(String tableName, String keyName, String keyValue, String userId,
			String reason) throws Exception {
		boolean isSuccess = false;
		StringBuffer sql = new StringBuffer();
		DostatusVO dostatusVO = null;
		sql.append("delete from dostatus t where " + "t.table_name='" + escapeSql(tableName) + "' and "
				+ "t.key_name='" + escapeSql(keyName) + "' and t.key_value='" + escapeSql(keyValue) + "' ");
		try {
			dbTool.executeSql(dbSource, sql.toString());
			dostatusVO = new DostatusVO();
			dostatusVO.setId(SeqManager.getSeqMang().getMaxID("platform", "dostatus"));
			dostatusVO.setTableName(tableName);
			dostatusVO.setKeyName(keyName);
			dostatusVO.setKeyValue(keyValue);
			dostatusVO.setDoTime(toDay);
			dostatusVO.setUserId(userId);
			dostatusVO.setIsEditing("1");
			dostatusVO.setReason(reason);
			String tmpExcutFlag = insert(dostatusVO);
			if (!"".equals(tmpExcutFlag) && Double.parseDouble(tmpExcutFlag) > 0)
				isSuccess = true;
			return isSuccess;
		} catch (Exception e) {
			log.error(null, e);
			throw new DAOException(e.getMessage());
		}
	}

	/**
	 * 终止编辑当前记录<br>
	 * 
	 * @param tableName
	 * @param keyName
	 * @param keyValue
	 * @return
	 * @throws Exception
	 */
	protected boolean endEditingOP(String tableName, String keyName, String keyValue) throws Exception {
		boolean isSuccess = false;
		StringBuffer sql = new StringBuffer();
		// Only rows still marked is_editing '1' are deleted, for any user; the result is whatever
		// updateSql reports.
		sql.append(" delete dostatus t where " + " t.is_editing='1' and t.table_name='" + escapeSql(tableName)
				+ "' and " + "t.key_name='" + escapeSql(keyName) + "' and t.key_value='" + escapeSql(keyValue) + "'");
		try {
			isSuccess = dbTool.updateSql(dbSource, sql.toString());

			return isSuccess;
		} catch (Exception e) {
			log.error(null, e);
			throw new DAOException(e.getMessage());
		}
	}

	/**
	 * 转义SQL字符串常量中的单引号
	 * 
	 * @param value
	 * @return
	 */
	private static String escapeSql(String value) {
		// Doubles each single quote so the value stays inside its quoted SQL literal, e.g. O'Neil
		// becomes O''Neil; null passes through and is concatenated as the text null.
		return value == null ? null : value.replace("'", "''");
	}

	/**
	 * 向表中插入一条记录
	 * 
	 * @param vo
	 * @return
	 */
	private String insert(DostatusVO vo) {
		// Any field whose getter returns null is left out of the field table that MakeSql turns
		// into the INSERT statement.
		Hashtable hashField = new Hashtable();
		hashPut(hashField, "ID", vo.getId());
		hashPut(hashField, "USER_ID", vo.getUserId());
		hashPut(hashField, "DO_TIME", vo.getDoTime());
		hashPut(hashField, "IS_EDITING", vo.getIsEditing());
		hashPut(hashField, "KEY_NAME", vo.getKeyName());
		hashPut(hashField, "TABLE_NAME", vo.getTableName());
		hashPut(hashField, "KEY_VALUE", vo.getKeyValue());
		hashPut(hashField, "REASON", vo.getReason());
		hashPut(hashField, "MEMO", vo.getMemo());
		String sql = MakeSql.ProduceInsertSql(dbSource, "DOSTATUS", hashField);
		// Returns the string result of the three-argument executeSql, which both start methods
		// parse as a number.
		return (dbTool.executeSql(dbSource, sql, true));
	}

	/**
	 * 值不为空时放入字段表
	 * 
	 * @param hash
	 * @param fieldName
	 * @param obj
	 */
	private void hashPut(Hashtable hash, String fieldName, Object obj) {
		// Hashtable rejects null values with an exception, so null fields are skipped instead of
		// put.
		if (obj == null) {
			return;
		}
		hash.put(fieldName, obj);
	}

	/**
	 * 将半天（12小时）以前的记录从表中删除，对其实行解锁
	 * @return
	 * @throws InstantiationException
	 * @throws IllegalAccessException
	 * @throws ClassNotFoundException
	 * @throws SQLException
	 */
	public static Map releaseLockTimer() throws InstantiationException, IllegalAccessException, ClassNotFoundException,
			SQLException {
		// The returned map holds only the status message under "out1", whether or not the delete
		// succeeded.
		Map tempMap = new HashMap();
		tempMap.put("out1", "定时解锁ing.....");
		DBTool dbTool = DBAccess.getDBTool();
		StringBuffer sql = new StringBuffer();
		// sysdate-0.5 is half a day earlier in Oracle date arithmetic, so a row stamped at 08:00
		// is removed by any run after 20:00 the same day.
		sql.append("delete dostatus t where  to_date(t.do_time, 'YYYY-MM-DD hh24:mi:ss') < (sysdate-0.5) ");
		try {
			// 执行操作
			dbTool.updateSql("platform", sql.toString());
		} catch (Exception e) {
			// A failed delete is only logged; the caller gets the same map as on success.
			log.error(null, e);
		}
		return tempMap;
	}

}
