/*
 * Builds the node lists for a department/user tree from the flow_dept, flow_user and s_user_dprb
 * tables, and answers a few lookups: names for id lists, whether a department has children, and
 * whether a user administers a department. Each method assembles a SQL string, runs it through
 * DBTool and maps every row to a NodeBean. The node id carries a type prefix: "O_" for top
 * organisations, "D_" for departments and "U_" for users, and the parent id is built the same way
 * from the caller's NodeType. The sql and crs fields are shared by all methods and overwritten on
 * each query, and most methods close crs and reset it to null in finally. Composite calls fill one
 * vector in order: users first, then sub-departments.
 */
package com.sylarix.module.system.tree;

import com.sylarix.dao.DBAccess;
import com.sylarix.dao.DBTool;
import com.sylarix.log.LogHelper;
import com.sylarix.module.person.util.UserTool;
import com.sylarix.module.system.common.GlobalNames;
import com.sylarix.util.cache.StringUtils;
import com.sylarix.util.exception.DAOException;
import com.sylarix.util.tool.JUtilities;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import sun.jdbc.rowset.CachedRowSet;

/***
 * 读取数据结构类
 */
public class DeptUserTree {
	
	private LogHelper log = new LogHelper(DeptUserTree.class) ;

	/**
	 * Holds the last SQL text built by any method; each query overwrites it, so it means something
	 * only until the next call.
	 */
	protected String sql = "";

	/**
	 * Data source name handed to DBTool.querySql; several lookup methods further down pass the
	 * literal "platform" instead of this field.
	 */
	protected String dbSource = "platform";

	/**
	 * Row set of the query in progress, shared across methods; methods that close it set it back
	 * to null so a later finally block does not close it a second time.
	 */
	protected CachedRowSet crs = null;

	protected DBTool dbTool ;

	public DeptUserTree() {
		// The DBTool is fetched once per instance and reused by every query.
		dbTool = DBAccess.getDBTool();
	}

	public Vector<NodeBean> getInitChildrenNodes() throws Exception {
		// A null orgID drops the deptid filter, so all active top-level organisations are
		// returned.
		return getInitChildrenNodes(null);
	}

	/**
	 *	获取组织机构节点
	 */
	public Vector<NodeBean> getInitChildrenNodes(String orgID)
			throws Exception {
		// Returns organisation nodes whose super_id equals GlobalNames.SUPER_ID, in descending
		// order_no. Each gets id "O_" + deptid, pid SUPER_ID and type flow_organize. With orgID
		// "100" the result holds at most the row with deptid 100, as node id "O_100".
		Vector<NodeBean> vector = new Vector<NodeBean>();
		StringBuffer sb = new StringBuffer();

		sb.append("select ");
		sb.append("deptid, deptname ");
		sb.append("from ");
		sb.append("flow_dept ");
		sb.append("where 1 = 1 ");

		if (orgID != null) {
			sb.append("and deptid = '" + orgID + "' ");
		}
		sb.append("and status = '" + GlobalNames.Z_STATUS + "' ");
		sb.append("and super_id = '" + GlobalNames.SUPER_ID + "' ");
		sb.append("order by order_no desc");

		sql = sb.toString();
		log.info(sql);

		NodeBean node = null;
		try {
			crs = dbTool.querySql(dbSource, sql);

			if (crs != null) {
				while (crs.next()) {
					node = new NodeBean();
					node.setOwnid(JUtilities.getString(crs, "deptid"));
					node.setOwnname(JUtilities.getString(crs, "deptname"));
					node.setPid(GlobalNames.SUPER_ID);
					node.setId("O_" + node.getOwnid());
					node.setOwntype("flow_organize");
					vector.add(node);
				}
			}
		} catch (SQLException e) {			
			// SQL failures are rethrown as DAOException and anything else as a plain Exception;
			// both carry only the message, so the full stack trace exists only in the log.
			log.error(null,e);
			System.err.println(e.getMessage());
			throw new DAOException(e.getMessage());
		} catch (Exception e) {
			log.error(null, e);
			System.err.println(e.getMessage());
			throw new Exception(e.getMessage());
		} finally {
			// Runs on success and failure alike, so the row set is released even when a mapping
			// step throws.
			if (crs != null) {
				crs.close();
				crs = null;
			}
		}

		return vector;
	}
	
	public Vector<NodeBean> getInitChildrenNodedandu(String orgID)
			throws Exception {
		// Same mapping as getInitChildrenNodes, but without the super_id condition, so a
		// department at any level can be returned as an "O_" root node; its pid is still set to
		// SUPER_ID.
		Vector<NodeBean> vector = new Vector<NodeBean>();
		StringBuffer sb = new StringBuffer();

		sb.append("select ");
		sb.append("deptid, deptname ");
		sb.append("from ");
		sb.append("flow_dept ");
		sb.append("where 1 = 1 ");

		if (orgID != null) {
			sb.append("and deptid = '" + orgID + "' ");
		}
		sb.append("and status = '" + GlobalNames.Z_STATUS + "' ");
		sb.append("order by order_no desc");

		sql = sb.toString();
		log.info(sql);

		NodeBean node = null;
		try {
			crs = dbTool.querySql(dbSource, sql);

			if (crs != null) {
				while (crs.next()) {
					node = new NodeBean();
					node.setOwnid(JUtilities.getString(crs, "deptid"));
					node.setOwnname(JUtilities.getString(crs, "deptname"));
					node.setPid(GlobalNames.SUPER_ID);
					node.setId("O_" + node.getOwnid());
					node.setOwntype("flow_organize");
					vector.add(node);
				}
			}
		} catch (SQLException e) {			
			log.error(null,e);
			System.err.println(e.getMessage());
			throw new DAOException(e.getMessage());
		} catch (Exception e) {
			log.error(null, e);
			System.err.println(e.getMessage());
			throw new Exception(e.getMessage());
		} finally {
			if (crs != null) {
				crs.close();
				crs = null;
			}
		}

		return vector;
	}

	public Vector<NodeBean> getChildrenNodes(String deptID, String NodeType)
			throws Exception {
		// The inner call fills a new vector with the department's users, and getChildrenDepts
		// appends the sub-departments to that same vector, so users come before departments in the
		// result.
		return getChildrenDepts(deptID, NodeType, getChildrenUsers(deptID,
				NodeType, null));
	}

	public Vector<NodeBean> getChildrenNodes(String deptID, String NodeType,
			String isDependent, String roleIds) throws Exception {
		// Same ordering as above, with users narrowed by roleIds and departments narrowed by
		// from_unit when those arguments are non-empty.
		return getChildrenDepts(deptID, NodeType, isDependent, getChildrenUsers(
				deptID, NodeType, roleIds, null));
	}

	public Vector<NodeBean> getChildrenNodes(String userID, String deptID,
			String NodeType, boolean isAdmin) throws Exception {
		// Administrators see users and sub-departments; other users get only the sub-departments
		// in which they administer something, and no user nodes.
		if (isAdmin) {
			return getChildrenDepts(deptID, NodeType, getChildrenUsers(deptID,
					NodeType, null));
		} else {
			return getChildrenDeptsWithPurview(userID, deptID, NodeType);
		}
	}

	public Vector<NodeBean> getChildrenUsers(String deptID, String NodeType)
			throws Exception {
		return getChildrenUsers(deptID, NodeType, null);
	}

	/**
	 *  取得（NodeType）节点下的所有用户
	 * @param deptID
	 *            部门 ID
	 * @throws Exception
	 */
	protected Vector<NodeBean> getChildrenUsers(String deptID, String NodeType,
			Vector<NodeBean> vector) throws Exception {
		// Passing an existing vector lets callers chain queries into one list; null starts a new
		// one.
		if (vector == null) {
			vector = new Vector<NodeBean>();
		}
		StringBuffer sb = new StringBuffer();

		sb.append("select ");
		sb.append("a.userid, a.user_nm, b.deptid ");
		sb.append("from ");
		sb.append("flow_user a, s_user_dprb b ");
		sb.append("where ");
		// escapeSql keeps a quote inside deptID within the string literal.
		sb.append("b.deptid = '" + escapeSql(deptID) + "' ");
		sb.append("and a.status = '" + GlobalNames.Z_STATUS + "' ");
		sb.append("and b.status = '" + GlobalNames.Z_STATUS + "' ");
		sb.append("and a.userid = b.userid ");
		sb.append("order by b.order_no asc");

		sql = sb.toString();
		log.info(sql);

		NodeBean node = null;
		try {
			crs = dbTool.querySql(dbSource, sql);

			while (crs.next()) {
				node = new NodeBean();
				node.setOwnid(JUtilities.getString(crs, "userid"));
				node.setOwnname(JUtilities.getString(crs, "user_nm"));
				// The parent prefix follows the type of the node being expanded; any other
				// NodeType leaves pid unset.
				if (NodeType.equals("flow_dept")) {
					node.setPid("D_" + JUtilities.getString(crs, "deptid"));
				} else if (NodeType.equals("flow_organize")) {
					node.setPid("O_" + JUtilities.getString(crs, "deptid"));
				}

				// The user id joins deptid and userid with no separator, so the same user listed
				// under two departments gets two distinct ids; e.g. deptid "12" and userid "7"
				// give "U_127".
				node.setId("U_" + JUtilities.getString(crs, "deptid")
						+ node.getOwnid());
				node.setOwntype("flow_user");
				vector.add(node);
			}
		} catch (SQLException e) {	
			log.error(null,e);			
			throw new DAOException(e.getMessage());
		} catch (Exception e) {
			log.error(null,e);			
			throw new Exception(e.getMessage());			
		} finally {
			if (crs != null) {
				crs.close();
				crs = null;
			}
		}

		return vector;
	}

	protected Vector<NodeBean> getChildrenUsers(String deptID, String NodeType,
			String roleIds, Vector<NodeBean> vector) throws Exception {

		String rolesArr[] = null;
		// roleIds is a "|$|"-delimited list; null or empty leaves rolesArr null and applies no
		// role filter.
		if (roleIds != null && !roleIds.equals("")) {
			rolesArr = StringUtils.split(roleIds, "|$|");
		}

		if (vector == null) {
			vector = new Vector<NodeBean>();
		}
		StringBuffer sb = new StringBuffer();

		sb.append("select ");
		sb.append("a.userid, a.user_nm, b.deptid ");
		sb.append("from ");
		sb.append("flow_user a, s_user_dprb b ");
		sb.append("where ");
		sb.append("b.deptid = '" + deptID + "' ");
		sb.append("and a.status = '" + GlobalNames.Z_STATUS + "' ");
		sb.append("and b.status = '" + GlobalNames.Z_STATUS + "' ");
		sb.append("and a.userid = b.userid ");

		if (rolesArr != null) {
			// The "1=0" seed lets every role be appended as "or ..." without special-casing the
			// first one. If every split entry is empty, the group stays "(1=0 )" and no user
			// matches. For roleIds "r1|$|r2" the group becomes "(1=0 or b.roleid like '%|$|r1|$|%'
			// or b.roleid like '%|$|r2|$|%')".
			sb.append(" and(1=0 ");
			for (int j = 0; j < rolesArr.length; j++) {
				String roleId = rolesArr[j];
				if (roleId != null && !roleId.equals("")) {
					// A role matches only when b.roleid contains it with "|$|" on both sides, so a
					// role id that is merely a substring of another stored id does not match it.
					sb.append(" or b.roleid like '%|$|").append(roleId)
							.append("|$|%'");
				}
			}
			sb.append(")");
		}

		sb.append("order by b.order_no asc");

		sql = sb.toString();
		log.info(sql);

		NodeBean node = null;
		try {
			crs = dbTool.querySql(dbSource, sql);

			while (crs.next()) {
				node = new NodeBean();
				node.setOwnid(JUtilities.getString(crs, "userid"));
				node.setOwnname(JUtilities.getString(crs, "user_nm"));
				if (NodeType.equals("flow_dept")) {
					node.setPid("D_" + JUtilities.getString(crs, "deptid"));
				} else if (NodeType.equals("flow_organize")) {
					node.setPid("O_" + JUtilities.getString(crs, "deptid"));
				}

				node.setId("U_" + JUtilities.getString(crs, "deptid")
						+ node.getOwnid());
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

	public Vector<NodeBean> getChildrenDepts(String deptID, String NodeType)
			throws Exception {
		// Passing null makes getChildrenDepts create a new vector.
		return getChildrenDepts(deptID, NodeType, null);
	}

	private static String escapeSql(String value) {
		// Doubles each single quote so the value stays one SQL string literal; null passes through
		// and is then concatenated as the text "null".
		return value == null ? null : value.replace("'", "''");
	}

	public boolean isHaveChild(String id) {
		boolean b = false;
		// True when at least one active department names id as its super_id; only the first row is
		// checked, so the ordering does not affect the answer.
		sql = "select deptname from flow_dept " + "where super_id='" + id
				+ "' and status = '" + GlobalNames.Z_STATUS
				+ "' order by order_no asc";
		log.info(sql);

		try {
			crs = dbTool.querySql(dbSource, sql);

			if (crs.next()) {
				b = true;
			}
		} catch (Exception e) {
			// Query errors are logged and reported as false, the same answer as a department with
			// no children.
			log.error(null, e);
		} finally {
			if (crs != null) {
				try {
					crs.close();
					crs = null;
				} catch (SQLException e) {
					e.printStackTrace();
				}
			}
		}
		return b;
	}

	/**
	 *  取得（NodeType）节点下的所有部门
	 * @param deptID
	 *            部门 ID
	 * @throws Exception
	 */
	protected Vector<NodeBean> getChildrenDepts(String deptID, String NodeType,
			Vector<NodeBean> vector) throws Exception {
		// Maps each active child of deptID to a "D_" node whose pid is deptID with the NodeType
		// prefix; e.g. deptID "01" under flow_organize gives pid "O_01", and child "0101" gets id
		// "D_0101".
		if (vector == null) {
			vector = new Vector<NodeBean>();
		}
		sql = "select deptid, deptname from flow_dept "
				+ "where super_id = '" + escapeSql(deptID) + "' and status = '"
				+ GlobalNames.Z_STATUS + "' order by order_no asc";
		log.info(sql);
		NodeBean node = null;

		try {
			crs = dbTool.querySql(dbSource, sql);

			if (crs != null) {
				while (crs.next()) {
					node = new NodeBean();
					node.setOwnid(JUtilities.getString(crs, "deptid"));
					node.setOwnname(JUtilities.getString(crs, "deptname"));
					if (NodeType.equals("flow_dept")) {
						node.setPid("D_" + deptID);
					} else if (NodeType.equals("flow_organize")) {
						node.setPid("O_" + deptID);
					}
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

	protected Vector<NodeBean> getChildrenDepts(String deptID, String NodeType,
			String isDependent, Vector<NodeBean> vector) throws Exception {
		if (vector == null) {
			vector = new Vector<NodeBean>();
		}
		sql = "select deptid, deptname from flow_dept "
				+ "where super_id = '" + escapeSql(deptID) + "' and status = '"
				+ GlobalNames.Z_STATUS + "' ";

		// from_unit is compared with isDependent only when it is non-empty; null or "" returns all
		// active children.
		if (isDependent != null && !isDependent.equals("")) {
			sql += " and from_unit='" + escapeSql(isDependent) + "'";
		}

		sql += " order by order_no asc";
		log.info(sql);
		NodeBean node = null;

		try {
			crs = dbTool.querySql(dbSource, sql);

			if (crs != null) {
				while (crs.next()) {
					node = new NodeBean();
					node.setOwnid(JUtilities.getString(crs, "deptid"));
					node.setOwnname(JUtilities.getString(crs, "deptname"));
					if (NodeType.equals("flow_dept")) {
						node.setPid("D_" + deptID);
					} else if (NodeType.equals("flow_organize")) {
						node.setPid("O_" + deptID);
					}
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

	protected Vector<NodeBean> getChildrenDeptsWithPurview(String userID,
			String deptID, String NodeType) throws Exception {
		// Each child department of deptID is kept only if the user administers it or a department
		// whose id starts with the child's id.
		Vector<NodeBean> vector = new Vector<NodeBean>();
		String deptId = "";
		String deptName = "";
		CachedRowSet crs2 = null;
		NodeBean node = null;

		sql = "select deptid, deptname from flow_dept "
				+ "where super_id = '" + escapeSql(deptID) + "' and status = '"
				+ GlobalNames.Z_STATUS + "' order by order_no asc";
		log.info(sql);
		try {
			crs = dbTool.querySql(dbSource, sql);

			if (crs != null) {
				while (crs.next()) {
					deptId = JUtilities.getString(crs, "deptid");
					deptName = JUtilities.getString(crs, "deptname");

					// The LIKE prefix test treats every department whose id begins with the
					// child's id as part of it: child "0102" also counts "010203". The count is
					// read from the column labelled count(*).
					sql = "select count(*) from flow_dept where deptid like '"
							+ deptId + "%' and dptm_admin = '" + userID
							+ "' and status = '" + GlobalNames.Z_STATUS + "'";

					crs2 = dbTool.querySql(dbSource, sql);

					if (crs2.next()) {
						if (JUtilities.getInt(crs2, "count(*)") > 0) {
							node = new NodeBean();
							node.setOwnid(deptId);
							node.setOwnname(deptName);
							if (NodeType.equals("flow_dept")) {
								node.setPid("D_" + deptID);
							} else if (NodeType
									.equals("flow_organize")) {
								node.setPid("O_" + deptID);
							}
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

    public Vector<NodeBean> getDelUser() throws Exception{
        // Lists users whose status is GlobalNames.Z_STATUS_DEL as flat nodes under SUPER_ID,
        // ordered by userid. Their ids are "U_" + userid with no department part.
        Vector<NodeBean> vector = new Vector<NodeBean>();

        sql = "select userid, user_nm from flow_user where status = '"+GlobalNames.Z_STATUS_DEL+"' order by userid asc";
        log.info(sql);
        NodeBean node = null;

        try {
            crs = dbTool.querySql(dbSource, sql);

            while (crs.next()) {
                node = new NodeBean();
                node.setOwnid(JUtilities.getString(crs,"userid"));
                node.setOwnname(JUtilities.getString(crs,"user_nm"));
                node.setPid(GlobalNames.SUPER_ID);
                node.setId("U_"+node.getOwnid());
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

	public String getPersonName(String strID) throws Exception {
		String tempSel = "";
		String strIDCode = "";
		Vector<String> nVecID = new Vector<String>();
		String strName = "";
		// Splits a comma list into ids: "a,b,c" gives a, b and c; ",a" skips the leading empty
		// piece; "a," keeps a trailing empty id. A string without commas is used whole.
		if (strID.indexOf(",") != -1 || strID.equals("")) {
			while (strID.indexOf(",") != -1) {
				tempSel = strID.substring(0, strID.indexOf(","));
				if (!tempSel.equals(",") && !tempSel.equals(""))
					nVecID.add(tempSel);
				strID = strID.substring(strID.indexOf(",") + 1);
				if (strID.indexOf(",") == -1)
					nVecID.add(strID);
			}
		} else {
			nVecID.add(strID);
		}

		// Empty input leaves no ids, and "' '" keeps the IN list syntactically valid.
		if (nVecID.size() == 0)
			strIDCode = "' '";
		for (int i = 0; i < nVecID.size(); i++) {
			if (i == 0) {
				strIDCode = "'" + escapeSql(nVecID.elementAt(i)) + "'";
				log.info("strIDCode1+" + strIDCode);
			} else {
				strIDCode = strIDCode + ",'" + escapeSql(nVecID.elementAt(i))
						+ "'";
				log.info("strIDCode2+" + strIDCode);
			}
		}
		// Names are joined with commas in the order the database returns the rows. Ids with no
		// matching user are simply absent, so positions in the result need not line up with the
		// input.
		sql = "select userid, user_nm from flow_user" + " where userid in ("
				+strIDCode + ")";
		log.info("sql+" + sql);
		int i = 0;
		try {
			crs = dbTool.querySql(dbSource, sql);

			if (crs != null) {
				while (crs.next()) {
					i = i + 1;
					if (i == 1) {
						strName = JUtilities.getString(crs, "user_nm");
					} else {
						strName = strName + "," + JUtilities.getString(crs, "user_nm");
					}
				}
			}
		} catch (SQLException e) {
			log.error(null,e);			
			throw new DAOException(e.getMessage());
		} catch (Exception e) {
			log.error(null,e);			
			throw new Exception(e.getMessage());
		} finally {
			if (crs != null) {
				crs.close();
				crs = null;
			}
		}
		return strName;
	}
	
	// 获部门名称
	public String getDeptName(String strID) {
		// Splits strID and builds the IN list the same way as getPersonName, then joins the
		// department names with commas.
		String tempSel = "";
		String strIDCode = "";
		Vector<String> nVecID = new Vector<String>();
		String strSql = "";
		String strName = "";
		if (strID.indexOf(",") != -1 || strID.equals("")) {
			while (strID.indexOf(",") != -1) {
				tempSel = strID.substring(0, strID.indexOf(","));
				if (!tempSel.equals(",") && !tempSel.equals(""))
					nVecID.add(tempSel);
				strID = strID.substring(strID.indexOf(",") + 1);
				if (strID.indexOf(",") == -1)
					nVecID.add(strID);
			}
		} else {
			nVecID.add(strID);
		}

		if (nVecID.size() == 0)
			strIDCode = "' '";
		for (int i = 0; i < nVecID.size(); i++) {
			if (i == 0) {
				strIDCode = "'" + nVecID.elementAt(i) + "'";
				log.info("strIDCode1+" + strIDCode);
			} else {
				strIDCode = strIDCode + ",'" + nVecID.elementAt(i)
						+ "'";
				log.info("strIDCode2+" + strIDCode);
			}
		}
		strSql = "select deptid,deptname from flow_dept where deptid in ("
				+ strIDCode + ")";
		log.info("strSql+" + strSql);
		int i = 0;
		try {
			crs = dbTool.querySql("platform", strSql);
			if (crs != null) {
				while (crs.next()) {
					i = i + 1;
					if (i == 1) {
						strName = crs.getString("deptname");
					} else {
						strName = strName + "," + crs.getString("deptname");
					}
				}
				crs.close();
			}
			
		} catch (Exception e) {
			log.error(null, e);
			strName = "";
		}
		return strName;
	}

	/**
	 *  取公司节点
	 * @param userID
	 *            用户 ID
	 */
	public Vector getInitChildrenNodesC(String userID, String companyId) {

		// For the system administrator this returns the top-level organisation nodes; if that call
		// throws, control falls through to the company query below.
		if (userID.equals(GlobalNames.SYS_ADMIN)
				|| userID == "GlobalNames.SYS_ADMIN") {
			try {
				return this.getInitChildrenNodes();
			} catch (Exception E) {
				log.error(null, E);
			}
		}
		Vector<NodeBean> V_Info = new Vector<NodeBean>();
		NodeBean helper = null;
		String sql = "";

		try {
			// Filters on the literal status '1' and on the department ids taken from companyId.
			sql = "select * from flow_dept where status='1' and deptid in ("+ UserTool.toInList(companyId) + ")";
			log.info(sql);
			crs = dbTool.querySql("platform", sql);
			while (crs.next()) {
				helper = new NodeBean();
				// ownid packs deptid, the literal 1 and deptlevel with "|$|" separators; e.g.
				// deptid "0102" with deptlevel "2" gives "0102|$|1|$|2". getChildrenDepNodes
				// strips everything from the first "|$|" on to recover the deptid.
				helper.setOwnid(crs.getString("deptid") + "|$|" + "1" + "|$|"
						+ crs.getString("deptlevel"));
				helper.setOwnname(crs.getString("deptname"));
				// Company nodes are roots, with pid "0" and "D_" ids.
				helper.setPid("0");
				helper.setId("D_" + crs.getString("deptid"));
				helper.setOwntype("flow_dept");
				V_Info.addElement(helper);
			}

		} catch (Exception e) {
			log.error(null, e);
		}
		return V_Info;
	}

	public Vector<NodeBean> getInitChildrenNodesC2(String userID,
			String companyId) {
		log.info("类.方法.返回类型:::com.sylarix.common.tree."
				+ "selectDepTree.getInitChildrenNodesC().Vector");

		Vector<NodeBean> V_Info = new Vector<NodeBean>();
		NodeBean helper = null;
		String sql = "";

		try {
			sql = "select * from flow_dept where status = '" + GlobalNames.Z_STATUS+"'";
			// Administrators get the departments under SUPER_ID and other users only those listed
			// in companyId; both are sorted by descending order_no.
			if(userID.equals(GlobalNames.SYS_ADMIN)){
				sql+=" and super_id = '"+GlobalNames.SUPER_ID+"'";
			}else{
				 sql += " and deptid in(" + UserTool.toInList(companyId) + ")";
			}
			sql += " order by order_no desc";
			log.info(sql);
			crs = dbTool.querySql("platform", sql);
			while (crs.next()) {
				helper = new NodeBean();
				helper.setOwnid(crs.getString("deptid") + "|$|" + "1" + "|$|"
						+ crs.getString("deptlevel"));
				helper.setOwnname(crs.getString("deptname"));
				helper.setPid("0");
				helper.setId("D_" + crs.getString("deptid"));
				helper.setOwntype("flow_dept");
				V_Info.addElement(helper);
			}
		} catch (Exception e) {
			log.error(null,e);
		}
		return V_Info;
	}

	public Vector getChildrenDepNodes(String ID, String NodeType) {
		Vector<NodeBean> V_Info = new Vector<NodeBean>();
		NodeBean helper = null;
		String ID_2 = ID;

		// ID may be a packed ownid; only the deptid before the first "|$|" is used in the query,
		// while pid keeps the full ID. For "0102|$|1|$|2" the query uses super_id '0102' and pid
		// becomes "D_0102|$|1|$|2".
		if ((ID.indexOf("|$|")) > -1)
			ID_2 = ID.substring(0, ID.indexOf("|$|"));

		try {

			String str = "select * from flow_dept where super_id='" + ID_2
					+ "' and status='1' order by order_no asc";
			log.info(str);

			crs = dbTool.querySql("platform", str);

			while (crs.next()) {
				helper = new NodeBean();
				helper.setOwnid(crs.getString("deptid") + "|$|" + "1" + "|$|"
						+ crs.getString("deptlevel"));
				helper.setOwnname(crs.getString("deptname"));

				// Any NodeType other than flow_dept gets an "O_" parent.
				if (NodeType.equals("flow_dept")) {
					helper.setPid("D_" + ID);
					helper.setOwntype("flow_dept");
				} else {
					helper.setPid("O_" + ID);
					helper.setOwntype("flow_dept");
				}

				helper.setId("D_" + crs.getString("deptid"));
				V_Info.addElement(helper);
			}
		} catch (Exception e) {
			log.error(null, e);
		}

		return V_Info;
	}

	public boolean isAdmin(String deptId, String userId) throws Exception {
		// Walks up through super_id to the nearest department that has dptm_admin set, and returns
		// whether that admin is userId.
		String adminId = "";
		String superId = "";
		String str = "select * from flow_dept where deptid='" + escapeSql(deptId)
				+ "' and status='" + GlobalNames.Z_STATUS
				+ "' order by order_no asc";

		try {
			crs = dbTool.querySql("platform", str);
			// If several rows match, the last one's values are kept.
			while (crs != null && crs.next()) {
				adminId = JUtilities.getString(crs, "dptm_admin");
				superId = JUtilities.getString(crs, "super_id");
			}
			// The walk stops at a department with an admin, at a top-level department (super_id
			// equal to SUPER_ID or empty), or at an unknown deptId where both values stay empty;
			// otherwise it recurses to the parent. Example: 0102 has no admin and its parent 01
			// has admin u1, so isAdmin("0102","u1") recurses to 01 and returns true.
			if (!adminId.equals("") || superId.equals(GlobalNames.SUPER_ID) || superId.equals("")) {
				if (adminId.equals(userId)) {
					return true;				
				} else {
					return false;
				}
			} else {
				return isAdmin(superId, userId);
			}
		} catch (Exception e) {			
			log.error(null,e);	
			log.info(e.getStackTrace());
			return false;
		}
	}
	
	public boolean isSuperAdmin(String deptId, String userId) throws Exception {
		// Returns true if userId is the dptm_admin of deptId or of any ancestor up to a top-level
		// department. Unlike isAdmin, it does not stop at the first department that has an admin,
		// and query errors propagate to the caller. Example: 0102 has admin u2 and its parent 01
		// has admin u1, so isSuperAdmin("0102","u1") is true while isAdmin gives false.
		String adminId = "";
		String superId = "";
		String str = "select * from flow_dept where deptid='" + deptId
				+ "' and status='" + GlobalNames.Z_STATUS
				+ "' order by order_no asc";
		
		
		crs = dbTool.querySql("platform", str);
		while (crs.next()) {
			adminId = JUtilities.getString(crs, "dptm_admin");
			superId = JUtilities.getString(crs, "super_id");
		}

		if ((adminId.equals(userId))||(superId.equals(GlobalNames.SUPER_ID))||(superId.equals(""))) {
			if(adminId.equals(userId))
			{
			   return true;
			}
			else
			{
			   return false;
			}
		} else {
			return isSuperAdmin(superId,userId);
		}
	}
	
	/**
	 * 取得代办人可以管理的部门
	 * @param userID
	 *            用户标识
	 */
	public List<String> getSubDeptID(String userID) {
		// Reads SUB_DEPT_ID from every SYS_ROLE_PACKAGE row for the accepting user and splits each
		// comma list into the result, in row order.
		List<String> DeptIDlist = new ArrayList<String>();
		
		try{
		String sql = "select " +
				"SUB_DEPT_ID from SYS_ROLE_PACKAGE where ACCEPTER_ID='" +
				userID +
				"'";
		crs = dbTool.querySql("platform", sql);
		while(crs.next()){
			String deptIDs = JUtilities.getString(crs, "SUB_DEPT_ID");
			if(deptIDs.contains(",")){
				// flest and end bound the current piece. For "a,b,c" the pieces are (0,1) "a",
				// (2,3) "b" and (4,5) "c"; then flest becomes 6, past the length, and the loop
				// breaks. Empty pieces are kept: "a," adds "a" and "".
				int flest = 0,end = deptIDs.indexOf(",");
				while(end<(deptIDs.length()+1)){
					String deptid = deptIDs.substring(flest,end);
					DeptIDlist.add(deptid);
					flest = end + 1;
					if(flest > deptIDs.length()){
						break;
					}
					if(deptIDs.indexOf(",", flest) != -1){
						end = deptIDs.indexOf(",", flest);
					}else{
						end = deptIDs.length();
					}
				}
			}else{
				// A value without commas, including an empty one, is added as a single entry.
				DeptIDlist.add(deptIDs);
			}
		}
		
		}catch(Exception e){
			// Failures are logged, and whatever ids were collected before the failure are
			// returned.
			log.error(null, e);
		}
		
		return DeptIDlist;
	}
}
