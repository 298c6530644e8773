package com.sylarix.module.system.query.service;

import com.sylarix.util.exception.AppException;

import java.util.List;

import org.apache.struts.action.ActionForm;

/**
 * Tables belong to a template identified by tempId. Lookups return Object or a raw List.
 */
public interface IComTempTabService {
    /**
     * 查询查询模板表
     *
     * @param tabId 查询表ID
     * @return ComTempTabVO
     */
    Object getTempTab(String tabId) throws AppException;

    /**
     * 根据查询模板ID，查询查询模板表
     *
     * @param tempId 查询模板ID
     * @return ComTempTabVO ComTempTabVO列表
     */
    List getAllTempTabs(String tempId) throws AppException;

    /**
     * 根据查询模板ID，查询查询模板表ID名称
     *
     * @param tempId 查询模板ID
     * @return ids names
     */
    List getAllTempTabIdNames(String tempId) throws AppException;

    /**
     * 保存查询表
     *
     * @param form
     */
    void saveTempTab(ActionForm form) throws AppException;

    /**
     * 删除查询表
     *
     * @param tabIds 查询表ID
     */
    void delTempTabs(String[] tabIds) throws AppException;

    /**
     * 删除用户模板表
     *
     * @param tempId 模板ID
     */
    void delAllTempTabs(String tempId) throws AppException;

    /**
     * 修改查询表
     *
     * @param form
     */
    void updateTempTab(ActionForm form) throws AppException;

    /**
     * 查询扩展下属表的查询模板选择项
     *
     * @param tempId    查询模板ID
     * @param isExtTemp 是否是扩展表
     * @param tabId     选择项的第一个表（基表）
     * @return 选择项列表
     */
    String getDynamicOption(String tempId, boolean isExtTemp, String tabId) throws AppException;

    /**
     * 判断是否有主模板 return true-有、false-没有
     */
    boolean isHaveMainTempTab(String tempId) throws AppException;
}
