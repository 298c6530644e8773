/*
 * Manages membership rows in ATTEND_USER, which link a USER_ID to a GROUP_ID and are keyed by
 * LEADER_ID, on the "platform" data source. Inserts of one row, updates and lookups go through
 * AttendUserOP. Batch inserts, deletion and reordering build SQL strings and hand them to
 * DBTool.executeSql, and getAttendUserName runs a join through DBTool.querySql. Values placed in
 * quoted SQL literals are escaped with escapeLiteral.
 */
package com.sylarix.module.person.calendar;

import com.sylarix.dao.DBAccess;
import com.sylarix.dao.DBTool;
import com.sylarix.dboperate.person.AttendUserOP;
import com.sylarix.log.LogHelper;
import com.sylarix.module.person.calendar.form.AttendUserVO;
import com.sylarix.module.person.calendar.form.AttendUserVOE;
import com.sylarix.util.tool.JUtilities;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

import sun.jdbc.rowset.CachedRowSet;

/**
 * 用户信息dao
 */
public class AttendUserDao {

	private LogHelper log = new LogHelper(AttendUserDao.class);
	private String dbSource = "platform";
	private AttendUserOP op = AttendUserOP.getOperateTable(dbSource);

	private DBTool dbTool = DBAccess.getDBTool();

	/**
	 * 添加成员,可以对某一个请假人添加假勤组
	 */
	public boolean addAttendUser(AttendUserVO voe) {
		boolean flag = false;

		// add
		String leaderId = op.insert(voe);

		// A null or empty key from insert counts as failure.
		if ((leaderId != null) && (!(leaderId.equals("")))) {
			flag = true;
		}

		return flag;
	}

	/**
	 * 批量添加成员
	 */
	public boolean addAttendUsers(AttendUserVOE voe) {
		String userIds = voe.getUserId();
		// Each comma-separated user id becomes one insert into the same group: "u1,u2" with group
		// g queues two rows. Tokens are not trimmed, so a space after a comma stays in the stored
		// id.
		StringTokenizer token = new StringTokenizer(userIds, ",");
		Vector sqlVec = new Vector();

		while (token.hasMoreTokens()) {
			sqlVec.add("insert into ATTEND_USER (USER_ID,GROUP_ID) values('" + escapeLiteral(token.nextToken()) + "','"
					+ escapeLiteral(voe.getGroupId()) + "')");

		}

		return dbTool.executeSql(dbSource,sqlVec);
	}

	// 修改成员
	public boolean updateAttendUser(AttendUserVOE voe) {
		// Starts true but is always replaced, either by Update's result or by false on an
		// exception.
		boolean flag = true;

		try {

			// 更新VO的条件
			Hashtable hashtable = new Hashtable();
			// Matches the row by LEADER_ID and names GROUP_ID and USER_ID as the columns to
			// rewrite.
			hashtable.put("LEADER_ID", voe.getLeaderId());

			// 按条件更新的字段
			String[] strColName = { "GROUP_ID", "USER_ID" };

			// 更新的VO请不要null
			Vector vet = new Vector();
			vet.addElement(voe);

			// update
			flag = op.Update(vet, hashtable, "and", strColName, false);
		} catch (Exception e) {
			log.error(null, e);
			flag = false;
		}

		return flag;
	}

	// 找到所有假勤组的成员
	public Vector findAllAttendUser(String groupId) {

		String sql = "select * from ATTEND_USER where GROUP_ID='" + escapeLiteral(groupId)
				+ "' order by ORDER_BY asc";
		Vector vec = op.findAll(sql);

		return vec;
	}

	// 根据userId来找对象
	public AttendUserVOE findOneLeaderByUserId(String userId) {
		AttendUserVOE voe = new AttendUserVOE();

		String sql = "select * from ATTEND_USER where USER_ID='" + escapeLiteral(userId) + "'";
		AttendUserVO vo = op.findOnlyOne(sql);
		// Fills the returned VOE from the single row the query found.
		voe.copyFrom(vo);

		return voe;
	}

	// 根据userId来找假勤组
	public Vector findGroupByUserId(String userId) {
		Vector v = new Vector();

		String sql = "select * from ATTEND_USER where USER_ID='" + escapeLiteral(userId) + "'";
		// Replaces the empty Vector created above with the query result.
		v = op.findAll(sql);

		return v;
	}

	/**
	 * 删除成员,可以删除假勤表中的请假人所在的假勤组
	 */
	public boolean deleteAttendUser(AttendUserVOE voe) {
		String id = voe.getLeaderId();
		// An empty id returns false before any SQL runs; a null id throws NullPointerException.
		if (id.equals("")) {
			return false;
		}

		Vector delVec = new Vector();
		String delLeader = "delete from ATTEND_USER where LEADER_ID='" + escapeLiteral(id)
				+ "'";
		delVec.add(delLeader);

		return (dbTool.executeSql(dbSource, delVec));

	}

	// 修改排序
	public boolean saveAttendUserOrder(String leaderId) {
		StringTokenizer token = new StringTokenizer(leaderId, "|");
		Vector sql = new Vector();
		int i = 1;
		while (token.hasMoreTokens()) {
			// Ranks start at 2 here too, so "a|b" gives ORDER_BY 2 and 3.
			i++;
			sql.add("update ATTEND_USER set ORDER_BY='" + i
					+ "' where LEADER_ID='" + escapeLiteral(token.nextToken()) + "'");
		}
		return (dbTool.executeSql(dbSource, sql));
	}

	private static String escapeLiteral(String value) {
		return value == null ? null : value.replaceAll("'", "''");
	}

	// 根据leaderId找对应的成员ID和名称
	public ArrayList getAttendUserName(String leaderId) {
		ArrayList user = new ArrayList();

		// Builds a quoted in-list from the comma-separated ids, trimming each one: "a, b" becomes
		// 'a','b'.
		StringBuffer inList = new StringBuffer();
		StringTokenizer token = new StringTokenizer(leaderId, ",");
		while (token.hasMoreTokens()) {
			if (inList.length() > 0) {
				inList.append(",");
			}
			inList.append("'").append(escapeLiteral(token.nextToken().trim())).append("'");
		}

		// Joins members to FLOW_USER for display names and to ATTEND_GROUP for group order.
		// Results sort by group order, then by member order within each group.
		String sql = "select a.USER_ID,b.USERNAME,a.ORDER_BY,c.ORDER_BY from ATTEND_USER a,FLOW_USER b,ATTEND_GROUP c where a.LEADER_ID in("
				+ inList.toString()
				+ ") "
				+ "and a.USER_ID=b.USERID and a.GROUP_ID=c.GROUP_ID "
				+ " order by c.ORDER_BY asc,a.ORDER_BY asc";

		CachedRowSet crs = null;

		try {
			crs = dbTool.querySql(dbSource, sql);

			while (crs != null && crs.next()) {
				// Each result row becomes a pair of USER_ID and USERNAME.
				String[] str = new String[2];
				str[0] = JUtilities.getString(crs, "USER_ID");
				str[1] = JUtilities.getString(crs, "USERNAME");

				user.add(str);
			}

			if (crs != null) {
				crs.close();
				crs = null;
			}
		} catch (Exception e) {
			// On an error, the rows collected so far are still returned.
			log.error(null, e);
		}

		return user;
	}
}
