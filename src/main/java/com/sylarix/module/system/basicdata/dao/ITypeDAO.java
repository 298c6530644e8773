package com.sylarix.module.system.basicdata.dao;

import com.sylarix.util.exception.DAOException;

/**
 * 数据表分类DAO
 *
 */
public abstract interface ITypeDAO {
    /**
     * 添加数据表分类
     *
     * @param pojo
     * @throws DAOException
     */
    public abstract void saveTableType(Object pojo)
            throws DAOException;

    /**
     * 根据数据表分类编号获取对象
     *
     * @param typeId
     * @return
     * @throws DAOException
     */
    public abstract Object getTableType(String typeId)
            throws DAOException;

    /**
     * 更新数据表分类
     *
     * @param pojo
     * @throws DAOException
     */
    public abstract void updateTableType(Object pojo)
            throws DAOException;

    /**
     * 删除数据表分类
     *
     * @param ids
     * @throws DAOException
     */
    public abstract void delTableType(String[] ids)
            throws DAOException;

    /**
     * 删除数据表分类
     *
     * @param typeId
     * @throws DAOException
     */
    public abstract void delTableType(String typeId)
            throws DAOException;
}
