/*
 * Role-system entity keyed by rlsyId, with its state in BaseSysRoleSyst. This class adds sysDef, a
 * string that is null until set and has a plain getter and setter. The constructors only delegate
 * to the base.
 */
package com.sylarix.module.system.sourceconfig.po;

import com.sylarix.module.system.sourceconfig.po.base.BaseSysRoleSyst;

/**
 * SysRoleSyst
 * 表<code>sys_role_syst</code>的POJO类。
 * 
 * @hibernate.class table="sys_role_syst"
 */
public class SysRoleSyst extends BaseSysRoleSyst {

	private static final long serialVersionUID = 1L;
	
	/**系统缺省定义
	 */
	private String sysDef;

	public SysRoleSyst() {
		super();
	}

	public SysRoleSyst(String rlsyId) {
		super(rlsyId);
	}

	public String getSysDef() {
		return sysDef;
	}

	public void setSysDef(String sysDef) {
		this.sysDef = sysDef;
	}
}
