package com.sylarix.common.tree;

/**
 * <p>Title: 组织机构、用户树辅助Bean</p>
 */
public class OrganizUserHelper {
	/**
	 * 节点Id
	 */
	public String id;
	/**
	 * 父Id
	 */
	public String pid;
	/**
	 * 节点名称
	 */
	public String ownname;
	/**
	 * 节点类型
	 */
	public String owntype;
	/**
	 * 对象Id
	 */
	public String ownid;
	/**
	 * 节点url
	 */
	public String url;
	/**
	 * 模属类型
	 */
	public String modeltype;
}
