/*
 * Persistent user-to-group link entity built entirely on its base class, optionally keyed by id at
 * construction.
 */
package com.sylarix.module.system.group.po;

import com.sylarix.module.system.group.po.base.BaseSysUserGrup;

public class SysUserGrup extends BaseSysUserGrup {
	private static final long serialVersionUID = 1L;

	public SysUserGrup() {
	}

	public SysUserGrup(String id) {
		super(id);
	}
}
