package com.sylarix.module.system.query.dao;

import com.sylarix.util.exception.DAOException;

import java.util.List;

/**
 * Template access. getAllTemps returns only templates whose status equals GlobalNames.Z_STATUS;
 * objects are passed as Object and cast to ComTemp.
 */
public interface IComTempDAO {

    /**
     * 获取模板
     *
     * @param tempId
     * @return
     * @throws DAOException
     */
    public Object getTemp(String tempId) throws DAOException;

    /**
     * 获取所有有效模板
     *
     * @return
     * @throws DAOException
     */
    public List getAllTemps() throws DAOException;

    /**
     * 保存模板
     *
     * @param obj
     * @throws DAOException
     */
    public void saveTemp(Object obj) throws DAOException;

    /**
     * 更新模板
     *
     * @param obj
     * @throws DAOException
     */
    public void updateTemp(Object obj) throws DAOException;
}
