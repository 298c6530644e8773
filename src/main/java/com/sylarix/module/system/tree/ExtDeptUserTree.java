/*
 * Builds AsyTree output for one level of a department-and-user tree that is loaded one level at a
 * time. Node ids sent out pack the id prefix, ownid and ownType together with the "|$|" separator,
 * and incoming ids are unpacked the same way, so the type travels with the id instead of through
 * the session. The root level is loaded from the user's department. Deeper levels use an
 * unfiltered query for the system administrator and a user-specific query for everyone else.
 * flow_user nodes get a person icon, and an empty string is returned when no nodes are found.
 */
package com.sylarix.module.system.tree;

import com.sylarix.common.GlobalNames;
import com.sylarix.ep.dev.ajax.Ajax_ContextFactory;
import com.sylarix.ep.dev.ajax.BigPageWork;
import com.sylarix.ep.dev.unit.AsyTree;
import com.sylarix.ep.dev.unit.AsyTreeData;
import com.sylarix.ep.dev.unit.GetTreeId;
import com.sylarix.ep.dev.unit.Unit;
import com.sylarix.log.LogHelper;
import com.sylarix.util.cache.StringUtils;
import com.sylarix.util.tool.ParamUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

import javax.servlet.http.HttpSession;

public class ExtDeptUserTree implements BigPageWork {
    private   LogHelper log = new LogHelper(ExtDeptUserTree.class);
   
    public String get(Ajax_ContextFactory context) {
    	String type = "";
        String id = GetTreeId.getTreeId(context);
        if (id == null) {
            id = context.getRequest().getParameter("node");
        }
        // Packed ids built below are split back apart: part 1 is the real id and part 2 is its
        // type, while plain ids such as "0" keep an empty type.
        if(id.indexOf("|$|")>0){
        	String[] node_infos = StringUtils.split(id, "|$|");
        	id = node_infos[1];
        	type = node_infos[2];
        }
        DeptUserTree duTree = new DeptUserTree();        
        AsyTree tree = new AsyTree();
        String outStr = "";
        
        HttpSession session = context.getSession();
        String userID       = ParamUtils.getSession(session, "userID");
        Map<String,String> sessionMap = new HashMap<String,String>();
		Vector<NodeBean> v_Info = null;
      
        if (Unit.isLAndN(id)&&id.equals("0")) {                   
            String orgId = ParamUtils.getSession(context.getSession(),"userDeptID");//用户组织部门
            if(orgId.equals("")){
            	orgId = null;
            } else {
            	// As in the department tree, only the first three characters of the department id
            	// are used.
            	orgId =  orgId.substring(0, 3);
            }
                     
    		try{    		
    			v_Info = duTree.getInitChildrenNodes(orgId); 
    			NodeBean node = null;
    			String id_node ="";
    			if(Unit.isNull(v_Info)&&v_Info.size()>0){
    				// Root-level nodes are added in reverse of the order returned by
    				// getInitChildrenNodes.
    				for(int t=v_Info.size()-1;t>=0;t--){
        	    		Map<String,String> treeMap = new HashMap<String,String>();
    					node = v_Info.get(t);
    					id_node="";
    					String tempName = node.getOwnname();
    					String ownid = node.getOwnid();
    					String ownType = node.getOwntype();
    					String pid = node.getPid();
    					String url = node.getUrl();
    					String tempId = node.getId();
    					// The packed id is the part of tempId before ownid, then ownid, then
    					// ownType; e.g. tempId "001002", ownid "002" and type "dept" give
    					// "001|$|002|$|dept", which the unpacking at the top turns back into id
    					// "002" and type "dept".
    					id_node=tempId.substring(0, tempId.indexOf(ownid))+"|$|"+ownid+"|$|"+ownType;
    					String modelType = node.getModeltype();
    					treeMap.put("pid",pid);
    					treeMap.put("url",url);
    					treeMap.put("tempId",ownid);
    					treeMap.put("modelType",modelType);
    					treeMap.put("ownType",ownType);    		    			    		 				  
    					treeMap.put("iframe",url);
    					sessionMap.put(ownid, ownType);
    					AsyTreeData da = new AsyTreeData(id_node ,tempName,null,tempName,null,false,treeMap,"");
    					tree.addTreeData(da);
    				}
    			}
    		} catch(Exception e) {
				log.error(null, e);
			}
        } else {
        	try {
        		// Only the system administrator id gets the unfiltered query; every other user
        		// goes through the overload that also takes the user id and the isAdmin flag.
        		if(userID.equals(GlobalNames.SYS_ADMIN)){//admin
        			v_Info = duTree.getChildrenNodes(id, type);
        		} else {//授权用户
        			boolean isAdmin = duTree.isAdmin(id, userID);//判断当前用户在此部门下是否有部门管理层权限.
        			v_Info = duTree.getChildrenNodes(userID, id, type, isAdmin);
        		}          		
          		NodeBean node = null;
    			String tempName = "";
    			String ownid = "";
    			String ownType = "";
    			String pid = "";
    			String url = "";
    			String tempId = "";
    			String modelType = "";
    			String id_node ="";
    			
    			if (Unit.isNull(v_Info) && v_Info.size() > 0) {
	    			for (int t = 0; t<v_Info.size(); t++) {
	    				Map<String,String> treeMap = new HashMap<String,String>();
	    				node = v_Info.get(t);
	    				tempName   = node.getOwnname(); 
	    				ownid      = node.getOwnid();
	    				ownType    = node.getOwntype();
	    				pid        = node.getPid();
	    				url		   = node.getUrl();
	    				tempId     = node.getId();
	    				id_node    = tempId.substring(0, tempId.indexOf(ownid))+"|$|"+ownid+"|$|"+ownType;
	    				
	    				modelType  = node.getModeltype();
	    				treeMap.put("pid",pid);
	    				treeMap.put("nodename",tempName);
	    				treeMap.put("url",url);
	    				treeMap.put("tempId",ownid);
	    				treeMap.put("modelType",modelType);
	    				treeMap.put("ownType",ownType);    		    			    		 				  
	    				treeMap.put("iframe",url);    					
		    				boolean b = false;
		    				String icon = null;
		    				// Unlike the department-only tree, flow_user nodes are kept here,
		    				// marked with a person icon and passing true where other nodes pass
		    				// false.
		    				if(ownType!=null&&ownType.equals("flow_user")){
		    					icon = "/js/resources/images/default/tree/person.gif";
		    					b = true;
		    				}		    				
		    				AsyTreeData da = new AsyTreeData(id_node,tempName,icon,tempName,null,b,treeMap,"");
							tree.addTreeData(da);
	    			}
    			}          				         
        	} catch(Exception e) {
  				log.error(null, e);
  			}
        }  
        
        if (Unit.isNull(v_Info)&&v_Info.size()>0) {
     	    tree.sendTree();
     	    outStr = tree.getTd();
		}
        log.info("------------------" + outStr);
     	return outStr;
    }
}
