/*
 * Serializable persistent object for one system role inside a role package, with plain accessors.
 */
package com.sylarix.module.system.sysrole.po;

import java.io.Serializable;

/**
 * 角色包中的一个系统角色(表 SYS_ROLE_PACKAGE_SUB)；packageId 为所属包的ID(与 sysRolePackage 同一列，只读)
 */
public class SysRolePackageSub implements Serializable {

	private static final long serialVersionUID = 1L;

	private String id;
	/**
	 * The object reference and the packageId string are separate fields, and setting one does not
	 * update the other, so callers must keep them in step.
	 */
	private SysRolePackage sysRolePackage;
	private String packageId;
	/**
	 * Stored as an id string only; nothing here checks that the role exists.
	 */
	private String systemRoleId;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public SysRolePackage getSysRolePackage() {
		return sysRolePackage;
	}

	public void setSysRolePackage(SysRolePackage sysRolePackage) {
		this.sysRolePackage = sysRolePackage;
	}

	public String getPackageId() {
		return packageId;
	}

	public void setPackageId(String packageId) {
		this.packageId = packageId;
	}

	public String getSystemRoleId() {
		return systemRoleId;
	}

	public void setSystemRoleId(String systemRoleId) {
		this.systemRoleId = systemRoleId;
	}

}
