/*
 * Builds NodeBean Vectors for an organisation, department and role tree. getInitChildrenNodes
 * supplies top-level rows from flow_dept with "O_"-prefixed node ids. getRoleLevelNodes expands an
 * organisation or department node into role nodes with ids "U_<parent>_<key>", followed by child
 * nodes with ids "D_<key>", both read through DeptUserRoleTool. The prefixes keep the kinds apart
 * within one tree while ownid keeps the raw key, and queries share the Sql and rs fields.
 */
package com.sylarix.common.tree;

import com.sylarix.module.system.tree.NodeBean;
import com.sylarix.dao.DBAccess;
import com.sylarix.dao.DBTool;
import com.sylarix.log.LogHelper;
import com.sylarix.module.system.common.DeptUserRoleTool;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

import sun.jdbc.rowset.CachedRowSet;

public class RoleTree {
	private LogHelper log=new LogHelper(RoleTree.class);
	/**
	 * 结果集
	 */
	public CachedRowSet rs = null;
		
	/**
	 * 数据库操作对象
	 */
	public DBTool dbTool = DBAccess.getDBTool();
	public String Sql = "";
	/**
	 * Lists every active flow_dept row whose super_id is '0', highest order_no first, as root
	 * nodes with pid "0". If querySql returns null, rs.next() throws, the catch logs it and an
	 * empty Vector is returned.
	 */
	public Vector getInitChildrenNodes() {
		log.info("类.方法.返回类型:::com.sylarix.common.tree.selectDepTree.getInitChildrenNodes().Vector");
		Vector V_Info=new Vector();
		try{
		NodeBean helper=null;
		Sql="select * from flow_dept where super_id='0' and status='1' order by order_no desc ";
		rs = dbTool.querySql("platform",Sql);
		while(rs.next()){
			helper=new NodeBean();
			helper.setOwnid(rs.getString("deptid"));
			helper.setOwnname(rs.getString("deptname"));
			helper.setPid("0");
			helper.setId(new StringBuilder("O_").append(helper.getOwnid()).toString());
			helper.setOwntype("flow_organize");
			V_Info.addElement(helper);
		}
		return V_Info;
		}catch(Exception e){
			log.error(null, e);
		}
		return V_Info;
	}

	/**
	 * Same as the no-argument version but limited to the row whose deptid is orgid; an orgid that
	 * is not top-level or not active yields an empty Vector.
	 */
	public Vector getInitChildrenNodes(String orgid) {
		log.info("类.方法.返回类型:::com.sylarix.common.tree.selectDepTree.getInitChildrenNodes().Vector");
		Vector V_Info=new Vector();
		try{
		NodeBean helper=null;
		// 单引号加倍，防止值跳出SQL字符串
		Sql="select * from flow_dept where super_id='0' and status='1' and deptid='"+(orgid == null ? null : orgid.replace("'", "''"))+"' order by order_no desc";
		rs = dbTool.querySql("platform",Sql);
		while(rs.next()){
			helper=new NodeBean();
			helper.setOwnid(rs.getString("deptid"));
			helper.setOwnname(rs.getString("deptname"));
			helper.setPid("0");
			helper.setId(new StringBuilder("O_").append(helper.getOwnid()).toString());
			helper.setOwntype("flow_organize");
			V_Info.addElement(helper);
		}
		
		return V_Info;
		}catch(Exception e){
			log.error(null, e);
		}
		return V_Info;
	}

	/**
	 * ID is the raw key without prefix, since it is appended after "O_" or "D_" to form the parent
	 * id. NodeType flow_organize queries DeptUserRoleTool with "1", flow_dept with "0", and any
	 * other type returns an empty Vector.
	 */
	public Vector getRoleLevelNodes(String ID,String NodeType) {
		log.info("类.方法.返回类型:::com.sylarix.common.tree.selectDepTree.getRoleLevelNodes().Vector");
		Vector V_Info=new Vector();
		NodeBean helper =null;
		if(NodeType.equals("flow_organize")){
			Map ToplevelMap = new HashMap();
			Map topRoleMap = new HashMap();
			Iterator iterator=null;
			try{
				ToplevelMap = DeptUserRoleTool.getLevelIdNameByPid(ID,"1");
				topRoleMap = DeptUserRoleTool.getRoleIdNameByLevel(ID,"1");
				if(topRoleMap!=null){
					// Role nodes are added before child nodes; within each group the order is
					// whatever the returned map yields.
					iterator=topRoleMap.entrySet().iterator(); 
					while (iterator.hasNext()) {
						Map.Entry e = (Map.Entry) iterator.next();
						helper=new NodeBean();
						helper.setOwnid(e.getKey().toString());
						helper.setOwnname(e.getValue().toString());																		
						helper.setPid(new StringBuilder("O_").append(ID).toString());
						// The parent key is part of a role node's id, e.g. key R under
						// organisation 12 becomes U_12_R, so one role under two parents gets two
						// distinct ids.
						helper.setId(new StringBuilder("U_").append(ID).append("_").append(helper.getOwnid()).toString());
						helper.setOwntype("flow_user");
						V_Info.addElement(helper);
					}
				}
					if(ToplevelMap!=null){
						iterator=ToplevelMap.entrySet().iterator(); 
						int i=0;
						while (iterator.hasNext()) {
								Map.Entry e = (Map.Entry) iterator.next();
								helper=new NodeBean();
								helper.setOwnid(e.getKey().toString());
								helper.setOwnname(e.getValue().toString());																		
								helper.setPid(new StringBuilder("O_").append(ID).toString());
								helper.setId(new StringBuilder("D_").append(helper.getOwnid()).toString());
								helper.setOwntype("flow_dept");
								V_Info.addElement(helper);
							}
						}
			}catch(Exception e){
				log.error(null, e);
			}
		}

		if(NodeType.equals("flow_dept")){
			Map levelMap=new HashMap();
			Map roleMap=new HashMap();
			Iterator iterator=null;
			// These lookups sit outside the try, so an exception they throw reaches the caller
			// instead of being logged.
			levelMap = DeptUserRoleTool.getLevelIdNameByPid(ID,"0");
			log.info("level size=="+levelMap.size());
			roleMap = DeptUserRoleTool.getRoleIdNameByLevel(ID,"0");
			log.info("role size=="+(roleMap == null ? 0 : roleMap.size()));
			Iterator itor=null;
			try{
				if(roleMap!=null){
					iterator=roleMap.entrySet().iterator(); 
					int i=0;
					while (iterator.hasNext()) {
						Map.Entry e = (Map.Entry) iterator.next();
						helper=new NodeBean();
						helper.setOwnid(e.getKey().toString());
						helper.setOwnname(e.getValue().toString());																		
						helper.setPid(new StringBuilder("D_").append(ID).toString());
						helper.setId(new StringBuilder("U_").append(ID).append("_").append(helper.getOwnid()).toString());
						helper.setOwntype("flow_user");
						V_Info.addElement(helper);
					}
				}
				if(levelMap!=null){
						iterator=levelMap.entrySet().iterator(); 
						int i=0;
						while (iterator.hasNext()) {
							Map.Entry e = (Map.Entry) iterator.next();
							helper=new NodeBean();
							helper.setOwnid(e.getKey().toString());
							helper.setOwnname(e.getValue().toString());																		
							helper.setPid(new StringBuilder("D_").append(ID).toString());
							// A child id carries only its own key, matching the "D_"+ID parent id
							// that its own expansion under flow_dept will produce.
							helper.setId(new StringBuilder("D_").append(helper.getOwnid()).toString());
							helper.setOwntype("flow_dept");
							V_Info.addElement(helper);
						}
						return V_Info;
				}
			}catch(Exception e){
				log.error(null, e);
			}
		}
		return V_Info;
	}

	public Vector getRoleNodes(String ID,String deptLevel) {
		Vector V_Info=new Vector();
		return V_Info;
	}
}
