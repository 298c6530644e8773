/*
 * Answers workflow tree requests. At the root id "0" it asks WorkFlowTree for the first-level
 * nodes of the session user; otherwise it asks for the children of the given node id. Each
 * NodeBean becomes a non-leaf AsyTreeData entry with pid, url, nodeID, modelType and ownType
 * attributes.
 */
package com.sylarix.module.system.tree;

import com.sylarix.ep.dev.ajax.Ajax_ContextFactory;
import com.sylarix.ep.dev.ajax.BigPageWork;
import com.sylarix.ep.dev.unit.AsyTree;
import com.sylarix.ep.dev.unit.AsyTreeData;
import com.sylarix.ep.dev.unit.GetTreeId;
import com.sylarix.ep.dev.unit.Unit;
import com.sylarix.util.tool.ParamUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

import javax.servlet.http.HttpSession;

public class ExtWorkFlowTree implements BigPageWork {
	public String get(Ajax_ContextFactory context) {
		String id = GetTreeId.getTreeId(context);

		// 未取到树节点id时从请求参数node中读取
		if (id == null) {
			id = context.getRequest().getParameter("node");
		}
		String outStr = "";
		HttpSession session = context.getSession();
		AsyTree tree = new AsyTree();
		String userID = ParamUtils.getSession(session, "userID");

		// An empty session user id is turned into null before it is passed to the root lookup.
		if (userID.equals("")) {
			userID = null;
		}
		WorkFlowTree selectUserTree = new WorkFlowTree();
		Vector v_Info = null;

		if (Unit.isLAndN(id) && id.equals("0")) {
			// 1)如果参数id为0,按当前用户取一级节点
			try {
				v_Info = selectUserTree.getChildrenNodes(userID);
			}
			catch (Exception e) {
				e.printStackTrace();
			}
		}
		else {
			// 2)如果参数id不为0,取该节点下的子节点
			try {
				// The child lookup passes an empty string as its second argument, not the user id.
				v_Info = selectUserTree.getChildrenNodes(id, "");
			}
			catch (Exception e) {
				e.printStackTrace();
			}
		}
		NodeBean node = null;

		if (v_Info != null) {
			for (int t = 0; t < v_Info.size(); t++) {
				node = (NodeBean) v_Info.get(t);
				Map<String, String> treeMap = new HashMap<String, String>();
				String tempName = node.getOwnname();
				String ownType = node.getOwntype();
				String ownid = node.getOwnid();
				String pid = node.getPid();
				String url = node.getUrl();
				String nodeID = node.getId();
				String modelType = node.getModeltype();

				treeMap.put("pid", pid);
				treeMap.put("url", url);
				treeMap.put("nodeID", nodeID);
				treeMap.put("modelType", modelType);
				treeMap.put("ownType", ownType);
				// No entry is marked as a leaf, so every node is sent with leaf false.
				AsyTreeData da = new AsyTreeData(ownid, tempName, null, tempName + "节点",
						null, false, treeMap, "");
				tree.addTreeData(da);
			}
		}
		// Unlike the table tree, sendTree and getTd run even when the lookup failed or returned
		// nothing, so the reply is whatever the tree renders with no entries.
		tree.sendTree();
		outStr = tree.getTd();
		return outStr;
	}
}
