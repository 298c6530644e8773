/*
 * Builds the module menu tree from the SYS_MODEL table, either as a serialized AsyTree string or
 * as lists of NodeBean, for all modules or only those a user may see. Module ids are cut 3
 * characters at a time to find their ancestors (getParentModelStr, parentModelStr), and the
 * queries match a node through its own id or through any ancestor in modl_pid. The user-filtered
 * methods send the system administrator to their unfiltered twin; for other users they build a
 * quoted IN list from the user's roles via getModlIdBySysRole, and some also add configured
 * resource lists. Each query method overwrites the shared rs and Sql fields, and the
 * permission-merging ones also overwrite crs, so these fields hold only the most recent query's
 * state.
 */
package com.sylarix.module.system.tree;

import com.sylarix.dao.DBAccess;
import com.sylarix.dao.DBTool;
import com.sylarix.ep.dev.unit.AsyTree;
import com.sylarix.ep.dev.unit.AsyTreeData;
import com.sylarix.log.LogHelper;
import com.sylarix.module.system.common.GlobalNames;
import com.sylarix.util.cache.StringUtils;
import com.sylarix.module.system.common.UserRight;
import com.sylarix.util.tool.JReadConfigFile;
import com.sylarix.util.tool.JStringToolkit;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import sun.jdbc.rowset.CachedRowSet;

public class ModelTree {
	private static LogHelper log = new LogHelper(ModelTree.class);
	/**
	 * Result set of the most recent query; every query method reassigns it.
	 */
	public CachedRowSet rs = null;
	/**
	 * Obtained once per instance from DBAccess and used for every query.
	 */
	public DBTool dbTool = DBAccess.getDBTool();
	/**
	 * Text of the most recent SQL built by the tree and child-node methods; getModelName and
	 * getModelURL use a local string and leave it unchanged.
	 */
	public String Sql = "";
	/**
	 * Department rows where the user is dptm_admin, set by the permission-merging methods; a
	 * non-empty result adds the DEPTADMINRESOURCE list.
	 */
	protected CachedRowSet crs = null;
	
	/**
	 * 以json对象的方式取得所有的节点
	 */
	public String getAllTreeNodes(String modlId) {
		AsyTree tree = new AsyTree();
		int molIdLength = modlId.length();//传进的菜单编号长度
		String outTreeStr = "";
		String order = "";
		// Only the root id "0" reverses the order_no sort; any other id sorts ascending.
		if (modlId.equals("0"))
			order = "desc";
		// For "001002" the vector is ["001002", "001"], so sqlOr becomes " or modl_pid='001002' or
		// modl_pid='001'".
		Vector modelVec = getParentModelStr(modlId);
		String sqlOr = "";
		for (int i = 0; i < modelVec.size(); i++) {
			sqlOr += " or modl_pid='" + escapeSql((String) modelVec.elementAt(i)) + "'";
		}
		Map<String,String> treeMap = new HashMap<String, String>();
		try {
			// Matches the node itself plus every row whose parent is the node or one of its
			// ancestors; the length check below keeps only the longer ids.
			Sql = "select * from SYS_MODEL where ( modl_id='"
					+ escapeSql(modlId)
					+ "'"
					+ sqlOr
					+ ") and status='1' order by order_no "
					+ order;
			log.info(Sql);
			rs = dbTool.querySql(GlobalNames.dbSource, Sql);
			if (rs != null) {
				while (rs.next()) {
					String id=rs.getString("MODL_ID");//菜单编号
					// With modlId "001002", the node itself and the children of "001" (both 6
					// characters) are skipped, while the children of "001002" (9 characters) are
					// kept.
					if(id.length() > molIdLength){//长度大于上级菜单编号的长度
						String name=rs.getString("MODL_NAME");
						String url=rs.getString("modl_url");
						treeMap = new HashMap<String, String>();
						// The module URL travels with the node as its iframe attribute.
						treeMap.put("iframe", url);
						// Each node is handed its own treeMap instance.
						AsyTreeData da = new AsyTreeData(id,name, null, name+ "节点",  null, false, treeMap,"");
						tree.addTreeData(da);
					}
				}
			}

		} catch (SQLException e) {
			// On a SQL error the nodes already added are still sent, so the caller gets a partial
			// or empty tree instead of an exception.
			log.error(null, e);
		}

		// The tree is finalized with sendTree and then read back as a string with getTd.
		tree.sendTree();
		outTreeStr = tree.getTd();
		return outTreeStr;
	}
	

	/**
	 * 以json对象的方式取得用户有权限的节点
	 */
	 
	public String getTreeAllNodes(String modlId, String userID,String userSysRoleStr) {
		String outTreeStr = "";
		AsyTree tree = new AsyTree();
		// The system administrator skips every permission check and gets the unfiltered tree; a
		// null userID simply takes the filtered path.
		if(userID != null && userID.equals(GlobalNames.SYS_ADMIN)){//系统管理员
			return getAllTreeNodes(modlId);
		}
		
		String order = "";
		if (modlId.equals("0")){
			order = "desc";
		}
		try {
		
			if (!userSysRoleStr.equals("")) { // 加入角色的模块ID

				// Role ids arrive separated by "|$|"; they are turned into a comma list before the
				// role lookup.
				userSysRoleStr = StringUtils.replace(userSysRoleStr, "|$|",",");// 分隔符替换
				userSysRoleStr = StringUtils.trimComma(userSysRoleStr);// 去掉最后一个分隔符
			}
			// 取得角色下面所有模块的ID
			String modelIdStr = getModlIdBySysRole(userID, userSysRoleStr);
			// The module ids are strings: quote them for the IN list (the config resources are SQL lists already).
			if (!modelIdStr.equals("")) modelIdStr = "'" + modelIdStr.replaceAll(",", "','") + "'";
			// Finds the departments this user administers; below, only whether any row comes back
			// matters.
			String str = "select * from flow_dept where  status='"+GlobalNames.Z_STATUS+"'" + " and dptm_admin='"+ escapeSql(userID) + "' order by order_no asc";
			crs = dbTool.querySql("platform",str);
			// 由于超级用户和所有的用户 ，所有的部门和资源管理员，将拥有所有的模块ID
			String deptModel = JReadConfigFile.readFromConfigFile("DEPTADMINRESOURCE");
			String adminModetl = JReadConfigFile.readFromConfigFile("MODELADMINRESOURCE");
			String usersModel = JReadConfigFile.readFromConfigFile("USERRESOURCE");

			// When the roles grant modules, the user and module-admin resources are both added.
			// Without a role grant, only the user resources are used, so the module-admin list
			// depends on the user holding at least one role module.
			if (modelIdStr != null && !modelIdStr.trim().equals("")) {
				modelIdStr = modelIdStr + "," + usersModel + "," + adminModetl;
			} else {
				modelIdStr = usersModel;
			}
			// Department admins also get DEPTADMINRESOURCE, e.g. "'001','001002'" becomes
			// "'001','001002',<user list>,<admin list>,<dept list>".
			if (crs != null && crs.size() > 0 && deptModel != null && !deptModel.trim().equals("")) {
				if (modelIdStr != null && !modelIdStr.trim().equals("")) {
					modelIdStr += "," + deptModel;
				} else {
					modelIdStr = deptModel;
				}
			}
			// An empty list would make "in ()" invalid SQL, so "''" keeps the statement valid
			// while matching only an empty id.
			if (modelIdStr.equals("")){
				modelIdStr = "''";
			}
			// Same ancestor OR chain as in getAllTreeNodes.
			Vector modelVec = getParentModelStr(modlId);
			String sqlOr = "";
			for (int i = 0; i < modelVec.size(); i++) {
				sqlOr += " or modl_pid='" + escapeSql((String) modelVec.elementAt(i)) + "'";
			}
			 // Only the first 3 characters of modlId are used. A shorter ID, such
			 // as "0", is used whole.
			 Sql = "select * from sys_model where (modl_id='"+ escapeSql(modlId.length() < 3 ? modlId : modlId.substring(0, 3)) + "' "+ sqlOr
					+ ") and modl_id in (" + modelIdStr+ ") and status='1' order by order_no "+ order;
			// Unlike the unfiltered tree, rows are not filtered by id length here, and the nodes
			// carry no iframe map.
			rs = dbTool.querySql("platform", Sql);
			while (rs.next()) {
				String id = rs.getString("MODL_ID");
				String name = rs.getString("MODL_NAME");
				rs.getString("modl_url");
				AsyTreeData da = new AsyTreeData(id,name, null, name+ "节点", null, false, null,"");
				tree.addTreeData(da);

			}

		} catch (Exception ex) {
			// Any failure, including a null role string or a null result set, is logged, and the
			// tree built so far is returned.
			log.error(null, ex);
		}

		tree.sendTree();
		outTreeStr = tree.getTd();
		return outTreeStr;
	}
	
	
	
	/**
	 * 根据模块ID得到该模块名称
	 * 
	 * @param modelID
	 *            ：模块ID
	 */
	public String getModelName(String modelID) {
		String modelName = "";
		String sql = "select MODL_NAME from sys_model where modl_id='" + escapeSql(modelID)+ "'";
		// If several rows share the id, the last one wins. No row leaves the empty string, and a
		// null result set throws inside the try, so that case also returns empty.
		rs = dbTool.querySql("platform", sql);
		try {
			while (rs.next()) {
				modelName = rs.getString("MODL_NAME");
			}
			return modelName;
		} catch (Exception e) {
			log.error(null, e);
		}
		return modelName;
	}
	
	
	/**
	 * 根据模块ID得到该模块URL
	 * 
	 * @param modelID
	 *            ：模块ID
	 */
	public String getModelURL(String modelID) {
		String MODL_URL = "";
		String sql = "select MODL_URL from sys_model where modl_id='" + escapeSql(modelID)+ "'";
		// Same lookup as getModelName, reading MODL_URL instead.
		rs = dbTool.querySql("platform", sql);
		try {
			while (rs.next()) {
				MODL_URL = rs.getString("MODL_URL");
			}
			return MODL_URL;
		} catch (Exception e) {
			log.error(null, e);
		}
		return MODL_URL;
	}
	

	/**
	 * 以javabean的方式取得所有的节点
	 */
	public List getAllNodes(String modlId) {
		List<NodeBean> allNodes = new ArrayList<NodeBean>();
		NodeBean helper = null;
		String order = "";
		if (modlId.equals("0"))
			order = "desc";
		// Same ancestor chain and query as getAllTreeNodes, but every row is kept, including the
		// node itself, and pid is read from the row.
		Vector modelVec = getParentModelStr(modlId);
		String sqlOr = "";
		for (int i = 0; i < modelVec.size(); i++) {
			sqlOr += " or modl_pid='" + escapeSql((String) modelVec.elementAt(i)) + "'";
		}
		try {
			Sql = "select * from SYS_MODEL where ( modl_id='"
					+ escapeSql(modlId)
					+ "'"
					+ sqlOr
					+ ") and status='1' order by order_no "
					+ order;
			log.info(Sql);
			rs = dbTool.querySql(GlobalNames.dbSource, Sql);
			if (rs != null) {
				while (rs.next()) {
					helper = new NodeBean();
					helper.setOwnid(rs.getString("MODL_ID"));// 节点ID id
					helper.setOwnname(rs.getString("MODL_NAME"));// 节点名称 name
					helper.setUrl(rs.getString("modl_url"));
					helper.setId(helper.getOwnid());

					helper.setPid(rs.getString("modl_pid"));
					String bottom = "";
					if (bottom.equals("1")) {
						helper.setOwntype("s_model_bottom");// 叶子类型
					} else {
						helper.setOwntype("s_model");// 节点类型
					}
					allNodes.add(helper);
				}
				// A null result set skips to the final return, giving an empty list.
				return allNodes;
			}

		} catch (SQLException e) {
			log.error(null, e);
		}
		return allNodes;
	}
	
	/**
	 * Like getAllNodes, but the node's own modl_id is not matched, so only rows whose parent is
	 * the node or one of its ancestors come back.
	 */
	public List getAllNodesNEW(String modlId) {
		List<NodeBean> allNodes = new ArrayList<NodeBean>();
		NodeBean helper = null;
		String order = "";
		if (modlId.equals("0"))
			order = "desc";
		Vector modelVec = getParentModelStr(modlId);
		String sqlOr = "";
		for (int i = 0; i < modelVec.size(); i++) {
			sqlOr += " or modl_pid='" + escapeSql((String) modelVec.elementAt(i)) + "'";
		}
		try {
			// 0=1 is false, so it only gives the OR chain something to attach to.
			Sql = "select * from SYS_MODEL where ( 0=1 "
					+ sqlOr
					+ ") and status='1' order by order_no "
					+ order;
			log.info(Sql);
			rs = dbTool.querySql(GlobalNames.dbSource, Sql);
			if (rs != null) {
				while (rs.next()) {
					helper = new NodeBean();
					helper.setOwnid(rs.getString("MODL_ID"));// 节点ID id
					helper.setOwnname(rs.getString("MODL_NAME"));// 节点名称 name
					helper.setUrl(rs.getString("modl_url"));
					helper.setId(helper.getOwnid());

					helper.setPid(rs.getString("modl_pid"));
					String bottom = "";
					if (bottom.equals("1")) {
						helper.setOwntype("s_model_bottom");// 叶子类型
					} else {
						helper.setOwntype("s_model");// 节点类型
					}
					allNodes.add(helper);
				}
				return allNodes;
			}

		} catch (SQLException e) {
			log.error(null, e);
		}
		return allNodes;
	}

	
	
	// 返回模块ID本身及其各级上级模块ID（每级3位）
	private Vector getParentModelStr(String modelIdStr) {
		Vector vec=new Vector();
		int len=modelIdStr.length();
		vec.add(modelIdStr);	
		// For "001002003" the vector is ["001002003", "001002", "001"]; an id of 3 characters or
		// fewer, such as "0", yields just itself.
		while(len>3){
			
			modelIdStr=modelIdStr.substring(0,len-3);
			vec.addElement(modelIdStr);
			len=len-3;
		}

		return vec;
	}

	// 转义SQL字符串中的单引号
	private static String escapeSql(String value) {
		// Doubling quotes keeps a value inside its SQL literal: "a'b" becomes "a''b"; null passes
		// through.
		return value == null ? null : value.replace("'", "''");
	}

	/**
	 * 以javabean的方式取得用户有权限的节点
	 */
	public List getAllNodes(String modlId, String userID,
			String userSysRoleStr) {
		// The administrator goes to the unfiltered list overload with the same modlId.
		if(userID != null && userID.equals(GlobalNames.SYS_ADMIN)){//系统管理员
			return getAllNodes(modlId);
		}
		List<NodeBean> allNodes = new Vector<NodeBean>();
		NodeBean helper = null;
		String order = "";
		if (modlId.equals("0"))
			order = "desc";
			
		try {
		
			if (!userSysRoleStr.equals("")) { 				// 加入角色的模块ID

				userSysRoleStr = StringUtils.replace(userSysRoleStr, "|$|",",");				// 分隔符替换
				userSysRoleStr = StringUtils.trimComma(userSysRoleStr);// 去掉最后一个分隔符
			}
			// 取得角色下面所有模块的ID
			String modelIdStr = getModlIdBySysRole(userID, userSysRoleStr);
			// The module ids are strings: quote them for the IN list (the config resources are SQL lists already).
			if (!modelIdStr.equals("")) modelIdStr = "'" + modelIdStr.replaceAll(",", "','") + "'";
			String str = "select * from flow_dept where  status='"+GlobalNames.Z_STATUS+"'"+" and dptm_admin='" + escapeSql(userID) + "' order by order_no asc";
			crs = dbTool.querySql("platform",str);
			// 由于超级用户和所有的用户 ，所有的部门和资源管理员，将拥有所有的模块ID
			String deptModel = JReadConfigFile.readFromConfigFile("DEPTADMINRESOURCE");
			String adminModetl = JReadConfigFile.readFromConfigFile("MODELADMINRESOURCE");
			String usersModel = JReadConfigFile.readFromConfigFile("USERRESOURCE");
			// Same permission merge as getTreeAllNodes: role modules, user and admin resources,
			// and department resources for department admins.
			if (modelIdStr != null && !modelIdStr.trim().equals("")) {
				modelIdStr = modelIdStr + "," + usersModel + ","+ adminModetl;

			} else {
					modelIdStr = usersModel;
			}
			if (crs != null && crs.size() > 0 && deptModel != null && !deptModel.trim().equals("")) {
				if (modelIdStr != null && !modelIdStr.trim().equals("")) {
					modelIdStr += "," + deptModel;
				} else {
					modelIdStr = deptModel;
				}
			}
			if (modelIdStr.equals("")) modelIdStr = "''";
			// 通过模块ID获取模块名称、给节点赋值
			Vector modelVec = getParentModelStr(modlId);
			String sqlOr = "";
			for (int i = 0; i < modelVec.size(); i++) {
				sqlOr += " or modl_pid='" + escapeSql((String) modelVec.elementAt(i)) + "'";
			}
			 // Only the first 3 characters of modlId are used. A shorter ID, such
			 // as "0", is used whole.
			 Sql = "select * from sys_model where (modl_id='"+ escapeSql(modlId.length() < 3 ? modlId : modlId.substring(0, 3)) + "' "+ sqlOr
					+ ") and modl_id in (" + modelIdStr+ ") and status='1' order by order_no "+ order;

			
			// Rows come from the 3-character prefix node or any ancestor's children; the IN list
			// then keeps only permitted ids.
			rs = dbTool.querySql("platform", Sql);
			while (rs.next()) {
				helper = new NodeBean();
				helper.setOwnid(rs.getString("MODL_ID"));// 节点ID id
				helper.setOwnname(rs.getString("MODL_NAME"));// 节点名称 name
				helper.setUrl(rs.getString("modl_url"));
				helper.setId(helper.getOwnid());

				helper.setPid(rs.getString("modl_pid"));// 父节点 pid
				String bottom = "s_model";

				if (bottom.equals("1")) {
					helper.setOwntype("s_model_bottom");// 叶子类型
				} else {
					helper.setOwntype("s_model");// 节点类型
				}
				allNodes.add(helper);
			}
			return allNodes;
		} catch (Exception ex) {
			log.error(null, ex);
		}
		return allNodes;
	}
	
	public List getAllNodesNew(String modlId, String userID,
			String userSysRoleStr) {
		if(userID != null && userID.equals(GlobalNames.SYS_ADMIN)){//系统管理员
			// The administrator falls back to getAllNodesNEW, which uses the same query form
			// without the permission filter.
			return getAllNodesNEW(modlId);
		}
		List<NodeBean> allNodes = new Vector<NodeBean>();
		NodeBean helper = null;
		String order = "";
		if (modlId.equals("0"))
			order = "desc";
			
		try {
		
			if (!userSysRoleStr.equals("")) { 				// 加入角色的模块ID

				userSysRoleStr = StringUtils.replace(userSysRoleStr, "|$|",",");				// 分隔符替换
				userSysRoleStr = StringUtils.trimComma(userSysRoleStr);// 去掉最后一个分隔符
			}
			// 取得角色下面所有模块的ID
			String modelIdStr = getModlIdBySysRole(userID, userSysRoleStr);
			// The module ids are strings: quote them for the IN list (the config resources are SQL lists already).
			if (!modelIdStr.equals("")) modelIdStr = "'" + modelIdStr.replaceAll(",", "','") + "'";
			String str = "select * from flow_dept where  status='"+GlobalNames.Z_STATUS+"'"+" and dptm_admin='" + escapeSql(userID) + "' order by order_no asc";
			crs = dbTool.querySql("platform",str);
			// 由于超级用户和所有的用户 ，所有的部门和资源管理员，将拥有所有的模块ID
			String deptModel = JReadConfigFile.readFromConfigFile("DEPTADMINRESOURCE");
			String adminModetl = JReadConfigFile.readFromConfigFile("MODELADMINRESOURCE");
			String usersModel = JReadConfigFile.readFromConfigFile("USERRESOURCE");
			if (modelIdStr != null && !modelIdStr.trim().equals("")) {
				modelIdStr = modelIdStr + "," + usersModel + ","+ adminModetl;

			} else {
					modelIdStr = usersModel;
			}
			if (crs != null && crs.size() > 0 && deptModel != null && !deptModel.trim().equals("")) {
				if (modelIdStr != null && !modelIdStr.trim().equals("")) {
					modelIdStr += "," + deptModel;
				} else {
					modelIdStr = deptModel;
				}
			}
			if (modelIdStr.equals("")) modelIdStr = "''";
			// 通过模块ID获取模块名称、给节点赋值
			Vector modelVec = getParentModelStr(modlId);
			String sqlOr = "";
			for (int i = 0; i < modelVec.size(); i++) {
				sqlOr += " or modl_pid='" + escapeSql((String) modelVec.elementAt(i)) + "'";
			}
			 // As in getAllNodesNEW, 1=0 drops the node's own row, while the IN list applies the
			 // merged permissions.
			 Sql = "select * from sys_model where ( 1=0 "+ sqlOr
					+ ") and modl_id in (" + modelIdStr+ ") and status='1' order by order_no "+ order;

			
			rs = dbTool.querySql("platform", Sql);
			while (rs.next()) {
				helper = new NodeBean();
				helper.setOwnid(rs.getString("MODL_ID"));// 节点ID id
				helper.setOwnname(rs.getString("MODL_NAME"));// 节点名称 name
				helper.setUrl(rs.getString("modl_url"));
				helper.setId(helper.getOwnid());

				helper.setPid(rs.getString("modl_pid"));// 父节点 pid
				String bottom = "s_model";

				if (bottom.equals("1")) {
					helper.setOwntype("s_model_bottom");// 叶子类型
				} else {
					helper.setOwntype("s_model");// 节点类型
				}
				allNodes.add(helper);
			}
			return allNodes;
		} catch (Exception ex) {
			log.error(null, ex);
		}
		return allNodes;
	}

	/**
	 * 取得直接父节点对应的子节点列表
	 */
	public List getChildrenNodes(String modlId) {
		List<NodeBean> childrenNodes = new ArrayList<NodeBean>();
		NodeBean helper = null;
		String order = "";
		if (modlId.equals("0"))
			order = "desc";
		try {
			// Only direct children by modl_pid, sorted descending when modlId is "0".
			Sql = "select * from SYS_MODEL where modl_pid='" + escapeSql(modlId)+ "' and status='1' order by order_no " + order;

			rs = dbTool.querySql("platform", Sql);
			if (rs != null) {
				while (rs.next()) {
					helper = new NodeBean();
					helper.setOwnid(rs.getString("MODL_ID"));
					helper.setOwnname(rs.getString("MODL_NAME"));
					helper.setUrl(rs.getString("modl_url"));
					helper.setId(helper.getOwnid());
					// pid is set from the argument, not read from the row; both branches store the
					// same value.
					if (modlId.equals("0"))
						helper.setPid("0");
					else
						helper.setPid(modlId);
					String bottom = "s_model";
					if (bottom.equals("1")) {
						helper.setOwntype("s_model_bottom");
					} else {
						helper.setOwntype("s_model");
					}
					childrenNodes.add(helper);
				}
				return childrenNodes;
			}

		} catch (SQLException e) {
			log.error(null, e);
		}
		return childrenNodes;
	}
	
	/**
	 * 取得直接父节点对应的子节点列表
	 */
	public List getChildrenNodesByOrder(String modlId) {
		List<NodeBean> childrenNodes = new ArrayList<NodeBean>();
		NodeBean helper = null;
		// Always sorts descending whatever the parent id; otherwise it works like
		// getChildrenNodes.
		String order = "desc";
		try {
			Sql = "select * from SYS_MODEL where modl_pid='" + escapeSql(modlId)+ "' and status='1' order by order_no " + order;

			rs = dbTool.querySql("platform", Sql);
			if (rs != null) {
				while (rs.next()) {
					helper = new NodeBean();
					helper.setOwnid(rs.getString("MODL_ID"));
					helper.setOwnname(rs.getString("MODL_NAME"));
					helper.setUrl(rs.getString("modl_url"));
					helper.setId(helper.getOwnid());
					if (modlId.equals("0"))
						helper.setPid("0");
					else
						helper.setPid(modlId);
					String bottom = "s_model";
					if (bottom.equals("1")) {
						helper.setOwntype("s_model_bottom");
					} else {
						helper.setOwntype("s_model");
					}
					childrenNodes.add(helper);
				}
				return childrenNodes;
			}

		} catch (SQLException e) {
			log.error(null, e);
		}
		return childrenNodes;
	}

	/**
	 * 模型的子节点列表取得
	 * 
	 * @param modlId
	 * @return List
	 */
	public List getChildrenNodes(String modlId, String userID,String userSysRoleStr) {
		// The administrator gets the unfiltered children of modlId.
		if(userID != null && userID.equals(GlobalNames.SYS_ADMIN)){//系统管理员
			return getChildrenNodes(modlId);
		}
		List childrenNodes = new ArrayList();
		NodeBean helper = null;
		String order = "";
		order = "desc";
		try {
		
			if (!userSysRoleStr.equals("")) { // 加入角色的模块ID

				userSysRoleStr = StringUtils.replace(userSysRoleStr, "|$|",",");// 分隔符替换
				userSysRoleStr = StringUtils.trimComma(userSysRoleStr);// 去掉最后一个分隔符

			}

			// Only role-granted ids and their ancestors filter the children; no configured
			// resource lists and no department check are added here.
			String modelIdStr = getModlIdBySysRole(userID, userSysRoleStr);
			// The module ids are strings: quote them for the IN list (the config resources are SQL lists already).
			if (!modelIdStr.equals("")) modelIdStr = "'" + modelIdStr.replaceAll(",", "','") + "'";
		

			if (modelIdStr.equals(""))modelIdStr = "''";
			// 通过模块ID获取模块名称、给节点赋值
			
			Sql = "select * from sys_model where modl_pid='" + escapeSql(modlId)+ "' and modl_id in (" + modelIdStr+ ") and status='1' order by order_no " + order;
			log.info(Sql);
			rs = dbTool.querySql("platform", Sql);
			
			while (rs.next()) {
				helper = new NodeBean();
				helper.setOwnid(rs.getString("MODL_ID"));
				helper.setOwnname(rs.getString("MODL_NAME"));
				helper.setUrl(rs.getString("modl_url"));
				helper.setId(helper.getOwnid());
				if (modlId.equals("0"))
					helper.setPid("0");
				else
					helper.setPid(modlId);
				String bottom = "s_model";
				if (bottom.equals("1")) {
					helper.setOwntype("s_model_bottom");
				} else {
					helper.setOwntype("s_model");
				}

				childrenNodes.add(helper);
			}
			return childrenNodes;
		} catch (Exception ex) {
			log.error(null, ex);
		}
		return childrenNodes;
	}
	
	/**
	 * 模型的子节点列表取得
	 * 
	 * @param modlId
	 * @return List
	 */
	public List getChildrenNodesByOrder(String modlId, String userID,String userSysRoleStr) {
		if(userID != null && userID.equals(GlobalNames.SYS_ADMIN)){//系统管理员
			// The administrator gets the unfiltered, descending children list.
			return getChildrenNodesByOrder(modlId);
		}
		List childrenNodes = new ArrayList();
		NodeBean helper = null;
		String order = "desc";
		try {
		
			if (!userSysRoleStr.equals("")) { // 加入角色的模块ID

				userSysRoleStr = StringUtils.replace(userSysRoleStr, "|$|",",");// 分隔符替换
				userSysRoleStr = StringUtils.trimComma(userSysRoleStr);// 去掉最后一个分隔符

			}

			String modelIdStr = getModlIdBySysRole(userID, userSysRoleStr);
			// Quoting is unconditional: "001,001002" becomes "'001','001002'", and an empty string
			// becomes "''", so the IN list stays valid.
			modelIdStr=modelIdStr.replaceAll(",", "','");
			
			modelIdStr = "'"+modelIdStr+"'";
			// 通过模块ID获取模块名称、给节点赋值
			
			Sql = "select * from sys_model where modl_pid='" + escapeSql(modlId)+ "' and modl_id in (" + modelIdStr+ ") and status='1' order by order_no " + order;
			log.info(Sql);
			rs = dbTool.querySql("platform", Sql);
			
			while (rs.next()) {
				helper = new NodeBean();
				helper.setOwnid(rs.getString("MODL_ID"));
				helper.setOwnname(rs.getString("MODL_NAME"));
				helper.setUrl(rs.getString("modl_url"));
				helper.setId(helper.getOwnid());
				if (modlId.equals("0"))
					helper.setPid("0");
				else
					helper.setPid(modlId);
				String bottom = "s_model";
				if (bottom.equals("1")) {
					helper.setOwntype("s_model_bottom");
				} else {
					helper.setOwntype("s_model");
				}

				childrenNodes.add(helper);
			}
			return childrenNodes;
		} catch (Exception ex) {
			log.error(null, ex);
		}
		return childrenNodes;
	}
	
	
	/**
	 * 通过系统角色取出对应的模块ID字符串
	 * 
	 * @param userSysRoleStr
	 */
	private static final String getModlIdBySysRole(String userID,
			String userSysRoleStr) {
		String modelIdStr = "";
		// Without roles no UserRight lookup is made, and the string stays empty.
		if (!userSysRoleStr.equals("")) {
			modelIdStr = UserRight.getModlIdBySysRoleId(userSysRoleStr, userID);

		}
		// Strips stray commas so that splitting in parentModelStr yields no empty ids: ",001,002,"
		// becomes "001,002".
		modelIdStr = StringUtils.replace(modelIdStr, ",,", ",");// 去掉重复的逗号
		if (modelIdStr != null && modelIdStr.length() > 0) {
			// Leading commas are removed one by one; only a single trailing comma is removed.
			while (modelIdStr.substring(0, 1).equals(",")) {// 字符串第一位为","
				modelIdStr = modelIdStr.substring(1);// 去掉第一位分隔符
			}
			if (modelIdStr.substring(modelIdStr.length() - 1).equals(",")) {// 字符串最后一位为","
				modelIdStr = modelIdStr
						.substring(0, modelIdStr.length() - 1);// 去掉最后一位分隔符
			}
		}

		// Adds every ancestor of each granted module, so a user allowed "001002" also gets "001"
		// and can reach it in the tree.
		modelIdStr = parentModelStr(modelIdStr);
		log.info("modelIdStr : " + modelIdStr);
		return modelIdStr;
	}
	
	/**
	 * Builds a comma list of the given ids and their ancestors, each wrapped as ",id," so that
	 * indexOf tests membership without matching part of a longer id.
	 */
	public static String parentModelStr(String modelIdStr) {
		String modelIdAllStr = "";

		if (modelIdStr != null && !modelIdStr.equals("")) {

			if (modelIdStr.indexOf(",") > -1) { // 有逗号

				String[] modelArr = JStringToolkit.splitString(modelIdStr, ',');
				for (int i = 0; i < modelArr.length; i++) {
					// The id itself is appended before its ancestors.
					modelIdAllStr += "," + modelArr[i] + ",";
					int len = modelArr[i].length();
					if (len > 3) {
						// Each pass cuts one 3-character level; for "001002003" it adds ",001002,"
						// and then ",001," unless already present.
						while (len != 3) {

							modelArr[i] = modelArr[i]
									.substring(0, len - 3);
							if (modelIdAllStr.indexOf("," + modelArr[i]
									+ ",") == -1) {

								modelIdAllStr += "," + modelArr[i] + ",";
							}
							len = len - 3;
						}
					}
				}
			} else {
				modelIdAllStr += "," + modelIdStr + ",";
				int len = modelIdStr.length();

				// The single-id branch does the same cutting; the loop ends only when the length
				// reaches exactly 3.
				while (len != 3) {
					modelIdStr = modelIdStr.substring(0, len - 3);
					if (modelIdAllStr.indexOf("," + modelIdStr + ",") == -1) {

						modelIdAllStr += "," + modelIdStr + ",";
					}
					len = len - 3;

				}

			}
		}

		// Adjacent wrappers such as ",001,,002," collapse to ",001,002," before the last separator
		// is trimmed.
		modelIdAllStr = StringUtils.replace(modelIdAllStr,",,", ",");// 去掉重复的逗号
		modelIdAllStr = StringUtils.trimComma(modelIdAllStr);// 去掉最后一个分隔符

		return modelIdAllStr;
	}

	
}
