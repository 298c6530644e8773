package com.sylarix.module.system.query.service;

import com.sylarix.util.exception.AppException;

import java.util.List;

import org.apache.struts.action.ActionForm;

/**
 * Lookups return Object or a raw List of ComTempVO, so callers must cast.
 */
public interface IComTempService {
    /**
     * 查询模板
     *
     * @param tempId 用户模板ID
     * @return ComTempVO
     */
    Object getTemp(String tempId) throws AppException;

    /**
     * 查询某一用户所有用户模板
     *
     * @return List<ComTempVO>
     */
    List getAllTemps() throws AppException;

    /**
     * 保存查询模板
     *
     * @param form
     * @throws AppException
     */
    void saveTemp(ActionForm form) throws AppException;

    /**
     * 删除查询模板
     *
     * @param tempIds 模板ID
     * @throws AppException
     * @return 错误代码
     */
    String delTemps(String[] tempIds) throws AppException;

    /**
     * 修改查询模板
     *
     * @param form
     * @throws AppException
     */
    void updateTemp(ActionForm form) throws AppException;

    /**
     * 判断同一用户中是否有拥有相同名字的模板
     *
     * @param temp 模板名字
     * @return boolean
     * @throws AppException
     */
    boolean tempIsInUse(String temp) throws AppException;

}
