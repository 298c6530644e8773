/*
 * Builds flat lists of NodeBean entries for a two-level tree read from the SYS_GRUP_KEY and
 * SYS_GROUP tables. Key rows become roots with pid "0" and id "D_" plus the key id. Group rows
 * become leaves with pid "D_" plus the group type and id "U_" plus the group id, so callers link
 * the levels through these prefixed ids. Every method writes its query into the shared Sql/Sql1
 * fields and its cursor into rs/rs1, so concurrent calls on one instance overwrite each other's
 * state. An SQLException is logged and the nodes collected so far are returned.
 */
package com.sylarix.common.tree;

import com.sylarix.module.system.tree.NodeBean;
import com.sylarix.dao.DBAccess;
import com.sylarix.dao.DBTool;
import com.sylarix.log.LogHelper;
import com.sylarix.module.system.common.GlobalNames;
import com.sylarix.util.cache.StringUtils;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import sun.jdbc.rowset.CachedRowSet;

public class GroupTree {
    private LogHelper log = new LogHelper(GroupTree.class);
    /**
     * Holds the cursor of the most recent query; every call replaces it.
     */
    public CachedRowSet rs = null;
    public CachedRowSet rs1 = null;
    public DBTool dbTool = DBAccess.getDBTool();
    /**
     * Keeps the text of the last query built, which stays readable on the instance after the call
     * returns.
     */
    public String Sql = "";
    public String Sql1 = "";
    /**
     * 获取根节点
     * @return List
     */
    public List getInitChildrenNodes() {
        List childrenNodes=new ArrayList();
        NodeBean helper=null;
        try {
            // No filter, so every key row becomes a root node.
            Sql = "select * from SYS_GRUP_KEY";
            rs = dbTool.querySql(GlobalNames.dbSource, Sql);
            // A null result gives an empty list rather than an exception.
            if (rs != null) {
                while(rs.next()){
                    helper=new NodeBean();
                    helper.setOwnid(rs.getString("ID"));
                    helper.setOwnname(rs.getString("NAME"));
                    // Key id 7, for example, becomes a root with pid "0" and id "D_7", the same
                    // value the leaf methods build as pid for grupType "7".
                    helper.setPid("0");
                    helper.setId("D_"+helper.getOwnid());
                    helper.setOwntype("flow_dept");
                    childrenNodes.add(helper);
                }
                rs.close();
            }
        } catch (SQLException e) {
            // Rows read before the failure stay in the returned list.
            log.error(null, e);
        }
        return childrenNodes;
    }

    /**
     * 获取根节点对应的子节点
     * @return List
     */
    public List getChildrenNodes(String grupType,String userId) {
        List childrenNodes=new ArrayList();
        NodeBean helper=null;
        try {
            // Selects active groups (status '1') of one type that the user owns or that are marked
            // public, in order_no order.
            Sql= "select * from SYS_GROUP where status='1' and grup_type='"+escapeSql(grupType)+"'" +
                " and (auther='"+escapeSql(userId)+"' or auther='public')"+
                " order by order_no asc";
            rs = dbTool.querySql(GlobalNames.dbSource, Sql);
            if (rs != null) {
                while(rs.next()){
                    helper=new NodeBean();
                    helper.setOwnid(rs.getString("GRUP_ID"));
                    helper.setOwnname(rs.getString("GRUP_NAME"));
                    // The pid comes from the argument rather than the row; every row already has
                    // that type because of the where clause.
                    helper.setPid("D_"+grupType);
                    helper.setId("U_"+helper.getOwnid());
                    helper.setOwntype("flow_user");
                    childrenNodes.add(helper);
                }
                rs.close();
            }
        } catch (SQLException e) {
            log.error(null, e);
        }
        return childrenNodes;
    }
    
    /**
     * 获取全部子节点及根节点
     * @return List
     */
    public List getAllNodes(String userId) {
        List childrenNodes=new ArrayList();
        NodeBean helper=null;
        try {
            // No type filter: all active groups visible to the user, plus every key row.
            Sql= "select * from SYS_GROUP where status='1' "+
                    " and (auther='"+escapeSql(userId)+"' or auther='public')"+
                " order by order_no asc";
            Sql1 = "select * from SYS_GRUP_KEY";
            rs = dbTool.querySql(GlobalNames.dbSource, Sql);
            // Both queries run before either cursor is read; leaves are added to the list first
            // and roots after them.
            rs1 = dbTool.querySql(GlobalNames.dbSource, Sql1);
            if (rs != null) {
                while(rs.next()){
                    helper=new NodeBean();
                    helper.setOwnid(rs.getString("GRUP_ID"));
                    helper.setOwnname(rs.getString("GRUP_NAME"));
                    // Groups of many types are mixed here, so each leaf takes its parent from its
                    // own GRUP_TYPE column.
                    helper.setPid("D_"+rs.getString("GRUP_TYPE"));
                    helper.setId("U_"+helper.getOwnid());
                    helper.setOwntype("flow_user");
                    childrenNodes.add(helper);
                }
                rs.close();
            }
            if (rs1 != null) {
                while(rs1.next()){
                    helper=new NodeBean();
                    helper.setOwnid(rs1.getString("ID"));
                    helper.setOwnname(rs1.getString("NAME"));
                    helper.setPid("0");
                    helper.setId("D_"+helper.getOwnid());
                    helper.setOwntype("flow_dept");
                    childrenNodes.add(helper);
                }
                rs1.close();
            }
        } catch (SQLException e) {
            log.error(null, e);
        }
        return childrenNodes;
    }
    
    /**
     * groupTypes is a list of key ids joined by "|$|"; null or empty means no filter and every key
     * is returned.
     */
    public List getInitChildrenNodes(String groupTypes) {
        String[] groupTypeArr = null;
        if(groupTypes!=null&&!groupTypes.equals("")){
            groupTypeArr = StringUtils.split(groupTypes, "|$|");
        }
        List childrenNodes=new ArrayList();
        NodeBean helper=null;
        try {
            Sql = "select * from SYS_GRUP_KEY ";
            if(groupTypeArr!=null){
                // The "0=1" seed lets each id be appended with "or". For "3|$|5" the query becomes
                // where (0=1 or id='3' or id='5'). If every piece is empty, only the seed remains
                // and no rows match.
                Sql+=" where (0=1 ";
                for(int j=0;j<groupTypeArr.length;j++){
                    String aGroupType = groupTypeArr[j];
                    // Empty pieces, such as the middle one in "3|$||$|5", add no condition.
                    if(aGroupType==null||aGroupType.equals("")){
                        continue;
                    }
                    Sql+=" or id='"+escapeSql(aGroupType)+"'";
                }
                Sql+=")";
            }
            rs = dbTool.querySql(GlobalNames.dbSource, Sql);
            if (rs != null) {
                while(rs.next()){
                    helper=new NodeBean();
                    helper.setOwnid(rs.getString("ID"));
                    helper.setOwnname(rs.getString("NAME"));
                    helper.setPid("0");
                    helper.setId("D_"+helper.getOwnid());
                    helper.setOwntype("flow_dept");
                    childrenNodes.add(helper);
                }
                rs.close();
            }
        } catch (SQLException e) {
            log.error(null, e);
        }
        return childrenNodes;
    }
    
    /**
     * 获取根节点对应的子节点
     * @return List
     */
    public List getChildrenNodes(String grupType,String userId,String flag) {
        List childrenNodes=new ArrayList();
        NodeBean helper=null;
        try {
        	// A flag of "1" also includes public groups; any other value, null included, limits
        	// the list to groups the user owns.
        	if(flag!=null&&flag.equals("1")){
        		  Sql= "select * from SYS_GROUP where status='1' and grup_type='"+escapeSql(grupType)+"'" +
                  " and (auther='"+escapeSql(userId)+"' or auther='public')"+
                  " order by order_no asc";
        	}else{
        		  Sql= "select * from SYS_GROUP where status='1' and grup_type='"+escapeSql(grupType)+"'" +
                  " and auther='"+escapeSql(userId)+"' "+
                  " order by order_no asc";
        	}
          
            rs = dbTool.querySql(GlobalNames.dbSource, Sql);
            if (rs != null) {
                while(rs.next()){
                    helper=new NodeBean();
                    helper.setOwnid(rs.getString("GRUP_ID"));
                    helper.setOwnname(rs.getString("GRUP_NAME"));
                    helper.setPid("D_"+grupType);
                    helper.setId("U_"+helper.getOwnid());
                    helper.setOwntype("flow_user");
                    childrenNodes.add(helper);
                }
                rs.close();
            }
        } catch (SQLException e) {
            log.error(null, e);
        }
        return childrenNodes;
    }
    
    /**
     * Doubles each single quote so that O'Neil stays inside its quoted literal as O''Neil. A null
     * value stays null, and string concatenation then writes it as the text null.
     */
    private static String escapeSql(String value) {
        return value == null ? null : value.replace("'", "''");
    }

    /**
     * Matches getChildrenNodes with a flag other than "1": only the user's own active groups of
     * the type, never public ones.
     */
    public List getPrivateChildrenNodes(String grupType,String userId) {
        List childrenNodes=new ArrayList();
        NodeBean helper=null;
        try {
        	Sql= "select * from SYS_GROUP where status='1' and grup_type='"+escapeSql(grupType)+"'" +
                  " and (auther='"+escapeSql(userId)+"')"+
                  " order by order_no asc";
        	
            rs = dbTool.querySql(GlobalNames.dbSource, Sql);
            if (rs != null) {
                while(rs.next()){
                    helper=new NodeBean();
                    helper.setOwnid(rs.getString("GRUP_ID"));
                    helper.setOwnname(rs.getString("GRUP_NAME"));
                    helper.setPid("D_"+grupType);
                    helper.setId("U_"+helper.getOwnid());
                    helper.setOwntype("flow_user");
                    childrenNodes.add(helper);
                }
                rs.close();
            }
        } catch (SQLException e) {
            log.error(null, e);
        }
        return childrenNodes;
    }
}
