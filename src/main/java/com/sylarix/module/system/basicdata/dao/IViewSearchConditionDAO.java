package com.sylarix.module.system.basicdata.dao;

import com.sylarix.module.system.basicdata.po.ViewSearchCondition;
import com.sylarix.util.exception.DAOException;

import java.util.List;

/**
 * 视图查询信息DAO接口
 *
 */
public abstract interface IViewSearchConditionDAO {
    /**
     * 添加视图查询信息
     *
     * @param viewSearchCondition
     * @throws DAOException
     */
    void addViewSearchCondition(ViewSearchCondition viewSearchCondition) throws DAOException;

    /**
     * 更新视图查询信息
     *
     * @param viewSearchCondition
     * @throws DAOException
     */
    void updateViewSearchCondition(ViewSearchCondition viewSearchCondition) throws DAOException;

    /**
     * 获取视图查询信息
     *
     * @param id
     * @return
     * @throws DAOException
     */
    ViewSearchCondition getViewSearchConditionById(String id) throws DAOException;

    /**
     * 查询视图查询信息
     *
     * @param viewId
     * @return
     * @throws DAOException
     */
    List getViewSearchConditionsByViewId(String viewId) throws DAOException;

    /**
     * 删除视图查询信息
     *
     * @param ids
     * @throws DAOException
     */
    void delViewSearchCondition(String[] ids) throws DAOException;
}
