package com.sylarix.module.system.basicdata.dao;

import com.sylarix.util.exception.DAOException;

import java.util.List;

/**
 * 视图关联关系DAO接口
 *
 */
public interface IViewVsTablejoinDAO {
    /**
     * 获取视图关联关系实例
     *
     * @param tablejoinId
     * @return
     */
    List getJoinByRelId(String tablejoinId) throws DAOException;
}
