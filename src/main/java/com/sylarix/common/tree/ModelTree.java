/*
 * Builds NodeBean lists for a module menu tree from SYS_MODEL, where a module id is a chain of
 * three-character segments and each shorter prefix is an ancestor's id. The single-argument
 * methods query by id or parent id alone. The overloads that take a user id and role string pass
 * the system administrator to them, and otherwise restrict the query to module ids granted to the
 * user's roles plus their ancestors, via getModlIdBySysRole and parentModelStr. Every query
 * overwrites the shared Sql and rs fields, so concurrent calls on one instance would disturb each
 * other, and failures are logged with the nodes read so far returned.
 */
package com.sylarix.common.tree;

import com.sylarix.module.system.tree.NodeBean;
import com.sylarix.dao.DBAccess;
import com.sylarix.dao.DBTool;
import com.sylarix.log.LogHelper;
import com.sylarix.module.system.common.GlobalNames;
import com.sylarix.util.cache.StringUtils;
import com.sylarix.module.system.common.UserRight;
import com.sylarix.util.tool.JReadConfigFile;
import com.sylarix.util.tool.JStringToolkit;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import sun.jdbc.rowset.CachedRowSet;

public class ModelTree{
	private static LogHelper log=new LogHelper(ModelTree.class);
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
	 * Set only by the role-filtered getAllNodes, to the user's department-admin lookup; a
	 * non-empty result adds the department-admin modules.
	 */
	protected CachedRowSet crs = null;
	//获取全部节点-----未涉及权限控制
	public List getAllNodes(String modlId){
		// Returns the module itself plus the active children of it and of each ancestor, which are
		// the siblings along its path, so the tree can be shown opened down to modlId. For
		// "001002" this matches modl_id '001002' and any row whose modl_pid is '001002' or '001'.
		List<NodeBean> allNodes = new ArrayList<NodeBean>();
		NodeBean helper = null;
		String order = "";
		// Only the root id "0" sorts order_no descending; other ids use the database's default
		// ascending order.
		if(modlId.equals("0")){
			
			order = "desc";
		}
		Vector modelVec = getParentModelStr(modlId);
		String sqlOr = "";
		for( int i = 0; i < modelVec.size(); i++ ){
			// Each id or prefix adds one modl_pid alternative, quote-escaped since it comes from
			// the caller.
			sqlOr += " or modl_pid='" + escapeSql(String.valueOf(modelVec.elementAt(i))) + "'";
		}
		try{
			Sql = "select * from SYS_MODEL where ( modl_id='"+escapeSql(modlId)+"'"+sqlOr+") and status='1' order by order_no "+order;
			log.info(Sql);
			rs = dbTool.querySql(GlobalNames.dbSource,Sql);
			if(rs !=null){
				while(rs.next()){
					helper = new NodeBean();
					helper.setOwnid(rs.getString("MODL_ID"));
					helper.setOwnname(rs.getString("MODL_NAME"));
					helper.setUrl(rs.getString("modl_url"));
					helper.setId(helper.getOwnid());
					// The parent id is read from the row, whereas the getChildrenNodes methods set
					// it to the requested id.
					helper.setPid(rs.getString("modl_pid"));
					String bottom = "";
					if(bottom.equals("1")){
						helper.setOwntype("s_model_bottom");
					}else{
						helper.setOwntype("s_model");
					}
					allNodes.add(helper);
				}
			}
		}catch(SQLException e){
			log.error(null, e);
		}
		return allNodes;
	}
	/**
	 * Collects the id and its shorter prefixes, removing three trailing characters per step; both
	 * getAllNodes overloads turn the result into modl_pid alternatives.
	 */
	private Vector getParentModelStr(String modelIdStr){
		Vector vec = new Vector();
		int len = modelIdStr.length();
		vec.add(modelIdStr);
		// An id of 3 characters or fewer, such as the root "0", is returned alone. For example
		// "001002003" yields ["001002003", "001002", "001"].
		while( len > 3 ){
			modelIdStr = modelIdStr.substring(0,len-3);
			vec.addElement(modelIdStr);
			len = len -3;
		}
	  return vec;
	}
	/**
	 * Role-filtered form of getAllNodes: the system administrator gets the unfiltered result, and
	 * everyone else only modules whose ids are in the allowed list assembled below. A null
	 * userSysRoleStr throws inside the try, so the caller gets an empty list.
	 */
	public List getAllNodes(String modlId,String userID,String userSysRoleStr){
		if(userID!=null && userID.equals(GlobalNames.SYS_ADMIN)){
			return getAllNodes(modlId);
		}
		List allNodes = new Vector();
		NodeBean helper = null;
		String order = "";
		if(modlId.equals("0")){
			order = "desc";
		}
		try{
			// Role ids arrive separated by "|$|"; converting them to a comma list and trimming
			// stray commas gives the form passed on to UserRight.
			if(!userSysRoleStr.equals("")){
				userSysRoleStr = StringUtils.replace(userSysRoleStr,"|$|",",");
				userSysRoleStr = StringUtils.trimComma(userSysRoleStr);
			}
			//获取用户组模块
			String modelIdStr = getModlIdBySysRole(userID,userSysRoleStr);
			//获取是否包含 单位权限
			String str = "select * from flow_dept where  status='"+GlobalNames.Z_STATUS+"' and dptm_admin='"+escapeSql(userID)+"' order by order_no asc";
			// Rows here mean the user is admin of some active department, which later grants the
			// department-admin modules.
			crs = dbTool.querySql("platform",str);
			//获取单位权限模块
			String deptModel = JReadConfigFile.readFromConfigFile("DEPTADMINRESOURCE");
			//获取模块权限模块
			String adminModetl = JReadConfigFile.readFromConfigFile("MODELADMINRESOURCE");
			//获取用户信息维护模块
			String usersModel = JReadConfigFile.readFromConfigFile("USERRESOURCE");
			
		    // Users with role modules also get the user-maintenance and module-admin resources
		    // from configuration; users with none get only the user-maintenance resource.
		    if(modelIdStr != null && !modelIdStr.trim().equals("")){
		    	modelIdStr = modelIdStr + "," + usersModel + "," + adminModetl;	
		    }else{
		    	modelIdStr = usersModel;
		    }
			
			// Department-admin modules are added only when the lookup found a department and the
			// configured value is non-blank.
			if( crs != null && crs.size()>0 && deptModel!=null && !deptModel.trim().equals("") ){
			    if(modelIdStr != null && !modelIdStr.trim().equals("")){
			    	modelIdStr = modelIdStr+ "," + deptModel;	
			    }else{
			    	modelIdStr = deptModel ;
			    }
			    
			}

			//如果无权限 则默认为空
			if(modelIdStr.equals("")){
				modelIdStr = "''";
			}
			Vector modelVec = getParentModelStr(modlId);
			String sqlOr = "";
			for( int i = 0; i < modelVec.size(); i++ ){
				sqlOr += " or modl_pid='" + escapeSql(String.valueOf(modelVec.elementAt(i))) + "'";
			}
			//判断是二级子菜单
			Sql = "select * from sys_model where (modl_id='"+escapeSql(modlId.length()<3?modlId:modlId.substring(0,3))+"' "+sqlOr+") and modl_id in ("+modelIdStr+") and status='1' order by order_no "+order;
			rs = dbTool.querySql("platform",Sql);
			while(rs.next()){
				helper = new NodeBean();
				helper.setOwnid(rs.getString("MODL_ID"));
				helper.setOwnname(rs.getString("MODL_NAME"));
				helper.setUrl(rs.getString("modl_url"));
				helper.setId(helper.getOwnid());
				helper.setPid(rs.getString("modl_pid"));
				String bottom = "s_model";
				if(bottom.equals("1")){
					helper.setOwntype("s_model_bottom");
				}else{
					helper.setOwntype("s_model");
				}
				allNodes.add(helper);							
			}
		}catch(Exception ex){
			log.error(null, ex);
		}
		return allNodes;
	}
	
	/**
	 * Returns the active direct children of modlId, each given modlId as its parent id; only the
	 * root "0" sorts descending.
	 */
	public List getChildrenNodes(String modlId){
		List<NodeBean> childrenNodes = new ArrayList<NodeBean>();
		NodeBean helper = null;
		String order = "";
		if(modlId.equals("0")){
			order = "desc";			
		}
		try{
			Sql = "select * from SYS_MODEL where modl_pid='"+escapeSql(modlId)+"' and status='1' order by order_no "+order;
			rs = dbTool.querySql("platform",Sql);
			if(rs !=null){
				while(rs.next()){
					helper = new NodeBean();
					helper.setOwnid(rs.getString("MODL_ID"));
					helper.setOwnname(rs.getString("MODL_NAME"));
					helper.setUrl(rs.getString("modl_url"));
					helper.setId(helper.getOwnid());
					if(modlId.equals("0")){
						helper.setPid("0");
					}else{
						helper.setPid(modlId);
					}
					String bottom = "s_model";
					if(bottom.equals("1")){
						helper.setOwntype("s_model_bottom");
					}else{
						helper.setOwntype("s_model");
					}
					childrenNodes.add(helper);
				}
			}
		}catch(SQLException e){
			log.error(null, e);
		}
		return childrenNodes;
	}
	
	/**
	 * 根据order_no 倒序
	 * @param modlId
	 * @return
	 */
	public List getChildrenNodesByOrder(String modlId){
		List<NodeBean> childrenNodes = new ArrayList<NodeBean>();
		NodeBean helper = null;
		// Sorts descending for every parent, whereas getChildrenNodes does so only for the root.
		String order = "desc";			
		try{
			Sql = "select * from SYS_MODEL where modl_pid='"+escapeSql(modlId)+"' and status='1' order by order_no "+order;
			rs = dbTool.querySql("platform",Sql);
			if(rs !=null){
				while(rs.next()){
					helper = new NodeBean();
					helper.setOwnid(rs.getString("MODL_ID"));
					helper.setOwnname(rs.getString("MODL_NAME"));
					helper.setUrl(rs.getString("modl_url"));
					helper.setId(helper.getOwnid());
					if(modlId.equals("0")){
						helper.setPid("0");
					}else{
						helper.setPid(modlId);
					}
					String bottom = "s_model";
					if(bottom.equals("1")){
						helper.setOwntype("s_model_bottom");
					}else{
						helper.setOwntype("s_model");
					}
					childrenNodes.add(helper);
				}
			}
		}catch(SQLException e){
			log.error(null, e);
		}
		return childrenNodes;
	}
	
	/**
	 * 子节点
	 * @param modlId
	 * @param userID
	 * @param userSysRoleStr
	 * @return
	 */
	public List getChildrenNodes(String modlId,String userID,String userSysRoleStr){
		// The system administrator gets the unfiltered children; a null userID skips this check
		// and goes through role filtering.
		if(userID != null && userID.equals(GlobalNames.SYS_ADMIN) ){
			return getChildrenNodes(modlId);
		}
		List<NodeBean> childrenNodes = new ArrayList<NodeBean>();
		NodeBean helper = null;
		String order = "";
		
		 order = "desc";
		try{
			if(!userSysRoleStr.equals("")){
				userSysRoleStr = StringUtils.replace(userSysRoleStr,"|$|",",");
				userSysRoleStr = StringUtils.trimComma(userSysRoleStr);
			}
			//获取用户组模块
			String modelIdStr = getModlIdBySysRole(userID,userSysRoleStr);
			// No granted modules gives IN (''), so no child is returned.
			if(modelIdStr.equals("")){
				modelIdStr = "''";
			}
			// Children of modlId are intersected with the user's allowed module ids, which include
			// the ancestors added by parentModelStr.
			Sql = "select * from sys_model where modl_pid='"+escapeSql(modlId)+"' and modl_id in ("+modelIdStr+") and status='1' order by order_no "+order;
			log.info(Sql);
			rs = dbTool.querySql("platform",Sql);
			while(rs.next()){
				helper = new NodeBean();
				helper.setOwnid(rs.getString("MODL_ID"));
				helper.setOwnname(rs.getString("MODL_NAME"));
				helper.setUrl(rs.getString("modl_url"));
				helper.setId(helper.getOwnid());
				if(modlId.equals("0")){
					helper.setPid("0");
				}else{
					helper.setPid(modlId);
				}
				String bottom = "s_model";
				if(bottom.equals("1")){
					helper.setOwntype("s_model_bottom");
				}else{
					helper.setOwntype("s_model");	
				}
				childrenNodes.add(helper);
			}	
		}catch(Exception ex){
			log.error(null, ex);
		}
		return childrenNodes;
	}
	
	public List getChildrenNodesByOrder(String modlId,String userID,String userSysRoleStr){
		if(userID != null && userID.equals(GlobalNames.SYS_ADMIN) ){
			return getChildrenNodesByOrder(modlId);
		}
		List<NodeBean> childrenNodes = new ArrayList<NodeBean>();
		NodeBean helper = null;
		String order = "desc";
		try{
			if(!userSysRoleStr.equals("")){
				userSysRoleStr = StringUtils.replace(userSysRoleStr,"|$|",",");
				userSysRoleStr = StringUtils.trimComma(userSysRoleStr);
			}
			//获取用户组模块
			String modelIdStr = getModlIdBySysRole(userID,userSysRoleStr);
			// Each id is wrapped in quotes: "001,001002" becomes "'001','001002'", and an empty
			// list becomes '' which matches nothing.
			modelIdStr = modelIdStr.replaceAll(",", "','");
			modelIdStr = "'" + modelIdStr + "'";
			Sql = "select * from sys_model where modl_pid='"+escapeSql(modlId)+"' and modl_id in ("+modelIdStr+") and status='1' order by order_no "+order;
			log.info(Sql);
			rs = dbTool.querySql("platform",Sql);
			while(rs.next()){
				helper = new NodeBean();
				helper.setOwnid(rs.getString("MODL_ID"));
				helper.setOwnname(rs.getString("MODL_NAME"));
				helper.setUrl(rs.getString("modl_url"));
				helper.setId(helper.getOwnid());
				if(modlId.equals("0")){
					helper.setPid("0");
				}else{
					helper.setPid(modlId);
				}
				String bottom = "s_model";
				if(bottom.equals("1")){
					helper.setOwntype("s_model_bottom");
				}else{
					helper.setOwntype("s_model");	
				}
				childrenNodes.add(helper);
			}	
		}catch(Exception ex){
			log.error(null, ex);
		}
		return childrenNodes;
	}
	
	/**
	 * Returns the modules granted to the user's roles as a comma list, stripped of doubled,
	 * leading and trailing commas and then expanded with every ancestor id; an empty role string
	 * skips UserRight and starts from an empty string.
	 */
	private final static String getModlIdBySysRole(String userID,String userSysRoleStr){
		String modelIdStr = "";
		if(!userSysRoleStr.equals("")){
			modelIdStr = UserRight.getModlIdBySysRoleId(userSysRoleStr,userID);	
		}
		modelIdStr = StringUtils.replace(modelIdStr, ",,", ",");
		if( modelIdStr!= null && modelIdStr.length()>0){
			while(modelIdStr.substring(0,1).equals(",")){
				modelIdStr = modelIdStr.substring(1);
			}
			if( modelIdStr.substring(modelIdStr.length()-1).equals(",") ){
				modelIdStr = modelIdStr.substring(0,modelIdStr.length()-1);
			}
		}
		modelIdStr = parentModelStr(modelIdStr);
		log.info("modelIdStr : "+modelIdStr);
		return modelIdStr;
	}
	
	/**
	 * Expands a comma list of module ids with each id's ancestor prefixes, so granting a leaf also
	 * shows its parent menus. Entries are written as ",id," so indexOf(",prefix,") tests for a
	 * whole id rather than part of one, and a prefix is added only if absent. For
	 * "001002003,001004" the result is "001002003,001002,001,001004", since "001" is already
	 * present when "001004" is processed.
	 */
	public static String parentModelStr(String modelIdStr){
		String modelIdAllStr = "";
		if(modelIdStr!=null && !modelIdStr.equals("")){
			if(modelIdStr.indexOf(",") > -1){
				String[] modelArr = JStringToolkit.splitString(modelIdStr,',');
				for( int i = 0; i < modelArr.length; i++ ){
					modelIdAllStr += ","+ modelArr[i];
					modelIdAllStr += ",";
					int len = modelArr[i].length();
					if(len > 3){
						while( len != 3 ){
							modelArr[i] = modelArr[i].substring(0,len-3);
							if( modelIdAllStr.indexOf(","+modelArr[i]+",") == -1 ){
								modelIdAllStr += ","+ modelArr[i];
								modelIdAllStr += ",";
							}
							len = len -3;
						}
					}
				}
			}else{
				modelIdAllStr += ","+ modelIdStr;
				modelIdAllStr += ",";
				int len = modelIdStr.length();
				while( len != 3 ){
					modelIdStr = modelIdStr.substring(0,len-3);
					if( modelIdAllStr.indexOf(","+modelIdStr+",") == -1 ){
						modelIdAllStr += ","+ modelIdStr;
						modelIdAllStr += ",";
					}
					len = len -3;
				}
			}
		}
		// Adjacent entries leave ",," between them; collapsing that and trimming the ends yields a
		// plain comma list.
		modelIdAllStr = StringUtils.replace(modelIdAllStr, ",,", ",");
		modelIdAllStr = StringUtils.trimComma(modelIdAllStr);
		return modelIdAllStr;
	}
	
	//单引号加倍，防止值跳出SQL字符串
	private static String escapeSql(String value){
		// A null value stays null, which the calling concatenation writes as the text null.
		return value == null ? null : value.replace("'", "''");
	}
	
}
