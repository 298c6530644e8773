package com.sylarix.module.system.query.dao;

import com.sylarix.util.exception.DAOException;

import java.util.List;

/**
 * Template column access. Arguments and results are typed as Object, so the implementation casts
 * them to ComTabCol.
 */
public interface IComTabColDAO {
    /**
     * 根据ID获取单字段
     *
     * @param tabColId
     * @return
     * @throws DAOException
     */
    public Object getTabCol(String tabColId) throws DAOException;

    /**
     * 根据ID获取模板的所有字段
     *
     * @param tempTabId
     * @return
     * @throws DAOException
     */
    public List getAllTabCols(String tempTabId) throws DAOException;

    /**
     * 保存模板字段信息
     *
     * @param obj
     * @throws DAOException
     */
    public void saveTabCol(Object obj) throws DAOException;

    /**
     * 修改模板字段信息
     *
     * @param obj
     * @throws DAOException
     */
    public void updateTabCol(Object obj) throws DAOException;
}
