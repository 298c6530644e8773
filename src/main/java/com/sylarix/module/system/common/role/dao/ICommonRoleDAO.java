/*
 * Contract for reading and writing common roles and the links between users and roles; every
 * method can fail with DAOException, which callers must handle or pass on.
 */
package com.sylarix.module.system.common.role.dao;

import com.sylarix.module.system.common.role.po.SysCommonRole;
import com.sylarix.module.system.common.role.po.SysUserCommonrole;
import com.sylarix.util.exception.DAOException;

import java.util.List;

public interface ICommonRoleDAO
{

    SysCommonRole getRole(Long key) throws DAOException;

    List<SysCommonRole> getRoles() throws DAOException;

    Long saveRole(SysCommonRole pojo) throws DAOException;

    void updateRole(SysCommonRole pojo) throws DAOException;

    List<SysUserCommonrole> getUserRoles(String userId) throws DAOException;

    void saveUserRole(SysUserCommonrole po) throws DAOException;
    
}
