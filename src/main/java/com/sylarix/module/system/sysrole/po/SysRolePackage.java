/*
 * Serializable persistent object for a role package: four String ids, a time string, and a set of
 * SysRolePackageSub children. Children are added either by replacing the whole set or one at a
 * time through the add method, which creates the set on first use.
 */
package com.sylarix.module.system.sysrole.po;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

/**
 * 角色包(表 SYS_ROLE_PACKAGE)：inductorId 授出角色的用户把一组系统角色(sysRolePackageSubs)
 * 授给 accepterId 用户，供其在 subDeptId 部门内再分配
 */
public class SysRolePackage implements Serializable {

	private static final long serialVersionUID = 1L;

	private String packageId;
	private String inductorId;
	private String accepterId;
	private String subDeptId;
	private String packageTime;
	/**
	 * Starts null, so getSysRolePackageSubs returns null until a set is assigned or the first
	 * child is added.
	 */
	private Set<SysRolePackageSub> sysRolePackageSubs;

	public String getPackageId() {
		return packageId;
	}

	public void setPackageId(String packageId) {
		this.packageId = packageId;
	}

	public String getInductorId() {
		return inductorId;
	}

	public void setInductorId(String inductorId) {
		this.inductorId = inductorId;
	}

	public String getAccepterId() {
		return accepterId;
	}

	public void setAccepterId(String accepterId) {
		this.accepterId = accepterId;
	}

	public String getSubDeptId() {
		return subDeptId;
	}

	public void setSubDeptId(String subDeptId) {
		this.subDeptId = subDeptId;
	}

	public String getPackageTime() {
		return packageTime;
	}

	public void setPackageTime(String packageTime) {
		this.packageTime = packageTime;
	}

	public Set<SysRolePackageSub> getSysRolePackageSubs() {
		return sysRolePackageSubs;
	}

	public void setSysRolePackageSubs(Set<SysRolePackageSub> sysRolePackageSubs) {
		this.sysRolePackageSubs = sysRolePackageSubs;
	}

	/**
	 * Creates a HashSet if none exists, then adds the child. SysRolePackageSub does not override
	 * equals or hashCode, so duplicates are detected by identity only: two distinct objects with
	 * the same systemRoleId are both kept. The child's sysRolePackage and packageId are not set
	 * here.
	 */
	public void addTosysRolePackageSubs(SysRolePackageSub sysRolePackageSub) {
		if (null == getSysRolePackageSubs()) setSysRolePackageSubs(new HashSet<SysRolePackageSub>());
		getSysRolePackageSubs().add(sysRolePackageSub);
	}

}
