/*
 * Contract for user and user–department link persistence, implemented by FlowUserDAOImpl; methods
 * take and return Object or raw List, so callers cast to FlowUser or SUserDprb themselves.
 */
package com.sylarix.module.system.deptuser.dao;

import com.sylarix.module.system.deptuser.po.SUserDprb;
import com.sylarix.util.exception.DAOException;

import java.util.List;

/**
 * 用户数据访问接口
 */

public interface IFlowUserDAO {


    public Object getUser(String key) throws DAOException;

    public void saveUser(Object pojo) throws DAOException;

    public void updateUser(Object pojo) throws DAOException;

    public void delUserDprb(String userID) throws DAOException;

    /**
     * In the implementation each element is an Object[] pair of user and link.
     */
    public List getUsers(String deptID) throws DAOException;

    public void updateSUserDprb(Object pojo) throws DAOException;

    public Object getSUserDprb(String id) throws DAOException;

    public Object getSUserDprb(String deptId, String userId) throws DAOException;
    public List getSameNameUsers(String username)throws DAOException;

    public List<SUserDprb> getSUserDprbUser(String userId) throws DAOException;

    public List getSUserDprbDeptUser(String deptId)throws DAOException;
    public void delSUserDprbDeptUser(String deptID,String userID)throws DAOException;

}
