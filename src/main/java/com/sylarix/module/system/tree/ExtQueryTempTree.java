/*
 * Builds AsyTree output listing the query templates of one model, using the requested node id as
 * the model id for QueryTempTree.getAllTemps. Every template becomes one entry that passes true as
 * its sixth argument where the other trees pass false. Its map holds pid, url, nodeID, modelType
 * and ownType, but no iframe key.
 */
package com.sylarix.module.system.tree;

import com.sylarix.ep.dev.ajax.Ajax_ContextFactory;
import com.sylarix.ep.dev.ajax.BigPageWork;
import com.sylarix.ep.dev.unit.AsyTree;
import com.sylarix.ep.dev.unit.AsyTreeData;
import com.sylarix.ep.dev.unit.GetTreeId;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ExtQueryTempTree implements BigPageWork {

	public String get(Ajax_ContextFactory context) {
		String outStr = "";
		String modelId = GetTreeId.getTreeId(context);
		if (modelId == null) {
			modelId = context.getRequest().getParameter("node");
		}
		AsyTree tree = new AsyTree();
		List allTemp = null;
		QueryTempTree queryTempTree = new QueryTempTree();
		allTemp = queryTempTree.getAllTemps(modelId);
		NodeBean helper = null;
		if(allTemp != null) {
			for(int t = 0; t < allTemp.size(); t++) {	
				Map<String,String> treeMap = new HashMap<String,String>();
				helper = (NodeBean)allTemp.get(t);
				String tempName = helper.getOwnname();
				String ownid    = helper.getOwnid();
				String ownType  = helper.getOwntype();
				String pid      = helper.getPid();
				String url		= helper.getUrl();
				String nodeID   = helper.getId();
				String modelType= helper.getModeltype();
				treeMap.put("pid",pid);
				treeMap.put("url",url);
				treeMap.put("nodeID",nodeID);
				treeMap.put("modelType",modelType);
				treeMap.put("ownType",ownType);    		    			    		 				  
				AsyTreeData da = new AsyTreeData(ownid ,tempName,null,tempName+"节点",null,true,treeMap,"");
				tree.addTreeData(da);
			}
		}
		// sendTree and getTd run even when getAllTemps returns null, so the output of an empty
		// tree is returned rather than an empty string.
		tree.sendTree();
		outStr = tree.getTd();
		return outStr;
	}
}
