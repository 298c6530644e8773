/*
 * Read-only lookups behind HttpServiceForAnyq: user ID, name and mailbox by one another from
 * flow_user, plus XML lists of a department's users and sub-departments or of a user's
 * organisations. Each method builds SQL with its value quoted by escapeSql, runs it through
 * DBTool.querySql on dbSource and reads the crs field. An SQLException is logged and yields the
 * empty string.
 */
package com.sylarix.common.anyq;

import com.sylarix.dao.DBAccess;
import com.sylarix.dao.DBTool;
import com.sylarix.log.LogHelper;

import java.sql.SQLException;

import sun.jdbc.rowset.CachedRowSet;

public class AnyqDBTool
{
	LogHelper log = new LogHelper(AnyqDBTool.class);

	/**
	 * Result of the latest query, overwritten by every method, so one instance must not run two
	 * lookups at once.
	 */
	private CachedRowSet crs = null;
	
	protected DBTool dbTool = DBAccess.getDBTool();
	
	/**
	 * Data source name passed to every querySql call.
	 */
	protected String dbSource = "platform";
	
	public AnyqDBTool() {
	}

	public AnyqDBTool(String url, String username, String password) {
	}

	/**
	 * 转义SQL字符串字面量中的单引号
	 */
	private static String escapeSql(String value) {
		// Doubles each single quote so the value stays one SQL literal: O'Brien becomes O''Brien.
		return value == null ? null : value.replace("'", "''");
	}
	
	/**
	 * 根据员工姓名查询员工ID
	 * @param userNm
	 * @return ID
	 */
	public String getUserIdByNm(String userNm) {
		// Only the first matching row is read; with no row, or on SQLException, the result stays
		// the empty string.
		String sql = "select t.userid from flow_user t where t.user_nm = '" + escapeSql(userNm) + "'";
		String userId = "";
		try {
			crs = dbTool.querySql(dbSource, sql);
			if (crs != null && crs.next()) {
				userId = crs.getString("userid");
				crs.close();
				crs = null;
			}
		} catch(SQLException e1) {
			log.error("可能出错的sql语句:" + sql, e1);
		} finally {
			crs = null;
		}
		return userId;
	}

	/**
	 * 根据员工邮箱查询员工ID
	 * @param userEm
	 * @return ID
	 */
	public String getUserIdByEm(String userEm) {
		String userId = "";
		String sql = "select t.userid from flow_user t where t.username = '" + escapeSql(userEm) + "'";
		try {
			crs = dbTool.querySql(dbSource, sql);
			if (crs != null && crs.next()) {
				userId = crs.getString("userid");
				crs.close();
				crs = null;
			}
		} catch(SQLException e) {
			log.error("可能出错的sql语句:" + sql, e);
		} finally {
			crs = null;
		}
		return userId;
	}

	/**
	 * 根据员工ID查询员工姓名
	 * @param userId
	 * @return 姓名
	 */
	public String getUserNmById(String userId) {
		String userNm = "";
		String sql = "select t.user_nm from flow_user t where t.userid = '" + escapeSql(userId) + "'";
		try {
			crs = dbTool.querySql(dbSource, sql);
			if (crs != null && crs.next()) {
				userNm = crs.getString("user_nm");
			}
		} catch(SQLException e) {
			log.error("可能出错的sql语句:" + sql, e);
		} finally {
			crs = null;
		}
		return userNm;
	}

	/**
	 * 根据员工ID查询员工邮箱
	 * @param userId
	 * @return 邮箱
	 */
	public String getUserEmById(String userId) {
		String userEm = "";
		String sql = "select t.username from flow_user t where t.userid = '" + escapeSql(userId) + "'";
		try {
			crs = dbTool.querySql(dbSource, sql);
			if (crs != null && crs.next()) {
				userEm = crs.getString("username");
			}
		} catch(SQLException e) {
			log.error("可能出错的sql语句:" + sql, e);
		} finally {
			crs = null;
		}
		return userEm;
	}
	
	/**
	 * 根据部门ID查询其下子节点用户
	 * @param deptId
	 * @return xml
	 */
	public String getChildrenNodesByDeptId(String deptId) {
		// Users come first, in s_user_dprb order_no order, then child departments from flow_dept,
		// giving output like <data><user userid=".." username=".."/><dept deptid=".."
		// deptname=".."/></data>.
		String sql = "select u.userid as id, u.user_nm as name " +
					 "from flow_user u, s_user_dprb s " +
					 "where s.deptid = '" + escapeSql(deptId) + "' " + 
					 "and u.userid = s.userid " +
					 "order by s.order_no";
		StringBuilder xml_str = new StringBuilder();
		
		xml_str.append("<?xml version=\"1.0\" encoding=\"GB2312\"?>");
		xml_str.append("<data>");
		
		try {
			crs = dbTool.querySql(dbSource, sql);
			while (crs != null && crs.next()) {
				xml_str.append("<user userid=\"" + crs.getString("id") + "\" username=\"" + crs.getString("name") + "\" />");
			}
			crs.close();
		} catch(SQLException e) {
			// A failure in either query discards the XML built so far and returns the empty
			// string.
			log.error("可能出错的sql语句:" + sql, e);
			crs = null;
			return "";
		}
		
		sql = "select dept.deptid as id, dept.deptname as name from flow_dept dept where dept.super_id = '" + escapeSql(deptId) + "' order by dept.order_no";
		
		try {
			crs = dbTool.querySql(dbSource, sql);
			while (crs != null && crs.next()) {
				xml_str.append("<dept deptid=\"" + crs.getString("id") + "\" deptname=\"" + crs.getString("name") + "\" />");
			}
			crs.close();
			crs = null;
		} catch(SQLException e) {
			log.error("可能出错的sql语句:" + sql, e);
			crs = null;
			return "";
		}
		
		xml_str.append("</data>");
		return xml_str.toString();
	}

	/**
	 * 根据员工ID查询其机构
	 * @param userId
	 * @return xml
	 */
	public String getOrgByUserId(String userId) {
		// The subquery takes a leading part of each of the user's department IDs with
		// substr(deptid, 0, 3). The outer query returns the flow_dept rows whose deptid equals one
		// of those prefixes.
		String sql = "select deptid as id, deptname as name " +
					 "from flow_dept " +
					 "where deptid in (" +
					 	"select distinct substr( t.deptid ,0, 3) as orgid " +
					 	"from s_user_dprb t " +
					 	"where t.userid = '" + escapeSql(userId) + "'"+
					 ") " +
					 "order by order_no";
		StringBuilder xml_str = new StringBuilder();

		xml_str.append("<?xml version=\"1.0\" encoding=\"GB2312\"?>");
		xml_str.append("<data>");
		try {
			crs = dbTool.querySql(dbSource, sql);
			// With a null result set the reply is just the empty <data></data> envelope.
			if (crs != null) {
				while (crs.next()) {
					xml_str.append("<dept deptid=\"" + crs.getString("id") + "\" deptname=\"" + crs.getString("name") + "\" />");
				}
				crs.close();
				crs = null;
			}
		} catch(SQLException e) {
			log.error("可能出错的sql语句:" + sql, e);
			crs = null;
			return "";
		}
		xml_str.append("</data>");
		return xml_str.toString();
	}

	/**
	 * 测试用
	 */
	public static void main(String[] args) {
		System.out.println("<dept deptid=\"" + "" + "\" deptname=\"" + "" + "\" />");
	}
	
}
