package com.sylarix.dboperate.common;

import com.sylarix.dao.DBAccess;
import com.sylarix.dao.DBTool;
import com.sylarix.dao.PoolManager;
import com.sylarix.log.LogHelper;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

import sun.jdbc.rowset.CachedRowSet;

/**
 * 通用DB操作类.
 * 
 * 
 */
public class CommonOP {
	private LogHelper log = new LogHelper(CommonOP.class);
	private DBTool dbtool = DBAccess.getDBTool();

	/**
	 * Every method here runs against the fixed "platform" data source.
	 */
	private String dbSource = "platform";
	private PoolManager poolMgr = null;

	private CommonOP() {   
		poolMgr = PoolManager.getInstance();
	}

	/**
	 * 取得操作表CommonOP的实例.
	 * 
	 * @return CommonOP
	 */
	public static CommonOP getOperateTable() {
		// Each call returns a new instance.
		CommonOP flowData = new CommonOP();
		return flowData;
	}
	
	/**
	 * get first column string value of the first record
	 * @param sql
	 * @return
	 */
	public String getRsFirstString(String sql) {
		return getRsFirstString(sql, 1);
	}
	
	/**
	 * get first column string value of the record_no(1-x)
	 * @param sql:sql string
	 * @param num: the number of record
	 * @return
	 */
	public String getRsFirstString(String sql, int num) {
		// num is 1-based, so num 1 returns the first row. A num below 1 or beyond the row count, a
		// null row set, or a SQLException all give "". A SQL NULL in the column gives null, not
		// "".
		CachedRowSet crs = dbtool.querySql(dbSource,sql);
		if (crs != null) {
			try {
				int rsnum = 1;
				while (crs.next()) {
					if (rsnum == num) return crs.getString(1);
					rsnum++;
				}
				return "";
			} catch (SQLException e) {
				log.info(e.getMessage());
				return "";
			}
		}
		return "";
	}
	
	/**
     * 取第一条记录第一列的值，map参数未使用
     */
	public String getRsFirstString(String sql, HashMap map) {
		// Only the first row is read, because the loop returns on its first pass.
		CachedRowSet crs = dbtool.querySql(dbSource,sql);
		if (crs != null) {
			try {
				while (crs.next())
					return crs.getString(1);
				return "";
			} catch (SQLException e) {
				log.info(e.getMessage());
				return "";
			}
		}
		return "";
	}

	/**
	 * get the first two columns of every record as key/value pairs
	 * @param sql
	 * @return
	 */
	public String[][] getKeyValue(String sql) {
		CachedRowSet crs = dbtool.querySql(dbSource,sql);
		// With a null row set the result is an empty array, not null.
		String[][] value = new String[0][];
		if (crs != null) {
			try {
					// The array is sized from the row count before iterating, so 3 rows give
					// String[3][2]. The query needs at least two columns. On a SQLException the
					// sized array is returned with its unfilled rows left null.
					value = new String[crs.size()][];
					int index = 0;
					while (crs.next()){
						value[index] = new String[2];
						value[index][0] = crs.getString(1);
						value[index][1] = crs.getString(2);
						index++;
					}
					return value;
			} catch (SQLException e) {
				log.info(e.getMessage());
			}
		}
		return value;
	}
	
	/**
	 * find only one record and return in a map
	 * @param sql
	 * @return
	 */
	public Map findOnlyOne(String sql) {
		return findOnlyOne(sql, 1);
	}
	
	/**
	 * find only one record(record_number as the second argument) and return in a map
	 * @param sql
	 * @param num
	 * @return
	 */
	public Map findOnlyOne(String sql, int num) {
		Map map = new HashMap();
		// This uses a raw pooled connection instead of dbtool; the statement and the connection
		// are closed in finally.
		Connection con = poolMgr.getConnection(dbSource);
		Statement stmt = null;
		try {
			stmt = con.createStatement();
			ResultSet rs = stmt.executeQuery(sql); 
			ResultSetMetaData rsm = rs.getMetaData();
			int count = rsm.getColumnCount();
			int rsnum = 1;
			while (rs.next()) {
				// Rows before num are skipped and reading stops at num. Fewer rows than num leaves
				// the map empty.
				if (rsnum == num) {
					String fieldName = "";
					for (int i = 1; i <= count; i++) {
						// Keys are the column names from the metadata, so two columns with the
						// same name end up as one key.
						fieldName = rsm.getColumnName(i);
						map.put(fieldName, rs.getString(fieldName));
					}
					break;
				}
				rsnum++;
			}
		} catch (Exception ex) {
			// Failures are logged, and the map is returned as filled so far, possibly empty.
			log.error(null, ex);
		} finally {
			try {
				stmt.close();
				con.close();
			} catch (Exception f) {
				f.printStackTrace();
			}
		}
		return map;
	}
	
	/**
	 * find only one record and return in a map
	 * @param sql
	 * @param auditmap
	 * @return
	 */
	public Map findOnlyOne(String sql, HashMap auditmap) {
		// auditmap is not read. Only the first row is returned, as with findOnlyOne(sql, 1).
		Map map = new HashMap();
		Connection con = poolMgr.getConnection(dbSource);
		Statement stmt = null;
		try {
			stmt = con.createStatement();
			ResultSet rs = stmt.executeQuery(sql); 
			ResultSetMetaData rsm = rs.getMetaData();
			int count = rsm.getColumnCount();
			if (rs.next()) {
				String fieldName = "";
				for (int i = 1; i <= count; i++) {
					fieldName = rsm.getColumnName(i);
					map.put(fieldName, rs.getString(fieldName));
				}
			}
		} catch (Exception ex) {
			log.error(null, ex);
		} finally {
			try {
				stmt.close();
				con.close();
			} catch (Exception f) {
				f.printStackTrace();
			}
		}
		return map;
	}
	
	/**
	 * find all result set and return as a vector
	 * @param sql: sql string
	 * @return
	 */
	public Vector findAll(String sql) {
		Vector v = new Vector();

		Connection con = poolMgr.getConnection(dbSource);
		Statement stmt = null;
		try {
			stmt = con.createStatement();
			ResultSet rs = stmt.executeQuery(sql); 
			ResultSetMetaData rsm = rs.getMetaData();
			int count = rsm.getColumnCount();
			while (rs.next()) {
				String fieldName = "";
				// One map per row, with SQL NULL columns stored as null values. Errors are logged
				// and the rows collected so far are returned.
				Map map = new HashMap();
				for (int i = 1; i <= count; i++) {
					fieldName = rsm.getColumnName(i);
					map.put(fieldName, rs.getString(fieldName));
				}
				v.add(map);
			}
		} catch (Exception ex) {
			log.error(null, ex);
		} finally {
			try {
				stmt.close();
				con.close();
			} catch (Exception f) {
				f.printStackTrace();
			}
		}
		return v;
	}

    /**
     * find all result set and return as a vector
     * @param sql: sql string
     * @param auditmap
     * @return
     */
	public Vector findAll(String sql, HashMap auditmap) {
		// auditmap is not read; the behaviour matches findAll(String).
		Vector v = new Vector();

		Connection con = poolMgr.getConnection(dbSource);
		Statement stmt = null;
		try {
			stmt = con.createStatement();
			ResultSet rs = stmt.executeQuery(sql); 
			ResultSetMetaData rsm = rs.getMetaData();
			int count = rsm.getColumnCount();
			while (rs.next()) {
				String fieldName = "";
				Map map = new HashMap();
				for (int i = 1; i <= count; i++) {
					fieldName = rsm.getColumnName(i);
					map.put(fieldName, rs.getString(fieldName));
				}
				v.add(map);
			}
		} catch (Exception ex) {
			log.error(null, ex);
		} finally {
			try {
				stmt.close();
				con.close();
			} catch (Exception f) {
				f.printStackTrace();
			}
		}
		return v;
	}
}
