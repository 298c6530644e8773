package com.sylarix.module.system.query.service;

import com.sylarix.util.exception.AppException;

import java.util.List;

import org.apache.struts.action.ActionForm;

/**
 * Only flags stored rows. In the implementation, delete marks rows and save or update sets the
 * flag to "1" and the creation date to the current time.
 */
public interface IComUserTempService {

    /**
     * 根据用户模板ID查询用户模板信息
     *
     * @param userTempId 用户模板ID
     * @return ComUserTempVO
     */
    Object getUserTemp(String userTempId) throws AppException;

    /**
     * 查询用户所有用户模板
     *
     * @param userId 用户ID
     * @return List<ComUserTempVO>
     */
    List getUserTempsByUserId(String userId) throws AppException;

    /**
     * 保存用户模板(用户定义过滤条件中的模板)
     *
     * @param form
     * @throws AppException
     */
    void saveUserTemp(ActionForm form) throws AppException;

    /**
     * 删除用户定义模版信息
     *
     * @param userTempIds 用户模板ID
     */
    void delUserTemps(String[] userTempIds) throws AppException;

    /**
     * 修改用户模板(用户定义过滤条件中的模板)
     *
     * @param form 用户模板信息
     * @throws AppException
     */
    void updateUserTemp(ActionForm form) throws AppException;

}
