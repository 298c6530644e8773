package com.sylarix.module.system.basicdata.dao;

import com.sylarix.util.exception.DAOException;

import java.util.List;

/**
 * Field (SylgMap) operations; updateField also rewrites copies of the field name and code held in
 * views and relations.
 */
public abstract interface IFieldDAO {
    /**
     * 添加字段信息
     *
     * @param pojo
     * @throws DAOException
     */
    void saveField(Object pojo) throws DAOException;

    /**
     * 根据ID获取字段信息
     *
     * @param id
     * @return
     * @throws DAOException
     */
    Object getField(String id) throws DAOException;

    /**
     * 更新字段信息
     *
     * @param pojo
     * @throws DAOException
     */
    void updateField(Object pojo) throws DAOException;

    /**
     * 删除字段信息
     *
     * @param ids
     * @throws DAOException
     */
    void delField(String[] ids) throws DAOException;

    /**
     * 获取字段引用的信息
     *
     * @param id
     * @return
     * @throws DAOException
     */
    List getFieldRalation(String id) throws DAOException;

    /**
     * 根据字段表ID获取字段
     *
     * @param tabId
     * @return
     */
    List getFieldsByTabId(String tabId) throws DAOException;

    /**
     * 根据多个表ID获取字段
     *
     * @param tabIds
     * @return
     * @throws DAOException
     */
    List getFieldsByTabIds(String[] tabIds) throws DAOException;
}
