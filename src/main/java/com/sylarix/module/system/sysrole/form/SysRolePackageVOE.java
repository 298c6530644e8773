/*
 * Adds to the package form a set of sub-entry forms that starts as null; addSysRolePackageSub
 * creates a TreeSet on first use.
 */
package com.sylarix.module.system.sysrole.form;

import java.util.Set;
import java.util.TreeSet;

public class SysRolePackageVOE
        extends SysRolePackageVO
{

    public SysRolePackageVOE()
    {
    }

    public Set getSysRolePackageSubs()
    {
        return sysRolePackageSubs;
    }

    public void setSysRolePackageSubs(Set sysRolePackageSubs)
    {
        this.sysRolePackageSubs = sysRolePackageSubs;
    }

    /**
     * Adds to whatever set is held, including a caller's set stored by setSysRolePackageSubs,
     * since that setter keeps the reference itself.
     */
    public void addSysRolePackageSub(SysRolePackageSubVO sysRolePackSubVO)
    {
        if (getSysRolePackageSubs() == null)
            setSysRolePackageSubs(new TreeSet());
        getSysRolePackageSubs().add(sysRolePackSubVO);
    }

    private Set<SysRolePackageSubVO> sysRolePackageSubs;
}
