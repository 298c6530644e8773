package com.sylarix.module.system.basicdata.dao;

import com.sylarix.util.exception.DAOException;

import java.util.List;

/**
 * Relation (SylgRelation) operations; lookups by main table, main column and sub column each
 * return a possibly empty list.
 */
public abstract interface IRelationDAO {
    /**
     * 添加关联关系
     *
     * @param pojo
     * @throws DAOException
     */
    void saveRelation(Object pojo) throws DAOException;

    /**
     * 根据ID获取关联关系
     *
     * @param id
     * @return
     * @throws DAOException
     */
    Object getRelation(String id) throws DAOException;

    /**
     * 更新关联关系
     *
     * @param pojo
     * @throws DAOException
     */
    void updateRelation(Object pojo) throws DAOException;

    /**
     * 删除关联关系
     *
     * @param ids
     * @throws DAOException
     */
    void delRelation(String[] ids) throws DAOException;

    /**
     * 根据主表编号查询关联字段
     *
     * @param tabId
     * @return
     * @throws DAOException
     */
    List getRelationByMainTabId(String tabId) throws DAOException;

    /**
     * 根据从表字段编号获取关联字段
     *
     * @param colId
     * @return
     * @throws DAOException
     */
    List getRelationBySubColnmId(String colId) throws DAOException;

    /**
     * 根据主表字段编号获取关联字段
     *
     * @param mainColnmId
     * @return List
     * @throws DAOException
     */
    List getRelationByMainColnmId(String mainColnmId) throws DAOException;
}
