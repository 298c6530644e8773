/*
 * Maps rows of the OFFICE_EXAMINE table to and from OfficeExamineVO objects for one named data
 * source. A caller gets an instance from getOperateTable and then uses one of two read styles. In
 * the first, query helpers pass a Hashtable of conditions, an optional column list and an "and" or
 * "or" connector to MakeSql.produceSql. In the second, findOnlyOne and findAll take SQL text the
 * caller wrote. Each read runs through dbtool.querySql and copies the same twenty named columns
 * into each VO. Writes go the other way: a VO's non-null values are gathered into a Hashtable by
 * hashPut, turned into SQL text by MakeSql, and run through dbtool. The Rz variants also pass a
 * user, module and page id on to executeRzSql.
 */
package com.sylarix.module.worktime;

import com.sylarix.dao.DBAccess;
import com.sylarix.dao.DBTool;
import com.sylarix.dao.MakeSql;
import com.sylarix.log.LogHelper;
import com.sylarix.util.tool.JUtilities;

import java.util.Hashtable;
import java.util.Vector;

import sun.jdbc.rowset.CachedRowSet;

/**
 * An instance holds only the logger, the DB tool handle and the source name, and no method changes
 * them. All per-call data lives in locals, so one instance can be reused for any number of calls
 * without carrying anything from one call to the next.
 */
public class OfficeExamineOP {

	/**
	 * Every caught read failure is logged here with a null message and the exception itself, so
	 * the stack trace is the only clue to which query failed.
	 */
	private LogHelper log = new LogHelper(OfficeExamineOP.class);
	/**
	 * Fetched once, when the instance is built, from DBAccess.getDBTool(). It is the single path
	 * through which all queries and writes of this class reach the database, always with dbSource
	 * as the target.
	 */
	DBTool dbtool = DBAccess.getDBTool();
	/**
	 * The constructor always overwrites this initial value with the caller's source, so every
	 * instance talks to whatever source was passed to getOperateTable, including null if null was
	 * passed.
	 */
	private String dbSource = "platform";

	/**
	 * Private, so getOperateTable is the only way to get an instance from outside this class.
	 */
	private OfficeExamineOP(String source) {
		dbSource = source;
	}

	/**
	 * Builds a new instance on each call with no caching, so two calls with the same source give
	 * two separate objects that share nothing but what DBAccess.getDBTool() returns.
	 */
	public static OfficeExamineOP getOperateTable(String source) {
		return new OfficeExamineOP(source);
	}

	/**
	 * Returns a single VO for the rows matched by the conditions in ht joined with "or", limited
	 * to the given fields. It never returns null: with no matching row, or after an error, the
	 * caller gets a VO straight from the no-argument constructor, so callers have to test a field
	 * such as the id to know whether anything was found.
	 */
	public OfficeExamineVO findInOrOnlyOne(Hashtable ht, String[] fields) {
		// The table name is fixed here; ht, the connector and fields are handed to MakeSql
		// unchanged, and the SQL text it returns is run as is against dbSource.
		String sqlStr = MakeSql.produceSql(ht, "or", fields, "OFFICE_EXAMINE");
		CachedRowSet officeExamineSet = dbtool.querySql(dbSource, sqlStr);
		OfficeExamineVO vo = new OfficeExamineVO();
		// next() and close() are both inside the try. If querySql hands back null, the first
		// next() throws a NullPointerException, which the catch below logs, and the untouched VO
		// is returned.
		try {
			// Each row overwrites the same VO, so when several rows match, the last one read wins.
			// For example, rows with ID 7 then ID 9 leave the VO holding only the values from ID
			// 9.
			while (officeExamineSet.next()) {
				// Columns are read by name, so these twenty names have to appear in the result
				// set. If fields leaves one out, reading that column can throw, and the catch then
				// returns the VO only partly filled.
				vo.setDeptid(JUtilities.getString(officeExamineSet, "DEPTID"));
				vo.setWfleveid(JUtilities.getString(officeExamineSet, "WFLEVEID"));
				vo.setSuperlogid(JUtilities.getString(officeExamineSet, "SUPERLOGID"));
				vo.setBeginTime(JUtilities.getString(officeExamineSet, "BEGIN_TIME"));
				vo.setRealTime(JUtilities.getString(officeExamineSet, "REAL_TIME"));
				vo.setUsername(JUtilities.getString(officeExamineSet, "USERNAME"));
				vo.setWorkflowid(JUtilities.getString(officeExamineSet, "WORKFLOWID"));
				vo.setEndTime(JUtilities.getString(officeExamineSet, "END_TIME"));
				vo.setWorkTime(JUtilities.getString(officeExamineSet, "WORK_TIME"));
				vo.setLogid(JUtilities.getString(officeExamineSet, "LOGID"));
				vo.setId(JUtilities.getString(officeExamineSet, "ID"));
				vo.setAllTime(JUtilities.getString(officeExamineSet, "ALL_TIME"));
				vo.setEndexamine(JUtilities.getString(officeExamineSet, "ENDEXAMINE"));
				vo.setRecordid(JUtilities.getString(officeExamineSet, "RECORDID"));
				vo.setUserid(JUtilities.getString(officeExamineSet, "USERID"));
				vo.setWflevename(JUtilities.getString(officeExamineSet, "WFLEVENAME"));
				vo.setStopTime(JUtilities.getString(officeExamineSet, "STOP_TIME"));
				vo.setOverTime(JUtilities.getString(officeExamineSet, "OVER_TIME"));
				vo.setDeptname(JUtilities.getString(officeExamineSet, "DEPTNAME"));
				vo.setFiletype(JUtilities.getString(officeExamineSet, "FILETYPE"));
			}
			// Reached only when the loop ends normally. On an exception the row set is left
			// unclosed and the method falls through to the return below.
			officeExamineSet.close();
			return vo;
		} catch (Exception e) {
			log.error(null, e);
		}
		return vo;
	}

	/**
	 * Same as the overload above, but produceSql gets no field list, so the columns in the SELECT
	 * are whatever MakeSql produces for the table name alone.
	 */
	public OfficeExamineVO findInOrOnlyOne(Hashtable ht) {
		String sqlStr = MakeSql.produceSql(ht, "or", "OFFICE_EXAMINE");
		CachedRowSet officeExamineSet = dbtool.querySql(dbSource, sqlStr);
		OfficeExamineVO vo = new OfficeExamineVO();
		try {
			while (officeExamineSet.next()) {
				vo.setDeptid(JUtilities.getString(officeExamineSet, "DEPTID"));
				vo.setWfleveid(JUtilities.getString(officeExamineSet, "WFLEVEID"));
				vo.setSuperlogid(JUtilities.getString(officeExamineSet, "SUPERLOGID"));
				vo.setBeginTime(JUtilities.getString(officeExamineSet, "BEGIN_TIME"));
				vo.setRealTime(JUtilities.getString(officeExamineSet, "REAL_TIME"));
				vo.setUsername(JUtilities.getString(officeExamineSet, "USERNAME"));
				vo.setWorkflowid(JUtilities.getString(officeExamineSet, "WORKFLOWID"));
				vo.setEndTime(JUtilities.getString(officeExamineSet, "END_TIME"));
				vo.setWorkTime(JUtilities.getString(officeExamineSet, "WORK_TIME"));
				vo.setLogid(JUtilities.getString(officeExamineSet, "LOGID"));
				vo.setId(JUtilities.getString(officeExamineSet, "ID"));
				vo.setAllTime(JUtilities.getString(officeExamineSet, "ALL_TIME"));
				vo.setEndexamine(JUtilities.getString(officeExamineSet, "ENDEXAMINE"));
				vo.setRecordid(JUtilities.getString(officeExamineSet, "RECORDID"));
				vo.setUserid(JUtilities.getString(officeExamineSet, "USERID"));
				vo.setWflevename(JUtilities.getString(officeExamineSet, "WFLEVENAME"));
				vo.setStopTime(JUtilities.getString(officeExamineSet, "STOP_TIME"));
				vo.setOverTime(JUtilities.getString(officeExamineSet, "OVER_TIME"));
				vo.setDeptname(JUtilities.getString(officeExamineSet, "DEPTNAME"));
				vo.setFiletype(JUtilities.getString(officeExamineSet, "FILETYPE"));
			}
			officeExamineSet.close();
			return vo;
		} catch (Exception e) {
			log.error(null, e);
		}
		return vo;
	}

	/**
	 * Returns one VO for each row matched by ht joined with "or", in the order the row set yields
	 * them. It never returns null; the result is an empty Vector when nothing matches or when the
	 * query itself fails.
	 */
	public Vector findAllInOr(Hashtable ht, String[] fields) {
		Vector vec = new Vector();
		String sqlStr = MakeSql.produceSql(ht, "or", fields, "OFFICE_EXAMINE");
		CachedRowSet officeExamineSet = dbtool.querySql(dbSource, sqlStr);
		try {
			while (officeExamineSet.next()) {
				// A new VO is made on each pass. Reusing one object here would fill the Vector
				// with the same reference repeated, every entry showing the values of the last
				// row.
				OfficeExamineVO vo = new OfficeExamineVO();
				vo.setDeptid(JUtilities.getString(officeExamineSet, "DEPTID"));
				vo.setWfleveid(JUtilities.getString(officeExamineSet, "WFLEVEID"));
				vo.setSuperlogid(JUtilities.getString(officeExamineSet, "SUPERLOGID"));
				vo.setBeginTime(JUtilities.getString(officeExamineSet, "BEGIN_TIME"));
				vo.setRealTime(JUtilities.getString(officeExamineSet, "REAL_TIME"));
				vo.setUsername(JUtilities.getString(officeExamineSet, "USERNAME"));
				vo.setWorkflowid(JUtilities.getString(officeExamineSet, "WORKFLOWID"));
				vo.setEndTime(JUtilities.getString(officeExamineSet, "END_TIME"));
				vo.setWorkTime(JUtilities.getString(officeExamineSet, "WORK_TIME"));
				vo.setLogid(JUtilities.getString(officeExamineSet, "LOGID"));
				vo.setId(JUtilities.getString(officeExamineSet, "ID"));
				vo.setAllTime(JUtilities.getString(officeExamineSet, "ALL_TIME"));
				vo.setEndexamine(JUtilities.getString(officeExamineSet, "ENDEXAMINE"));
				vo.setRecordid(JUtilities.getString(officeExamineSet, "RECORDID"));
				vo.setUserid(JUtilities.getString(officeExamineSet, "USERID"));
				vo.setWflevename(JUtilities.getString(officeExamineSet, "WFLEVENAME"));
				vo.setStopTime(JUtilities.getString(officeExamineSet, "STOP_TIME"));
				vo.setOverTime(JUtilities.getString(officeExamineSet, "OVER_TIME"));
				vo.setDeptname(JUtilities.getString(officeExamineSet, "DEPTNAME"));
				vo.setFiletype(JUtilities.getString(officeExamineSet, "FILETYPE"));
				// A VO is added only after all twenty columns are read, so a row that throws
				// partway is never in the result.
				vec.add(vo);
			}
			officeExamineSet.close();
			return vec;
		} catch (Exception e) {
			// The rows read before the failure stay in the Vector, so after a mid-read error the
			// caller gets a partial list that looks like any other result.
			log.error(null, e);
		}
		return vec;
	}

	/**
	 * The list form of the "or" query without a field list; the row handling and the empty or
	 * partial result on failure are the same as in the overload above.
	 */
	public Vector findAllInOr(Hashtable ht) {
		Vector vec = new Vector();
		String sqlStr = MakeSql.produceSql(ht, "or", "OFFICE_EXAMINE");
		CachedRowSet officeExamineSet = dbtool.querySql(dbSource, sqlStr);
		try {
			while (officeExamineSet.next()) {
				OfficeExamineVO vo = new OfficeExamineVO();
				vo.setDeptid(JUtilities.getString(officeExamineSet, "DEPTID"));
				vo.setWfleveid(JUtilities.getString(officeExamineSet, "WFLEVEID"));
				vo.setSuperlogid(JUtilities.getString(officeExamineSet, "SUPERLOGID"));
				vo.setBeginTime(JUtilities.getString(officeExamineSet, "BEGIN_TIME"));
				vo.setRealTime(JUtilities.getString(officeExamineSet, "REAL_TIME"));
				vo.setUsername(JUtilities.getString(officeExamineSet, "USERNAME"));
				vo.setWorkflowid(JUtilities.getString(officeExamineSet, "WORKFLOWID"));
				vo.setEndTime(JUtilities.getString(officeExamineSet, "END_TIME"));
				vo.setWorkTime(JUtilities.getString(officeExamineSet, "WORK_TIME"));
				vo.setLogid(JUtilities.getString(officeExamineSet, "LOGID"));
				vo.setId(JUtilities.getString(officeExamineSet, "ID"));
				vo.setAllTime(JUtilities.getString(officeExamineSet, "ALL_TIME"));
				vo.setEndexamine(JUtilities.getString(officeExamineSet, "ENDEXAMINE"));
				vo.setRecordid(JUtilities.getString(officeExamineSet, "RECORDID"));
				vo.setUserid(JUtilities.getString(officeExamineSet, "USERID"));
				vo.setWflevename(JUtilities.getString(officeExamineSet, "WFLEVENAME"));
				vo.setStopTime(JUtilities.getString(officeExamineSet, "STOP_TIME"));
				vo.setOverTime(JUtilities.getString(officeExamineSet, "OVER_TIME"));
				vo.setDeptname(JUtilities.getString(officeExamineSet, "DEPTNAME"));
				vo.setFiletype(JUtilities.getString(officeExamineSet, "FILETYPE"));
				vec.add(vo);
			}
			officeExamineSet.close();
			return vec;
		} catch (Exception e) {
			log.error(null, e);
		}
		return vec;
	}

	/**
	 * Like the "or" single-row lookup, but the conditions are joined with "and". The last matching
	 * row still overwrites earlier ones, and an empty VO comes back when nothing matches.
	 */
	public OfficeExamineVO findInAndOnlyOne(Hashtable ht, String[] fields) {
		String sqlStr = MakeSql.produceSql(ht, "and", fields, "OFFICE_EXAMINE");
		CachedRowSet officeExamineSet = dbtool.querySql(dbSource, sqlStr);
		OfficeExamineVO vo = new OfficeExamineVO();
		try {
			while (officeExamineSet.next()) {
				vo.setDeptid(JUtilities.getString(officeExamineSet, "DEPTID"));
				vo.setWfleveid(JUtilities.getString(officeExamineSet, "WFLEVEID"));
				vo.setSuperlogid(JUtilities.getString(officeExamineSet, "SUPERLOGID"));
				vo.setBeginTime(JUtilities.getString(officeExamineSet, "BEGIN_TIME"));
				vo.setRealTime(JUtilities.getString(officeExamineSet, "REAL_TIME"));
				vo.setUsername(JUtilities.getString(officeExamineSet, "USERNAME"));
				vo.setWorkflowid(JUtilities.getString(officeExamineSet, "WORKFLOWID"));
				vo.setEndTime(JUtilities.getString(officeExamineSet, "END_TIME"));
				vo.setWorkTime(JUtilities.getString(officeExamineSet, "WORK_TIME"));
				vo.setLogid(JUtilities.getString(officeExamineSet, "LOGID"));
				vo.setId(JUtilities.getString(officeExamineSet, "ID"));
				vo.setAllTime(JUtilities.getString(officeExamineSet, "ALL_TIME"));
				vo.setEndexamine(JUtilities.getString(officeExamineSet, "ENDEXAMINE"));
				vo.setRecordid(JUtilities.getString(officeExamineSet, "RECORDID"));
				vo.setUserid(JUtilities.getString(officeExamineSet, "USERID"));
				vo.setWflevename(JUtilities.getString(officeExamineSet, "WFLEVENAME"));
				vo.setStopTime(JUtilities.getString(officeExamineSet, "STOP_TIME"));
				vo.setOverTime(JUtilities.getString(officeExamineSet, "OVER_TIME"));
				vo.setDeptname(JUtilities.getString(officeExamineSet, "DEPTNAME"));
				vo.setFiletype(JUtilities.getString(officeExamineSet, "FILETYPE"));
			}
			officeExamineSet.close();
			return vo;
		} catch (Exception e) {
			log.error(null, e);
		}
		return vo;
	}

	/**
	 * The "and" single-row lookup without a field list, left to MakeSql's default column choice.
	 */
	public OfficeExamineVO findInAndOnlyOne(Hashtable ht) {
		String sqlStr = MakeSql.produceSql(ht, "and", "OFFICE_EXAMINE");
		CachedRowSet officeExamineSet = dbtool.querySql(dbSource, sqlStr);
		OfficeExamineVO vo = new OfficeExamineVO();
		try {
			while (officeExamineSet.next()) {
				vo.setDeptid(JUtilities.getString(officeExamineSet, "DEPTID"));
				vo.setWfleveid(JUtilities.getString(officeExamineSet, "WFLEVEID"));
				vo.setSuperlogid(JUtilities.getString(officeExamineSet, "SUPERLOGID"));
				vo.setBeginTime(JUtilities.getString(officeExamineSet, "BEGIN_TIME"));
				vo.setRealTime(JUtilities.getString(officeExamineSet, "REAL_TIME"));
				vo.setUsername(JUtilities.getString(officeExamineSet, "USERNAME"));
				vo.setWorkflowid(JUtilities.getString(officeExamineSet, "WORKFLOWID"));
				vo.setEndTime(JUtilities.getString(officeExamineSet, "END_TIME"));
				vo.setWorkTime(JUtilities.getString(officeExamineSet, "WORK_TIME"));
				vo.setLogid(JUtilities.getString(officeExamineSet, "LOGID"));
				vo.setId(JUtilities.getString(officeExamineSet, "ID"));
				vo.setAllTime(JUtilities.getString(officeExamineSet, "ALL_TIME"));
				vo.setEndexamine(JUtilities.getString(officeExamineSet, "ENDEXAMINE"));
				vo.setRecordid(JUtilities.getString(officeExamineSet, "RECORDID"));
				vo.setUserid(JUtilities.getString(officeExamineSet, "USERID"));
				vo.setWflevename(JUtilities.getString(officeExamineSet, "WFLEVENAME"));
				vo.setStopTime(JUtilities.getString(officeExamineSet, "STOP_TIME"));
				vo.setOverTime(JUtilities.getString(officeExamineSet, "OVER_TIME"));
				vo.setDeptname(JUtilities.getString(officeExamineSet, "DEPTNAME"));
				vo.setFiletype(JUtilities.getString(officeExamineSet, "FILETYPE"));
			}
			officeExamineSet.close();
			return vo;
		} catch (Exception e) {
			log.error(null, e);
		}
		return vo;
	}

	/**
	 * Builds one VO per row matched by all conditions in ht together ("and"), limited to fields.
	 * It returns an empty Vector, never null, when nothing matches or the query fails.
	 */
	public Vector findAllInAnd(Hashtable ht, String[] fields) {
		Vector vec = new Vector();
		String sqlStr = MakeSql.produceSql(ht, "and", fields, "OFFICE_EXAMINE");
		CachedRowSet officeExamineSet = dbtool.querySql(dbSource, sqlStr);
		try {
			while (officeExamineSet.next()) {
				OfficeExamineVO vo = new OfficeExamineVO();
				vo.setDeptid(JUtilities.getString(officeExamineSet, "DEPTID"));
				vo.setWfleveid(JUtilities.getString(officeExamineSet, "WFLEVEID"));
				vo.setSuperlogid(JUtilities.getString(officeExamineSet, "SUPERLOGID"));
				vo.setBeginTime(JUtilities.getString(officeExamineSet, "BEGIN_TIME"));
				vo.setRealTime(JUtilities.getString(officeExamineSet, "REAL_TIME"));
				vo.setUsername(JUtilities.getString(officeExamineSet, "USERNAME"));
				vo.setWorkflowid(JUtilities.getString(officeExamineSet, "WORKFLOWID"));
				vo.setEndTime(JUtilities.getString(officeExamineSet, "END_TIME"));
				vo.setWorkTime(JUtilities.getString(officeExamineSet, "WORK_TIME"));
				vo.setLogid(JUtilities.getString(officeExamineSet, "LOGID"));
				vo.setId(JUtilities.getString(officeExamineSet, "ID"));
				vo.setAllTime(JUtilities.getString(officeExamineSet, "ALL_TIME"));
				vo.setEndexamine(JUtilities.getString(officeExamineSet, "ENDEXAMINE"));
				vo.setRecordid(JUtilities.getString(officeExamineSet, "RECORDID"));
				vo.setUserid(JUtilities.getString(officeExamineSet, "USERID"));
				vo.setWflevename(JUtilities.getString(officeExamineSet, "WFLEVENAME"));
				vo.setStopTime(JUtilities.getString(officeExamineSet, "STOP_TIME"));
				vo.setOverTime(JUtilities.getString(officeExamineSet, "OVER_TIME"));
				vo.setDeptname(JUtilities.getString(officeExamineSet, "DEPTNAME"));
				vo.setFiletype(JUtilities.getString(officeExamineSet, "FILETYPE"));
				vec.add(vo);
			}
			officeExamineSet.close();
			return vec;
		} catch (Exception e) {
			log.error(null, e);
		}
		return vec;
	}

	/**
	 * The "and" list query without a field list; otherwise the same as the overload above.
	 */
	public Vector findAllInAnd(Hashtable ht) {
		Vector vec = new Vector();
		String sqlStr = MakeSql.produceSql(ht, "and", "OFFICE_EXAMINE");
		CachedRowSet officeExamineSet = dbtool.querySql(dbSource, sqlStr);
		try {
			while (officeExamineSet.next()) {
				OfficeExamineVO vo = new OfficeExamineVO();
				vo.setDeptid(JUtilities.getString(officeExamineSet, "DEPTID"));
				vo.setWfleveid(JUtilities.getString(officeExamineSet, "WFLEVEID"));
				vo.setSuperlogid(JUtilities.getString(officeExamineSet, "SUPERLOGID"));
				vo.setBeginTime(JUtilities.getString(officeExamineSet, "BEGIN_TIME"));
				vo.setRealTime(JUtilities.getString(officeExamineSet, "REAL_TIME"));
				vo.setUsername(JUtilities.getString(officeExamineSet, "USERNAME"));
				vo.setWorkflowid(JUtilities.getString(officeExamineSet, "WORKFLOWID"));
				vo.setEndTime(JUtilities.getString(officeExamineSet, "END_TIME"));
				vo.setWorkTime(JUtilities.getString(officeExamineSet, "WORK_TIME"));
				vo.setLogid(JUtilities.getString(officeExamineSet, "LOGID"));
				vo.setId(JUtilities.getString(officeExamineSet, "ID"));
				vo.setAllTime(JUtilities.getString(officeExamineSet, "ALL_TIME"));
				vo.setEndexamine(JUtilities.getString(officeExamineSet, "ENDEXAMINE"));
				vo.setRecordid(JUtilities.getString(officeExamineSet, "RECORDID"));
				vo.setUserid(JUtilities.getString(officeExamineSet, "USERID"));
				vo.setWflevename(JUtilities.getString(officeExamineSet, "WFLEVENAME"));
				vo.setStopTime(JUtilities.getString(officeExamineSet, "STOP_TIME"));
				vo.setOverTime(JUtilities.getString(officeExamineSet, "OVER_TIME"));
				vo.setDeptname(JUtilities.getString(officeExamineSet, "DEPTNAME"));
				vo.setFiletype(JUtilities.getString(officeExamineSet, "FILETYPE"));
				vec.add(vo);
			}
			officeExamineSet.close();
			return vec;
		} catch (Exception e) {
			log.error(null, e);
		}
		return vec;
	}

	/**
	 * Runs caller-written SQL against dbSource instead of building it. The query must produce
	 * columns with the twenty names read below. As with the other single-row lookups, the last row
	 * wins, and an empty VO means no row was read or an error was logged.
	 */
	public OfficeExamineVO findOnlyOne(String sqlStr) {
		CachedRowSet officeExamineSet = dbtool.querySql(dbSource, sqlStr);
		OfficeExamineVO vo = new OfficeExamineVO();
		try {
			while (officeExamineSet.next()) {
				vo.setDeptid(JUtilities.getString(officeExamineSet, "DEPTID"));
				vo.setWfleveid(JUtilities.getString(officeExamineSet, "WFLEVEID"));
				vo.setSuperlogid(JUtilities.getString(officeExamineSet, "SUPERLOGID"));
				vo.setBeginTime(JUtilities.getString(officeExamineSet, "BEGIN_TIME"));
				vo.setRealTime(JUtilities.getString(officeExamineSet, "REAL_TIME"));
				vo.setUsername(JUtilities.getString(officeExamineSet, "USERNAME"));
				vo.setWorkflowid(JUtilities.getString(officeExamineSet, "WORKFLOWID"));
				vo.setEndTime(JUtilities.getString(officeExamineSet, "END_TIME"));
				vo.setWorkTime(JUtilities.getString(officeExamineSet, "WORK_TIME"));
				vo.setLogid(JUtilities.getString(officeExamineSet, "LOGID"));
				vo.setId(JUtilities.getString(officeExamineSet, "ID"));
				vo.setAllTime(JUtilities.getString(officeExamineSet, "ALL_TIME"));
				vo.setEndexamine(JUtilities.getString(officeExamineSet, "ENDEXAMINE"));
				vo.setRecordid(JUtilities.getString(officeExamineSet, "RECORDID"));
				vo.setUserid(JUtilities.getString(officeExamineSet, "USERID"));
				vo.setWflevename(JUtilities.getString(officeExamineSet, "WFLEVENAME"));
				vo.setStopTime(JUtilities.getString(officeExamineSet, "STOP_TIME"));
				vo.setOverTime(JUtilities.getString(officeExamineSet, "OVER_TIME"));
				vo.setDeptname(JUtilities.getString(officeExamineSet, "DEPTNAME"));
				vo.setFiletype(JUtilities.getString(officeExamineSet, "FILETYPE"));
			}
			officeExamineSet.close();
			return vo;
		} catch (Exception e) {
			log.error(null, e);
		}
		return vo;
	}

	/**
	 * Runs caller-written SQL and returns every row as its own VO in row-set order, with the same
	 * empty or partial result on failure as the built-query list methods.
	 */
	public Vector findAll(String sqlStr) {
		Vector vec = new Vector();
		CachedRowSet officeExamineSet = dbtool.querySql(dbSource, sqlStr);
		try {
			while (officeExamineSet.next()) {
				OfficeExamineVO vo = new OfficeExamineVO();
				vo.setDeptid(JUtilities.getString(officeExamineSet, "DEPTID"));
				vo.setWfleveid(JUtilities.getString(officeExamineSet, "WFLEVEID"));
				vo.setSuperlogid(JUtilities.getString(officeExamineSet, "SUPERLOGID"));
				vo.setBeginTime(JUtilities.getString(officeExamineSet, "BEGIN_TIME"));
				vo.setRealTime(JUtilities.getString(officeExamineSet, "REAL_TIME"));
				vo.setUsername(JUtilities.getString(officeExamineSet, "USERNAME"));
				vo.setWorkflowid(JUtilities.getString(officeExamineSet, "WORKFLOWID"));
				vo.setEndTime(JUtilities.getString(officeExamineSet, "END_TIME"));
				vo.setWorkTime(JUtilities.getString(officeExamineSet, "WORK_TIME"));
				vo.setLogid(JUtilities.getString(officeExamineSet, "LOGID"));
				vo.setId(JUtilities.getString(officeExamineSet, "ID"));
				vo.setAllTime(JUtilities.getString(officeExamineSet, "ALL_TIME"));
				vo.setEndexamine(JUtilities.getString(officeExamineSet, "ENDEXAMINE"));
				vo.setRecordid(JUtilities.getString(officeExamineSet, "RECORDID"));
				vo.setUserid(JUtilities.getString(officeExamineSet, "USERID"));
				vo.setWflevename(JUtilities.getString(officeExamineSet, "WFLEVENAME"));
				vo.setStopTime(JUtilities.getString(officeExamineSet, "STOP_TIME"));
				vo.setOverTime(JUtilities.getString(officeExamineSet, "OVER_TIME"));
				vo.setDeptname(JUtilities.getString(officeExamineSet, "DEPTNAME"));
				vo.setFiletype(JUtilities.getString(officeExamineSet, "FILETYPE"));
				vec.add(vo);
			}
			officeExamineSet.close();
			return vec;
		} catch (Exception e) {
			log.error(null, e);
		}
		return vec;
	}

	/**
	 * Builds one UPDATE statement for each VO in updateVector, limited to updateFields, and runs
	 * them, returning true only if every execution reports success. An element that is not an
	 * OfficeExamineVO throws a ClassCastException out of the method before any statement runs,
	 * since the casts all happen while building the statements.
	 */
	public boolean Update(Vector updateVector, Hashtable wereHash, String wereType,
			String[] updateFields, boolean needTransaction) {
		boolean succFlag = true;
		// A single VO is reused for every element through copyFrom, and its values are read into a
		// new Hashtable before the next element is copied in.
		OfficeExamineVO vo = new OfficeExamineVO();
		Vector vecSql = new Vector();
		for (int i = 0; i < updateVector.size(); i++) {
			vo.copyFrom((OfficeExamineVO) updateVector.elementAt(i));
			// A new Hashtable for each element keeps the columns of one statement from leaking
			// into the next.
			Hashtable UpdateHt = new Hashtable();
			// Null getters are skipped by hashPut, so a VO with only the department id set yields
			// a Hashtable with just DEPTID, and the statement is built from that single entry.
			hashPut(UpdateHt, "DEPTID", vo.getDeptid());
			hashPut(UpdateHt, "WFLEVEID", vo.getWfleveid());
			hashPut(UpdateHt, "SUPERLOGID", vo.getSuperlogid());
			hashPut(UpdateHt, "BEGIN_TIME", vo.getBeginTime());
			hashPut(UpdateHt, "REAL_TIME", vo.getRealTime());
			hashPut(UpdateHt, "USERNAME", vo.getUsername());
			hashPut(UpdateHt, "WORKFLOWID", vo.getWorkflowid());
			hashPut(UpdateHt, "END_TIME", vo.getEndTime());
			hashPut(UpdateHt, "WORK_TIME", vo.getWorkTime());
			hashPut(UpdateHt, "LOGID", vo.getLogid());
			hashPut(UpdateHt, "ID", vo.getId());
			hashPut(UpdateHt, "ALL_TIME", vo.getAllTime());
			hashPut(UpdateHt, "ENDEXAMINE", vo.getEndexamine());
			hashPut(UpdateHt, "RECORDID", vo.getRecordid());
			hashPut(UpdateHt, "USERID", vo.getUserid());
			hashPut(UpdateHt, "WFLEVENAME", vo.getWflevename());
			hashPut(UpdateHt, "STOP_TIME", vo.getStopTime());
			hashPut(UpdateHt, "OVER_TIME", vo.getOverTime());
			hashPut(UpdateHt, "DEPTNAME", vo.getDeptname());
			hashPut(UpdateHt, "FILETYPE", vo.getFiletype());
			// The same wereHash and wereType go into every statement, so each element's values are
			// applied to the rows chosen by that one condition rather than by anything taken from
			// the element.
			String sqlStr = MakeSql.ProduceUpdateSql("OFFICE_EXAMINE", UpdateHt,
					updateFields, wereHash, wereType);
			vecSql.add(sqlStr);
		}

		// With needTransaction the whole Vector goes to dbtool in one call, and its boolean is the
		// result. With an empty updateVector, dbtool still receives the empty Vector, and its
		// answer is returned.
		if (needTransaction) {
			if (dbtool.executeSql(dbSource, vecSql))
				succFlag = true;
			else
				succFlag = false;
		} else {
			// Without a transaction each statement runs on its own after trim(), and a failure
			// does not stop the loop. For three statements where only the second fails, the first
			// and third are still applied and the method returns false. An empty vector runs
			// nothing and returns true.
			int size = vecSql.size();
			for (int j = 0; j < size; j++)
				if (!dbtool.executeSql(dbSource, vecSql.elementAt(j).toString().trim()))
					succFlag = false;
		}
		// True here means every statement or the single batch call reported success; it does not
		// say how many rows any statement changed.
		return succFlag;
	}

	/**
	 * The same batch update as the overload above, but ProduceUpdateSql gets no updateFields, so
	 * the columns written follow from the non-null values alone.
	 */
	public boolean Update(Vector updateVector, Hashtable wereHash, String wereType,
			boolean needTransaction) {
		boolean succFlag = true;
		OfficeExamineVO vo = new OfficeExamineVO();
		Vector vecSql = new Vector();
		for (int i = 0; i < updateVector.size(); i++) {
			vo.copyFrom((OfficeExamineVO) updateVector.elementAt(i));
			Hashtable UpdateHt = new Hashtable();
			hashPut(UpdateHt, "DEPTID", vo.getDeptid());
			hashPut(UpdateHt, "WFLEVEID", vo.getWfleveid());
			hashPut(UpdateHt, "SUPERLOGID", vo.getSuperlogid());
			hashPut(UpdateHt, "BEGIN_TIME", vo.getBeginTime());
			hashPut(UpdateHt, "REAL_TIME", vo.getRealTime());
			hashPut(UpdateHt, "USERNAME", vo.getUsername());
			hashPut(UpdateHt, "WORKFLOWID", vo.getWorkflowid());
			hashPut(UpdateHt, "END_TIME", vo.getEndTime());
			hashPut(UpdateHt, "WORK_TIME", vo.getWorkTime());
			hashPut(UpdateHt, "LOGID", vo.getLogid());
			hashPut(UpdateHt, "ID", vo.getId());
			hashPut(UpdateHt, "ALL_TIME", vo.getAllTime());
			hashPut(UpdateHt, "ENDEXAMINE", vo.getEndexamine());
			hashPut(UpdateHt, "RECORDID", vo.getRecordid());
			hashPut(UpdateHt, "USERID", vo.getUserid());
			hashPut(UpdateHt, "WFLEVENAME", vo.getWflevename());
			hashPut(UpdateHt, "STOP_TIME", vo.getStopTime());
			hashPut(UpdateHt, "OVER_TIME", vo.getOverTime());
			hashPut(UpdateHt, "DEPTNAME", vo.getDeptname());
			hashPut(UpdateHt, "FILETYPE", vo.getFiletype());
			// Without updateFields, each non-null VO value goes to MakeSql as a column to set, so
			// null fields keep their stored values only because hashPut left them out.
			String sqlStr = MakeSql.ProduceUpdateSql("OFFICE_EXAMINE", UpdateHt, wereHash,
					wereType);
			vecSql.add(sqlStr);
		}

		if (needTransaction) {
			if (dbtool.executeSql(dbSource, vecSql))
				succFlag = true;
			else
				succFlag = false;
		} else {
			int size = vecSql.size();
			for (int j = 0; j < size; j++)
				if (!dbtool.executeSql(dbSource, vecSql.elementAt(j).toString().trim()))
					succFlag = false;
		}
		return succFlag;
	}

	/**
	 * Builds one INSERT per VO limited to insertFields and runs them either as one batch or one by
	 * one, with the same success rule as Update. An empty vector returns true when needTransaction
	 * is false and nothing is run.
	 */
	public boolean insert(Vector insertVector, String[] insertFields,
			boolean needTransaction) {
		boolean succFlag = true;
		OfficeExamineVO vo = new OfficeExamineVO();
		Vector vecSql = new Vector();
		for (int i = 0; i < insertVector.size(); i++) {
			vo.copyFrom((OfficeExamineVO) insertVector.elementAt(i));
			Hashtable UpdateHt = new Hashtable();
			hashPut(UpdateHt, "DEPTID", vo.getDeptid());
			hashPut(UpdateHt, "WFLEVEID", vo.getWfleveid());
			hashPut(UpdateHt, "SUPERLOGID", vo.getSuperlogid());
			hashPut(UpdateHt, "BEGIN_TIME", vo.getBeginTime());
			hashPut(UpdateHt, "REAL_TIME", vo.getRealTime());
			hashPut(UpdateHt, "USERNAME", vo.getUsername());
			hashPut(UpdateHt, "WORKFLOWID", vo.getWorkflowid());
			hashPut(UpdateHt, "END_TIME", vo.getEndTime());
			hashPut(UpdateHt, "WORK_TIME", vo.getWorkTime());
			hashPut(UpdateHt, "LOGID", vo.getLogid());
			hashPut(UpdateHt, "ID", vo.getId());
			hashPut(UpdateHt, "ALL_TIME", vo.getAllTime());
			hashPut(UpdateHt, "ENDEXAMINE", vo.getEndexamine());
			hashPut(UpdateHt, "RECORDID", vo.getRecordid());
			hashPut(UpdateHt, "USERID", vo.getUserid());
			hashPut(UpdateHt, "WFLEVENAME", vo.getWflevename());
			hashPut(UpdateHt, "STOP_TIME", vo.getStopTime());
			hashPut(UpdateHt, "OVER_TIME", vo.getOverTime());
			hashPut(UpdateHt, "DEPTNAME", vo.getDeptname());
			hashPut(UpdateHt, "FILETYPE", vo.getFiletype());
			// This overload passes the table, the values and insertFields, but not dbSource, to
			// ProduceInsertSql.
			String sqlStr = MakeSql.ProduceInsertSql("OFFICE_EXAMINE", UpdateHt, insertFields);
			vecSql.add(sqlStr);
		}
		// The batch-or-loop step is the same as in Update: one dbtool call for the whole Vector,
		// or a separate call per statement that keeps going after a failure.
		if (needTransaction) {
			if (dbtool.executeSql(dbSource, vecSql))
				succFlag = true;
			else
				succFlag = false;
		} else {
			int size = vecSql.size();
			for (int j = 0; j < size; j++)
				if (!dbtool.executeSql(dbSource, vecSql.elementAt(j).toString().trim()))
					succFlag = false;
		}
		return succFlag;
	}

	/**
	 * Inserts each VO with all its non-null values and no field list, using the same batch-or-loop
	 * choice as the other write methods.
	 */
	public boolean insert(Vector insertVector, boolean needTransaction) {
		boolean succFlag = true;
		OfficeExamineVO vo = new OfficeExamineVO();
		Vector vecSql = new Vector();
		for (int i = 0; i < insertVector.size(); i++) {
			vo.copyFrom((OfficeExamineVO) insertVector.elementAt(i));
			Hashtable UpdateHt = new Hashtable();
			hashPut(UpdateHt, "DEPTID", vo.getDeptid());
			hashPut(UpdateHt, "WFLEVEID", vo.getWfleveid());
			hashPut(UpdateHt, "SUPERLOGID", vo.getSuperlogid());
			hashPut(UpdateHt, "BEGIN_TIME", vo.getBeginTime());
			hashPut(UpdateHt, "REAL_TIME", vo.getRealTime());
			hashPut(UpdateHt, "USERNAME", vo.getUsername());
			hashPut(UpdateHt, "WORKFLOWID", vo.getWorkflowid());
			hashPut(UpdateHt, "END_TIME", vo.getEndTime());
			hashPut(UpdateHt, "WORK_TIME", vo.getWorkTime());
			hashPut(UpdateHt, "LOGID", vo.getLogid());
			hashPut(UpdateHt, "ID", vo.getId());
			hashPut(UpdateHt, "ALL_TIME", vo.getAllTime());
			hashPut(UpdateHt, "ENDEXAMINE", vo.getEndexamine());
			hashPut(UpdateHt, "RECORDID", vo.getRecordid());
			hashPut(UpdateHt, "USERID", vo.getUserid());
			hashPut(UpdateHt, "WFLEVENAME", vo.getWflevename());
			hashPut(UpdateHt, "STOP_TIME", vo.getStopTime());
			hashPut(UpdateHt, "OVER_TIME", vo.getOverTime());
			hashPut(UpdateHt, "DEPTNAME", vo.getDeptname());
			hashPut(UpdateHt, "FILETYPE", vo.getFiletype());
			// Unlike the insertFields overload, this ProduceInsertSql call is given dbSource as
			// its first argument.
			String sqlStr = MakeSql.ProduceInsertSql(dbSource, "OFFICE_EXAMINE", UpdateHt);
			vecSql.add(sqlStr);
		}
		if (needTransaction) {
			if (dbtool.executeSql(dbSource, vecSql))
				succFlag = true;
			else
				succFlag = false;
		} else {
			int size = vecSql.size();
			for (int j = 0; j < size; j++)
				if (!dbtool.executeSql(dbSource, vecSql.elementAt(j).toString().trim()))
					succFlag = false;
		}
		return succFlag;
	}

	/**
	 * Inserts a single VO at once, with no transaction choice, and returns the String that the
	 * three-argument executeSql gives back, unchanged. A null vo throws a NullPointerException at
	 * the first getter.
	 */
	public String insert(OfficeExamineVO vo) {
		Hashtable UpdateHt = new Hashtable();
		hashPut(UpdateHt, "DEPTID", vo.getDeptid());
		hashPut(UpdateHt, "WFLEVEID", vo.getWfleveid());
		hashPut(UpdateHt, "SUPERLOGID", vo.getSuperlogid());
		hashPut(UpdateHt, "BEGIN_TIME", vo.getBeginTime());
		hashPut(UpdateHt, "REAL_TIME", vo.getRealTime());
		hashPut(UpdateHt, "USERNAME", vo.getUsername());
		hashPut(UpdateHt, "WORKFLOWID", vo.getWorkflowid());
		hashPut(UpdateHt, "END_TIME", vo.getEndTime());
		hashPut(UpdateHt, "WORK_TIME", vo.getWorkTime());
		hashPut(UpdateHt, "LOGID", vo.getLogid());
		hashPut(UpdateHt, "ID", vo.getId());
		hashPut(UpdateHt, "ALL_TIME", vo.getAllTime());
		hashPut(UpdateHt, "ENDEXAMINE", vo.getEndexamine());
		hashPut(UpdateHt, "RECORDID", vo.getRecordid());
		hashPut(UpdateHt, "USERID", vo.getUserid());
		hashPut(UpdateHt, "WFLEVENAME", vo.getWflevename());
		hashPut(UpdateHt, "STOP_TIME", vo.getStopTime());
		hashPut(UpdateHt, "OVER_TIME", vo.getOverTime());
		hashPut(UpdateHt, "DEPTNAME", vo.getDeptname());
		hashPut(UpdateHt, "FILETYPE", vo.getFiletype());
		String sqlStr = MakeSql.ProduceInsertSql(dbSource, "OFFICE_EXAMINE", UpdateHt);
		// Here the SQL goes to the executeSql overload that takes a flag and returns a String, not
		// the boolean one used by the batch methods.
		return dbtool.executeSql(dbSource, sqlStr, true);
	}

	/**
	 * Java's Hashtable throws a NullPointerException on a null value, so this check is what lets
	 * VOs with unset fields reach the SQL builders. The rule every write method depends on is that
	 * a null field means the column is left out.
	 */
	private void hashPut(Hashtable Ht, String key, Object value) {
		if (value != null) {
			Ht.put(key, value);
		}
	}
	/**
	 * Builds the same per-VO UPDATE statements as Update with updateFields, but always hands the
	 * whole Vector to executeRzSql together with the user, module and page ids. Its result is
	 * returned as is.
	 */
	public boolean UpdateRz(Vector updateVector, Hashtable wereHash, String wereType, String[] updateFields,
			String strUserId, String strModlId, String strPageId) {
		boolean succFlag = true;
		OfficeExamineVO vo = new OfficeExamineVO();
		// Declared outside the loop but replaced on every pass, so each statement still sees only
		// its own element's values.
		Hashtable UpdateHt = null;
		Vector vecSql = new Vector();
		String sqlStr;
		for (int i = 0; i < updateVector.size(); i++) {
			vo.copyFrom((OfficeExamineVO) updateVector.elementAt(i));
			UpdateHt = new Hashtable();
			hashPut(UpdateHt, "DEPTID", vo.getDeptid());
			hashPut(UpdateHt, "WFLEVEID", vo.getWfleveid());
			hashPut(UpdateHt, "SUPERLOGID", vo.getSuperlogid());
			hashPut(UpdateHt, "BEGIN_TIME", vo.getBeginTime());
			hashPut(UpdateHt, "REAL_TIME", vo.getRealTime());
			hashPut(UpdateHt, "USERNAME", vo.getUsername());
			hashPut(UpdateHt, "WORKFLOWID", vo.getWorkflowid());
			hashPut(UpdateHt, "END_TIME", vo.getEndTime());
			hashPut(UpdateHt, "WORK_TIME", vo.getWorkTime());
			hashPut(UpdateHt, "LOGID", vo.getLogid());
			hashPut(UpdateHt, "ID", vo.getId());
			hashPut(UpdateHt, "ALL_TIME", vo.getAllTime());
			hashPut(UpdateHt, "ENDEXAMINE", vo.getEndexamine());
			hashPut(UpdateHt, "RECORDID", vo.getRecordid());
			hashPut(UpdateHt, "USERID", vo.getUserid());
			hashPut(UpdateHt, "WFLEVENAME", vo.getWflevename());
			hashPut(UpdateHt, "STOP_TIME", vo.getStopTime());
			hashPut(UpdateHt, "OVER_TIME", vo.getOverTime());
			hashPut(UpdateHt, "DEPTNAME", vo.getDeptname());
			hashPut(UpdateHt, "FILETYPE", vo.getFiletype());
			sqlStr = MakeSql.ProduceUpdateSql("OFFICE_EXAMINE", UpdateHt, updateFields, wereHash, wereType);
			// Because i always equals the Vector's current size here, add(i, sqlStr) appends,
			// keeping the statements in the same order as updateVector.
			vecSql.add(i, sqlStr);
		}
		// There is no one-by-one path in the Rz methods, so whether a failure stops later
		// statements is decided entirely by executeRzSql.
		if (dbtool.executeRzSql(dbSource, vecSql, strUserId, strModlId, strPageId))
			succFlag = true;
		else
			succFlag = false;
		return succFlag;
	}

	/**
	 * The Rz update without a field list: each statement sets the non-null VO values, all under
	 * the shared wereHash condition, and the batch goes through executeRzSql.
	 */
	public boolean UpdateRz(Vector updateVector, Hashtable wereHash, String wereType, String strUserId,
			String strModlId, String strPageId) {
		boolean succFlag = true;
		OfficeExamineVO vo = new OfficeExamineVO();
		Hashtable UpdateHt = null;
		Vector vecSql = new Vector();
		String sqlStr;
		for (int i = 0; i < updateVector.size(); i++) {
			vo.copyFrom((OfficeExamineVO) updateVector.elementAt(i));
			UpdateHt = new Hashtable();
			hashPut(UpdateHt, "DEPTID", vo.getDeptid());
			hashPut(UpdateHt, "WFLEVEID", vo.getWfleveid());
			hashPut(UpdateHt, "SUPERLOGID", vo.getSuperlogid());
			hashPut(UpdateHt, "BEGIN_TIME", vo.getBeginTime());
			hashPut(UpdateHt, "REAL_TIME", vo.getRealTime());
			hashPut(UpdateHt, "USERNAME", vo.getUsername());
			hashPut(UpdateHt, "WORKFLOWID", vo.getWorkflowid());
			hashPut(UpdateHt, "END_TIME", vo.getEndTime());
			hashPut(UpdateHt, "WORK_TIME", vo.getWorkTime());
			hashPut(UpdateHt, "LOGID", vo.getLogid());
			hashPut(UpdateHt, "ID", vo.getId());
			hashPut(UpdateHt, "ALL_TIME", vo.getAllTime());
			hashPut(UpdateHt, "ENDEXAMINE", vo.getEndexamine());
			hashPut(UpdateHt, "RECORDID", vo.getRecordid());
			hashPut(UpdateHt, "USERID", vo.getUserid());
			hashPut(UpdateHt, "WFLEVENAME", vo.getWflevename());
			hashPut(UpdateHt, "STOP_TIME", vo.getStopTime());
			hashPut(UpdateHt, "OVER_TIME", vo.getOverTime());
			hashPut(UpdateHt, "DEPTNAME", vo.getDeptname());
			hashPut(UpdateHt, "FILETYPE", vo.getFiletype());
			sqlStr = MakeSql.ProduceUpdateSql("OFFICE_EXAMINE", UpdateHt, wereHash, wereType);
			vecSql.add(i, sqlStr);
		}
		if (dbtool.executeRzSql(dbSource, vecSql, strUserId, strModlId, strPageId))
			succFlag = true;
		else
			succFlag = false;
		return succFlag;
	}

	/**
	 * Builds an INSERT per VO limited to insertFields and runs the whole batch through
	 * executeRzSql with the given ids; an empty insertVector still reaches executeRzSql as an
	 * empty Vector.
	 */
	public boolean insertRz(Vector insertVector, String[] insertFields, String strUserId, String strModlId,
			String strPageId) {
		boolean succFlag = true;
		OfficeExamineVO vo = new OfficeExamineVO();
		Hashtable UpdateHt = null;
		Vector vecSql = new Vector();
		String sqlStr;

		for (int i = 0; i < insertVector.size(); i++) {
			vo.copyFrom((OfficeExamineVO) insertVector.elementAt(i));
			UpdateHt = new Hashtable();
			hashPut(UpdateHt, "DEPTID", vo.getDeptid());
			hashPut(UpdateHt, "WFLEVEID", vo.getWfleveid());
			hashPut(UpdateHt, "SUPERLOGID", vo.getSuperlogid());
			hashPut(UpdateHt, "BEGIN_TIME", vo.getBeginTime());
			hashPut(UpdateHt, "REAL_TIME", vo.getRealTime());
			hashPut(UpdateHt, "USERNAME", vo.getUsername());
			hashPut(UpdateHt, "WORKFLOWID", vo.getWorkflowid());
			hashPut(UpdateHt, "END_TIME", vo.getEndTime());
			hashPut(UpdateHt, "WORK_TIME", vo.getWorkTime());
			hashPut(UpdateHt, "LOGID", vo.getLogid());
			hashPut(UpdateHt, "ID", vo.getId());
			hashPut(UpdateHt, "ALL_TIME", vo.getAllTime());
			hashPut(UpdateHt, "ENDEXAMINE", vo.getEndexamine());
			hashPut(UpdateHt, "RECORDID", vo.getRecordid());
			hashPut(UpdateHt, "USERID", vo.getUserid());
			hashPut(UpdateHt, "WFLEVENAME", vo.getWflevename());
			hashPut(UpdateHt, "STOP_TIME", vo.getStopTime());
			hashPut(UpdateHt, "OVER_TIME", vo.getOverTime());
			hashPut(UpdateHt, "DEPTNAME", vo.getDeptname());
			hashPut(UpdateHt, "FILETYPE", vo.getFiletype());
			// As in the plain insert with fields, dbSource is not passed to ProduceInsertSql here.
			sqlStr = MakeSql.ProduceInsertSql("OFFICE_EXAMINE", UpdateHt, insertFields);
			vecSql.add(i, sqlStr);
		}
		if (dbtool.executeRzSql(dbSource, vecSql, strUserId, strModlId, strPageId))
			succFlag = true;
		else
			succFlag = false;
		return succFlag;
	}

	/**
	 * The Rz insert without a field list; each statement carries every non-null value of its VO,
	 * and dbSource is passed to ProduceInsertSql.
	 */
	public boolean insertRz(Vector insertVector, String strUserId, String strModlId, String strPageId) {
		boolean succFlag = true;
		OfficeExamineVO vo = new OfficeExamineVO();
		Hashtable UpdateHt = null;
		Vector vecSql = new Vector();
		String sqlStr;
		for (int i = 0; i < insertVector.size(); i++) {
			vo.copyFrom((OfficeExamineVO) insertVector.elementAt(i));
			UpdateHt = new Hashtable();
			hashPut(UpdateHt, "DEPTID", vo.getDeptid());
			hashPut(UpdateHt, "WFLEVEID", vo.getWfleveid());
			hashPut(UpdateHt, "SUPERLOGID", vo.getSuperlogid());
			hashPut(UpdateHt, "BEGIN_TIME", vo.getBeginTime());
			hashPut(UpdateHt, "REAL_TIME", vo.getRealTime());
			hashPut(UpdateHt, "USERNAME", vo.getUsername());
			hashPut(UpdateHt, "WORKFLOWID", vo.getWorkflowid());
			hashPut(UpdateHt, "END_TIME", vo.getEndTime());
			hashPut(UpdateHt, "WORK_TIME", vo.getWorkTime());
			hashPut(UpdateHt, "LOGID", vo.getLogid());
			hashPut(UpdateHt, "ID", vo.getId());
			hashPut(UpdateHt, "ALL_TIME", vo.getAllTime());
			hashPut(UpdateHt, "ENDEXAMINE", vo.getEndexamine());
			hashPut(UpdateHt, "RECORDID", vo.getRecordid());
			hashPut(UpdateHt, "USERID", vo.getUserid());
			hashPut(UpdateHt, "WFLEVENAME", vo.getWflevename());
			hashPut(UpdateHt, "STOP_TIME", vo.getStopTime());
			hashPut(UpdateHt, "OVER_TIME", vo.getOverTime());
			hashPut(UpdateHt, "DEPTNAME", vo.getDeptname());
			hashPut(UpdateHt, "FILETYPE", vo.getFiletype());
			sqlStr = MakeSql.ProduceInsertSql(dbSource, "OFFICE_EXAMINE", UpdateHt);
			vecSql.add(i, sqlStr);
		}
		if (dbtool.executeRzSql(dbSource, vecSql, strUserId, strModlId, strPageId))
			succFlag = true;
		else
			succFlag = false;
		return succFlag;
	}

	/**
	 * Inserts one VO through the executeRzSql overload that takes a single statement and a flag,
	 * returning its String result unchanged.
	 */
	public String insertRz(OfficeExamineVO vo, String strUserId, String strModlId, String strPageId) {
		Hashtable UpdateHt = new Hashtable();
		hashPut(UpdateHt, "DEPTID", vo.getDeptid());
		hashPut(UpdateHt, "WFLEVEID", vo.getWfleveid());
		hashPut(UpdateHt, "SUPERLOGID", vo.getSuperlogid());
		hashPut(UpdateHt, "BEGIN_TIME", vo.getBeginTime());
		hashPut(UpdateHt, "REAL_TIME", vo.getRealTime());
		hashPut(UpdateHt, "USERNAME", vo.getUsername());
		hashPut(UpdateHt, "WORKFLOWID", vo.getWorkflowid());
		hashPut(UpdateHt, "END_TIME", vo.getEndTime());
		hashPut(UpdateHt, "WORK_TIME", vo.getWorkTime());
		hashPut(UpdateHt, "LOGID", vo.getLogid());
		hashPut(UpdateHt, "ID", vo.getId());
		hashPut(UpdateHt, "ALL_TIME", vo.getAllTime());
		hashPut(UpdateHt, "ENDEXAMINE", vo.getEndexamine());
		hashPut(UpdateHt, "RECORDID", vo.getRecordid());
		hashPut(UpdateHt, "USERID", vo.getUserid());
		hashPut(UpdateHt, "WFLEVENAME", vo.getWflevename());
		hashPut(UpdateHt, "STOP_TIME", vo.getStopTime());
		hashPut(UpdateHt, "OVER_TIME", vo.getOverTime());
		hashPut(UpdateHt, "DEPTNAME", vo.getDeptname());
		hashPut(UpdateHt, "FILETYPE", vo.getFiletype());
		String sqlStr = MakeSql.ProduceInsertSql(dbSource, "OFFICE_EXAMINE", UpdateHt);
		return dbtool.executeRzSql(dbSource, sqlStr, true, strUserId, strModlId, strPageId);
	}

	/**
	 * Builds no SQL: the caller's own statements in deleteSQLVector are passed straight to
	 * executeRzSql with the ids, so their text, table and order are entirely up to the caller.
	 */
	public boolean DeleteRz(Vector deleteSQLVector, String strUserId, String strModlId, String strPageId) {
		return dbtool.executeRzSql(dbSource, deleteSQLVector, strUserId, strModlId, strPageId);
	}
}
