package com.sylarix.module.system.query.service;

import com.sylarix.util.exception.AppException;

import java.util.List;

import org.apache.struts.action.ActionForm;

/**
 * Filter conditions belong to a template identified by tempId. Single lookups return Object and
 * lists are raw, so callers must cast.
 */
public interface IComTempControlService {

    /**
     * 查询查询模板过滤条件
     *
     * @param controlId 查询模板过滤条件ID
     * @return ComTempControlVO
     */
    Object getTempControl(String controlId) throws AppException;

    /**
     * 根据用户模板ID，查询查询模板过滤条件
     *
     * @param tempId 查询模板ID
     * @return ComTempControlVO ComTempControlVO列表
     */
    List getAllTempControls(String tempId) throws AppException;

    /**
     * 查询所有查询模板过滤条件ID,名称
     *
     * @param tempId 查询模板ID
     * @return List
     */
    List getAllTempControlIdNames(String tempId) throws AppException;

    /**
     * 保存查询模板过滤条件
     *
     * @param form
     */
    void saveTempControl(ActionForm form) throws AppException;

    /**
     * 删除查询模板过滤条件
     *
     * @param controlIds 查询模板过滤条件ID
     */
    void delTempControls(String[] controlIds) throws AppException;

    /**
     * 删除某一用户模板的所有过滤条件
     *
     * @param tempId 用户模板ID
     */
    void delAllTempControls(String tempId) throws AppException;

    /**
     * 修改查询模板过滤条件
     *
     * @param form
     */
    void updateTempControl(ActionForm form) throws AppException;

    /**
     * 查询生成DropDownList 选择项 Template TabId
     *
     * @param tempId 用户模板
     * @param tabId  查询表ID
     * @return String
     */
    String getTempTabOptions(String tempId, String tabId);

    /**
     * 将未作为条件的基表字段作为选择项
     *
     * @param tabId       查询表ID
     * @param tabColValue 基表字段
     * @return String
     */
    String getAllBaseTabColsOptions(String tabId, String tabColValue);

    /**
     * 将基表和未作为条件的关联表字段作为选择项
     *
     * @param tempId      用户模板
     * @param tabId       查询表ID
     * @param tabColValue 基表字段
     * @return String
     */
    String getAllTabColsOptions(String tempId, String tabId, String tabColValue);

    /**
     * 将未作为条件的基表字段作为选择项
     *
     * @param tempId      用户模板
     * @param tabId       查询表ID
     * @param tabColValue 基表字段
     * @param noSelf      是否加入自身
     * @return String
     */
    String getBaseTabColsOptions(String tempId, String tabId, String tabColValue, boolean noSelf);

    /**
     * 将未作为条件的基表字段作为选择项
     *
     * @param tempId      用户模板
     * @param tabId       查询表ID
     * @param tabColValue 基表字段
     * @param noSelf      是否加入自身
     * @return String
     */
    String getTabColsOptions(String tempId, String tabId, String tabColValue, boolean noSelf);

}
