/*
 * Reads and writes rows of the S_MODEL table on a single named data source. Query methods have
 * MakeSql build a SELECT from a Hashtable of criteria joined with "or" or "and", run it through
 * the shared DBTool, and copy the twelve columns of each row into an SModelVO. Write methods go
 * the other way: each SModelVO becomes a column-to-value Hashtable, MakeSql turns that into UPDATE
 * or INSERT text, and the statements run one by one or in a single call. Instances come only from
 * getOperateTable, and each instance keeps the data source it was given for every call.
 */
package com.sylarix.dboperate.system;

import com.sylarix.dao.DBAccess;
import com.sylarix.dao.DBTool;
import com.sylarix.dao.MakeSql;
import com.sylarix.log.LogHelper;
import com.sylarix.util.tool.JUtilities;
import com.sylarix.vo.system.SModelVO;

import java.util.Hashtable;
import java.util.Vector;

import sun.jdbc.rowset.CachedRowSet;

public class SModelOP {
	/**
	 * Only the catch blocks of the query methods use this logger; the write methods log nothing
	 * here.
	 */
	private LogHelper log = new LogHelper(SModelOP.class);

	/**
	 * Obtained once per instance when it is created, then shared by every query and write that
	 * instance makes.
	 */
	DBTool dbtool = DBAccess.getDBTool();

	/**
	 * The only constructor overwrites this initial value, so an instance always uses the source
	 * passed to getOperateTable, even when that is null.
	 */
	private String dbSource = "platform";

	/**
	 * Private, so getOperateTable is the only way to get an instance.
	 */
	private SModelOP(String dbSource) {
		this.dbSource = dbSource;
	}

	/**
	 * Builds a fresh instance on every call and caches nothing, so two callers never share an
	 * instance.
	 */
	public static SModelOP getOperateTable(String dbSource) {
		SModelOP instance = new SModelOP(dbSource);
		return instance;
	}

	/**
	 * Joins the criteria in hashTable with "or" and passes fieldArr unchanged to MakeSql. The loop
	 * writes every matching row into the same object, so the last row wins: if rows with MODL_ID
	 * "a" and then "b" match, the result holds "b". With no match the result is an empty SModelVO,
	 * never null.
	 */
	public SModelVO findInOrOnlyOne(Hashtable hashTable, String[] fieldArr) {
		String sqlSelect = MakeSql.produceSql(hashTable, "or", fieldArr,
				"S_MODEL");
		CachedRowSet crs = dbtool.querySql(dbSource, sqlSelect);
		SModelVO smodel = new SModelVO();
		try {
			// There is no break, so every row is read; the loop only stops when next() returns
			// false.
			while (crs.next()) {
				smodel.setModlName(JUtilities.getString(crs, "MODL_NAME"));
				smodel.setSOrder(JUtilities.getInt(crs, "S_ORDER"));
				smodel.setModlOpenType(JUtilities.getString(crs,
						"MODL_OPEN_TYPE"));
				smodel.setModlUrl(JUtilities.getString(crs, "MODL_URL"));
				smodel.setModlBottom(JUtilities.getString(crs, "MODL_BOTTOM"));
				smodel.setModlId(JUtilities.getString(crs, "MODL_ID"));
				smodel.setModlPid(JUtilities.getString(crs, "MODL_PID"));
				smodel.setZAuthor(JUtilities.getString(crs, "Z_AUTHOR"));
				smodel.setZNote(JUtilities.getString(crs, "Z_NOTE"));
				smodel.setModlSecuType(JUtilities.getString(crs,
						"MODL_SECU_TYPE"));
				smodel.setModlLevl(JUtilities.getString(crs, "MODL_LEVL"));
				smodel.setModlAdmin(JUtilities.getString(crs, "MODL_ADMIN"));
			}

			// This close is reached only when every row has been read without an exception.
			crs.close();
			return smodel;
		} catch (Exception ex) {
			// The exception is logged and swallowed. The caller gets whatever fields were set
			// before the failure and cannot tell a failed query from one that matched nothing.
			log.error(null, ex);
		}

		return smodel;
	}

	/**
	 * Same as the overload above, with the criteria joined by "or" but no field list given to
	 * MakeSql; the last matching row wins.
	 */
	public SModelVO findInOrOnlyOne(Hashtable hashTable) {
		String sqlSelect = MakeSql.produceSql(hashTable, "or", "S_MODEL");
		CachedRowSet crs = dbtool.querySql(dbSource, sqlSelect);
		SModelVO smodel = new SModelVO();
		try {
			while (crs.next()) {
				smodel.setModlName(JUtilities.getString(crs, "MODL_NAME"));
				smodel.setSOrder(JUtilities.getInt(crs, "S_ORDER"));
				smodel.setModlOpenType(JUtilities.getString(crs,
						"MODL_OPEN_TYPE"));
				smodel.setModlUrl(JUtilities.getString(crs, "MODL_URL"));
				smodel.setModlBottom(JUtilities.getString(crs, "MODL_BOTTOM"));
				smodel.setModlId(JUtilities.getString(crs, "MODL_ID"));
				smodel.setModlPid(JUtilities.getString(crs, "MODL_PID"));
				smodel.setZAuthor(JUtilities.getString(crs, "Z_AUTHOR"));
				smodel.setZNote(JUtilities.getString(crs, "Z_NOTE"));
				smodel.setModlSecuType(JUtilities.getString(crs,
						"MODL_SECU_TYPE"));
				smodel.setModlLevl(JUtilities.getString(crs, "MODL_LEVL"));
				smodel.setModlAdmin(JUtilities.getString(crs, "MODL_ADMIN"));
			}

			crs.close();
			return smodel;
		} catch (Exception ex) {
			log.error(null, ex);
		}

		return smodel;
	}

	/**
	 * Collects one new SModelVO per row, in the order the row set returns them. With no match the
	 * vector is empty, not null. If reading fails partway, the objects added so far are still
	 * returned.
	 */
	public Vector findAllInOr(Hashtable hashTable, String[] fieldArr) {
		Vector vec = new Vector();
		String sqlSelect = MakeSql.produceSql(hashTable, "or", fieldArr,
				"S_MODEL");
		CachedRowSet crs = dbtool.querySql(dbSource, sqlSelect);
		try {
			while (crs.next()) {
				// A fresh object per row is needed here; reusing one would leave the vector full
				// of references to the same, last row.
				SModelVO smodel = new SModelVO();
				smodel.setModlName(JUtilities.getString(crs, "MODL_NAME"));
				smodel.setSOrder(JUtilities.getInt(crs, "S_ORDER"));
				smodel.setModlOpenType(JUtilities.getString(crs,
						"MODL_OPEN_TYPE"));
				smodel.setModlUrl(JUtilities.getString(crs, "MODL_URL"));
				smodel.setModlBottom(JUtilities.getString(crs, "MODL_BOTTOM"));
				smodel.setModlId(JUtilities.getString(crs, "MODL_ID"));
				smodel.setModlPid(JUtilities.getString(crs, "MODL_PID"));
				smodel.setZAuthor(JUtilities.getString(crs, "Z_AUTHOR"));
				smodel.setZNote(JUtilities.getString(crs, "Z_NOTE"));
				smodel.setModlSecuType(JUtilities.getString(crs,
						"MODL_SECU_TYPE"));
				smodel.setModlLevl(JUtilities.getString(crs, "MODL_LEVL"));
				smodel.setModlAdmin(JUtilities.getString(crs, "MODL_ADMIN"));
				vec.add(smodel);
			}

			crs.close();
			return vec;
		} catch (Exception ex) {
			log.error(null, ex);
		}

		return vec;
	}

	/**
	 * Same as the overload above but without a field list: "or" criteria, and one object per row
	 * in the returned vector.
	 */
	public Vector findAllInOr(Hashtable hashTable) {
		Vector vec = new Vector();
		String sqlSelect = MakeSql.produceSql(hashTable, "or", "S_MODEL");
		CachedRowSet crs = dbtool.querySql(dbSource, sqlSelect);
		try {
			while (crs.next()) {
				SModelVO smodel = new SModelVO();
				smodel.setModlName(JUtilities.getString(crs, "MODL_NAME"));
				smodel.setSOrder(JUtilities.getInt(crs, "S_ORDER"));
				smodel.setModlOpenType(JUtilities.getString(crs,
						"MODL_OPEN_TYPE"));
				smodel.setModlUrl(JUtilities.getString(crs, "MODL_URL"));
				smodel.setModlBottom(JUtilities.getString(crs, "MODL_BOTTOM"));
				smodel.setModlId(JUtilities.getString(crs, "MODL_ID"));
				smodel.setModlPid(JUtilities.getString(crs, "MODL_PID"));
				smodel.setZAuthor(JUtilities.getString(crs, "Z_AUTHOR"));
				smodel.setZNote(JUtilities.getString(crs, "Z_NOTE"));
				smodel.setModlSecuType(JUtilities.getString(crs,
						"MODL_SECU_TYPE"));
				smodel.setModlLevl(JUtilities.getString(crs, "MODL_LEVL"));
				smodel.setModlAdmin(JUtilities.getString(crs, "MODL_ADMIN"));
				vec.add(smodel);
			}

			crs.close();
			return vec;
		} catch (Exception ex) {
			log.error(null, ex);
		}

		return vec;
	}

	/**
	 * Same as findInOrOnlyOne with a field list, except the criteria are joined with "and", so a
	 * row must meet every entry in hashTable. The last matching row wins.
	 */
	public SModelVO findInAndOnlyOne(Hashtable hashTable, String[] fieldArr) {
		String sqlSelect = MakeSql.produceSql(hashTable, "and", fieldArr,
				"S_MODEL");
		CachedRowSet crs = dbtool.querySql(dbSource, sqlSelect);
		SModelVO smodel = new SModelVO();
		try {
			while (crs.next()) {
				smodel.setModlName(JUtilities.getString(crs, "MODL_NAME"));
				smodel.setSOrder(JUtilities.getInt(crs, "S_ORDER"));
				smodel.setModlOpenType(JUtilities.getString(crs,
						"MODL_OPEN_TYPE"));
				smodel.setModlUrl(JUtilities.getString(crs, "MODL_URL"));
				smodel.setModlBottom(JUtilities.getString(crs, "MODL_BOTTOM"));
				smodel.setModlId(JUtilities.getString(crs, "MODL_ID"));
				smodel.setModlPid(JUtilities.getString(crs, "MODL_PID"));
				smodel.setZAuthor(JUtilities.getString(crs, "Z_AUTHOR"));
				smodel.setZNote(JUtilities.getString(crs, "Z_NOTE"));
				smodel.setModlSecuType(JUtilities.getString(crs,
						"MODL_SECU_TYPE"));
				smodel.setModlLevl(JUtilities.getString(crs, "MODL_LEVL"));
				smodel.setModlAdmin(JUtilities.getString(crs, "MODL_ADMIN"));
			}

			crs.close();
			return smodel;
		} catch (Exception ex) {
			log.error(null, ex);
		}

		return smodel;
	}

	/**
	 * The "and" form without a field list, returning the single merged object. If more than one
	 * row matches, later rows overwrite earlier ones.
	 */
	public SModelVO findInAndOnlyOne(Hashtable hashTable) {
		String sqlSelect = MakeSql.produceSql(hashTable, "and", "S_MODEL");
		CachedRowSet crs = dbtool.querySql(dbSource, sqlSelect);
		SModelVO smodel = new SModelVO();
		try {
			while (crs.next()) {
				smodel.setModlName(JUtilities.getString(crs, "MODL_NAME"));
				smodel.setSOrder(JUtilities.getInt(crs, "S_ORDER"));
				smodel.setModlOpenType(JUtilities.getString(crs,
						"MODL_OPEN_TYPE"));
				smodel.setModlUrl(JUtilities.getString(crs, "MODL_URL"));
				smodel.setModlBottom(JUtilities.getString(crs, "MODL_BOTTOM"));
				smodel.setModlId(JUtilities.getString(crs, "MODL_ID"));
				smodel.setModlPid(JUtilities.getString(crs, "MODL_PID"));
				smodel.setZAuthor(JUtilities.getString(crs, "Z_AUTHOR"));
				smodel.setZNote(JUtilities.getString(crs, "Z_NOTE"));
				smodel.setModlSecuType(JUtilities.getString(crs,
						"MODL_SECU_TYPE"));
				smodel.setModlLevl(JUtilities.getString(crs, "MODL_LEVL"));
				smodel.setModlAdmin(JUtilities.getString(crs, "MODL_ADMIN"));
			}

			crs.close();
			return smodel;
		} catch (Exception ex) {
			log.error(null, ex);
		}

		return smodel;
	}

	/**
	 * The "and" form that keeps every matching row as its own SModelVO, with MakeSql also given
	 * the field list.
	 */
	public Vector findAllInAnd(Hashtable hashTable, String[] fieldArr) {
		Vector vec = new Vector();
		String sqlSelect = MakeSql.produceSql(hashTable, "and", fieldArr,
				"S_MODEL");
		CachedRowSet crs = dbtool.querySql(dbSource, sqlSelect);
		try {
			while (crs.next()) {
				SModelVO smodel = new SModelVO();
				smodel.setModlName(JUtilities.getString(crs, "MODL_NAME"));
				smodel.setSOrder(JUtilities.getInt(crs, "S_ORDER"));
				smodel.setModlOpenType(JUtilities.getString(crs,
						"MODL_OPEN_TYPE"));
				smodel.setModlUrl(JUtilities.getString(crs, "MODL_URL"));
				smodel.setModlBottom(JUtilities.getString(crs, "MODL_BOTTOM"));
				smodel.setModlId(JUtilities.getString(crs, "MODL_ID"));
				smodel.setModlPid(JUtilities.getString(crs, "MODL_PID"));
				smodel.setZAuthor(JUtilities.getString(crs, "Z_AUTHOR"));
				smodel.setZNote(JUtilities.getString(crs, "Z_NOTE"));
				smodel.setModlSecuType(JUtilities.getString(crs,
						"MODL_SECU_TYPE"));
				smodel.setModlLevl(JUtilities.getString(crs, "MODL_LEVL"));
				smodel.setModlAdmin(JUtilities.getString(crs, "MODL_ADMIN"));
				vec.add(smodel);
			}

			crs.close();
			return vec;
		} catch (Exception ex) {
			log.error(null, ex);
		}

		return vec;
	}

	/**
	 * The "and" form with no field list that returns all matching rows in a vector. On an
	 * exception it returns the rows collected so far.
	 */
	public Vector findAllInAnd(Hashtable hashTable) {
		Vector vec = new Vector();
		String sqlSelect = MakeSql.produceSql(hashTable, "and", "S_MODEL");
		CachedRowSet crs = dbtool.querySql(dbSource, sqlSelect);
		try {
			while (crs.next()) {
				SModelVO smodel = new SModelVO();
				smodel.setModlName(JUtilities.getString(crs, "MODL_NAME"));
				smodel.setSOrder(JUtilities.getInt(crs, "S_ORDER"));
				smodel.setModlOpenType(JUtilities.getString(crs,
						"MODL_OPEN_TYPE"));
				smodel.setModlUrl(JUtilities.getString(crs, "MODL_URL"));
				smodel.setModlBottom(JUtilities.getString(crs, "MODL_BOTTOM"));
				smodel.setModlId(JUtilities.getString(crs, "MODL_ID"));
				smodel.setModlPid(JUtilities.getString(crs, "MODL_PID"));
				smodel.setZAuthor(JUtilities.getString(crs, "Z_AUTHOR"));
				smodel.setZNote(JUtilities.getString(crs, "Z_NOTE"));
				smodel.setModlSecuType(JUtilities.getString(crs,
						"MODL_SECU_TYPE"));
				smodel.setModlLevl(JUtilities.getString(crs, "MODL_LEVL"));
				smodel.setModlAdmin(JUtilities.getString(crs, "MODL_ADMIN"));
				vec.add(smodel);
			}

			crs.close();
			return vec;
		} catch (Exception ex) {
			log.error(null, ex);
		}

		return vec;
	}

	/**
	 * Runs the caller's SQL text exactly as given, with nothing added. The result set must carry
	 * the column names read below; what JUtilities returns for a missing column is not decided
	 * here. As with the other single-object finders, the last row wins.
	 */
	public SModelVO findOnlyOne(String crsqls) {
		CachedRowSet crs = dbtool.querySql(dbSource, crsqls);
		SModelVO smodel = new SModelVO();
		try {
			while (crs.next()) {
				smodel.setModlName(JUtilities.getString(crs, "MODL_NAME"));
				smodel.setSOrder(JUtilities.getInt(crs, "S_ORDER"));
				smodel.setModlOpenType(JUtilities.getString(crs,
						"MODL_OPEN_TYPE"));
				smodel.setModlUrl(JUtilities.getString(crs, "MODL_URL"));
				smodel.setModlBottom(JUtilities.getString(crs, "MODL_BOTTOM"));
				smodel.setModlId(JUtilities.getString(crs, "MODL_ID"));
				smodel.setModlPid(JUtilities.getString(crs, "MODL_PID"));
				smodel.setZAuthor(JUtilities.getString(crs, "Z_AUTHOR"));
				smodel.setZNote(JUtilities.getString(crs, "Z_NOTE"));
				smodel.setModlSecuType(JUtilities.getString(crs,
						"MODL_SECU_TYPE"));
				smodel.setModlLevl(JUtilities.getString(crs, "MODL_LEVL"));
				smodel.setModlAdmin(JUtilities.getString(crs, "MODL_ADMIN"));
			}
			crs.close();
			return smodel;
		} catch (Exception ex) {
			log.error(null, ex);
		}

		return smodel;
	}

	/**
	 * Runs the caller's SQL as given and returns one SModelVO per row, or an empty vector if there
	 * are no rows.
	 */
	public Vector findAll(String crsqls) {
		Vector vec = new Vector();
		CachedRowSet crs = dbtool.querySql(dbSource, crsqls);
		try {
			while (crs.next()) {
				SModelVO smodel = new SModelVO();
				smodel.setModlName(JUtilities.getString(crs, "MODL_NAME"));
				smodel.setSOrder(JUtilities.getInt(crs, "S_ORDER"));
				smodel.setModlOpenType(JUtilities.getString(crs,
						"MODL_OPEN_TYPE"));
				smodel.setModlUrl(JUtilities.getString(crs, "MODL_URL"));
				smodel.setModlBottom(JUtilities.getString(crs, "MODL_BOTTOM"));
				smodel.setModlId(JUtilities.getString(crs, "MODL_ID"));
				smodel.setModlPid(JUtilities.getString(crs, "MODL_PID"));
				smodel.setZAuthor(JUtilities.getString(crs, "Z_AUTHOR"));
				smodel.setZNote(JUtilities.getString(crs, "Z_NOTE"));
				smodel.setModlSecuType(JUtilities.getString(crs,
						"MODL_SECU_TYPE"));
				smodel.setModlLevl(JUtilities.getString(crs, "MODL_LEVL"));
				smodel.setModlAdmin(JUtilities.getString(crs, "MODL_ADMIN"));
				vec.add(smodel);
			}

			crs.close();
			return vec;
		} catch (Exception ex) {
			log.error(null, ex);
		}

		return vec;
	}

	/**
	 * Builds one UPDATE statement per element of vect; every element must be an SModelVO, or the
	 * cast throws ClassCastException. skipField, hashTable and objType go to MakeSql unchanged for
	 * each statement. If sqlType is false, each statement runs on its own, and any single failure
	 * makes the result false. If sqlType is true, the whole vector goes to DBTool in one call, and
	 * the result is that call's outcome. An empty vect returns true when sqlType is false.
	 */
	public boolean Update(Vector vect, Hashtable hashTable, String objType,
			String[] skipField, boolean sqlType) {
		boolean bol = true;
		SModelVO smodel = new SModelVO();
		int i = 0;
		String sql = null;
		Vector vecSql = new Vector();
		for (i = 0; i < vect.size(); i++) {
			// One SModelVO is reused and refilled by copyFrom for each element, so later elements
			// never change the objects the caller passed in.
			smodel.copyFrom((SModelVO) vect.elementAt(i));
			// A new map per element keeps the columns of one statement out of the next.
			Hashtable hashField = new Hashtable();
			hashPut(hashField, "MODL_NAME", smodel.getModlName());
			// S_ORDER is an int, so it is always present: an order of 0 becomes "0" and is never
			// dropped by hashPut, unlike the String columns.
			hashPut(hashField, "S_ORDER", Integer.toString(smodel.getSOrder()));
			hashPut(hashField, "MODL_OPEN_TYPE", smodel.getModlOpenType());
			hashPut(hashField, "MODL_URL", smodel.getModlUrl());
			hashPut(hashField, "MODL_BOTTOM", smodel.getModlBottom());
			hashPut(hashField, "MODL_ID", smodel.getModlId());
			hashPut(hashField, "MODL_PID", smodel.getModlPid());
			hashPut(hashField, "Z_AUTHOR", smodel.getZAuthor());
			hashPut(hashField, "Z_NOTE", smodel.getZNote());
			hashPut(hashField, "MODL_SECU_TYPE", smodel.getModlSecuType());
			hashPut(hashField, "MODL_LEVL", smodel.getModlLevl());
			hashPut(hashField, "MODL_ADMIN", smodel.getModlAdmin());

			sql = MakeSql.ProduceUpdateSql("S_MODEL", hashField, skipField,
					hashTable, objType);
			vecSql.add(sql);
		}

		// Statements are only run after all of them are built, so a cast failure on any element
		// stops the method before anything is executed.
		if (!sqlType) {
			for (i = 0; i < vecSql.size(); i++) {
				// There is no early exit: after one statement fails, the remaining ones still run,
				// and the result only records that at least one failed.
				if (!dbtool.executeSql(dbSource, vecSql
						.elementAt(i).toString().trim()))
					bol = false;
			}
		} else if (dbtool.executeSql(dbSource, vecSql))
			bol = true;
		else {
			bol = false;
		}
		return bol;
	}

	/**
	 * The same as the Update above but with no skip list, so MakeSql receives every non-null
	 * column. It uses the same two ways to run the statements, chosen by sqlType.
	 */
	public boolean Update(Vector vect, Hashtable hashTable, String objType,
			boolean sqlType) {
		boolean bol = true;
		SModelVO smodel = new SModelVO();
		int i = 0;
		String sql = null;

		Vector vecSql = new Vector();
		for (i = 0; i < vect.size(); i++) {
			smodel.copyFrom((SModelVO) vect.elementAt(i));
			Hashtable hashField = new Hashtable();
			hashPut(hashField, "MODL_NAME", smodel.getModlName());
			hashPut(hashField, "S_ORDER", Integer.toString(smodel.getSOrder()));
			hashPut(hashField, "MODL_OPEN_TYPE", smodel.getModlOpenType());
			hashPut(hashField, "MODL_URL", smodel.getModlUrl());
			hashPut(hashField, "MODL_BOTTOM", smodel.getModlBottom());
			hashPut(hashField, "MODL_ID", smodel.getModlId());
			hashPut(hashField, "MODL_PID", smodel.getModlPid());
			hashPut(hashField, "Z_AUTHOR", smodel.getZAuthor());
			hashPut(hashField, "Z_NOTE", smodel.getZNote());
			hashPut(hashField, "MODL_SECU_TYPE", smodel.getModlSecuType());
			hashPut(hashField, "MODL_LEVL", smodel.getModlLevl());
			hashPut(hashField, "MODL_ADMIN", smodel.getModlAdmin());

			// hashTable and objType are passed on unchanged for each element, so every statement
			// in one call gets the same arguments besides its columns.
			sql = MakeSql.ProduceUpdateSql("S_MODEL", hashField, hashTable,
					objType);
			vecSql.add(sql);
		}

		if (!sqlType) {
			for (i = 0; i < vecSql.size(); i++) {
				if (!dbtool.executeSql(dbSource, vecSql.elementAt(i)
						.toString().trim()))
					bol = false;
			}
		} else if (dbtool.executeSql(dbSource, vecSql))
			bol = true;
		else {
			bol = false;
		}
		return bol;
	}

	/**
	 * Builds one INSERT per SModelVO in vect, leaving out null String columns and passing
	 * skipField to MakeSql. The run is chosen by sqlType as in Update: each statement alone, where
	 * any failure gives false, or the whole vector in one call.
	 */
	public boolean insert(Vector vect, String[] skipField, boolean sqlType) {
		boolean bol = true;
		SModelVO smodel = new SModelVO();
		int i = 0;
		String sql = null;
		Vector vecSql = new Vector();
		for (i = 0; i < vect.size(); i++) {
			smodel.copyFrom((SModelVO) vect.elementAt(i));
			Hashtable hashField = new Hashtable();
			hashPut(hashField, "MODL_NAME", smodel.getModlName());
			hashPut(hashField, "S_ORDER", Integer.toString(smodel.getSOrder()));
			hashPut(hashField, "MODL_OPEN_TYPE", smodel.getModlOpenType());
			hashPut(hashField, "MODL_URL", smodel.getModlUrl());
			hashPut(hashField, "MODL_BOTTOM", smodel.getModlBottom());
			hashPut(hashField, "MODL_ID", smodel.getModlId());
			hashPut(hashField, "MODL_PID", smodel.getModlPid());
			hashPut(hashField, "Z_AUTHOR", smodel.getZAuthor());
			hashPut(hashField, "Z_NOTE", smodel.getZNote());
			hashPut(hashField, "MODL_SECU_TYPE", smodel.getModlSecuType());
			hashPut(hashField, "MODL_LEVL", smodel.getModlLevl());
			hashPut(hashField, "MODL_ADMIN", smodel.getModlAdmin());

			// This overload of ProduceInsertSql is not given dbSource, unlike the one used by the
			// two methods below.
			sql = MakeSql.ProduceInsertSql("S_MODEL", hashField, skipField);
			vecSql.add(sql);
		}

		if (!sqlType) {
			for (i = 0; i < vecSql.size(); i++) {
				if (!dbtool.executeSql(dbSource, vecSql.elementAt(i)
						.toString().trim()))
					bol = false;
			}
		} else if (dbtool.executeSql(dbSource, vecSql))
			bol = true;
		else {
			bol = false;
		}
		return bol;
	}

	/**
	 * Inserts every SModelVO in vect with all non-null columns. The data source goes both to
	 * MakeSql and to DBTool, and any failing statement, or the one batch call, makes the result
	 * false.
	 */
	public boolean insert(Vector vect, boolean sqlType) {
		boolean bol = true;
		SModelVO smodel = new SModelVO();
		int i = 0;
		String sql = null;

		Vector vecSql = new Vector();
		for (i = 0; i < vect.size(); i++) {
			smodel.copyFrom((SModelVO) vect.elementAt(i));
			Hashtable hashField = new Hashtable();
			hashPut(hashField, "MODL_NAME", smodel.getModlName());
			hashPut(hashField, "S_ORDER", Integer.toString(smodel.getSOrder()));
			hashPut(hashField, "MODL_OPEN_TYPE", smodel.getModlOpenType());
			hashPut(hashField, "MODL_URL", smodel.getModlUrl());
			hashPut(hashField, "MODL_BOTTOM", smodel.getModlBottom());
			hashPut(hashField, "MODL_ID", smodel.getModlId());
			hashPut(hashField, "MODL_PID", smodel.getModlPid());
			hashPut(hashField, "Z_AUTHOR", smodel.getZAuthor());
			hashPut(hashField, "Z_NOTE", smodel.getZNote());
			hashPut(hashField, "MODL_SECU_TYPE", smodel.getModlSecuType());
			hashPut(hashField, "MODL_LEVL", smodel.getModlLevl());
			hashPut(hashField, "MODL_ADMIN", smodel.getModlAdmin());

			sql = MakeSql.ProduceInsertSql(dbSource, "S_MODEL", hashField);
			vecSql.add(sql);
		}

		if (!sqlType) {
			for (i = 0; i < vecSql.size(); i++) {
				if (!dbtool.executeSql(dbSource, vecSql.elementAt(i)
						.toString().trim()))
					bol = false;
			}
		} else if (dbtool.executeSql(dbSource, vecSql))
			bol = true;
		else {
			bol = false;
		}
		return bol;
	}

	/**
	 * Inserts one row and returns the String that the three-argument executeSql gives back;
	 * nothing here checks or catches failures. Null String fields are left out of the column map,
	 * while S_ORDER is always included.
	 */
	public String insert(SModelVO smodel) {
		String sql = null;
		Hashtable hashField = new Hashtable();
		hashPut(hashField, "MODL_NAME", smodel.getModlName());
		hashPut(hashField, "S_ORDER", Integer.toString(smodel.getSOrder()));
		hashPut(hashField, "MODL_OPEN_TYPE", smodel.getModlOpenType());
		hashPut(hashField, "MODL_URL", smodel.getModlUrl());
		hashPut(hashField, "MODL_BOTTOM", smodel.getModlBottom());
		hashPut(hashField, "MODL_ID", smodel.getModlId());
		hashPut(hashField, "MODL_PID", smodel.getModlPid());
		hashPut(hashField, "Z_AUTHOR", smodel.getZAuthor());
		hashPut(hashField, "Z_NOTE", smodel.getZNote());
		hashPut(hashField, "MODL_SECU_TYPE", smodel.getModlSecuType());
		hashPut(hashField, "MODL_LEVL", smodel.getModlLevl());
		hashPut(hashField, "MODL_ADMIN", smodel.getModlAdmin());

		sql = MakeSql.ProduceInsertSql(dbSource, "S_MODEL", hashField);

		return dbtool.executeSql(dbSource, sql, true);
	}

	/**
	 * Skips null values because Hashtable.put throws NullPointerException on a null value. A null
	 * field therefore leaves its column out of the map given to MakeSql, and is not stored as an
	 * empty value.
	 */
	private void hashPut(Hashtable hash, String key, Object value) {
		if (value != null) {
			hash.put(key, value);
		} else
			return;
	}
}
