package com.sylarix.module.system.query.dao;

import com.sylarix.util.exception.DAOException;

import java.util.List;

/**
 * Template table access. getMainTempTabs narrows getAllTempTabs to rows flagged as main tables;
 * objects are passed as Object and cast to ComTempTab.
 */
public interface IComTempTabDAO {
    /**
     * 获取模板表对象
     *
     * @param tempTabId
     * @return
     * @throws DAOException
     */
    public Object getTempTab(String tempTabId) throws DAOException;

    /**
     * 根据模板获取模板表对象
     *
     * @param tempId
     * @return
     * @throws DAOException
     */
    public List getAllTempTabs(String tempId) throws DAOException;

    /**
     * 根据模板获取模板主表
     *
     * @param tempId
     * @return
     * @throws DAOException
     */
    public List getMainTempTabs(String tempId) throws DAOException;

    /**
     * 保存模板表
     *
     * @param obj
     * @throws DAOException
     */
    public void saveTempTab(Object obj) throws DAOException;

    /**
     * 修改模板表
     *
     * @param obj
     * @throws DAOException
     */
    public void updateTempTab(Object obj) throws DAOException;
}
