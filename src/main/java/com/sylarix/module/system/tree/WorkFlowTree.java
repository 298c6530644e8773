/*
 * Builds the node lists for a workflow-management tree by querying the platform data source and
 * turning each row into a NodeBean; it also checks admin rights and lists a user's workflows. Each
 * query is built as SQL text, with caller-supplied strings passed through quote, and is run
 * through the shared DBTool. A node's id carries a prefix (O_, D_ or U_), and its pid repeats the
 * parent's prefixed id so the client can link children to parents. The combined getChildrenNodes
 * paths first collect workflow nodes for a flow type and then append that type's child flow types
 * to the same vector, so workflows come before subtypes. Query failures are logged and rethrown,
 * except in the admin checks and the user workflow list, which log the error and return a default.
 */
package com.sylarix.module.system.tree;

import com.sylarix.dao.DBAccess;
import com.sylarix.dao.DBTool;
import com.sylarix.log.LogHelper;
import com.sylarix.module.system.common.GlobalNames;
import com.sylarix.module.system.sourceconfig.po.FlowWorkflow;
import com.sylarix.util.exception.DAOException;
import com.sylarix.util.tool.JUtilities;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import sun.jdbc.rowset.CachedRowSet;

public class WorkFlowTree {
	private LogHelper log = new LogHelper(WorkFlowTree.class);
	private DBTool dbTool = DBAccess.getDBTool();
	/**
	 * Data source name used by most queries here; isAdmin and isNodeAdmin pass the literal
	 * "platform" instead.
	 */
	private String dbSource = "platform";

	/**
	 * Escapes a value for use inside a single-quoted SQL literal by doubling each backslash and
	 * then each single quote, so O'Hara becomes O''Hara. A null input returns null, and string
	 * concatenation then writes the text null between the quotes.
	 */
	private static String quote(String value) {
		if (value == null) {
			return null;
		}
		return value.replace("\\", "\\\\").replace("'", "''");
	}

	/**
	 * 获取树的初始节点
	 */
	public Vector<NodeBean> getInitChildrenNodes(String orgID) throws Exception {
		// Root nodes come from active top-level flow_dept rows, ordered by order_no descending.
		Vector<NodeBean> vector = new Vector<NodeBean>();

		StringBuffer sb = new StringBuffer();
		sb.append("select ");
		sb.append("deptid, deptname ");
		sb.append("from ");
		sb.append("flow_dept ");
		sb.append("where 1 = 1 ");
		// A null orgID adds no department filter, so every active top-level department is
		// returned.
		if (orgID != null) {
			sb.append("and deptid = '" + quote(orgID) + "' ");
		}
		sb.append("and status = '" + GlobalNames.Z_STATUS + "' ");
		sb.append("and super_id = '" + GlobalNames.SUPER_ID + "' ");
		sb.append("order by order_no desc");
		String sql = sb.toString();
		log.info(sql);
		NodeBean node = null;
		CachedRowSet crs = null;
		try {
			crs = dbTool.querySql(dbSource, sql);
			if (crs != null) {
				while (crs.next()) {
					node = new NodeBean();
					node.setOwnid(JUtilities.getString(crs, "deptid"));
					node.setOwnname(JUtilities.getString(crs, "deptname"));
					// Roots take GlobalNames.SUPER_ID as their pid, and their O_ ids let
					// flow_organize children point back to them.
					node.setPid(GlobalNames.SUPER_ID);
					node.setId("O_" + node.getOwnid());

					node.setOwntype("flow_organize");
					vector.add(node);
				}
			}
		} catch (SQLException e) {
			log.error(null, e);
			System.err.println(e.getMessage());
			throw new DAOException(e.getMessage());
		} catch (Exception e) {
			log.error(null, e);
			System.err.println(e.getMessage());
			throw new Exception(e.getMessage());
		} finally {
			// The rowset is closed on every path, including after an exception has been rethrown.
			if (crs != null) {
				crs.close();
				crs = null;
			}
		}
		return vector;
	}

	/**
	 * 获取树的初始节点
	 */
	public Vector<NodeBean> getChildrenNodes(String userID) throws Exception {
		// Builds root-level flow-type nodes in the same shape as getInitChildrenNodes. The status
		// is matched against the literal '1', and the rows are ordered by FLOWTYPE_ID descending;
		// userID does not affect the query.
		Vector<NodeBean> vector = new Vector<NodeBean>();

		StringBuffer sb = new StringBuffer();
		sb.append("select ");
		sb.append("ID, FLOWTYPE_NOTE ");
		sb.append("from ");
		sb.append("FLOWMANAGER_FLOWTYPE ");
		sb.append("where 1 = 1 ");
		sb.append("and Z_STATUS = '1' ");
		sb.append("and SUPER_ID = '" + GlobalNames.SUPER_ID + "' ");
		sb.append("order by FLOWTYPE_ID desc");
		String sql = sb.toString();
		log.info(sql);
		NodeBean node = null;
		CachedRowSet crs = null;
		try {
			crs = dbTool.querySql(dbSource, sql);
			if (crs != null) {
				while (crs.next()) {
					node = new NodeBean();
					node.setOwnid(JUtilities.getString(crs, "ID"));
					node.setOwnname(JUtilities.getString(crs, "FLOWTYPE_NOTE"));
					node.setPid(GlobalNames.SUPER_ID);
					node.setId("O_" + node.getOwnid());

					node.setOwntype("flow_organize");
					vector.add(node);
				}
			}
		} catch (SQLException e) {
			log.error(null, e);
			throw new DAOException(e.getMessage());
		} catch (Exception e) {
			log.error(null, e);
			throw new Exception(e.getMessage());
		} finally {
			if (crs != null) {
				crs.close();
				crs = null;
			}
		}
		return vector;
	}

	/**
	 * 根据父节点ID获取流程组织树形的节点数据
	 * 
	 * @param flowTypeId
	 *            流程类型ID
	 * @param NodeType
	 *            节点类型(flow_dept:非导航，flow_organize:导航)
	 * @return Vector 特定流程类型的流程子组织和流程数据
	 * @throws DAOException
	 */
	public Vector<NodeBean> getChildrenNodes(String flowTypeId, String NodeType) throws Exception {
		// Lists the workflows under flowTypeId without filtering by admin, then appends the child
		// flow types to the same vector.
		return getChildrenFlowTypes(flowTypeId, NodeType, getChildrenWorkFlows(null, flowTypeId, NodeType, null));
	}

	/**
	 * 根据父节点ID获得相应的子流程类型
	 * 
	 * @param flowTypeId
	 *            父流程类型ID
	 * @param NodeType
	 *            节点类型(flow_dept:非导航，flow_organize:导航)
	 * @param vector
	 *            存放流程类型的列表，可以为空
	 * @return Vector 特定流程类型的流程子组织和流程数据
	 * @throws DAOException
	 */
	protected Vector<NodeBean> getChildrenFlowTypes(String flowTypeId, String NodeType, Vector<NodeBean> vector) throws Exception {
		// A caller-supplied vector is appended to in place and returned; a null vector is replaced
		// by a new one.
		if (vector == null) {
			vector = new Vector<NodeBean>();
		}

		String sql = "select ID, FLOWTYPE_NAME from FLOWMANAGER_FLOWTYPE where super_id = '" + quote(flowTypeId) + "' and Z_STATUS = '"
		        + GlobalNames.Z_STATUS + "' order by FLOWTYPE_ID asc";
		log.info("---------------" + sql);
		NodeBean node = null;
		CachedRowSet crs = null;
		try {
			crs = dbTool.querySql(dbSource, sql);
			if (crs != null) {
				while (crs.next()) {
					node = new NodeBean();
					node.setOwnid(JUtilities.getString(crs, "ID"));
					node.setOwnname(JUtilities.getString(crs, "FLOWTYPE_NAME"));

					// The pid prefix must match the prefix of the parent's own id. With NodeType
					// flow_dept and flowTypeId 12 the pid is D_12. Any other NodeType leaves pid
					// unset.
					if (NodeType.equals("flow_dept")) {
						node.setPid("D_" + flowTypeId);
					} else if (NodeType.equals("flow_organize")) {
						node.setPid("O_" + flowTypeId);
					}
					// Every child flow type is tagged D_ and flow_dept, so expanding it later
					// passes flow_dept and its children get D_ pids.
					node.setId("D_" + node.getOwnid());

					node.setOwntype("flow_dept");
					vector.add(node);
				}
			}
		} catch (SQLException e) {
			log.error(null, e);
			throw new DAOException(e.getMessage());
		} catch (Exception e) {
			log.error(null, e);
			throw new Exception(e.getMessage());
		} finally {
			if (crs != null) {
				crs.close();
				crs = null;
			}
		}
		return vector;

	}

	/**
	 * 根据父节点ID获得相应的流程信息列表
	 * 
	 * @param flowTypeId
	 *            流程类型ID
	 * @param NodeType
	 *            节点类型(flow_dept:非导航，flow_organize:导航)
	 * @param vector
	 *            存放流程信息的列表，可以为空
	 * @return Vector 特定流程类型的流程子组织和流程数据
	 * @throws DAOException
	 */
	protected Vector<NodeBean> getChildrenWorkFlows(String userId, String flowTypeId, String NodeType, Vector<NodeBean> vector) throws Exception {
		if (vector == null) {
			vector = new Vector<NodeBean>();
		}

		StringBuffer sb = new StringBuffer();
		sb.append("select ");
		sb.append("a.WORKFLOWID, a.WORKFLOWNAME , a.FLOWTYPE_ID ");
		sb.append("from ");
		sb.append("FLOW_WORKFLOW a ");
		sb.append("where ");
		sb.append("a.FLOWTYPE_ID = '" + quote(flowTypeId) + "' ");
		sb.append("and a.Z_STATUS = '" + GlobalNames.Z_STATUS + "' ");
		// A null userId skips the admin filter, so all active workflows of the type are returned.
		if (userId != null) {
			sb.append("and a.WORKFLOW_ADMIN='" + quote(userId) + "'");
		}
		sb.append("order by a.FLOWTYPE_ID asc");
		String sql = sb.toString();
		NodeBean node = null;
		CachedRowSet crs = null;
		try {
			crs = dbTool.querySql(dbSource, sql);
			while (crs.next()) {
				node = new NodeBean();
				node.setOwnid(JUtilities.getString(crs, "WORKFLOWID"));
				node.setOwnname(JUtilities.getString(crs, "WORKFLOWNAME"));
				// The pid is built from the row's FLOWTYPE_ID, which equals flowTypeId because of
				// the where clause.
				if (NodeType.equals("flow_dept")) {
					node.setPid("D_" + JUtilities.getString(crs, "FLOWTYPE_ID"));
				} else if (NodeType.equals("flow_organize")) {
					node.setPid("O_" + JUtilities.getString(crs, "FLOWTYPE_ID"));
				}
				// ownid holds the same WORKFLOWID, so workflow 7 gets the id U_77.
				node.setId("U_" + JUtilities.getString(crs, "WORKFLOWID") + node.getOwnid());
				node.setOwntype("flow_user");
				vector.add(node);
			}
		} catch (SQLException e) {
			log.error(null, e);
			throw new DAOException(e.getMessage());
		} catch (Exception e) {
			log.error(null, e);
			throw new Exception(e.getMessage());
		} finally {
			if (crs != null) {
				crs.close();
				crs = null;
			}
		}
		return vector;
	}

	/**
	 * 判断是否是当前节点的系统管理员
	 * 
	 * @param userId
	 *            用户ID
	 * @return boolean true:是管理员，false:不是管理员
	 */
	public boolean isAdmin(String flowTypeId, String userId) throws Exception {
		// Two existence checks are joined by a union. The first finds an active flow type whose
		// SUPER_ID starts with flowTypeId and that userId administers. The second finds an active
		// workflow whose FLOWTYPE_ID starts with flowTypeId and that userId administers. With
		// flowTypeId 01, the values 01 and 0105 both match.
		String str = "select 1 from FLOWMANAGER_FLOWTYPE where SUPER_ID like '" + quote(flowTypeId)
		        + "%' and Z_STATUS = '"
		        + GlobalNames.Z_STATUS + "' and FLOWTYPE_ADMIN = '" + quote(userId) + "' "
		        + "union select 1 from FLOW_WORKFLOW where FLOWTYPE_ID like '" + quote(flowTypeId)
		        + "%' and WORKFLOW_ADMIN='"
		        + quote(userId) + "' and Z_STATUS = '" + GlobalNames.Z_STATUS + "'";

		CachedRowSet crs = null;
		try {
			crs = dbTool.querySql("platform", str);
			// A null rowset or one with no rows means the user administers nothing under the
			// prefix.
			if ((crs == null) || (!crs.next())) {
				return false;
			} else {
				return true;
			}
		} catch (Exception e) {
			log.error(null, e);
			return false;
		}
	}

	/**
	 * 判断是否是当前节点的系统管理员
	 * 
	 * @param userId
	 *            用户ID
	 * @return boolean true:是管理员，false:不是管理员
	 */
	public boolean isNodeAdmin(String id, String userId, String flag) throws Exception {
		String sql = "";
		// flag must be non-null. The value flowtype checks an exact FLOWTYPE_ID; any other value
		// checks an exact WORKFLOWID in FLOW_WORKFLOW.
		if (flag.equals("flowtype")) {
			sql = "select 1 from FLOWMANAGER_FLOWTYPE where FLOWTYPE_ID='" + quote(id) + "' and Z_STATUS = '" + GlobalNames.Z_STATUS
			        + "' and FLOWTYPE_ADMIN = '"
			        + quote(userId) + "'";
		} else {
			sql = "select 1 from FLOW_WORKFLOW where WORKFLOWID = '" + quote(id) + "' and WORKFLOW_ADMIN = '" + quote(userId)
			        + "' and Z_STATUS = '" + GlobalNames.Z_STATUS + "'";
		}
		CachedRowSet crs = null;
		try {
			crs = dbTool.querySql("platform", sql);
			if ((crs == null) || (!crs.next())) {
				return false;
			} else {
				return true;
			}
		} catch (Exception e) {
			log.error(null, e);
			return false;
		}
	}

	/**
	 * Admins get the workflows they administer, then all child flow types. Everyone else gets only
	 * the child flow types they have rights on, and no workflow nodes.
	 */
	public Vector<NodeBean> getChildrenNodes(String userID, String flowTypeId, String NodeType, boolean isAdmin) throws Exception {
		if (isAdmin) {
			return getChildrenFlowTypes(flowTypeId, NodeType, getChildrenWorkFlows(userID, flowTypeId, NodeType, null));
		} else {
			// 获得有部门管理权限的部门
			return getChildrenFlowTypeWithPurview(userID, flowTypeId, NodeType);
		}
	}

	/**
	 * Runs one count query per child flow type and keeps a type only if the user administers it or
	 * a type whose id starts with it.
	 */
	protected Vector<NodeBean> getChildrenFlowTypeWithPurview(String userID, String flowTypeId, String NodeType) throws Exception {
		Vector<NodeBean> vector = new Vector<NodeBean>();
		String deptId = "";
		String deptName = "";
		CachedRowSet crs2 = null;
		NodeBean node = null;

		String sql = "select FLOWTYPE_ID, FLOWTYPE_NAME from FLOWMANAGER_FLOWTYPE where super_id = '" + quote(flowTypeId)
		        + "' and Z_STATUS = '"
		        + GlobalNames.Z_STATUS + "' order by FLOWTYPE_ID asc";
		CachedRowSet crs = null;
		try {
			crs = dbTool.querySql(dbSource, sql);
			if (crs != null) {
				while (crs.next()) {
					deptId = JUtilities.getString(crs, "FLOWTYPE_ID");
					deptName = JUtilities.getString(crs, "FLOWTYPE_NAME");

					// Uses a LIKE prefix match, so for deptId 0102 an admin entry on 0102 or
					// 010201 counts.
					sql = "select count(*) from FLOWMANAGER_FLOWTYPE where FLOWTYPE_ID like '" + quote(deptId)
					        + "%' and FLOWTYPE_ADMIN = '"
					        + quote(userID) + "' and Z_STATUS = '" + GlobalNames.Z_STATUS + "'";
					crs2 = dbTool.querySql(dbSource, sql);
					// The count is read by the column label count(*); a count of zero drops the
					// type from the tree.
					if (crs2.next()) {
						if (JUtilities.getInt(crs2, "count(*)") > 0) {
							node = new NodeBean();
							node.setOwnid(deptId);
							node.setOwnname(deptName);

							if (NodeType.equals("flow_dept")) {
								node.setPid("D_" + flowTypeId);
							} else if (NodeType.equals("flow_organize")) {
								node.setPid("O_" + flowTypeId);
							}
							// Kept types get the same D_ id and flow_dept type as in
							// getChildrenFlowTypes, so the tree treats both paths the same way.
							node.setId("D_" + node.getOwnid());
							node.setOwntype("flow_dept");
							vector.add(node);
						}
					}
				}
			}
		} catch (SQLException e) {
			log.error(null, e);
			throw new DAOException(e.getMessage());
		} catch (Exception e) {
			log.error(null, e);
			throw new Exception(e.getMessage());
		} finally {
			if (crs != null) {
				crs.close();
				crs = null;
			}
		}
		return vector;
	}

	/**
	 * 根据用户ID获取用户对应的流程信息列表
	 * 
	 * @param userId
	 *            用户ID
	 * @return List 特定用户的流程信息列表
	 */
	public List getWorkFlowListByUserId(String userId) {
		// Selects every column of the active workflows whose WORKFLOW_ADMIN is userId and maps
		// each row into a FlowWorkflow.
		String sql = "select * from FLOW_WORKFLOW where WORKFLOW_ADMIN='" + quote(userId) + "' and Z_STATUS='"
		        + GlobalNames.Z_STATUS + "'";
		CachedRowSet crs = null;
		FlowWorkflow workflow = null;
		List list = new ArrayList();
		try {
			crs = dbTool.querySql(dbSource, sql);
			if (crs != null) {
				while (crs.next()) {
					workflow = new FlowWorkflow();
					workflow.setWorkflowid(JUtilities.getString(crs, "WORKFLOWID"));
					workflow.setWorkflowname(JUtilities.getString(crs, "WORKFLOWNAME"));
					workflow.setZWho(JUtilities.getString(crs, "Z_WHO"));
					workflow.setZWhen(JUtilities.getString(crs, "Z_WHEN"));
					workflow.setZStatus(JUtilities.getString(crs, "Z_STATUS"));
					workflow.setAdmin(JUtilities.getString(crs, "WORKFLOW_ADMIN"));
					workflow.setDeptId(JUtilities.getString(crs, "DEPT_ID"));
					workflow.setFlowtypeId(JUtilities.getString(crs, "FLOWTYPE_ID"));
					workflow.setWorkflowExpand(JUtilities.getString(crs, "WORKFLOW_EXPAND"));
					list.add(workflow);
				}
			}
		} catch (Exception e) {
			log.error(null, e);
		}
		return list;
	}
}
