/*
 * Builds AsyTree output for one level of a department tree that is loaded one level at a time, and
 * returns an empty string when the level has no nodes. A request for node "0" loads the top level
 * from the user's department and records each returned node's ownid and ownType in the session
 * under "sinoEPPid". Requests for other ids read that map to get the type they pass to
 * DeptUserTree.getChildrenNodes. So the root request must come first in a session, and only ids
 * listed at the root level get a non-empty type.
 */
package com.sylarix.module.system.tree;

import com.sylarix.ep.dev.ajax.Ajax_ContextFactory;
import com.sylarix.ep.dev.ajax.BigPageWork;
import com.sylarix.ep.dev.unit.AsyTree;
import com.sylarix.ep.dev.unit.AsyTreeData;
import com.sylarix.ep.dev.unit.GetTreeId;
import com.sylarix.ep.dev.unit.Unit;
import com.sylarix.log.LogHelper;
import com.sylarix.util.tool.ParamUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

import javax.servlet.http.HttpSession;

public class ExtDeptTree implements BigPageWork {
    private   static LogHelper log = new LogHelper(ExtDeptTree.class);
   
    public String get(Ajax_ContextFactory context) {
        String id = GetTreeId.getTreeId(context);
        if (id == null) {
            id = context.getRequest().getParameter("node");
        }
        DeptUserTree duTree = new DeptUserTree();        
        AsyTree tree = new AsyTree();
        String outStr = "";
        
        HttpSession session = context.getSession();
        Map<String,String> sessionMap = new HashMap<String,String>();
    	Map<String,String> treeMap = new HashMap<String,String>();
		Vector<NodeBean> v_Info = null;
      
        if (Unit.isLAndN(id)&&id.equals("0")) {            
        	// The previous id-to-type record is dropped first and is replaced only after the load
        	// succeeds, so an exception in the try leaves no record and later expansions get an
        	// empty type.
        	if(session.getAttribute("sinoEPPid")!=null){//清除记录的上次访问的节点
        		session.removeAttribute("sinoEPPid");
        	}
            String orgId = ParamUtils.getSession(context.getSession(),"userDeptID");//用户组织部门
            if(orgId.equals("")){
            	orgId = null;
            } else {
            	// Only the first three characters are kept, e.g. a department id "001004" becomes
            	// "001" for getInitChildrenNodes; an empty session value passes null instead.
            	orgId =  orgId.substring(0, 3);
            }
                     
    		try{    		
    			v_Info = duTree.getInitChildrenNodes(orgId); 
    			NodeBean node = null;
    			String tempName = "";
    			String ownid = "";
    			String ownType = "";
    			String pid = "";
    			String url = "";
    			String tempId = "";
    			String modelType = "";
    			if(Unit.isNull(v_Info)&&v_Info.size()>0){
    				for(int t=0;t<v_Info.size();t++){
    					node = v_Info.get(t);
    					tempName   = node.getOwnname();
    					ownid      = node.getOwnid();
    					ownType    = node.getOwntype();
    					pid        = node.getPid();
    					url		   = node.getUrl();
    					tempId     = node.getId();
    					log.info(tempId);
    					modelType  = node.getModeltype();
    					// A new treeMap is created for every node, so each AsyTreeData holds its own
    					// node's values.
    					treeMap = new HashMap<String,String>();
    					treeMap.put("pid",pid);
    					treeMap.put("url",url);
    					treeMap.put("tempId",tempId);
    					treeMap.put("modelType",modelType);
    					treeMap.put("ownType",ownType);    		    			    		 				  
    					treeMap.put("iframe",url);    					  
    					// These ownid-to-ownType pairs are what the non-root branch looks up when
    					// one of these nodes is expanded.
    					sessionMap.put(ownid, ownType);
    					AsyTreeData da = new AsyTreeData(ownid,tempName,null,tempName+"节点",null,false,treeMap,"");
						tree.addTreeData(da);						
                   
    				}
    			}
    			session.setAttribute("sinoEPPid", sessionMap);
    		} catch(Exception e) {
				e.printStackTrace();	
			}
        } else {
        	try {
        		String type = "";
        		Map<String, String> map =(Map<String, String>)session.getAttribute("sinoEPPid");
        		// Ids not recorded at the root level, such as grandchildren, fall back to an empty
        		// type.
        		if (map != null && map.containsKey(id)) {
        			type = map.get(id);
        		}
        		
          		v_Info = duTree.getChildrenNodes(id, type);
          		
          		NodeBean node = null;
    			String tempName = "";
    			String ownid = "";
    			String ownType = "";
    			String pid = "";
    			String url = "";
    			String tempId = "";
    			String modelType = "";
    			if (Unit.isNull(v_Info) && v_Info.size() > 0) {
	    			for (int t = 0; t<v_Info.size(); t++) {
	    				node = v_Info.get(t);
	    				tempName   = node.getOwnname();
	    				ownid      = node.getOwnid();
	    				ownType    = node.getOwntype();
	    				pid        = node.getPid();
	    				url		   = node.getUrl();
	    				tempId     = node.getId();
	    				modelType  = node.getModeltype();
	    				treeMap = new HashMap<String,String>();
	    				treeMap.put("pid",pid);
	    				treeMap.put("nodename",tempName);
	    				treeMap.put("url",url);
	    				treeMap.put("tempId",tempId);
	    				treeMap.put("modelType",modelType);
	    				treeMap.put("ownType",ownType);    		    			    		 				  
	    				treeMap.put("iframe",url);    					
	    				// flow_user nodes and nodes without an ownType are skipped, so only
	    				// non-user nodes appear, but v_Info still counts them for the output check
	    				// below.
	    				if (ownType != null && (!ownType.equals("flow_user"))) {
		    				AsyTreeData da = new AsyTreeData(ownid,tempName,null,tempName+"节点",null,false,treeMap,"");
							tree.addTreeData(da);
	    				}	
	    			}
    			}
        	} catch(Exception e) {
  				e.printStackTrace();
  			}
        }  
        
        // Output is produced only when the fetched list is non-empty; if every node was filtered
        // out above, sendTree still runs on an empty tree.
        if (Unit.isNull(v_Info)&&v_Info.size()>0) {
     	    tree.sendTree();
     	    outStr = tree.getTd();
		}
     	return outStr;
    }
}
