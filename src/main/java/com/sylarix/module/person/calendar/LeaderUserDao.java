/*
 * Data access for leader members and their group membership on the "platform" data source.
 * Single-row insert, update and lookup go through op. Bulk inserts, deletions and reordering build
 * literal SQL lists that dbTool.executeSql runs as a batch. The two leader queries join
 * LEADER_USER with FLOW_USER and LEADER_GROUP and keep one entry per user, and values spliced into
 * SQL pass through sqlValue first.
 */
package com.sylarix.module.person.calendar;

import com.sylarix.dao.DBAccess;
import com.sylarix.dao.DBTool;
import com.sylarix.dboperate.person.LeaderUserOP;
import com.sylarix.log.LogHelper;
import com.sylarix.module.person.calendar.form.LeaderUserVO;
import com.sylarix.module.person.calendar.form.LeaderUserVOE;
import com.sylarix.util.tool.JUtilities;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

import sun.jdbc.rowset.CachedRowSet;

public class LeaderUserDao {
	private LogHelper log = new LogHelper(LeaderUserDao.class);
	private String dbSource = "platform";
	private LeaderUserOP op = LeaderUserOP.getOperateTable(dbSource);
	private DBTool dbTool = DBAccess.getDBTool();

	/**
	 * True only when op.insert returns a non-null, non-empty leader ID.
	 */
	public boolean addLeaderUser(LeaderUserVOE voe) {
		boolean flag = false;
		String leaderId = op.insert(voe);
		if (leaderId != null && !leaderId.equals("")) {
			flag = true;
		}
		return flag;
	}

	/**
	 * userId holds comma-separated user IDs, and each token becomes one insert into the voe's
	 * group. For example, "u1,u2" yields two inserts, while an empty string builds no statements.
	 */
	public boolean addLeaderUsers(LeaderUserVOE voe) {
		String userIds = voe.getUserId();
		StringTokenizer token = new StringTokenizer(userIds, ",");
		Vector sqlVec = new Vector();
		while (token.hasMoreTokens()) {
			sqlVec.add("insert into leader_user (USER_ID,GROUP_ID) values('" + sqlValue(token.nextToken()) + "','" + sqlValue(voe.getGroupId()) + "')");
		}
		return dbTool.executeSql(this.dbSource, sqlVec);
	}

	public boolean updateLeaderUser(LeaderUserVOE voe) {
		boolean flag = false;
		try {
			Hashtable hashtable = new Hashtable();
			hashtable.put("LEADER_ID", voe.getLeaderId());
			String[] strColName = { "GROUP_ID", "USER_ID" };
			Vector vet = new Vector();
			vet.addElement(voe);
			// Rewrites GROUP_ID and USER_ID of the row keyed by LEADER_ID; exceptions are logged
			// and yield false.
			flag = op.Update(vet, hashtable, "and", strColName, false);
		} catch (Exception e) {
			log.error(null, e);
		}
		return flag;
	}

	public Vector findAllLeaderUser(String groupId) {
		String sql = "select * from LEADER_USER where GROUP_ID='" + sqlValue(groupId) + "' order by ORDER_BY asc";
		Vector vec = op.findAll(sql);
		return vec;
	}

	public LeaderUserVOE findOneLeaderByUserId(String userId) {
		LeaderUserVOE voe = new LeaderUserVOE();
		String sql = "select * from LEADER_USER where USER_ID='" + sqlValue(userId) + "'";
		LeaderUserVO vo = op.findOnlyOne(sql);
		// The row found by op is copied into a fresh LeaderUserVOE, which is returned.
		voe.copyFrom(vo);
		return voe;
	}

	/**
	 * An empty leader ID returns false without touching the database.
	 */
	public boolean deleteLeaderUser(LeaderUserVOE voe) {
		String id = voe.getLeaderId();
		if (id.equals("")) {
			return false;
		}
		Vector delVec = new Vector();
		// 删除领导的被授权人
		String delAccess = "delete from LEADER_PLAN_ACCESS where LEADER_ID='" + sqlValue(id) + "'";
		// 删除领导信息
		String delLeader = "delete from LEADER_USER where LEADER_ID='" + sqlValue(id) + "'";
		// Access rows are deleted before the leader row, in the same batch.
		delVec.add(delAccess);
		delVec.add(delLeader);
		return dbTool.executeSql(dbSource, delVec);
	}

	/**
	 * 查询授权表中出现的管理用户（用户ID和姓名）
	 */
	public ArrayList getAccessUser() {
		// Pairs are distinct, so a manager with several access rows appears once; each list entry
		// is a two-element array of ID and name.
		String sql = "select distinct a.manager_user,b.username from leader_plan_access a,flow_user b where a.manager_user = b.userid";
		CachedRowSet crs = this.dbTool.querySql(this.dbSource, sql);
		ArrayList user = new ArrayList();
		String[] row = null;
		try {
			while ((crs != null) && (crs.next())) {
				row = new String[2];
				row[0] = JUtilities.getString(crs, "MANAGER_USER");
				row[1] = JUtilities.getString(crs, "USERNAME");
				log.info("id       === " + row[0]);
				log.info("name       === " + row[1]);
				user.add(row);
			}
			if (crs != null) {
				crs.close();
				crs = null;
			}
		} catch (Exception e) {
			this.log.error(null, e);
		}
		return user;
	}

	/**
	 * Pipe-separated leader IDs get ORDER_BY values from 2 upward in list order. For example,
	 * "a|b" gives a=2 and b=3.
	 */
	public boolean saveGroupLeaderOrder(String leaderId) {
		StringTokenizer token = new StringTokenizer(leaderId, "|");
		Vector sql = new Vector();
		int i = 1;
		while (token.hasMoreTokens()) {
			i++;
			sql.add("update LEADER_USER set ORDER_BY='" + i + "' where LEADER_ID='" + sqlValue(token.nextToken()) + "'");
		}
		return this.dbTool.executeSql(this.dbSource, sql);
	}

	private static String sqlValue(String value) {
		return value == null ? null : value.replaceAll("'", "''");
	}

	/**
	 * 根据领导组获得领导（同一用户只取一次）
	 * 
	 * @param groupIds 逗号分隔的领导组ID，为空时不按组过滤
	 */
	public Vector getLeadersByGroupIds(String groupIds) {
		Vector leaders = new Vector();
		String sql = "";
		String groupWhere = "";
		// "g1,g2" becomes 'g1','g2' for the IN clause; quotes are doubled before the commas are
		// wrapped.
		if (!groupIds.equals("")) {
			groupIds = "'" + sqlValue(groupIds).replaceAll(",", "','") + "'";
			groupWhere = "and a.GROUP_ID in(" + groupIds + ")";
		}

		// Rows are sorted by group order, then member order, so a user in several groups is kept
		// under the first group reached.
		sql = "select distinct a.USER_ID,d.USERNAME,a.GROUP_ID,a.ORDER_BY,c.ORDER_BY  from LEADER_USER a,FLOW_USER d,LEADER_GROUP c " + " where a.USER_ID=d.USERID " + groupWhere +
				" and a.GROUP_ID=c.GROUP_ID" + "  order by c.ORDER_BY asc,a.ORDER_BY asc";
		CachedRowSet rs = null;
		this.log.info(sql);
		try {
			rs = dbTool.querySql(dbSource, sql);
			String userIds = "";
			if (rs != null) {
				while (rs.next()) {
					LeaderUserVOE voe = new LeaderUserVOE();
					voe.setUserId(JUtilities.getString(rs, "USER_ID"));
					voe.setUserName(JUtilities.getString(rs, "USERNAME"));
					voe.setGroupId(JUtilities.getString(rs, "GROUP_ID"));
					// userIds records each seen ID wrapped in commas, for example ",u1,,u2,". The
					// ",id," lookup then matches whole IDs only, and later duplicates are dropped.
					if (userIds.indexOf("," + voe.getUserId() + ",") < 0) leaders.add(voe);
					userIds += "," + voe.getUserId() + ",";

				}
				rs.close();
			}
			rs = null;
		} catch (Exception e) {
			this.log.error(null, e);
			rs = null;
		} finally {
			rs = null;
		}
		return leaders;
	}

	/**
	 * 根据领导ID得到领导的部分信息（领导的用户ID、姓名和所在组），同一用户只取一次
	 * 
	 * @param inUserIds 逗号分隔的领导ID，为空时不过滤
	 */
	public Vector getLeadersByUserIds(String inUserIds) {
		Vector leaders = new Vector();
		String sql = "";
		String groupWhere = "";
		if (!inUserIds.equals("")) {
			inUserIds = "'" + sqlValue(inUserIds).replaceAll(",", "','") + "'";
			// Unlike getLeadersByGroupIds, this filters on leader_id, but the returned entries
			// still carry USER_ID, USERNAME and GROUP_ID.
			groupWhere = "and a.leader_id in(" + inUserIds + ")";
		}

		sql = "select distinct a.USER_ID,d.USERNAME,a.GROUP_ID,a.ORDER_BY,c.ORDER_BY  from LEADER_USER a,FLOW_USER d,LEADER_GROUP c " + " where a.USER_ID=d.USERID " + groupWhere +
				" and a.GROUP_ID=c.GROUP_ID" + "  order by c.ORDER_BY asc,a.ORDER_BY asc";
		CachedRowSet rs = null;
		this.log.info(sql);
		try {
			rs = dbTool.querySql(dbSource, sql);
			String userIds = "";
			if (rs != null) {
				while (rs.next()) {
					LeaderUserVOE voe = new LeaderUserVOE();
					voe.setUserId(JUtilities.getString(rs, "USER_ID"));
					voe.setUserName(JUtilities.getString(rs, "USERNAME"));
					voe.setGroupId(JUtilities.getString(rs, "GROUP_ID"));
					// Same first-seen filtering by user ID as in getLeadersByGroupIds.
					if (userIds.indexOf("," + voe.getUserId() + ",") < 0) leaders.add(voe);
					userIds += "," + voe.getUserId() + ",";

				}
				rs.close();
			}
			rs = null;
		} catch (Exception e) {
			this.log.error(null, e);
			rs = null;
		} finally {
			rs = null;
		}
		return leaders;
	}

}
