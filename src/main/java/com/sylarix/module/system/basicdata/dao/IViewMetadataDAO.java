package com.sylarix.module.system.basicdata.dao;

import com.sylarix.module.system.basicdata.po.ViewMetadata;
import com.sylarix.util.exception.DAOException;

import java.util.List;

/**
 * 视图元数据DAO接口
 *
 */
public abstract interface IViewMetadataDAO {
    /**
     * 添加视图元数据
     *
     * @param view
     * @throws DAOException
     */
    void saveViewMetadata(ViewMetadata view) throws DAOException;

    /**
     * 更新视图元数据
     *
     * @param view
     * @throws DAOException
     */
    void updateViewMetadata(ViewMetadata view) throws DAOException;

    /**
     * 删除视图元数据
     *
     * @param vmIDs
     * @throws DAOException
     */
    void delViewMetadata(String[] vmIDs) throws DAOException;

    /**
     * 根据视图编号获取视图元数据
     *
     * @param vmID
     * @return
     */
    ViewMetadata getViewMetadataById(String vmID) throws DAOException;

    /**
     * 根据视图分类获取视图
     *
     * @param categoryID
     * @return
     */
    List getViewsByCategoryId(String categoryID) throws DAOException;
}
