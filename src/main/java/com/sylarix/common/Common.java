/*
 * Static helpers that run SQL through the shared DBTool, mostly on the "platform" source, and turn
 * the result sets into strings or maps. Values are quoted with escapeSql before they go into SQL
 * literals, while table and column names are joined in as given. Several methods chain queries:
 * getWriteUserId passes the stored writer id to getNowUserId, which resolves a name through
 * IdToName, and getWfBeforeNodeInfo follows a stored user id and department id into flow_user and
 * flow_dept. Errors are logged and turned into empty strings, empty maps or false rather than
 * thrown.
 */
package com.sylarix.common;

import com.sylarix.dao.DBAccess;
import com.sylarix.dao.DBTool;
import com.sylarix.log.LogHelper;
import com.sylarix.util.tool.JStringToolkit;
import com.sylarix.util.tool.JUtilities;
import com.sylarix.util.tool.Message;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import sun.jdbc.rowset.CachedRowSet;

public class Common {
	private static DBTool dbTool = DBAccess.getDBTool();
	private static LogHelper log = new LogHelper(Common.class);

	/**
	 * Returns column 1 of the first row, or "" when there is no row; a null set or any read error
	 * also yields "" because the exception is caught.
	 */
	public static String getStringCrs(CachedRowSet crs) {
		log.info("类.方法：：：com.sylarix.Common.getStringCrs(...)");
		try {
			if (!crs.next()) {
				return "";
			} else {
				return JUtilities.getString(crs, 1);
			}
		} catch (Exception ex) {
			Message.printException(ex, true);
			return "";
		}
	}

	// 根据传入的子节点编码 获取父节点
	// subTableName ：子表名
	// subTableFkName ：对应主表主键
	// subTableIDName ：子节点主键
	// subIDMap ：要查询节点的Map
	public static HashMap getFatherID(String dbSource, String subTableName,
			String subTableFkName, String subTableIDName, HashMap subIDMap) {
		String condition = "";
		Collection coll = subIDMap.entrySet();
		Iterator it = coll.iterator();
		while (it.hasNext()) {
			Map.Entry entry = (Map.Entry) it.next();
			// Only the map's keys are used. Each key is quoted and comma-prefixed, so keys A and B
			// give ",'A','B'", and the leading comma is removed below.
			condition += ",'" + escapeSql(entry.getKey().toString()) + "'";
		}
		HashMap map = new HashMap();
		if (condition != null && !condition.equals("")) {
			condition = condition.substring(1, condition.length());
		}
		// An empty map leaves the condition empty, so no query runs and an empty map is returned.
		if (condition != null && !condition.equals("")) {
			String mysql = "select " + subTableFkName + ","
					+ subTableIDName + " from " + subTableName + " where "
					+ subTableIDName + " in (" + condition + ")";
			log.info("Common.getFatherID().mysql" + mysql);
			CachedRowSet crs = dbTool.querySql(dbSource, mysql);
			try {
				// Keys are the subTableFkName values and values are the subTableIDName values, so
				// when two rows share a key the later row replaces the earlier one.
				while (crs.next()) {
					map.put(JUtilities.getString(crs, 1), JUtilities
							.getString(crs, 2));
				}
			} catch (Exception ex) {
				Message.printException(ex, true);
			}
			log.info(map);
		}

		return map;
	}

	// returnField查询单行
	public static String commonExcutSql(String sql, String returnField) {
		String returnFieldValue = "";
		CachedRowSet rs = dbTool.querySql("platform", sql);
		try {
			// Every row is read and each one overwrites the previous value, so the result comes
			// from the last row; with no rows it stays "".
			while (rs != null && rs.next()) {
				returnFieldValue = JUtilities.getString(rs, returnField);
			}
			if (rs != null) {
				rs.close();
				rs = null;
			}
		} catch (Exception e) {
			log.error(null, e);
		}
		return returnFieldValue;
	}

	public static String getWfBeforeNodeInfo(String flowType, String recordID,
			String cruUserId) {
		String sql = "select workflowid,prewflevelid,premailuserid from FLOW_WORKFLOWINFO where FILETYPE='"
				+ escapeSql(flowType) + "' and RECORDID='" + escapeSql(recordID) + "'";
		CachedRowSet rs = null;
		CachedRowSet crs = null;

		String prewflevelid = "";
		String premailuserid = "";
		String workflowid = "";
		String wflevename = "";

		String[] deptuser = null;

		String deptId = "";
		String preUserId = "";
		String deptName = "";
		String preUserName = "";
		try {
			rs = dbTool.querySql("platform", sql);
			if (rs != null) {
				if (rs.next()) {
					prewflevelid = JUtilities.getString(rs, "prewflevelid");
					premailuserid = JUtilities.getString(rs, "premailuserid");
					workflowid = JUtilities.getString(rs, "workflowid");
				}
				// premailuserid holds pieces separated by "*": the department id follows "|$|" in
				// the first piece, and the user id comes before "|$|" in the second, so
				// "X|$|D01*U07|$|Y" gives deptId "D01" and preUserId "U07".
				if (!"".equals(premailuserid.trim())) {
					deptuser = JStringToolkit.splitString(premailuserid, "*");
					if (deptuser[0].indexOf("|$|") != -1) {
						deptId = deptuser[0].substring(deptuser[0]
								.indexOf("|$|") + 3);
					}
					if (deptuser[1].indexOf("|$|") != -1) {
						preUserId = deptuser[1].substring(0, deptuser[1]
								.indexOf("|$|"));
					}
				}
				if (!"".equals(preUserId)) {
					String tmpSql = "select username from flow_user where userid='"
							+ escapeSql(preUserId) + "'";
					crs = dbTool.querySql("platform", tmpSql);
					if (crs != null) {
						if (crs.next()) {
							preUserName = JUtilities.getString(crs, "username");
							crs.close();
						}
					}
				}
				// Department "001" reports only its own name; any other department gets its own
				// name plus "/" and its parent's name, which is looked up through super_id.
				if ("001".equals(deptId)) {
					String tmpSql = "select * from flow_dept where deptid='"
							+ escapeSql(deptId) + "'";
					crs = dbTool.querySql("platform", tmpSql);
					if (crs != null) {
						if (crs.next()) {
							deptName = JUtilities.getString(crs, "deptname");
							crs.close();
						}
					}
				} else {
					String tmpSql = "select super_id,deptname from flow_dept where deptid='"
							+ escapeSql(deptId) + "'";
					crs = dbTool.querySql("platform", tmpSql);
					String superDeptId = "";
					if (crs != null) {
						if (crs.next()) {
							superDeptId = JUtilities.getString(crs, "super_id");
							deptName = JUtilities.getString(crs, "deptname");
							crs.close();
						}
					}
					tmpSql = "select * from flow_dept where deptid='"
							+ escapeSql(superDeptId) + "'";
					crs = dbTool.querySql("platform", tmpSql);
					if (crs != null) {
						if (crs.next()) {
							deptName += "/"
									+ JUtilities.getString(crs, "deptname");
							crs.close();
						}
					}
				}
				rs.close();
			}
			// This step sits outside the rs null check, so it runs whenever the earlier steps did
			// not throw.
			String strSql = "select * from FLOW_WFLEVE where WFLEVEID='"
					+ escapeSql(prewflevelid) + "' and WORKFLOWID='" + escapeSql(workflowid) + "'";
			crs = dbTool.querySql("platform", strSql);
			if (crs != null && crs.next()) {
				wflevename = JUtilities.getString(crs, "wflevename");
			}

		} catch (Exception e) {
			log.error(null, e);
		}
		// The result is the level name, then "|=|", then the user name and department path, for
		// example "Step|=|User/Dept/Parent"; any part that is not found stays empty.
		return wflevename + "|=|" + preUserName + "/" + deptName;
	}

	public static String getNowUserId(String writeuserid) {
		String userName = "";
		String userId = "";
		IdToName idtoname = new IdToName();
		if (writeuserid != null && !"".equals(writeuserid)) {
			// The input must contain "*" and "|$|", with the first "*" before the last "|$|". The
			// user id is the text between them, so "D01*U07|$|x" yields "U07", which is then
			// resolved to a user name.
			if (writeuserid.indexOf("*") != -1
					&& writeuserid.lastIndexOf("|$|") != -1) {
				if (writeuserid.indexOf("*") < writeuserid
						.lastIndexOf("|$|")) {
					userId = writeuserid.substring(
							writeuserid.indexOf("*") + 1, writeuserid
									.lastIndexOf("|$|"));
				}
				userName = idtoname.getOneKeyWordString(userId, "flow_user",
						"userid", "username");
			}
		}
		return userName;
	}

	public static String tableToName(String table) {
		String name = "";
		// Matching ignores case because the name is lower-cased first; an unlisted table returns
		// "", and a null table throws.
		String tableName = table.toLowerCase();
		if ("voice_image_dossier".equals(tableName)) {
			name = "音像档案";
		}
		if ("accountant_dossier".equals(tableName)) {
			name = "会计档案";
		}
		if ("jijian_dossier_in".equals(tableName)) {
			name = "基建档案卷内";
		}
		if ("jijian_dossier_roll".equals(tableName)) {
			name = "基建档案案卷";
		}
		if ("photo_dossier_in".equals(tableName)) {
			name = "照片档案卷内";
		}
		if ("photo_dossier_roll".equals(tableName)) {
			name = "照片档案案卷";
		}
		if ("twsda_aj".equals(tableName)) {
			name = "02年前历史档案案卷";
		}
		if ("twsda_wj".equals(tableName)) {
			name = "02年前历史档案卷内";
		}
		if ("dossier".equals(tableName)) {
			name = "02年以后文件";
		}

		return name;
	}

	// 根据父部门编码，查找子部门编码
	public static String getSubDeptId(String superId) {
		String sql = "select deptid from flow_dept where super_id = '"
				+ escapeSql(superId) + "' and status = '1' and from_unit = '1'";
		CachedRowSet rs = null;
		String deptIds = "";
		try {
			rs = dbTool.querySql("platform", sql);
			if (rs != null) {
				while (rs.next()) {
					// Ids are joined with commas and the trailing comma is cut, so rows D1 and D2
					// give "D1,D2". Only rows with status '1' and from_unit '1' are included.
					deptIds += JUtilities.getString(rs, "deptid") + ",";
				}
				if (deptIds.indexOf(",") != -1) {
					deptIds = deptIds.substring(0, deptIds.lastIndexOf(","));
				}
			} else {
				return deptIds;
			}
		} catch (Exception e) {
			log.error(null, e);
			return deptIds;
		}
		return deptIds;
	}

	// 根据档案状态，判断条件的记录，返回当前执行人姓名
	public static String getWriteUserId(String recordId, String fileType) {
		String sql = "select t.writeuserid from flow_workflowinfo t where t.recordid='"
				+ escapeSql(recordId) + "' and t.writeuserid is not null";
		// For file types 004, 005 and 010, rows whose subflownum is '0' are left out.
		if ("004".equals(fileType) || "005".equals(fileType)
				|| "010".equals(fileType)) {
			sql = "select t.writeuserid from flow_workflowinfo t where t.recordid='"
					+ escapeSql(recordId)
					+ "' and (t.subflownum <> '0' or t.subflownum is null) and t.writeuserid is not null";
		}
		CachedRowSet rs = null;

		String userId = "";
		String userName = "";
		try {
			rs = dbTool.querySql("platform", sql);
			if (rs != null) {
				if (rs.next()) {
					userId = JUtilities.getString(rs, 1);
				}
				rs.close();
			}
			// The first row's writeuserid is turned into a user name, so the method returns a
			// name, not an id.
			userName = Common.getNowUserId(userId);
		} catch (Exception e) {
			log.error(null, e);
			return userName;
		}
		return userName;
	}

	/**
	 * 复制一份文件，作为修改草稿
	 * 
	 * @param fileName
	 * @param suffix
	 * @return
	 */
	public static Boolean saveFilelistCopy(String fileName, String suffix) {
		// 查询草稿是否已经创建
		String selectSql = "select fileName from filelist where filename = '"
				+ escapeSql(fileName + suffix) + "'";
		CachedRowSet rs = null;
		boolean flag = false;

		log.info("selectSql=============" + selectSql);
		try {
			rs = dbTool.querySql("platform", selectSql);
			// If a row already exists under the suffixed name, the method returns true without
			// copying again.
			if (rs != null && rs.next()) {
				// 草稿已存在
				return true;
			} else {
				// The insert-select copies the listed columns of the source row under the name
				// fileName + suffix; for example, "a.doc" with "_draft" becomes "a.doc_draft". The
				// result of insertSql becomes the return value.
				String insertSql = "insert into filelist(select '" + escapeSql(fileName
						+ suffix)
						+ "',t.filesize,t.filedate,t.filebody,t.filetype,"
						+ "t.username,t.descript,t.modeltype,t.modelmemo,t.ismodel,t.modelname,t.textbody from filelist t where "
						+ "t.filename = '" + escapeSql(fileName) + "')";

				log.info("insertSql============" + insertSql);
				flag = dbTool.insertSql("platform", insertSql);
			}
		} catch (Exception e) {
			log.error(null, e);
			return false;
		}
		return flag;
	}

	public static Long changeStringToLong(String charactor) {
		try {
			// Null or non-numeric input returns 0, so "12" gives 12 and "abc" gives 0.
			return Long.valueOf(charactor);
		} catch (Exception e) {
			return 0l;
		}
	}

	private static String escapeSql(String value) {
		// Doubles each single quote so the value can sit inside a quoted SQL literal, turning it's
		// into it''s; null stays null.
		return value == null ? null : value.replace("'", "''");
	}
}
