/*
 * Builds child-node lists for a tree of modules and system roles from the platform data source,
 * turning each queried row into a NodeBean whose pid is the requested module id. One overload
 * returns every role and sub-module under a module, another limits both to those reachable from a
 * user's role packages, and the third returns an empty Vector. SQL text is built by concatenating
 * values escaped with sqlLiteral, and each call reuses the instance fields Sql and rs for the
 * statement and its result.
 */
package com.sylarix.common.tree;

import com.sylarix.module.system.tree.NodeBean;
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
	//生成日志类
	private LogHelper log = new LogHelper(SysRoleTree.class);
	/**
	 * Holds the result of the latest query; each getChildrenNodes call overwrites it, and the
	 * two-argument overload sets it back to null when done.
	 */
	public CachedRowSet rs = null;
    public DBTool dbTool = DBAccess.getDBTool();
    
    /**
     * Text of the latest statement run by the one-argument overload.
     */
    public String Sql = "";
    private static String dbSource = "platform";
    
    //1、选择系统角色
	public List getChildrenNodes(String modlId){
		// Roles come first in the list, then sub-modules, each group in order_no order. An empty
		// or null id returns an empty list without querying. A SQLException in one step is logged
		// and the other step still runs, so the list may hold only part of the nodes.
		log.info("类.方法.返回值：：：com.sylarix.common.tree.selectSysRoleTree.getChildrenNodes(String ID).Vector");
		List data = new ArrayList();
		NodeBean bean = null;
		if(modlId==null||modlId.equals("")){
			return data;
		}
		try{
			//第一步，取系统下的角色
			Sql = "select rlsy_id,rlsy_nm from sys_role_syst where modl_id='"+sqlLiteral(modlId)+"' order by order_no";
			rs = dbTool.querySql(dbSource, Sql);
	        log.info(Sql);
			while (rs.next()) {
				bean = new NodeBean();
				bean.setOwnid(rs.getString("rlsy_id"));
				bean.setOwnname(rs.getString("rlsy_nm"));
				bean.setPid(modlId);
				bean.setOwntype("flow_user");
				// The sysrole_ prefix keeps a role's tree id apart from module nodes, whose id is
				// the raw module id.
				bean.setId("sysrole_"+bean.getOwnid());
				data.add(bean);
			}
			rs.close();
		}catch(SQLException se){
            log.error(null, se);
		}
	  //第二步，取模块
		try{
			Sql = "select * from SYS_MODEL where modl_pid='"+sqlLiteral(modlId)+"' order by order_no";
			rs = dbTool.querySql("platform", Sql);
			if(rs!=null){
				while(rs.next()){
					bean = new NodeBean();
					bean.setOwnid(rs.getString("MODL_ID"));
					bean.setOwnname(rs.getString("MODL_NAME"));
					bean.setUrl(rs.getString("modl_url"));
					bean.setPid(modlId);
					bean.setId(bean.getOwnid());
					String bottom = "";
					if(bottom.equals("1")){
						bean.setOwntype("s_model_bottom_sys");
					}else{
						bean.setOwntype("s_model_sys");
					}
					data.add(bean);
				}
				return data;
			}
		}catch(SQLException se){
            log.error(null, se);
		}
		return  data;
	}
	
	//=======================
	//2、前台显示：只显示有权
	//限的模块	
	public List getChildrenNodes(String modlId,String userId){
		// Modules come first, sorted by order_no descending, then roles by order_no ascending.
		// Both are limited to rows linked to packages whose accepter_id is userId, through
		// sys_role_package, sys_role_package_sub and sys_ctrl_record. Any exception is logged and
		// the nodes collected so far are returned.
		List data = new ArrayList();
		NodeBean bean = null;
		//第一步：取模块
		int modlIdLen = 0;
		// "0" stands for the root, so the prefix length starts from zero rather than from the
		// length of the text "0".
		if(modlId.equals("0")){
			modlIdLen = 0;
		}else{
			modlIdLen = modlId.trim().length();
		}
		StringBuffer sb = new StringBuffer();
		sb.append("select * from sys_model where ");
		sb.append("modl_pid='").append(sqlLiteral(modlId)).append("' ");
		// A module qualifies when it equals the first modlIdLen+3 characters of some controlled
		// record's modl_id; for modlId "001" (length 3) record ids are cut to six characters, and
		// for the root "0" to three.
		sb.append("and modl_id in (select distinct substr(modl_id,0,");
		sb.append(modlIdLen+3).append(") ");
		sb.append("from sys_ctrl_record ");
		sb.append("where rlsy_id in (select distinct system_role_id ");
		sb.append("from sys_role_package_sub ");
		sb.append("where package_id in");
		sb.append("(select package_id from sys_role_package ");
		sb.append("where accepter_id='").append(sqlLiteral(userId)).append("') ");
		sb.append(") ");
		sb.append(") ");
		sb.append("order by order_no desc");
		log.info(sb.toString());
		rs = dbTool.querySql(dbSource, sb.toString());		
		try{
			if(rs!=null){
				while(rs.next()){
					bean = new NodeBean();
					bean.setOwnid(JUtilities.getString(rs,"MODL_ID"));
					bean.setOwnname(JUtilities.getString(rs,"MODL_NAME"));
					bean.setUrl(JUtilities.getString(rs,"modl_url"));
					bean.setId(bean.getOwnid());
					if(modlId.equals("0")){
						bean.setPid("0");
					}else{
						bean.setPid(modlId);
					}
					String bottom = JUtilities.getString(rs,"modl_bottom");
					if(bottom.equals("1")){
						bean.setOwntype("s_model_bottom");
					}else{
						bean.setOwntype("s_model");
					}
					data.add(bean);
				}
				rs.close();
			}
			//第二步：取角色
			sb = new StringBuffer();
			sb.append("select rlsy_id,rlsy_nm from sys_role_syst where ");
			sb.append("modl_id='").append(sqlLiteral(modlId)).append("' ");
			sb.append("and rlsy_id in (select distinct system_role_id from ");
			sb.append("sys_role_package_sub where package_id in");
			sb.append("(select package_id from sys_role_package ");
			sb.append("where accepter_id='").append(sqlLiteral(userId)).append("')");
			sb.append(") order by order_no");
			rs = dbTool.querySql(dbSource, sb.toString());
			while(rs!=null&&rs.next()){
				bean = new NodeBean();
				bean.setOwnid(rs.getString("rlsy_id"));
				bean.setOwnname(rs.getString("rlsy_nm"));
				bean.setPid(modlId);
				bean.setOwntype("flow_user");
				bean.setId("sysrole_"+bean.getOwnid());
				data.add(bean);
			}
			if(rs != null){
				rs.close();	
			}
		}catch(Exception e){
            log.error(null, e);
		}finally{
            // Clears the shared field whether or not the queries succeeded.
            rs=null;
        }
		return data;
	}
	
	//3、保留的重载，返回空集合
	public Vector getChildrenNodes(String modlId,String modelRes,String userid){
		// Keeps this signature available; the arguments are not used and the result is always a
		// new empty Vector.
		log.info("类.方法.返回值：：：com.sylarix.common.tree.selectSysRoleTree.getChildrenNodes(String ID).Vector");
		Vector V_Info = new Vector();
		return V_Info;
	}
	
	/**
	 * Doubles each single quote so the value can sit inside a quoted SQL literal, e.g. O'Brien
	 * becomes O''Brien; a null value is returned as null.
	 */
	private static String sqlLiteral(String value){
		return value == null ? null : value.replace("'", "''");
	}
}
