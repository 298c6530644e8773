/*
 * Adds a role name and exists_roleid to the user–role form; exists_roleid holds the role id when
 * the user already has that role.
 */
package com.sylarix.module.system.common.role.form;

public class SysUserCommonroleVOE extends SysUserCommonroleVO
{

	private String name="";
	private String exists_roleid="";
	
	public String getExists_roleid()
	{
		return exists_roleid;
	}

	public void setExists_roleid(String exists_roleid)
	{
		this.exists_roleid = exists_roleid;
	}

	public String getName()
	{
		return name;
	}
	
	public void setName(String name)
	{
		this.name = name;
	}
	
	
}
