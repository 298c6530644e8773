/*
 * Maps rows of the PERSON_RC_PLAN table to PersonRcPlanVO objects and turns PersonRcPlanVO objects
 * back into insert and update statements for that table. Each reader asks MakeSql for a select, or
 * takes the caller's SQL, runs it through the shared DBTool on the instance's data source, and
 * copies the columns of each row into a value object. Each writer copies the non-null fields of
 * each value object into a Hashtable keyed by column name, has MakeSql build one statement per
 * object, and then runs the batch either statement by statement or as one call. The methods ending
 * in Rz take a user id, a module id and a page id and route their SQL through the DBTool calls
 * that accept these ids. An instance is obtained through getOperateTable, and the data source name
 * it is given is used by every call.
 */
package com.sylarix.dboperate.person;

import com.sylarix.dao.DBAccess;
import com.sylarix.dao.DBTool;
import com.sylarix.dao.MakeSql;
import com.sylarix.log.LogHelper;
import com.sylarix.module.person.calendar.form.PersonRcPlanVO;
import com.sylarix.util.tool.JUtilities;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Vector;

import sun.jdbc.rowset.CachedRowSet;

/**
 * Holds three fields used by every method: dbtool, obtained from DBAccess when the instance is
 * built; log, which receives every exception the readers catch; and dbSource, which is passed as
 * the first argument to every dbtool call, so one instance always works against one source. No
 * method changes any field after construction, and each call builds its own local maps, vectors
 * and value objects.
 */
public class PersonRcPlanOP {
	/**
	 * 数据库操作类
	 */
	DBTool dbtool = DBAccess.getDBTool();
	/**
	 * 打印日志信息类
	 */
	private LogHelper log = new LogHelper(PersonRcPlanOP.class);
	/**
	 * 操作的库名,默认为platform
	 */
	private String dbSource = "platform";

	/**
	 * 构造函数
	 */
	private PersonRcPlanOP(String dbSource) {
		// This is the only constructor, so the "platform" initializer is replaced in every
		// instance by the argument, and a null argument leaves dbSource null.
		this.dbSource = dbSource;
	}

	/**
	 * 给出实例化PersonRcPlanOP对象的方法
	 * 
	 */
	public static PersonRcPlanOP getOperateTable(String dbSource) {
		// Builds a new object on each call and caches nothing, so two calls with the same source
		// name give two separate instances; this factory is the only way in from outside because
		// the constructor is private.
		PersonRcPlanOP PersonRcPlanOP = new PersonRcPlanOP(dbSource);
		// The local variable shares the class name but is an ordinary reference to the instance
		// just built.
		return PersonRcPlanOP;
	}

	/**
	 * 根据所给的Hashtable键值表中的字段信息进行查询，采用的是或条件<br>
	 * 注意，传入的字段只支持字符型，日期型，数值型的字段不能出现在该列表中！<br>
	 * 
	 * @param hashTable
	 *            Hashtable
	 * @param fieldArr
	 *            String[]
	 * @return PersonRcPlanVO
	 */
	public PersonRcPlanVO findInOrOnlyOne(Hashtable hashTable,
			String[] fieldArr) {

		// 获得查询语句
		String sqlSelect = MakeSql.produceSql(hashTable, "or", fieldArr,
				"PERSON_RC_PLAN");
		// 执行SQL,返回结果集
		CachedRowSet crs = dbtool.querySql(dbSource, sqlSelect);
		// The value object is created before the query is read, so this method never returns null:
		// with no matching row the caller gets a freshly constructed PersonRcPlanVO.
		PersonRcPlanVO vo = new PersonRcPlanVO();

		// Reading the row set and closing it sit in one try block, so a failure while reading
		// skips the close call and goes straight to the catch.
		try {
			// The same value object is reused for every row, so when the "or" condition matches
			// several rows each row overwrites the one before; with three matches the fields of
			// the third row as delivered are returned.
			while (crs.next()) {

				// These twenty column reads are the full column set this reader maps; the writers
				// below put the same twenty columns into their maps, so a column added here also
				// has to be added to every hashPut list to be written back.
				vo.setViewGroups(JUtilities.getString(crs, "VIEW_GROUPS"));
				vo.setLinkManId(JUtilities.getString(crs, "LINK_MAN_ID"));
				vo.setPlanM(JUtilities.getString(crs, "PLAN_M"));
				vo.setMemo(JUtilities.getString(crs, "MEMO"));
				vo.setPlanId(JUtilities.getString(crs, "PLAN_ID"));
				vo.setPlanH(JUtilities.getString(crs, "PLAN_H"));
				vo.setSetEdnTime(JUtilities.getString(crs, "SET_EDN_TIME"));
				vo.setIsPublic(JUtilities.getString(crs, "IS_PUBLIC"));
				vo.setLinkRecordid(JUtilities.getString(crs, "LINK_RECORDID"));
				vo.setRcType(JUtilities.getString(crs, "RC_TYPE"));
				vo.setSetBeginTime(JUtilities.getString(crs, "SET_BEGIN_TIME"));
				vo.setTitle(JUtilities.getString(crs, "TITLE"));
				vo.setViewers(JUtilities.getString(crs, "VIEWERS"));
				vo.setLinkId(JUtilities.getString(crs, "LINK_ID"));
				vo.setLinkMan(JUtilities.getString(crs, "LINK_MAN"));
				vo.setUserName(JUtilities.getString(crs, "USER_NAME"));
				vo.setCreDate(JUtilities.getString(crs, "CRE_DATE"));
				vo.setRepeatType(JUtilities.getString(crs, "REPEAT_TYPE"));
				vo.setUserId(JUtilities.getString(crs, "USER_ID"));
				vo.setAddress(JUtilities.getString(crs, "ADDRESS"));
			}
			// 关闭结果集
			crs.close();
		} catch (Exception ex) {
			// Any exception raised by next, getString or close is logged and not rethrown, so a
			// caller cannot tell a failed query from one that matched nothing; both return a value
			// object.
			log.error(null, ex);
		}
		// Returns either the empty object or the object filled from the last row read before the
		// loop ended or failed.
		return vo;
	}

	/**
	 * 根据所给的Hashtable键值表中的字段信息进行查询,所给字段必须为字符型，采用的是或条件<br>
	 * 注意，传入的字段只支持字符型，日期型，数值型的字段不能出现在该列表中！<br>
	 * 
	 * @param hashTable
	 *            Hashtable
	 * @return PersonRcPlanVO
	 */
	public PersonRcPlanVO findInOrOnlyOne(Hashtable hashTable) {

		// 获得查询语句
		String sqlSelect = MakeSql.produceSql(hashTable, "or", "PERSON_RC_PLAN");
		// 执行SQL,返回结果集
		CachedRowSet crs = dbtool.querySql(dbSource, sqlSelect);
		// Same flow as the overload above, except that produceSql is called without a field array,
		// so the select is built from the Hashtable entries and the "or" operator alone.
		PersonRcPlanVO vo = new PersonRcPlanVO();
		try {
			// As above, every row overwrites the same object and the last row wins.
			while (crs.next()) {

				vo.setViewGroups(JUtilities.getString(crs, "VIEW_GROUPS"));
				vo.setLinkManId(JUtilities.getString(crs, "LINK_MAN_ID"));
				vo.setPlanM(JUtilities.getString(crs, "PLAN_M"));
				vo.setMemo(JUtilities.getString(crs, "MEMO"));
				vo.setPlanId(JUtilities.getString(crs, "PLAN_ID"));
				vo.setPlanH(JUtilities.getString(crs, "PLAN_H"));
				vo.setSetEdnTime(JUtilities.getString(crs, "SET_EDN_TIME"));
				vo.setIsPublic(JUtilities.getString(crs, "IS_PUBLIC"));
				vo.setLinkRecordid(JUtilities.getString(crs, "LINK_RECORDID"));
				vo.setRcType(JUtilities.getString(crs, "RC_TYPE"));
				vo.setSetBeginTime(JUtilities.getString(crs, "SET_BEGIN_TIME"));
				vo.setTitle(JUtilities.getString(crs, "TITLE"));
				vo.setViewers(JUtilities.getString(crs, "VIEWERS"));
				vo.setLinkId(JUtilities.getString(crs, "LINK_ID"));
				vo.setLinkMan(JUtilities.getString(crs, "LINK_MAN"));
				vo.setUserName(JUtilities.getString(crs, "USER_NAME"));
				vo.setCreDate(JUtilities.getString(crs, "CRE_DATE"));
				vo.setRepeatType(JUtilities.getString(crs, "REPEAT_TYPE"));
				vo.setUserId(JUtilities.getString(crs, "USER_ID"));
				vo.setAddress(JUtilities.getString(crs, "ADDRESS"));
			}
			// 关闭结果集
			crs.close();
		} catch (Exception ex) {
			// Exceptions are only logged; the value object, filled or not, is still returned.
			log.error(null, ex);
		}
		return vo;
	}

	/**
	 * 根据所给的Hashtable键值表中的字段信息进行查询，采用的是或条件<br>
	 * 注意，传入的字段只支持字符型，日期型，数值型的字段不能出现在该列表中！<br>
	 * 
	 * @param hashTable
	 *            Hashtable
	 * @param fieldArr
	 *            String[]
	 * @return Vector of PersonRcPlanVO
	 */
	public Vector findAllInOr(Hashtable hashTable, String[] fieldArr) {
		// The result vector is created before the query runs, so an empty match gives an empty
		// vector and a failure while reading gives the rows copied so far, never null.
		Vector vec = new Vector();
		// 获得查询语句
		String sqlSelect = MakeSql.produceSql(hashTable, "or", fieldArr,
				"PERSON_RC_PLAN");
		// 执行SQL,返回结果集
		CachedRowSet crs = dbtool.querySql(dbSource, sqlSelect);
		try {
			// Rows are consumed in the order the row set delivers them, and the vector keeps that
			// order.
			while (crs.next()) {
				// A new value object per row keeps the elements of the vector independent of each
				// other, unlike the single-result readers, which refill one object.
				PersonRcPlanVO vo = new PersonRcPlanVO();
				vo.setViewGroups(JUtilities.getString(crs, "VIEW_GROUPS"));
				vo.setLinkManId(JUtilities.getString(crs, "LINK_MAN_ID"));
				vo.setPlanM(JUtilities.getString(crs, "PLAN_M"));
				vo.setMemo(JUtilities.getString(crs, "MEMO"));
				vo.setPlanId(JUtilities.getString(crs, "PLAN_ID"));
				vo.setPlanH(JUtilities.getString(crs, "PLAN_H"));
				vo.setSetEdnTime(JUtilities.getString(crs, "SET_EDN_TIME"));
				vo.setIsPublic(JUtilities.getString(crs, "IS_PUBLIC"));
				vo.setLinkRecordid(JUtilities.getString(crs, "LINK_RECORDID"));
				vo.setRcType(JUtilities.getString(crs, "RC_TYPE"));
				vo.setSetBeginTime(JUtilities.getString(crs, "SET_BEGIN_TIME"));
				vo.setTitle(JUtilities.getString(crs, "TITLE"));
				vo.setViewers(JUtilities.getString(crs, "VIEWERS"));
				vo.setLinkId(JUtilities.getString(crs, "LINK_ID"));
				vo.setLinkMan(JUtilities.getString(crs, "LINK_MAN"));
				vo.setUserName(JUtilities.getString(crs, "USER_NAME"));
				vo.setCreDate(JUtilities.getString(crs, "CRE_DATE"));
				vo.setRepeatType(JUtilities.getString(crs, "REPEAT_TYPE"));
				vo.setUserId(JUtilities.getString(crs, "USER_ID"));
				vo.setAddress(JUtilities.getString(crs, "ADDRESS"));
				// The object is added only after all twenty columns are set, so a failure inside
				// this loop body leaves that row out of the vector.
				vec.add(vo);
			}
			// 关闭结果集
			crs.close();
		} catch (Exception ex) {
			// The partial vector is still returned after the exception is logged.
			log.error(null, ex);
		}
		return vec;
	}

	/**
	 * 根据所给的Hashtable键值表中的字段信息进行查询,所给字段必须为字符型，采用的是或条件<br>
	 * 注意，传入的字段只支持字符型，日期型，数值型的字段不能出现在该列表中！<br>
	 * 
	 * @param hashTable
	 *            Hashtable
	 * @return Vector of PersonRcPlanVO
	 */
	public Vector findAllInOr(Hashtable hashTable) {
		// Same as the overload above without the field array; an empty or partial vector comes
		// back on no match or on failure.
		Vector vec = new Vector();
		// 获得查询语句
		String sqlSelect = MakeSql.produceSql(hashTable, "or", "PERSON_RC_PLAN");
		// 执行SQL,返回结果集
		CachedRowSet crs = dbtool.querySql(dbSource, sqlSelect);
		try {
			while (crs.next()) {
				// Each row gets its own value object before its columns are copied.
				PersonRcPlanVO vo = new PersonRcPlanVO();
				vo.setViewGroups(JUtilities.getString(crs, "VIEW_GROUPS"));
				vo.setLinkManId(JUtilities.getString(crs, "LINK_MAN_ID"));
				vo.setPlanM(JUtilities.getString(crs, "PLAN_M"));
				vo.setMemo(JUtilities.getString(crs, "MEMO"));
				vo.setPlanId(JUtilities.getString(crs, "PLAN_ID"));
				vo.setPlanH(JUtilities.getString(crs, "PLAN_H"));
				vo.setSetEdnTime(JUtilities.getString(crs, "SET_EDN_TIME"));
				vo.setIsPublic(JUtilities.getString(crs, "IS_PUBLIC"));
				vo.setLinkRecordid(JUtilities.getString(crs, "LINK_RECORDID"));
				vo.setRcType(JUtilities.getString(crs, "RC_TYPE"));
				vo.setSetBeginTime(JUtilities.getString(crs, "SET_BEGIN_TIME"));
				vo.setTitle(JUtilities.getString(crs, "TITLE"));
				vo.setViewers(JUtilities.getString(crs, "VIEWERS"));
				vo.setLinkId(JUtilities.getString(crs, "LINK_ID"));
				vo.setLinkMan(JUtilities.getString(crs, "LINK_MAN"));
				vo.setUserName(JUtilities.getString(crs, "USER_NAME"));
				vo.setCreDate(JUtilities.getString(crs, "CRE_DATE"));
				vo.setRepeatType(JUtilities.getString(crs, "REPEAT_TYPE"));
				vo.setUserId(JUtilities.getString(crs, "USER_ID"));
				vo.setAddress(JUtilities.getString(crs, "ADDRESS"));
				// Appended in delivery order once the row is fully copied.
				vec.add(vo);
			}
			// 关闭结果集
			crs.close();
		} catch (Exception ex) {
			// Only logs; the caller cannot tell a failed read from a short result.
			log.error(null, ex);
		}
		return vec;
	}

	/**
	 * 根据所给的Hashtable键值表中的字段信息进行查询，采用的是并条件<br>
	 * 注意，传入的字段只支持字符型，日期型，数值型的字段不能出现在该列表中！<br>
	 * 
	 * @param hashTable
	 *            Hashtable
	 * @param fieldArr
	 *            String[]
	 * @return PersonRcPlanVO
	 */
	public PersonRcPlanVO findInAndOnlyOne(Hashtable hashTable,
			String[] fieldArr) {

		// 获得查询语句
		String sqlSelect = MakeSql.produceSql(hashTable, "and", fieldArr,
				"PERSON_RC_PLAN");
		// 执行SQL,返回结果集
		CachedRowSet crs = dbtool.querySql(dbSource, sqlSelect);
		// The "and" operator joins the Hashtable conditions, so a row must satisfy every entry;
		// with entries for USER_ID and RC_TYPE only rows matching both values are read.
		PersonRcPlanVO vo = new PersonRcPlanVO();

		try {
			// If more than one row satisfies every condition, each overwrites the object and the
			// last one read is returned.
			while (crs.next()) {

				vo.setViewGroups(JUtilities.getString(crs, "VIEW_GROUPS"));
				vo.setLinkManId(JUtilities.getString(crs, "LINK_MAN_ID"));
				vo.setPlanM(JUtilities.getString(crs, "PLAN_M"));
				vo.setMemo(JUtilities.getString(crs, "MEMO"));
				vo.setPlanId(JUtilities.getString(crs, "PLAN_ID"));
				vo.setPlanH(JUtilities.getString(crs, "PLAN_H"));
				vo.setSetEdnTime(JUtilities.getString(crs, "SET_EDN_TIME"));
				vo.setIsPublic(JUtilities.getString(crs, "IS_PUBLIC"));
				vo.setLinkRecordid(JUtilities.getString(crs, "LINK_RECORDID"));
				vo.setRcType(JUtilities.getString(crs, "RC_TYPE"));
				vo.setSetBeginTime(JUtilities.getString(crs, "SET_BEGIN_TIME"));
				vo.setTitle(JUtilities.getString(crs, "TITLE"));
				vo.setViewers(JUtilities.getString(crs, "VIEWERS"));
				vo.setLinkId(JUtilities.getString(crs, "LINK_ID"));
				vo.setLinkMan(JUtilities.getString(crs, "LINK_MAN"));
				vo.setUserName(JUtilities.getString(crs, "USER_NAME"));
				vo.setCreDate(JUtilities.getString(crs, "CRE_DATE"));
				vo.setRepeatType(JUtilities.getString(crs, "REPEAT_TYPE"));
				vo.setUserId(JUtilities.getString(crs, "USER_ID"));
				vo.setAddress(JUtilities.getString(crs, "ADDRESS"));
			}
			// 关闭结果集
			crs.close();
		} catch (Exception ex) {
			// The object is returned whether or not the read finished.
			log.error(null, ex);
		}
		return vo;
	}

	/**
	 * 根据所给的Hashtable键值表中的字段信息进行查询,所给字段必须为字符型，采用的是并条件<br>
	 * 注意，传入的字段只支持字符型，日期型，数值型的字段不能出现在该列表中！<br>
	 * 
	 * @param hashTable
	 *            Hashtable
	 * @return PersonRcPlanVO
	 */
	public PersonRcPlanVO findInAndOnlyOne(Hashtable hashTable) {

		// 获得查询语句
		String sqlSelect = MakeSql.produceSql(hashTable, "and", "PERSON_RC_PLAN");
		// 执行SQL,返回结果集
		CachedRowSet crs = dbtool.querySql(dbSource, sqlSelect);
		// Built before the loop, so with no row satisfying all conditions an empty value object is
		// returned.
		PersonRcPlanVO vo = new PersonRcPlanVO();
		try {
			// Overwrites one object per row; the last row read wins.
			while (crs.next()) {

				vo.setViewGroups(JUtilities.getString(crs, "VIEW_GROUPS"));
				vo.setLinkManId(JUtilities.getString(crs, "LINK_MAN_ID"));
				vo.setPlanM(JUtilities.getString(crs, "PLAN_M"));
				vo.setMemo(JUtilities.getString(crs, "MEMO"));
				vo.setPlanId(JUtilities.getString(crs, "PLAN_ID"));
				vo.setPlanH(JUtilities.getString(crs, "PLAN_H"));
				vo.setSetEdnTime(JUtilities.getString(crs, "SET_EDN_TIME"));
				vo.setIsPublic(JUtilities.getString(crs, "IS_PUBLIC"));
				vo.setLinkRecordid(JUtilities.getString(crs, "LINK_RECORDID"));
				vo.setRcType(JUtilities.getString(crs, "RC_TYPE"));
				vo.setSetBeginTime(JUtilities.getString(crs, "SET_BEGIN_TIME"));
				vo.setTitle(JUtilities.getString(crs, "TITLE"));
				vo.setViewers(JUtilities.getString(crs, "VIEWERS"));
				vo.setLinkId(JUtilities.getString(crs, "LINK_ID"));
				vo.setLinkMan(JUtilities.getString(crs, "LINK_MAN"));
				vo.setUserName(JUtilities.getString(crs, "USER_NAME"));
				vo.setCreDate(JUtilities.getString(crs, "CRE_DATE"));
				vo.setRepeatType(JUtilities.getString(crs, "REPEAT_TYPE"));
				vo.setUserId(JUtilities.getString(crs, "USER_ID"));
				vo.setAddress(JUtilities.getString(crs, "ADDRESS"));
			}
			// 关闭结果集
			crs.close();
		} catch (Exception ex) {
			// Logged and swallowed like every reader in this class.
			log.error(null, ex);
		}
		return vo;
	}

	/**
	 * 根据所给的Hashtable键值表中的字段信息进行查询，采用的是并条件<br>
	 * 注意，传入的字段只支持字符型，日期型，数值型的字段不能出现在该列表中！<br>
	 * 
	 * @param hashTable
	 *            Hashtable
	 * @param fieldArr
	 *            String[]
	 * @return Vector of PersonRcPlanVO
	 */
	public Vector findAllInAnd(Hashtable hashTable, String[] fieldArr) {
		// Collects every row that satisfies all Hashtable conditions together, using the field
		// array passed through to produceSql.
		Vector vec = new Vector();
		// 获得查询语句
		String sqlSelect = MakeSql.produceSql(hashTable, "and", fieldArr,
				"PERSON_RC_PLAN");
		// 执行SQL,返回结果集
		CachedRowSet crs = dbtool.querySql(dbSource, sqlSelect);
		try {
			while (crs.next()) {
				// One new object per row, added after its columns are copied.
				PersonRcPlanVO vo = new PersonRcPlanVO();
				vo.setViewGroups(JUtilities.getString(crs, "VIEW_GROUPS"));
				vo.setLinkManId(JUtilities.getString(crs, "LINK_MAN_ID"));
				vo.setPlanM(JUtilities.getString(crs, "PLAN_M"));
				vo.setMemo(JUtilities.getString(crs, "MEMO"));
				vo.setPlanId(JUtilities.getString(crs, "PLAN_ID"));
				vo.setPlanH(JUtilities.getString(crs, "PLAN_H"));
				vo.setSetEdnTime(JUtilities.getString(crs, "SET_EDN_TIME"));
				vo.setIsPublic(JUtilities.getString(crs, "IS_PUBLIC"));
				vo.setLinkRecordid(JUtilities.getString(crs, "LINK_RECORDID"));
				vo.setRcType(JUtilities.getString(crs, "RC_TYPE"));
				vo.setSetBeginTime(JUtilities.getString(crs, "SET_BEGIN_TIME"));
				vo.setTitle(JUtilities.getString(crs, "TITLE"));
				vo.setViewers(JUtilities.getString(crs, "VIEWERS"));
				vo.setLinkId(JUtilities.getString(crs, "LINK_ID"));
				vo.setLinkMan(JUtilities.getString(crs, "LINK_MAN"));
				vo.setUserName(JUtilities.getString(crs, "USER_NAME"));
				vo.setCreDate(JUtilities.getString(crs, "CRE_DATE"));
				vo.setRepeatType(JUtilities.getString(crs, "REPEAT_TYPE"));
				vo.setUserId(JUtilities.getString(crs, "USER_ID"));
				vo.setAddress(JUtilities.getString(crs, "ADDRESS"));
				vec.add(vo);
			}
			// 关闭结果集
			crs.close();
		} catch (Exception ex) {
			// A partial vector survives a failure mid-read.
			log.error(null, ex);
		}
		return vec;
	}

	/**
	 * 根据所给的Hashtable键值表中的字段信息进行查询,所给字段必须为字符型，采用的是并条件<br>
	 * 注意，传入的字段只支持字符型，日期型，数值型的字段不能出现在该列表中！<br>
	 * 
	 * @param hashTable
	 *            Hashtable
	 * @return Vector of PersonRcPlanVO
	 */
	public Vector findAllInAnd(Hashtable hashTable) {
		// The two-argument form of produceSql is used here with "and", so the conditions come only
		// from the Hashtable.
		Vector vec = new Vector();
		// 获得查询语句
		String sqlSelect = MakeSql.produceSql(hashTable, "and", "PERSON_RC_PLAN");
		// 执行SQL,返回结果集
		CachedRowSet crs = dbtool.querySql(dbSource, sqlSelect);
		try {
			while (crs.next()) {
				// A separate object per row keeps elements unshared.
				PersonRcPlanVO vo = new PersonRcPlanVO();
				vo.setViewGroups(JUtilities.getString(crs, "VIEW_GROUPS"));
				vo.setLinkManId(JUtilities.getString(crs, "LINK_MAN_ID"));
				vo.setPlanM(JUtilities.getString(crs, "PLAN_M"));
				vo.setMemo(JUtilities.getString(crs, "MEMO"));
				vo.setPlanId(JUtilities.getString(crs, "PLAN_ID"));
				vo.setPlanH(JUtilities.getString(crs, "PLAN_H"));
				vo.setSetEdnTime(JUtilities.getString(crs, "SET_EDN_TIME"));
				vo.setIsPublic(JUtilities.getString(crs, "IS_PUBLIC"));
				vo.setLinkRecordid(JUtilities.getString(crs, "LINK_RECORDID"));
				vo.setRcType(JUtilities.getString(crs, "RC_TYPE"));
				vo.setSetBeginTime(JUtilities.getString(crs, "SET_BEGIN_TIME"));
				vo.setTitle(JUtilities.getString(crs, "TITLE"));
				vo.setViewers(JUtilities.getString(crs, "VIEWERS"));
				vo.setLinkId(JUtilities.getString(crs, "LINK_ID"));
				vo.setLinkMan(JUtilities.getString(crs, "LINK_MAN"));
				vo.setUserName(JUtilities.getString(crs, "USER_NAME"));
				vo.setCreDate(JUtilities.getString(crs, "CRE_DATE"));
				vo.setRepeatType(JUtilities.getString(crs, "REPEAT_TYPE"));
				vo.setUserId(JUtilities.getString(crs, "USER_ID"));
				vo.setAddress(JUtilities.getString(crs, "ADDRESS"));
				vec.add(vo);
			}
			// 关闭结果集
			crs.close();
		} catch (Exception ex) {
			// The exception is logged and the vector collected so far is returned.
			log.error(null, ex);
		}
		return vec;
	}

	/**
	 * 根据所给的sql语句查询相应的记录集,该语句必须支持单记录查询<br>
	 * 注意，传入的字段只支持字符型，日期型，数值型的字段不能出现在该列表中！<br>
	 * 
	 * @param sqlStr
	 *            String
	 * @return PersonRcPlanVO
	 */
	public PersonRcPlanVO findOnlyOne(String sqlStr) {
		// 执行SQL,返回结果集
		CachedRowSet crs = dbtool.querySql(dbSource, sqlStr);
		// The SQL string is run exactly as given, so its select list must supply the twenty column
		// names read below for them to be mapped; only the columns listed here are copied.
		PersonRcPlanVO vo = new PersonRcPlanVO();
		try {
			// With a statement that returns several rows, the object ends up holding the last row
			// read.
			while (crs.next()) {
				vo.setViewGroups(JUtilities.getString(crs, "VIEW_GROUPS"));
				vo.setLinkManId(JUtilities.getString(crs, "LINK_MAN_ID"));
				vo.setPlanM(JUtilities.getString(crs, "PLAN_M"));
				vo.setMemo(JUtilities.getString(crs, "MEMO"));
				vo.setPlanId(JUtilities.getString(crs, "PLAN_ID"));
				vo.setPlanH(JUtilities.getString(crs, "PLAN_H"));
				vo.setSetEdnTime(JUtilities.getString(crs, "SET_EDN_TIME"));
				vo.setIsPublic(JUtilities.getString(crs, "IS_PUBLIC"));
				vo.setLinkRecordid(JUtilities.getString(crs, "LINK_RECORDID"));
				vo.setRcType(JUtilities.getString(crs, "RC_TYPE"));
				vo.setSetBeginTime(JUtilities.getString(crs, "SET_BEGIN_TIME"));
				vo.setTitle(JUtilities.getString(crs, "TITLE"));
				vo.setViewers(JUtilities.getString(crs, "VIEWERS"));
				vo.setLinkId(JUtilities.getString(crs, "LINK_ID"));
				vo.setLinkMan(JUtilities.getString(crs, "LINK_MAN"));
				vo.setUserName(JUtilities.getString(crs, "USER_NAME"));
				vo.setCreDate(JUtilities.getString(crs, "CRE_DATE"));
				vo.setRepeatType(JUtilities.getString(crs, "REPEAT_TYPE"));
				vo.setUserId(JUtilities.getString(crs, "USER_ID"));
				vo.setAddress(JUtilities.getString(crs, "ADDRESS"));
			}
			// 关闭结果集
			crs.close();
		} catch (Exception ex) {
			// Failures are logged; the caller still gets a value object.
			log.error(null, ex);
		}
		return vo;
	}

	/**
	 * 根据所给的sql语句查询结果集内所有的记录,该语句中可以有非常刻度变量或匹配<br>
	 * 注意，传入的字段只支持字符型，日期型，数值型的字段不能出现在该列表中！<br>
	 * 
	 * @param sqlStr
	 *            String
	 * @return Vector of PersonRcPlanVO
	 */
	public Vector findAll(String sqlStr) {
		// Runs the caller's SQL as given and returns one value object per row, an empty vector
		// when nothing matches.
		Vector vec = new Vector();
		// 执行SQL,返回结果集
		CachedRowSet crs = dbtool.querySql(dbSource, sqlStr);
		try {
			while (crs.next()) {
				// Each row gets a fresh object, so elements do not share state.
				PersonRcPlanVO vo = new PersonRcPlanVO();
				vo.setViewGroups(JUtilities.getString(crs, "VIEW_GROUPS"));
				vo.setLinkManId(JUtilities.getString(crs, "LINK_MAN_ID"));
				vo.setPlanM(JUtilities.getString(crs, "PLAN_M"));
				vo.setMemo(JUtilities.getString(crs, "MEMO"));
				vo.setPlanId(JUtilities.getString(crs, "PLAN_ID"));
				vo.setPlanH(JUtilities.getString(crs, "PLAN_H"));
				vo.setSetEdnTime(JUtilities.getString(crs, "SET_EDN_TIME"));
				vo.setIsPublic(JUtilities.getString(crs, "IS_PUBLIC"));
				vo.setLinkRecordid(JUtilities.getString(crs, "LINK_RECORDID"));
				vo.setRcType(JUtilities.getString(crs, "RC_TYPE"));
				vo.setSetBeginTime(JUtilities.getString(crs, "SET_BEGIN_TIME"));
				vo.setTitle(JUtilities.getString(crs, "TITLE"));
				vo.setViewers(JUtilities.getString(crs, "VIEWERS"));
				vo.setLinkId(JUtilities.getString(crs, "LINK_ID"));
				vo.setLinkMan(JUtilities.getString(crs, "LINK_MAN"));
				vo.setUserName(JUtilities.getString(crs, "USER_NAME"));
				vo.setCreDate(JUtilities.getString(crs, "CRE_DATE"));
				vo.setRepeatType(JUtilities.getString(crs, "REPEAT_TYPE"));
				vo.setUserId(JUtilities.getString(crs, "USER_ID"));
				vo.setAddress(JUtilities.getString(crs, "ADDRESS"));
				// These three reads, EMCEE, ATTEND_UNTIS and FRONTFORUNITS, appear only in this
				// reader, so the statement passed in has to supply those columns too; the column
				// names are used exactly as written here.
				vo.setEmcee(JUtilities.getString(crs, "EMCEE"));
				vo.setAttendUnits(JUtilities.getString(crs, "ATTEND_UNTIS"));
				vo.setFrontForUnits(JUtilities.getString(crs,"FRONTFORUNITS"));
				// Added after all twenty-three columns are copied, keeping the row order of the
				// result.
				vec.add(vo);
			}
			// 关闭结果集
			crs.close();
		} catch (Exception ex) {
			// Logged and swallowed; the rows gathered before the failure are returned.
			log.error(null, ex);
		}
		return vec;
	}

	/**
	 * 此方法更新符合条件的一批记录，更新的数据在所传入的PersonRcPlanVO对象中
	 * 
	 * @param vector
	 *            Vector
	 * @param hashTable
	 *            Hashtable
	 * @param cond
	 *            String
	 * @param fieldArr
	 *            String[]
	 * @param isAffair
	 *            boolean 为true表示是否作为事务执行结果，为false表示逐句执行
	 * @return boolean
	 */
	public boolean Update(Vector vector, Hashtable hashTable, String cond,
			String[] fieldArr, boolean isAffair) {
		// Starts true, so an empty input vector run statement by statement returns true without
		// touching the database.
		boolean flag = true;
		// One value object is reused across iterations; the map for each element is built from it
		// right after copyFrom, before the next element is copied in.
		PersonRcPlanVO vo = new PersonRcPlanVO();
		// Every statement is built before any is run, so each element is turned into SQL whichever
		// execution mode is chosen.
		Vector vecSql = new Vector(); // 保存以逐句形式执行时的sql语句集
		// Elements are handled in vector order, and the statements keep that order when they are
		// run.
		for (int i = 0; i < vector.size(); i++) {
			// The cast expects PersonRcPlanVO elements; another type raises ClassCastException,
			// which is not caught here and reaches the caller before anything runs.
			vo.copyFrom((PersonRcPlanVO) vector.elementAt(i));
			// 送入sql语句
			Hashtable hashField = new Hashtable();
			// hashPut leaves out null values, so a field that is null in the element is absent
			// from the map handed to MakeSql for that element.
			hashPut(hashField, "VIEW_GROUPS", vo.getViewGroups());
			hashPut(hashField, "LINK_MAN_ID", vo.getLinkManId());
			hashPut(hashField, "PLAN_M", vo.getPlanM());
			hashPut(hashField, "MEMO", vo.getMemo());
			hashPut(hashField, "PLAN_ID", vo.getPlanId());
			hashPut(hashField, "PLAN_H", vo.getPlanH());
			hashPut(hashField, "SET_EDN_TIME", vo.getSetEdnTime());
			hashPut(hashField, "IS_PUBLIC", vo.getIsPublic());
			hashPut(hashField, "LINK_RECORDID", vo.getLinkRecordid());
			hashPut(hashField, "RC_TYPE", vo.getRcType());
			hashPut(hashField, "SET_BEGIN_TIME", vo.getSetBeginTime());
			hashPut(hashField, "TITLE", vo.getTitle());
			hashPut(hashField, "VIEWERS", vo.getViewers());
			hashPut(hashField, "LINK_ID", vo.getLinkId());
			hashPut(hashField, "LINK_MAN", vo.getLinkMan());
			hashPut(hashField, "USER_NAME", vo.getUserName());
			hashPut(hashField, "CRE_DATE", vo.getCreDate());
			hashPut(hashField, "REPEAT_TYPE", vo.getRepeatType());
			hashPut(hashField, "USER_ID", vo.getUserId());
			hashPut(hashField, "ADDRESS", vo.getAddress());
			// The condition inputs hashTable, cond and fieldArr are the same for every element;
			// only hashField changes from one statement to the next.
			String sql = MakeSql.ProduceUpdateSql("PERSON_RC_PLAN", hashField,
					fieldArr, hashTable, cond);
			vecSql.add(sql);
		}
		// 逐句执行sql语句
		if (isAffair == false) {
			// A failure does not stop the loop; with three statements where the second fails, the
			// first and third still run and the method returns false.
			for (int i = 0; i < vecSql.size(); i++) {
				// Each statement is trimmed of surrounding whitespace before it is handed to
				// executeSql.
				if (dbtool.executeSql(dbSource, vecSql.elementAt(i).toString().trim()) == false)
					flag = false;
			}
		} else {
			// 作为一个事务执行
			if (dbtool.executeSql(dbSource, vecSql)) {
				// The whole vector goes to the Vector overload of executeSql in one call, and its
				// boolean result becomes the return value.
				flag = true;
			} else {
				flag = false;
			}
		}
		// true only if every statement succeeded (per-statement path) or the single batch call
		// reported success.
		return flag;
	}

	/**
	 * 此方法更新符合条件的一批记录，更新的数据在所传入的PersonRcPlanVO对象中
	 * 
	 * @param vector
	 *            Vector
	 * @param hashTable
	 *            Hashtable
	 * @param cond
	 *            String
	 * @param isAffair
	 *            boolean 为true表示是否作为事务执行结果，为false表示逐句执行
	 * @return boolean
	 */
	public boolean Update(Vector vector, Hashtable hashTable, String cond,
			boolean isAffair) {
		// Starts true, so an empty vector on the per-statement path returns true.
		boolean flag = true;
		// One reused object, refilled from each element in turn before its map is built.
		PersonRcPlanVO vo = new PersonRcPlanVO();
		Vector vecSql = new Vector(); // 保存以逐句形式执行时的sql语句集
		for (int i = 0; i < vector.size(); i++) {
			// A non-PersonRcPlanVO element raises ClassCastException before any statement runs.
			vo.copyFrom((PersonRcPlanVO) vector.elementAt(i));
			// 送入sql语句
			Hashtable hashField = new Hashtable();
			// Null fields are skipped by hashPut and so are absent from this element's map.
			hashPut(hashField, "VIEW_GROUPS", vo.getViewGroups());
			hashPut(hashField, "LINK_MAN_ID", vo.getLinkManId());
			hashPut(hashField, "PLAN_M", vo.getPlanM());
			hashPut(hashField, "MEMO", vo.getMemo());
			hashPut(hashField, "PLAN_ID", vo.getPlanId());
			hashPut(hashField, "PLAN_H", vo.getPlanH());
			hashPut(hashField, "SET_EDN_TIME", vo.getSetEdnTime());
			hashPut(hashField, "IS_PUBLIC", vo.getIsPublic());
			hashPut(hashField, "LINK_RECORDID", vo.getLinkRecordid());
			hashPut(hashField, "RC_TYPE", vo.getRcType());
			hashPut(hashField, "SET_BEGIN_TIME", vo.getSetBeginTime());
			hashPut(hashField, "TITLE", vo.getTitle());
			hashPut(hashField, "VIEWERS", vo.getViewers());
			hashPut(hashField, "LINK_ID", vo.getLinkId());
			hashPut(hashField, "LINK_MAN", vo.getLinkMan());
			hashPut(hashField, "USER_NAME", vo.getUserName());
			hashPut(hashField, "CRE_DATE", vo.getCreDate());
			hashPut(hashField, "REPEAT_TYPE", vo.getRepeatType());
			hashPut(hashField, "USER_ID", vo.getUserId());
			hashPut(hashField, "ADDRESS", vo.getAddress());
			// Same as the other Update, but ProduceUpdateSql is called without a field array;
			// hashTable and cond are the same for every element.
			String sql = MakeSql.ProduceUpdateSql("PERSON_RC_PLAN", hashField,
					hashTable, cond);
			vecSql.add(sql);
		}
		// 逐句执行sql语句
		if (isAffair == false) {
			// Runs each statement separately and keeps going after a failure, recording it in
			// flag.
			for (int i = 0; i < vecSql.size(); i++) {
				// A single false from executeSql makes the method return false even if later
				// statements succeed.
				if (dbtool.executeSql(dbSource, vecSql.elementAt(i).toString().trim()) == false)
					flag = false;
			}
		} else {
			// 作为一个事务执行
			if (dbtool.executeSql(dbSource, vecSql)) {
				// The batch result from the Vector overload of executeSql is returned as is.
				flag = true;
			} else {
				flag = false;
			}
		}
		// Reports the outcome of all statements together, not which ones failed.
		return flag;
	}

	/**
	 * 此方法插入一批记录，其数据在所传入的PersonRcPlanVO对象中
	 * 
	 * @param vector
	 *            Vector
	 * @param fieldArr
	 *            String[]
	 * @param isAffair
	 *            boolean 为true表示是否作为事务执行结果，为false表示逐句执行
	 * @return boolean
	 */
	public boolean insert(Vector vector, String[] fieldArr, boolean isAffair) {
		// An empty vector on the per-statement path returns true without any call.
		boolean flag = true;
		// Reused for every element; each map is built right after its copyFrom.
		PersonRcPlanVO vo = new PersonRcPlanVO();
		Vector vecSql = new Vector(); // 保存以逐句形式执行时的sql语句集
		for (int i = 0; i < vector.size(); i++) {
			// Elements must be PersonRcPlanVO or the cast fails before anything runs.
			vo.copyFrom((PersonRcPlanVO) vector.elementAt(i));
			// 送入sql语句
			Hashtable hashField = new Hashtable();
			// Only non-null fields become columns of the insert for this element.
			hashPut(hashField, "VIEW_GROUPS", vo.getViewGroups());
			hashPut(hashField, "LINK_MAN_ID", vo.getLinkManId());
			hashPut(hashField, "PLAN_M", vo.getPlanM());
			hashPut(hashField, "MEMO", vo.getMemo());
			hashPut(hashField, "PLAN_ID", vo.getPlanId());
			hashPut(hashField, "PLAN_H", vo.getPlanH());
			hashPut(hashField, "SET_EDN_TIME", vo.getSetEdnTime());
			hashPut(hashField, "IS_PUBLIC", vo.getIsPublic());
			hashPut(hashField, "LINK_RECORDID", vo.getLinkRecordid());
			hashPut(hashField, "RC_TYPE", vo.getRcType());
			hashPut(hashField, "SET_BEGIN_TIME", vo.getSetBeginTime());
			hashPut(hashField, "TITLE", vo.getTitle());
			hashPut(hashField, "VIEWERS", vo.getViewers());
			hashPut(hashField, "LINK_ID", vo.getLinkId());
			hashPut(hashField, "LINK_MAN", vo.getLinkMan());
			hashPut(hashField, "USER_NAME", vo.getUserName());
			hashPut(hashField, "CRE_DATE", vo.getCreDate());
			hashPut(hashField, "REPEAT_TYPE", vo.getRepeatType());
			hashPut(hashField, "USER_ID", vo.getUserId());
			hashPut(hashField, "ADDRESS", vo.getAddress());
			// This overload passes the table name, the map and fieldArr to MakeSql, and does not
			// pass dbSource to it.
			String sql = MakeSql.ProduceInsertSql("PERSON_RC_PLAN", hashField,
					fieldArr);
			vecSql.add(sql);
		}
		// 逐句执行sql语句
		if (isAffair == false) {
			// One call per statement, so the rows that succeed stay inserted even when another
			// statement fails.
			for (int i = 0; i < vecSql.size(); i++) {
				// A failure clears flag but the remaining statements are still run.
				if (dbtool.executeSql(dbSource, vecSql.elementAt(i).toString().trim()) == false)
					flag = false;
			}
		} else {
			// 作为一个事务执行
			if (dbtool.executeSql(dbSource, vecSql)) {
				// All inserts go to the Vector overload of executeSql in one call.
				flag = true;
			} else {
				flag = false;
			}
		}
		// true when every insert succeeded or the batch call reported success.
		return flag;
	}

	/**
	 * 此方法插入一批记录，其数据在所传入的PersonRcPlanVO对象中
	 * 
	 * @param vector
	 *            Vector
	 * @param isAffair
	 *            boolean 为true表示是否作为事务执行结果，为false表示逐句执行
	 * @return boolean
	 */
	public boolean insert(Vector vector, boolean isAffair) {
		// Starts true; an empty vector on the per-statement path returns true.
		boolean flag = true;
		// A single object reused for every element.
		PersonRcPlanVO vo = new PersonRcPlanVO();
		Vector vecSql = new Vector(); // 保存以逐句形式执行时的sql语句集
		for (int i = 0; i < vector.size(); i++) {
			// The element cast fails fast on a wrong type before any insert runs.
			vo.copyFrom((PersonRcPlanVO) vector.elementAt(i));
			// 送入sql语句
			Hashtable hashField = new Hashtable();
			// Null fields are left out of the insert for that element.
			hashPut(hashField, "VIEW_GROUPS", vo.getViewGroups());
			hashPut(hashField, "LINK_MAN_ID", vo.getLinkManId());
			hashPut(hashField, "PLAN_M", vo.getPlanM());
			hashPut(hashField, "MEMO", vo.getMemo());
			hashPut(hashField, "PLAN_ID", vo.getPlanId());
			hashPut(hashField, "PLAN_H", vo.getPlanH());
			hashPut(hashField, "SET_EDN_TIME", vo.getSetEdnTime());
			hashPut(hashField, "IS_PUBLIC", vo.getIsPublic());
			hashPut(hashField, "LINK_RECORDID", vo.getLinkRecordid());
			hashPut(hashField, "RC_TYPE", vo.getRcType());
			hashPut(hashField, "SET_BEGIN_TIME", vo.getSetBeginTime());
			hashPut(hashField, "TITLE", vo.getTitle());
			hashPut(hashField, "VIEWERS", vo.getViewers());
			hashPut(hashField, "LINK_ID", vo.getLinkId());
			hashPut(hashField, "LINK_MAN", vo.getLinkMan());
			hashPut(hashField, "USER_NAME", vo.getUserName());
			hashPut(hashField, "CRE_DATE", vo.getCreDate());
			hashPut(hashField, "REPEAT_TYPE", vo.getRepeatType());
			hashPut(hashField, "USER_ID", vo.getUserId());
			hashPut(hashField, "ADDRESS", vo.getAddress());
			// Unlike the fieldArr overload, this one passes dbSource to MakeSql together with the
			// table name and the map.
			String sql = MakeSql.ProduceInsertSql(dbSource, "PERSON_RC_PLAN",
					hashField);
			vecSql.add(sql);
		}
		// 逐句执行sql语句
		if (isAffair == false) {
			// Runs each insert separately and continues past failures.
			for (int i = 0; i < vecSql.size(); i++) {
				// Any false from executeSql makes the method return false.
				if (dbtool.executeSql(dbSource, vecSql.elementAt(i).toString().trim()) == false)
					flag = false;
			}
		} else {
			// 作为一个事务执行
			if (dbtool.executeSql(dbSource, vecSql)) {
				// The whole batch is run in one executeSql call.
				flag = true;
			} else {
				flag = false;
			}
		}
		// Returns the combined outcome without saying which insert failed.
		return flag;
	}

	/**
	 * 插入一条数据，其数据在所传入的PersonRcPlanVO对象中
	 * 
	 * @param vo
	 *            PersonRcPlanVO
	 * @return String
	 */
	public String insert(PersonRcPlanVO vo) {
		// 送入hash表
		Hashtable hashField = new Hashtable();
		// vo is dereferenced on this first getter, so a null argument raises NullPointerException
		// here, before any SQL is built.
		hashPut(hashField, "VIEW_GROUPS", vo.getViewGroups());
		hashPut(hashField, "LINK_MAN_ID", vo.getLinkManId());
		hashPut(hashField, "PLAN_M", vo.getPlanM());
		hashPut(hashField, "MEMO", vo.getMemo());
		hashPut(hashField, "PLAN_ID", vo.getPlanId());
		hashPut(hashField, "PLAN_H", vo.getPlanH());
		hashPut(hashField, "SET_EDN_TIME", vo.getSetEdnTime());
		hashPut(hashField, "IS_PUBLIC", vo.getIsPublic());
		hashPut(hashField, "LINK_RECORDID", vo.getLinkRecordid());
		hashPut(hashField, "RC_TYPE", vo.getRcType());
		hashPut(hashField, "SET_BEGIN_TIME", vo.getSetBeginTime());
		hashPut(hashField, "TITLE", vo.getTitle());
		hashPut(hashField, "VIEWERS", vo.getViewers());
		hashPut(hashField, "LINK_ID", vo.getLinkId());
		hashPut(hashField, "LINK_MAN", vo.getLinkMan());
		hashPut(hashField, "USER_NAME", vo.getUserName());
		hashPut(hashField, "CRE_DATE", vo.getCreDate());
		hashPut(hashField, "REPEAT_TYPE", vo.getRepeatType());
		hashPut(hashField, "USER_ID", vo.getUserId());
		// Twenty columns, the same list as the batch writers; null fields are left out of the map.
		hashPut(hashField, "ADDRESS", vo.getAddress());
		// 执行sql语句
		String sql = MakeSql.ProduceInsertSql(dbSource, "PERSON_RC_PLAN",
				hashField);
		// Returns whatever string the three-argument executeSql gives back for this one insert;
		// this method adds no handling of its own.
		return dbtool.executeSql(dbSource, sql, true);
	}

	/**
	 * 私有方法，将需要插入的数据放入hash表
	 */
	private void hashPut(Hashtable hash, String fieldName, Object obj) {
		
			
			// Hashtable refuses null values with a NullPointerException, so skipping nulls lets
			// the writers pass every getter result through here; a null field simply produces no
			// column in the map.
			if(obj!=null){
				hash.put(fieldName, obj);
			}else{
				// Leaving the map unchanged is the only effect of a null value; a later non-null
				// value for the same name would replace an existing entry, since Hashtable keys
				// are unique.
				return;
			}
		
	}

	/**
	 * 此方法更新符合条件的一批记录，更新的数据在所传入的PersonRcPlanVO对象中
	 * 
	 * @param vector
	 *            Vector
	 * @param hashTable
	 *            Hashtable
	 * @param cond
	 *            String
	 * @param fieldArr
	 *            String[]
	 * @return boolean
	 */
	public boolean UpdateRz(Vector vector, Hashtable hashTable, String cond,
			String[] fieldArr, String strUserId, String strModlId,
			String strPageId) {
		// Starts true and is overwritten by the single executeRzSql result below.
		boolean flag = true;
		// One object reused across elements, refilled by copyFrom each time.
		PersonRcPlanVO vo = new PersonRcPlanVO();

		Vector vecSql = new Vector(); // 保存以逐句形式执行时的sql语句集
		// All statements are built first; nothing is run until the loop finishes.
		for (int i = 0; i < vector.size(); i++) {
			// A wrong element type raises ClassCastException before the database is touched.
			vo.copyFrom((PersonRcPlanVO) vector.elementAt(i));
			// 送入sql语句
			Hashtable hashField = new Hashtable();
			// Null fields are dropped from the map for that element.
			hashPut(hashField, "VIEW_GROUPS", vo.getViewGroups());
			hashPut(hashField, "LINK_MAN_ID", vo.getLinkManId());
			hashPut(hashField, "PLAN_M", vo.getPlanM());
			hashPut(hashField, "MEMO", vo.getMemo());
			hashPut(hashField, "PLAN_ID", vo.getPlanId());
			hashPut(hashField, "PLAN_H", vo.getPlanH());
			hashPut(hashField, "SET_EDN_TIME", vo.getSetEdnTime());
			hashPut(hashField, "IS_PUBLIC", vo.getIsPublic());
			hashPut(hashField, "LINK_RECORDID", vo.getLinkRecordid());
			hashPut(hashField, "RC_TYPE", vo.getRcType());
			hashPut(hashField, "SET_BEGIN_TIME", vo.getSetBeginTime());
			hashPut(hashField, "TITLE", vo.getTitle());
			hashPut(hashField, "VIEWERS", vo.getViewers());
			hashPut(hashField, "LINK_ID", vo.getLinkId());
			hashPut(hashField, "LINK_MAN", vo.getLinkMan());
			hashPut(hashField, "USER_NAME", vo.getUserName());
			hashPut(hashField, "CRE_DATE", vo.getCreDate());
			hashPut(hashField, "REPEAT_TYPE", vo.getRepeatType());
			hashPut(hashField, "USER_ID", vo.getUserId());
			hashPut(hashField, "ADDRESS", vo.getAddress());
			// hashTable, cond and fieldArr are the same for every element; only the field map
			// differs between statements.
			String sql = MakeSql.ProduceUpdateSql("PERSON_RC_PLAN", hashField,
					fieldArr, hashTable, cond);
			// Inserting at index i is the same as appending, because the vector holds exactly i
			// statements at this point.
			vecSql.add(i, sql);
		}
		// There is no per-statement mode here: the whole vector always goes to executeRzSql in one
		// call together with the user, module and page ids.
		if (dbtool.executeRzSql(dbSource, vecSql, strUserId, strModlId, strPageId)) {
			flag = true;
		} else {
			flag = false;
		}
		// Mirrors the executeRzSql result.
		return flag;
	}

	/**
	 * 此方法更新符合条件的一批记录，更新的数据在所传入的PersonRcPlanVO对象中
	 * 
	 * @param vector
	 *            Vector
	 * @param hashTable
	 *            Hashtable
	 * @param cond
	 *            String
	 * @return boolean
	 */
	public boolean UpdateRz(Vector vector, Hashtable hashTable, String cond,
			String strUserId, String strModlId, String strPageId) {
		// Overwritten by the executeRzSql result below.
		boolean flag = true;
		// Reused for every element.
		PersonRcPlanVO vo = new PersonRcPlanVO();

		Vector vecSql = new Vector(); // 保存以逐句形式执行时的sql语句集
		for (int i = 0; i < vector.size(); i++) {
			// The cast expects PersonRcPlanVO elements.
			vo.copyFrom((PersonRcPlanVO) vector.elementAt(i));
			// 送入sql语句
			Hashtable hashField = new Hashtable();
			// Only non-null fields enter the map.
			hashPut(hashField, "VIEW_GROUPS", vo.getViewGroups());
			hashPut(hashField, "LINK_MAN_ID", vo.getLinkManId());
			hashPut(hashField, "PLAN_M", vo.getPlanM());
			hashPut(hashField, "MEMO", vo.getMemo());
			hashPut(hashField, "PLAN_ID", vo.getPlanId());
			hashPut(hashField, "PLAN_H", vo.getPlanH());
			hashPut(hashField, "SET_EDN_TIME", vo.getSetEdnTime());
			hashPut(hashField, "IS_PUBLIC", vo.getIsPublic());
			hashPut(hashField, "LINK_RECORDID", vo.getLinkRecordid());
			hashPut(hashField, "RC_TYPE", vo.getRcType());
			hashPut(hashField, "SET_BEGIN_TIME", vo.getSetBeginTime());
			hashPut(hashField, "TITLE", vo.getTitle());
			hashPut(hashField, "VIEWERS", vo.getViewers());
			hashPut(hashField, "LINK_ID", vo.getLinkId());
			hashPut(hashField, "LINK_MAN", vo.getLinkMan());
			hashPut(hashField, "USER_NAME", vo.getUserName());
			hashPut(hashField, "CRE_DATE", vo.getCreDate());
			hashPut(hashField, "REPEAT_TYPE", vo.getRepeatType());
			hashPut(hashField, "USER_ID", vo.getUserId());
			hashPut(hashField, "ADDRESS", vo.getAddress());
			// Same as the other UpdateRz without a field array; the condition inputs repeat for
			// every element.
			String sql = MakeSql.ProduceUpdateSql("PERSON_RC_PLAN", hashField,
					hashTable, cond);
			// Appends, since i equals the current size.
			vecSql.add(i, sql);
		}
		// One executeRzSql call with all statements and the three ids.
		if (dbtool.executeRzSql(dbSource, vecSql, strUserId, strModlId, strPageId)) {
			flag = true;
		} else {
			flag = false;
		}
		// Reports only the combined result.
		return flag;
	}

	/**
	 * 此方法插入一批记录，其数据在所传入的PersonRcPlanVO对象中
	 * 
	 * @param vector
	 *            Vector
	 * @param fieldArr
	 *            String[]
	 * @return boolean
	 */
	public boolean insertRz(Vector vector, String[] fieldArr, String strUserId,
			String strModlId, String strPageId) {
		// Set from the single executeRzSql call below.
		boolean flag = true;
		// One value object, reused.
		PersonRcPlanVO vo = new PersonRcPlanVO();
		Vector vecSql = new Vector(); // 保存以逐句形式执行时的sql语句集
		for (int i = 0; i < vector.size(); i++) {
			// Wrong element types fail here, before any execution.
			vo.copyFrom((PersonRcPlanVO) vector.elementAt(i));
			// 送入sql语句
			Hashtable hashField = new Hashtable();
			// Null fields become absent columns.
			hashPut(hashField, "VIEW_GROUPS", vo.getViewGroups());
			hashPut(hashField, "LINK_MAN_ID", vo.getLinkManId());
			hashPut(hashField, "PLAN_M", vo.getPlanM());
			hashPut(hashField, "MEMO", vo.getMemo());
			hashPut(hashField, "PLAN_ID", vo.getPlanId());
			hashPut(hashField, "PLAN_H", vo.getPlanH());
			hashPut(hashField, "SET_EDN_TIME", vo.getSetEdnTime());
			hashPut(hashField, "IS_PUBLIC", vo.getIsPublic());
			hashPut(hashField, "LINK_RECORDID", vo.getLinkRecordid());
			hashPut(hashField, "RC_TYPE", vo.getRcType());
			hashPut(hashField, "SET_BEGIN_TIME", vo.getSetBeginTime());
			hashPut(hashField, "TITLE", vo.getTitle());
			hashPut(hashField, "VIEWERS", vo.getViewers());
			hashPut(hashField, "LINK_ID", vo.getLinkId());
			hashPut(hashField, "LINK_MAN", vo.getLinkMan());
			hashPut(hashField, "USER_NAME", vo.getUserName());
			hashPut(hashField, "CRE_DATE", vo.getCreDate());
			hashPut(hashField, "REPEAT_TYPE", vo.getRepeatType());
			hashPut(hashField, "USER_ID", vo.getUserId());
			hashPut(hashField, "ADDRESS", vo.getAddress());
			// Uses the MakeSql overload with a field array and without dbSource, like
			// insert(Vector, String[], boolean).
			String sql = MakeSql.ProduceInsertSql("PERSON_RC_PLAN", hashField,
					fieldArr);
			// Appends in element order.
			vecSql.add(i, sql);
		}
		// All inserts are handed to executeRzSql in one call with the user, module and page ids.
		if (dbtool.executeRzSql(dbSource, vecSql, strUserId, strModlId, strPageId)) {
			flag = true;
		} else {
			flag = false;
		}
		return flag;
	}

	/**
	 * 此方法插入一批记录，其数据在所传入的PersonRcPlanVO对象中
	 * 
	 * @param vector
	 *            Vector
	 * @return boolean
	 */
	public boolean insertRz(Vector vector, String strUserId, String strModlId,
			String strPageId) {
		// Set from the executeRzSql result.
		boolean flag = true;
		// Reused across elements.
		PersonRcPlanVO vo = new PersonRcPlanVO();
		Vector vecSql = new Vector(); // 保存以逐句形式执行时的sql语句集
		for (int i = 0; i < vector.size(); i++) {
			// The cast expects PersonRcPlanVO.
			vo.copyFrom((PersonRcPlanVO) vector.elementAt(i));
			// 送入sql语句
			Hashtable hashField = new Hashtable();
			// Null fields are skipped.
			hashPut(hashField, "VIEW_GROUPS", vo.getViewGroups());
			hashPut(hashField, "LINK_MAN_ID", vo.getLinkManId());
			hashPut(hashField, "PLAN_M", vo.getPlanM());
			hashPut(hashField, "MEMO", vo.getMemo());
			hashPut(hashField, "PLAN_ID", vo.getPlanId());
			hashPut(hashField, "PLAN_H", vo.getPlanH());
			hashPut(hashField, "SET_EDN_TIME", vo.getSetEdnTime());
			hashPut(hashField, "IS_PUBLIC", vo.getIsPublic());
			hashPut(hashField, "LINK_RECORDID", vo.getLinkRecordid());
			hashPut(hashField, "RC_TYPE", vo.getRcType());
			hashPut(hashField, "SET_BEGIN_TIME", vo.getSetBeginTime());
			hashPut(hashField, "TITLE", vo.getTitle());
			hashPut(hashField, "VIEWERS", vo.getViewers());
			hashPut(hashField, "LINK_ID", vo.getLinkId());
			hashPut(hashField, "LINK_MAN", vo.getLinkMan());
			hashPut(hashField, "USER_NAME", vo.getUserName());
			hashPut(hashField, "CRE_DATE", vo.getCreDate());
			hashPut(hashField, "REPEAT_TYPE", vo.getRepeatType());
			hashPut(hashField, "USER_ID", vo.getUserId());
			hashPut(hashField, "ADDRESS", vo.getAddress());
			// Passes dbSource to MakeSql, like insert(Vector, boolean).
			String sql = MakeSql.ProduceInsertSql(dbSource, "PERSON_RC_PLAN",
					hashField);
			// Appends, since the index equals the size.
			vecSql.add(i, sql);
		}
		// One call runs all inserts with the three ids.
		if (dbtool.executeRzSql(dbSource, vecSql, strUserId, strModlId, strPageId)) {
			flag = true;
		} else {
			flag = false;
		}
		// Combined outcome only.
		return flag;
	}

	/**
	 * 插入一条数据，其数据在所传入的PersonRcPlanVO对象中
	 * 
	 * @param vo
	 *            PersonRcPlanVO
	 * @return String
	 */
	public String insertRz(PersonRcPlanVO vo, String strUserId,
			String strModlId, String strPageId) {
		// 送入hash表
		Hashtable hashField = new Hashtable();
		// A null vo fails on this first getter with NullPointerException.
		hashPut(hashField, "VIEW_GROUPS", vo.getViewGroups());
		hashPut(hashField, "LINK_MAN_ID", vo.getLinkManId());
		hashPut(hashField, "PLAN_M", vo.getPlanM());
		hashPut(hashField, "MEMO", vo.getMemo());
		hashPut(hashField, "PLAN_ID", vo.getPlanId());
		hashPut(hashField, "PLAN_H", vo.getPlanH());
		hashPut(hashField, "SET_EDN_TIME", vo.getSetEdnTime());
		hashPut(hashField, "IS_PUBLIC", vo.getIsPublic());
		hashPut(hashField, "LINK_RECORDID", vo.getLinkRecordid());
		hashPut(hashField, "RC_TYPE", vo.getRcType());
		hashPut(hashField, "SET_BEGIN_TIME", vo.getSetBeginTime());
		hashPut(hashField, "TITLE", vo.getTitle());
		hashPut(hashField, "VIEWERS", vo.getViewers());
		hashPut(hashField, "LINK_ID", vo.getLinkId());
		hashPut(hashField, "LINK_MAN", vo.getLinkMan());
		hashPut(hashField, "USER_NAME", vo.getUserName());
		hashPut(hashField, "CRE_DATE", vo.getCreDate());
		hashPut(hashField, "REPEAT_TYPE", vo.getRepeatType());
		hashPut(hashField, "USER_ID", vo.getUserId());
		// Same twenty-column map as the other writers, nulls excluded.
		hashPut(hashField, "ADDRESS", vo.getAddress());
		// 执行sql语句
		String sql = MakeSql.ProduceInsertSql(dbSource, "PERSON_RC_PLAN",
				hashField);
		// Returns the string produced by this executeRzSql overload, which also receives true and
		// the three ids.
		return dbtool.executeRzSql(dbSource, sql, true, strUserId, strModlId, strPageId);
	}

	/**
	 * 此方法作为一个事务执行所传入的一批删除语句
	 * 
	 * @param vector
	 *            Vector
	 * @return boolean
	 */
	public boolean DeleteRz(Vector vector, String strUserId, String strModlId,
			String strPageId) {
		// The vector is passed straight through and is expected to already hold the statements to
		// run; this method builds no SQL and does not look at the elements.
		return dbtool.executeRzSql(dbSource, vector, strUserId, strModlId, strPageId);

	}

	/**
	 * 根据所给的Hashtable键值表中的字段信息进行查询，采用的是或条件<br>
	 * 注意，传入的字段只支持字符型，日期型，数值型的字段不能出现在该列表中！<br>
	 * 
	 * @param hashTable
	 *            Hashtable
	 * @param fieldArr
	 *            String[]
	 * @return PersonRcPlanVO
	 */
	public PersonRcPlanVO findInOrOnlyOneRz(Hashtable hashTable,
			String[] fieldArr, String strUserId, String strModlId,
			String strPageId) {
		// 获得查询语句
		String sqlSelect = MakeSql.produceSql(hashTable, "or", fieldArr,
				"PERSON_RC_PLAN");
		// 执行SQL,返回结果集
		CachedRowSet crs = dbtool.queryRzSql(dbSource, sqlSelect, strUserId,
				strModlId, strPageId);
		// The Rz readers copy eighteen columns; VIEW_GROUPS and VIEWERS are not read, so those two
		// fields keep whatever a new PersonRcPlanVO holds.
		PersonRcPlanVO vo = new PersonRcPlanVO();
		// As in the other readers, any exception while reading or closing goes to the catch and is
		// logged.
		try {
			// The null check means a null row set skips the loop instead of failing inside it;
			// with several matching rows the last one read overwrites the rest.
			while (crs != null && crs.next()) {
				vo.setLinkManId(JUtilities.getString(crs, "LINK_MAN_ID"));
				vo.setPlanM(JUtilities.getString(crs, "PLAN_M"));
				vo.setMemo(JUtilities.getString(crs, "MEMO"));
				vo.setPlanId(JUtilities.getString(crs, "PLAN_ID"));
				vo.setPlanH(JUtilities.getString(crs, "PLAN_H"));
				vo.setSetEdnTime(JUtilities.getString(crs, "SET_EDN_TIME"));
				vo.setIsPublic(JUtilities.getString(crs, "IS_PUBLIC"));
				vo.setLinkRecordid(JUtilities.getString(crs, "LINK_RECORDID"));
				vo.setRcType(JUtilities.getString(crs, "RC_TYPE"));
				vo.setSetBeginTime(JUtilities.getString(crs, "SET_BEGIN_TIME"));
				vo.setTitle(JUtilities.getString(crs, "TITLE"));
				vo.setLinkId(JUtilities.getString(crs, "LINK_ID"));
				vo.setLinkMan(JUtilities.getString(crs, "LINK_MAN"));
				vo.setUserName(JUtilities.getString(crs, "USER_NAME"));
				vo.setCreDate(JUtilities.getString(crs, "CRE_DATE"));
				vo.setRepeatType(JUtilities.getString(crs, "REPEAT_TYPE"));
				vo.setUserId(JUtilities.getString(crs, "USER_ID"));
				vo.setAddress(JUtilities.getString(crs, "ADDRESS"));
			}
			// 关闭结果集
			crs.close();
		} catch (Exception ex) {
			// Logged and swallowed; a value object is always returned.
			log.error(null, ex);
		}
		return vo;
	}

	/**
	 * 根据所给的Hashtable键值表中的字段信息进行查询,所给字段必须为字符型，采用的是或条件<br>
	 * 注意，传入的字段只支持字符型，日期型，数值型的字段不能出现在该列表中！<br>
	 * 
	 * @param hashTable
	 *            Hashtable
	 * @return PersonRcPlanVO
	 */
	public PersonRcPlanVO findInOrOnlyOneRz(Hashtable hashTable,
			String strUserId, String strModlId, String strPageId) {

		// 获得查询语句
		String sqlSelect = MakeSql.produceSql(hashTable, "or", "PERSON_RC_PLAN");
		// 执行SQL,返回结果集
		CachedRowSet crs = dbtool.queryRzSql(dbSource, sqlSelect, strUserId,
				strModlId, strPageId);
		// Created before reading, so no match gives an empty object, never null.
		PersonRcPlanVO vo = new PersonRcPlanVO();
		try {
			// Guards against a null row set; with several rows the last row read wins.
			while (crs != null && crs.next()) {
				vo.setLinkManId(JUtilities.getString(crs, "LINK_MAN_ID"));
				vo.setPlanM(JUtilities.getString(crs, "PLAN_M"));
				vo.setMemo(JUtilities.getString(crs, "MEMO"));
				vo.setPlanId(JUtilities.getString(crs, "PLAN_ID"));
				vo.setPlanH(JUtilities.getString(crs, "PLAN_H"));
				vo.setSetEdnTime(JUtilities.getString(crs, "SET_EDN_TIME"));
				vo.setIsPublic(JUtilities.getString(crs, "IS_PUBLIC"));
				vo.setLinkRecordid(JUtilities.getString(crs, "LINK_RECORDID"));
				vo.setRcType(JUtilities.getString(crs, "RC_TYPE"));
				vo.setSetBeginTime(JUtilities.getString(crs, "SET_BEGIN_TIME"));
				vo.setTitle(JUtilities.getString(crs, "TITLE"));
				vo.setLinkId(JUtilities.getString(crs, "LINK_ID"));
				vo.setLinkMan(JUtilities.getString(crs, "LINK_MAN"));
				vo.setUserName(JUtilities.getString(crs, "USER_NAME"));
				vo.setCreDate(JUtilities.getString(crs, "CRE_DATE"));
				vo.setRepeatType(JUtilities.getString(crs, "REPEAT_TYPE"));
				vo.setUserId(JUtilities.getString(crs, "USER_ID"));
				vo.setAddress(JUtilities.getString(crs, "ADDRESS"));
			}
			// 关闭结果集
			crs.close();
		} catch (Exception ex) {
			// Logged only; the caller cannot tell failure from no match.
			log.error(null, ex);
		}
		return vo;
	}

	/**
	 * 根据所给的Hashtable键值表中的字段信息进行查询，采用的是或条件<br>
	 * 注意，传入的字段只支持字符型，日期型，数值型的字段不能出现在该列表中！<br>
	 * 
	 * @param hashTable
	 *            Hashtable
	 * @param fieldArr
	 *            String[]
	 * @return Vector of PersonRcPlanVO
	 */
	public Vector findAllInOrRz(Hashtable hashTable, String[] fieldArr,
			String strUserId, String strModlId, String strPageId) {
		// An empty match or a failure gives an empty or partial vector, never null.
		Vector vec = new Vector();
		// 获得查询语句
		String sqlSelect = MakeSql.produceSql(hashTable, "or", fieldArr,
				"PERSON_RC_PLAN");
		// 执行SQL,返回结果集
		CachedRowSet crs = dbtool.queryRzSql(dbSource, sqlSelect, strUserId,
				strModlId, strPageId);
		try {
			// Each row read through queryRzSql becomes one element, in delivery order.
			while (crs != null && crs.next()) {
				// A fresh object per row; VIEW_GROUPS and VIEWERS are left unset in each.
				PersonRcPlanVO vo = new PersonRcPlanVO();
				vo.setLinkManId(JUtilities.getString(crs, "LINK_MAN_ID"));
				vo.setPlanM(JUtilities.getString(crs, "PLAN_M"));
				vo.setMemo(JUtilities.getString(crs, "MEMO"));
				vo.setPlanId(JUtilities.getString(crs, "PLAN_ID"));
				vo.setPlanH(JUtilities.getString(crs, "PLAN_H"));
				vo.setSetEdnTime(JUtilities.getString(crs, "SET_EDN_TIME"));
				vo.setIsPublic(JUtilities.getString(crs, "IS_PUBLIC"));
				vo.setLinkRecordid(JUtilities.getString(crs, "LINK_RECORDID"));
				vo.setRcType(JUtilities.getString(crs, "RC_TYPE"));
				vo.setSetBeginTime(JUtilities.getString(crs, "SET_BEGIN_TIME"));
				vo.setTitle(JUtilities.getString(crs, "TITLE"));
				vo.setLinkId(JUtilities.getString(crs, "LINK_ID"));
				vo.setLinkMan(JUtilities.getString(crs, "LINK_MAN"));
				vo.setUserName(JUtilities.getString(crs, "USER_NAME"));
				vo.setCreDate(JUtilities.getString(crs, "CRE_DATE"));
				vo.setRepeatType(JUtilities.getString(crs, "REPEAT_TYPE"));
				vo.setUserId(JUtilities.getString(crs, "USER_ID"));
				vo.setAddress(JUtilities.getString(crs, "ADDRESS"));
				vec.add(vo);
			}
			// 关闭结果集
			crs.close();
		} catch (Exception ex) {
			// The rows copied before the failure are still returned.
			log.error(null, ex);
		}
		return vec;
	}

	/**
	 * 根据所给的Hashtable键值表中的字段信息进行查询,所给字段必须为字符型，采用的是或条件<br>
	 * 注意，传入的字段只支持字符型，日期型，数值型的字段不能出现在该列表中！<br>
	 * 
	 * @param hashTable
	 *            Hashtable
	 * @return Vector of PersonRcPlanVO
	 */
	public Vector findAllInOrRz(Hashtable hashTable, String strUserId,
			String strModlId, String strPageId) {
		// Same as the overload above, but the select comes from the two-argument produceSql.
		Vector vec = new Vector();
		// 获得查询语句
		String sqlSelect = MakeSql.produceSql(hashTable, "or", "PERSON_RC_PLAN");
		// 执行SQL,返回结果集
		CachedRowSet crs = dbtool.queryRzSql(dbSource, sqlSelect, strUserId,
				strModlId, strPageId);
		try {
			// The loop runs only when the row set is non-null and has rows left.
			while (crs != null && crs.next()) {
				// Elements are independent objects.
				PersonRcPlanVO vo = new PersonRcPlanVO();
				vo.setLinkManId(JUtilities.getString(crs, "LINK_MAN_ID"));
				vo.setPlanM(JUtilities.getString(crs, "PLAN_M"));
				vo.setMemo(JUtilities.getString(crs, "MEMO"));
				vo.setPlanId(JUtilities.getString(crs, "PLAN_ID"));
				vo.setPlanH(JUtilities.getString(crs, "PLAN_H"));
				vo.setSetEdnTime(JUtilities.getString(crs, "SET_EDN_TIME"));
				vo.setIsPublic(JUtilities.getString(crs, "IS_PUBLIC"));
				vo.setLinkRecordid(JUtilities.getString(crs, "LINK_RECORDID"));
				vo.setRcType(JUtilities.getString(crs, "RC_TYPE"));
				vo.setSetBeginTime(JUtilities.getString(crs, "SET_BEGIN_TIME"));
				vo.setTitle(JUtilities.getString(crs, "TITLE"));
				vo.setLinkId(JUtilities.getString(crs, "LINK_ID"));
				vo.setLinkMan(JUtilities.getString(crs, "LINK_MAN"));
				vo.setUserName(JUtilities.getString(crs, "USER_NAME"));
				vo.setCreDate(JUtilities.getString(crs, "CRE_DATE"));
				vo.setRepeatType(JUtilities.getString(crs, "REPEAT_TYPE"));
				vo.setUserId(JUtilities.getString(crs, "USER_ID"));
				vo.setAddress(JUtilities.getString(crs, "ADDRESS"));
				vec.add(vo);
			}
			// 关闭结果集
			crs.close();
		} catch (Exception ex) {
			// Logs and returns what was collected.
			log.error(null, ex);
		}
		return vec;
	}

	/**
	 * 根据所给的Hashtable键值表中的字段信息进行查询，采用的是并条件<br>
	 * 注意，传入的字段只支持字符型，日期型，数值型的字段不能出现在该列表中！<br>
	 * 
	 * @param hashTable
	 *            Hashtable
	 * @param fieldArr
	 *            String[]
	 * @return PersonRcPlanVO
	 */
	public PersonRcPlanVO findInAndOnlyOneRz(Hashtable hashTable,
			String[] fieldArr, String strUserId, String strModlId,
			String strPageId) {
		// 获得查询语句
		String sqlSelect = MakeSql.produceSql(hashTable, "and", fieldArr,
				"PERSON_RC_PLAN");
		// 执行SQL,返回结果集
		CachedRowSet crs = dbtool.queryRzSql(dbSource, sqlSelect, strUserId,
				strModlId, strPageId);
		// The "and" operator requires every Hashtable condition to match.
		PersonRcPlanVO vo = new PersonRcPlanVO();
		try {
			// Null-guarded loop; the last matching row overwrites the earlier ones.
			while (crs != null && crs.next()) {
				vo.setLinkManId(JUtilities.getString(crs, "LINK_MAN_ID"));
				vo.setPlanM(JUtilities.getString(crs, "PLAN_M"));
				vo.setMemo(JUtilities.getString(crs, "MEMO"));
				vo.setPlanId(JUtilities.getString(crs, "PLAN_ID"));
				vo.setPlanH(JUtilities.getString(crs, "PLAN_H"));
				vo.setSetEdnTime(JUtilities.getString(crs, "SET_EDN_TIME"));
				vo.setIsPublic(JUtilities.getString(crs, "IS_PUBLIC"));
				vo.setLinkRecordid(JUtilities.getString(crs, "LINK_RECORDID"));
				vo.setRcType(JUtilities.getString(crs, "RC_TYPE"));
				vo.setSetBeginTime(JUtilities.getString(crs, "SET_BEGIN_TIME"));
				vo.setTitle(JUtilities.getString(crs, "TITLE"));
				vo.setLinkId(JUtilities.getString(crs, "LINK_ID"));
				vo.setLinkMan(JUtilities.getString(crs, "LINK_MAN"));
				vo.setUserName(JUtilities.getString(crs, "USER_NAME"));
				vo.setCreDate(JUtilities.getString(crs, "CRE_DATE"));
				vo.setRepeatType(JUtilities.getString(crs, "REPEAT_TYPE"));
				vo.setUserId(JUtilities.getString(crs, "USER_ID"));
				vo.setAddress(JUtilities.getString(crs, "ADDRESS"));
			}
			// 关闭结果集
			crs.close();
		} catch (Exception ex) {
			// A value object is returned even after a failure.
			log.error(null, ex);
		}
		return vo;
	}

	/**
	 * 根据所给的Hashtable键值表中的字段信息进行查询,所给字段必须为字符型，采用的是并条件<br>
	 * 注意，传入的字段只支持字符型，日期型，数值型的字段不能出现在该列表中！<br>
	 * 
	 * @param hashTable
	 *            Hashtable
	 * @return PersonRcPlanVO
	 */
	public PersonRcPlanVO findInAndOnlyOneRz(Hashtable hashTable,
			String strUserId, String strModlId, String strPageId) {

		// 获得查询语句
		String sqlSelect = MakeSql
				.produceSql(hashTable, "and", "PERSON_RC_PLAN");
		// 执行SQL,返回结果集
		CachedRowSet crs = dbtool.queryRzSql(dbSource, sqlSelect, strUserId,
				strModlId, strPageId);
		// Empty object returned when no row satisfies all conditions.
		PersonRcPlanVO vo = new PersonRcPlanVO();
		try {
			// Refills one object per row; the last row wins.
			while (crs != null && crs.next()) {
				vo.setLinkManId(JUtilities.getString(crs, "LINK_MAN_ID"));
				vo.setPlanM(JUtilities.getString(crs, "PLAN_M"));
				vo.setMemo(JUtilities.getString(crs, "MEMO"));
				vo.setPlanId(JUtilities.getString(crs, "PLAN_ID"));
				vo.setPlanH(JUtilities.getString(crs, "PLAN_H"));
				vo.setSetEdnTime(JUtilities.getString(crs, "SET_EDN_TIME"));
				vo.setIsPublic(JUtilities.getString(crs, "IS_PUBLIC"));
				vo.setLinkRecordid(JUtilities.getString(crs, "LINK_RECORDID"));
				vo.setRcType(JUtilities.getString(crs, "RC_TYPE"));
				vo.setSetBeginTime(JUtilities.getString(crs, "SET_BEGIN_TIME"));
				vo.setTitle(JUtilities.getString(crs, "TITLE"));
				vo.setLinkId(JUtilities.getString(crs, "LINK_ID"));
				vo.setLinkMan(JUtilities.getString(crs, "LINK_MAN"));
				vo.setUserName(JUtilities.getString(crs, "USER_NAME"));
				vo.setCreDate(JUtilities.getString(crs, "CRE_DATE"));
				vo.setRepeatType(JUtilities.getString(crs, "REPEAT_TYPE"));
				vo.setUserId(JUtilities.getString(crs, "USER_ID"));
				vo.setAddress(JUtilities.getString(crs, "ADDRESS"));
			}
			// 关闭结果集
			crs.close();
		} catch (Exception ex) {
			// Logged and not rethrown.
			log.error(null, ex);
		}
		return vo;
	}

	/**
	 * 根据所给的Hashtable键值表中的字段信息进行查询，采用的是并条件<br>
	 * 注意，传入的字段只支持字符型，日期型，数值型的字段不能出现在该列表中！<br>
	 * 
	 * @param hashTable
	 *            Hashtable
	 * @param fieldArr
	 *            String[]
	 * @return Vector of PersonRcPlanVO
	 */
	public Vector findAllInAndRz(Hashtable hashTable, String[] fieldArr,
			String strUserId, String strModlId, String strPageId) {
		// Collects every row that satisfies all conditions together, reading through queryRzSql
		// with the three ids.
		Vector vec = new Vector();
		// 获得查询语句
		String sqlSelect = MakeSql.produceSql(hashTable, "and", fieldArr,
				"PERSON_RC_PLAN");
		// 执行SQL,返回结果集
		CachedRowSet crs = dbtool.queryRzSql(dbSource, sqlSelect, strUserId,
				strModlId, strPageId);
		try {
			// Null-guarded; each row becomes one element.
			while (crs != null && crs.next()) {
				// Fresh object per row with eighteen columns copied.
				PersonRcPlanVO vo = new PersonRcPlanVO();
				vo.setLinkManId(JUtilities.getString(crs, "LINK_MAN_ID"));
				vo.setPlanM(JUtilities.getString(crs, "PLAN_M"));
				vo.setMemo(JUtilities.getString(crs, "MEMO"));
				vo.setPlanId(JUtilities.getString(crs, "PLAN_ID"));
				vo.setPlanH(JUtilities.getString(crs, "PLAN_H"));
				vo.setSetEdnTime(JUtilities.getString(crs, "SET_EDN_TIME"));
				vo.setIsPublic(JUtilities.getString(crs, "IS_PUBLIC"));
				vo.setLinkRecordid(JUtilities.getString(crs, "LINK_RECORDID"));
				vo.setRcType(JUtilities.getString(crs, "RC_TYPE"));
				vo.setSetBeginTime(JUtilities.getString(crs, "SET_BEGIN_TIME"));
				vo.setTitle(JUtilities.getString(crs, "TITLE"));
				vo.setLinkId(JUtilities.getString(crs, "LINK_ID"));
				vo.setLinkMan(JUtilities.getString(crs, "LINK_MAN"));
				vo.setUserName(JUtilities.getString(crs, "USER_NAME"));
				vo.setCreDate(JUtilities.getString(crs, "CRE_DATE"));
				vo.setRepeatType(JUtilities.getString(crs, "REPEAT_TYPE"));
				vo.setUserId(JUtilities.getString(crs, "USER_ID"));
				vo.setAddress(JUtilities.getString(crs, "ADDRESS"));
				vec.add(vo);
			}
			// 关闭结果集
			crs.close();
		} catch (Exception ex) {
			// The partial vector is returned.
			log.error(null, ex);
		}
		return vec;
	}

	/**
	 * 根据所给的Hashtable键值表中的字段信息进行查询,所给字段必须为字符型，采用的是并条件<br>
	 * 注意，传入的字段只支持字符型，日期型，数值型的字段不能出现在该列表中！<br>
	 * 
	 * @param hashTable
	 *            Hashtable
	 * @return Vector of PersonRcPlanVO
	 */
	public Vector findAllInAndRz(Hashtable hashTable, String strUserId,
			String strModlId, String strPageId) {
		// The two-argument produceSql with "and" builds the condition from the Hashtable alone.
		Vector vec = new Vector();
		// 获得查询语句
		String sqlSelect = MakeSql
				.produceSql(hashTable, "and", "PERSON_RC_PLAN");
		// 执行SQL,返回结果集
		CachedRowSet crs = dbtool.queryRzSql(dbSource, sqlSelect, strUserId,
				strModlId, strPageId);
		try {
			// Rows are read in delivery order.
			while (crs != null && crs.next()) {
				// Each element is a new object.
				PersonRcPlanVO vo = new PersonRcPlanVO();
				vo.setLinkManId(JUtilities.getString(crs, "LINK_MAN_ID"));
				vo.setPlanM(JUtilities.getString(crs, "PLAN_M"));
				vo.setMemo(JUtilities.getString(crs, "MEMO"));
				vo.setPlanId(JUtilities.getString(crs, "PLAN_ID"));
				vo.setPlanH(JUtilities.getString(crs, "PLAN_H"));
				vo.setSetEdnTime(JUtilities.getString(crs, "SET_EDN_TIME"));
				vo.setIsPublic(JUtilities.getString(crs, "IS_PUBLIC"));
				vo.setLinkRecordid(JUtilities.getString(crs, "LINK_RECORDID"));
				vo.setRcType(JUtilities.getString(crs, "RC_TYPE"));
				vo.setSetBeginTime(JUtilities.getString(crs, "SET_BEGIN_TIME"));
				vo.setTitle(JUtilities.getString(crs, "TITLE"));
				vo.setLinkId(JUtilities.getString(crs, "LINK_ID"));
				vo.setLinkMan(JUtilities.getString(crs, "LINK_MAN"));
				vo.setUserName(JUtilities.getString(crs, "USER_NAME"));
				vo.setCreDate(JUtilities.getString(crs, "CRE_DATE"));
				vo.setRepeatType(JUtilities.getString(crs, "REPEAT_TYPE"));
				vo.setUserId(JUtilities.getString(crs, "USER_ID"));
				vo.setAddress(JUtilities.getString(crs, "ADDRESS"));
				vec.add(vo);
			}
			// 关闭结果集
			crs.close();
		} catch (Exception ex) {
			// Logs and returns the vector so far.
			log.error(null, ex);
		}
		return vec;
	}

	/**
	 * 根据所给的sql语句查询相应的记录集,该语句必须支持单记录查询<br>
	 * 注意，传入的字段只支持字符型，日期型，数值型的字段不能出现在该列表中！<br>
	 * 
	 * @param sqlStr
	 *            String
	 * @return PersonRcPlanVO
	 */
	public PersonRcPlanVO findOnlyOneRz(String sqlStr, String strUserId,
			String strModlId, String strPageId) {
		// 执行SQL,返回结果集
		CachedRowSet crs = dbtool.queryRzSql(dbSource, sqlStr, strUserId,
				strModlId, strPageId);
		// Runs the caller's SQL through queryRzSql as given; the select must supply the eighteen
		// columns read below.
		PersonRcPlanVO vo = new PersonRcPlanVO();
		try {
			// If the statement returns several rows, the object holds the last one read.
			while (crs != null && crs.next()) {
				vo.setLinkManId(JUtilities.getString(crs, "LINK_MAN_ID"));
				vo.setPlanM(JUtilities.getString(crs, "PLAN_M"));
				vo.setMemo(JUtilities.getString(crs, "MEMO"));
				vo.setPlanId(JUtilities.getString(crs, "PLAN_ID"));
				vo.setPlanH(JUtilities.getString(crs, "PLAN_H"));
				vo.setSetEdnTime(JUtilities.getString(crs, "SET_EDN_TIME"));
				vo.setIsPublic(JUtilities.getString(crs, "IS_PUBLIC"));
				vo.setLinkRecordid(JUtilities.getString(crs, "LINK_RECORDID"));
				vo.setRcType(JUtilities.getString(crs, "RC_TYPE"));
				vo.setSetBeginTime(JUtilities.getString(crs, "SET_BEGIN_TIME"));
				vo.setTitle(JUtilities.getString(crs, "TITLE"));
				vo.setLinkId(JUtilities.getString(crs, "LINK_ID"));
				vo.setLinkMan(JUtilities.getString(crs, "LINK_MAN"));
				vo.setUserName(JUtilities.getString(crs, "USER_NAME"));
				vo.setCreDate(JUtilities.getString(crs, "CRE_DATE"));
				vo.setRepeatType(JUtilities.getString(crs, "REPEAT_TYPE"));
				vo.setUserId(JUtilities.getString(crs, "USER_ID"));
				vo.setAddress(JUtilities.getString(crs, "ADDRESS"));
			}
			// 关闭结果集
			crs.close();
		} catch (Exception ex) {
			// Failures are logged and the object is still returned.
			log.error(null, ex);
		}
		return vo;
	}

	/**
	 * 根据所给的sql语句查询结果集内所有的记录,该语句中可以有非常刻度变量或匹配<br>
	 * 注意，传入的字段只支持字符型，日期型，数值型的字段不能出现在该列表中！<br>
	 * 
	 * @param sqlStr
	 *            String
	 * @return Vector of PersonRcPlanVO
	 */
	public Vector findAllRz(String sqlStr, String strUserId, String strModlId,
			String strPageId) {
		// Returns one element per row of the caller's SQL; unlike findAll, the three extra columns
		// and VIEW_GROUPS and VIEWERS are not read here.
		Vector vec = new Vector();
		// 执行SQL,返回结果集
		CachedRowSet crs = dbtool.queryRzSql(dbSource, sqlStr, strUserId,
				strModlId, strPageId);
		try {
			// Null-guarded loop over the rows.
			while (crs != null && crs.next()) {
				// Each row gets a fresh value object.
				PersonRcPlanVO vo = new PersonRcPlanVO();
				vo.setLinkManId(JUtilities.getString(crs, "LINK_MAN_ID"));
				vo.setPlanM(JUtilities.getString(crs, "PLAN_M"));
				vo.setMemo(JUtilities.getString(crs, "MEMO"));
				vo.setPlanId(JUtilities.getString(crs, "PLAN_ID"));
				vo.setPlanH(JUtilities.getString(crs, "PLAN_H"));
				vo.setSetEdnTime(JUtilities.getString(crs, "SET_EDN_TIME"));
				vo.setIsPublic(JUtilities.getString(crs, "IS_PUBLIC"));
				vo.setLinkRecordid(JUtilities.getString(crs, "LINK_RECORDID"));
				vo.setRcType(JUtilities.getString(crs, "RC_TYPE"));
				vo.setSetBeginTime(JUtilities.getString(crs, "SET_BEGIN_TIME"));
				vo.setTitle(JUtilities.getString(crs, "TITLE"));
				vo.setLinkId(JUtilities.getString(crs, "LINK_ID"));
				vo.setLinkMan(JUtilities.getString(crs, "LINK_MAN"));
				vo.setUserName(JUtilities.getString(crs, "USER_NAME"));
				vo.setCreDate(JUtilities.getString(crs, "CRE_DATE"));
				vo.setRepeatType(JUtilities.getString(crs, "REPEAT_TYPE"));
				vo.setUserId(JUtilities.getString(crs, "USER_ID"));
				vo.setAddress(JUtilities.getString(crs, "ADDRESS"));
				vec.add(vo);
			}
			// 关闭结果集
			crs.close();
		} catch (Exception ex) {
			// Logged; the rows already copied are returned.
			log.error(null, ex);
		}
		return vec;
	}

	/**
	 * 根据所给的sql语句批量逻辑删除记录<br>
	 * 
	 * @param sqlArr
	 *            ArrayList
	 * @param strUserId
	 *            String
	 * @param strModlId
	 *            String
	 * @param strPageId
	 *            String
	 * @return boolean
	 */
	public boolean LogicDeleteRz(ArrayList sqlArr, String strUserId,
			String strModlId, String strPageId) {
		// Hands the list of statements unchanged to executeLogicDelRzSql with the source and the
		// three ids, and returns its result; no SQL is built here.
		return dbtool.executeLogicDelRzSql(dbSource, sqlArr, strUserId,
				strModlId, strPageId);
	}

	/**
	 * 根据所给的sql语句逻辑删除记录<br>
	 * 
	 * @param strSql
	 *            String
	 * @param strUserId
	 *            String
	 * @param strModlId
	 *            String
	 * @param strPageId
	 *            String
	 * @return boolean
	 */
	public boolean LogicDeleteRz(String strSql, String strUserId,
			String strModlId, String strPageId) {
		// Single-statement form of the method above: the string and the three ids go unchanged to
		// the String overload of executeLogicDelRzSql.
		return dbtool.executeLogicDelRzSql(dbSource, strSql, strUserId,
				strModlId, strPageId);
	}
}
