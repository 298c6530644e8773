/*
 * Builds AsyTree output for one level of a module tree, passing the session user's id and system
 * role to both ModelTree queries. The length of the requested id chooses which query runs. An
 * empty string is returned when the query gives no nodes. Otherwise each node carries pid, url,
 * tempId, modelType, ownType and the url again as iframe.
 */
package com.sylarix.module.system.tree;

import com.sylarix.ep.dev.ajax.Ajax_ContextFactory;
import com.sylarix.ep.dev.ajax.BigPageWork;
import com.sylarix.ep.dev.unit.AsyTree;
import com.sylarix.ep.dev.unit.AsyTreeData;
import com.sylarix.ep.dev.unit.GetTreeId;
import com.sylarix.ep.dev.unit.Unit;
import com.sylarix.util.tool.ParamUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpSession;

public class ExtModelTree implements BigPageWork {

	public String get(Ajax_ContextFactory context) {
		String id = GetTreeId.getTreeId(context);
		if (id == null) {
			id = context.getRequest().getParameter("node");
		}
		HttpSession session = context.getSession();
		String userID       = ParamUtils.getSession(session, "userID");
		//获取用户角色ID       
		String userSysRoleID = ParamUtils.getSession(session,"userSysRoleID");
		String json = "";
		ModelTree modelTree = new ModelTree();
		List<NodeBean> userModels = new ArrayList<NodeBean>();
		// Each node gets its own treeMap, so every AsyTreeData holds its own node's values.
		Map<String,String> treeMap = new HashMap<String,String>();
		AsyTree tree = new AsyTree();
		// Only the length picks the query: e.g. "001" has length 3 and uses getAllNodesNew, while
		// "001002" uses getChildrenNodesByOrder.
		if(id.length() == 3) {
			userModels = modelTree.getAllNodesNew(id, userID, userSysRoleID);
		} else {
			userModels = modelTree.getChildrenNodesByOrder(id, userID, userSysRoleID);
		}
		if(Unit.isNull(userModels)&&userModels.size()>0){
			Iterator<NodeBean> it = userModels.iterator();
			NodeBean node = null;
			while(it.hasNext()){
				node = it.next();
				treeMap = new HashMap<String,String>();
				String tempName = node.getOwnname();
				String ownid = node.getOwnid();
				String ownType = node.getOwntype();
				String pid = node.getPid();
				String url = node.getUrl();
				String tempId = node.getId();
				String modelType = node.getModeltype();
				treeMap.put("pid",pid);
				treeMap.put("url",url);
				treeMap.put("tempId",tempId);
				treeMap.put("modelType",modelType);
				treeMap.put("ownType",ownType);    		    			    		 				  
				treeMap.put("iframe",url);    					
				// ownid, not tempId, is the first argument here, while tempId goes only into the
				// map.
				AsyTreeData da = new AsyTreeData(ownid ,tempName,null,tempName,null,false,treeMap,"");
				tree.addTreeData(da);
			}
			tree.sendTree();
			json = tree.getTd();
			return json;
		}
		return json;
	}
}
