/*
 * Lookups on the "platform" connection against FLOW_FILETYPE, FLOW_WORKFLOW and related tables.
 * They convert between names and ids of active file types (Z_STATUS='1'), resolve workflow names,
 * and list types and workflows as Vectors of {name, id} pairs. Single-value lookups catch any
 * exception and return "" (or "未知流程" for workflows) instead of throwing. getFileAdmin is static
 * and walks department ids upward level by level, and every interpolated value goes through
 * escapeLiteral.
 */
package com.sylarix.module.system.auth;

import com.sylarix.dao.DBAccess;
import com.sylarix.dao.DBTool;
import com.sylarix.log.LogHelper;
import com.sylarix.util.tool.JUtilities;

import java.util.Vector;

import sun.jdbc.rowset.CachedRowSet;

/**
 * 文件种类代码表
 */
public class FlowFileType {
	/**
	 * 日志代理实例
	 */
	private static LogHelper log = new LogHelper(FlowFileType.class);
	private DBTool dbtool = DBAccess.getDBTool();
	/**
	 * Separate static tool for the static getFileAdmin, which cannot reach the instance field.
	 */
	private static DBTool staticDbtool = DBAccess.getDBTool();

	/**
	 * 根据文件种类代码名称找第文件种类代码
	 *
	 * @param fileTypeName
	 * @return String 文件种类代码ID
	 */
	public String getFileTypeID(String fileTypeName) {
		String sql =
				"select * from FLOW_FILETYPE where Z_STATUS='1' and FILETYPENAME='" + escapeLiteral(fileTypeName) + "'";

		// A null result set makes crs.next throw inside the try, so it also ends as "".
		CachedRowSet crs = dbtool.querySql("platform", sql);
		try {
			if (crs.next()) {
				// If several active rows share the name, only the first row's id is returned.
				return crs.getString("FILETYPEID");
			} else {
				return "";
			}
		} catch (Exception e) {
			log.info(e);
			return "";
		}
	}

	/**
	 * 根据文件种类代码ID找第对应的文件种类代码名称
	 *
	 * @param fileTypeID 文件种类代码ID
	 * @return String 文件种类代码名称
	 */
	public String getFileTypeName(String fileTypeID) {
		String sql =
				"select * from FLOW_FILETYPE where Z_STATUS='1' and FILETYPEID='" + escapeLiteral(fileTypeID) + "'";
		CachedRowSet crs = dbtool.querySql("platform", sql);
		try {
			if (crs.next()) {
				return crs.getString("FILETYPENAME");
			} else {
				return "";
			}
		} catch (Exception e) {
			log.info(e);
			return "";
		}
	}

	/**
	 * 根据文件类别ID，类型取得文件类别
	 *
	 * @param fileTypeId，flowType
	 * @return String 文件类别
	 */
	public String getFileType(String fileTypeId, String flowType) {
		fileTypeId = escapeLiteral(fileTypeId);
		String sql = "";
		// Only the exact string "flow" picks the workflow join, and a null flowType falls to the
		// file-type query. Both queries alias the column as filetype, so one getString call reads
		// either.
		if ("flow".equals(flowType)) {
			sql =
					"select a.workflowname filetype from flow_workflow a,flow_flowtype b where a.workflowid = b.workflowid and b.filetypeid = '" +
							fileTypeId + "'";
		} else {
			sql =
					"select FILETYPENAME filetype from FLOW_FILETYPE where Z_STATUS='1' and FILETYPEID='" +
							fileTypeId + "'";
		}

		CachedRowSet crs = dbtool.querySql("platform", sql);
		try {
			if (crs.next()) {
				return crs.getString("filetype");
			} else {
				return "";
			}
		} catch (Exception e) {
			log.error(null, e);
			return "";
		}
	}

	/**
	 * 根据签收登记表中FILETYPEID查询文件类别，同时将流程文件与普通收文一起查询
	 *
	 * @param fileTypeId fileTypeId
	 * @return String 文件类别
	 */
	public String getReadFileType(String fileTypeId) {
		fileTypeId = escapeLiteral(fileTypeId);
		String sql = "";
		sql =
				"select a.workflowname filetype from flow_workflow a,flow_flowtype b where a.workflowid = b.workflowid and b.filetypeid = '" +
						fileTypeId + "'";

		String type = "";
		CachedRowSet crs = dbtool.querySql("platform", sql);
		try {
			if (crs.next()) {
				type = crs.getString("filetype");
			}
			// When the workflow join finds no row, type is still "" and the plain file-type name
			// is tried next.
			if ("".equals(type)) {
				sql =
						"select FILETYPENAME filetype from FLOW_FILETYPE where Z_STATUS='1' and FILETYPEID='" +
								fileTypeId + "'";
				crs = dbtool.querySql("platform", sql);
				if (crs.next()) {
					type = crs.getString("filetype");
				}
			}
			return type;
		} catch (Exception e) {
			log.error(null, e);
			return "";
		}
	}

	/**
	 * 根据流程ID找到对应的流程名
	 *
	 * @param workflowid 流程ID
	 * @return String 流程名，如果流程ID找不到返回"未知流程"
	 */
	public String getWorkflowName(String workflowid) {
		String sql = "select distinct WORKFLOWNAME from FLOW_WORKFLOW where WORKFLOWID='" +
				escapeLiteral(workflowid) + "'";
		CachedRowSet crs = dbtool.querySql("platform", sql);
		try {
			if (crs.next()) {
				return crs.getString("WORKFLOWNAME");
			} else {
				// The same fallback name is returned for an unknown id and for a failed query.
				return "未知流程";
			}
		} catch (Exception e) {
			log.info(e);
			return "未知流程";
		}
	}

	/**
	 * 获取文件类别
	 *
	 * @return Vector 每项为{文件类别名称, 文件类别ID}
	 */
	public Vector getFileTypes() {
		String sql = "select * from FLOW_FILETYPE where Z_STATUS='1'";

		CachedRowSet crs = dbtool.querySql("platform", sql);
		Vector set = new Vector();
		String[] info = (String[]) null;
		try {
			while (crs.next()) {
				// A new array for each row; reusing one would leave every Vector element pointing
				// at the last row's values.
				info = new String[2];
				info[0] = JUtilities.getString(crs, "FILETYPENAME");
				info[1] = JUtilities.getString(crs, "FILETYPEID");
				set.add(info);
			}
		} catch (Exception e) {
			log.error(null, e);
		}
		return set;
	}

	/**
	 * 获取流程名称集
	 *
	 * @return Vector 每项为{流程名称, 流程ID}
	 */
	public Vector getWorkflows() {
		String sql = "select distinct workflowid,workflowname from flow_workflow";

		CachedRowSet crs = dbtool.querySql("platform", sql);
		Vector set = new Vector();
		String[] info = (String[]) null;
		try {
			while (crs.next()) {
				info = new String[2];
				info[0] = JUtilities.getString(crs, "workflowname");
				info[1] = JUtilities.getString(crs, "workflowid");
				set.add(info);
			}
		} catch (Exception e) {
			log.error(null, e);
		}
		return set;
	}

	/**
	 * 获取主文件类别
	 *
	 * @param orgId,type
	 * @return String
	 */
	public String getFlowType(String orgId, String type) {
		String sql =
				"select filetypeid from flow_filetype where fileadmin='" + escapeLiteral(orgId) + "' and sendclass='" +
						escapeLiteral(type) + "'";

		CachedRowSet crs = dbtool.querySql("platform", sql);
		String filetypeid = "";
		try {
			// When several rows match, the last row's id wins; with none, "" is returned.
			while (crs.next()) {
				filetypeid = JUtilities.getString(crs, "filetypeid");
			}
		} catch (Exception e) {
			log.error(null, e);
		}
		return filetypeid;
	}

	/**
	 * 从部门逐级向上查找类型为03或06的部门，找不到时返回单位ID
	 *
	 * @param orgId  单位ID
	 * @param deptId 部门ID
	 * @return 文件管理部门ID
	 */
	public static String getFileAdmin(String orgId, String deptId) {
		String fileAdmin = orgId;
		// Department ids grow by three characters per level. For "100200300" with no match, the
		// loop tries "100200", then "100"; at length 3 it stops and returns orgId.
		while (deptId.length() >= 6) {
			String sql =
					"select * " +
							"from flow_dept t " +
							"where t.deptid='" +
							escapeLiteral(deptId) +
							"' " +
							"and t.unit_type in ('03','06')";

			CachedRowSet crs = staticDbtool.querySql("platform", sql);
			try {
				// No matching row trims one level and continues. A match records the id and
				// reaches the break, so the nearest matching ancestor wins.
				if (!crs.next()) {
					deptId = deptId.substring(0, deptId.length() - 3);
					log.info("deptId==" + deptId + " ; deptId.length==" + deptId.length());
					continue;
				} else {
					fileAdmin = deptId;
				}

			} catch (Exception e) {
				log.error(null, e);
				// An error also trims one level, so the loop still ends instead of retrying the
				// same id.
				deptId = deptId.substring(0, deptId.length() - 3);
				continue;
			}
			break;
		}
		return fileAdmin;

	}

	private static String escapeLiteral(String value) {
		return value == null ? null : value.replace("'", "''");
	}

}
