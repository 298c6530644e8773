/*
 * Reads template records and returns them as NodeBean lists placed under a caller-given module
 * node. Shared templates come from COM_TEMP with status '1', ordered by order_no, and one user's
 * templates come from COM_USER_TEMP with flag '1'. Both methods store the result set in the public
 * field rs and give each node an empty url and owntype "temp". On SQLException they log it and
 * return the nodes built so far.
 */
package com.sylarix.module.system.tree;

import com.sylarix.dao.DBAccess;
import com.sylarix.dao.DBTool;
import com.sylarix.log.LogHelper;
import com.sylarix.module.system.common.GlobalNames;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import sun.jdbc.rowset.CachedRowSet;

public class QueryTempTree {
	private LogHelper log = new LogHelper(QueryTempTree.class);
	public CachedRowSet rs = null;
	public DBTool dbTool = DBAccess.getDBTool();

	/**
	 * 转义SQL字符串字面量中的单引号
	 */
	private static String escapeSql(String value) {
		// Doubles single quotes so a value stays inside its literal; for example, a'b becomes
		// a''b, and null is returned as null.
		return value == null ? null : value.replace("'", "''");
	}

	/**
	 * 1)读取COM_TEMP表 ，给出公共模版
	 * @param modlId String
	 * @return List
	 */
	public List getAllTemps(String modlId) {
		List childrenNodes = new ArrayList();
		NodeBean helper = null;
		// modlId plays no part in the query; it is only copied into each node's parent id, so
		// every active shared template is returned for any module.
		String sql = "select * from COM_TEMP where status='1' order by order_no";
		rs = dbTool.querySql(GlobalNames.dbSource, sql);
		try {
			if (rs != null) {
				while (rs.next()) {
					helper = new NodeBean();
					helper.setOwnid(rs.getString("TEMP_ID"));
					helper.setOwnname(rs.getString("TEMP_NAME"));
					helper.setUrl("");
					// The template id serves as both the node id and the owner id, with no prefix.
					helper.setId(rs.getString("TEMP_ID"));
					helper.setPid(modlId);
					helper.setOwntype("temp");
					childrenNodes.add(helper);
				}
				return childrenNodes;
			}
		}
		catch (SQLException e) {
			log.error(null, e);
		}
		return childrenNodes;
	}

	/**
	 * 2)读取个人自定义表 ，给出个人的模版
	 * @param modlId String
	 * @param userId String
	 * @return List
	 */
	public List getAllUserTemps(String modlId, String userId) {
		List childrenNodes = new ArrayList();
		NodeBean helper = null;
		// Only the user id filters this query; modlId again only sets the parent id of each node.
		String sql = "select * from COM_USER_TEMP where flag='1' and user_id='" + escapeSql(userId) + "'";
		rs = dbTool.querySql(GlobalNames.dbSource, sql);
		try {
			if (rs != null) {
				while (rs.next()) {
					helper = new NodeBean();
					helper.setOwnid(rs.getString("USER_TEMP_ID"));
					helper.setOwnname(rs.getString("USER_TEMP_NAME"));
					helper.setUrl("");
					helper.setId(rs.getString("USER_TEMP_ID"));
					helper.setPid(modlId);
					helper.setOwntype("temp");
					childrenNodes.add(helper);
				}
				return childrenNodes;
			}
		}
		catch (SQLException e) {
			log.error(null, e);
		}
		return childrenNodes;
	}



}
