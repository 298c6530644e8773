/*
 * Keeps edit locks on rows of any table as records in the dostatus table. Each record holds the
 * table name, key name and key value, plus the user id, the time and an is_editing flag set to
 * "1". startEditing and startEditing2 delete earlier lock records and insert a new one for the
 * user. isEditing and getRecLockUserName look for a lock held by someone other than the caller.
 * endEditing deletes locks, and releaseLockTimer clears archives_in locks older than half a day.
 * queryFirstString and executeUpdate take a new pooled connection for each statement and close it,
 * so the delete and the insert of a start run as separate statements, not as one transaction. The
 * SQL uses Oracle forms such as delete without from, sysdate and to_date.
 */
package com.sylarix.common;

import com.sylarix.dao.DBAccess;
import com.sylarix.dao.DBTool;
import com.sylarix.dao.MakeSql;
import com.sylarix.dao.PoolManager;
import com.sylarix.dao.SeqManager;
import com.sylarix.dboperate.common.CommonOP;
import com.sylarix.log.LogHelper;
import com.sylarix.util.tool.JDateToolkit;
import com.sylarix.vo.DostatusVO;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

public class RecordLockHelper {
	
	private static LogHelper log = new LogHelper(
			RecordLockHelper.class);
	
	private static CommonOP commonOp = CommonOP.getOperateTable();
	
	/**
	 * Used by insert; releaseLockTimer fetches its own DBTool instead.
	 */
	private static DBTool dbTool = DBAccess.getDBTool();
	
	private static String dbSource = "platform";
	
	private static PoolManager poolMgr = PoolManager.getInstance();
	
	/**
	 * Binds the values as strings to placeholders 1..n in array order, so the array must have
	 * exactly one entry per '?'.
	 */
	private static void bindParams(PreparedStatement pstmt, String[] params) throws SQLException {
		for (int i = 0; i < params.length; i++) {
			pstmt.setString(i + 1, params[i]);
		}
	}
	
	/**
	 * Gives the first column of the first row, or "" when there is no connection, no row, or an
	 * SQL NULL. An SQLException propagates after the finally block has closed everything.
	 */
	private static String queryFirstString(String sql, String[] params) throws SQLException {
		Connection conn = poolMgr.getConnection(dbSource);
		if (conn == null) {
			return "";
		}
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		try {
			pstmt = conn.prepareStatement(sql);
			bindParams(pstmt, params);
			rs = pstmt.executeQuery();
			String value = null;
			if (rs.next()) {
				value = rs.getString(1);
			}
			return value == null ? "" : value;
		} finally {
			if (rs != null) rs.close();
			if (pstmt != null) pstmt.close();
			conn.close();
		}
	}
	
	/**
	 * Returns true when the statement ran, even if it deleted zero rows. It returns false, and
	 * logs the error, only when there is no connection or an SQLException.
	 */
	private static boolean executeUpdate(String sql, String[] params) {
		Connection conn = poolMgr.getConnection(dbSource);
		if (conn == null) {
			return false;
		}
		PreparedStatement pstmt = null;
		try {
			pstmt = conn.prepareStatement(sql);
			bindParams(pstmt, params);
			pstmt.executeUpdate();
			return true;
		} catch (SQLException e) {
			log.error(null, e);
			return false;
		} finally {
			try {
				if (pstmt != null) pstmt.close();
				conn.close();
			} catch (SQLException e) {
				log.error(null, e);
			}
		}
	}
	
	
	/**
	 * 判断此记录是否处于编辑锁定的状态
	 * @param tableName
	 * @param keyName
	 * @param keyValue
	 * @param cruUserId
	 * @return
	 */
	public static boolean isEditing(String tableName, String keyName,
			String keyValue, String cruUserId) throws Exception {
		boolean flag = false;
		StringBuffer sql = new StringBuffer();
		String isEditing = "0";
		// `user_id <> ?` leaves out the caller's own lock, so users are never blocked by
		// themselves. Records whose user_id is NULL never match either. If several records match,
		// only the first returned is checked.
		sql.append("select t.is_editing from dostatus t where t.user_id <> ? and  t.table_name=? and t.key_name=? and t.key_value=? ");//判断是否存在解锁表里面的记录
		try {
			isEditing = queryFirstString(sql.toString(), new String[]{cruUserId, tableName, keyName, keyValue});
		} catch (Exception e) {
			log.error(null,e);
			throw new Exception(e.getMessage());
		}
		if("1".equals(isEditing)){
			flag = true;
		}
		return flag;
	}
	
	/**
	 * 设置当前记录处于编辑锁定状态 成功返回true 失败返回false
	 * @param tableName
	 * @param keyName
	 * @param keyValue
	 * @param userId
	 * @return
	 */
	public boolean startEditing(String tableName, String keyName,
			String keyValue, String userId){
		boolean flag = false;
		StringBuffer sql = new StringBuffer();
		// Removes locks on this record held by every user, so starting an edit takes over another
		// user's lock.
		sql.append("delete from dostatus t where t.table_name=? and t.key_name=? and t.key_value=? ");//删除之前已经存在的待解锁的数据
		executeUpdate(sql.toString(), new String[]{tableName, keyName, keyValue});
		//向数据库中插入一条编辑状态的标记
		DostatusVO dostatusVO = new DostatusVO();
		dostatusVO.setId(SeqManager.getSeqMang().getMaxID(dbSource, "dostatus"));
		dostatusVO.setTableName(tableName);
		dostatusVO.setKeyName(keyName);
		dostatusVO.setKeyValue(keyValue);
		// releaseLockTimer parses do_time with the pattern 'YYYY-MM-DD hh24:mi:ss', so the value
		// stored here must have that form.
		dostatusVO.setDoTime(JDateToolkit.getNowDate4());
		dostatusVO.setUserId(userId);
		dostatusVO.setIsEditing("1");
		String tmpExcutFlag = insert(dostatusVO);
		// Success means insert returned a number above zero, for example "1" gives true while ""
		// or "0" give false. A non-numeric result throws NumberFormatException.
		if(!"".equals(tmpExcutFlag) && Double.parseDouble(tmpExcutFlag) > 0){
			flag = true;
		}
		return flag;
	}
	/*
	 * 设置userId的记录处于编辑锁定状态 成功返回true 失败返回false
	 * 
	 *先通过userid删除再插入
	 */
	public boolean startEditing2(String tableName, String keyName,
			String keyValue, String userId){
		boolean flag = false;
		StringBuffer sql = new StringBuffer();
		// Only this user's earlier record is deleted, so other users' locks stay and several users
		// can hold records for the same row.
		sql.append("delete from dostatus t where t.table_name=? and t.key_name=? and t.key_value=? and t.user_id=?");//删除之前已经存在的待解锁的数据
		executeUpdate(sql.toString(), new String[]{tableName, keyName, keyValue, userId});
		
		DostatusVO dostatusVO = new DostatusVO();
		dostatusVO.setId(SeqManager.getSeqMang().getMaxID(dbSource, "dostatus"));
		dostatusVO.setTableName(tableName);
		dostatusVO.setKeyName(keyName);
		dostatusVO.setKeyValue(keyValue);
		dostatusVO.setDoTime(JDateToolkit.getNowDate4());
		dostatusVO.setUserId(userId);
		dostatusVO.setIsEditing("1");
		String tmpExcutFlag = insert(dostatusVO);
		if(!"".equals(tmpExcutFlag) && Double.parseDouble(tmpExcutFlag) > 0){
			flag = true;
		}
		return flag;
	}
	
	/**
	 * 释放当前编辑锁定状态
	 * @param tableName
	 * @param keyName
	 * @param keyValue
	 * @return
	 */
	public static boolean endEditing(String tableName, String keyName,
			String keyValue) {
		StringBuffer sql = new StringBuffer();
		// Deletes the lock records of every user on the row. Compare the overload below, which
		// deletes only one user's records.
		sql.append(" delete dostatus t where t.is_editing='1' and t.table_name=? and t.key_name=? and t.key_value=?");//删除解锁表里面的记录
		log.info("...delete..." + sql);
		return executeUpdate(sql.toString(), new String[]{tableName, keyName, keyValue});		
	}
	
	/*
	 * 释放userid用户的编辑锁定状态
	 * 
	 * 根据用户id删除
	 */
	public static boolean endEditing(String tableName, String keyName,
			String keyValue ,String userid) {
		StringBuffer sql = new StringBuffer();
		sql.append(" delete dostatus t where t.is_editing='1' and t.table_name=? and t.key_name=? and t.key_value=? and t.user_id=?");//根据删除解锁表里面的记录
		log.info("...delete..." + sql);
		return executeUpdate(sql.toString(), new String[]{tableName, keyName, keyValue, userid});		
	}
	
	/**
	 * 定时解除archives_in表中超过半天的编辑锁定
	 * @return
	 * @throws InstantiationException
	 * @throws IllegalAccessException
	 * @throws ClassNotFoundException
	 * @throws SQLException
	 */
	public static Map releaseLockTimer()
			throws InstantiationException, IllegalAccessException,
			ClassNotFoundException, SQLException {

		// The map always holds just this status text, whatever the delete's outcome.
		Map tempMap = new HashMap();                                
		tempMap.put("out1", "定时解锁ing.....");
		DBTool dbTool = DBAccess.getDBTool();

		StringBuffer sql = new StringBuffer();
		// In Oracle date arithmetic 0.5 means half a day. For example, a lock stamped at 08:00 is
		// removed by the first run after 20:00. Locks on other tables are never touched here.
		sql.append("delete dostatus t where t.table_name = 'archives_in' and to_date(t.do_time, 'YYYY-MM-DD hh24:mi:ss') < (sysdate-0.5) "); 

		try {
			dbTool.updateSql("platform", sql.toString());
		} catch (Exception e) {
			log.error(null,e);
		}

		return tempMap;
	}	
	
	
	/**
	 * 获取被锁定记录的锁定者姓名
	 * @param tableName
	 * @param keyName
	 * @param keyValue
	 * @param userId
	 * @return
	 */
	public static String getRecLockUserName(String tableName, String keyName,
			String keyValue,String userId){
		// Same lookup as isEditing but reads user_id, and it does not check is_editing. When no
		// lock is found, "" is passed to getPersonName.
		String _sql = "select user_id from dostatus t where t.user_id <> ? and  t.table_name=? and t.key_name=? and t.key_value=? ";//判断是否存在解锁表里面的记录
		String _sUserId = "";
		try {
			_sUserId = queryFirstString(_sql, new String[]{userId, tableName, keyName, keyValue});
		} catch (SQLException e) {
			log.error(null, e);
		}
		IdToName idToName = new IdToName();
		return idToName.getPersonName(_sUserId);
	}
	
	
	/**
	 * 将传入的值插入到一个表中
	 * @param vo 具有插入信息的实体类
	 * @return 
	 */	
	 String insert(DostatusVO vo) {
		Hashtable hashField = new Hashtable();
		hashPut(hashField, "ID", vo.getId());
		hashPut(hashField, "USER_ID", vo.getUserId());
		hashPut(hashField, "DO_TIME", vo.getDoTime());
		hashPut(hashField, "IS_EDITING", vo.getIsEditing());
		hashPut(hashField, "KEY_NAME", vo.getKeyName());
		hashPut(hashField, "TABLE_NAME", vo.getTableName());
		hashPut(hashField, "KEY_VALUE", vo.getKeyValue());

		String sql = MakeSql.ProduceInsertSql(dbSource, "DOSTATUS", hashField);
		return dbTool.executeSql(dbSource, sql, true);
	}	
	
	 /**
	  * Hashtable.put throws NullPointerException on a null value, so null fields are left out of
	  * the INSERT.
	  */
	 private void hashPut(Hashtable hash, String fieldName, Object obj) {
		if (obj == null)
			return;
		else {
			hash.put(fieldName, obj);
			return;
		}
	}
	
}
