/*
 * Serves table-browser tree nodes. With no "type" parameter it drills down from table categories
 * at the root, to the tables of a category, and, when a category lookup comes back empty, to the
 * fields of the id treated as a table. With a "type" parameter the tree stops at tables, which are
 * then sent as leaves. Lookup errors are only printed, and an empty string is returned when no
 * nodes were found.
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

public class ExtTablesTree implements BigPageWork {
	public String get(Ajax_ContextFactory context) {
		String id = GetTreeId.getTreeId(context);
		String type = context.getRequest().getParameter("type");

		if (id == null) {
			id = context.getRequest().getParameter("node");
		}
		AsyTree tree = new AsyTree();
		String outStr = "";
		TablesTree tablesTree = new TablesTree();
		Vector v_Info = null;
		boolean b = false;

		if (type == null) {
			// 1)如果参数id为0,则一级节点为数据库表的分类
			if (id != null && id.equals("0")) {
				try {
					v_Info = tablesTree.getTableTypes();
				}
				catch (Exception e) {
					e.printStackTrace();
				}
			}
			else {
				// 2)如果参数id不为0,根据节点是表的分类ID来找到该分类下面的所有表
				try {
					v_Info = tablesTree.getTables(id);
				}
				catch (Exception e) {
					e.printStackTrace();
				}
			}
			// An empty, non-null result means the id named no category, so it is retried as a
			// table to list its fields; a null result from a failed lookup skips this retry.
			if (v_Info != null && v_Info.size() == 0) {
				// 3)查看某个表的字段名称
				try {
					v_Info = tablesTree.getFields(id);
					// b becomes the leaf flag of every returned node, and it is set only if
					// getFields returns without throwing.
					b = true;
				}
				catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		else {
			if (id != null && id.equals("0")) {
				try {
					v_Info = tablesTree.getTableTypes();
				}
				catch (Exception e) {
					e.printStackTrace();
				}
			}
			else {
				try {
					v_Info = tablesTree.getTables(id);
					// With a type parameter, tables are sent as leaves, so this branch never
					// reaches the field level.
					b = true;
				}
				catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		NodeBean node = null;

		if (v_Info != null && !v_Info.isEmpty()) {
			for (int t = 0; t < v_Info.size(); t++) {
				Map<String, String> treeMap = new HashMap<String, String>();
				node = (NodeBean) v_Info.get(t);
				String tempID = node.getId();
				String tempPID = node.getPid();
				String tempName = node.getOwnname();
				String owntype = node.getOwntype();
				String ownid = node.getOwnid();

				treeMap.put("tempID", tempID);
				treeMap.put("tempPID", tempPID);
				treeMap.put("owntype", owntype);
				// All entries in one response share the same leaf flag b.
				AsyTreeData da = new AsyTreeData(ownid, tempName, null, tempName + "节点",
						null, b, treeMap, "");
				tree.addTreeData(da);
			}
			tree.sendTree();
			outStr = tree.getTd();
		}
		return outStr;
	}
}
