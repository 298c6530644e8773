package com.sylarix.module.system.basicdata.dao;

import com.sylarix.util.exception.DAOException;

import java.util.List;

/**
 * 视图字段数据操作接口类
 *
 */
public abstract interface IViewColumnDAO {
    /**
     * 根据视图信息修改字段表的展示属性集合
     *
     * @param viewId      视图编号
     * @param mainTableId 主表编号
     * @param columnIds   需要展示的字段编号集合
     * @throws DAOException
     */
    void updateListType(String viewId, String mainTableId, String[] columnIds) throws DAOException;

    /**
     * 根据视图字段编号获取视图字段对象
     *
     * @param columnId
     * @return
     * @throws DAOException
     */
    List getViewConlumnsByColumnId(String columnId) throws DAOException;
}
