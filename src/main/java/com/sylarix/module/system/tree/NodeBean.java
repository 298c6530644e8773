/*
 * Plain bean for one tree node, with seven String properties and no logic. Every field starts as
 * "", so an unset property reads as an empty string, not null.
 */
package com.sylarix.module.system.tree;

/**
 * 树节点：id/pid 为树中的节点号与父节点号，ownid/ownname/owntype 为节点所代表的对象
 * (部门、用户、角色、模块...)的ID、名称与类型，url 为点击节点时打开的地址
 */
public class NodeBean {

	private String id = "";

	/**
	 * Nothing here checks that pid matches another node's id; building the tree from these links
	 * is left to callers.
	 */
	private String pid = "";

	private String ownid = "";

	private String ownname = "";

	private String owntype = "";

	private String url = "";

	/**
	 * Any string is accepted, and no set of allowed values is enforced.
	 */
	private String modeltype = "";

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getPid() {
		return pid;
	}

	public void setPid(String pid) {
		this.pid = pid;
	}

	public String getOwnid() {
		return ownid;
	}

	public void setOwnid(String ownid) {
		this.ownid = ownid;
	}

	public String getOwnname() {
		return ownname;
	}

	public void setOwnname(String ownname) {
		this.ownname = ownname;
	}

	public String getOwntype() {
		return owntype;
	}

	public void setOwntype(String owntype) {
		this.owntype = owntype;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getModeltype() {
		return modeltype;
	}

	public void setModeltype(String modeltype) {
		this.modeltype = modeltype;
	}
}
