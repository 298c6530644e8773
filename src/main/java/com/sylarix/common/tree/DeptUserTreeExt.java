/*
 * Builds the nodes (NodeBean2) of a department and user tree from the flow_dept, flow_user and
 * s_user_dprb tables, each read with one DBTool query on the "platform" source. Top-level
 * organizations get ids prefixed "O_", departments "D_" plus their ID key, and users "U_" plus
 * department code plus user id, while pid holds the parent node's id so a client can link them.
 * The getChildrenNodes variants first collect a department's users and then append its child
 * departments to the same Vector, so users come before departments. Every query is built by string
 * concatenation, with each caller-supplied value passed through escapeSql first. The sql, sql2 and
 * crs fields are shared across calls, so calls on one instance must not overlap.
 */
package com.sylarix.common.tree;

import com.sylarix.common.IdToName;
import com.sylarix.dao.DBAccess;
import com.sylarix.dao.DBTool;
import com.sylarix.log.LogHelper;
import com.sylarix.module.person.util.UserTool;
import com.sylarix.module.system.common.GlobalNames;
import com.sylarix.util.exception.DAOException;
import com.sylarix.util.tool.JUtilities;

import java.sql.SQLException;
import java.util.Vector;

import sun.jdbc.rowset.CachedRowSet;

/**
 * 描述：部门用户树形结构<br />
 */

public class DeptUserTreeExt {
    /**
     * Shared by every method to log the SQL text and the exceptions caught before they are
     * rethrown.
     */
    private LogHelper log = new LogHelper(DeptUserTreeExt.class);
    /** SQL 语句 */
    protected StringBuffer sql = new StringBuffer();
    /**
     * Holds the fallback query in getChildrenDeptsSome, which runs when the filtered query in sql
     * returns no rows.
     */
    protected StringBuffer sql2 = new StringBuffer();
    /** StringBuffer */
    protected StringBuffer sb = new StringBuffer();
    /** 数据源，平台 */
    protected String dbSource = "platform";
    /** 检索结果集 */
    protected CachedRowSet crs = null;
    /** DBTool */
    protected DBTool dbTool = DBAccess.getDBTool();

    /**
     * 根据部门获取子节点（用户及部门）
     * @param deptID String 父节点部门标识
     * @param NodeType String 节点类型
     * @param isDependent String 从属属性
     * @return Vector
     * @throws Exception
     */
    public Vector<NodeBean2> getChildrenNodes(String deptID,
                                   String NodeType,
                                   String isDependent,String roleIds) throws Exception {
        // Users are fetched with a null list and an empty curDeptId, so no department filter
        // applies; that list is then handed to getChildrenDepts, which appends the child
        // departments after the users.
        return getChildrenDepts(deptID, NodeType, isDependent,getChildrenUsers(deptID, NodeType, null,""));
    }
    
    public Vector<NodeBean2> getChildrenNodesSome(String deptID,
            String NodeType
) throws Exception {
// Same user-then-department order as getChildrenNodes, but with an empty curDeptId, so neither
// query is narrowed.
return getChildrenDeptsSome(deptID, NodeType,getChildrenUsers(deptID, NodeType, null,""),"");
}
    
    public Vector<NodeBean2> getChildrenNodesSome2(String deptID,
            String NodeType,String curDeptId
) throws Exception {
// The same curDeptId goes to both calls, and each maps it through getDeptlevel2, so users and
// departments are narrowed to the same level-2 department.
return getChildrenDeptsSome(deptID, NodeType,getChildrenUsers(deptID, NodeType, null,curDeptId),curDeptId);
}

    /**
     * 获取部门子节点列表
     * @param deptID String 父节点标识
     * @param NodeType String 节点类型
     * @param isDependent String 从属属性
     * @return Vector
     * @throws Exception
     */
    public Vector<NodeBean2> getChildrenDepts(String deptID, String NodeType, String isDependent) throws  Exception {
        // A null list makes the four-argument overload start a new Vector holding only
        // departments.
        return getChildrenDepts(deptID, NodeType, isDependent, null);
    }
    
    public Vector<NodeBean2> getChildrenDeptsSome(String deptID, String NodeType) throws  Exception {
        // An empty curDeptId skips the level-2 department filter.
        return getChildrenDeptsSome(deptID, NodeType, null,"");
    }
    
    /**
     * 取出4级结构中 二级分公司的级别，即最高层
     * @return
     * @throws Exception
     */
    public Vector getInitSiDept() throws Exception {
         // A null orgID adds no deptid condition, so every active row with super_id '001' is
         // returned.
         return getInitSiDept(null);
    }

    /**
     * 取出4级结构中 二级分公司的级别，最高层
     * @param orgID String 组织机构标识
     * @return
     * @throws Exception
     */
    public Vector getInitSiDept(String orgID) throws Exception {
        Vector vector = new Vector();
        StringBuffer sb = new StringBuffer();
        sb.append("select ");
        sb.append("deptid, deptname ");
        sb.append("from ");
        sb.append("flow_dept ");
        sb.append("where 1 = 1 ");

        // Only null skips the filter; an empty string still adds the condition deptid = ''.
        if (orgID != null) {
            sb.append("and deptid = '" + escapeSql(orgID) + "' ");
        }
        sb.append("and status = '" + GlobalNames.Z_STATUS + "' ");
        // The parent code here is the literal '001', while getInitChildrenNodes compares against
        // GlobalNames.SUPER_ID.
        sb.append("and super_id = '001' ");
        sb.append("order by order_no desc");

        NodeBean2 node = null;
        try {
            crs = dbTool.querySql(dbSource, sb.toString());
            if (crs != null) {
                while (crs.next()) {
                    node = new NodeBean2();
                    node.setOwnid(JUtilities.getString(crs, "deptid"));
                    node.setOwnname(JUtilities.getString(crs, "deptname"));
                    // Top-level nodes all hang from GlobalNames.SUPER_ID, and their own id is "O_"
                    // plus the department code.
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
        }
        // Closes the shared rowset and clears the field once the loop has finished.
        if (crs != null) {
            crs.close();
            crs = null;
        }
        return vector;
    }

    /**
     * 获取部门子节点列表
     * @param deptID String 父节点标识
     * @param NodeType String 节点类型
     * @param isDependent String 从属属性
     * @param vector Vector 上一级节点列表
     * @return Vector
     * @throws Exception
     */
    public Vector<NodeBean2> getChildrenDepts(String deptID,
                                   String NodeType,
                                   String isDependent,
                                   Vector<NodeBean2> vector) throws Exception {
        // A caller-supplied list is appended to and returned, which is how getChildrenNodes merges
        // users and departments into one Vector.
        if (vector == null) vector = new Vector<NodeBean2>();
        sql.setLength(0);
        // super_id is compared with the parent's department code, so deptID must be a code, not
        // the ID key.
        sql.append("select id, deptname from flow_dept where super_id = '" + escapeSql(deptID) +
                   "' and status = '" + GlobalNames.Z_STATUS +"' ");
        // The from_unit restriction applies only when isDependent is non-empty and deptID is
        // exactly three characters long; a null deptID would fail at the length call.
        if (isDependent != null && !isDependent.equals("") && deptID.length()==3)
        	sql.append(" and from_unit in (" + UserTool.toInList(isDependent) + ")");
        sql.append(" order by order_no asc");

        log.info(sql);
        NodeBean2 node = null;
        try {
            crs = dbTool.querySql(dbSource, sql.toString());
            if (crs != null) {
                while (crs.next()) {
                    node = new NodeBean2();
                    node.setOwnid(JUtilities.getString(crs, "id"));
                    node.setOwnname(JUtilities.getString(crs, "deptname"));
                    // In flow_dept mode the parent id is rebuilt from the parent's ID key, to
                    // match the "D_" plus ID form given to department nodes. For example, deptID
                    // "001002" whose key is "57" gives pid "D_57". Any other NodeType leaves pid
                    // unset.
                    if (NodeType.equals("flow_dept")) {
                        // getKeyByDeptId runs one more query for every row, but it uses its own
                        // local rowset, so the crs being iterated here is not replaced.
                        node.setPid("D_" + this.getKeyByDeptId(deptID));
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
    
    /**
     * Returns the active child departments of deptID. When curDeptId is non-empty, it first keeps
     * only the level-2 department that getDeptlevel2 returns, and if that yields nothing, it
     * re-queries without the restriction. Unlike getChildrenDepts, it also fills deptId and
     * deptName, with deptId taken from the ID key column.
     */
    protected Vector<NodeBean2> getChildrenDeptsSome(String deptID, String NodeType, Vector<NodeBean2> vector,String curDeptId) throws Exception {
        if (vector == null) vector = new Vector<NodeBean2>();
        IdToName idToName = new IdToName();
        String deptCondition="";
        // An empty curDeptId leaves deptCondition empty, so the first query is unfiltered and the
        // fallback is never needed.
        if (!"".equals(curDeptId)) {
        	curDeptId = idToName.getDeptlevel2(curDeptId);
        	deptCondition=" and (deptid = '"+escapeSql(curDeptId)+"') ";
        }
        String showSuperUser="";
        showSuperUser =" and super_id = '"+escapeSql(deptID)+"' ";
   		sql.setLength(0);
   		sql2.setLength(0);
   		sql.append("select id, deptname from flow_dept where 1=1 "+showSuperUser+" and status = '" +
           		GlobalNames.Z_STATUS+"' "+deptCondition); 
   		sql.append(" order by order_no asc");
   		NodeBean2 node = null;
	    try {
	        crs = dbTool.querySql(dbSource, sql.toString());
	        // A null rowset or a rowset of size zero means the department restriction matched
	        // nothing, which sends control to the fallback branch.
	        if (crs != null && crs.size() != 0) {
	            while (crs.next()) {
	                node = new NodeBean2();
	                node.setOwnid(JUtilities.getString(crs, "id"));
	                node.setOwnname(JUtilities.getString(crs, "deptname"));
	                if (NodeType.equals("flow_dept")) {
	                    node.setPid("D_" + this.getKeyByDeptId(deptID));
	                } else if (NodeType.equals("flow_organize")) {
	                    node.setPid("O_" + deptID);
	                }
	                node.setId("D_" + node.getOwnid());
	                node.setOwntype("flow_dept");
	                // deptId is filled from the ID key column, not from a deptid code column.
	                node.setDeptId(JUtilities.getString(crs, "id"));
	    	        node.setDeptName(JUtilities.getString(crs, "deptname"));
	                vector.add(node);
	            }
	        }else {
	        	// 当前部门条件下无结果时，不加部门条件重新查询
	        	sql2.append("select id, deptname from flow_dept where 1=1 "+showSuperUser+" and status = '" +
	             		GlobalNames.Z_STATUS+"' "); 
	        		sql2.append(" order by order_no asc");
	        		// The field crs now refers to the fallback rowset, and that rowset is the one
	        		// the finally block closes.
	        		crs = dbTool.querySql(dbSource, sql2.toString());
	        		if (crs != null) {
	        			while (crs.next()) {
	        				node = new NodeBean2();
	        				node.setOwnid(JUtilities.getString(crs, "id"));
	        				node.setOwnname(JUtilities.getString(crs, "deptname"));
	        				if (NodeType.equals("flow_dept")) {
	        					node.setPid("D_" + this.getKeyByDeptId(deptID));
	        				} else if (NodeType.equals("flow_organize")) {
	        					node.setPid("O_" + deptID);
	        				}
	        				node.setId("D_" + node.getOwnid());
	        				node.setOwntype("flow_dept");
	        				node.setDeptId(JUtilities.getString(crs, "id"));
	        	    	    node.setDeptName(JUtilities.getString(crs, "deptname"));
	        				vector.add(node);
	        			}
	        		}
			      // Returning from inside try still runs the finally block, so the fallback rowset
			      // is closed before the caller gets the list.
			      return vector;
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
	        if (crs != null) {
	            crs.close();
	            crs = null;
	        }
	    }
	    return vector;
	}

    /**
     * 根据部门查询部门下用户
     * @param deptID String 组织机构
     * @param NodeType String 节点类型
     * @param vector Vector 节点列表
     * @return Vector
     * @throws Exception
     */
    protected Vector<NodeBean2> getChildrenUsers(String deptID, String NodeType, Vector<NodeBean2> vector,String curDeptId) throws Exception {
        // Joins users to departments through s_user_dprb, keeping active users assigned to deptID
        // and ordering them by the assignment's order_no. A local rowset shadows the field, so
        // this method does not disturb crs.
        if (vector == null) vector = new Vector<NodeBean2>();
        StringBuffer sb = new StringBuffer();
        CachedRowSet crs = null;
        IdToName idToName = new IdToName();
        String deptCondition="";
        // When curDeptId is given, a row is also kept if its department has super_id '0', as well
        // as when it is the mapped level-2 department.
        if(!"".equals(curDeptId)){
        	curDeptId = idToName.getDeptlevel2(curDeptId);
        	deptCondition=" and (c.deptid = '"+escapeSql(curDeptId)+"' or c.super_id = '0') ";
        }
        sb.append("select ");
        sb.append("a.userid, a.user_nm, b.deptid, c.deptname ");
        sb.append("from ");
        sb.append("flow_user a, s_user_dprb b, flow_dept c ");
        sb.append("where c.deptid = b.deptid and ");
        sb.append("b.deptid = '" + escapeSql(deptID) + "' ");
        sb.append("and a.status = '" + GlobalNames.Z_STATUS + "' ");
        sb.append(deptCondition);
        sb.append("and a.userid = b.userid ");
        sb.append("order by b.order_no asc");

        NodeBean2 node = null;
        try {
            crs = dbTool.querySql(dbSource, sb.toString());
            while (crs.next()) {
                node = new NodeBean2();
                node.setOwnid(JUtilities.getString(crs, "userid"));
                node.setOwnname(JUtilities.getString(crs, "user_nm"));
                if (NodeType.equals("flow_dept")) {
                    // Here the parent id is built from the deptid code column, unlike the ID key
                    // used for department pids in getChildrenDepts.
                    node.setPid("D_" + JUtilities.getString(crs, "deptid"));
                } else if (NodeType.equals("flow_organize")) {
                    node.setPid("O_" + JUtilities.getString(crs, "deptid"));
                }
                // The department code is included in the id, so a user assigned to two departments
                // yields two distinct nodes. For example, department "001002" and user "u01" give
                // "U_001002u01".
                node.setId("U_" + JUtilities.getString(crs, "deptid") + node.getOwnid());
                node.setOwntype("flow_user");
                node.setDeptId(JUtilities.getString(crs, "deptid"));
    	        node.setDeptName(JUtilities.getString(crs, "deptname"));
                vector.add(node);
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
            if (crs != null) {
                crs.close();
                crs = null;
            }
        }
        return vector;
    }

    /**
     * 根据用户ID获取用户名称
     * @param strID 用户ID
     * @return 用户名称
     * @throws Exception
     */
    public String getPersonName(String strID) throws Exception{
    	// Turns a comma-separated list of user ids into a comma-separated list of names. The names
    	// come back in result-set order, not input order, and ids with no matching user are
    	// silently dropped.
    	String tempSel = "";
    	String strIDCode = "";
    	Vector<String> nVecID = new Vector<String>();
    	String strName = "";
    	// For example, input "a,,b" adds "a", skips the empty piece between the commas, then adds
    	// the remaining "b". A trailing comma, as in "a,", leaves an empty final piece that is
    	// added as the id ''.
    	if(strID.indexOf(",") != -1 || strID.equals("")){
    		while(strID.indexOf(",") != -1){
    			tempSel = strID.substring(0,strID.indexOf(","));
    			if(!tempSel.equals(",") && !tempSel.equals("")){
    				nVecID.add(tempSel);
    			}
    			strID = strID.substring(strID.indexOf(",")+1);
    			if(strID.indexOf(",") == -1){
    				nVecID.add(strID);
    			}
    		}
    	}else{
    		nVecID.add(strID);
    	}
    	// Empty input leaves the list empty, so the IN clause gets a single-space literal and the
    	// query returns no rows.
    	if(nVecID.size() == 0){
    		strIDCode = "' '";
    	}
    	for(int i = 0;i<nVecID.size();i++){
    		if(i == 0)
    		{
    			strIDCode = "'"+escapeSql(nVecID.elementAt(i))+"'";
    			log.info("strIDCode1+"+strIDCode);
    		}else{
    			strIDCode = strIDCode + ",'"+escapeSql(nVecID.elementAt(i))+"'";
    			log.info("strIDCode2+"+strIDCode);
    		}
    	}
    	String sql = "select userid, user_nm from flow_user where userid in ("+
                 strIDCode+")";
        int i=0;
        try {
            crs = dbTool.querySql(dbSource, sql);
            if (crs != null) {
                while (crs.next()) {
                    // The pre-increment makes the first row start the string, and each later row
                    // is appended after a comma.
                    if (++i == 1) {
                        strName = JUtilities.getString(crs, "user_nm");
                    } else {
                        strName = strName + "," + JUtilities.getString(crs, "user_nm");
                    }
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
            if (crs != null) {
                crs.close();
                crs = null;
            }
        }
    	return strName;
    }

    /**
     * 获取该组织下的所有树节点，用于init的组织机构树
     * @param orgID String 组织机构
     * @return Vector
     * @throws Exception
     */
    public Vector<NodeBean2> getInitChildrenNodes(String orgID) throws Exception {
        // Like getInitSiDept, but null and empty orgID both skip the deptid filter, the parent is
        // GlobalNames.SUPER_ID, and deptId and deptName are also filled.
        Vector<NodeBean2> vector = new Vector<NodeBean2>();
        StringBuffer sb = new StringBuffer();
        sb.append("select ");
        sb.append("deptid, deptname ");
        sb.append("from ");
        sb.append("flow_dept ");
        sb.append("where 1 = 1 ");

        if (orgID != null && !"".equals(orgID)) {
            sb.append("and deptid = '" + escapeSql(orgID) + "' ");
        }
        sb.append("and status = '" + GlobalNames.Z_STATUS + "' ");
        sb.append("and super_id = '" + GlobalNames.SUPER_ID + "' ");
        sb.append("order by order_no desc");

        NodeBean2 node = null;
        try {
            crs = dbTool.querySql(dbSource, sb.toString());
            if (crs != null) {
                while (crs.next()) {
                    node = new NodeBean2();
                    node.setOwnid(JUtilities.getString(crs, "deptid"));
                    node.setOwnname(JUtilities.getString(crs, "deptname"));
                    node.setPid(GlobalNames.SUPER_ID);
                    node.setId("O_" + node.getOwnid());
                    node.setOwntype("flow_organize");
                    node.setDeptId(JUtilities.getString(crs, "deptid"));
        	        node.setDeptName(JUtilities.getString(crs, "deptname"));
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
            if (crs != null) {
                crs.close();
                crs = null;
            }
        }
        return vector;
    }

    /**
     * 根据部门ID获取主键
     * @param deptId String 部门ID
     * @return String
     */
    public String getKeyByDeptId(String deptId) {
        // Returns "" when no row matches or when an SQLException is caught; the exception is
        // logged, not rethrown.
        String id = "";
        CachedRowSet crs = null;
        // Uses a local rowset rather than the shared field, because it is called while
        // getChildrenDepts and getChildrenDeptsSome are still iterating crs.
        String sql = "select ID from FLOW_DEPT where DEPTID = '" + escapeSql(deptId) + "'";
        crs = dbTool.querySql("platform",sql);
        try {
            if (crs != null) {
                if (crs.next()) {
                    id = JUtilities.getString(crs, "ID");
                    crs.close();
                    crs = null;
                }
            }
        } catch (SQLException e) {
            log.error(null, e);
        }
        return id;
    }

    /**
     * 根据主键ID获取部门编码
     * @param id String 主键ID
     * @return String
     */
    public String getDeptIdByKey(String id) {
        // The inverse of getKeyByDeptId: it maps an ID key back to its department code, returning
        // "" when no row matches or when an error is logged.
        String deptId = "";
        CachedRowSet crs = null;
        String sql = "select DEPTID from FLOW_DEPT where ID = '" + escapeSql(id) + "'";
        crs = dbTool.querySql("platform",sql);
        try {
            if (crs != null) {
                if (crs.next()) {
                    deptId = JUtilities.getString(crs, "DEPTID");
                    crs.close();
                    crs = null;
                }
            }
        } catch (SQLException e) {
            log.error(null, e);
        }
        return deptId;
    }

    /**
     * Doubles each single quote so the value stays inside the quoted SQL literal, for example a'b
     * becomes a''b. A null input returns null, which string concatenation then writes as the text
     * null.
     */
    private static String escapeSql(String value) {
        return value == null ? null : value.replace("'", "''");
    }

}
