package com.sylarix.module.system.basicdata.dao;

import com.sylarix.module.system.basicdata.po.ViewCategory;

import java.util.List;

/**
 * 视图类型定义
 *
 */
public abstract interface IViewCategoryDAO {
    /**
     * 添加视图类型
     *
     * @param vc
     * @throws Exception
     */
    void saveViewCategory(ViewCategory vc) throws Exception;

    /**
     * 更新视图类型
     *
     * @param vc
     * @throws Exception
     */
    void updateViewCategory(ViewCategory vc) throws Exception;

    /**
     * 根据编号查询视图类型
     *
     * @param vcID
     * @return
     * @throws Exception
     */
    ViewCategory getViewCategoryById(String vcID) throws Exception;

    /**
     * 删除视图类型
     *
     * @param vcIDs
     * @throws Exception
     */
    void deleteViewCategory(String[] vcIDs) throws Exception;

    /**
     * 获取所有视图类型
     *
     * @return
     * @throws Exception
     */
    List getallCategories() throws Exception;
}
