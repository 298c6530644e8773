/*
 * Answers asynchronous tree requests for views. The requested node id comes from GetTreeId or, if
 * that returns null, from the "node" request parameter. Root "0" lists all view categories; any
 * other id lists the views in that category. Each NodeBean becomes an AsyTreeData node, and the
 * tree's JSON text is returned.
 */
package com.sylarix.module.system.basicdata.tools;

import com.sylarix.ep.dev.ajax.Ajax_ContextFactory;
import com.sylarix.ep.dev.ajax.BigPageWork;
import com.sylarix.ep.dev.unit.AsyTree;
import com.sylarix.ep.dev.unit.AsyTreeData;
import com.sylarix.ep.dev.unit.GetTreeId;
import com.sylarix.log.LogHelper;
import com.sylarix.module.system.tree.NodeBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class  ExtTreeTool implements BigPageWork {
	private static LogHelper log = new LogHelper(ExtTreeTool.class);
    public String get(Ajax_ContextFactory context) {
        Map<String,String> treeMap=null;
        //树根基从0开始
        String outStr = "";
		String id = GetTreeId.getTreeId(context);
        if(id==null){
        	// This parameter is read only when GetTreeId finds no id.
        	id = context.getRequest().getParameter("node");
        }
        //创建树
        AsyTree tree = new AsyTree();
        int nodeIndex;
        //取出当前节点的所有子节点
        NodeBean node ;
        List list = null;
        boolean b = false;
        String tempID, tempPID,tempName,owntype,ownid;
        // A null id falls through to the view branch and is passed to getViewsByCategoryId.
        if (id!=null && id.equals("0")){
	        list = TreeTool.getAllViewCategories();
        }else{
        	// The flag is false for category nodes and true for view nodes, and it is passed into
        	// every AsyTreeData built from this list.
        	b = true;
        	list = TreeTool.getViewsByCategoryId(id);
        }
        if (list != null && !list.isEmpty()) {
            for (nodeIndex = 0; nodeIndex < list.size(); nodeIndex++) {
            	// A new map is created for each node, so nodes never share their extra values.
            	treeMap = new HashMap<String, String>();
                node = (NodeBean) list.get(nodeIndex);
                tempID = node.getId();
                tempPID = node.getPid();
                tempName = node.getOwnname();
                owntype = node.getOwntype();
                ownid = node.getOwnid();
    			//生成树的数据节点
                //传递一些额外的信息
                treeMap.put("tempID", tempID);
                treeMap.put("tempPID", tempPID);
                treeMap.put("owntype", owntype);
                // The node's own id is ownid, not the NodeBean id; the NodeBean id and parent id
                // travel in treeMap.
                AsyTreeData da = new AsyTreeData(ownid,tempName,null,tempName+"节点",null,b,treeMap,"");
                tree.addTreeData(da);
            }
            // sendTree must run before getTd, which returns the built output. An empty or null
            // list skips both steps and returns "".
            tree.sendTree();
            outStr =tree.getTd();
        }
        log.info("---------------------json is"+outStr);
        return outStr;
    }
	
}
