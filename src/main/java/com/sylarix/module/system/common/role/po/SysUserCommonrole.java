/*
 * Concrete user–role link entity over BaseSysUserCommonrole; the Long constructor passes the key
 * on to the base class.
 */
package com.sylarix.module.system.common.role.po;

import com.sylarix.module.system.common.role.po.base.BaseSysUserCommonrole;

public class SysUserCommonrole extends BaseSysUserCommonrole {

    private static final long serialVersionUID = 1L;

    public SysUserCommonrole() {
    }

    public SysUserCommonrole(Long id) {
        super(id);
    }
	
}
