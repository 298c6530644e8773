/*
 * Builds the node lists for a role-selection tree from the flow_dept table and the role lookups in
 * DeptUserRoleTool. getInitChildrenNodes supplies the root organization nodes, and
 * getRoleLevelNodes expands one node, given its id and owntype, into role children and
 * sub-department children. Node ids carry an O_, D_ or U_ prefix, and each child's pid repeats the
 * id of the node it was expanded from. Every query runs through the shared DBTool against the
 * platform source, with quotes doubled by escapeSql.
 */
package com.sylarix.module.system.tree;

import com.sylarix.dao.DBAccess;
import com.sylarix.dao.DBTool;
import com.sylarix.log.LogHelper;
import com.sylarix.module.system.common.DeptUserRoleTool;
import com.sylarix.util.tool.JUtilities;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

import sun.jdbc.rowset.CachedRowSet;

/**
 * 通用控件Tree的实现类
 */
public class RoleTree {
	private LogHelper log = new LogHelper(RoleTree.class);

	/**
	 * Each query method reassigns rs and Sql, so they hold only the last call's row set and
	 * statement, and overlapping calls on one instance share them.
	 */
	public CachedRowSet rs = null; // 无连接的记录集
	public DBTool dbTool = DBAccess.getDBTool();
	public String Sql = "";

	public RoleTree() {

	}

	/**
	 * 返回类型:Vector 参数说明:NULL 方法描述:取得树的起始根点
	 *
	 * @return 顶级单位节点
	 */
	public Vector getInitChildrenNodes() {
		log.info("类.方法.返回类型:::com.sylarix.common.tree.selectDepTree.getInitChildrenNodes().Vector");
		Vector V_Info = new Vector();
		try {
			NodeBean helper = null;
			// 定义节点信息

			Sql = "select * from flow_dept where super_id='0' and status='1' order by order_no desc";
			// Top-level departments are those with super_id '0' and status '1', highest order_no
			// first.
			rs = dbTool.querySql("platform", Sql);
			while (rs.next()) {
				helper = new NodeBean();
				helper.setOwnid(rs.getString("deptid"));
				helper.setOwnname(rs.getString("deptname"));
				helper.setPid("0");
				// Root ids get the O_ prefix, e.g. deptid 12 becomes O_12; getRoleLevelNodes
				// builds the same O_ string as the pid of that organization's children.
				helper.setId("O_" + helper.getOwnid());
				helper.setOwntype("flow_organize");
				V_Info.addElement(helper);
			}
			return V_Info;
		} catch (Exception e) {
			// On any failure the error is logged and the nodes read so far are returned, possibly
			// none.
			log.error(null, e);
		}

		return V_Info;
	}

	/**
	 * 返回类型:Vector 参数说明:orgId 单位ID 方法描述:取得树的起始根点
	 *
	 * @return 指定的顶级单位节点
	 */
	public Vector getInitChildrenNodes(String orgId) {
		log
		.info("类.方法.返回类型:::com.sylarix.common.tree.selectDepTree.getInitChildrenNodes().Vector");
		Vector V_Info = new Vector();
		try {
			NodeBean helper = null;
			// 定义节点信息

			Sql = "select * from flow_dept where super_id='0' and status='1' and deptid='"
					+ escapeSql(orgId) + "' order by order_no desc";

			// Same as the no-argument version but limited to the one root department whose deptid
			// matches orgId; an unknown or non-root id gives an empty vector.
			rs = dbTool.querySql("platform", Sql);
			while (rs.next()) {
				helper = new NodeBean();
				helper.setOwnid(rs.getString("deptid"));
				helper.setOwnname(rs.getString("deptname"));
				helper.setPid("0");
				helper.setId("O_" + helper.getOwnid());
				helper.setOwntype("flow_organize");
				V_Info.addElement(helper);
			}
			return V_Info;
		} catch (Exception e) {
			log.error(null, e);
		}
		return V_Info;
	}

	/**
	 * 返回类型:Vector 方法描述:取得单位或部门下的角色节点和下级部门节点
	 *
	 * @return 子节点
	 */
	public Vector getRoleLevelNodes(String ID, String NodeType) {
		// Dispatches on NodeType: flow_organize and flow_dept expand into role nodes followed by
		// sub-department nodes, any other type yields an empty vector, and a null NodeType throws
		// NullPointerException.
		Vector V_Info = new Vector();

		NodeBean helper = null;
		if (NodeType.equals("flow_organize")) {
			Map ToplevelMap = new HashMap();
			Map topRoleMap = new HashMap();
			Iterator iterator = null;

			try {
				// An organization node passes flag "1" to both lookups, where a flow_dept node
				// passes "0"; each result maps an id to a display name.
				ToplevelMap = DeptUserRoleTool.getLevelIdNameByPid(ID, "1");
				topRoleMap = DeptUserRoleTool.getRoleIdNameByLevel(ID, "1");
				// The department's DEPTLEVEL, not its id, goes into role node ids here, e.g. ID 5
				// with level 2 and role key r1 gives U_2_r1; an empty level gives U__r1.
				String levelID =getLevelByDeptID( ID);
				// A null map just skips that group; order within a group follows the map's own
				// iteration order.
				if (topRoleMap != null) {
					iterator = topRoleMap.entrySet().iterator();

					while(iterator.hasNext()){
		                Map.Entry e = (Map.Entry)iterator.next();
						helper = new NodeBean();
						helper.setOwnid(e.getKey().toString());
						helper.setOwnname(e.getValue().toString());
						helper.setPid("O_" + ID);
						helper.setId("U_" +levelID+"_"+ helper.getOwnid());
						helper.setOwntype("flow_user");
						V_Info.addElement(helper);
					}
				}

				if (ToplevelMap != null) {
					iterator = ToplevelMap.entrySet().iterator();
					int i = 0;
					while(iterator.hasNext()){
		                Map.Entry e = (Map.Entry)iterator.next();
						helper = new NodeBean();
						helper.setOwnid(e.getKey().toString());
						helper.setOwnname(e.getValue().toString());
						helper.setPid("O_" + ID);
						// Sub-department ids use the D_ prefix, which matches the D_ plus ID pid
						// given to their children when they are expanded as flow_dept.
						helper.setId("D_" + helper.getOwnid());
						helper.setOwntype("flow_dept");
						V_Info.addElement(helper);
					}
				}
			} catch (Exception e) {
				log.error(null, e);
			}

		}

		if (NodeType.equals("flow_dept")) {
			Map levelMap = new HashMap();
			Map roleMap = new HashMap();
			Iterator iterator = null;

			// These two lookups sit outside the try, so an exception from them reaches the caller
			// instead of being logged.
			levelMap = DeptUserRoleTool.getLevelIdNameByPid(ID, "0");
			roleMap = DeptUserRoleTool.getRoleIdNameByLevel(ID, "0");
			Iterator itor = null;

			try {
				if (roleMap != null) {
					iterator = roleMap.entrySet().iterator();
					int i = 0;
					while (iterator.hasNext()) {
						Map.Entry e = (Map.Entry) iterator.next();
						helper = new NodeBean();
						helper.setOwnid(e.getKey().toString());
						helper.setOwnname(e.getValue().toString());
						helper.setPid("D_" + ID);
						// Here the department id itself forms the role id, e.g. ID 7 and role r1
						// give U_7_r1.
						helper.setId("U_" + ID+"_"+ helper.getOwnid());
						helper.setOwntype("flow_user");
						V_Info.addElement(helper);
					}
				}

				if (levelMap != null) {
					iterator = levelMap.entrySet().iterator();
					int i = 0;
					while (iterator.hasNext()) {
						Map.Entry e = (Map.Entry) iterator.next();
						helper = new NodeBean();
						helper.setOwnid(e.getKey().toString());
						helper.setOwnname(e.getValue().toString());
						helper.setPid("D_" + ID);
						helper.setId("D_" + helper.getOwnid());
						helper.setOwntype("flow_dept");
						V_Info.addElement(helper);
					}
					return V_Info;

				}

			} catch (Exception e) {
				log.error(null, e);
			}

		}
		return V_Info;
	}

	/**
	 * 返回类型:Vector 方法描述:取得部门下的角色节点，目前始终返回空集合
	 *
	 * @return 空的Vector
	 */
	public Vector getRoleNodes(String ID, String deptLevel) {
		// Ignores both arguments and always returns a new empty vector.
		Vector V_Info = new Vector();
		return V_Info;
	}

	
	/**
	 * Reads DEPTLEVEL for one department; returns an empty string when the row set is null, no row
	 * matches, or a SQLException occurs.
	 */
	public String getLevelByDeptID(String deptID){
		
		String levelId = "";
		
		CachedRowSet crs = dbTool.querySql("platform",
		"select DEPTLEVEL from flow_dept where deptid = '"+escapeSql(deptID)+"'");
		try {
			if (crs != null && crs.next()) {
				levelId = JUtilities.getString(crs,"DEPTLEVEL");
				crs.close();
			}
		} catch (SQLException e) {
			log.error(null, e);
		}
		return levelId;
	}

	/**
	 * Doubles each single quote so the value can sit inside a quoted SQL literal, e.g. a'b becomes
	 * a''b; null stays null.
	 */
	private static String escapeSql(String value) {
		return value == null ? null : value.replace("'", "''");
	}
}
