package com.sylarix.module.system.query.dao;

import com.sylarix.util.exception.DAOException;

import java.util.List;

/**
 * Template parameter access. Objects are passed as Object and cast to ComTempControl, and the list
 * keeps only rows whose status equals GlobalNames.Z_STATUS.
 */
public interface ITempControlDAO {
    /**
     * 获取某模板的所有参数
     *
     * @param tempId
     * @return
     * @throws DAOException
     */
    public List getAllTempControls(String tempId) throws DAOException;

    /**
     * 获取单个的某参数
     *
     * @param conId
     * @return
     * @throws DAOException
     */
    public Object getTempControl(String conId) throws DAOException;

    /**
     * 保存参数的值
     *
     * @param obj
     * @throws DAOException
     */
    public void saveTempControl(Object obj) throws DAOException;

    /**
     * 修改参数的值
     *
     * @param obj
     * @throws DAOException
     */
    public void updateTempControl(Object obj) throws DAOException;
}
