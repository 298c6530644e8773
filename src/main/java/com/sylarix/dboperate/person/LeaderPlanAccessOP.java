/*
 * Reads and writes rows of the LEADER_PLAN_ACCESS table, mapping its ID, LEADER_ID and
 * MANAGER_USER columns to and from LeaderPlanAccessVO objects. Each instance is bound to the data
 * source name given to getOperateTable, and every query or statement runs through the shared
 * DBTool against that name. Read methods have MakeSql build a query from a column-to-value
 * Hashtable joined by "or" or "and" (or take a raw SQL string), then copy the rows of the returned
 * CachedRowSet into VOs. Write methods turn each VO into a column map, have MakeSql render one
 * statement per VO, and run the collected statements. Methods ending in Rz use DBTool's Rz calls,
 * which also receive a user, module and page id.
 */
package com.sylarix.dboperate.person;

import com.sylarix.dao.DBAccess;
import com.sylarix.dao.DBTool;
import com.sylarix.dao.MakeSql;
import com.sylarix.log.LogHelper;
import com.sylarix.module.person.calendar.form.LeaderPlanAccessVO;
import com.sylarix.util.tool.JUtilities;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Vector;

import sun.jdbc.rowset.CachedRowSet;

/**
 * Instances come only from getOperateTable, since the sole constructor is private.
 */
public class LeaderPlanAccessOP {
	/**
	 * Shared by every read method to record exceptions; reads log and return instead of
	 * rethrowing.
	 */
	private LogHelper log = new LogHelper(LeaderPlanAccessOP.class);

	/**
	 * Taken from DBAccess when each instance is built, and used for every query and statement
	 * below.
	 */
	DBTool dbtool = DBAccess.getDBTool();

	/**
	 * The initial value is always replaced, because the only constructor assigns org_id here; a
	 * null org_id is stored as given.
	 */
	private String dbSource = "platform";

	/**
	 * Stores the data source name that every later DBTool call in this instance passes as its
	 * first argument.
	 */
	private LeaderPlanAccessOP(String org_id) {
		dbSource = org_id;
	}

	/**
	 * Builds a fresh instance on each call, so two calls with the same org_id give separate
	 * objects that share no state except what DBAccess hands out.
	 */
	public static LeaderPlanAccessOP getOperateTable(String org_id) {
		return new LeaderPlanAccessOP(org_id);
	}

	/**
	 * fieldName goes to MakeSql together with the criteria map; the conditions are joined with
	 * "or". Returns one VO even when several rows match: the loop overwrites the same object, so
	 * with rows A then B the caller gets B's values.
	 */
	public LeaderPlanAccessVO findInOrOnlyOne(java.util.Hashtable hashTable,
			String[] fieldName) {

		String sqlstr;
		sqlstr = MakeSql.produceSql(hashTable, "or", fieldName,
				"LEADER_PLAN_ACCESS");
		CachedRowSet crs = dbtool.querySql(dbSource, sqlstr);
		LeaderPlanAccessVO vo = new LeaderPlanAccessVO();
		try {
			// No rows leaves vo as freshly constructed. A null row set makes next() throw; the
			// catch logs it and the empty VO is returned.
			while (crs.next()) {
				vo.setId(JUtilities.getString(crs, "ID"));
				vo.setLeaderId(JUtilities.getString(crs, "LEADER_ID"));
				vo.setManagerUser(JUtilities.getString(crs, "MANAGER_USER"));
			}
			// Skipped when a getString call throws, since control jumps to the catch.
			crs.close();
		} catch (Exception ex) {
			log.error(null, ex);
		}
		return vo;
	}

	/**
	 * Same as the fieldName overload, but MakeSql gets only the criteria map and table name.
	 */
	public LeaderPlanAccessVO findInOrOnlyOne(java.util.Hashtable hashTable) {

		String sqlstr;
		sqlstr = MakeSql.produceSql(hashTable, "or", "LEADER_PLAN_ACCESS");
		CachedRowSet crs = dbtool.querySql(dbSource, sqlstr);
		LeaderPlanAccessVO vo = new LeaderPlanAccessVO();
		try {
			while (crs.next()) {
				vo.setId(JUtilities.getString(crs, "ID"));
				vo.setLeaderId(JUtilities.getString(crs, "LEADER_ID"));
				vo.setManagerUser(JUtilities.getString(crs, "MANAGER_USER"));
			}

			crs.close();
		} catch (Exception ex) {
			log.error(null, ex);
		}
		return vo;
	}

	/**
	 * Collects every matching row as its own VO, in the order the row set yields them, joining the
	 * conditions with "or".
	 */
	public java.util.Vector findAllInOr(java.util.Hashtable hashTable,
			String[] fieldName) {

		java.util.Vector vec = new java.util.Vector();
		String sqlstr;
		sqlstr = MakeSql.produceSql(hashTable, "or", fieldName,
				"LEADER_PLAN_ACCESS");
		CachedRowSet crs = dbtool.querySql(dbSource, sqlstr);
		try {
			// A new VO per row keeps earlier entries in the vector from being overwritten.
			while (crs.next()) {
				LeaderPlanAccessVO vo = new LeaderPlanAccessVO();
				vo.setId(JUtilities.getString(crs, "ID"));
				vo.setLeaderId(JUtilities.getString(crs, "LEADER_ID"));
				vo.setManagerUser(JUtilities.getString(crs, "MANAGER_USER"));
				vec.add(vo);
			}
			crs.close();
		} catch (Exception ex) {
			log.error(null, ex);
		}
		// If reading fails part way, the rows read so far stay in the vector and it is returned
		// with no sign of the failure beyond the log.
		return vec;
	}

	/**
	 * Same as the fieldName overload, without field names passed to MakeSql.
	 */
	public java.util.Vector findAllInOr(java.util.Hashtable hashTable) {

		java.util.Vector vec = new java.util.Vector();
		String sqlstr;
		sqlstr = MakeSql.produceSql(hashTable, "or", "LEADER_PLAN_ACCESS");
		CachedRowSet crs = dbtool.querySql(dbSource, sqlstr);
		try {
			while (crs.next()) {
				LeaderPlanAccessVO vo = new LeaderPlanAccessVO();

				vo.setId(JUtilities.getString(crs, "ID"));
				vo.setLeaderId(JUtilities.getString(crs, "LEADER_ID"));
				vo.setManagerUser(JUtilities.getString(crs, "MANAGER_USER"));
				vec.add(vo);
			}
			crs.close();
		} catch (Exception ex) {
			log.error(null, ex);
		}
		return vec;
	}

	/**
	 * The "and" counterpart of findInOrOnlyOne: every condition in the map joins with "and", and
	 * the last matching row wins.
	 */
	public LeaderPlanAccessVO findInAndOnlyOne(java.util.Hashtable hashTable,
			String[] fieldName) {

		String sqlstr;
		sqlstr = MakeSql.produceSql(hashTable, "and", fieldName,
				"LEADER_PLAN_ACCESS");
		CachedRowSet crs = dbtool.querySql(dbSource, sqlstr);
		LeaderPlanAccessVO vo = new LeaderPlanAccessVO();
		try {
			while (crs.next()) {
				vo.setId(JUtilities.getString(crs, "ID"));
				vo.setLeaderId(JUtilities.getString(crs, "LEADER_ID"));
				vo.setManagerUser(JUtilities.getString(crs, "MANAGER_USER"));
			}

			crs.close();
		} catch (Exception ex) {
			log.error(null, ex);
		}
		return vo;
	}

	/**
	 * Same "and" lookup without field names; a no-match query yields the default VO.
	 */
	public LeaderPlanAccessVO findInAndOnlyOne(java.util.Hashtable hashTable) {

		String sqlstr;
		sqlstr = MakeSql.produceSql(hashTable, "and", "LEADER_PLAN_ACCESS");
		CachedRowSet crs = dbtool.querySql(dbSource, sqlstr);
		LeaderPlanAccessVO vo = new LeaderPlanAccessVO();
		try {
			while (crs.next()) {
				vo.setId(JUtilities.getString(crs, "ID"));
				vo.setLeaderId(JUtilities.getString(crs, "LEADER_ID"));
				vo.setManagerUser(JUtilities.getString(crs, "MANAGER_USER"));
			}
			crs.close();
		} catch (Exception ex) {
			log.error(null, ex);
		}
		return vo;
	}

	/**
	 * Returns every row matching all conditions in hashTable, one VO per row.
	 */
	public java.util.Vector findAllInAnd(java.util.Hashtable hashTable,
			String[] fieldName) {

		java.util.Vector vec = new java.util.Vector();
		String sqlstr;
		sqlstr = MakeSql.produceSql(hashTable, "and", fieldName,
				"LEADER_PLAN_ACCESS");
		CachedRowSet crs = dbtool.querySql(dbSource, sqlstr);
		try {
			while (crs.next()) {
				LeaderPlanAccessVO vo = new LeaderPlanAccessVO();

				vo.setId(JUtilities.getString(crs, "ID"));
				vo.setLeaderId(JUtilities.getString(crs, "LEADER_ID"));
				vo.setManagerUser(JUtilities.getString(crs, "MANAGER_USER"));
				vec.add(vo);
			}
			crs.close();
		} catch (Exception ex) {
			log.error(null, ex);
		}
		return vec;
	}

	/**
	 * Same "and" list query without field names; an empty or failed query gives an empty vector.
	 */
	public java.util.Vector findAllInAnd(java.util.Hashtable hashTable) {

		java.util.Vector vec = new java.util.Vector();
		String sqlstr;
		sqlstr = MakeSql.produceSql(hashTable, "and", "LEADER_PLAN_ACCESS");
		CachedRowSet crs = dbtool.querySql(dbSource, sqlstr);
		try {
			while (crs.next()) {
				LeaderPlanAccessVO vo = new LeaderPlanAccessVO();

				vo.setId(JUtilities.getString(crs, "ID"));
				vo.setLeaderId(JUtilities.getString(crs, "LEADER_ID"));
				vo.setManagerUser(JUtilities.getString(crs, "MANAGER_USER"));
				vec.add(vo);
			}
			crs.close();
		} catch (Exception ex) {
			log.error(null, ex);
		}
		return vec;
	}

	/**
	 * Runs the caller's SQL as given; the select list must expose ID, LEADER_ID and MANAGER_USER
	 * for the getString calls to fill the VO, and the last returned row wins.
	 */
	public LeaderPlanAccessVO findOnlyOne(String sqlstr) {

		CachedRowSet crs = dbtool.querySql(dbSource, sqlstr);
		LeaderPlanAccessVO vo = new LeaderPlanAccessVO();
		try {
			while (crs.next()) {
				vo.setId(JUtilities.getString(crs, "ID"));
				vo.setLeaderId(JUtilities.getString(crs, "LEADER_ID"));
				vo.setManagerUser(JUtilities.getString(crs, "MANAGER_USER"));
			}
			crs.close();
		} catch (Exception ex) {
			log.error(null, ex);
		}
		return vo;
	}

	/**
	 * Runs the caller's SQL as given and maps each returned row to a VO.
	 */
	public java.util.Vector findAll(String sqlstr) {

		java.util.Vector vec = new java.util.Vector();
		CachedRowSet crs = dbtool.querySql(dbSource, sqlstr);
		try {
			while (crs.next()) {
				LeaderPlanAccessVO vo = new LeaderPlanAccessVO();

				vo.setId(JUtilities.getString(crs, "ID"));
				vo.setLeaderId(JUtilities.getString(crs, "LEADER_ID"));
				vo.setManagerUser(JUtilities.getString(crs, "MANAGER_USER"));
				vec.add(vo);
			}
			crs.close();
		} catch (Exception ex) {
			log.error(null, ex);
		}
		return vec;
	}

	/**
	 * Builds one update statement per VO in arrlist, all using the same condtable_in and
	 * condstring, then runs them. Every element must be a LeaderPlanAccessVO or the cast throws,
	 * and that exception is not caught here.
	 */
	public boolean Update(java.util.Vector arrlist,
			java.util.Hashtable condtable_in, String condstring,
			String[] fieldName, boolean isAffair) {
		boolean commit = true;

		String sql = null;
		// One VO is reused as a copy target for every element, so the elements of arrlist are read
		// but not kept.
		LeaderPlanAccessVO vo = new LeaderPlanAccessVO();
		Vector vd = new Vector();
		for (int i = 0; i < arrlist.size(); i++) {
			vo.copyFrom((LeaderPlanAccessVO) arrlist.elementAt(i));
			java.util.Hashtable Update_table = new java.util.Hashtable();
			// Fields that are null are left out of the map; a VO with ID "7", LEADER_ID null and
			// MANAGER_USER "u1" gives a map holding only ID and MANAGER_USER.
			hashPut(Update_table, "ID", vo.getId());
			hashPut(Update_table, "LEADER_ID", vo.getLeaderId());
			hashPut(Update_table, "MANAGER_USER", vo.getManagerUser());
			sql = MakeSql.ProduceUpdateSql("LEADER_PLAN_ACCESS", Update_table,
					fieldName, condtable_in, condstring);
			// Statements keep the order of arrlist.
			vd.add(sql);
		}

		// With isAffair false each statement runs in its own call and a failure does not stop the
		// rest: with three statements where the second fails, all three run and false is returned.
		// An empty arrlist returns true with nothing run.
		if (!isAffair) {
			for (int n = 0; n < vd.size(); n++) {
				if (!dbtool.executeSql(dbSource, vd.elementAt(n).toString()
						.trim())) {
					commit = false;
				}
			}
			return commit;
		} else {
			// With isAffair true the whole list goes to the vector overload of executeSql in one
			// call, and its boolean is the result.
			if (dbtool.executeSql(dbSource, vd)) {
				commit = true;
			} else {
				commit = false;
			}
			return commit;
		}
	}

	/**
	 * Same as the fieldName overload above, but MakeSql builds each update from the value map and
	 * conditions only.
	 */
	public boolean Update(java.util.Vector arrlist,
			java.util.Hashtable condtable_in, String condstring, boolean isAffair) {

		boolean commit = true;

		String sql = null;
		LeaderPlanAccessVO vo = new LeaderPlanAccessVO();
		Vector vd = new Vector();
		for (int i = 0; i < arrlist.size(); i++) {
			vo.copyFrom((LeaderPlanAccessVO) arrlist.elementAt(i));
			java.util.Hashtable Update_table = new java.util.Hashtable();
			hashPut(Update_table, "ID", vo.getId());
			hashPut(Update_table, "LEADER_ID", vo.getLeaderId());
			hashPut(Update_table, "MANAGER_USER", vo.getManagerUser());
			sql = MakeSql.ProduceUpdateSql("LEADER_PLAN_ACCESS", Update_table,
					condtable_in, condstring);
			vd.add(sql);
		}

		if (!isAffair) {
			for (int n = 0; n < vd.size(); n++) {
				if (!dbtool.executeSql(dbSource, vd.elementAt(n).toString()
						.trim())) {
					commit = false;
				}
			}
			return commit;
		} else {
			if (dbtool.executeSql(dbSource, vd)) {
				commit = true;
			} else {
				commit = false;
			}
			return commit;
		}
	}

	/**
	 * Builds one insert per VO with fieldName passed to MakeSql, then runs them the same two ways
	 * as Update, chosen by isAffair.
	 */
	public boolean insert(java.util.Vector arrlist, String[] fieldName,
			boolean isAffair) {

		boolean commit = true;
		String sql = null;
		LeaderPlanAccessVO vo = new LeaderPlanAccessVO();
		Vector vd = new Vector();
		for (int i = 0; i < arrlist.size(); i++) {
			vo.copyFrom((LeaderPlanAccessVO) arrlist.elementAt(i));
			java.util.Hashtable Insert_table = new java.util.Hashtable();
			hashPut(Insert_table, "ID", vo.getId());
			hashPut(Insert_table, "LEADER_ID", vo.getLeaderId());
			hashPut(Insert_table, "MANAGER_USER", vo.getManagerUser());
			sql = MakeSql.ProduceInsertSql("LEADER_PLAN_ACCESS", Insert_table,
					fieldName);
			vd.add(sql);
		}

		// Separate executions: a failed insert turns the result false but later inserts still run.
		if (!isAffair) {
			for (int n = 0; n < vd.size(); n++) {
				if (!dbtool.executeSql(dbSource, vd.elementAt(n).toString()
						.trim())) {
					commit = false;
				}
			}
			return commit;
		} else {
			if (dbtool.executeSql(dbSource, vd)) {
				commit = true;
			} else {
				commit = false;
			}
			return commit;
		}
	}

	/**
	 * Like the fieldName overload, but uses the MakeSql overload that takes the data source name
	 * instead of field names.
	 */
	public boolean insert(java.util.Vector arrlist, boolean isAffair) {

		boolean commit = true;
		String sql = null;
		LeaderPlanAccessVO vo = new LeaderPlanAccessVO();
		Vector vd = new Vector();
		for (int i = 0; i < arrlist.size(); i++) {
			vo.copyFrom((LeaderPlanAccessVO) arrlist.elementAt(i));
			java.util.Hashtable Insert_table = new java.util.Hashtable();
			hashPut(Insert_table, "ID", vo.getId());
			hashPut(Insert_table, "LEADER_ID", vo.getLeaderId());
			hashPut(Insert_table, "MANAGER_USER", vo.getManagerUser());
			sql = MakeSql.ProduceInsertSql(dbSource, "LEADER_PLAN_ACCESS",
					Insert_table);
			vd.add(sql);
		}

		if (!isAffair) {
			for (int n = 0; n < vd.size(); n++) {
				if (!dbtool.executeSql(dbSource, vd.elementAt(n).toString()
						.trim())) {
					commit = false;
				}
			}
			return commit;
		} else {
			if (dbtool.executeSql(dbSource, vd)) {
				commit = true;
			} else {
				commit = false;
			}
			return commit;
		}
	}

	/**
	 * Inserts a single VO and returns whatever string the three-argument executeSql yields; null
	 * fields are left out of the insert map as in the batch methods.
	 */
	public String insert(LeaderPlanAccessVO vo) {

		String sql = null;
		java.util.Hashtable Insert_table = new java.util.Hashtable();
		hashPut(Insert_table, "ID", vo.getId());
		hashPut(Insert_table, "LEADER_ID", vo.getLeaderId());
		hashPut(Insert_table, "MANAGER_USER", vo.getManagerUser());
		sql = MakeSql.ProduceInsertSql(dbSource, "LEADER_PLAN_ACCESS",
				Insert_table);
		return dbtool.executeSql(dbSource, sql, true);
	}

	/**
	 * Skips null values, which also keeps Hashtable.put from throwing on a null value.
	 */
	private void hashPut(java.util.Hashtable hash, String key, Object value) {
		if (value != null) {
			hash.put(key, value);
		}
	}

	/**
	 * Rz form of Update: builds the same per-VO update statements, but always runs them in one
	 * executeRzSql call that also gets userID, modlID and pageID; there is no isAffair choice.
	 */
	public boolean UpdateRz(java.util.Vector arrlist,
			java.util.Hashtable condtable_in, String condstring,
			String[] fieldName, String userID, String modlID, String pageID) {
		boolean commit = true;
		String sql = null;
		LeaderPlanAccessVO vo = new LeaderPlanAccessVO();
		Vector vd = new Vector();
		for (int i = 0; i < arrlist.size(); i++) {
			vo.copyFrom((LeaderPlanAccessVO) arrlist.elementAt(i));

			java.util.Hashtable Update_table = new java.util.Hashtable();
			hashPut(Update_table, "ID", vo.getId());
			hashPut(Update_table, "LEADER_ID", vo.getLeaderId());
			hashPut(Update_table, "MANAGER_USER", vo.getManagerUser());
			sql = MakeSql.ProduceUpdateSql("LEADER_PLAN_ACCESS", Update_table,
					fieldName, condtable_in, condstring);
			// i always equals the current size here, so add(i, sql) appends just as add(sql)
			// would.
			vd.add(i, sql);
		}

		// The whole list goes in one call and its boolean is returned; an empty arrlist still
		// reaches executeRzSql.
		if (dbtool.executeRzSql(dbSource, vd, userID, modlID, pageID)) {
			commit = true;
		} else {
			commit = false;
		}

		return commit;
	}

	/**
	 * Rz update without field names; each statement uses the shared condtable_in and condstring.
	 */
	public boolean UpdateRz(java.util.Vector arrlist,
			java.util.Hashtable condtable_in, String condstring, String userID,
			String modlID, String pageID) {
		boolean commit = true;
		String sql = null;
		LeaderPlanAccessVO vo = new LeaderPlanAccessVO();
		Vector vd = new Vector();
		for (int i = 0; i < arrlist.size(); i++) {
			vo.copyFrom((LeaderPlanAccessVO) arrlist.elementAt(i));
			java.util.Hashtable Update_table = new java.util.Hashtable();
			hashPut(Update_table, "ID", vo.getId());
			hashPut(Update_table, "LEADER_ID", vo.getLeaderId());
			hashPut(Update_table, "MANAGER_USER", vo.getManagerUser());

			sql = MakeSql.ProduceUpdateSql("LEADER_PLAN_ACCESS", Update_table,
					condtable_in, condstring);
			vd.add(i, sql);
		}

		if (dbtool.executeRzSql(dbSource, vd, userID, modlID, pageID)) {
			commit = true;
		} else {
			commit = false;
		}

		return commit;
	}

	/**
	 * Rz form of the fieldName insert: one insert per VO, all run in a single executeRzSql call
	 * with the user, module and page ids.
	 */
	public boolean insertRz(java.util.Vector arrlist, String[] fieldName,
			String userID, String modlID, String pageID) {
		boolean commit = true;
		String sql = null;
		LeaderPlanAccessVO vo = new LeaderPlanAccessVO();
		Vector vd = new Vector();
		for (int i = 0; i < arrlist.size(); i++) {
			vo.copyFrom((LeaderPlanAccessVO) arrlist.elementAt(i));

			java.util.Hashtable Insert_table = new java.util.Hashtable();
			hashPut(Insert_table, "ID", vo.getId());
			hashPut(Insert_table, "LEADER_ID", vo.getLeaderId());
			hashPut(Insert_table, "MANAGER_USER", vo.getManagerUser());
			sql = MakeSql.ProduceInsertSql("LEADER_PLAN_ACCESS", Insert_table,
					fieldName);
			vd.add(i, sql);
		}

		if (dbtool.executeRzSql(dbSource, vd, userID, modlID, pageID)) {
			commit = true;
		} else {
			commit = false;
		}

		return commit;
	}

	/**
	 * Rz insert that uses the data source name overload of ProduceInsertSql, as insert(Vector,
	 * boolean) does.
	 */
	public boolean insertRz(java.util.Vector arrlist, String userID,
			String modlID, String pageID) {
		boolean commit = true;
		String sql = null;
		LeaderPlanAccessVO vo = new LeaderPlanAccessVO();
		Vector vd = new Vector();
		for (int i = 0; i < arrlist.size(); i++) {
			vo.copyFrom((LeaderPlanAccessVO) arrlist.elementAt(i));

			java.util.Hashtable Insert_table = new java.util.Hashtable();
			hashPut(Insert_table, "ID", vo.getId());
			hashPut(Insert_table, "LEADER_ID", vo.getLeaderId());
			hashPut(Insert_table, "MANAGER_USER", vo.getManagerUser());
			sql = MakeSql.ProduceInsertSql(dbSource, "LEADER_PLAN_ACCESS",
					Insert_table);
			vd.add(i, sql);
		}

		if (dbtool.executeRzSql(dbSource, vd, userID, modlID, pageID)) {
			commit = true;
		} else {
			commit = false;
		}

		return commit;
	}

	/**
	 * Single-VO Rz insert; returns the string from the executeRzSql overload that takes one
	 * statement and a true flag.
	 */
	public String insertRz(LeaderPlanAccessVO vo, String userID, String modlID,
			String pageID) {

		String sql = null;
		java.util.Hashtable Insert_table = new java.util.Hashtable();
		hashPut(Insert_table, "ID", vo.getId());
		hashPut(Insert_table, "LEADER_ID", vo.getLeaderId());
		hashPut(Insert_table, "MANAGER_USER", vo.getManagerUser());
		sql = MakeSql.ProduceInsertSql(dbSource, "LEADER_PLAN_ACCESS",
				Insert_table);
		return dbtool.executeRzSql(dbSource, sql, true, userID, modlID, pageID);
	}

	/**
	 * arrsql must already hold the statements to run, since nothing is built here; the list and
	 * ids pass straight to executeRzSql.
	 */
	public boolean DeleteRz(java.util.Vector arrsql, String userID,
			String modlID, String pageID) {
		return dbtool.executeRzSql(dbSource, arrsql, userID, modlID, pageID);
	}

	/**
	 * Rz form of findInOrOnlyOne: the query goes through queryRzSql with the three ids, and the
	 * last matching row wins.
	 */
	public LeaderPlanAccessVO findInOrOnlyOneRz(
			java.util.Hashtable hashTable, String[] fieldName, String userID,
			String modlID, String pageID) {
		String sqlstr;
		sqlstr = MakeSql.produceSql(hashTable, "or", fieldName,
				"LEADER_PLAN_ACCESS");
		CachedRowSet crs = dbtool.queryRzSql(dbSource, sqlstr, userID, modlID,
				pageID);
		LeaderPlanAccessVO vo = new LeaderPlanAccessVO();
		try {
			// The null check lets a null row set skip the loop; the close call below then throws,
			// the catch logs it, and the empty VO is returned.
			while (crs != null && crs.next()) {
				vo.setId(JUtilities.getString(crs, "ID"));
				vo.setLeaderId(JUtilities.getString(crs, "LEADER_ID"));
				vo.setManagerUser(JUtilities.getString(crs, "MANAGER_USER"));
			}
			crs.close();
		} catch (Exception ex) {
			log.error(null, ex);
		}
		return vo;
	}

	/**
	 * Rz "or" single-row lookup without field names.
	 */
	public LeaderPlanAccessVO findInOrOnlyOneRz(java.util.Hashtable hashTable,
			String userID, String modlID, String pageID) {

		String sqlstr;
		sqlstr = MakeSql.produceSql(hashTable, "or", "LEADER_PLAN_ACCESS");
		CachedRowSet crs = dbtool.queryRzSql(dbSource, sqlstr, userID, modlID,
				pageID);
		LeaderPlanAccessVO vo = new LeaderPlanAccessVO();
		try {
			while (crs != null && crs.next()) {
				vo.setId(JUtilities.getString(crs, "ID"));
				vo.setLeaderId(JUtilities.getString(crs, "LEADER_ID"));
				vo.setManagerUser(JUtilities.getString(crs, "MANAGER_USER"));
			}

			crs.close();
		} catch (Exception ex) {
			log.error(null, ex);
		}
		return vo;
	}

	/**
	 * Rz "or" list query with field names; one VO per row in row-set order.
	 */
	public java.util.Vector findAllInOrRz(java.util.Hashtable hashTable,
			String[] fieldName, String userID, String modlID, String pageID) {
		java.util.Vector vec = new java.util.Vector();
		String sqlstr;
		sqlstr = MakeSql.produceSql(hashTable, "or", fieldName,
				"LEADER_PLAN_ACCESS");
		CachedRowSet crs = dbtool.queryRzSql(dbSource, sqlstr, userID, modlID,
				pageID);
		try {
			while (crs != null && crs.next()) {
				LeaderPlanAccessVO vo = new LeaderPlanAccessVO();
				vo.setId(JUtilities.getString(crs, "ID"));
				vo.setLeaderId(JUtilities.getString(crs, "LEADER_ID"));
				vo.setManagerUser(JUtilities.getString(crs, "MANAGER_USER"));
				vec.add(vo);
			}
			crs.close();
		} catch (Exception ex) {
			log.error(null, ex);
		}
		return vec;
	}

	/**
	 * Rz "or" list query without field names; a null row set gives an empty vector.
	 */
	public java.util.Vector findAllInOrRz(java.util.Hashtable hashTable,
			String userID, String modlID, String pageID) {

		java.util.Vector vec = new java.util.Vector();
		String sqlstr;
		sqlstr = MakeSql.produceSql(hashTable, "or", "LEADER_PLAN_ACCESS");
		CachedRowSet crs = dbtool.queryRzSql(dbSource, sqlstr, userID, modlID,
				pageID);
		try {
			while (crs != null && crs.next()) {
				LeaderPlanAccessVO vo = new LeaderPlanAccessVO();
				vo.setId(JUtilities.getString(crs, "ID"));
				vo.setLeaderId(JUtilities.getString(crs, "LEADER_ID"));
				vo.setManagerUser(JUtilities.getString(crs, "MANAGER_USER"));
				vec.add(vo);
			}
			crs.close();
		} catch (Exception ex) {
			log.error(null, ex);
		}
		return vec;
	}

	/**
	 * Rz "and" single-row lookup with field names; when several rows match, the last one read is
	 * returned.
	 */
	public LeaderPlanAccessVO findInAndOnlyOneRz(
			java.util.Hashtable hashTable, String[] fieldName, String userID,
			String modlID, String pageID) {

		String sqlstr;
		sqlstr = MakeSql.produceSql(hashTable, "and", fieldName,
				"LEADER_PLAN_ACCESS");
		CachedRowSet crs = dbtool.queryRzSql(dbSource, sqlstr, userID, modlID,
				pageID);
		LeaderPlanAccessVO vo = new LeaderPlanAccessVO();
		try {
			while (crs != null && crs.next()) {
				vo.setId(JUtilities.getString(crs, "ID"));
				vo.setLeaderId(JUtilities.getString(crs, "LEADER_ID"));
				vo.setManagerUser(JUtilities.getString(crs, "MANAGER_USER"));
			}
			crs.close();
		} catch (Exception ex) {
			log.error(null, ex);
		}
		return vo;
	}

	/**
	 * Rz "and" single-row lookup without field names.
	 */
	public LeaderPlanAccessVO findInAndOnlyOneRz(java.util.Hashtable hashTable,
			String userID, String modlID, String pageID) {

		String sqlstr;
		sqlstr = MakeSql.produceSql(hashTable, "and", "LEADER_PLAN_ACCESS");
		CachedRowSet crs = dbtool.queryRzSql(dbSource, sqlstr, userID, modlID,
				pageID);
		LeaderPlanAccessVO vo = new LeaderPlanAccessVO();
		try {
			while (crs != null && crs.next()) {
				vo.setId(JUtilities.getString(crs, "ID"));
				vo.setLeaderId(JUtilities.getString(crs, "LEADER_ID"));
				vo.setManagerUser(JUtilities.getString(crs, "MANAGER_USER"));
			}
			crs.close();
		} catch (Exception ex) {
			log.error(null, ex);
		}
		return vo;
	}

	/**
	 * Rz "and" list query with field names; a failure mid-read returns the rows gathered so far.
	 */
	public java.util.Vector findAllInAndRz(java.util.Hashtable hashTable,
			String[] fieldName, String userID, String modlID, String pageID) {
		java.util.Vector vec = new java.util.Vector();
		String sqlstr;
		sqlstr = MakeSql.produceSql(hashTable, "and", fieldName,
				"LEADER_PLAN_ACCESS");
		CachedRowSet crs = dbtool.queryRzSql(dbSource, sqlstr, userID, modlID,
				pageID);
		try {
			while (crs != null && crs.next()) {
				LeaderPlanAccessVO vo = new LeaderPlanAccessVO();
				vo.setId(JUtilities.getString(crs, "ID"));
				vo.setLeaderId(JUtilities.getString(crs, "LEADER_ID"));
				vo.setManagerUser(JUtilities.getString(crs, "MANAGER_USER"));
				vec.add(vo);
			}
			crs.close();
		} catch (Exception ex) {
			log.error(null, ex);
		}
		return vec;
	}

	/**
	 * Rz "and" list query without field names.
	 */
	public java.util.Vector findAllInAndRz(java.util.Hashtable hashTable,
			String userID, String modlID, String pageID) {

		java.util.Vector vec = new java.util.Vector();
		String sqlstr;
		sqlstr = MakeSql.produceSql(hashTable, "and", "LEADER_PLAN_ACCESS");
		CachedRowSet crs = dbtool.queryRzSql(dbSource, sqlstr, userID, modlID,
				pageID);
		try {
			while (crs != null && crs.next()) {
				LeaderPlanAccessVO vo = new LeaderPlanAccessVO();

				vo.setId(JUtilities.getString(crs, "ID"));
				vo.setLeaderId(JUtilities.getString(crs, "LEADER_ID"));
				vo.setManagerUser(JUtilities.getString(crs, "MANAGER_USER"));
				vec.add(vo);
			}
			crs.close();
		} catch (Exception ex) {
			log.error(null, ex);
		}
		return vec;
	}

	/**
	 * Runs caller-supplied SQL through queryRzSql; the result needs the ID, LEADER_ID and
	 * MANAGER_USER columns to fill the VO.
	 */
	public LeaderPlanAccessVO findOnlyOneRz(String sqlstr, String userID,
			String modlID, String pageID) {

		CachedRowSet crs = dbtool.queryRzSql(dbSource, sqlstr, userID, modlID,
				pageID);
		LeaderPlanAccessVO vo = new LeaderPlanAccessVO();
		try {
			while (crs != null && crs.next()) {
				vo.setId(JUtilities.getString(crs, "ID"));
				vo.setLeaderId(JUtilities.getString(crs, "LEADER_ID"));
				vo.setManagerUser(JUtilities.getString(crs, "MANAGER_USER"));
			}
			crs.close();
		} catch (Exception ex) {
			log.error(null, ex);
		}
		return vo;
	}

	/**
	 * Runs caller-supplied SQL through queryRzSql and maps every row to a new VO.
	 */
	public java.util.Vector findAllRz(String sqlstr, String userID,
			String modlID, String pageID) {

		java.util.Vector vec = new java.util.Vector();
		CachedRowSet crs = dbtool.queryRzSql(dbSource, sqlstr, userID, modlID,
				pageID);
		try {
			while (crs != null && crs.next()) {
				LeaderPlanAccessVO vo = new LeaderPlanAccessVO();
				vo.setId(JUtilities.getString(crs, "ID"));
				vo.setLeaderId(JUtilities.getString(crs, "LEADER_ID"));
				vo.setManagerUser(JUtilities.getString(crs, "MANAGER_USER"));
				vec.add(vo);
			}
			crs.close();
		} catch (Exception ex) {
			log.error(null, ex);
		}
		return vec;
	}
	
	//逻辑删除
	public boolean LogicDeleteRz(ArrayList arrsql, String userID,
            String modlID, String pageID) {

        // Passes the caller's ArrayList of statements and the three ids to executeLogicDelRzSql
        // unchanged; nothing here reads or checks the list.
        return dbtool.executeLogicDelRzSql(dbSource, arrsql, userID, modlID, pageID);
    	
    }
    
    /**
     * Single-statement form: strSql goes to the String overload of executeLogicDelRzSql, and its
     * boolean is returned.
     */
    public boolean LogicDeleteRz(String strSql, String userID,
            String modlID, String pageID) {

        return dbtool.executeLogicDelRzSql(dbSource, strSql, userID, modlID, pageID);
    	
    }
}
