/*
 * Reads and writes rows of the COMMON_NOTION table as CommonNotionVO objects. Each query method
 * has MakeSql build a SELECT from a Hashtable of conditions joined by "or" or "and", optionally
 * limited to the columns in fieldArr, or it takes a caller's SQL unchanged. It runs the query
 * through the shared DBTool against the instance's data source and copies CONTENT, USER_ID,
 * CRE_TIME and NOTION_ID from each row into a VO. Write methods go the other way: they copy each
 * VO, put its non-null fields into a fresh Hashtable through hashPut, let MakeSql produce INSERT
 * or UPDATE text, and pass the result to DBTool.executeSql.
 */
package com.sylarix.dboperate.common;

import com.sylarix.dao.DBAccess;
import com.sylarix.dao.DBTool;
import com.sylarix.dao.MakeSql;
import com.sylarix.util.tool.JUtilities;
import com.sylarix.vo.common.CommonNotionVO;

import java.util.Hashtable;
import java.util.Vector;

import sun.jdbc.rowset.CachedRowSet;

/**
 * 表COMMON_NOTION的DB操作类.
 * 
 * 
 */
public class CommonNotionOP {

	/**
	 * DBTool is fetched from DBAccess when each instance is created, and every query and write
	 * method in this class goes through it.
	 */
	DBTool dbtool = DBAccess.getDBTool();

	/**
	 * Name of the data source handed to every querySql and executeSql call. It is set once by the
	 * constructor and never changed afterwards.
	 */
	private String dbSource = "";

	/**
	 * Private, so instances can only come from getOperateTable, which always supplies the data
	 * source.
	 */
	private CommonNotionOP(String dbSource) {
		this.dbSource = dbSource;
	}

	/**
	 * 取得操作表COMMON_NOTION的实例.
	 * 
	 * @param dbSource
	 *            数据源名称
	 * @return CommonNotionOP
	 */
	public static CommonNotionOP getOperateTable(String dbSource) {
		// Each call builds a new instance; nothing is cached or shared between callers except what
		// DBAccess itself returns.
		CommonNotionOP OperateTable = new CommonNotionOP(dbSource);
		return OperateTable;
	}

	/**
	 * 根据条件（或），定向查询一条信息
	 * 
	 * @param hashTable
	 *            查询条件集
	 * @param fieldArr
	 *            定向字段
	 * @return CommonNotionVO
	 */
	public CommonNotionVO findInOrOnlyOne(Hashtable hashTable, String[] fieldArr) {
		// 取得组装后的查询语句
		String sqlSelect = MakeSql
				.produceSql(hashTable, "or", fieldArr, "COMMON_NOTION");
		// The conditions in hashTable are joined with "or", and only the fieldArr columns are
		// requested.
		CachedRowSet crs = dbtool.querySql(dbSource, sqlSelect);
		// The VO is created before the loop, so an empty result returns an object with no fields
		// set, never null.
		CommonNotionVO vo = new CommonNotionVO();
		try {
			// Each row overwrites the same VO, so with several matches the last row wins. For
			// example, three matching rows return the values of row 3.
			while (crs.next()) {
				vo.setContent(JUtilities.getString(crs, "CONTENT"));
				vo.setUserId(JUtilities.getString(crs, "USER_ID"));
		        vo.setCreTime(JUtilities.getString(crs, "CRE_TIME"));
		        vo.setNotionId(JUtilities.getString(crs, "NOTION_ID"));
			}
			// close is reached only if reading succeeds; when an exception is thrown, the row set
			// is left unclosed.
			crs.close();
		} catch (Exception e) {
			// Any failure while reading or closing, checked or not, leaves this method as an
			// unchecked RuntimeException that wraps the cause.
			throw new RuntimeException(e);
		}
		return vo;
	}

	/**
	 * 根据条件（或），查询一条信息
	 * 
	 * @param hashTable
	 *            查询条件集
	 * @return CommonNotionVO
	 */
	public CommonNotionVO findInOrOnlyOne(Hashtable hashTable) {
		// 取得组装后的查询语句
		String sqlSelect = MakeSql.produceSql(hashTable, "or", "COMMON_NOTION");
		// Same as the fieldArr overload, but no column list is passed, so MakeSql chooses the
		// selected columns.
		CachedRowSet crs = dbtool.querySql(dbSource, sqlSelect);
		CommonNotionVO vo = new CommonNotionVO();
		try {
			while (crs.next()) {
				vo.setContent(JUtilities.getString(crs, "CONTENT"));
				vo.setUserId(JUtilities.getString(crs, "USER_ID"));
		        vo.setCreTime(JUtilities.getString(crs, "CRE_TIME"));
		        vo.setNotionId(JUtilities.getString(crs, "NOTION_ID"));
			}
			crs.close();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		return vo;
	}

	/**
	 * 根据条件（或），定向查询所有信息
	 * 
	 * @param hashTable
	 *            查询条件集
	 * @param fieldArr
	 *            定向字段
	 * @return Vector
	 */
	public Vector findAllInOr(Hashtable hashTable, String[] fieldArr) {
		// The Vector starts empty and is returned as-is when nothing matches, so callers get an
		// empty list rather than null.
		Vector vec = new Vector();
		// 取得组装后的查询语句
		String sqlSelect = MakeSql
				.produceSql(hashTable, "or", fieldArr, "COMMON_NOTION");
		CachedRowSet crs = dbtool.querySql(dbSource, sqlSelect);
		try {
			while (crs.next()) {
				// A new VO per row keeps every row distinct. Reusing one object would make every
				// Vector entry point to the last row.
				CommonNotionVO vo = new CommonNotionVO();
				vo.setContent(JUtilities.getString(crs, "CONTENT"));
				vo.setUserId(JUtilities.getString(crs, "USER_ID"));
		        vo.setCreTime(JUtilities.getString(crs, "CRE_TIME"));
		        vo.setNotionId(JUtilities.getString(crs, "NOTION_ID"));
				// Rows are appended in the order the row set returns them.
				vec.add(vo);
			}
			crs.close();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		return vec;
	}

	/**
	 * 根据条件（或），查询所有信息
	 * 
	 * @param hashTable
	 *            查询条件集
	 * @return Vector
	 */
	public Vector findAllInOr(Hashtable hashTable) {
		Vector vec = new Vector();
		// 取得组装后的查询语句
		String sqlSelect = MakeSql.produceSql(hashTable, "or", "COMMON_NOTION");
		CachedRowSet crs = dbtool.querySql(dbSource, sqlSelect);
		try {
			while (crs.next()) {
				CommonNotionVO vo = new CommonNotionVO();
				vo.setContent(JUtilities.getString(crs, "CONTENT"));
				vo.setUserId(JUtilities.getString(crs, "USER_ID"));
		        vo.setCreTime(JUtilities.getString(crs, "CRE_TIME"));
		        vo.setNotionId(JUtilities.getString(crs, "NOTION_ID"));
				vec.add(vo);
			}
			crs.close();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		return vec;
	}

	/**
	 * 根据条件（与），定向查询一条信息
	 * 
	 * @param hashTable
	 *            查询条件集
	 * @param fieldArr
	 *            定向字段
	 * @return CommonNotionVO
	 */
	public CommonNotionVO findInAndOnlyOne(Hashtable hashTable, String[] fieldArr) {
		// 取得组装后的查询语句
		String sqlSelect = MakeSql.produceSql(hashTable, "and", fieldArr,
				"COMMON_NOTION");
		// Identical to findInOrOnlyOne except that the conditions are joined with "and"; a match
		// must therefore meet every entry in hashTable.
		CachedRowSet crs = dbtool.querySql(dbSource, sqlSelect);
		CommonNotionVO vo = new CommonNotionVO();
		try {
			while (crs.next()) {
				vo.setContent(JUtilities.getString(crs, "CONTENT"));
				vo.setUserId(JUtilities.getString(crs, "USER_ID"));
		        vo.setCreTime(JUtilities.getString(crs, "CRE_TIME"));
		        vo.setNotionId(JUtilities.getString(crs, "NOTION_ID"));
			}
			crs.close();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		return vo;
	}

	/**
	 * 根据条件（与），返回一条信息
	 * 
	 * @param hashTable
	 *            查询条件集
	 * @return CommonNotionVO
	 */
	public CommonNotionVO findInAndOnlyOne(Hashtable hashTable) {
		// 取得组装后的查询语句
		String sqlSelect = MakeSql.produceSql(hashTable, "and", "COMMON_NOTION");
		CachedRowSet crs = dbtool.querySql(dbSource, sqlSelect);
		CommonNotionVO vo = new CommonNotionVO();
		try {
			while (crs.next()) {
				vo.setContent(JUtilities.getString(crs, "CONTENT"));
				vo.setUserId(JUtilities.getString(crs, "USER_ID"));
		        vo.setCreTime(JUtilities.getString(crs, "CRE_TIME"));
		        vo.setNotionId(JUtilities.getString(crs, "NOTION_ID"));
			}
			crs.close();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		return vo;
	}

	/**
	 * 根据条件（与），定向查询所有信息
	 * 
	 * @param hashTable
	 *            查询条件集
	 * @param fieldArr
	 *            定向字段
	 * @return Vector
	 */
	public Vector findAllInAnd(Hashtable hashTable, String[] fieldArr) {
		Vector vec = new Vector();
		// 取得组装后的查询语句
		String sqlSelect = MakeSql.produceSql(hashTable, "and", fieldArr,
				"COMMON_NOTION");
		// All rows meeting every condition are collected, one VO each, limited to the fieldArr
		// columns.
		CachedRowSet crs = dbtool.querySql(dbSource, sqlSelect);
		try {
			while (crs.next()) {
				CommonNotionVO vo = new CommonNotionVO();
				vo.setContent(JUtilities.getString(crs, "CONTENT"));
				vo.setUserId(JUtilities.getString(crs, "USER_ID"));
		        vo.setCreTime(JUtilities.getString(crs, "CRE_TIME"));
		        vo.setNotionId(JUtilities.getString(crs, "NOTION_ID"));
				vec.add(vo);
			}
			crs.close();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		return vec;
	}

	/**
	 * 根据条件（与），查询所有信息
	 * 
	 * @param hashTable
	 *            查询条件集
	 * @return Vector
	 */
	public Vector findAllInAnd(Hashtable hashTable) {
		Vector vec = new Vector();
		// 取得组装后的查询语句
		String sqlSelect = MakeSql.produceSql(hashTable, "and", "COMMON_NOTION");
		CachedRowSet crs = dbtool.querySql(dbSource, sqlSelect);
		try {
			while (crs.next()) {
				CommonNotionVO vo = new CommonNotionVO();
				vo.setContent(JUtilities.getString(crs, "CONTENT"));
				vo.setUserId(JUtilities.getString(crs, "USER_ID"));
		        vo.setCreTime(JUtilities.getString(crs, "CRE_TIME"));
		        vo.setNotionId(JUtilities.getString(crs, "NOTION_ID"));
				vec.add(vo);
			}
			crs.close();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		return vec;
	}

	/**
	 * 按sql语句查询，一条信息
	 * 
	 * @param sqlStr
	 *            sql语句
	 * @return CommonNotionVO
	 */
	public CommonNotionVO findOnlyOne(String sqlStr) {
		// The SQL text is passed to the data source exactly as given; nothing here restricts it to
		// COMMON_NOTION.
		CachedRowSet crs = dbtool.querySql(dbSource, sqlStr);
		// Unlike the Hashtable-based single finders, this one returns null when no row matches,
		// because the VO is created only inside the loop.
		CommonNotionVO vo = null;
		try {
			while (crs.next()) {
				// A fresh VO is made for each row, but only the one from the last row survives the
				// loop and is returned.
				vo = new CommonNotionVO();
				vo.setContent(JUtilities.getString(crs, "CONTENT"));
				vo.setUserId(JUtilities.getString(crs, "USER_ID"));
		        vo.setCreTime(JUtilities.getString(crs, "CRE_TIME"));
		        vo.setNotionId(JUtilities.getString(crs, "NOTION_ID"));
			}
			crs.close();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		return vo;
	}

	/**
	 * 按sql语句查询，所有信息
	 * 
	 * @param sqlStr
	 *            sql语句
	 * @return Vector
	 */
	public Vector findAll(String sqlStr) {
		Vector vec = new Vector();
		// The caller's SQL must return columns named CONTENT, USER_ID, CRE_TIME and NOTION_ID for
		// JUtilities.getString to read.
		CachedRowSet crs = dbtool.querySql(dbSource, sqlStr);
		try {
			while (crs.next()) {
				CommonNotionVO vo = new CommonNotionVO();
				vo.setContent(JUtilities.getString(crs, "CONTENT"));
				vo.setUserId(JUtilities.getString(crs, "USER_ID"));
		        vo.setCreTime(JUtilities.getString(crs, "CRE_TIME"));
		        vo.setNotionId(JUtilities.getString(crs, "NOTION_ID"));
				vec.add(vo);
			}
			crs.close();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		return vec;
	}

	/**
	 * 更新表COMMON_NOTION的信息(按sql条件，定向)
	 * 
	 * @param vector
	 * @param hashTable
	 * @param cond
	 * @param fieldArr
	 * @return boolean
	 */
	public boolean Update(Vector vector, Hashtable hashTable, String cond,
			String[] fieldArr) {
		// One VO is reused as a scratch copy of each element; copyFrom refreshes it before its
		// fields are read.
		CommonNotionVO vo = new CommonNotionVO();
		Vector vecSql = new Vector();
		for (int i = 0; i < vector.size(); i++) {
			vo.copyFrom((CommonNotionVO) vector.elementAt(i));
			// A new Hashtable per element stops keys put for one element from carrying into the
			// next statement.
			Hashtable hashField = new Hashtable();
			// 加入数据
			hashPut(hashField, "CONTENT", vo.getContent());
			hashPut(hashField, "USER_ID", vo.getUserId());
	        hashPut(hashField, "CRE_TIME", vo.getCreTime());
	        hashPut(hashField, "NOTION_ID", vo.getNotionId());
	        // This overload also writes Z_STATUS; the Update overload without fieldArr does not
	        // put it.
	        hashPut(hashField, "Z_STATUS", vo.getStatus());
	        // One UPDATE is produced per element, all using the same hashTable conditions and cond
	        // text.
	        String sql = MakeSql.ProduceUpdateSql("COMMON_NOTION", hashField,
					fieldArr, hashTable, cond);
			vecSql.add(sql);
		}
		// The statements are handed over together as one Vector, and the boolean from executeSql
		// is returned unchanged.
		boolean result = dbtool.executeSql(dbSource,vecSql);
		// The if/else passes through the same value as result.
		if (result == true) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * 更新表COMMON_NOTION的信息(按sql条件)
	 * 
	 * @param vector
	 * @param hashTable
	 * @param cond
	 * @return boolean
	 */
	public boolean Update(Vector vector, Hashtable hashTable, String cond) {
		CommonNotionVO vo = new CommonNotionVO();
		Vector vecSql = new Vector();
		for (int i = 0; i < vector.size(); i++) {
			vo.copyFrom((CommonNotionVO) vector.elementAt(i));
			Hashtable hashField = new Hashtable();
			// 加入数据
			hashPut(hashField, "CONTENT", vo.getContent());
			hashPut(hashField, "USER_ID", vo.getUserId());
	        hashPut(hashField, "CRE_TIME", vo.getCreTime());
	        hashPut(hashField, "NOTION_ID", vo.getNotionId());
			// The column set here is CONTENT, USER_ID, CRE_TIME and NOTION_ID only.
			String sql = MakeSql.ProduceUpdateSql("COMMON_NOTION", hashField,
					hashTable, cond);
			vecSql.add(sql);
		}
		boolean result = dbtool.executeSql(dbSource,vecSql);
		if (result == true) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * 将Vector内的信息插入表COMMON_NOTION(定向插入)
	 * 
	 * @param vector
	 * @param fieldArr
	 * @return boolean
	 */
	public boolean insert(Vector vector, String[] fieldArr) {
		CommonNotionVO vo = new CommonNotionVO();
		Vector vecSql = new Vector();
		for (int i = 0; i < vector.size(); i++) {
			// Each element must be a CommonNotionVO, otherwise the cast throws ClassCastException
			// before any SQL has run.
			vo.copyFrom((CommonNotionVO) vector.elementAt(i));
			Hashtable hashField = new Hashtable();
			hashPut(hashField, "CONTENT", vo.getContent());
			hashPut(hashField, "USER_ID", vo.getUserId());
	        hashPut(hashField, "CRE_TIME", vo.getCreTime());
	        hashPut(hashField, "NOTION_ID", vo.getNotionId());
			// This overload passes fieldArr and no data source to MakeSql, while the full insert
			// below passes dbSource as its first argument.
			String sql = MakeSql.ProduceInsertSql("COMMON_NOTION", hashField,
					fieldArr);
			vecSql.add(sql);
		}
		// The INSERT statements for all elements are sent in one executeSql call.
		boolean result = dbtool.executeSql(dbSource,vecSql);
		if (result == true) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * 将Vector内的信息插入表COMMON_NOTION(插入全部内容)
	 * 
	 * @param vector
	 * @return boolean
	 */
	public boolean insert(Vector vector) {
		CommonNotionVO vo = new CommonNotionVO();
		Vector vecSql = new Vector();
		for (int i = 0; i < vector.size(); i++) {
			vo.copyFrom((CommonNotionVO) vector.elementAt(i));
			Hashtable hashField = new Hashtable();
			hashPut(hashField, "CONTENT", vo.getContent());
			hashPut(hashField, "USER_ID", vo.getUserId());
	        hashPut(hashField, "CRE_TIME", vo.getCreTime());
	        hashPut(hashField, "NOTION_ID", vo.getNotionId());
			// Of the four inserts, only this whole-Vector one adds Z_STATUS.
			hashPut(hashField, "Z_STATUS", vo.getStatus());
			String sql = MakeSql.ProduceInsertSql(dbSource,"COMMON_NOTION", hashField);
			vecSql.add(sql);
		}
		boolean result = dbtool.executeSql(dbSource,vecSql);
		if (result == true) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * 将Object内的信息插入表COMMON_NOTION(定向插入)
	 * 
	 * @param obj
	 * @param fieldArr
	 * @return String
	 */
	public String insert(Object obj, String[] fieldArr) {
		CommonNotionVO vo = new CommonNotionVO();
		String sSql = "";
		// obj must be a CommonNotionVO; the cast fails on any other type.
		vo.copyFrom((CommonNotionVO) obj);
		Hashtable hashField = new Hashtable();
		// 加入数据
		hashPut(hashField, "CONTENT", vo.getContent());
		hashPut(hashField, "USER_ID", vo.getUserId());
        hashPut(hashField, "CRE_TIME", vo.getCreTime());
        hashPut(hashField, "NOTION_ID", vo.getNotionId());
		sSql = MakeSql.ProduceInsertSql("COMMON_NOTION", hashField, fieldArr);
		// Single-object inserts use the executeSql overload that takes one statement and false,
		// and they return its String result directly rather than a boolean.
		return dbtool.executeSql(dbSource,sSql, false);

	}

	/**
	 * 将Object内的信息插入表COMMON_NOTION(插入全部内容)
	 * 
	 * @param obj
	 * @return String
	 */
	public String insert(Object obj) {
		CommonNotionVO vo = new CommonNotionVO();
		String sSql = "";
		vo.copyFrom((CommonNotionVO) obj);
		Hashtable hashField = new Hashtable();
		// 加入数据
		hashPut(hashField, "CONTENT", vo.getContent());
		hashPut(hashField, "USER_ID", vo.getUserId());
        hashPut(hashField, "CRE_TIME", vo.getCreTime());
        hashPut(hashField, "NOTION_ID", vo.getNotionId());
		// Same as the fieldArr single insert, but MakeSql gets dbSource and no column list.
		sSql = MakeSql.ProduceInsertSql(dbSource,"COMMON_NOTION", hashField);
		return dbtool.executeSql(dbSource,sSql, false);
	}
	/**
	 * Hashtable rejects null values with NullPointerException, so null fields are skipped here.
	 * Their column key is simply absent from the map given to MakeSql.
	 */
	private void hashPut(Hashtable hash, String fieldName, Object obj) {
		if (obj != null) {
			hash.put(fieldName, obj);
		} else {
			return;
		}
	}

}
