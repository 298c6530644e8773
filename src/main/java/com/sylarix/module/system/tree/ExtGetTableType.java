/*
 * Builds AsyTree output for a tree of database table types and their tables that is loaded one
 * level at a time. Node "0" lists the table types. Any other id lists tables for that id, with a
 * type looked up in the session map under "TableType", which this class reads but never adds
 * entries to. Unlike the department trees, sendTree always runs, so an empty level still goes
 * through AsyTree.
 */
package com.sylarix.module.system.tree;

import com.sylarix.ep.dev.ajax.Ajax_ContextFactory;
import com.sylarix.ep.dev.ajax.BigPageWork;
import com.sylarix.ep.dev.unit.AsyTree;
import com.sylarix.ep.dev.unit.AsyTreeData;
import com.sylarix.ep.dev.unit.GetTreeId;

import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

public class ExtGetTableType implements BigPageWork {

	public String get(Ajax_ContextFactory context) {
		String outStr = "";
		
		/* session中是否有数据库表的父节点 */
		Map<String,String> map = null;
		if(context.getSession().getAttribute("TableType")!=null){
			map = (Map<String,String>)context.getSession().getAttribute("TableType");
			// Removing and re-setting the same map leaves the session attribute pointing at the
			// same object.
			context.getSession().removeAttribute("TableType");
			context.getSession().setAttribute("TableType",map);
		}
		
		/* 获取节点ID */
		String id = GetTreeId.getTreeId(context);
		if (id == null) {
			id = context.getRequest().getParameter("node");
		}
		AsyTree tree = new AsyTree();
		TablesTree tablesTree = new TablesTree();
		Vector v_Info = null;
		if(id != null && id.equals("0")) {
			/* 第一级节点数据库表类型 */
			try {
				v_Info = tablesTree.getTableTypes();
			} catch(Exception e) {
				e.printStackTrace();
			}
		} else {
			/* 其他级节点数据库表名称 */
			try {
				String type = "";
				if(map.containsKey(id)){
					type = map.get(id);
				}
					v_Info = tablesTree.getTables(id, type);
			} catch(Exception e) {
				e.printStackTrace();
			}
		}
		
		NodeBean node = null;
		// If loading failed, v_Info is null and no nodes are added.
		for (int t = 0; v_Info != null && t < v_Info.size(); t++) {
			Map<String,String> treeMap = new HashMap<String,String>();
			node      = (NodeBean)v_Info.get(t);
			String tempID   = node.getId();
			String tempPID  = node.getPid();
			String tempName = node.getOwnname();
			String owntype  = node.getOwntype();
			String ownid    = node.getOwnid();
			
			/* 数据库表结构树参数 */
			treeMap.put("tempID", tempID);
			treeMap.put("tempPID", tempPID);
			treeMap.put("owntype", owntype);
			AsyTreeData da = new AsyTreeData(ownid, tempName, null, tempName + "节点", null, false, treeMap,"");
			tree.addTreeData(da);
		}
		tree.sendTree();
		outStr = tree.getTd();
		return outStr;
	}
}
