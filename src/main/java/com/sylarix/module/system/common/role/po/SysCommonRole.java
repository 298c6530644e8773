/*
 * Concrete common-role entity over BaseSysCommonRole; the Long constructor passes the key on to
 * the base class.
 */
package com.sylarix.module.system.common.role.po;

import com.sylarix.module.system.common.role.po.base.BaseSysCommonRole;

public class SysCommonRole extends BaseSysCommonRole {

    private static final long serialVersionUID = 1L;

    public SysCommonRole() {
    }

    public SysCommonRole(Long id) {
        super(id);
    }
	
}
