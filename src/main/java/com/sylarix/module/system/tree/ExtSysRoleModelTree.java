/*
 * Answers an asynchronous tree request for roles. It reads the requested node id and the session
 * user, then picks a child-node source based on whether the node is the root ("0") and whether the
 * user equals GlobalNames.SYS_ADMIN. For the admin at the root the children come from ModelTree;
 * in every other case they come from SysRoleTree, with the user id passed for non-admins. Each
 * returned NodeBean becomes an AsyTreeData entry whose attribute map carries pid, url, nodeID,
 * modelType and ownType. The rendered tree text is logged and returned, or an empty string when
 * the check on the child list fails.
 */
package com.sylarix.module.system.tree;

import com.sylarix.ep.dev.ajax.Ajax_ContextFactory;
import com.sylarix.ep.dev.ajax.BigPageWork;
import com.sylarix.ep.dev.unit.AsyTree;
import com.sylarix.ep.dev.unit.AsyTreeData;
import com.sylarix.ep.dev.unit.GetTreeId;
import com.sylarix.ep.dev.unit.Unit;
import com.sylarix.log.LogHelper;
import com.sylarix.module.system.common.GlobalNames;
import com.sylarix.util.tool.ParamUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpSession;

public class ExtSysRoleModelTree implements BigPageWork {
	private static LogHelper log = new LogHelper(ExtSysRoleModelTree.class);

	public String get(Ajax_ContextFactory context) {
		String id = GetTreeId.getTreeId(context);

		// 未取到树节点id时从请求参数node中读取
		if (id == null) {
			id = context.getRequest().getParameter("node");
		}
		String outStr = "";
		AsyTree tree = new AsyTree();
		HttpSession session = context.getSession();
		List<NodeBean> childrenNodes = null;
		ModelTree modelTree = new ModelTree();
		SysRoleTree sysRoleTree = new SysRoleTree();
		// The user id is compared against SYS_ADMIN in both branches below, so it alone decides
		// which lookup runs for a given node.
		String userid = ParamUtils.getSession(session, "userID");

		if (Unit.isLAndN(id) && id.equals("0")) {
			// 1)如果是用户为管理员,则一级节点为模块列表
			if (userid.equals(GlobalNames.SYS_ADMIN) || userid == GlobalNames.SYS_ADMIN) {
				childrenNodes = modelTree.getChildrenNodes("0");
			}
			else {
				// 2)如果不是管理员,则一级节点直接找到该用户所属的组
				childrenNodes = sysRoleTree.getChildrenNodes("0", userid);
			}
		}
		else {
			// 3)如果操作员不是管理员,根据节点是组的ID来找到该组下面的所有角色
			if (!(userid.equals(GlobalNames.SYS_ADMIN)) && userid != GlobalNames.SYS_ADMIN){
				childrenNodes = sysRoleTree.getChildrenNodes(id, userid);
			}
			else {
				// 4)如果操作员是管理员,根据节点是模块的ID来找到该模块下面的所有角色
				childrenNodes = sysRoleTree.getChildrenNodes(id);
			}
		}

		Map<String, String> treeMap = new HashMap<String, String>();
		NodeBean helper = null;

		if (Unit.isNull(childrenNodes) && childrenNodes.size() > 0) {
			if (id.equals("0")) {
				// Root children are walked from the last index down, so they are added in reverse
				// of the lookup's order; for example, a list [A, B, C] is sent as C, B, A.
				for (int t = childrenNodes.size() - 1; t >= 0; t--) {
					treeMap = new HashMap<String, String>();
					helper = childrenNodes.get(t);
					String tempName = helper.getOwnname();
					String ownid = helper.getOwnid();
					String ownType = helper.getOwntype();
					String pid = helper.getPid();
					String url = helper.getUrl();
					String nodeID = helper.getId();
					String modelType = helper.getModeltype();
					treeMap.put("pid", pid);
					treeMap.put("url", url);
					treeMap.put("nodeID", nodeID);
					treeMap.put("modelType", modelType);
					treeMap.put("ownType", ownType);
					boolean leaf = false;

					// Only ids prefixed "sysrole_" are marked as leaves; every other node is sent
					// with leaf false.
					if (nodeID.startsWith("sysrole_")) {
						leaf = true;
					}
					AsyTreeData da = new AsyTreeData(ownid, tempName, null, tempName + "节点",
							null, leaf, treeMap, "");
					tree.addTreeData(da);
				}
			}
			else {
				for (int t = 0; t < childrenNodes.size(); t++) {
					treeMap = new HashMap<String, String>();
					helper = childrenNodes.get(t);
					String tempName = helper.getOwnname();
					String ownid = helper.getOwnid();
					String ownType = helper.getOwntype();
					String pid = helper.getPid();
					String url = helper.getUrl();
					String nodeID = helper.getId();
					String modelType = helper.getModeltype();
					treeMap.put("pid", pid);
					treeMap.put("url", url);
					treeMap.put("nodeID", nodeID);
					treeMap.put("modelType", modelType);
					treeMap.put("ownType", ownType);
					boolean leaf = false;
					String icon = null;

					// Below the root, role nodes also get the sysrole image as icon, while root
					// entries pass no icon at all.
					if (nodeID.startsWith("sysrole_")) {
						icon = "/images/sysrole.jpg";
						leaf = true;
					}
					AsyTreeData da = new AsyTreeData(ownid, tempName, icon, tempName + "节点",
							null, leaf, treeMap, "");
					tree.addTreeData(da);
				}
			}
			// sendTree runs after all entries are added and before getTd reads the output text, so
			// this order must be kept.
			tree.sendTree();
			outStr = tree.getTd();
		}
		log.info(outStr);
		return outStr;
	}
}
