package com.sylarix.module.system.common.role.service;

import com.sylarix.module.system.common.role.form.SysCommonRoleVO;
import com.sylarix.util.exception.AppException;

import java.util.List;

/**
 *  封装角色表业务
 */
public interface ICommonRoleService {

    /**
     * get role data by roleId
     *
     * @param String roleId::角色Id
     * @return SysCommonRoleVO::角色vo
     * @throws AppException
     */
    SysCommonRoleVO getRole(String roleId) throws AppException;

    /**
     * get all role
     *
     * @return List< SysCommonRoleVO >::角色数据列表
     * @throws AppException
     */
    List<SysCommonRoleVO> getRoles() throws AppException;

    /**
     * save role information
     *
     * @param SysCommonRoleVO vo::the vo need to save
     * @throws AppException
     */
    void saveRole(SysCommonRoleVO vo) throws AppException;

    /**
     * delete roles by roleIds
     *
     * @param String[]keys::角色Id列表
     * @throws AppException
     */
    void delRoles(String[] keys) throws AppException;

    /**
     * update role data by vo
     *
     * @param SysCommonRoleVO vo::need update's vo
     * @throws AppException
     */
    void updateRole(SysCommonRoleVO vo) throws AppException;

    /**
     * update all role Order by roleIds
     *
     * @param String [] keys::角色Id列表
     * @throws AppException
     */
    void updateRoleOrderNO(String[] keys) throws AppException;

    /**
     * get the roles by userId
     *
     * @param String userId::用户Id
     * @return String[]::用户的角色Id列表
     * @throws AppException
     */
    String[] getUserRoles(String userId) throws AppException;

    /**
     * save the roles'role id to userId
     *
     * @param String   userId::用户Id
     * @param String[] roleIds::用户所属的角色Id列表
     * @throws AppException
     */
    void saveUserRole(String userId, String[] roleIds) throws AppException;
}
