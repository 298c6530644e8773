/*
 * Reads and writes rows of the S_USER_RLSY table through one named data source, turning each
 * result row into an SUserRlsyVO filled from six columns: USERID, Z_STATUS, RLSY_ID, Z_NOTE,
 * Z_AUTHER and S_ID. Queries either build a SELECT with MakeSql from a Hashtable of conditions
 * joined by "or" or "and", or run a SELECT string the caller supplies, and then map the returned
 * CachedRowSet. Writes copy each value object into a Hashtable through hashPut and turn it into
 * one UPDATE or INSERT string per object. The strings are then run one by one or handed over as a
 * whole list. The Rz variants always hand the list to executeRzSql together with a user, module
 * and page id. Instances come only from getOperateTable, which fixes the data source for every
 * call made on that instance.
 */
package com.sylarix.dboperate.system;

import com.sylarix.dao.DBAccess;
import com.sylarix.dao.DBTool;
import com.sylarix.dao.MakeSql;
import com.sylarix.log.LogHelper;
import com.sylarix.util.tool.JUtilities;
import com.sylarix.vo.system.SUserRlsyVO;

import java.util.Hashtable;
import java.util.Vector;

import sun.jdbc.rowset.CachedRowSet;

public class SUserRlsyOP {

	/**
	 * Used to log row-mapping failures and, in the Update, UpdateRz and field-list insert methods,
	 * each generated statement.
	 */
	private LogHelper log = new LogHelper(SUserRlsyOP.class);

	/**
	 * Fetched once when the instance is built; every query and write in this class goes through
	 * this DBTool with dbSource as its first argument.
	 */
	DBTool dbtool = DBAccess.getDBTool();
	/**
	 * The "platform" initial value is always replaced by the constructor, so the source actually
	 * used is whatever was passed to getOperateTable, null included.
	 */
	private String dbSource = "platform";

	/**
	 * Private, so getOperateTable is the only way to get an instance.
	 */
	private SUserRlsyOP(String dbBource) {
		this.dbSource = dbBource;
	}

	/**
	 * Builds a new instance on every call and caches nothing, so two calls with the same name give
	 * two separate objects.
	 */
	public static SUserRlsyOP getOperateTable(String dbBource) {
		return new SUserRlsyOP(dbBource);
	}

	/**
	 * 用Or条件查询出制定字段,定义的类只有一个对象
	 * 
	 * @param hashTable
	 * @param field
	 */
	public SUserRlsyVO findInOrOnlyOne(Hashtable hashTable, String field[]) {
		// MakeSql builds a SELECT of the listed columns from S_USER_RLSY, joining the hashtable's
		// conditions with "or".
		String sqlSelect = MakeSql.produceSql(hashTable, "or", field,
				"S_USER_RLSY");
		CachedRowSet crs = dbtool.querySql(dbSource, sqlSelect);
		SUserRlsyVO sUserRlsyVO1 = new SUserRlsyVO();
		try {
			// Every row overwrites the same object, so with three matching rows the caller sees
			// only the third row's values. With no rows the caller gets a fresh VO whose setters
			// were never called.
			while (crs.next()) {
				sUserRlsyVO1.setUserid(JUtilities.getString(crs, "USERID"));
				sUserRlsyVO1.setZStatus(JUtilities.getString(crs, "Z_STATUS"));
				sUserRlsyVO1.setRlsyId(JUtilities.getString(crs, "RLSY_ID"));
				sUserRlsyVO1.setZNote(JUtilities.getString(crs, "Z_NOTE"));
				sUserRlsyVO1.setZAuther(JUtilities.getString(crs, "Z_AUTHER"));
				sUserRlsyVO1.setSId(JUtilities.getString(crs, "S_ID"));

			}
			crs.close();
			return sUserRlsyVO1;
		} catch (Exception ex) {
			// Any exception while reading rows is logged and swallowed, and the method still
			// returns the object with whatever fields were set before the failure.
			log.error(null, ex);
		}
		return sUserRlsyVO1;
	}

	/**
	 * 用Or条件查询
	 * 
	 * @param hashTable
	 * @return SUserRlsyVO,,定义的类只有一个对象
	 */
	public SUserRlsyVO findInOrOnlyOne(Hashtable hashTable) {
		// Without a field list MakeSql chooses the selected columns itself, while the mapping
		// below still reads all six column names from each row.
		String sqlSelect = MakeSql.produceSql(hashTable, "or", "S_USER_RLSY");
		CachedRowSet crs = dbtool.querySql(dbSource, sqlSelect);
		SUserRlsyVO sUserRlsyVO1 = new SUserRlsyVO();
		try {
			// The loop keeps the values of the last row only, as in the field-list overload above.
			while (crs.next()) {
				sUserRlsyVO1.setUserid(JUtilities.getString(crs, "USERID"));
				sUserRlsyVO1.setZStatus(JUtilities.getString(crs, "Z_STATUS"));
				sUserRlsyVO1.setRlsyId(JUtilities.getString(crs, "RLSY_ID"));
				sUserRlsyVO1.setZNote(JUtilities.getString(crs, "Z_NOTE"));
				sUserRlsyVO1.setZAuther(JUtilities.getString(crs, "Z_AUTHER"));
				sUserRlsyVO1.setSId(JUtilities.getString(crs, "S_ID"));

			}
			crs.close();
			return sUserRlsyVO1;
		} catch (Exception ex) {
			// Failures are logged and the partly filled object is returned rather than thrown.
			log.error(null, ex);
		}
		return sUserRlsyVO1;
	}

	/**
	 * 用Or条件查询出制定字段,定义的类中是一个对象的数组
	 * 
	 * @param hashTable
	 * @param field
	 * @return Vector
	 */
	public Vector findAllInOr(Hashtable hashTable, String field[]) {
		// Created before the query so that an empty Vector, not null, comes back when no row
		// matches or reading fails.
		Vector vectorTemp = new Vector();
		String sqlSelect = MakeSql.produceSql(hashTable, "or", field,
				"S_USER_RLSY");
		CachedRowSet crs = dbtool.querySql(dbSource, sqlSelect);
		try {
			while (crs.next()) {
				// A new VO per row, so each element is a distinct object and the Vector keeps
				// result-set order.
				SUserRlsyVO sUserRlsyVO2 = new SUserRlsyVO();
				sUserRlsyVO2.setUserid(JUtilities.getString(crs, "USERID"));
				sUserRlsyVO2.setZStatus(JUtilities.getString(crs, "Z_STATUS"));
				sUserRlsyVO2.setRlsyId(JUtilities.getString(crs, "RLSY_ID"));
				sUserRlsyVO2.setZNote(JUtilities.getString(crs, "Z_NOTE"));
				sUserRlsyVO2.setZAuther(JUtilities.getString(crs, "Z_AUTHER"));
				sUserRlsyVO2.setSId(JUtilities.getString(crs, "S_ID"));

				vectorTemp.add(sUserRlsyVO2);
			}
			crs.close();
			return vectorTemp;
		} catch (Exception ex) {
			// On failure the rows mapped so far stay in the Vector and are returned.
			log.error(null, ex);
		}
		return vectorTemp;
	}

	/**
	 * 用Or条件查询出所有字段信息，定义的类中是一个对象的数组
	 * 
	 * @param hashTable
	 * @return Vector
	 */
	public Vector findAllInOr(Hashtable hashTable) {
		Vector vectorTemp = new Vector();
		// Same as the field-list overload but with MakeSql picking the columns; rows are still
		// read by the six fixed names.
		String sqlSelect = MakeSql.produceSql(hashTable, "or", "S_USER_RLSY");
		CachedRowSet crs = dbtool.querySql(dbSource, sqlSelect);
		try {
			while (crs.next()) {
				SUserRlsyVO sUserRlsyVO2 = new SUserRlsyVO();
				sUserRlsyVO2.setUserid(JUtilities.getString(crs, "USERID"));
				sUserRlsyVO2.setZStatus(JUtilities.getString(crs, "Z_STATUS"));
				sUserRlsyVO2.setRlsyId(JUtilities.getString(crs, "RLSY_ID"));
				sUserRlsyVO2.setZNote(JUtilities.getString(crs, "Z_NOTE"));
				sUserRlsyVO2.setZAuther(JUtilities.getString(crs, "Z_AUTHER"));
				sUserRlsyVO2.setSId(JUtilities.getString(crs, "S_ID"));
				vectorTemp.add(sUserRlsyVO2);
			}
			crs.close();
			return vectorTemp;
		} catch (Exception ex) {
			log.error(null, ex);
		}
		return vectorTemp;
	}

	/**
	 * 用And条件查询出制定字段，定义的类只有一个对象
	 * 
	 * @param hashTable
	 * @param field
	 * @return SUserRlsyVO
	 */
	public SUserRlsyVO findInAndOnlyOne(Hashtable hashTable, String field[]) {
		// Conditions are joined with "and", so a row must satisfy every entry of hashTable to be
		// selected.
		String sqlSelect = MakeSql.produceSql(hashTable, "and", field,
				"S_USER_RLSY");
		CachedRowSet crs = dbtool.querySql(dbSource, sqlSelect);
		SUserRlsyVO sUserRlsyVO3 = new SUserRlsyVO();
		try {
			// As in the "or" variants, each row overwrites the previous one and the last row's
			// values are returned.
			while (crs.next()) {
				sUserRlsyVO3.setUserid(JUtilities.getString(crs, "USERID"));
				sUserRlsyVO3.setZStatus(JUtilities.getString(crs, "Z_STATUS"));
				sUserRlsyVO3.setRlsyId(JUtilities.getString(crs, "RLSY_ID"));
				sUserRlsyVO3.setZNote(JUtilities.getString(crs, "Z_NOTE"));
				sUserRlsyVO3.setZAuther(JUtilities.getString(crs, "Z_AUTHER"));
				sUserRlsyVO3.setSId(JUtilities.getString(crs, "S_ID"));

			}
			crs.close();
			return sUserRlsyVO3;
		} catch (Exception ex) {
			log.error(null, ex);
		}
		return sUserRlsyVO3;
	}

	/**
	 * 用And条件查询 and有一个条件
	 * 
	 * @param hashTable
	 * @return SUserRlsyVO,定义的类只有一个对象
	 */
	public SUserRlsyVO findInAndOnlyOne(Hashtable hashTable) {
		// The doc mentions a single condition, but the code passes whatever the hashtable holds to
		// MakeSql with "and".
		String sqlSelect = MakeSql.produceSql(hashTable, "and", "S_USER_RLSY");
		CachedRowSet crs = dbtool.querySql(dbSource, sqlSelect);
		SUserRlsyVO sUserRlsyVO3 = new SUserRlsyVO();
		try {
			while (crs.next()) {
				sUserRlsyVO3.setUserid(JUtilities.getString(crs, "USERID"));
				sUserRlsyVO3.setZStatus(JUtilities.getString(crs, "Z_STATUS"));
				sUserRlsyVO3.setRlsyId(JUtilities.getString(crs, "RLSY_ID"));
				sUserRlsyVO3.setZNote(JUtilities.getString(crs, "Z_NOTE"));
				sUserRlsyVO3.setZAuther(JUtilities.getString(crs, "Z_AUTHER"));
				sUserRlsyVO3.setSId(JUtilities.getString(crs, "S_ID"));

			}
			crs.close();
			return sUserRlsyVO3;
		} catch (Exception ex) {
			log.error(null, ex);
		}
		return sUserRlsyVO3;
	}

	/**
	 * 用And条件查询出制定字段，定义的类中是一个对象的数组
	 * 
	 * @param hashTable
	 * @param field
	 * @return Vector
	 */
	public Vector findAllInAnd(Hashtable hashTable, String field[]) {
		Vector vectorTemp = new Vector();
		// Builds an "and" SELECT of the listed columns; each matching row becomes its own VO
		// below.
		String sqlSelect = MakeSql.produceSql(hashTable, "and", field,
				"S_USER_RLSY");
		CachedRowSet crs = dbtool.querySql(dbSource, sqlSelect);
		try {
			while (crs.next()) {
				SUserRlsyVO sUserRlsyVO4 = new SUserRlsyVO();
				sUserRlsyVO4.setUserid(JUtilities.getString(crs, "USERID"));
				sUserRlsyVO4.setZStatus(JUtilities.getString(crs, "Z_STATUS"));
				sUserRlsyVO4.setRlsyId(JUtilities.getString(crs, "RLSY_ID"));
				sUserRlsyVO4.setZNote(JUtilities.getString(crs, "Z_NOTE"));
				sUserRlsyVO4.setZAuther(JUtilities.getString(crs, "Z_AUTHER"));
				sUserRlsyVO4.setSId(JUtilities.getString(crs, "S_ID"));

				vectorTemp.add(sUserRlsyVO4);
			}
			crs.close();
			return vectorTemp;
		} catch (Exception ex) {
			log.error(null, ex);
		}
		return vectorTemp;
	}

	/**
	 * 用And条件查询
	 * 
	 * @param hashTable
	 * @return Vector
	 */
	public Vector findAllInAnd(Hashtable hashTable) {
		Vector vectorTemp = new Vector();
		// Same flow as findAllInAnd with fields, letting MakeSql choose the selected columns.
		String sqlSelect = MakeSql.produceSql(hashTable, "and", "S_USER_RLSY");
		CachedRowSet crs = dbtool.querySql(dbSource, sqlSelect);
		try {
			while (crs.next()) {
				SUserRlsyVO sUserRlsyVO4 = new SUserRlsyVO();
				sUserRlsyVO4.setUserid(JUtilities.getString(crs, "USERID"));
				sUserRlsyVO4.setZStatus(JUtilities.getString(crs, "Z_STATUS"));
				sUserRlsyVO4.setRlsyId(JUtilities.getString(crs, "RLSY_ID"));
				sUserRlsyVO4.setZNote(JUtilities.getString(crs, "Z_NOTE"));
				sUserRlsyVO4.setZAuther(JUtilities.getString(crs, "Z_AUTHER"));
				sUserRlsyVO4.setSId(JUtilities.getString(crs, "S_ID"));

				vectorTemp.add(sUserRlsyVO4);
			}
			crs.close();
			return vectorTemp;
		} catch (Exception ex) {
			log.error(null, ex);
		}
		return vectorTemp;
	}

	/**
	 * 输入SELECT 语句查询出来，定义的类只有一个对象
	 * 
	 * @param sqlStr
	 * @return SUserRlsyVO
	 */
	public SUserRlsyVO findOnlyOne(String sqlStr) {

		// sqlStr is run exactly as given, with no table or condition added; the fields below are
		// filled only from columns named USERID, Z_STATUS, RLSY_ID, Z_NOTE, Z_AUTHER and S_ID in
		// its result.
		CachedRowSet crs = dbtool.querySql(dbSource, sqlStr);
		SUserRlsyVO sUserRlsyVO5 = new SUserRlsyVO();
		try {
			// Last row wins, so a query returning several rows yields only the final row's values.
			while (crs.next()) {
				sUserRlsyVO5.setUserid(JUtilities.getString(crs, "USERID"));
				sUserRlsyVO5.setZStatus(JUtilities.getString(crs, "Z_STATUS"));
				sUserRlsyVO5.setRlsyId(JUtilities.getString(crs, "RLSY_ID"));
				sUserRlsyVO5.setZNote(JUtilities.getString(crs, "Z_NOTE"));
				sUserRlsyVO5.setZAuther(JUtilities.getString(crs, "Z_AUTHER"));
				sUserRlsyVO5.setSId(JUtilities.getString(crs, "S_ID"));

			}
			crs.close();
			return sUserRlsyVO5;
		} catch (Exception ex) {
			log.error(null, ex);
		}
		return sUserRlsyVO5;
	}

	/**
	 * 输入SELECT 语句查询出来，定义的类中是一个对象的数组
	 * 
	 * @param sqlStr
	 * @return Vector
	 */
	public Vector findAll(String sqlStr) {
		Vector vectorTemp = new Vector();

		// The caller's SELECT is run as given, and every row it returns becomes one VO in the
		// Vector.
		CachedRowSet crs = dbtool.querySql(dbSource, sqlStr);
		try {
			while (crs.next()) {
				SUserRlsyVO sUserRlsyVO6 = new SUserRlsyVO();
				sUserRlsyVO6.setUserid(JUtilities.getString(crs, "USERID"));
				sUserRlsyVO6.setZStatus(JUtilities.getString(crs, "Z_STATUS"));
				sUserRlsyVO6.setRlsyId(JUtilities.getString(crs, "RLSY_ID"));
				sUserRlsyVO6.setZNote(JUtilities.getString(crs, "Z_NOTE"));
				sUserRlsyVO6.setZAuther(JUtilities.getString(crs, "Z_AUTHER"));
				sUserRlsyVO6.setSId(JUtilities.getString(crs, "S_ID"));

				vectorTemp.add(sUserRlsyVO6);
			}
			crs.close();
			return vectorTemp;
		} catch (Exception ex) {
			log.error(null, ex);
		}
		return vectorTemp;
	}

	/**
	 * 修改和数据库同名的字段 cond的值为： and User_INFO.Z_CODE = 'IND0001' and User_Info.Z_NO='U0001'
	 * 
	 * @param vectorTemp
	 *            SUserRlsyVO
	 * @param hashTable
	 * @param cond
	 * @param String
	 *            []fieldsName,将修改的字段名放在数组中,而且顺序要和对象的修改有一致的地方
	 * @param boolean boo,true:事务操作,with transaction
	 *                        false:非事务操作,without transaction
	 * @return boolean
	 */

	public boolean Update(Vector vectorTemp, Hashtable hashTable, String cond,
			String fieldsName[], boolean boo) {
		// Starts true and can only turn false. In the one-by-one branch an empty vectorTemp
		// therefore returns true without running anything.
		boolean myBoolean = true;

		SUserRlsyVO sUserRlsyVO7;
		Vector vectorSql = new Vector();
		// 修改多条记录
		sUserRlsyVO7 = new SUserRlsyVO();
		for (int i = 0; i < vectorTemp.size(); i++) {
			sUserRlsyVO7.copyFrom((SUserRlsyVO) vectorTemp.elementAt(i));

			// A fresh Hashtable per element keeps one object's columns out of the next statement.
			Hashtable hashSql = new Hashtable();

			// hashPut drops null values, so only set properties reach MakeSql: a VO with only
			// USERID and S_ID set yields a two-entry table.
			hashPut(hashSql, "USERID", sUserRlsyVO7.getUserid());
			hashPut(hashSql, "Z_STATUS", sUserRlsyVO7.getZStatus());
			hashPut(hashSql, "RLSY_ID", sUserRlsyVO7.getRlsyId());
			hashPut(hashSql, "Z_NOTE", sUserRlsyVO7.getZNote());
			hashPut(hashSql, "Z_AUTHER", sUserRlsyVO7.getZAuther());
			hashPut(hashSql, "S_ID", sUserRlsyVO7.getSId());

			// fieldsName limits which columns are written. hashTable and cond are shared by every
			// element, so each statement carries the same extra condition, such as the doc's
			// example of appended and-clauses.
			String updateSqlTemp = MakeSql.ProduceUpdateSql("S_USER_RLSY",
					hashSql, fieldsName, hashTable, cond);
			vectorSql.add(updateSqlTemp);
			log.info("SUserRlsyOP.Update method" + updateSqlTemp);
		}
		// One-by-one path: each statement runs on its own and a failure only clears myBoolean.
		// With three statements where the second fails, the first and third still execute and
		// false is returned.
		if (!boo) {
			for (int i = 0; i < vectorSql.size(); i++) {
				if (!dbtool
						.executeSql(dbSource, vectorSql.elementAt(i).toString()
								.trim())) {
					myBoolean = false;
				}
			}
		} else {
			// List path: the whole Vector goes to a single executeSql call, and its result becomes
			// the return value unchanged.
			if (dbtool.executeSql(dbSource, vectorSql)) {
				myBoolean = true;
			} else {
				myBoolean = false;
			}
		}

		return myBoolean;
	}

	/**
	 * 按全部表中的字段修改 cond的值为： and User_INFO.Z_CODE = 'IND0001' and
	 * User_Info.Z_NO='U0001' 定义字段是所有表的字段
	 * 
	 * @param vectorTemp
	 *            SUserRlsyVO
	 * @param hashTable
	 * @param cond
	 * @param boolean boo,true:事务操作,with transaction
	 *                        false:非事务操作,without transaction
	 * @return boolean
	 */

	public boolean Update(Vector vectorTemp, Hashtable hashTable, String cond,
			boolean boo) {
		// Same flow as the fieldsName overload; only the SQL builder call differs.
		boolean myBoolean = true;

		SUserRlsyVO sUserRlsyVO8;
		Vector vectorSql = new Vector();
		// 修改多条记录
		sUserRlsyVO8 = new SUserRlsyVO();
		for (int i = 0; i < vectorTemp.size(); i++) {

			// The shared VO is refilled from element i before its columns are copied out.
			sUserRlsyVO8.copyFrom((SUserRlsyVO) vectorTemp.elementAt(i));

			Hashtable hashSql = new Hashtable();

			hashPut(hashSql, "USERID", sUserRlsyVO8.getUserid());
			hashPut(hashSql, "Z_STATUS", sUserRlsyVO8.getZStatus());
			hashPut(hashSql, "RLSY_ID", sUserRlsyVO8.getRlsyId());
			hashPut(hashSql, "Z_NOTE", sUserRlsyVO8.getZNote());
			hashPut(hashSql, "Z_AUTHER", sUserRlsyVO8.getZAuther());
			hashPut(hashSql, "S_ID", sUserRlsyVO8.getSId());

			// No field list is passed, so MakeSql receives every entry hashPut kept for this
			// element.
			String updateSqlTemp = MakeSql.ProduceUpdateSql("S_USER_RLSY",
					hashSql, hashTable, cond);
			vectorSql.add(updateSqlTemp);
			log.info("SUserRlsyOP.Update method" + updateSqlTemp);
		}

		// Runs each statement separately and keeps going after a failure, or sends the whole list
		// to executeSql when boo is true.
		if (!boo) {
			for (int i = 0; i < vectorSql.size(); i++) {
				if (!dbtool
						.executeSql(dbSource, vectorSql.elementAt(i).toString()
								.trim())) {
					myBoolean = false;
				}
			}
		} else {
			if (dbtool.executeSql(dbSource, vectorSql)) {
				myBoolean = true;
			} else {
				myBoolean = false;
			}
		}

		return myBoolean;
	}

	/***
	 * 多条记录插入,只有要插入和数据库中相同的字段
	 * 
	 * @param vectorTemp
	 *            SUserRlsyVO ,{"USERID","Z_STATUS","RLSY_ID","Z_NOTE","Z_AUTHER","S_ID"}
	 * @param field
	 * @param boolean boo,true:事务操作,with transaction
	 *                        false:非事务操作,without transaction
	 * @return boolean
	 */
	public boolean insert(Vector vectorTemp, String[] field, boolean boo) {
		// Returns true unless a one-by-one execution fails or the list call reports false.
		boolean myBoolean = true;

		SUserRlsyVO sUserRlsyVO9 = new SUserRlsyVO();
		Vector vectorSql = new Vector();
		// 一次插入多行
		for (int i = 0; i < vectorTemp.size(); i++) {

			// The shared VO is reused across passes and refilled by copyFrom each time.
			sUserRlsyVO9.copyFrom((SUserRlsyVO) vectorTemp.elementAt(i));

			Hashtable hashSql = new Hashtable();

			// Null properties are skipped, so an INSERT never receives a key whose value was never
			// set.
			hashPut(hashSql, "USERID", sUserRlsyVO9.getUserid());
			hashPut(hashSql, "Z_STATUS", sUserRlsyVO9.getZStatus());
			hashPut(hashSql, "RLSY_ID", sUserRlsyVO9.getRlsyId());
			hashPut(hashSql, "Z_NOTE", sUserRlsyVO9.getZNote());
			hashPut(hashSql, "Z_AUTHER", sUserRlsyVO9.getZAuther());
			hashPut(hashSql, "S_ID", sUserRlsyVO9.getSId());

			// 生成SQL语句
			String insertSqlTemp = MakeSql.ProduceInsertSql("S_USER_RLSY",
					hashSql, field);
			vectorSql.add(insertSqlTemp);
			log.info("SUserRlsyOP.insert method" + insertSqlTemp);
		}

		// Without boo each INSERT is tried on its own, so later rows are still attempted after an
		// earlier one fails.
		if (!boo) {
			for (int i = 0; i < vectorSql.size(); i++) {
				if (!dbtool
						.executeSql(dbSource, vectorSql.elementAt(i).toString()
								.trim())) {
					myBoolean = false;
				}
			}
		} else {
			// With boo the list of INSERTs is passed in one call, and that call's result is
			// returned.
			if (dbtool.executeSql(dbSource, vectorSql)) {
				myBoolean = true;
			} else {
				myBoolean = false;
			}
		}
		return myBoolean;
	}

	/**
	 * 使用表中所有字段插入多条
	 * 
	 * @param vectorTemp
	 * @param boolean boo,true:事务操作,with transaction
	 *                        false:非事务操作,without transaction
	 * @return boolean
	 */
	public boolean insert(Vector vectorTemp, boolean boo) {
		// Same two execution paths as the overload above, but this one passes dbSource to
		// ProduceInsertSql and logs no statements.
		boolean myBoolean = true;
		SUserRlsyVO sUserRlsyVO10 = new SUserRlsyVO();
		Vector vectorSql = new Vector();
		// 一次插入多行
		for (int i = 0; i < vectorTemp.size(); i++) {
			// copy数据
			sUserRlsyVO10.copyFrom((SUserRlsyVO) vectorTemp.elementAt(i));

			// A fresh Hashtable per element, so columns from one VO never appear in another
			// INSERT.
			Hashtable hashSql = new Hashtable();

			hashPut(hashSql, "USERID", sUserRlsyVO10.getUserid());
			hashPut(hashSql, "Z_STATUS", sUserRlsyVO10.getZStatus());
			hashPut(hashSql, "RLSY_ID", sUserRlsyVO10.getRlsyId());
			hashPut(hashSql, "Z_NOTE", sUserRlsyVO10.getZNote());
			hashPut(hashSql, "Z_AUTHER", sUserRlsyVO10.getZAuther());
			hashPut(hashSql, "S_ID", sUserRlsyVO10.getSId());

			// 生成SQL语句
			String insertSqlTemp = MakeSql.ProduceInsertSql(dbSource,
					"S_USER_RLSY", hashSql);
			vectorSql.add(insertSqlTemp);
		}
		// 执行SQL语句
		if (!boo) {
			for (int i = 0; i < vectorSql.size(); i++) {
				if (!dbtool
						.executeSql(dbSource, vectorSql.elementAt(i).toString()
								.trim())) {
					myBoolean = false;
				}
			}
		} else {
			if (dbtool.executeSql(dbSource, vectorSql)) {
				myBoolean = true;
			} else {
				myBoolean = false;
			}
		}

		return myBoolean;
	}

	/***
	 * 单条记录插入实现
	 * 
	 * @param sUserRlsyVO11
	 *            SUserRlsyVO ,{"USERID","Z_STATUS","RLSY_ID","Z_NOTE","Z_AUTHER","S_ID"}
	 * @return String
	 */

	public String insert(SUserRlsyVO sUserRlsyVO11) {

		// Handles one VO with no Vector, no loop and no logging, and returns the String that
		// executeSql gives back when called with true as its third argument.
		Hashtable hashSql = new Hashtable();

		// Only non-null properties of the VO become columns of the INSERT.
		hashPut(hashSql, "USERID", sUserRlsyVO11.getUserid());
		hashPut(hashSql, "Z_STATUS", sUserRlsyVO11.getZStatus());
		hashPut(hashSql, "RLSY_ID", sUserRlsyVO11.getRlsyId());
		hashPut(hashSql, "Z_NOTE", sUserRlsyVO11.getZNote());
		hashPut(hashSql, "Z_AUTHER", sUserRlsyVO11.getZAuther());
		hashPut(hashSql, "S_ID", sUserRlsyVO11.getSId());

		// 生成SQL语句
		String insertSql = MakeSql.ProduceInsertSql(dbSource, "S_USER_RLSY",
				hashSql);
		return dbtool.executeSql(dbSource, insertSql, true);
	}

	/**
	 * Hashtable.put throws NullPointerException for a null value, so unset VO properties are
	 * skipped here. The key then stays absent from the table passed to MakeSql.
	 */
	private void hashPut(Hashtable hash, String key, Object value) {
		if (value != null) {
			hash.put(key, value);
		} else {
			return;
		}
	}

	/**
	 * 修改和数据库同名的字段 cond的值为： and User_INFO.Z_CODE = 'IND0001' and
	 * User_Info.Z_NO='U0001'，以事务方式执行
	 * 
	 * @param vectorTemp
	 *            SUserRlsyVO
	 * @param hashTable
	 * @param cond
	 * @param String
	 *            []fieldsName,将修改的字段名放在数组中,而且顺序要和对象的修改有一致的地方
	 * @param strUserId
	 * @param strModlId
	 * @param strPageId
	 * @return boolean
	 */
	public boolean UpdateRz(Vector vectorTemp, Hashtable hashTable,
			String cond, String fieldsName[], String strUserId,
			String strModlId, String strPageId) {
		// Unlike Update there is no boo switch: the built list always goes through executeRzSql
		// along with strUserId, strModlId and strPageId.
		boolean myBoolean = true;

		SUserRlsyVO sUserRlsyVO12 = new SUserRlsyVO();
		Vector vectorSql = new Vector();
		// 修改多条记录
		for (int i = 0; i < vectorTemp.size(); i++) {
			// copy
			sUserRlsyVO12.copyFrom((SUserRlsyVO) vectorTemp.elementAt(i));

			Hashtable hashSql = new Hashtable();

			hashPut(hashSql, "USERID", sUserRlsyVO12.getUserid());
			hashPut(hashSql, "Z_STATUS", sUserRlsyVO12.getZStatus());
			hashPut(hashSql, "RLSY_ID", sUserRlsyVO12.getRlsyId());
			hashPut(hashSql, "Z_NOTE", sUserRlsyVO12.getZNote());
			hashPut(hashSql, "Z_AUTHER", sUserRlsyVO12.getZAuther());
			hashPut(hashSql, "S_ID", sUserRlsyVO12.getSId());

			String updateSql = MakeSql.ProduceUpdateSql("S_USER_RLSY", hashSql,
					fieldsName, hashTable, cond);
			// Because i equals the current size, add(i, ...) appends, so statements keep the order
			// of vectorTemp.
			vectorSql.add(i, updateSql);
			log.info("SUserRlsyOP.UpdateRz method" + updateSql);
		}

		// The result of executeRzSql is returned as is; an empty vectorTemp still makes this call
		// with an empty list.
		if (dbtool.executeRzSql(dbSource, vectorSql, strUserId, strModlId, strPageId)) {
			myBoolean = true;
		} else {
			myBoolean = false;
		}

		return myBoolean;
	}

	/**
	 * 按全部表中的字段修改 cond的值为： and User_INFO.Z_CODE = 'IND0001' and
	 * User_Info.Z_NO='U0001' 定义字段是所有表的字段，以事务方式执行
	 * 
	 * @param vectorTemp
	 *            SUserRlsyVO
	 * @param hashTable
	 * @param cond
	 * @param strUserId
	 * @param strModlId
	 * @param strPageId
	 * @return boolean
	 */
	public boolean UpdateRz(Vector vectorTemp, Hashtable hashTable,
			String cond, String strUserId, String strModlId, String strPageId) {
		// Same flow as the field-list UpdateRz, with ProduceUpdateSql given every non-null column
		// instead of a field list.
		boolean myBoolean = true;

		SUserRlsyVO sUserRlsyVO13 = new SUserRlsyVO();
		Vector vectorSql = new Vector();
		// 修改多条记录
		for (int i = 0; i < vectorTemp.size(); i++) {
			// copy
			sUserRlsyVO13.copyFrom((SUserRlsyVO) vectorTemp.elementAt(i));

			Hashtable hashSql = new Hashtable();

			hashPut(hashSql, "USERID", sUserRlsyVO13.getUserid());
			hashPut(hashSql, "Z_STATUS", sUserRlsyVO13.getZStatus());
			hashPut(hashSql, "RLSY_ID", sUserRlsyVO13.getRlsyId());
			hashPut(hashSql, "Z_NOTE", sUserRlsyVO13.getZNote());
			hashPut(hashSql, "Z_AUTHER", sUserRlsyVO13.getZAuther());
			hashPut(hashSql, "S_ID", sUserRlsyVO13.getSId());

			String updateSql = MakeSql.ProduceUpdateSql("S_USER_RLSY", hashSql,
					hashTable, cond);
			// 放到事务操作的SQL列表里面去
			vectorSql.add(i, updateSql);
			log.info("SUserRlsyOP.UpdateRz method" + updateSql);
		}

		// Returns exactly what executeRzSql reports for the whole list.
		if (dbtool.executeRzSql(dbSource, vectorSql, strUserId, strModlId, strPageId)) {
			myBoolean = true;
		} else {
			myBoolean = false;
		}

		return myBoolean;
	}

	/***
	 * 多条记录插入,只有要插入和数据库中相同的字段，以事务方式执行
	 * 
	 * @param vectorTemp
	 *            SUserRlsyVO ,{"USERID","Z_STATUS","RLSY_ID","Z_NOTE","Z_AUTHER","S_ID"}
	 * @param field
	 * @param strUserId
	 * @param strModlId
	 * @param strPageId
	 * @return boolean
	 */
	public boolean insertRz(Vector vectorTemp, String[] field,
			String strUserId, String strModlId, String strPageId) {
		// Builds one INSERT per element using the field array, collects them, and runs them only
		// through executeRzSql; unlike insert, nothing is logged.
		boolean myBoolean = true;

		SUserRlsyVO sUserRlsyVO14 = new SUserRlsyVO();
		Vector vectorSql = new Vector();
		// 一次插入多行
		for (int i = 0; i < vectorTemp.size(); i++) {
			// copy
			sUserRlsyVO14.copyFrom((SUserRlsyVO) vectorTemp.elementAt(i));

			Hashtable hashSql = new Hashtable();

			hashPut(hashSql, "USERID", sUserRlsyVO14.getUserid());
			hashPut(hashSql, "Z_STATUS", sUserRlsyVO14.getZStatus());
			hashPut(hashSql, "RLSY_ID", sUserRlsyVO14.getRlsyId());
			hashPut(hashSql, "Z_NOTE", sUserRlsyVO14.getZNote());
			hashPut(hashSql, "Z_AUTHER", sUserRlsyVO14.getZAuther());
			hashPut(hashSql, "S_ID", sUserRlsyVO14.getSId());

			// 生成SQL语句
			String insertSql = MakeSql.ProduceInsertSql("S_USER_RLSY", hashSql,
					field);
			// Index i equals the Vector's size here, so this appends in element order.
			vectorSql.add(i, insertSql);
		}

		// The user, module and page ids travel with the list to executeRzSql.
		if (dbtool.executeRzSql(dbSource, vectorSql, strUserId, strModlId, strPageId)) {
			myBoolean = true;
		} else {
			myBoolean = false;
		}

		return myBoolean;
	}

	/**
	 * 使用表中所有字段插入多条，以事务方式执行
	 * 
	 * @param vectorTemp
	 * @param strUserId
	 * @param strModlId
	 * @param strPageId
	 * @return boolean
	 */
	public boolean insertRz(Vector vectorTemp, String strUserId,
			String strModlId, String strPageId) {
		// All-columns counterpart of the insertRz above: ProduceInsertSql is given dbSource
		// instead of a field array.
		boolean myBoolean = true;

		SUserRlsyVO sUserRlsyVO15 = new SUserRlsyVO();
		Vector vectorSql = new Vector();
		// 一次插入多行
		for (int i = 0; i < vectorTemp.size(); i++) {
			// copy
			sUserRlsyVO15.copyFrom((SUserRlsyVO) vectorTemp.elementAt(i));

			Hashtable hashSql = new Hashtable();

			hashPut(hashSql, "USERID", sUserRlsyVO15.getUserid());
			hashPut(hashSql, "Z_STATUS", sUserRlsyVO15.getZStatus());
			hashPut(hashSql, "RLSY_ID", sUserRlsyVO15.getRlsyId());
			hashPut(hashSql, "Z_NOTE", sUserRlsyVO15.getZNote());
			hashPut(hashSql, "Z_AUTHER", sUserRlsyVO15.getZAuther());
			hashPut(hashSql, "S_ID", sUserRlsyVO15.getSId());

			// 生成SQL语句
			String insertSql = MakeSql.ProduceInsertSql(dbSource,
					"S_USER_RLSY", hashSql);
			// Appends the statement, so vectorSql has exactly one INSERT per element of
			// vectorTemp.
			vectorSql.add(i, insertSql);
		}

		// The boolean result mirrors executeRzSql's return value for the full list.
		if (dbtool.executeRzSql(dbSource, vectorSql, strUserId, strModlId, strPageId)) {
			myBoolean = true;
		} else {
			myBoolean = false;
		}

		return myBoolean;
	}

	/***
	 * 单条记录插入实现
	 * 
	 * @param sUserRlsyVO16
	 *            SUserRlsyVO ,{"USERID","Z_STATUS","RLSY_ID","Z_NOTE","Z_AUTHER","S_ID"}
	 * @param strUserId
	 * @param strModlId
	 * @param strPageId
	 * @return String
	 */

	public String insertRz(SUserRlsyVO sUserRlsyVO16, String strUserId,
			String strModlId, String strPageId) {

		// Single-row counterpart of insert(SUserRlsyVO): same hashtable and SQL building, but
		// executed through executeRzSql with the three ids.
		Hashtable hashSql = new Hashtable();

		hashPut(hashSql, "USERID", sUserRlsyVO16.getUserid());
		hashPut(hashSql, "Z_STATUS", sUserRlsyVO16.getZStatus());
		hashPut(hashSql, "RLSY_ID", sUserRlsyVO16.getRlsyId());
		hashPut(hashSql, "Z_NOTE", sUserRlsyVO16.getZNote());
		hashPut(hashSql, "Z_AUTHER", sUserRlsyVO16.getZAuther());
		hashPut(hashSql, "S_ID", sUserRlsyVO16.getSId());

		// 生成SQL语句
		String insertSql = MakeSql.ProduceInsertSql(dbSource, "S_USER_RLSY",
				hashSql);
		// Returns the String from executeRzSql when its flag argument is true.
		return dbtool.executeRzSql(dbSource, insertSql, true, strUserId, strModlId, strPageId);
	}

	/**
	 * 这是删除方法，以事务方式执行传入的SQL语句。
	 * 
	 * @param vectorTemp
	 * @param strUserId
	 * @param strModlId
	 * @param strPageId
	 */
	public boolean DeleteRz(Vector vectorTemp, String strUserId,
			String strModlId, String strPageId) {
		// vectorTemp here holds SQL statement strings, not value objects. They go straight to
		// executeRzSql without being built or altered, so the caller writes the statements and
		// decides which table they touch.
		return dbtool.executeRzSql(dbSource, vectorTemp, strUserId, strModlId, strPageId);
	}

}
