/*
 * Data-access contract for flow roles. It loads one role by id, lists active roles for a
 * department and level, and saves and updates roles. It also finds user-department records that
 * reference a role and builds the delimited string of default roles.
 */
package com.sylarix.module.system.flowrole.dao;

import com.sylarix.util.exception.DAOException;

import java.util.List;

public interface IOperRoleDAO {
    /**获取流程角色信息**/
    public Object getRole(String flowRoleId) throws DAOException;
    /**获取流程角色列表**/
    public List getRoles(String flowDeptId,String sysDptmLevelId) throws DAOException;
    /**保存流程角色**/
    public String saveRole(Object role) throws DAOException;
    /**修改流程角色**/
    public void updateRole(Object role) throws DAOException;
    /**获取指定流程角色关联处级信息**/
    public List getRoleConfig(String flowRoleid) throws DAOException;
    /**获取缺省流程角色**/
    public String getSysDefFlowRole() throws DAOException;
}
