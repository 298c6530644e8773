/*
 * Reads and writes rows of the FLOW_SCCREDIT table on the data source chosen when an instance is
 * made, mapping its fifteen columns to and from FlowSccreditVO. Queries either have MakeSql build
 * SQL from a Hashtable of conditions joined by "or" or "and", optionally with a field list, or run
 * SQL the caller supplies. Each query returns either one VO or a Vector of VOs. Writes turn each
 * VO into a column-to-value Hashtable through hashPut, which leaves out null values, and have
 * MakeSql build one statement per VO. The statements then run one by one or in a single batch
 * call, depending on the affair flag.
 */
package com.sylarix.dboperate.system;

import com.sylarix.dao.DBAccess;
import com.sylarix.dao.DBTool;
import com.sylarix.dao.MakeSql;
import com.sylarix.log.LogHelper;
import com.sylarix.util.tool.JUtilities;
import com.sylarix.vo.system.FlowSccreditVO;

import java.util.Hashtable;
import java.util.Vector;

import sun.jdbc.rowset.CachedRowSet;

/**
 * <p>
 * Title:FLOW_SCCREDIT表操作类
 * </p>
 */
public class FlowSccreditOP {
	private LogHelper log = new LogHelper(FlowSccreditOP.class);
	/**
	 * Each instance fetches its own DBTool from DBAccess when it is created. Every query and write
	 * below goes through this DBTool, with dbSource as the first argument.
	 */
	DBTool dbtool = DBAccess.getDBTool();
	/**
	 * The "platform" default never survives construction, because the only constructor assigns its
	 * argument here, null included.
	 */
	private String dbSource = "platform";
	/**
	 * Private, so instances come only from getOperateTable.
	 */
	private FlowSccreditOP(String aDbSource){
		dbSource = aDbSource;
	}
	/**
	 * Creates a new instance on every call with no caching, so two calls with the same source name
	 * give separate objects, each holding its own DBTool.
	 */
	public static FlowSccreditOP getOperateTable(String aDbSource){
		FlowSccreditOP operateTable = new FlowSccreditOP(aDbSource);;
		return operateTable;
	}

	
	/**
	 * Asks MakeSql for a query on FLOW_SCCREDIT from the conditions in hashTable with the "or"
	 * connector and the fields array, then copies the result into one VO. The loop writes every
	 * row into the same object, so with three matching rows the VO ends up holding the third row's
	 * values. With no rows it stays a freshly constructed VO, so the method never returns null.
	 */
	public FlowSccreditVO findInOrOnlyOne(Hashtable hashTable, String[] fields) {
		String sql = MakeSql.produceSql(hashTable, "or", fields,"FLOW_SCCREDIT");
		CachedRowSet cachedRowSet = dbtool.querySql(dbSource, sql);
		// Created before the try so that it can still be returned when reading fails.
		FlowSccreditVO onlyOne = new FlowSccreditVO();
		try {
			// Every row overwrites all fifteen setters on the one object. No earlier row's values
			// survive unless the later row leaves a column to whatever JUtilities.getString
			// returns for it.
			while (cachedRowSet.next()) {
					onlyOne.setFiletype(JUtilities.getString(cachedRowSet,"FILETYPE"));
					onlyOne.setFsccreditid(JUtilities.getString(cachedRowSet,"FSCCREDITID"));
					onlyOne.setUserid(JUtilities.getString(cachedRowSet,"USERID"));
					onlyOne.setIssccredit(JUtilities.getString(cachedRowSet,"ISSCCREDIT"));
					onlyOne.setSccenddate(JUtilities.getString(cachedRowSet,"SCCENDDATE"));
					onlyOne.setSccreditdate(JUtilities.getString(cachedRowSet,"SCCREDITDATE"));
					onlyOne.setSccreditdeptid(JUtilities.getString(cachedRowSet,"SCCREDITDEPTID"));
					onlyOne.setTopfsccreditid(JUtilities.getString(cachedRowSet,"TOPFSCCREDITID"));
					onlyOne.setZStatus(JUtilities.getString(cachedRowSet,"Z_STATUS"));
					onlyOne.setSccreditid(JUtilities.getString(cachedRowSet,"SCCREDITID"));
					onlyOne.setDeptid(JUtilities.getString(cachedRowSet,"DEPTID"));
					onlyOne.setSccbegindate(JUtilities.getString(cachedRowSet,"SCCBEGINDATE"));
					onlyOne.setZWhen(JUtilities.getString(cachedRowSet,"Z_WHEN"));
					onlyOne.setSccredituserid(JUtilities.getString(cachedRowSet,"SCCREDITUSERID"));
					onlyOne.setSccredittype(JUtilities.getString(cachedRowSet,"SCCREDITTYPE"));
			}
			cachedRowSet.close();
		} catch (Exception ex) {
			// Any exception thrown while reading is logged and swallowed, whether it comes from
			// next(), a getter or close(). The VO is returned as filled so far, so an error and an
			// empty match look alike to the caller.
			log.error(null, ex);
		}
		return onlyOne;
	}
	
	/**
	 * Same single-row mapping as above, but MakeSql is called without a field list. The loop still
	 * reads all fifteen columns by name, whatever the generated query selects.
	 */
	public FlowSccreditVO findInOrOnlyOne(Hashtable hashTable) {
		String sql = MakeSql.produceSql(hashTable, "or","FLOW_SCCREDIT");
		CachedRowSet cachedRowSet = dbtool.querySql(dbSource, sql);
		FlowSccreditVO onlyOne = new FlowSccreditVO();
		try {
			// When several rows match, the last one read wins, exactly as in the fields overload.
			while (cachedRowSet.next()) {
					onlyOne.setFiletype(JUtilities.getString(cachedRowSet,"FILETYPE"));
					onlyOne.setFsccreditid(JUtilities.getString(cachedRowSet,"FSCCREDITID"));
					onlyOne.setUserid(JUtilities.getString(cachedRowSet,"USERID"));
					onlyOne.setIssccredit(JUtilities.getString(cachedRowSet,"ISSCCREDIT"));
					onlyOne.setSccenddate(JUtilities.getString(cachedRowSet,"SCCENDDATE"));
					onlyOne.setSccreditdate(JUtilities.getString(cachedRowSet,"SCCREDITDATE"));
					onlyOne.setSccreditdeptid(JUtilities.getString(cachedRowSet,"SCCREDITDEPTID"));
					onlyOne.setTopfsccreditid(JUtilities.getString(cachedRowSet,"TOPFSCCREDITID"));
					onlyOne.setZStatus(JUtilities.getString(cachedRowSet,"Z_STATUS"));
					onlyOne.setSccreditid(JUtilities.getString(cachedRowSet,"SCCREDITID"));
					onlyOne.setDeptid(JUtilities.getString(cachedRowSet,"DEPTID"));
					onlyOne.setSccbegindate(JUtilities.getString(cachedRowSet,"SCCBEGINDATE"));
					onlyOne.setZWhen(JUtilities.getString(cachedRowSet,"Z_WHEN"));
					onlyOne.setSccredituserid(JUtilities.getString(cachedRowSet,"SCCREDITUSERID"));
					onlyOne.setSccredittype(JUtilities.getString(cachedRowSet,"SCCREDITTYPE"));
			}
			cachedRowSet.close();
		} catch (Exception ex) {
			log.error(null, ex);
		}
		return onlyOne;
	}
	
	/**
	 * Collects every row of the "or" query into a Vector, one new FlowSccreditVO per row, in the
	 * order the row set yields them. No rows give an empty Vector, never null.
	 */
	public Vector findAllInOr(Hashtable hashTable, String[] fields) {
		Vector vec = new Vector();
		String sql = MakeSql.produceSql(hashTable, "or", fields,"FLOW_SCCREDIT");
		CachedRowSet cachedRowSet = dbtool.querySql(dbSource, sql);
		try {
			while (cachedRowSet.next()) {
				// A new object per row is required here. Reusing one object, as the single-row
				// methods do, would fill the Vector with references to the same last row.
				FlowSccreditVO pojo = new FlowSccreditVO();
					pojo.setFiletype(JUtilities.getString(cachedRowSet,"FILETYPE"));
					pojo.setFsccreditid(JUtilities.getString(cachedRowSet,"FSCCREDITID"));
					pojo.setUserid(JUtilities.getString(cachedRowSet,"USERID"));
					pojo.setIssccredit(JUtilities.getString(cachedRowSet,"ISSCCREDIT"));
					pojo.setSccenddate(JUtilities.getString(cachedRowSet,"SCCENDDATE"));
					pojo.setSccreditdate(JUtilities.getString(cachedRowSet,"SCCREDITDATE"));
					pojo.setSccreditdeptid(JUtilities.getString(cachedRowSet,"SCCREDITDEPTID"));
					pojo.setTopfsccreditid(JUtilities.getString(cachedRowSet,"TOPFSCCREDITID"));
					pojo.setZStatus(JUtilities.getString(cachedRowSet,"Z_STATUS"));
					pojo.setSccreditid(JUtilities.getString(cachedRowSet,"SCCREDITID"));
					pojo.setDeptid(JUtilities.getString(cachedRowSet,"DEPTID"));
					pojo.setSccbegindate(JUtilities.getString(cachedRowSet,"SCCBEGINDATE"));
					pojo.setZWhen(JUtilities.getString(cachedRowSet,"Z_WHEN"));
					pojo.setSccredituserid(JUtilities.getString(cachedRowSet,"SCCREDITUSERID"));
					pojo.setSccredittype(JUtilities.getString(cachedRowSet,"SCCREDITTYPE"));
				vec.add(pojo);
			}
			cachedRowSet.close();
			// The normal path returns here, after the row set is closed.
			return vec;
		} catch (Exception ex) {
			log.error(null, ex);
		}
		// Reached only after a logged exception. The Vector then holds the rows mapped before the
		// failure, for example two of five.
		return vec;
	}
	
	/**
	 * Same as findAllInOr above, but without a field list passed to MakeSql.
	 */
	public Vector findAllInOr(Hashtable hashTable) {
		Vector vec = new Vector();
		String sql = MakeSql.produceSql(hashTable, "or","FLOW_SCCREDIT");
		CachedRowSet cachedRowSet = dbtool.querySql(dbSource, sql);
		try {
			while (cachedRowSet.next()) {
				// Fresh VO for each row, added after all fifteen columns are copied.
				FlowSccreditVO pojo = new FlowSccreditVO();
					pojo.setFiletype(JUtilities.getString(cachedRowSet,"FILETYPE"));
					pojo.setFsccreditid(JUtilities.getString(cachedRowSet,"FSCCREDITID"));
					pojo.setUserid(JUtilities.getString(cachedRowSet,"USERID"));
					pojo.setIssccredit(JUtilities.getString(cachedRowSet,"ISSCCREDIT"));
					pojo.setSccenddate(JUtilities.getString(cachedRowSet,"SCCENDDATE"));
					pojo.setSccreditdate(JUtilities.getString(cachedRowSet,"SCCREDITDATE"));
					pojo.setSccreditdeptid(JUtilities.getString(cachedRowSet,"SCCREDITDEPTID"));
					pojo.setTopfsccreditid(JUtilities.getString(cachedRowSet,"TOPFSCCREDITID"));
					pojo.setZStatus(JUtilities.getString(cachedRowSet,"Z_STATUS"));
					pojo.setSccreditid(JUtilities.getString(cachedRowSet,"SCCREDITID"));
					pojo.setDeptid(JUtilities.getString(cachedRowSet,"DEPTID"));
					pojo.setSccbegindate(JUtilities.getString(cachedRowSet,"SCCBEGINDATE"));
					pojo.setZWhen(JUtilities.getString(cachedRowSet,"Z_WHEN"));
					pojo.setSccredituserid(JUtilities.getString(cachedRowSet,"SCCREDITUSERID"));
					pojo.setSccredittype(JUtilities.getString(cachedRowSet,"SCCREDITTYPE"));
				vec.add(pojo);
			}
			cachedRowSet.close();
			return vec;
		} catch (Exception ex) {
			log.error(null, ex);
		}
		// On failure, returns the partial Vector, as in the fields overload.
		return vec;
	}
	
	/**
	 * Same single-row mapping as findInOrOnlyOne, but the conditions go to MakeSql with "and", so
	 * matching requires all of them rather than any. Several matches still resolve to the last row
	 * read.
	 */
	public FlowSccreditVO findInAndOnlyOne(Hashtable hashTable, String[] fields) {
		String sql = MakeSql.produceSql(hashTable, "and", fields,"FLOW_SCCREDIT");
		CachedRowSet cachedRowSet = dbtool.querySql(dbSource, sql);
		FlowSccreditVO onlyOne = new FlowSccreditVO();
		try {
			// Zero rows leave the VO empty and skip straight to close().
			while (cachedRowSet.next()) {
					onlyOne.setFiletype(JUtilities.getString(cachedRowSet,"FILETYPE"));
					onlyOne.setFsccreditid(JUtilities.getString(cachedRowSet,"FSCCREDITID"));
					onlyOne.setUserid(JUtilities.getString(cachedRowSet,"USERID"));
					onlyOne.setIssccredit(JUtilities.getString(cachedRowSet,"ISSCCREDIT"));
					onlyOne.setSccenddate(JUtilities.getString(cachedRowSet,"SCCENDDATE"));
					onlyOne.setSccreditdate(JUtilities.getString(cachedRowSet,"SCCREDITDATE"));
					onlyOne.setSccreditdeptid(JUtilities.getString(cachedRowSet,"SCCREDITDEPTID"));
					onlyOne.setTopfsccreditid(JUtilities.getString(cachedRowSet,"TOPFSCCREDITID"));
					onlyOne.setZStatus(JUtilities.getString(cachedRowSet,"Z_STATUS"));
					onlyOne.setSccreditid(JUtilities.getString(cachedRowSet,"SCCREDITID"));
					onlyOne.setDeptid(JUtilities.getString(cachedRowSet,"DEPTID"));
					onlyOne.setSccbegindate(JUtilities.getString(cachedRowSet,"SCCBEGINDATE"));
					onlyOne.setZWhen(JUtilities.getString(cachedRowSet,"Z_WHEN"));
					onlyOne.setSccredituserid(JUtilities.getString(cachedRowSet,"SCCREDITUSERID"));
					onlyOne.setSccredittype(JUtilities.getString(cachedRowSet,"SCCREDITTYPE"));
			}
			cachedRowSet.close();
		} catch (Exception ex) {
			log.error(null, ex);
		}
		return onlyOne;
	}
	
	/**
	 * The "and" single-row query without a field list. The result mapping is identical to the
	 * overloads above.
	 */
	public FlowSccreditVO findInAndOnlyOne(Hashtable hashTable) {
		String sql = MakeSql.produceSql(hashTable, "and","FLOW_SCCREDIT");
		CachedRowSet cachedRowSet = dbtool.querySql(dbSource, sql);
		FlowSccreditVO onlyOne = new FlowSccreditVO();
		try {
			while (cachedRowSet.next()) {
					onlyOne.setFiletype(JUtilities.getString(cachedRowSet,"FILETYPE"));
					onlyOne.setFsccreditid(JUtilities.getString(cachedRowSet,"FSCCREDITID"));
					onlyOne.setUserid(JUtilities.getString(cachedRowSet,"USERID"));
					onlyOne.setIssccredit(JUtilities.getString(cachedRowSet,"ISSCCREDIT"));
					onlyOne.setSccenddate(JUtilities.getString(cachedRowSet,"SCCENDDATE"));
					onlyOne.setSccreditdate(JUtilities.getString(cachedRowSet,"SCCREDITDATE"));
					onlyOne.setSccreditdeptid(JUtilities.getString(cachedRowSet,"SCCREDITDEPTID"));
					onlyOne.setTopfsccreditid(JUtilities.getString(cachedRowSet,"TOPFSCCREDITID"));
					onlyOne.setZStatus(JUtilities.getString(cachedRowSet,"Z_STATUS"));
					onlyOne.setSccreditid(JUtilities.getString(cachedRowSet,"SCCREDITID"));
					onlyOne.setDeptid(JUtilities.getString(cachedRowSet,"DEPTID"));
					onlyOne.setSccbegindate(JUtilities.getString(cachedRowSet,"SCCBEGINDATE"));
					onlyOne.setZWhen(JUtilities.getString(cachedRowSet,"Z_WHEN"));
					onlyOne.setSccredituserid(JUtilities.getString(cachedRowSet,"SCCREDITUSERID"));
					onlyOne.setSccredittype(JUtilities.getString(cachedRowSet,"SCCREDITTYPE"));
			}
			cachedRowSet.close();
		} catch (Exception ex) {
			log.error(null, ex);
		}
		return onlyOne;
	}
	
	/**
	 * Returns every row matching all conditions in hashTable, one VO per row in row-set order,
	 * built from the query made with the fields array.
	 */
	public Vector findAllInAnd(Hashtable hashTable, String[] fields) {
		Vector vec = new Vector();
		String sql = MakeSql.produceSql(hashTable, "and", fields,"FLOW_SCCREDIT");
		CachedRowSet cachedRowSet = dbtool.querySql(dbSource, sql);
		try {
			while (cachedRowSet.next()) {
				// Each row gets its own VO, so the Vector entries stay independent of each other.
				FlowSccreditVO pojo = new FlowSccreditVO();
					pojo.setFiletype(JUtilities.getString(cachedRowSet,"FILETYPE"));
					pojo.setFsccreditid(JUtilities.getString(cachedRowSet,"FSCCREDITID"));
					pojo.setUserid(JUtilities.getString(cachedRowSet,"USERID"));
					pojo.setIssccredit(JUtilities.getString(cachedRowSet,"ISSCCREDIT"));
					pojo.setSccenddate(JUtilities.getString(cachedRowSet,"SCCENDDATE"));
					pojo.setSccreditdate(JUtilities.getString(cachedRowSet,"SCCREDITDATE"));
					pojo.setSccreditdeptid(JUtilities.getString(cachedRowSet,"SCCREDITDEPTID"));
					pojo.setTopfsccreditid(JUtilities.getString(cachedRowSet,"TOPFSCCREDITID"));
					pojo.setZStatus(JUtilities.getString(cachedRowSet,"Z_STATUS"));
					pojo.setSccreditid(JUtilities.getString(cachedRowSet,"SCCREDITID"));
					pojo.setDeptid(JUtilities.getString(cachedRowSet,"DEPTID"));
					pojo.setSccbegindate(JUtilities.getString(cachedRowSet,"SCCBEGINDATE"));
					pojo.setZWhen(JUtilities.getString(cachedRowSet,"Z_WHEN"));
					pojo.setSccredituserid(JUtilities.getString(cachedRowSet,"SCCREDITUSERID"));
					pojo.setSccredittype(JUtilities.getString(cachedRowSet,"SCCREDITTYPE"));
				vec.add(pojo);
			}
			cachedRowSet.close();
			return vec;
		} catch (Exception ex) {
			log.error(null, ex);
		}
		return vec;
	}
	
	/**
	 * The "and" counterpart of findAllInOr(Hashtable), with no field list.
	 */
	public Vector findAllInAnd(Hashtable hashTable) {
		Vector vec = new Vector();
		String sql = MakeSql.produceSql(hashTable,"and","FLOW_SCCREDIT");
		CachedRowSet cachedRowSet = dbtool.querySql(dbSource, sql);
		try {
			// One VO is appended per row. A failure after row n leaves n entries in vec.
			while (cachedRowSet.next()) {
				FlowSccreditVO pojo = new FlowSccreditVO();
					pojo.setFiletype(JUtilities.getString(cachedRowSet,"FILETYPE"));
					pojo.setFsccreditid(JUtilities.getString(cachedRowSet,"FSCCREDITID"));
					pojo.setUserid(JUtilities.getString(cachedRowSet,"USERID"));
					pojo.setIssccredit(JUtilities.getString(cachedRowSet,"ISSCCREDIT"));
					pojo.setSccenddate(JUtilities.getString(cachedRowSet,"SCCENDDATE"));
					pojo.setSccreditdate(JUtilities.getString(cachedRowSet,"SCCREDITDATE"));
					pojo.setSccreditdeptid(JUtilities.getString(cachedRowSet,"SCCREDITDEPTID"));
					pojo.setTopfsccreditid(JUtilities.getString(cachedRowSet,"TOPFSCCREDITID"));
					pojo.setZStatus(JUtilities.getString(cachedRowSet,"Z_STATUS"));
					pojo.setSccreditid(JUtilities.getString(cachedRowSet,"SCCREDITID"));
					pojo.setDeptid(JUtilities.getString(cachedRowSet,"DEPTID"));
					pojo.setSccbegindate(JUtilities.getString(cachedRowSet,"SCCBEGINDATE"));
					pojo.setZWhen(JUtilities.getString(cachedRowSet,"Z_WHEN"));
					pojo.setSccredituserid(JUtilities.getString(cachedRowSet,"SCCREDITUSERID"));
					pojo.setSccredittype(JUtilities.getString(cachedRowSet,"SCCREDITTYPE"));
				vec.add(pojo);
			}
			cachedRowSet.close();
			return vec;
		} catch (Exception ex) {
			log.error(null, ex);
		}
		return vec;
	}
	
	/**
	 * Runs the SQL string exactly as given on dbSource, with no condition building. The fifteen
	 * columns are then read by name, so the statement's result columns need those names for the VO
	 * to be filled. As in the other single-row methods, the last row wins and an empty result
	 * gives an empty VO.
	 */
	public FlowSccreditVO findOnlyOne(String sql) {
		CachedRowSet cachedRowSet = dbtool.querySql(dbSource, sql);
		FlowSccreditVO onlyOne = new FlowSccreditVO();
		try {
			while (cachedRowSet.next()) {
					onlyOne.setFiletype(JUtilities.getString(cachedRowSet,"FILETYPE"));
					onlyOne.setFsccreditid(JUtilities.getString(cachedRowSet,"FSCCREDITID"));
					onlyOne.setUserid(JUtilities.getString(cachedRowSet,"USERID"));
					onlyOne.setIssccredit(JUtilities.getString(cachedRowSet,"ISSCCREDIT"));
					onlyOne.setSccenddate(JUtilities.getString(cachedRowSet,"SCCENDDATE"));
					onlyOne.setSccreditdate(JUtilities.getString(cachedRowSet,"SCCREDITDATE"));
					onlyOne.setSccreditdeptid(JUtilities.getString(cachedRowSet,"SCCREDITDEPTID"));
					onlyOne.setTopfsccreditid(JUtilities.getString(cachedRowSet,"TOPFSCCREDITID"));
					onlyOne.setZStatus(JUtilities.getString(cachedRowSet,"Z_STATUS"));
					onlyOne.setSccreditid(JUtilities.getString(cachedRowSet,"SCCREDITID"));
					onlyOne.setDeptid(JUtilities.getString(cachedRowSet,"DEPTID"));
					onlyOne.setSccbegindate(JUtilities.getString(cachedRowSet,"SCCBEGINDATE"));
					onlyOne.setZWhen(JUtilities.getString(cachedRowSet,"Z_WHEN"));
					onlyOne.setSccredituserid(JUtilities.getString(cachedRowSet,"SCCREDITUSERID"));
					onlyOne.setSccredittype(JUtilities.getString(cachedRowSet,"SCCREDITTYPE"));
			}
			cachedRowSet.close();
		} catch (Exception ex) {
			log.error(null, ex);
		}
		return onlyOne;
	}
	
	/**
	 * Runs caller-supplied SQL unchanged and maps every returned row to its own VO. Errors are
	 * logged and leave whatever rows were already collected.
	 */
	public Vector findAll(String sql) {
		Vector vec = new Vector();
		CachedRowSet cachedRowSet = dbtool.querySql(dbSource, sql);
		try {
			while (cachedRowSet.next()) {
				FlowSccreditVO pojo = new FlowSccreditVO();
					pojo.setFiletype(JUtilities.getString(cachedRowSet,"FILETYPE"));
					pojo.setFsccreditid(JUtilities.getString(cachedRowSet,"FSCCREDITID"));
					pojo.setUserid(JUtilities.getString(cachedRowSet,"USERID"));
					pojo.setIssccredit(JUtilities.getString(cachedRowSet,"ISSCCREDIT"));
					pojo.setSccenddate(JUtilities.getString(cachedRowSet,"SCCENDDATE"));
					pojo.setSccreditdate(JUtilities.getString(cachedRowSet,"SCCREDITDATE"));
					pojo.setSccreditdeptid(JUtilities.getString(cachedRowSet,"SCCREDITDEPTID"));
					pojo.setTopfsccreditid(JUtilities.getString(cachedRowSet,"TOPFSCCREDITID"));
					pojo.setZStatus(JUtilities.getString(cachedRowSet,"Z_STATUS"));
					pojo.setSccreditid(JUtilities.getString(cachedRowSet,"SCCREDITID"));
					pojo.setDeptid(JUtilities.getString(cachedRowSet,"DEPTID"));
					pojo.setSccbegindate(JUtilities.getString(cachedRowSet,"SCCBEGINDATE"));
					pojo.setZWhen(JUtilities.getString(cachedRowSet,"Z_WHEN"));
					pojo.setSccredituserid(JUtilities.getString(cachedRowSet,"SCCREDITUSERID"));
					pojo.setSccredittype(JUtilities.getString(cachedRowSet,"SCCREDITTYPE"));
				vec.add(pojo);
			}
			cachedRowSet.close();
			return vec;
		} catch (Exception ex) {
			log.error(null, ex);
		}
		return vec;
	}
	
	/**
	 * Builds one UPDATE per element of resultSet through MakeSql.ProduceUpdateSql from that VO's
	 * non-null columns, the nots array, the hashTable conditions and primaryKey, then executes the
	 * statements. Every element must be a FlowSccreditVO; otherwise the cast throws
	 * ClassCastException out of the method, since nothing here catches it.
	 */
	public boolean Update(Vector resultSet, Hashtable hashTable, String primaryKey,
			String[] nots, boolean affair) {
		boolean doit = true;
		// One scratch VO is reused for every element and loaded from each in turn by copyFrom, so
		// the caller's objects are only read, never written.
		FlowSccreditVO currentPojo = new FlowSccreditVO();
		Vector vecSql = new Vector();
		String sql = "";
		for (int i = 0; i < resultSet.size(); i++) {
			// Loads the next element into the scratch VO.
			currentPojo.copyFrom((FlowSccreditVO) resultSet.elementAt(i));	
			// A new Hashtable per element, so a column present for one VO can never leak into the
			// next statement.
			Hashtable hash = new Hashtable();
				// hashPut skips null values, so a field that is null on this VO simply has no
				// entry in the map handed to MakeSql.
				hashPut(hash,"FILETYPE",currentPojo.getFiletype());				
				hashPut(hash,"FSCCREDITID",currentPojo.getFsccreditid());				
				hashPut(hash,"USERID",currentPojo.getUserid());				
				hashPut(hash,"ISSCCREDIT",currentPojo.getIssccredit());				
				hashPut(hash,"SCCENDDATE",currentPojo.getSccenddate());				
				hashPut(hash,"SCCREDITDATE",currentPojo.getSccreditdate());				
				hashPut(hash,"SCCREDITDEPTID",currentPojo.getSccreditdeptid());				
				hashPut(hash,"TOPFSCCREDITID",currentPojo.getTopfsccreditid());				
				hashPut(hash,"Z_STATUS",currentPojo.getZStatus());				
				hashPut(hash,"SCCREDITID",currentPojo.getSccreditid());				
				hashPut(hash,"DEPTID",currentPojo.getDeptid());				
				hashPut(hash,"SCCBEGINDATE",currentPojo.getSccbegindate());				
				hashPut(hash,"Z_WHEN",currentPojo.getZWhen());				
				hashPut(hash,"SCCREDITUSERID",currentPojo.getSccredituserid());				
				hashPut(hash,"SCCREDITTYPE",currentPojo.getSccredittype());
				sql = MakeSql.ProduceUpdateSql("FLOW_SCCREDIT", hash, nots,
						hashTable, primaryKey);
			// All statements are built before any is executed, so nothing reaches the database
			// while this loop runs.
			vecSql.add(sql);
		}
		// With affair false, each statement runs on its own, trimmed, and a failure does not stop
		// the rest. doit can only turn false, so if three statements run and the second fails, all
		// three still run and the method returns false. An empty resultSet runs nothing and
		// returns true.
		if (affair == false) {
			for (int i = 0; i < vecSql.size(); i++) {
			   if (dbtool.executeSql(dbSource, vecSql.elementAt(i).toString().trim()) == false) {
				doit = false;
			   }
			}
		} else {
			// With affair true, the whole Vector goes to DBTool in one call, and the result is
			// exactly what that call reports.
			if (dbtool.executeSql(dbSource, vecSql)) {
				doit = true;
			} else {
				doit = false;
			}
		}
		return doit;
	}
	
	/**
	 * Same UPDATE flow as the overload above, but no nots array is passed to MakeSql.
	 */
	public boolean Update(Vector resultSet, Hashtable hashTable,
			String primaryKey, boolean affair) {
		boolean doit = true;
		FlowSccreditVO currentPojo = new FlowSccreditVO();
		Vector vecSql = new Vector();
		String sql = "";
		for (int i = 0; i < resultSet.size(); i++) {
			// The cast here has the same requirement: every element must be a FlowSccreditVO.
			currentPojo.copyFrom((FlowSccreditVO) resultSet.elementAt(i));	
			Hashtable hash = new Hashtable();
				hashPut(hash,"FILETYPE",currentPojo.getFiletype());				
				hashPut(hash,"FSCCREDITID",currentPojo.getFsccreditid());				
				hashPut(hash,"USERID",currentPojo.getUserid());				
				hashPut(hash,"ISSCCREDIT",currentPojo.getIssccredit());				
				hashPut(hash,"SCCENDDATE",currentPojo.getSccenddate());				
				hashPut(hash,"SCCREDITDATE",currentPojo.getSccreditdate());				
				hashPut(hash,"SCCREDITDEPTID",currentPojo.getSccreditdeptid());				
				hashPut(hash,"TOPFSCCREDITID",currentPojo.getTopfsccreditid());				
				hashPut(hash,"Z_STATUS",currentPojo.getZStatus());				
				hashPut(hash,"SCCREDITID",currentPojo.getSccreditid());				
				hashPut(hash,"DEPTID",currentPojo.getDeptid());				
				hashPut(hash,"SCCBEGINDATE",currentPojo.getSccbegindate());				
				hashPut(hash,"Z_WHEN",currentPojo.getZWhen());				
				hashPut(hash,"SCCREDITUSERID",currentPojo.getSccredituserid());				
				hashPut(hash,"SCCREDITTYPE",currentPojo.getSccredittype());
				// This four-argument ProduceUpdateSql takes the table, the column map, the
				// conditions and primaryKey.
				sql = MakeSql.ProduceUpdateSql("FLOW_SCCREDIT", hash, hashTable,primaryKey);
			vecSql.add(sql);
		}
		// Statement by statement, continuing past failures. Any single false makes the result
		// false.
		if (affair == false) {
			for (int i = 0; i < vecSql.size(); i++) {
			if (dbtool.executeSql(dbSource, vecSql.elementAt(i).toString().trim()) == false) {
				doit = false;
			 }
			}
		} else {
			// One DBTool call for the whole Vector. Its boolean is returned as is.
			if (dbtool.executeSql(dbSource, vecSql)) {
				doit = true;
			} else {
				doit = false;
			}
		}
		return doit;
	}
	
	/**
	 * Builds one INSERT per VO from its non-null columns and the nots array, then executes the
	 * statements the same way as Update. They run one by one when affair is false and as a single
	 * Vector call when it is true.
	 */
	public boolean insert(Vector v, String[] nots, boolean affair) {
		boolean doit = true;
		FlowSccreditVO currentPojo = new FlowSccreditVO();
		String sql = "";
		Vector vecSql = new Vector();
		for (int i = 0; i < v.size(); i++) {
			// The scratch VO is reused for every element, while the per-element Hashtable below is
			// new each pass.
			currentPojo.copyFrom((FlowSccreditVO) v.elementAt(i));	
			Hashtable hash = new Hashtable();
				hashPut(hash,"FILETYPE",currentPojo.getFiletype());				
				hashPut(hash,"FSCCREDITID",currentPojo.getFsccreditid());				
				hashPut(hash,"USERID",currentPojo.getUserid());				
				hashPut(hash,"ISSCCREDIT",currentPojo.getIssccredit());				
				hashPut(hash,"SCCENDDATE",currentPojo.getSccenddate());				
				hashPut(hash,"SCCREDITDATE",currentPojo.getSccreditdate());				
				hashPut(hash,"SCCREDITDEPTID",currentPojo.getSccreditdeptid());				
				hashPut(hash,"TOPFSCCREDITID",currentPojo.getTopfsccreditid());				
				hashPut(hash,"Z_STATUS",currentPojo.getZStatus());				
				hashPut(hash,"SCCREDITID",currentPojo.getSccreditid());				
				hashPut(hash,"DEPTID",currentPojo.getDeptid());				
				hashPut(hash,"SCCBEGINDATE",currentPojo.getSccbegindate());				
				hashPut(hash,"Z_WHEN",currentPojo.getZWhen());				
				hashPut(hash,"SCCREDITUSERID",currentPojo.getSccredituserid());				
				hashPut(hash,"SCCREDITTYPE",currentPojo.getSccredittype());
			// nots is passed to MakeSql alongside the column map; the data source is not.
			sql = MakeSql.ProduceInsertSql("FLOW_SCCREDIT",hash,
					nots);
			vecSql.add(sql);
		}
		// The result is true only if every single statement reports success. Zero elements give
		// true.
		if (affair == false) {
			for (int i = 0; i < vecSql.size(); i++) {
			 if (dbtool.executeSql(dbSource, vecSql.elementAt(i).toString().trim()) == false) {
				doit = false;
			 }
			}
		} else {
			// The batch call decides the result on its own.
			if (dbtool.executeSql(dbSource, vecSql)) {
				doit = true;
			} else {
				doit = false;
			}
		}
		return doit;
	}
	
	/**
	 * Same INSERT flow as above without nots. The data source name is handed to MakeSql instead.
	 */
	public boolean insert(Vector v, boolean affair) {
		boolean doit = true;
		FlowSccreditVO currentPojo = new FlowSccreditVO();
		String sql = "";
		Vector vecSql = new Vector();
		for (int i = 0; i < v.size(); i++) {
			currentPojo.copyFrom((FlowSccreditVO) v.elementAt(i));	
			Hashtable hash = new Hashtable();
				hashPut(hash,"FILETYPE",currentPojo.getFiletype());				
				hashPut(hash,"FSCCREDITID",currentPojo.getFsccreditid());				
				hashPut(hash,"USERID",currentPojo.getUserid());				
				hashPut(hash,"ISSCCREDIT",currentPojo.getIssccredit());				
				hashPut(hash,"SCCENDDATE",currentPojo.getSccenddate());				
				hashPut(hash,"SCCREDITDATE",currentPojo.getSccreditdate());				
				hashPut(hash,"SCCREDITDEPTID",currentPojo.getSccreditdeptid());				
				hashPut(hash,"TOPFSCCREDITID",currentPojo.getTopfsccreditid());				
				hashPut(hash,"Z_STATUS",currentPojo.getZStatus());				
				hashPut(hash,"SCCREDITID",currentPojo.getSccreditid());				
				hashPut(hash,"DEPTID",currentPojo.getDeptid());				
				hashPut(hash,"SCCBEGINDATE",currentPojo.getSccbegindate());				
				hashPut(hash,"Z_WHEN",currentPojo.getZWhen());				
				hashPut(hash,"SCCREDITUSERID",currentPojo.getSccredituserid());				
				hashPut(hash,"SCCREDITTYPE",currentPojo.getSccredittype());
				// This ProduceInsertSql overload receives dbSource first, as
				// insert(FlowSccreditVO) also does.
				sql = MakeSql.ProduceInsertSql(dbSource, "FLOW_SCCREDIT", hash);
			vecSql.add(sql);
		}
		// Per-statement path. The trim is applied to each statement before it runs.
		if (affair == false) {
			for (int i = 0; i < vecSql.size(); i++) {
			if (dbtool.executeSql(dbSource, vecSql.elementAt(i).toString().trim()) == false) {
				doit = false;
			  }
			}
		} else {
			// Single call for the whole batch, returning its outcome directly.
			if (dbtool.executeSql(dbSource, vecSql)) {
				doit = true;
			} else {
				doit = false;
			}
		}
		return doit;
	}
	
	/**
	 * Inserts one VO and returns the String that executeSql gives for the statement with the true
	 * flag. There is no affair choice and no cast, and a null currentPojo throws
	 * NullPointerException at the first getter.
	 */
	public String insert(FlowSccreditVO currentPojo) {
		Hashtable hash = new Hashtable();
			hashPut(hash,"FILETYPE",currentPojo.getFiletype());				
			hashPut(hash,"FSCCREDITID",currentPojo.getFsccreditid());				
			hashPut(hash,"USERID",currentPojo.getUserid());				
			hashPut(hash,"ISSCCREDIT",currentPojo.getIssccredit());				
			hashPut(hash,"SCCENDDATE",currentPojo.getSccenddate());				
			hashPut(hash,"SCCREDITDATE",currentPojo.getSccreditdate());				
			hashPut(hash,"SCCREDITDEPTID",currentPojo.getSccreditdeptid());				
			hashPut(hash,"TOPFSCCREDITID",currentPojo.getTopfsccreditid());				
			hashPut(hash,"Z_STATUS",currentPojo.getZStatus());				
			hashPut(hash,"SCCREDITID",currentPojo.getSccreditid());				
			hashPut(hash,"DEPTID",currentPojo.getDeptid());				
			hashPut(hash,"SCCBEGINDATE",currentPojo.getSccbegindate());				
			hashPut(hash,"Z_WHEN",currentPojo.getZWhen());				
			hashPut(hash,"SCCREDITUSERID",currentPojo.getSccredituserid());				
			hashPut(hash,"SCCREDITTYPE",currentPojo.getSccredittype());
		// The statement is built from non-null columns only, just as in the Vector overloads.
		String sql = MakeSql.ProduceInsertSql(dbSource, "FLOW_SCCREDIT",hash);
		return dbtool.executeSql(dbSource, sql, true);
	}
	/**
	 * Adds value under name only when it is non-null, because Hashtable.put throws
	 * NullPointerException on a null value. A duplicate name replaces the earlier value.
	 */
	private void hashPut(Hashtable hash,String name,Object value){
		if (value != null){
			hash.put(name, value);
		}else{
			return;
		}
	}
}
