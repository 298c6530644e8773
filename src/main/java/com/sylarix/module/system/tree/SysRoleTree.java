/*
 * Builds tree nodes that mix system roles and modules from the platform database. Expanding a
 * module id yields first the roles attached to that module, each with id sysrole_ plus the role id
 * and type flow_user, then the module's child modules. The two-argument getChildrenNodes limits
 * both lists to what a user receives through role packages, the one-argument form applies no user
 * filter, and the three-argument form returns nothing. The rs and Sql fields are overwritten by
 * every call.
 */
package com.sylarix.module.system.tree;

import com.sylarix.dao.DBAccess;
import com.sylarix.dao.DBTool;
import com.sylarix.log.LogHelper;
import com.sylarix.util.tool.JUtilities;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import sun.jdbc.rowset.CachedRowSet;

public class SysRoleTree {
	private LogHelper log = new LogHelper(SysRoleTree.class);

	public CachedRowSet rs = null; // 无连接的记录集
	public DBTool dbTool = DBAccess.getDBTool();
	public String Sql = "";
	private static String dbSource = "platform";

	public SysRoleTree() {

	}

	public List getChildrenNodes(String modlId) {

		log
				.info("类.方法.返回值：：：com.sylarix.common.tree.selectSysRoleTree.getChildrenNodes(String ID).Vector");

		List childrenNodes = new ArrayList();

		NodeBean helper = null;
		// temp is never reassigned in this method, so every module node gets type s_model_sys
		// rather than s_model_bottom_sys.
		String temp = "";// 用于判断是否为末级模块

		// A null or empty module id returns an empty list without querying.
		if (modlId != null && !modlId.equals("")) {

			try {
				// 系统角色
				Sql = "select rlsy_id,rlsy_nm from sys_role_syst where modl_id='"
						+ escapeSql(modlId) + "' order by order_no";

				// Roles come in order_no order; a SQLException here is logged and the module query
				// below still runs.
				rs = dbTool.querySql(dbSource, Sql);
				log.info(Sql);
				while (rs.next()) {

					helper = new NodeBean();
					helper.setOwnid(rs.getString("rlsy_id"));
					helper.setOwnname(rs.getString("rlsy_nm"));
					helper.setPid(modlId);
					helper.setOwntype("flow_user");
					helper.setId("sysrole_" + helper.getOwnid());
					childrenNodes.add(helper);
				}
				rs.close();
			} catch (SQLException e) {
				log.error(null, e);
			}

			try {

				// 模块
				Sql = "select * from SYS_MODEL where modl_pid='" + escapeSql(modlId)
						+ "' order by order_no";
				// Unlike roles, child module nodes use the bare MODL_ID as their id and carry the
				// module's URL.
				rs = dbTool.querySql("platform", Sql);

				if (rs != null) {
					while (rs.next()) {
						// 获取根据modl_id获取modl_name
						helper = new NodeBean();
						helper.setOwnid(rs.getString("MODL_ID"));
						helper.setOwnname(rs.getString("MODL_NAME"));
						helper.setUrl(rs.getString("modl_url"));
						helper.setPid(modlId);
						helper.setId(helper.getOwnid());

						if (temp.equals("1")) // 判断是否是末级
							helper.setOwntype("s_model_bottom_sys");
						else
							helper.setOwntype("s_model_sys");
						childrenNodes.add(helper);
					}
					return childrenNodes;
				}

			} catch (SQLException e) {
				log.error(null, e);
			}

		}
		return childrenNodes;
	}

	/**
	 * Keeps a role only if it belongs to a package whose accepter_id is userId, and a module only
	 * if it matches a control record of such a role; a null modlId throws NullPointerException.
	 */
	public List<NodeBean> getChildrenNodes(String modlId, String userId) {
		List<NodeBean> childrenNodes = new ArrayList<NodeBean>();
		NodeBean helper = null;
		// 参数modlId的长度
		int modlIdLen = (modlId.equals("0")) ? 0 : modlId.trim().length();

		// 首层时模块按倒序排列
		String order = "";
		// modlIdLen is 0 for the top level "0", otherwise the trimmed id length; only the top
		// level lists modules in descending order_no.
		if (modlId.equals("0")) {
			order = "desc";
		}
		StringBuffer sb = new StringBuffer();
		sb.append("select rlsy_id,rlsy_nm from sys_role_syst where modl_id='"
				+ escapeSql(modlId));
		sb
				.append("' and rlsy_id in (select distinct system_role_id from ");
		sb
				.append("sys_role_package_sub where package_id in(select package_id ");
		sb.append("from sys_role_package where accepter_id='" + escapeSql(userId) + "')) ");
		sb.append("order by order_no");

		// The finally block below closes the row set and clears the field whether or not reading
		// failed.
		rs = dbTool.querySql(dbSource, sb.toString());
		log.info("#####>>>>>>>>>>sleect is " + rs);
		if (rs != null) {
			try {
				while (rs.next()) {
					helper = new NodeBean();
					helper.setOwnid(rs.getString("rlsy_id"));

					helper.setOwnname(rs.getString("rlsy_nm"));
					helper.setPid(modlId);
					helper.setOwntype("flow_user");
					helper.setId("sysrole_" + helper.getOwnid());
					childrenNodes.add(helper);

				}

			} catch (SQLException e) {
				log.error(null, e);
			} finally {
				try {
					rs.close();
				} catch (SQLException e) {
					log.error(null, e);
				} finally {
					rs = null;
				}
			}

		}

		sb = new StringBuffer();

		// 模块
		sb.append("select * from sys_model where modl_pid='" + escapeSql(modlId));
		// A module qualifies when its modl_id equals the substr of some user-linked
		// sys_ctrl_record modl_id taken with length modlIdLen + 3, e.g. modlId 001 compares length
		// 6 and the top level compares length 3.
		sb
				.append("' and modl_id in (select distinct substr(modl_id,0,"+(modlIdLen + 3)+")"
						+ " from sys_ctrl_record where rlsy_id in (select distinct system_role_id");
		sb.append(" from sys_role_package_sub where package_id in");
		sb
				.append("(select package_id from sys_role_package where accepter_id='"
						+ escapeSql(userId) + "') ) ) order by order_no " + order);
		log.info(sb.toString());
		rs = dbTool.querySql(dbSource, sb.toString());
		if (rs != null) {
			try {
				while (rs.next()) {
					// 获取根据modl_id获取modl_name
					helper = new NodeBean();
					helper.setOwnid(JUtilities.getString(rs, "MODL_ID"));
					helper.setOwnname(JUtilities.getString(rs, "MODL_NAME"));
					helper.setUrl(JUtilities.getString(rs, "modl_url"));
					helper.setId(helper.getOwnid());
					if (modlId.equals("0"))
						helper.setPid("0");
					else
						helper.setPid(modlId);
					// 判断该模块是否为末级 1为是，0为非末级
					String bottom = JUtilities.getString(rs, "modl_bottom");
					// modl_bottom 1 marks a leaf module, giving s_model_bottom; any other value
					// gives s_model.
					if (bottom.equals("1"))
						helper.setOwntype("s_model_bottom");
					else
						helper.setOwntype("s_model");
					childrenNodes.add(helper);
				}
			} catch (SQLException e) {
				log.error(null, e);
			} finally {
				try {
					rs.close();
				} catch (SQLException e) {
					log.error(null, e);
				} finally {
					rs = null;
				}
			}
		}
		return childrenNodes;
	}

	/**
	 * Logs the call and returns an empty vector for any arguments.
	 */
	public Vector getChildrenNodes(String modlId, String modelRes, String userid) {

		log
				.info("类.方法.返回值：：：com.sylarix.common.tree.selectSysRoleTree.getChildrenNodes(String ID).Vector");

		Vector V_Info = new Vector();

		return V_Info;
	}

	/**
	 * Doubles each single quote so the value can sit inside a quoted SQL literal, e.g. a'b becomes
	 * a''b; null stays null.
	 */
	private static String escapeSql(String value) {
		return value == null ? null : value.replace("'", "''");
	}
}
