/*
 * Reads and writes attendance groups in the ATTEND_GROUP table of the "platform" data source.
 * Insert, update and lookups go through AttendGroupOP, while deletion and reordering build SQL
 * strings and run them as one batch through DBTool.executeSql. Values placed in quoted SQL
 * literals pass through escapeLiteral first; findAttendGroupById instead embeds its argument as
 * given.
 */
package com.sylarix.module.person.calendar;

import com.sylarix.dao.DBAccess;
import com.sylarix.dao.DBTool;
import com.sylarix.dboperate.person.AttendGroupOP;
import com.sylarix.log.LogHelper;
import com.sylarix.module.person.calendar.form.AttendGroupVO;

import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * 假勤管理dao
 */
public class AttendGroupDao {
	private LogHelper log = new LogHelper(AttendGroupDao.class);
	private String dbSource = "platform";
	/**
	 * Table helper bound to the same data source name that the DBTool calls use.
	 */
	private AttendGroupOP op = AttendGroupOP.getOperateTable(dbSource);

	private DBTool dbTool = DBAccess.getDBTool();

	// 添加假勤组
	public boolean addAttendGroup(AttendGroupVO vo) {
		boolean flag = false;

		// add
		String groupId = op.insert(vo);

		// insert returns the new group's id; a null or empty id counts as failure.
		if (groupId != null && !groupId.equals("")) {
			flag = true;
		}

		return flag;
	}

	// 修改假勤组
	public boolean updateAttendGroup(AttendGroupVO vo) {
		boolean flag = false;

		try {

			// 更新VO的条件
			Hashtable hashtable = new Hashtable();
			// The update's condition: rows whose GROUP_ID equals the form's id.
			hashtable.put("GROUP_ID", vo.getGroupId());

			// 按条件更新的字段,可以增加
			String[] strColName = { "GROUP_NAME", "MEMO" };

			// 更新的VO请不要null
			Vector vet = new Vector();
			vet.addElement(vo);

			// update
			flag = op.Update(vet, hashtable, "and", strColName, false);
		} catch (Exception e) {
			log.error(null, e);
		}

		return flag;
	}

	/**
	 * 删除假勤组
	 */
	public boolean deleteAttendGroup(AttendGroupVO vo) {
		String id = vo.getGroupId();
		// An empty id returns false before any SQL runs; a null id throws NullPointerException.
		if (id.equals("")) {
			return false;
		}

		Vector delVec = new Vector();
		String deleteGroup = "delete from ATTEND_GROUP where GROUP_ID = '"
				+ escapeLiteral(id) + "'";
		String delLeader = "delete from ATTEND_USER where GROUP_ID='" + escapeLiteral(id)
				+ "'";

		// Member rows in ATTEND_USER are queued ahead of the group row, so both deletes go out in
		// one call with the members first.
		delVec.add(delLeader);
		delVec.add(deleteGroup);

		return dbTool.executeSql(dbSource, delVec);
	}

	// 根据ID找对象
	public AttendGroupVO findOneAttendGroupById(String groupId) {
		String sql = "select * from ATTEND_GROUP where GROUP_ID='" + escapeLiteral(groupId)
				+ "'";
		AttendGroupVO vo = op.findOnlyOne(sql);

		return vo;	
	}
	
	
	/**
	 * 根据groupIds找出所对应的对象
	 */
	public Vector findAttendGroupById(String groupIds){
			// groupIds is placed into the SQL unescaped, so the caller passes the complete in-list
			// text, such as 'g1','g2'.
			String sql = "select * from ATTEND_GROUP where GROUP_ID in("+groupIds+")";
			Vector  v = op.findAll(sql);
			return v;
	}

	// 找到所有的假勤组
	public Vector findAllAttendGroup() {

		String sql = "select * from ATTEND_GROUP order by ORDER_BY asc";
		Vector vec = op.findAll(sql);

		return vec;
	}

	// 找到自己组建的假勤组
	public Vector findAttendGroupByCreUser(String creUserId) {
		String sql = "select * from ATTEND_GROUP where CRE_USER_ID='"
				+ escapeLiteral(creUserId) + "' order by ORDER_BY asc";
		Vector vec = op.findAll(sql);

		return vec;
	}

	public boolean saveAttendGroupOrder(String groupId) {
		StringTokenizer token = new StringTokenizer(groupId, "|");
		Vector sql = new Vector();
		int i = 1;
		while (token.hasMoreTokens()) {
			// Incremented before use, so ranks start at 2: "g1|g2|g3" sets ORDER_BY to 2, 3 and 4
			// in token order. An empty string queues no statements.
			i++;
			sql.add("update ATTEND_GROUP set ORDER_BY='" + i
					+ "' where GROUP_ID='" + escapeLiteral(token.nextToken()) + "'");
		}
		return dbTool.executeSql(dbSource, sql);
	}

	private static String escapeLiteral(String value) {
		// Doubles single quotes for SQL string literals, so O'Brien becomes O''Brien; null stays
		// null.
		return value == null ? null : value.replaceAll("'", "''");
	}
}
