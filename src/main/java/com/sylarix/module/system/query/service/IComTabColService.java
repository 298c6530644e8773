package com.sylarix.module.system.query.service;

import com.sylarix.util.exception.AppException;

import java.util.List;

import org.apache.struts.action.ActionForm;

/**
 * Single lookups return Object and lists are raw, so callers must cast the elements. Save and
 * update take the Struts form directly.
 */
public interface IComTabColService {

    /**
     * 根据查询表字段主键查询查询表字段
     *
     * @param colId 查询表字段主键
     * @return ComTabColVO
     * @throws AppException
     */
    Object getTabCol(String colId) throws AppException;

    /**
     * 查询所有查询表字段
     *
     * @param tabId 查询表主键
     * @return List
     * @throws AppException
     */
    List getAllTabCols(String tabId) throws AppException;

    /**
     * 查询所有查询表字段ID,名称
     *
     * @param tabId 查询表主键
     * @return List
     * @throws AppException
     */
    List getAllTabColIdNames(String tabId) throws AppException;

    /**
     * 保存查询表字段
     *
     * @param form
     * @throws AppException
     */
    void saveTabCol(ActionForm form) throws AppException;

    /**
     * 按照主键数组删除查询表字段
     *
     * @param colIds 查询表字段主键数组
     * @throws AppException
     */
    void delTabCols(String[] colIds) throws AppException;

    /**
     * 按照tabId删除查询表字段
     *
     * @param tabId 查询表字段父主键
     * @throws AppException
     */
    void delAllTabCols(String tabId) throws AppException;

    /**
     * 修改查询表字段
     *
     * @param form
     * @throws AppException
     */
    void updateTabCol(ActionForm form) throws AppException;

    /**
     * 查询模板Id
     *
     * @param userId   用户ID
     * @param userTemp 用户模板
     * @return 模板ID
     */
    String getTempTabId(String userId, String userTemp);

    /**
     * 查询表选择项
     *
     * @param userName 用户ID
     * @param userTemp 用户模板
     * @return String
     */
    String getTempTabOptions(String userName, String userTemp);

    /**
     * 查询表(主表)选择项
     *
     * @param userName 用户ID
     * @param userTemp 用户模板
     * @return String
     */
    String getTempMainTabOptions(String userName, String userTemp);

    /**
     * 查询某一表的所有字段选择项
     *
     * @param tabId    查询表id
     * @param selectId 指定查询表字段作为选中状态
     * @return String
     */
    String getAllTabColsOptions(String tabId, String selectId);

    /**
     * 查询某一表的还未选定的字段选择项
     *
     * @param tabId      查询表id
     * @param selectId   指定查询表字段作为选中状态
     * @param notSelfCol 是否加入自身
     * @return String
     */
    String getTabColsOptions(String tabId, String selectId, boolean notSelfCol);

    /**
     * 更新显示次序
     *
     * @param main_cols
     * @throws AppException
     */
    void updateTabColOrderNO(String[] main_cols) throws AppException;

}
