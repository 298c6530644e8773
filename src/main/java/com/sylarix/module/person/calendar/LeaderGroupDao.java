/*
 * Data access for leader groups on the "platform" data source. Single-row insert, update, lookup
 * and listing go through the table helper op. Group deletion and reordering build literal SQL
 * statements and hand them to dbTool.executeSql as one batch. Every value spliced into SQL first
 * passes through sqlValue, which doubles single quotes.
 */
package com.sylarix.module.person.calendar;

import com.sylarix.dao.DBAccess;
import com.sylarix.dao.DBTool;
import com.sylarix.dboperate.person.LeaderGroupOP;
import com.sylarix.log.LogHelper;
import com.sylarix.module.person.calendar.form.LeaderGroupVO;
import com.sylarix.util.tool.JUtilities;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

import sun.jdbc.rowset.CachedRowSet;

public class LeaderGroupDao {
	private LogHelper log = new LogHelper(LeaderGroupDao.class);
	private String dbSource = "platform";
	private LeaderGroupOP op = LeaderGroupOP.getOperateTable(dbSource);
	private DBTool dbTool = DBAccess.getDBTool();

	/**
	 * Success means op.insert returned a non-null, non-empty group ID.
	 */
	public boolean addLeaderGroup(LeaderGroupVO vo) {
		boolean flag = false;
		String groupId = op.insert(vo);
		if (groupId != null && !groupId.equals("")) {
			flag = true;
		}
		return flag;
	}

	public boolean updateLeaderGroup(LeaderGroupVO vo) {
		boolean flag = false;
		try {
			Hashtable hashtable = new Hashtable();
			hashtable.put("GROUP_ID", vo.getGroupId());
			String[] strColName = { "GROUP_NAME", "MEMO" };
			Vector vet = new Vector();
			vet.addElement(vo);
			// Only GROUP_NAME and MEMO are written, for the row whose GROUP_ID matches; any
			// exception is logged and reported as false.
			flag = op.Update(vet, hashtable, "and", strColName, false);
		} catch (Exception e) {
			log.error(null, e);
		}
		return flag;
	}

	public boolean deleteLeaderGroup(LeaderGroupVO vo) {

		String id = vo.getGroupId();
		// An empty ID returns false before any SQL is built.
		if (id.equals("")) {
			return false;
		}
		Vector delVec = new Vector();
		String deleteGroup = "delete from LEADER_GROUP where GROUP_ID = '" + sqlValue(id) + "'";
		String delLeader = "delete from LEADER_USER where GROUP_ID='" + sqlValue(id) + "'";
		// Leader IDs are read before the batch runs, because the same batch deletes the
		// LEADER_USER rows. The batch deletes access rows first, then members, then the group.
		String leaderUser = getLeaderUserByGroupId(id);
		// With no members the access delete is left out, so no empty IN () list is built.
		if (!leaderUser.equals("")) {
			String delAccess = "delete from LEADER_PLAN_ACCESS where LEADER_ID in (" + leaderUser + ")";
			delVec.add(delAccess);
		}
		delVec.add(delLeader);
		delVec.add(deleteGroup);
		return dbTool.executeSql(dbSource, delVec);
	}

	public LeaderGroupVO findOneLeaderGroupById(String groupId) {
		String sql = "select * from LEADER_GROUP where GROUP_ID='" + sqlValue(groupId) + "'";
		LeaderGroupVO vo = op.findOnlyOne(sql);
		return vo;
	}

	public String findOneLeaderGroupName(String groupId) {
		String sql = "select * from LEADER_GROUP where GROUP_ID='" + sqlValue(groupId) + "'";
		LeaderGroupVO vo = op.findOnlyOne(sql);
		return vo.getGroupName();
	}

	public Vector findAllLeaderGroup() {
		String sql = "select * from LEADER_GROUP order by ORDER_BY asc";
		Vector vec = op.findAll(sql);
		return vec;
	}

	/**
	 * Builds a quoted, comma-separated list such as 'L1','L2' from the group's LEADER_USER rows,
	 * ready for an IN clause. Returns "" when there are no rows or the query yields null.
	 */
	private String getLeaderUserByGroupId(String groupId) {
		String leaderIds = "";
		String sql = "select * from LEADER_USER where GROUP_ID='" + sqlValue(groupId) + "'";
		CachedRowSet crs = this.dbTool.querySql(this.dbSource, sql);
		try {
			int i = 0;
			while ((crs != null) && (crs.next())) {
				if (i > 0) {
					leaderIds = leaderIds + ",";
				}
				leaderIds = leaderIds + "'" + sqlValue(JUtilities.getString(crs, "LEADER_ID")) + "'";
				i++;
			}
			if (crs != null) {
				crs.close();
				crs = null;
			}
		} catch (SQLException e) {
			this.log.error(null, e);
		}
		return leaderIds;
	}

	/**
	 * groupID is pipe-separated, and i is incremented before each use. For example, "g7|g3" gives
	 * g7 ORDER_BY 2 and g3 ORDER_BY 3.
	 */
	public boolean saveGroupOrder(String groupID) {
		StringTokenizer token = new StringTokenizer(groupID, "|");
		Vector sql = new Vector();
		int i = 1;
		while (token.hasMoreTokens()) {
			i++;
			sql.add("update LEADER_GROUP set ORDER_BY='" + i + "' where GROUP_ID='" + sqlValue(token.nextToken()) + "'");

			this.log.info((String) sql.lastElement());
		}
		return this.dbTool.executeSql(this.dbSource, sql);
	}

	/**
	 * Doubles each single quote so a value can sit inside a quoted SQL literal; null stays null.
	 */
	private static String sqlValue(String value) {
		return value == null ? null : value.replaceAll("'", "''");
	}
}
