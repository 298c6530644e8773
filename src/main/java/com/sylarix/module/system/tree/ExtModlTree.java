/*
 * Builds AsyTree output for one level of a module tree from ModelTree.getChildrenNodes, with no
 * user or role filter. The root "0" adds its nodes in reverse list order, while other ids keep
 * list order; apart from that the two loops build the same entries. Each entry's map carries pid,
 * nodeID (the node's getId value), modelType, ownType and the url as iframe, with no separate url
 * key. An empty string is returned when the list is empty.
 */
package com.sylarix.module.system.tree;

import com.sylarix.ep.dev.ajax.Ajax_ContextFactory;
import com.sylarix.ep.dev.ajax.BigPageWork;
import com.sylarix.ep.dev.unit.AsyTree;
import com.sylarix.ep.dev.unit.AsyTreeData;
import com.sylarix.ep.dev.unit.GetTreeId;
import com.sylarix.ep.dev.unit.Unit;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ExtModlTree implements BigPageWork {

	public String get(Ajax_ContextFactory context) {
		
		String id = GetTreeId.getTreeId(context);
		if(id==null) {
			id=context.getRequest().getParameter("node");
		}
		String outStr = "";
		
		/* 构造节点树的数据结构 */
		ModelTree modelTree = new ModelTree();
		List list = modelTree.getChildrenNodes(id);
		AsyTree tree = new AsyTree();
		// Reassigned on each loop iteration, so every node references its own map.
		Map<String,String> treeMap = new HashMap<String,String>();
		
		
		/* 若：列表不为空，且有数据 */
		if (Unit.isNull(list) && list.size() > 0) {
			/* 若：根节点 */
			if(id.equals("0")) {
				/* 逆序循环一级节点 */
				for (int i = list.size() - 1; i >= 0; i--) {
					treeMap = new HashMap<String,String>();
					NodeBean nodeBean = (NodeBean)list.get(i);
					String nodeID = nodeBean.getOwnid();
					String nodeName = nodeBean.getOwnname();
					String url = nodeBean.getUrl();
					String ownType = nodeBean.getOwntype();
					String pid = nodeBean.getPid();
					String node_ID = nodeBean.getId();
					String modelType = nodeBean.getModeltype();
					
					/* 树节点参数 */
					treeMap.put("pid", pid);
					treeMap.put("nodeID", node_ID);
					treeMap.put("modelType", modelType);
					treeMap.put("ownType", ownType);
					treeMap.put("iframe", url);
					// The node's ownid is passed first, and its getId value only goes into the map
					// as nodeID.
					AsyTreeData da = new AsyTreeData(nodeID, nodeName, null, nodeName, null, false, treeMap,"");
					tree.addTreeData(da);
				}
			/* 若：非根节点 */
			} else {
				for (int i = 0; i < list.size(); i++) {
					treeMap = new HashMap<String,String>();
					NodeBean nodeBean = (NodeBean)list.get(i);
					String nodeID = nodeBean.getOwnid();
					String nodeName = nodeBean.getOwnname();
					String url = nodeBean.getUrl();
					String ownType = nodeBean.getOwntype();
					String pid = nodeBean.getPid();
					String node_ID = nodeBean.getId();
					String modelType = nodeBean.getModeltype();
					
					/* 树节点参数 */
					treeMap.put("pid", pid);
					treeMap.put("nodeID", node_ID);
					treeMap.put("modelType", modelType);
					treeMap.put("ownType", ownType);
					treeMap.put("iframe", url);
					AsyTreeData da = new AsyTreeData(nodeID, nodeName, null, nodeName, null, false, treeMap,"");
					tree.addTreeData(da);
				}
			}
		}	
		// This repeats the check above, so output is produced only when the list had entries;
		// otherwise outStr stays empty.
		if (Unit.isNull(list) && list.size() > 0) {
			tree.sendTree();
			outStr = tree.getTd();
		}
		return outStr;
	}
}
