/*
 * Data access for view-leader groups on the "platform" data source, parallel to LeaderGroupDao but
 * against VIEW_LEADER_GROUP and VIEW_LEADER_USER. Lookups, insert and update go through op.
 * Deletion and reordering run batches of literal SQL through dbTool.executeSql, with values passed
 * through sqlValue.
 */
package com.sylarix.module.person.calendar;

import com.sylarix.dao.DBAccess;
import com.sylarix.dao.DBTool;
import com.sylarix.dboperate.person.ViewLeaderGroupOP;
import com.sylarix.log.LogHelper;
import com.sylarix.module.person.calendar.form.ViewLeaderGroupVO;
import com.sylarix.util.tool.JUtilities;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

import sun.jdbc.rowset.CachedRowSet;

public class ViewLeaderGroupDao {
	private LogHelper log = new LogHelper(ViewLeaderGroupDao.class);
	private String dbSource = "platform";
	private ViewLeaderGroupOP op = ViewLeaderGroupOP.getOperateTable(dbSource);
	private DBTool dbTool = DBAccess.getDBTool();

	public boolean addViewLeaderGroup(ViewLeaderGroupVO vo) {
		boolean flag = false;
		String groupId = op.insert(vo);
		if (groupId != null && !groupId.equals("")) {
			flag = true;
		}
		return flag;
	}

	public boolean updateViewLeaderGroup(ViewLeaderGroupVO vo) {
		// flag starts true, but op.Update overwrites it or the catch sets it false, so the result
		// always comes from one of those.
		boolean flag = true;
		try {
			Hashtable hashtable = new Hashtable();
			hashtable.put("GROUP_ID", vo.getGroupId());
			String[] strColName = { "GROUP_NAME", "MEMO" };
			Vector vet = new Vector();
			vet.addElement(vo);
			flag = op.Update(vet, hashtable, "and", strColName, false);
		} catch (Exception e) {
			log.error(null, e);
			flag = false;
		}
		return flag;
	}

	public boolean deleteViewLeaderGroup(ViewLeaderGroupVO vo) {

		String id = vo.getGroupId();
		if (id.equals("")) {
			return false;
		}
		Vector delVec = new Vector();
		String deleteGroup = "delete from VIEW_LEADER_GROUP where GROUP_ID = '" + sqlValue(id) + "'";
		String delLeader = "delete from VIEW_LEADER_USER where GROUP_ID='" + sqlValue(id) + "'";
		// Member rows are deleted before the group row, in the same batch.
		delVec.add(delLeader);
		delVec.add(deleteGroup);
		return dbTool.executeSql(dbSource, delVec);
	}

	public ViewLeaderGroupVO findOneViewLeaderGroupById(String groupId) {
		String sql = "select * from VIEW_LEADER_GROUP where GROUP_ID='" + sqlValue(groupId) + "'";
		ViewLeaderGroupVO vo = op.findOnlyOne(sql);
		return vo;
	}

	public Vector findViewLeaderGroupById(String groupIds) {
		// groupIds goes into the IN clause as given, so the caller must pass already quoted,
		// comma-separated IDs such as 'g1','g2'.
		String sql = "select * from VIEW_LEADER_GROUP where GROUP_ID in(" + groupIds + ")";
		Vector v = op.findAll(sql);
		return v;
	}

	public Vector findAllViewLeaderGroup() {
		String sql = "select * from VIEW_LEADER_GROUP order by ORDER_BY asc";
		Vector vec = op.findAll(sql);
		return vec;
	}

	/**
	 * Returns the group's member user IDs as a quoted, comma-separated list like 'u1','u2', or ""
	 * when none are found.
	 */
	private String getViewLeaderUserByGroupId(String groupId) {
		String userIds = "";
		String sql = "select * from VIEW_LEADER_USER where GROUP_ID='" + sqlValue(groupId) + "'";
		CachedRowSet crs = this.dbTool.querySql(this.dbSource, sql);
		try {
			int i = 0;
			while ((crs != null) && (crs.next())) {
				if (i > 0) {
					userIds = userIds + ",";
				}
				userIds = userIds + "'" + sqlValue(JUtilities.getString(crs, "USER_ID")) + "'";
				i++;
			}
			if (crs != null) {
				crs.close();
				crs = null;
			}
		} catch (SQLException e) {
			this.log.error(null, e);
		}
		return userIds;
	}

	/**
	 * This reorders groups, not leaders: pipe-separated group IDs get ORDER_BY 2, 3 and so on, in
	 * list order.
	 */
	public boolean saveGroupLeaderOrder(String leaderId) {
		StringTokenizer token = new StringTokenizer(leaderId, "|");
		Vector sql = new Vector();
		int i = 1;
		while (token.hasMoreTokens()) {
			i++;
			sql.add("update VIEW_LEADER_GROUP set ORDER_BY='" + i + "' where GROUP_ID='" + sqlValue(token.nextToken()) + "'");
		}
		return this.dbTool.executeSql(this.dbSource, sql);
	}

	/**
	 * Doubles single quotes for use inside a quoted SQL literal; null passes through.
	 */
	private static String sqlValue(String value) {
		return value == null ? null : value.replaceAll("'", "''");
	}

}
