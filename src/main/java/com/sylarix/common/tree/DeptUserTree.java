/*
 * Builds NodeBean lists for department and user tree widgets by querying the flow_dept, flow_user
 * and s_user_dprb tables through a DBTool. It also offers single-value lookups such as names,
 * admin checks and id conversions. Each list method builds a SQL string, runs it, and maps every
 * row to a NodeBean whose id carries an O_, D_ or U_ prefix and whose pid points at the parent
 * node. Composite methods such as getChildrenNodes first collect a department's users and then
 * append its child departments into the same Vector, so users come before departments. Most
 * methods keep their query and row set in the shared sql and crs fields, so one instance serves
 * one query at a time; getKeyByDeptId and the other id lookups use a local row set instead, which
 * lets them run inside another method's row loop.
 */
package com.sylarix.common.tree;

import com.sylarix.module.system.tree.NodeBean;
import com.sylarix.dao.DBAccess;
import com.sylarix.dao.DBTool;
import com.sylarix.log.LogHelper;
import com.sylarix.module.system.common.GlobalNames;
import com.sylarix.util.cache.StringUtils;
import com.sylarix.util.exception.DAOException;
import com.sylarix.util.tool.JUtilities;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import sun.jdbc.rowset.CachedRowSet;

/**
 * 获取部门、它的父部门、用户部门的关系树.
 */
public class DeptUserTree
{
	private LogHelper			log			= new LogHelper(DeptUserTree.class);
	/**
	 * Holds the last SQL text built; each query method overwrites it, including the inner
	 * per-child queries of getChildrenDeptsWithPurview.
	 */
	protected String			sql			= "";
	/**
	 * Data source name used by most queries. getDeptName, getInitChildrenNodesC,
	 * getChildrenDepNodes, isAdmin, isSuperAdmin, getSubDeptID, getZCS and the id lookups pass the
	 * literal platform instead, so changing this field does not move them.
	 */
	protected String			dbSource	= "platform";
	/**
	 * Row set shared by the query methods: each one reopens it, and most close it and set it to
	 * null in a finally block, so one method must finish reading before another method that uses
	 * this field starts.
	 */
	protected CachedRowSet		crs			= null;
	/**
	 * Obtained once per instance from DBAccess; getZCS fetches its own DBTool instead.
	 */
	protected DBTool			dbTool		= DBAccess.getDBTool();
	
	/**
	 * @return 组织机构集合
	 * @throws Exception
	 */
	public Vector<NodeBean> getInitChildrenNodes() throws Exception
	{
		// Passing null skips the deptid filter, so every active top-level organisation is
		// returned, ordered by order_no descending.
		return getInitChildrenNodes(null);
	}
	
	/**
	 * Empty strings behave like null for orgID, giving the same list as getInitChildrenNodes().
	 */
	public Vector<NodeBean> getInitLeadChildrenNodes() throws Exception
	{
		return getInitLeadChildrenNodes("","","","");
	}
	
	/**
	 * 获取所有组织机构集合
	 * 
	 * @param orgID
	 *            组织机构ID
	 * @return
	 * @throws Exception
	 */
	public Vector<NodeBean> getInitChildrenNodes(String orgID) throws Exception
	{
		Vector<NodeBean> vector = new Vector<NodeBean>();
		StringBuffer sb = new StringBuffer();
		sb.append("select ");
		sb.append("deptid, deptname ");
		sb.append("from ");
		sb.append("flow_dept ");
		sb.append("where 1 = 1 ");
		// Both null and empty orgID skip the deptid filter; the status and super_id filters always
		// apply, so the list holds only active rows that sit directly under the root.
		if (orgID != null && !"".equals(orgID))
            // 只取指定的组织机构
            sb.append("and deptid = '" + orgID + "' ");  
		// Z_STATUS marks active rows, so inactive organisations never appear in any of these tree
		// lists.
		sb.append("and status = '" + GlobalNames.Z_STATUS + "' ");
        // 只取顶级组织机构
        sb.append("and super_id = '" + GlobalNames.SUPER_ID + "' ");
        // 添加排序
        sb.append("order by order_no desc");
		sql = sb.toString();
		NodeBean node = null;
		try
		{
			// querySql may return null; then the loop is skipped and an empty Vector is returned.
			crs = dbTool.querySql(dbSource, sql);
			if (null != crs)
			{
				while (crs.next())
				{
					node = new NodeBean();
					node.setOwnid(JUtilities.getString(crs, "deptid"));
					node.setOwnname(JUtilities.getString(crs, "deptname"));
					// Top-level nodes point at the root SUPER_ID and get id O_ plus deptid, e.g.
					// deptid 001 becomes O_001; users built with NodeType flow_organize use the
					// same O_ form as their pid, which links them under these nodes.
					node.setPid(GlobalNames.SUPER_ID);
					node.setId("O_" + node.getOwnid());
					node.setOwntype("flow_organize");
					vector.add(node);
				}
			}
		}
		catch (SQLException e)
		{
			// SQL errors are logged, printed and rethrown as DAOException built from the message
			// alone.
			log.error(null, e);
			System.err.println(e.getMessage());
			throw new DAOException(e.getMessage());
		}
		catch (Exception e)
		{
			// Any other exception is rethrown as a plain Exception carrying only its message.
			log.error(null, e);
			System.err.println(e.getMessage());
			throw new Exception(e.getMessage());
		}
		finally
		{
			// Runs on success and failure alike, leaving crs null for the next method that uses
			// the field.
			if (null != crs)
			{
				crs.close();
				crs = null;
			}
		}
		return vector;
	}
	/**
	 * 获取所有相应单位类型组织机构集合
	 * @param orgID	组织机构ID
	 * @return
	 * @throws Exception
	 */
	public Vector<NodeBean> getInitChildrenNodesByUnitType(String orgID) throws Exception
	{
		Vector<NodeBean> vector = new Vector<NodeBean>();
		StringBuffer sb = new StringBuffer();
		sb.append("select ");
		sb.append("deptid, deptname ");
		sb.append("from ");
		sb.append("flow_dept ");
		sb.append("where 1 = 1 ");
	
		// Three cases. 001 widens the result to itself plus every unit_type 01 organisation. 033
		// ignores its own deptid and returns unit_type 04 organisations. Any other id narrows the
		// result to that one deptid. A null or empty id adds no id filter.
		if (orgID != null && !"".equals(orgID)){
			if(orgID.equals("001")){
	            // 取本机构及 unit_type 为 01 的机构
				sb.append("and (deptid = '" + orgID + "' or unit_type='01') ");
			}else if(orgID.equals("033")){
				// 取 unit_type 为 04 的机构
				sb.append("and unit_type='04' ");
			}
			else{
				sb.append("and deptid = '" + orgID + "' ");
			}
		}	
		// The status and root filters apply in every case, and this list is sorted by order_no
		// ascending, unlike the descending order of getInitChildrenNodes.
		sb.append("and status = '" + GlobalNames.Z_STATUS + "' ");
	    // 只取顶级组织机构
	    sb.append("and super_id = '" + GlobalNames.SUPER_ID + "' ");
	    // 添加排序
	    sb.append("order by order_no");
		sql = sb.toString();
		NodeBean node = null;
		try
		{
			crs = dbTool.querySql(dbSource, sql);
			if (null != crs)
			{
				while (crs.next())
				{
					node = new NodeBean();
					node.setOwnid(JUtilities.getString(crs, "deptid"));
					node.setOwnname(JUtilities.getString(crs, "deptname"));
					node.setPid(GlobalNames.SUPER_ID);
					node.setId("O_" + node.getOwnid());
					node.setOwntype("flow_organize");
					vector.add(node);
				}
			}
		}
		catch (SQLException e)
		{
			log.error(null, e);
			System.err.println(e.getMessage());
			throw new DAOException(e.getMessage());
		}
		catch (Exception e)
		{
			log.error(null, e);
			System.err.println(e.getMessage());
			throw new Exception(e.getMessage());
		}
		finally
		{
			if (null != crs)
			{
				crs.close();
				crs = null;
			}
		}
		return vector;
	}
	
	/**
	 * Builds the same active top-level query as getInitChildrenNodes, narrowed to orgID when it is
	 * non-empty, and returns the matching O_ nodes under the root.
	 */
	public Vector<NodeBean> getInitLeadChildrenNodes(String orgID,String ZBDeptId,String flowfiletypeid,String isShowZB) throws Exception
	{
		Vector<NodeBean> vector = new Vector<NodeBean>();
		StringBuffer sb = new StringBuffer();
		sb.append("select ");
		sb.append("deptid, deptname ");
		sb.append("from ");
		sb.append("flow_dept ");
		sb.append("where 1=1 ");
		if (orgID != null && !"".equals(orgID))
            // 只取指定的组织机构
            sb.append("and deptid = '" + orgID + "' ");
		sb.append("and status = '" + GlobalNames.Z_STATUS + "' ");
        // 只取顶级组织机构
        sb.append("and super_id = '" + GlobalNames.SUPER_ID + "' ");
        // 添加排序
        sb.append("order by order_no desc");
		sql = sb.toString();
		NodeBean node = null;
		try
		{
			crs = dbTool.querySql(dbSource, sql);
			if (null != crs)
			{
				while (crs.next())
				{
					node = new NodeBean();
					node.setOwnid(JUtilities.getString(crs, "deptid"));
					node.setOwnname(JUtilities.getString(crs, "deptname"));
					node.setPid(GlobalNames.SUPER_ID);
					node.setId("O_" + node.getOwnid());
					node.setOwntype("flow_organize");
					vector.add(node);
				}
			}
		}
		catch (SQLException e)
		{
			log.error(null, e);
			System.err.println(e.getMessage());
			throw new DAOException(e.getMessage());
		}
		catch (Exception e)
		{
			log.error(null, e);
			System.err.println(e.getMessage());
			throw new Exception(e.getMessage());
		}
		finally
		{
			if (null != crs)
			{
				crs.close();
				crs = null;
			}
		}
		return vector;
	}

	/**
	 * 根据orgID参数获取组织机构节点
	 * @param orgID
	 * @return
	 * @throws Exception
	 */
	public Vector<NodeBean> getInitChildrenNodedandu(String orgID) throws Exception
	{
		Vector<NodeBean> vector = new Vector<NodeBean>();
		StringBuffer sb = new StringBuffer();
		sb.append("select ");
		sb.append("deptid, deptname ");
		sb.append("from ");
		sb.append("flow_dept ");
		sb.append("where 1 = 1 ");
		// Only null skips the filter here: an empty string still appends deptid = ''. With no
		// super_id condition, a matching department at any level is returned, still with pid set
		// to the root.
		if (orgID != null)
			sb.append("and deptid = '" + orgID + "' ");
		sb.append("and status = '" + GlobalNames.Z_STATUS + "' ");
        // 添加排序
        sb.append("order by order_no desc");	        
		sql = sb.toString();
		NodeBean node = null;
		try
		{
			crs = dbTool.querySql(dbSource, sql);
			if (null != crs)
			{
				while (crs.next())
				{
					node = new NodeBean();
					node.setOwnid(JUtilities.getString(crs, "deptid"));
					node.setOwnname(JUtilities.getString(crs, "deptname"));
					node.setPid(GlobalNames.SUPER_ID);
					node.setId("O_" + node.getOwnid());
					node.setOwntype("flow_organize");
					vector.add(node);
				}
			}
		}
		catch (SQLException e)
		{
			log.error(null, e);
			System.err.println(e.getMessage());
			throw new DAOException(e.getMessage());
		}
		catch (Exception e)
		{
			log.error(null, e);
			System.err.println(e.getMessage());
			throw new Exception(e.getMessage());
		}
		finally
		{
			if (null != crs)
			{
				crs.close();
				crs = null;
			}
		}
		return vector;
	}
	/**
	 * 根据orgID参数获取组织机构节点
	 * @param orgID
	 * @return
	 * @throws Exception
	 */
	public Vector<NodeBean> getInitChildrenNodebyDeptId(String orgID) throws Exception
	{
		Vector<NodeBean> vector = new Vector<NodeBean>();
		StringBuffer sb = new StringBuffer();
		sb.append("select ");
		sb.append("deptid, deptname ");
		sb.append("from ");
		sb.append("flow_dept ");
		sb.append("where 1 = 1 ");
		// Same query as getInitChildrenNodedandu: only a null orgID drops the deptid filter, and
		// no super_id condition limits the level.
		if (orgID != null)
			sb.append("and deptid = '" + orgID + "' ");
		sb.append("and status = '" + GlobalNames.Z_STATUS + "' ");
        // 添加排序
        sb.append("order by order_no desc");
		sql = sb.toString();
		NodeBean node = null;
		try
		{
			crs = dbTool.querySql(dbSource, sql);
			if (null != crs)
			{
				while (crs.next())
				{
					node = new NodeBean();
					node.setOwnid(JUtilities.getString(crs, "deptid"));
					node.setOwnname(JUtilities.getString(crs, "deptname"));
					node.setPid(GlobalNames.SUPER_ID);
					node.setId("O_" + node.getOwnid());
					node.setOwntype("flow_organize");
					vector.add(node);
				}
			}
		}
		catch (SQLException e)
		{
			log.error(null, e);
			System.err.println(e.getMessage());
			throw new DAOException(e.getMessage());
		}
		catch (Exception e)
		{
			log.error(null, e);
			System.err.println(e.getMessage());
			throw new Exception(e.getMessage());
		}
		finally
		{
			if (null != crs)
			{
				crs.close();
				crs = null;
			}
		}
		return vector;
	}
	/**
	 * 根据orgID参数获取deptid长度不少于9位的组织机构节点
	 * @param orgID
	 * @return
	 * @throws Exception
	 */
	public Vector<NodeBean> getInitLeadChildrenNodedandu(String orgID) throws Exception
	{
		Vector<NodeBean> vector = new Vector<NodeBean>();
		StringBuffer sb = new StringBuffer();
		sb.append("select ");
		sb.append("deptid, deptname ");
		sb.append("from ");
		sb.append("flow_dept ");
		// Length(deptid)>=9 keeps only deptids of at least nine characters, e.g. 001002003 passes
		// while 001002 does not. Combined with the orgID filter, the named department is returned
		// only if its id is that long.
		sb.append("where 1 = 1 and Length(deptid)>=9 ");
		if (orgID != null)
			sb.append("and deptid = '" + orgID + "' ");
		sb.append("and status = '" + GlobalNames.Z_STATUS + "' ");
        // 添加排序
        sb.append("order by order_no desc");	        
		sql = sb.toString();
		NodeBean node = null;
		try
		{
			crs = dbTool.querySql(dbSource, sql);
			if (null != crs)
			{
				while (crs.next())
				{
					node = new NodeBean();
					node.setOwnid(JUtilities.getString(crs, "deptid"));
					node.setOwnname(JUtilities.getString(crs, "deptname"));
					node.setPid(GlobalNames.SUPER_ID);
					node.setId("O_" + node.getOwnid());
					node.setOwntype("flow_organize");
					vector.add(node);
				}
			}
		}
		catch (SQLException e)
		{
			log.error(null, e);
			System.err.println(e.getMessage());
			throw new DAOException(e.getMessage());
		}
		catch (Exception e)
		{
			log.error(null, e);
			System.err.println(e.getMessage());
			throw new Exception(e.getMessage());
		}
		finally
		{
			if (null != crs)
			{
				crs.close();
				crs = null;
			}
		}
		return vector;
	}
	/**
	 * 获取相关联的子部门及用户信息集合,不适合组织机构树
	 * 
	 * @param deptID
	 *            部门ID
	 * @param NodeType
	 *            flow_organize 或者 flow_dept
	 * @return 部门及用户信息集合
	 * @throws Exception
	 */
	public Vector<NodeBean> getChildrenNodes(String deptID, String NodeType) throws Exception
	{
		// 已添加子用户集合信息
		Vector<NodeBean> vector = getChildrenUsers(deptID, NodeType, null);
		// 追加某部门下的子部门
		return getChildrenDepts(deptID, NodeType, vector);
	}
	
	/**
	 * 获得该部门对应的用户并获取部门级用户
	 * 
	 * @param deptID
	 * @param NodeType
	 * @return
	 * @throws Exception 
	 */
	public Vector<NodeBean> getChildrenUsersForDeptLevel(String deptID, String NodeType) throws Exception
	{
		// 已添加子用户集合信息
		Vector<NodeBean> vector = getChildrenUsersAndDeptId(deptID, NodeType, null);
		// 追加某部门下的子部门
		return getChildrenDepts(deptID, NodeType, vector);
	}
	
	/**
	 * Role- and dependency-filtered variant. Users are limited to those whose roleid contains one
	 * of roleIds, and the appended child departments are limited by from_unit when isDependent is
	 * non-empty; users still come before departments.
	 */
	public Vector<NodeBean> getChildrenNodes(String deptID, String NodeType, String isDependent, String roleIds) throws Exception
	{
		// 已添加子用户集合信息
		Vector<NodeBean> vector = getChildrenUsers(deptID, NodeType, roleIds, null);
		// 追加某部门下的子部门
		return getChildrenDepts(deptID, NodeType, isDependent, vector);
	}
	
	/**
	 * 凭用户管理职务获取相应权限树
	 * 
	 * @param userID
	 *            用户ID
	 * @param deptID
	 *            部门ID
	 * @param NodeType
	 *            获取节点类型
	 * @param isAdmin
	 *            用户类型: true - 拥有系统权限, false - 普通用户
	 * @return
	 * @throws Exception
	 */
	public Vector<NodeBean> getChildrenNodes(String userID, String deptID, String NodeType, boolean isAdmin) throws Exception
	{
		Vector<NodeBean> vector = null;
		// Admins get users plus all child departments, as getChildrenNodes(deptID, NodeType)
		// gives. Other users get only the child departments under which they administer some
		// department, and no user nodes.
		if (isAdmin)
		{
			vector = getChildrenUsers(deptID, NodeType, null);
			return getChildrenDepts(deptID, NodeType, vector);
		}
		return getChildrenDeptsWithPurview(userID, deptID, NodeType);
	}
	
	/**
	 * 功能：获取所有子用户
	 * 
	 * @param deptID
	 *            部门ID
	 * @param NodeType
	 *            权限类型
	 * @throws Exception
	 */
	public Vector<NodeBean> getChildrenUsers(String deptID, String NodeType) throws Exception
	{
		// Starts from a fresh Vector, so the result holds users only.
		return getChildrenUsers(deptID, NodeType, null);
	}
	
	/**
	 * 功能：获取所有子用户
	 * 
	 * @param deptID
	 *            部门ID
	 * @param NodeType
	 *            权限类型
	 * @throws Exception
	 */
	protected Vector<NodeBean> getChildrenUsers(String deptID, String NodeType, Vector<NodeBean> vector) throws Exception
	{
		// A passed-in Vector is appended to and returned, which lets getChildrenNodes fill one
		// list in two passes.
		if (vector == null)
			vector = new Vector<NodeBean>();
		StringBuffer sb = new StringBuffer();
		sb.append("select ");
		sb.append("a.userid, a.user_nm, b.deptid ");
		sb.append("from ");
		sb.append("flow_user a, s_user_dprb b ");
		sb.append("where ");
		// deptID is the department code stored in s_user_dprb.deptid; esc doubles each single
		// quote, so a'b becomes a''b inside the literal.
		sb.append("b.deptid = '").append(esc(deptID)).append("' ");
		sb.append("and a.status = '").append(GlobalNames.Z_STATUS).append("' ");
		// Both the user row and the user-department link must be active.
		sb.append("and b.status = '").append(GlobalNames.Z_STATUS).append("' ");
		sb.append("and a.userid = b.userid ");
		sb.append("order by b.order_no asc");
		sql = sb.toString();
		NodeBean node = null;
		try
		{
			crs = dbTool.querySql(dbSource, sql);
			while (crs.next())
			{
				node = new NodeBean();
				node.setOwnid(JUtilities.getString(crs, "userid"));
				node.setOwnname(JUtilities.getString(crs, "user_nm"));
				
				// The parent id depends on NodeType. flow_dept uses D_ plus the internal key from
				// getKeyByDeptId, one extra query per row, matching the D_ ids made by
				// getChildrenDepts. flow_organize uses O_ plus the deptid, matching the top-level
				// nodes. Any other NodeType leaves pid unset.
				if (NodeType.equals("flow_dept"))
					node.setPid("D_" + getKeyByDeptId(JUtilities.getString(crs, "deptid")));
				else if (NodeType.equals("flow_organize"))
					node.setPid("O_" + JUtilities.getString(crs, "deptid"));
				// The node id joins deptid and userid without a separator, e.g. deptid 001002 and
				// userid u7 give U_001002u7, so the same user listed under two departments gets
				// two distinct ids.
				node.setId("U_" + JUtilities.getString(crs, "deptid") + node.getOwnid());
				node.setOwntype("flow_user");
				vector.add(node);
			}
			// The finally block still runs after this return and closes the row set.
			return vector;
		}
		catch (SQLException e)
		{
			log.error(null, e);
			System.err.println(e.getMessage());
			throw new DAOException(e.getMessage());
		}
		catch (Exception e)
		{
			log.error(null, e);
			System.err.println(e.getMessage());
			throw new Exception(e.getMessage());
		}
		finally
		{
			if (null != crs)
			{
				crs.close();
				crs = null;
			}
		}
	}
	
	/**
	 * 功能：获取所有子用户,用户加上所属部门deptId
	 * 
	 * @param deptID
	 *            部门ID
	 * @param NodeType
	 *            权限类型
	 * @throws Exception
	 */
	protected Vector<NodeBean> getChildrenUsersAndDeptId(String deptID, String NodeType, Vector<NodeBean> vector) throws Exception
	{
		if (vector == null)
			vector = new Vector<NodeBean>();
		StringBuffer sb = new StringBuffer();
		sb.append("select ");
		sb.append("a.userid, a.user_nm, b.deptid ");
		sb.append("from ");
		sb.append("flow_user a, s_user_dprb b ");
		sb.append("where ");
		sb.append("b.deptid = '").append(deptID).append("' ");
		sb.append("and a.status = '").append(GlobalNames.Z_STATUS).append("' ");
		sb.append("and b.status = '").append(GlobalNames.Z_STATUS).append("' ");
		sb.append("and a.userid = b.userid ");
		sb.append("order by b.order_no asc");
		sql = sb.toString();
		NodeBean node = null;
		try
		{
			crs = dbTool.querySql(dbSource , sql);
			while (crs.next())
			{
				node = new NodeBean();
				node.setOwnid(JUtilities.getString(crs, "userid"));
				node.setOwnname(JUtilities.getString(crs, "user_nm"));
				if (NodeType.equals("flow_dept"))
				{
					node.setPid("D_" + getKeyByDeptId(JUtilities.getString(crs, "deptid")));
				}
				else if (NodeType.equals("flow_organize"))
				{
					node.setPid("O_" + JUtilities.getString(crs, "deptid"));
				}
				// The node id is built before ownid is changed below, so it still uses the bare
				// userid.
				node.setId("U_" + JUtilities.getString(crs, "deptid") + node.getOwnid());
				node.setOwntype("flow_user");
				// 用户ID后附加部门ID，区分不同部门中的同一用户
				node.setOwnid(node.getOwnid() + "|$|" + deptID);
				vector.add(node);
			}
			return vector;
		}
		catch (SQLException e)
		{
			log.error(null, e);
			System.err.println(e.getMessage());
			throw new DAOException(e.getMessage());
		}
		catch (Exception e)
		{
			log.error(null, e);
			System.err.println(e.getMessage());
			throw new Exception(e.getMessage());
		}
		finally
		{
			if (null != crs)
			{
				crs.close();
				crs = null;
			}
		}
	}
	
	
	/**
	 * 功能：获取所有子用户;应用场合:过程编辑
	 * 
	 * @param deptID
	 *            部门ID
	 * @param NodeType
	 *            权限类型
	 * @param roleIds
	 *            用户担当的角色IDs
	 * @throws Exception
	 */
	protected Vector<NodeBean> getChildrenUsers(String deptID, String NodeType, String roleIds, Vector<NodeBean> vector) throws Exception
	{
		// roleIds is a |$|-separated list; null or empty leaves rolesArr null and adds no role
		// condition.
		String[] rolesArr = null;
		if (roleIds != null && !roleIds.equals("")){
			rolesArr = StringUtils.split(roleIds, "|$|");
		}
		if (vector == null)
			vector = new Vector<NodeBean>();
		StringBuffer sb = new StringBuffer();
		sb.append("select ");
		sb.append("a.userid, a.user_nm, b.deptid ");
		sb.append("from ");
		sb.append("flow_user a, s_user_dprb b ");
		sb.append("where ");
		sb.append("b.deptid = '").append(deptID).append("' ");
		sb.append("and a.status = '").append(GlobalNames.Z_STATUS).append("' ");
		sb.append("and a.userid = b.userid ");
		if (rolesArr != null)
		{
			// Each non-empty role adds an OR term that looks for |$|role|$| inside roleid, so a
			// stored value |$|r1|$|r2|$| matches r2 but not r. The leading 1=0 keeps the group
			// false when every entry is empty.
			sb.append(" and(1=0 ");
			for (int j = 0; j < rolesArr.length; j++)
			{
				String roleId = rolesArr[j];
				if (roleId != null && !roleId.equals(""))
				{
					sb.append(" or b.roleid like '%|$|");
					sb.append(roleId);
					sb.append("|$|%'");
				}
			}
			sb.append(")");
	    }
		sb.append("order by b.order_no asc");
		sql = sb.toString();
		NodeBean node = null;
		try
		{
			crs = dbTool.querySql(dbSource, sql);
			while (crs.next())
			{
				node = new NodeBean();
				node.setOwnid(JUtilities.getString(crs, "userid"));
				node.setOwnname(JUtilities.getString(crs, "user_nm"));

				if (NodeType.equals("flow_dept"))
					node.setPid("D_" + getKeyByDeptId(JUtilities.getString(crs, "deptid")));
				else if (NodeType.equals("flow_organize"))
					node.setPid("O_" + JUtilities.getString(crs, "deptid"));
				node.setId("U_" + JUtilities.getString(crs, "deptid") + node.getOwnid());
				node.setOwntype("flow_user");
				vector.add(node);
			}
			return vector;
		}
		catch (SQLException e)
		{
			log.error(null, e);
			System.err.println(e.getMessage());
			throw new DAOException(e.getMessage());
		}
		catch (Exception e)
		{
			log.error(null, e);
			System.err.println(e.getMessage());
			throw new Exception(e.getMessage());
		}
		finally
		{
			if (null != crs)
			{
				crs.close();
				crs = null;
			}
		}
	}

	/**
	 * 功能：获取所有子部门
	 * 
	 * @param deptID
	 *            部门ID
	 * @param NodeType
	 *            权限类型
	 * @throws Exception
	 */
	public Vector<NodeBean> getChildrenDepts(String deptID, String NodeType) throws Exception
	{
		// Fresh Vector, so the result holds departments only.
		return getChildrenDepts(deptID, NodeType, null);
	}
	
	/**
	 * 功能：获取所有子部门
	 * 
	 * @param deptID
	 *            部门ID
	 * @param NodeType
	 *            权限类型
	 * @throws Exception
	 */
	protected Vector<NodeBean> getChildrenDepts(String deptID, String NodeType, Vector<NodeBean> vector) throws Exception
	{
		if (vector == null)
			vector = new Vector<NodeBean>();
		// Children are matched by super_id equal to deptID, and the internal id column becomes
		// ownid, so the D_ node id uses the table key rather than the deptid.
		sql = "select id, deptname from flow_dept where super_id = '" + esc(deptID) + "' " + "and status = '" + GlobalNames.Z_STATUS + "' " + "order by order_no asc";
		NodeBean node = null;
		try
		{
			crs = dbTool.querySql(dbSource, sql);
			if (null != crs)
			{
				while (crs.next())
				{
					node = new NodeBean();
					node.setOwnid(JUtilities.getString(crs, "id"));
					node.setOwnname(JUtilities.getString(crs, "deptname"));
					// The parent id is recomputed from deptID on every row; for flow_dept this
					// repeats the getKeyByDeptId lookup for each child.
					if (NodeType.equals("flow_dept"))
						node.setPid("D_" + getKeyByDeptId(deptID));
					else if (NodeType.equals("flow_organize"))
						node.setPid("O_" + deptID);
					node.setId("D_" + node.getOwnid());
					node.setOwntype("flow_dept");
					vector.add(node);
				}
			}
		}
		catch (SQLException e)
		{
			log.error(null, e);
			System.err.println(e.getMessage());
			throw new DAOException(e.getMessage());
		}
		catch (Exception e)
		{
			log.error(null, e);
			System.err.println(e.getMessage());
			throw new Exception(e.getMessage());
		}
		finally
		{
			if (null != crs)
			{
				crs.close();
				crs = null;
			}
		}
		return vector;
	}
	
	/**
	 * 功能：获取本部门子部门
	 * 
	 * @param deptID
	 *            部门ID 当前的父级单位id
	 * @param NodeType
	 *            权限类型
	 * @throws Exception
	 */
	public Vector<NodeBean> getChildrenDeptsLeader(String deptID, String NodeType,String nowDeptId,String flowfiletypeid,String isShowZB) throws Exception
	{
		// Raw Vector holding NodeBean values, returned as Vector<NodeBean> through an unchecked
		// conversion.
		Vector vector = new Vector<NodeBean>();
		//获取主送单位 deptId 为长度6
		String ZBDeptId = nowDeptId;
		// ZBDeptId is the first six characters of nowDeptId, e.g. 001002003 gives 001002. A null
		// or shorter value becomes empty, which also disables the exclusion below.
		if(null != ZBDeptId && !"".equals(ZBDeptId) && ZBDeptId.length() >= 6){
			ZBDeptId = ZBDeptId.substring(0, 6);
		}else{
			ZBDeptId = "";
		}
		String notZb = "";
		// With isShowZB 0, that six-character unit is left out of the children.
		if(!"".equals(ZBDeptId) && "0".equals(isShowZB)){//不允许的情况下
			notZb = " and deptid <> '"+ZBDeptId+"' ";
		}
		String superId = " and super_id = '"+deptID+"' ";//根据父级获取子级
		// unit_type 07 rows are excluded unless the direct-issue branch below clears this filter.
		String noDiShi = " and unit_type not in ('07') ";//非地市级
		// The length is compared in SQL as a numeric literal. deptID 001 yields and 3<6, which is
		// true for every row. A six-character deptID yields and 6<6, which is false for every row,
		// so the query returns nothing.
		String listLevel2 = " and "+deptID.length()+"<6 ";//默认获取 二,三级纵队 
		// 直属发文时按法人单位取子级
		String hqDept = "";
		// An empty flowfiletypeid keeps the default filters; otherwise getZSDept decides whether
		// this file type is a direct issue.
		if(!"".equals(flowfiletypeid)){
			boolean flag = getZSDept(flowfiletypeid);
			if(flag){
				// For a direct issue, the level, unit-type and six-character exclusions are
				// dropped and replaced by rules based on the nine-character prefix of nowDeptId.
				notZb = "";
				listLevel2 = "";
				noDiShi = "";
				String zhushuDeptId = nowDeptId;
				if(null != zhushuDeptId && !"".equals(zhushuDeptId) && zhushuDeptId.length() >= 9){
					zhushuDeptId = zhushuDeptId.substring(0, 9);//法人
				}else{
					zhushuDeptId = "";//系统最高级
				}
				// With isShowZB 0, the nine-character unit, e.g. 001002003 taken from
				// 001002003004, is excluded instead.
				if(!"".equals(zhushuDeptId) && "0".equals(isShowZB)){//不允许的情况下
					notZb = " and deptid <> '"+zhushuDeptId+"' ";
				}
				// At a three-character parent, only the child whose deptid equals the
				// six-character ZBDeptId is kept; when ZBDeptId is empty, this compares deptid
				// with an empty literal.
				if(deptID.length() == 3){
					hqDept = " and deptid = '"+ZBDeptId+"' ";//集团的下一级单位
				}
			}
		}
		// This local sql shadows the field, so the sql field keeps its earlier text; each filter
		// piece starts with and, so they can be joined in any order.
		String sql = "select id, deptname from flow_dept where 1=1 "+superId +noDiShi+ notZb+hqDept+listLevel2+" and status = '" + GlobalNames.Z_STATUS + "' " + "order by order_no asc";
		
		NodeBean node = null;
		try
		{
			crs = dbTool.querySql(dbSource, sql);
			if (null != crs)
			{
				while (crs.next())
				{
					node = new NodeBean();
					node.setOwnid(JUtilities.getString(crs, "id"));
					node.setOwnname(JUtilities.getString(crs, "deptname"));
					if (NodeType.equals("flow_dept"))
						node.setPid("D_" + getKeyByDeptId(deptID));
					else if (NodeType.equals("flow_organize"))
						node.setPid("O_" + deptID);
					node.setId("D_" + node.getOwnid());
					node.setOwntype("flow_dept");
					vector.add(node);
				}
			}
		}
		catch (SQLException e)
		{
			log.error(null, e);
			System.err.println(e.getMessage());
			throw new DAOException(e.getMessage());
		}
		catch (Exception e)
		{
			log.error(null, e);
			System.err.println(e.getMessage());
			throw new Exception(e.getMessage());
		}
		finally
		{
			if (null != crs)
			{
				crs.close();
				crs = null;
			}
		}
		return vector;
	}
	
	/**
	 * 功能：获取从属关系等于 isDependent 的子部门
	 * 
	 * @param deptID
	 *            部门ID
	 * @param NodeType
	 *            权限类型
	 * @param isDependent
	 *            是否从属于父部门
	 * @throws Exception
	 */
	protected Vector<NodeBean> getChildrenDepts(String deptID, String NodeType, String isDependent, Vector<NodeBean> vector) throws Exception
	{
		if (vector == null)
			vector = new Vector<NodeBean>();
		sql = "select id, deptname from flow_dept where super_id = '" + esc(deptID) + "' " + "and status = '" + GlobalNames.Z_STATUS + "' ";
		// A null or empty isDependent returns children regardless of from_unit; otherwise only
		// children whose from_unit equals it are returned.
		if (isDependent != null && !isDependent.equals(""))
			sql += " and from_unit = '" + esc(isDependent) + "'";
		sql += " order by order_no asc";
		NodeBean node = null;
		try
		{
			crs = dbTool.querySql(dbSource, sql);
			if (null != crs)
			{
				while (crs.next())
				{
					node = new NodeBean();
					node.setOwnid(JUtilities.getString(crs, "id"));
					node.setOwnname(JUtilities.getString(crs, "deptname"));
					if (NodeType.equals("flow_dept"))
						node.setPid("D_" + getKeyByDeptId(deptID));
					else if (NodeType.equals("flow_organize"))
						node.setPid("O_" + deptID);
					node.setId("D_" + node.getOwnid());
					node.setOwntype("flow_dept");
					vector.add(node);
				}
			}
		}
		catch (SQLException e)
		{
			log.error(null, e);
			System.err.println(e.getMessage());
			throw new DAOException(e.getMessage());
		}
		catch (Exception e)
		{
			log.error(null, e);
			System.err.println(e.getMessage());
			throw new Exception(e.getMessage());
		}
		finally
		{
			if (null != crs)
			{
				crs.close();
				crs = null;
			}
		}
		return vector;
	}
	
	/**
	 * 功能：获取拥有权限的子部门
	 * 
	 * @param userID
	 *            用户ID
	 * @param deptID
	 *            当前部门ID
	 * @param NodeType
	 *            权限类型
	 * @return
	 * @throws Exception
	 */
	protected Vector<NodeBean> getChildrenDeptsWithPurview(String userID, String deptID, String NodeType) throws Exception
	{
		Vector<NodeBean> vector = new Vector<NodeBean>();
		String deptId = "";
		String deptName = "";
		CachedRowSet crs2 = null;
		NodeBean node = null;
		sql = "select id, deptname from flow_dept where super_id = '" + deptID + "' " + "and status = '" + GlobalNames.Z_STATUS + "' " + "order by order_no asc";
		try
		{
			crs = dbTool.querySql(dbSource, sql);
			if (null != crs)
			{
				while (crs.next())
				{
					deptId = JUtilities.getString(crs, "id");
					deptName = JUtilities.getString(crs, "deptname");
					// For each child, counts active departments whose deptid starts with the
					// child's id column and whose dptm_admin is userID, e.g. child id 12 matches
					// deptids 12, 120 and 1234. The child is kept when the count is above zero.
					sql = "select count(*) from flow_dept where deptid like '" + deptId + "%' " + "and dptm_admin = '" + userID + "' " + "and status = '" + GlobalNames.Z_STATUS + "'";
					// crs2 is separate from crs, so the outer loop keeps its position; only the
					// sql field is overwritten by each inner query.
					crs2 = dbTool.querySql(dbSource, sql);
					// The count is read through the column label count(*).
					if (crs2.next() && JUtilities.getInt(crs2, "count(*)") > 0)
					{
						node = new NodeBean();
						node.setOwnid(deptId);
						node.setOwnname(deptName);
						if (NodeType.equals("flow_dept"))
							node.setPid("D_" + getKeyByDeptId(deptID));
						else if (NodeType.equals("flow_organize"))
							node.setPid("O_" + deptID);
						node.setId("D_" + node.getOwnid());
						node.setOwntype("flow_dept");
						vector.add(node);
					}
				}
			}
		}
		catch (SQLException e)
		{
			log.error(null, e);
			System.err.println(e.getMessage());
			throw new DAOException(e.getMessage());
		}
		catch (Exception e)
		{
			log.error(null, e);
			System.err.println(e.getMessage());
			throw new Exception(e.getMessage());
		}
		finally
		{
			if (null != crs)
			{
				crs.close();
				crs = null;
			}
		}
		return vector;
	}
	
	/**
	 * 功能：获取所有已删除的用户信息；应用环境：人员信息维护（删除）
	 * 
	 * @throws Exception
	 */
	public Vector<NodeBean> getDelUser() throws Exception
	{
		Vector<NodeBean> vector = new Vector<NodeBean>();
		// Deleted users are selected by Z_STATUS_DEL and listed flat under the root, with id U_
		// plus userid and no department part.
		sql = "select userid, user_nm from flow_user where status = '" + GlobalNames.Z_STATUS_DEL + "' order by userid asc";
		NodeBean node = null;
		try
		{
			crs = dbTool.querySql(dbSource, sql);
			while (crs.next())
			{
				node = new NodeBean();
				node.setOwnid(JUtilities.getString(crs, "userid"));
				node.setOwnname(JUtilities.getString(crs, "user_nm"));
				node.setPid(GlobalNames.SUPER_ID);
				node.setId("U_" + node.getOwnid());
				node.setOwntype("flow_user");
				vector.add(node);
			}
			return vector;
		}
		catch (SQLException e)
		{
			log.error(null, e);
			System.err.println(e.getMessage());
			throw new DAOException(e.getMessage());
		}
		catch (Exception e)
		{
			log.error(null, e);
			System.err.println(e.getMessage());
			throw new Exception(e.getMessage());
		}
		finally
		{
			if (null != crs)
			{
				crs.close();
				crs = null;
			}
		}
	}
	
	/**
	 * 获取人名的中文名
	 * 
	 * @param strID
	 *            用户ID，多个以逗号分隔
	 * @return 用户姓名
	 * @throws Exception
	 */
	public String getPersonName(String strID) throws Exception
	{
		String tempSel = "";
		String strIDCode = "";
		Vector<String> nVecID = new Vector<String>();
		String strName = "";
		// Splits strID on commas. a,b gives [a, b]. a,,b drops the empty middle piece and gives
		// [a, b]. a, adds a trailing empty id. A string without commas is used whole as one id.
		if (strID.indexOf(",") != -1 || strID.equals(""))
		{
			while (strID.indexOf(",") != -1)
			{
				tempSel = strID.substring(0, strID.indexOf(","));
				if (!(tempSel.equals(",") || tempSel.equals("")))
				{
					nVecID.add(tempSel);
				}
				strID = strID.substring(strID.indexOf(",") + 1);
				if (strID.indexOf(",") == -1)
				{
					nVecID.add(strID);
				}
			}
		}
		else
		{
			nVecID.add(strID);
		}
		// An empty strID leaves the list empty, so the IN list becomes a single space literal and
		// the query stays well formed.
		if (nVecID.size() == 0)
			strIDCode = "' '";
		for (int i = 0; i < nVecID.size(); i++)
		{
			// Ids are escaped and quoted, e.g. [a, b] gives 'a','b'.
			if (i == 0)
				strIDCode = "'" + esc(nVecID.elementAt(i)) + "'";
			else
				strIDCode = strIDCode + "," + "'" + esc(nVecID.elementAt(i)) + "'";
		}
		sql = "select userid, user_nm from flow_user where userid in (" + strIDCode + ")";
		int i = 0;
		try
		{
			crs = dbTool.querySql(dbSource, sql);
			if (null != crs)
			{
				// Names are joined with commas in the order the database returns rows, which need
				// not follow the input order; ids with no user add nothing, and no match returns
				// an empty string.
				while (crs.next())
				{
					i++;
					if (i == 1)
						strName = JUtilities.getString(crs, "user_nm");
					else
						strName += "," + JUtilities.getString(crs, "user_nm");
					
				}
			}
		}
		catch (SQLException e)
		{
			log.error(null, e);
			System.err.println(e.getMessage());
			throw new DAOException(e.getMessage());
		}
		catch (Exception e)
		{
			log.error(null, e);
			System.err.println(e.getMessage());
			throw new Exception(e.getMessage());
		}
		finally
		{
			if (null != crs)
			{
				crs.close();
				crs = null;
			}
		}
		return strName;
	}
	
	/**
	 * Same comma parsing as getPersonName, but the ids are matched against flow_dept.id, the
	 * internal key, and any exception is logged and turns the result into an empty string instead
	 * of being thrown.
	 */
	public String getDeptName(String strID)
	{
		String tempSel = "";
		String strIDCode = "";
		Vector<String> nVecID = new Vector<String>();
		String strSql = "";
		String strName = "";
		if (strID.indexOf(",") != -1 || strID.equals(""))
		{
			while (strID.indexOf(",") != -1)
			{
				tempSel = strID.substring(0, strID.indexOf(","));
				if (!(tempSel.equals(",") || tempSel.equals("")))
				{
					nVecID.add(tempSel);
				}
				strID = strID.substring(strID.indexOf(",") + 1);
				if (strID.indexOf(",") == -1)
				{
					nVecID.add(strID);
				}
			}
		}
		else
		{
			nVecID.add(strID);
		}
		if (nVecID.size() == 0)
			strIDCode = "' '";
		for (int i = 0; i < nVecID.size(); i++)
		{
			if (i == 0)
				strIDCode = "'" + nVecID.elementAt(i) + "'";
			else
				strIDCode = strIDCode + "," + "'" + nVecID.elementAt(i) + "'";
		}
		strSql = "select deptname from flow_dept where id in (" + strIDCode + ")";
		int i = 0;
		try
		{
			crs = dbTool.querySql("platform", strSql);
			if (crs != null)
			{
				while (crs.next())
				{
					i++;
					if (i == 1)
						strName = crs.getString("deptname");
					else
						strName += "," + crs.getString("deptname");
					
				}
				crs.close();
			}
		}
		catch (Exception e)
		{
			log.error(null, e);
			strName = "";
		}
		return strName;
	}
/**
 * 根据用户ID获取可见的单位节点
 * @param userID
 * @param companyId
 * @return
 */
    public Vector<NodeBean> getInitChildrenNodesC(String userID, String companyId)
    {
        // The system administrator gets all active top-level organisations; if that lookup throws,
        // the error is logged and the companyId query below runs instead.
        if (userID.equals(GlobalNames.SYS_ADMIN)||userID=="GlobalNames.SYS_ADMIN"){
        	try
            {
                return getInitChildrenNodes();    
            }
            catch (Exception e)
            {
                log.error(null, e);
            }
        }
        Vector<NodeBean> V_Info = new Vector<NodeBean>();
        String sql = "";
        try
        {        	
            NodeBean helper = null;
            // companyId is a comma-separated list turned into quoted literals by quoteList, e.g.
            // 12,'13' gives '12','13'; status is compared with the literal 1 here rather than
            // Z_STATUS.
            sql = "select * from flow_dept where status='1' and deptid in (" +quoteList(companyId)+
                    ")";           
            crs = dbTool.querySql("platform", sql);
            while (crs.next())
            {
                helper = new NodeBean();
                // ownid packs three parts separated by |$|: the id, the constant 1 and deptlevel,
                // e.g. id 12 with deptlevel 2 gives 12|$|1|$|2. getChildrenDepNodes cuts
                // everything after the first separator.
                helper.setOwnid(crs.getString("id") + "|$|" + "1" + "|$|" + crs.getString("deptlevel"));
                helper.setOwnname(crs.getString("deptname"));
                helper.setPid("0");  // 第一级默认给0
                helper.setId("D_" + crs.getString("id"));
                helper.setOwntype("flow_dept");
                V_Info.addElement(helper);
            }
            // Any exception is logged, and the rows collected so far are returned.
            return V_Info;            
        }
        catch (Exception e)
        {
            log.error(null, e);
        }
        
        return V_Info;
    }

/**
* 功能：以父节点ID为条件搜索子部门，建立子节点对象vector返回
* @param ID String 父节点ID
* @param NodeType String 节点类型
* @return
 */
public Vector<NodeBean> getChildrenDepNodes(String ID, String NodeType)
{
    Vector<NodeBean> V_Info = new Vector<NodeBean>();
    String ID_2 = ID;
	// Accepts either a bare id or a packed ownid: 12|$|1|$|2 is cut to 12 for the super_id match.
	if (ID.indexOf("|$|") > -1)
		ID_2 = ID.substring(0, ID.indexOf("|$|"));
    try
    {
        NodeBean helper = null;
        String str = "select * from flow_dept where super_id='" +
                     ID_2 + "' and status='1' order by order_no asc";
        crs = dbTool.querySql("platform", str);

        while (crs.next())
        {
            helper = new NodeBean();
            helper.setOwnid(crs.getString("id") + "|$|" + "1" + "|$|"  + crs.getString("deptlevel"));
            helper.setOwnname(crs.getString("deptname"));
            // Only the query uses the cut id; the pid keeps the full ID, e.g. D_12|$|1|$|2, and
            // any NodeType other than flow_dept gives an O_ prefix. Children carry the same packed
            // ownid form, so they can be expanded in turn.
            if (NodeType.equals("flow_dept"))
            {
                helper.setPid("D_" + ID);
                helper.setOwntype("flow_dept");
            }
            else
            {
                helper.setPid("O_" + ID);
                helper.setOwntype("flow_dept");
            }
            helper.setId("D_" + crs.getString("id"));
            V_Info.addElement(helper);
        }
        return V_Info;
    }
    catch (Exception e)
    {
        log.error(null, e);
    }
    return V_Info;
}

/**
 * 判断用户是否是此部门管理员；部门未设置管理员时向上查找父部门
 * @param deptId String
 * @param userId String
 * @return boolean
 * @throws Exception
 */
public boolean isAdmin(String deptId,String userId) throws Exception
{
  String adminId = "";
  String superId = "";
  String str = "select * from flow_dept where id='" + esc(deptId) +
               "' and status='"+ GlobalNames.Z_STATUS
               +"' order by order_no asc";
  // When several rows match, the last one read wins; when none match, both values stay empty.
  crs = dbTool.querySql("platform", str);
  while (crs.next())
  {
    adminId = JUtilities.getString(crs, "dptm_admin");
    superId = JUtilities.getString(crs, "super_id");
  }
  
  // Walks up one parent per call while the department has no admin and its parent is neither empty
  // nor the root. E.g. department C with no admin, under B whose admin is u1, returns true for u1.
  // A department that names any admin stops the walk, even if that admin is someone else.
  if (adminId.equals("") && !superId.equals("") && !superId.equals(GlobalNames.SUPER_ID)) //未设置管理员时判断父节点
  {
    return isAdmin(superId,userId);
  }
  else if (adminId.equals(userId))
    return true;
  else
    return false;
  
}

	/**
	 * @return 
	 * boolean 判断用户是否为该部门或其上级部门的管理员
	 * @throws Exception
	 */
	public boolean isSuperAdmin(String deptId,String userId) throws Exception
	{
	  String adminId = "";
	  String superId = "";
	  String str = "select * from flow_dept where id='" + esc(deptId) +
	               "' and status='" + GlobalNames.Z_STATUS
	               +"' order by order_no asc";
	  crs = dbTool.querySql("platform", str);
	  while (crs.next())
	  {
	    adminId = JUtilities.getString(crs, "dptm_admin");
	    superId = JUtilities.getString(crs, "super_id");
	  }
	  
	  // Keeps climbing until the admin equals userId or the parent is empty or the root, so a
	  // match at any ancestor returns true. E.g. C with admin u2 under B with admin u1 gives true
	  // for u1, where isAdmin would stop at u2.
	  if (!adminId.equals(userId) && !superId.equals("") && !superId.equals(GlobalNames.SUPER_ID)) //若没权限，判断父节点是否有权限
	  {
	    return isSuperAdmin(superId,userId);
	  }
	  else if (adminId.equals(userId))
	    return true;
	  else
	    return false;
	  
	}
	
/**
 * 根据用户登陆名找出该用户已配置的子部门，并将其放到List中
 * @return
 */
public List<String> getSubDeptID(String userID){
	
    List<String> DeptIDlist = new ArrayList<String>();
    try
    {

			// Every SYS_ROLE_PACKAGE row for this user adds its SUB_DEPT_ID pieces, so ids from
			// several rows end up in one list and duplicates are kept.
			String sql = "select SUB_DEPT_ID from SYS_ROLE_PACKAGE where ACCEPTER_ID='"+esc(userID)+"'";
	        crs = dbTool.querySql("platform", sql);
	        String deptIDs = "";
	        String deptid="";
	        while (crs.next())
	        {
	        	deptIDs = JUtilities.getString(crs, "SUB_DEPT_ID");
	        	if(deptIDs.contains(","))
	        	{
	        		// Splits on commas by index. x,y,z gives x from 0 to 1, y from 2 to 3 and z
	        		// from 4 to 5; end reaching the length stops the loop after the last piece.
	        		// Empty pieces, as in x,,y or a trailing comma, are kept as empty strings.
	        		int flest = 0;
		        	int end = deptIDs.indexOf(",");
		        	while(end<deptIDs.length()+1){
		        		deptid = deptIDs.substring(flest, end);
		        		DeptIDlist.add(deptid);
		        		// 最后一段已取出
		        		if (end >= deptIDs.length())
		        			break;
		        		flest = end+1;
		        		if(deptIDs.indexOf(",", flest) != -1)
		        		end =deptIDs.indexOf(",", flest);
		        		else{
		        			end= deptIDs.length();
		        		}
		        	}	        		
	        	}else{
	        		// A value without commas, including an empty one, is added whole.
	        		DeptIDlist.add(deptIDs);
	        	}
	        }
	        return DeptIDlist;
    }
    catch (Exception e)
    {
        log.error(null, e);
    }
	return DeptIDlist;
}

/**
 * 根据内部表ID获取机构ID
 * @param id
 * @return
 */
public String getDeptIdByKey(String id)
{
	String deptId = "";
	String sql = "select DEPTID from FLOW_DEPT where ID = '"+id+"'";
	// A local row set shadows the field, so this lookup can run while another method is reading
	// crs; when no row is found, the empty default is returned.
	CachedRowSet crs = dbTool.querySql("platform", sql);
	try {
		if (null != crs && crs.next()) {
			deptId = JUtilities.getString(crs, "DEPTID");
			crs.close();
			crs = null;
		}
	} catch (SQLException e) {
		log.error(null, e);
	}
	
	return deptId;
}

/**
 * 根据机构ID获取内部表ID
 * @param deptId
 * @return
 */
public String getKeyByDeptId(String deptId)
{
	String id = "";
	String sql = "select ID from FLOW_DEPT where DEPTID = '"+deptId+"'";
	// Called once per row by the user and department builders for flow_dept parents; an unknown
	// deptid yields an empty key, giving a pid of just D_.
	CachedRowSet crs = dbTool.querySql("platform", sql);
	try {
		if (null != crs && crs.next()) {
			id = JUtilities.getString(crs, "ID");
			crs.close();
			crs = null;
		}
	} catch (SQLException e) {
		log.error(null, e);
	}
	
	return id;
}

	/**
	 * 获取某单位机构主数据
	 *
	 * @param codeId
	 *            部门编码
	 * @param orgId
	 *            机构ID
	 * @return 子机构集合
	 * @throws Exception
	 */
	public Vector<NodeBean> getInitZSNodes(String codeId,String orgId) throws Exception
	{
		Vector<NodeBean> vector = new Vector<NodeBean>();
		StringBuffer sb = new StringBuffer();
		sb.append("select ");
		sb.append("office_id, office_name ");
		sb.append("from ");
		sb.append("yz_archives_office ");
		sb.append("where 1 = 1 ");
		if (codeId != null && !"".equals(codeId)) {
			// If yz_archives_link has a non-blank zhs_chs_ids for this code, the office ids listed
			// there are used; otherwise, and also when codeId is null or empty, the offices of
			// orgId are used.
			if(getHasZCS(codeId))//判断该部门是否对应多个主数据
			{
				String[] zcsStr =getZCS(codeId).split(",");
				codeId ="";
				// Each id is followed by ',' so a,b becomes a','b',' and the clause reads
				// office_id in ('a','b',''), ending with an empty literal.
				for(int i=0;i<zcsStr.length;i++)
				{
					codeId += zcsStr[i]+"','";
				}
				sb.append("and office_id in ('" + codeId + "') ");
			}else
			{
				sb.append("and org_id = '" + orgId + "' ");
			}

		}else
		{
			sb.append("and org_id = '" + orgId + "' ");
		}
		// Only offices with valid 1 are listed, highest dd_order first; they are returned as
		// flow_organize nodes under the root with id O_ plus office_id.
		sb.append("and valid = '1' ");
		sb.append("order by dd_order desc");
		NodeBean node = null;
		try {
			crs = dbTool.querySql(dbSource, sb.toString());
			if (null != crs) {
				while (crs.next()) {
					node = new NodeBean();
					node.setOwnid(JUtilities.getString(crs, "office_id"));
					node.setOwnname(JUtilities.getString(crs, "office_name"));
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
			if (null != crs) {
				crs.close();
				crs = null;
			}
		}

		return vector;
	}
	/**
	 * 获取部门关联的主数据ID
	 * @param codeId
	 * @return
	 */
	public String getZCS(String codeId) {
		// Uses its own DBTool and row set, so the shared fields are untouched; only the first
		// matching row is read, and any error is logged and yields an empty string.
		DBTool tempoaDb = DBAccess.getDBTool();
		CachedRowSet rsTempThis = null;
		StringBuffer KeyName = new StringBuffer();
		StringBuffer strSql = new StringBuffer();
		KeyName.append("");
		try {
			strSql.append("select t.zhs_chs_ids from yz_archives_link t where t.code='"+codeId+"'");
			rsTempThis = tempoaDb.querySql("platform",
					strSql.toString());
			if (rsTempThis != null) {
				if (rsTempThis.next()) {
					KeyName
							.append(JUtilities.getString(rsTempThis, "zhs_chs_ids"));
				}
			}

		} catch (Exception e) {
			log.info(e.toString());
			log.error(e);
		}
		return KeyName.toString();
	}
	/**
	 * 获取某部门的下级部门及用户集合,不适合组织机构树
	 * 
	 * @param deptID 部门ID
	 * @param NodeType 类型
	 * @return 部门及用户集合
	 * @throws Exception
	 */
	public Vector<NodeBean> getChildrenNodesForEmail(String deptID, String NodeType) throws Exception
	{
		// 已添加子用户集合信息
		Vector<NodeBean> vector = getChildrenUsersForEmail(deptID, NodeType, null);
		// 追加某部门下的子部门
		return getChildrenDepts(deptID, NodeType, vector);
	}
	/**
	 * 功能：获取所有子用户的电子邮箱
	 * 
	 * @param deptID
	 *            部门ID
	 * @param NodeType
	 *            权限
	 * @throws Exception
	 */
	protected Vector<NodeBean> getChildrenUsersForEmail(String deptID, String NodeType, Vector<NodeBean> vector) throws Exception
	{
		if (vector == null)
			vector = new Vector<NodeBean>();
		StringBuffer sb = new StringBuffer();
		sb.append("select ");
		sb.append("a.USER_EMAIL, a.user_nm, b.deptid ");
		sb.append("from ");
		sb.append("flow_user a, s_user_dprb b ");
		sb.append("where ");
		sb.append("b.deptid = '").append(deptID).append("' ");
		sb.append("and a.status = '").append(GlobalNames.Z_STATUS).append("' ");
		sb.append("and a.userid = b.userid ");
		sb.append("order by b.order_no asc");
		sql = sb.toString();
		NodeBean node = null;
		try
		{
			crs = dbTool.querySql(dbSource, sql);
			while (crs.next())
			{
				node = new NodeBean();
				// Here ownid is the email address rather than the userid, so node ids become U_
				// plus deptid plus the email.
				node.setOwnid(JUtilities.getString(crs, "USER_EMAIL"));
				node.setOwnname(JUtilities.getString(crs, "user_nm"));
				
				if (NodeType.equals("flow_dept"))
					node.setPid("D_" + getKeyByDeptId(JUtilities.getString(crs, "deptid")));
				else if (NodeType.equals("flow_organize"))
					node.setPid("O_" + JUtilities.getString(crs, "deptid"));
				node.setId("U_" + JUtilities.getString(crs, "deptid") + node.getOwnid());
				node.setOwntype("flow_user");
				vector.add(node);
			}
			return vector;
		}
		catch (SQLException e)
		{
			log.error(null, e);
			System.err.println(e.getMessage());
			throw new DAOException(e.getMessage());
		}
		catch (Exception e)
		{
			log.error(null, e);
			System.err.println(e.getMessage());
			throw new Exception(e.getMessage());
		}
		finally
		{
			if (null != crs)
			{
				crs.close();
				crs = null;
			}
		}
	}
	/**
	 * 通过用户的user_email 找到对应的单位的deptid 前三位
	 * @param userEmail
	 * @return
	 */
	public String getOrgIdByUserEmail(String  userEmail) {
		String  orgId = "" ;
		// Returns the first three characters of the deptid of the user with this email; the
		// subquery is compared with =, so it expects one matching user, and only the first
		// s_user_dprb row is read when that user has several departments.
		String  sql = "select substr(deptid, 0, 3) as orgId "+
					"from s_user_dprb where userid = (select userid "+
													"from flow_user where user_email = '" +  esc(userEmail) + "')" ;
		CachedRowSet crs = dbTool.querySql(dbSource , sql);
		try {
			if (null != crs && crs. next ()) {
				orgId = JUtilities.getString(crs, "orgId");
				crs.close();
			}
		} catch (SQLException e) {
			log.error( null , e);
		}
		
		return orgId;
	} 
	/**
	 * 通过用户的user_email 找到对应的用户名
	 * @param userEmail
	 * @return
	 */
	public String getUserNameByEmail(String  userEmail) {
		String  username = "" ;
		// Reads the username column, not user_nm, from the first matching row.
		String  sql = "select username "+
					"from flow_user where user_email = '" +  esc(userEmail) + "'" ;
		CachedRowSet crs = dbTool.querySql(dbSource , sql);
		try {
			if (null != crs && crs. next ()) {
				username = JUtilities.getString(crs, "username");
				crs.close();
			}
		} catch (SQLException e) {
			log.error( null , e);
		}
		
		return username;
	}
	/**
	 * 判断部门是否对应主数据
	 * @param codeId
	 * @return
	 */
	public boolean getHasZCS(String codeId) {
		boolean  username = false ;
		// True only when a row exists and its zhs_chs_ids is non-blank after trimming;
		// getInitZSNodes calls this before getZCS, so both read the same link row.
		String  sql = "select t.zhs_chs_ids from yz_archives_link t where t.code='"+codeId+"'" ;
		CachedRowSet crs = dbTool.querySql(dbSource , sql);
		try {
			if (null != crs && crs. next ()) {
				if(!"".equals(JUtilities.getString(crs, "zhs_chs_ids").trim()))
		          {
		        	  username = true;
		          }
			}
		} catch (SQLException e) {
			username = false;
			log.error( null , e);
		}
		return username;
	}
	/**
	 * 是否为集团直属发文或者省直属单位发文
	 * @param flowfiletypeid
	 * @return
	 */
	public boolean getZSDept(String flowfiletypeid) {
		boolean  flag = false ;
		String  flowsort = "";
		String  sql = "select t.flowsort from flow_filetype t where t.filetypeid = '"+flowfiletypeid+"'" ;
		CachedRowSet crs = dbTool.querySql(dbSource , sql);
		try {
			if (null != crs && crs. next ()) {
				flowsort = JUtilities.getString(crs, "flowsort");
			}
			// Only an exact match of flowsort against one of these two category names counts as a
			// direct issue; an unknown file type leaves flowsort empty and gives false.
			if("集团直属发文".equals(flowsort) || "省直属单位发文".equals(flowsort)){
				flag = true;
			}
		} catch (SQLException e) {
			log.error( null , e);
		}
		return flag;
	}

	/**
	 * Doubles single quotes so the value can sit inside a quoted SQL literal, e.g. a'b becomes
	 * a''b; null is returned as null.
	 */
	private static String esc(String s)
	{
		return s == null ? null : s.replace("'", "''");
	}

	/**
	 * Splits on commas, trims each piece, strips one pair of surrounding single quotes if present,
	 * then escapes and requotes it: 1, '2' gives '1','2'. An empty input yields the single literal
	 * ''.
	 */
	private static String quoteList(String ids)
	{
		StringBuffer sb = new StringBuffer();
		String[] parts = ids.split(",");
		for (int i = 0; i < parts.length; i++)
		{
			String p = parts[i].trim();
			if (p.length() >= 2 && p.startsWith("'") && p.endsWith("'"))
				p = p.substring(1, p.length() - 1);
			if (i > 0)
				sb.append(",");
			sb.append("'").append(esc(p)).append("'");
		}
		return sb.toString();
	}
}
