package com.sylarix.ep.dev.unit;

import java.util.ArrayList;
import java.util.List;

/**
 * 异步树一次展开的子节点：addTreeData 收集节点，sendTree 生成 JSON 数组，getTd 取出
 */
public class AsyTree {

	private List<AsyTreeData> nodes = new ArrayList<AsyTreeData>();

	private String td = "";

	public void addTreeData(AsyTreeData data) {
		nodes.add(data);
	}

	public void sendTree() {
		StringBuffer sb = new StringBuffer("[");
		for (int i = 0; i < nodes.size(); i++) {
			if (i > 0) sb.append(",");
			sb.append(nodes.get(i).toJson());
		}
		td = sb.append("]").toString();
	}

	public String getTd() {
		return td;
	}
}
