/*
 * Static department lookups on the "platform" source: a department's parent id and name, a
 * department's name, the levels defined for an organisation, and a description of the previous
 * workflow step built from flow_write, flow_user, flow_dept and FLOW_WFLEVE. Values are quoted
 * with escapeSql before they go into SQL, and read errors are logged or printed and replaced by
 * empty results.
 */
package com.sylarix.common;

import com.sylarix.dao.DBAccess;
import com.sylarix.dao.DBTool;
import com.sylarix.log.LogHelper;
import com.sylarix.util.tool.JUtilities;
import com.sylarix.util.tool.Message;

import java.util.HashMap;

import sun.jdbc.rowset.CachedRowSet;

public class DeptOrgTool {
	private static LogHelper log = new LogHelper(DeptOrgTool.class);
	private static DBTool dbTool = DBAccess.getDBTool();
	private static String dbSource = "platform";

	/**
	 * The private constructor means the class is used only through its static methods.
	 */
	private DeptOrgTool() {

	}

	/**
	 * 根据部门编码，获取上级部门编码和名称
	 * 
	 * @param deptID
	 * @return 上级部门编码和名称
	 */

	public static String[] getSuperDeptName(String deptID) {
		// The subquery finds the department's super_id. The parent row is returned only when its
		// STATUS is '1'; otherwise both entries stay "".
		String deptOrgNameSql = "select deptid,deptname  from flow_dept where deptid =(select super_id from flow_dept where deptid='"
				+ escapeSql(deptID) + "' ) and STATUS='1' ";
		CachedRowSet crs = dbTool.querySql(dbSource, deptOrgNameSql);
		String[] returnStr = new String[] { "", "" };
		String tmpID = "";
		String tmpName = "";
		try {
			if (crs != null) {
				if (crs.next()) {
					tmpID = JUtilities.getString(crs, 1);
					tmpName = JUtilities.getString(crs, 2);
					returnStr[0] = tmpID;
					returnStr[1] = tmpName;
				}
			}
		} catch (Exception ex) {
			Message.printException(ex, true);
		}

		return returnStr;
	}

	/** 文件前一流程信息 **/
	public static String getWfBeforeNodeInfo(String flowType, String recordID,
			String cruUserId) {
		// Unlike the Common version, the previous user id and department id come straight from
		// flow_write columns, and the level lookup uses filetypeid as the workflow id.
		String sql = "select t.filetypeid,t.prewflevelid,t.preuserid,t.predeptid from flow_write t where t.filetypeid='"
				+ escapeSql(flowType) + "' and t.recordid='" + escapeSql(recordID) + "'";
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
					preUserId = JUtilities.getString(rs, "preuserid");
					deptId = JUtilities.getString(rs, "predeptid");
					workflowid = JUtilities.getString(rs, "filetypeid");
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
				// Same naming rule as in Common: "001" gives only its own name, and any other
				// department gives "name/parent name".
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
			String strSql = "select * from FLOW_WFLEVE where WFLEVEID='"
					+ escapeSql(prewflevelid) + "' and WORKFLOWID='" + escapeSql(workflowid) + "'";
			crs = dbTool.querySql("platform", strSql);
			if (crs != null && crs.next()) {
				wflevename = JUtilities.getString(crs, "wflevename");
			}

		} catch (Exception e) {
			log.error(null, e);
		}
		// The result takes the form "level|=|user/dept", and any part that is not found stays
		// empty.
		return wflevename + "|=|" + preUserName + "/" + deptName;
	}

	/**
	 * 根据机构编码获取部门级别及级别名称
	 * 
	 * @param orgID
	 * @return HashMap
	 */
	public static HashMap getDeptLeveByOrg(String orgID) {
		HashMap hashMap = new HashMap();
		String mysql = "select DEPTLEVEL,DPLV_NAME from sys_dptm_lvel where deptid='"
				+ escapeSql(orgID) + "' and STATUS='1'  order by deptlevel desc";

		CachedRowSet crs = dbTool.querySql(dbSource, mysql);
		try {
			// A null result set throws here; the exception is caught, so the map stays empty.
			while (crs.next()) {
				String deptLevel = JUtilities.getString(crs, 1);
				String deptName = JUtilities.getString(crs, 2);
				// Rows with an empty level are skipped. Because the result is a HashMap, its
				// iteration order does not keep the query's descending sort.
				if (!deptLevel.equals(""))
					hashMap.put(deptLevel, deptName);
			}
		} catch (Exception ex) {
			log.error(null, ex);
			Message.printException(ex, true);
		}
		return hashMap;
	}

	/*
	 * 根据传入的deptID获取部门名称
	 */	
	public static String getDeptName(String deptID) {
		log.info("类.方法：：：com.sylarix.DeptOrgTool.getDeptName(...)");
		String useNameSql = "select DEPTNAME from FLOW_DEPT where DEPTID='"
				+ escapeSql(deptID) + "'  and STATUS='1'";

		CachedRowSet crsDeptName = dbTool.querySql(dbSource, useNameSql);
		// Returns the first DEPTNAME for a department whose STATUS is '1', or "" when none
		// matches.
		return Common.getStringCrs(crsDeptName);

	}

	private static String escapeSql(String value) {
		// Uses the same quote doubling as Common.escapeSql; null passes through unchanged.
		return value == null ? null : value.replace("'", "''");
	}

}
