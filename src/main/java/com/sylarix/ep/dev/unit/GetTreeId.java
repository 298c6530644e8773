package com.sylarix.ep.dev.unit;

import com.sylarix.ep.dev.ajax.Ajax_ContextFactory;

/**
 * 取要展开的树节点ID：请求参数 id，没有时为 null(调用者再取 ExtJS 的 node 参数)
 */
public class GetTreeId {

	public static String getTreeId(Ajax_ContextFactory context) {
		String id = context.getRequest().getParameter("id");
		return id == null || id.length() == 0 ? null : id;
	}
}
