/*
 * Persists ViewMetadata records through the "HDAO" bean fetched on each call, and lists a
 * category's views in id order. Updating a view first removes the columns and joins it currently
 * holds, found by HQL joins over viewColumnses and viewVsTablejoins. saveOrUpdate then writes the
 * view with its present collections.
 */
package com.sylarix.module.system.basicdata.dao;

import com.sylarix.dao.IHDAO;
import com.sylarix.module.system.basicdata.po.ViewMetadata;
import com.sylarix.util.exception.DAOException;
import com.sylarix.util.springhelper.SpringBeanUtil;

import java.util.List;

/**
 * 视图元数据数据操作类
 *
 */
public class ViewMetadataDAOImpl implements IViewMetadataDAO {
    /**
     * 删除视图元数据
     */
    public void delViewMetadata(String[] vmIDs) throws DAOException {
        IHDAO hdao = (IHDAO) SpringBeanUtil.getBean("HDAO");
        hdao.delete(ViewMetadata.class, vmIDs);
    }

    /**
     * 根据编号获取视图元数据
     */
    public ViewMetadata getViewMetadataById(String vmID) throws DAOException {
        IHDAO hdao = (IHDAO) SpringBeanUtil.getBean("HDAO");
        ViewMetadata view = (ViewMetadata) hdao.get(ViewMetadata.class, vmID);
        return view;
    }

    /**
     * 添加视图元数据
     */
    public void saveViewMetadata(ViewMetadata view) throws DAOException {
        IHDAO hdao = (IHDAO) SpringBeanUtil.getBean("HDAO");
        hdao.save(view);
    }

    /**
     * 更新视图元数据
     */
    public void updateViewMetadata(ViewMetadata view) throws DAOException {
        IHDAO hdao = (IHDAO) SpringBeanUtil.getBean("HDAO");
        // The view's former columns and joins go first: the update writes the chosen ones anew and
        // would only unhook the former rows, which go on naming their fields and relations.
        hdao.delete(hdao.getQuery("select c from ViewMetadata v join v.viewColumnses c where v.id = ?", view.getId()));
        // Both queries bind the view id as their one positional parameter, so only this view's
        // rows are selected.
        hdao.delete(hdao.getQuery("select j from ViewMetadata v join v.viewVsTablejoins j where v.id = ?", view.getId()));
        // Runs last, after the former columns and joins are gone.
        hdao.saveOrUpdate(view);
    }

    /**
     * 根据视图分类获取视图列表
     */
    public List getViewsByCategoryId(String categoryID) throws DAOException {
        IHDAO hdao = (IHDAO) SpringBeanUtil.getBean("HDAO");
        // The positional parameter is the category id, and results are sorted by view id.
        String hql = "from ViewMetadata view where view.viewCategoryId = ? order by view.id";
        List list = hdao.getList(hql, categoryID);
        return list;
    }
}
