/*
 * Loads group data as NodeBean lists for a two-level tree. Group kinds from SYS_GRUP_KEY become
 * first-level nodes with id "D_"+ID and parent "0". Groups from SYS_GROUP become second-level
 * nodes with id "U_"+GRUP_ID and parent "D_"+their kind, which links each group under its kind.
 * Groups are read only when status is '1' and auther is the given user, plus those with auther
 * 'public' except when the flag overload gets a value other than "1". Each method writes its query
 * into the shared public fields Sql/Sql1 and its results into rs/rs1, so concurrent calls on one
 * instance overwrite each other. On SQLException the error is logged and the nodes built so far
 * are returned.
 */
package com.sylarix.module.system.tree;

import com.sylarix.dao.DBAccess;
import com.sylarix.dao.DBTool;
import com.sylarix.log.LogHelper;
import com.sylarix.module.system.common.GlobalNames;
import com.sylarix.util.cache.StringUtils;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import sun.jdbc.rowset.CachedRowSet;

public class GroupTree {
	private LogHelper log = new LogHelper(GroupTree.class);
	public CachedRowSet rs = null;
	public CachedRowSet rs1 = null;
	public DBTool dbTool = DBAccess.getDBTool();
	public String Sql = "";
	public String Sql1 = "";

	/**
	 * 转义SQL字符串字面量中的单引号
	 */
	private static String escapeSql(String value) {
		// Doubles each single quote so the value stays inside its quoted literal; for example,
		// O'Neil becomes O''Neil. Null stays null, and concatenation then writes the text null
		// into the query.
		return value == null ? null : value.replace("'", "''");
	}

	/**
	 * 1)先读取SYS_GRUP_KEY表给出一级节点
	 */
	public List getInitChildrenNodes() {
		List childrenNodes = new ArrayList();
		NodeBean helper = null;

		try {
			// 查询节点为组
			Sql = "select * from SYS_GRUP_KEY";
			rs = dbTool.querySql(GlobalNames.dbSource, Sql);

			if (rs != null) {
				while (rs.next()) {
					helper = new NodeBean();
					helper.setOwnid(rs.getString("ID"));
					helper.setOwnname(rs.getString("NAME"));
					helper.setPid("0");
					// The "D_" prefix marks a kind node; the group methods use the same prefix for
					// a group's parent id, so the two must match.
					helper.setId("D_" + helper.getOwnid());
					helper.setOwntype("flow_dept");
					childrenNodes.add(helper);
				}
				rs.close();
				return childrenNodes;
			}
		}
		catch (SQLException e) {
			log.error(null, e);
		}
		return childrenNodes;
	}

	/**
	 * 2)读取SYS_GROUP表 ，根据组给出第二级节点
	 * @param grupType String
	 * @param userId String
	 * @return List
	 */
	public List getChildrenNodes(String grupType, String userId) {
		List childrenNodes = new ArrayList();
		NodeBean helper = null;

		try {
			// 查询节点为组
			Sql = "select * from SYS_GROUP where status='1' and grup_type='" + escapeSql(grupType) +
					"' and (auther='" + escapeSql(userId) + "' or auther='public')" + " order by order_no asc";
			rs = dbTool.querySql(GlobalNames.dbSource, Sql);
			if (rs != null) {
				while (rs.next()) {
					helper = new NodeBean();
					helper.setOwnid(rs.getString("GRUP_ID"));
					helper.setOwnname(rs.getString("GRUP_NAME"));
					// The parent id is built from the argument rather than read from the row, so
					// it equals the id of the kind node being expanded.
					helper.setPid("D_" + grupType);
					helper.setId("U_" + helper.getOwnid());
					helper.setOwntype("flow_user");
					childrenNodes.add(helper);
				}
				rs.close();
				return childrenNodes;
			}
		}
		catch (SQLException e) {
			log.error(null, e);
		}
		return childrenNodes;
	}


	/**
	 * 3)读取表 ,给出全部节点
	 * @param userId String
	 * @return List
	 */
	public List getAllNodes(String userId) {
		List childrenNodes = new ArrayList();
		NodeBean helper = null;

		try {
			// 查询节点为组

			Sql = Sql = "select * from SYS_GROUP where status='1'  and (auther='" + escapeSql(userId) + "' or auther='public')" +
					" order by order_no asc";
			Sql1 = "select * from SYS_GRUP_KEY";
			rs = dbTool.querySql(GlobalNames.dbSource, Sql);
			// Groups are added before kinds, so in the returned list all second-level nodes come
			// before the first-level ones.
			rs1 = dbTool.querySql(GlobalNames.dbSource, Sql1);
			if (rs != null) {
				while (rs.next()) {
					helper = new NodeBean();
					helper.setOwnid(rs.getString("GRUP_ID"));
					helper.setOwnname(rs.getString("GRUP_NAME"));
					helper.setPid("D_" + rs.getString("GRUP_TYPE"));
					helper.setId("U_" + helper.getOwnid());
					helper.setOwntype("flow_user");
					childrenNodes.add(helper);
				}
				rs.close();
			}
			if (rs1 != null) {
				while (rs1.next()) {
					helper = new NodeBean();
					helper.setOwnid(rs1.getString("ID"));
					helper.setOwnname(rs1.getString("NAME"));
					helper.setPid("0");
					helper.setId("D_" + helper.getOwnid());
					helper.setOwntype("flow_dept");
					childrenNodes.add(helper);
				}
				rs1.close();
				return childrenNodes;
			}
		}
		catch (SQLException e) {
			log.error(null, e);
		}
		return childrenNodes;
	}

	/**
	 * 4)读取SYS_GRUP_KEY表 ，给出紧跟根节点的第一级节点
	 * @param groupTypes String
	 * @return List
	 */
	public List getInitChildrenNodes(String groupTypes) {
		String[] groupTypeArr = null;

		if (groupTypes != null && !groupTypes.equals("")) {
			groupTypeArr = StringUtils.split(groupTypes, "|$|");
		}
		List childrenNodes = new ArrayList();
		NodeBean helper = null;

		try {
			// 查询节点为组
			Sql = "select * from SYS_GRUP_KEY ";
			if (groupTypeArr != null) {
				// The always-false 0=1 lets every id test start with "or". If the split yields A
				// and B, the clause becomes where (0=1  or id='A' or id='B'); if every part is
				// empty, it matches no rows. A null or empty input adds no where clause and
				// returns all kinds.
				Sql += " where (0=1 ";
				for (int j = 0; j < groupTypeArr.length; j++) {
					String aGroupType = groupTypeArr[j];

					if (aGroupType != null && !aGroupType.equals("")) {
						Sql += " or id='" + escapeSql(aGroupType) + "'";
					}
				}
				Sql += ")";
			}
			rs = dbTool.querySql(GlobalNames.dbSource, Sql);

			if (rs != null) {
				while (rs.next()) {
					helper = new NodeBean();
					helper.setOwnid(rs.getString("ID"));
					helper.setOwnname(rs.getString("NAME"));
					helper.setPid("0");
					helper.setId("D_" + helper.getOwnid());
					helper.setOwntype("flow_dept");
					childrenNodes.add(helper);
				}
				rs.close();
				return childrenNodes;
			}
		}
		catch (SQLException e) {
			log.error(null, e);
		}
		return childrenNodes;
	}

	/**
	 * 5)读取SYS_GROUP表 ，根据组给出第二级节点
	 * @param grupType String
	 * @param userId String
	 * @param flag 1 时同时获取公共组，否则只获取本人的组
	 * @return List
	 */
	public List getChildrenNodes(String grupType, String userId, String flag) {
		List childrenNodes = new ArrayList();
		NodeBean helper = null;

		try {
			// 查询节点为组

			if (flag != null && flag.equals("1")) {
				Sql = "select * from SYS_GROUP where status='1' and grup_type='" + escapeSql(grupType) +
						"' and (auther='" + escapeSql(userId) + "' or auther='public')" + " order by order_no asc";
			}
			else {
				Sql = "select * from SYS_GROUP where status='1' and grup_type='" + escapeSql(grupType) +
						"' and auther='" + escapeSql(userId) + "'  order by order_no asc";
			}
			rs = dbTool.querySql(GlobalNames.dbSource, Sql);
			if (rs != null) {
				while (rs.next()) {
					helper = new NodeBean();
					helper.setOwnid(rs.getString("GRUP_ID"));
					helper.setOwnname(rs.getString("GRUP_NAME"));
					helper.setPid("D_" + grupType);
					helper.setId("U_" + helper.getOwnid());
					helper.setOwntype("flow_user");
					childrenNodes.add(helper);
				}
				rs.close();
				return childrenNodes;
			}
		}
		catch (SQLException e) {
			log.error(null, e);
		}
		return childrenNodes;
	}

}
