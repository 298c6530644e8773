package com.sylarix.module.system.query.dao;

import com.sylarix.util.exception.DAOException;

import java.util.List;

/**
 * The list query filters on the flag field, not status, against the same active value. Objects are
 * passed as Object and cast to ComUserTemp.
 */
public interface IComUserTempDAO {  //用户模板关系表
    /**
     * 获取用户模板对象
     *
     * @param id
     * @return
     * @throws DAOException
     */
    public Object getUserTemp(String id) throws DAOException;

    /**
     * 由用户ID获取该用户使用的模板信息
     *
     * @param userId
     * @return
     * @throws DAOException
     */
    public List getUserTempsByUserId(String userId) throws DAOException;

    /**
     * 保存用户模板对象
     *
     * @param obj
     * @throws DAOException
     */
    public void saveUserTemp(Object obj) throws DAOException;

    /**
     * 更新用户模板对象
     *
     * @param obj
     * @throws DAOException
     */
    public void updateUserTemp(Object obj) throws DAOException;
}
