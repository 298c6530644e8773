/*
 * Persists ViewCategory records through the "HDAO" bean fetched on each call, and lists all of
 * them ordered by categoryCode. Updating a category first copies its name into ViewMetadata rows,
 * then saves or updates the category itself.
 */
package com.sylarix.module.system.basicdata.dao;

import com.sylarix.dao.IHDAO;
import com.sylarix.module.system.basicdata.po.ViewCategory;
import com.sylarix.util.springhelper.SpringBeanUtil;

import java.util.List;

import org.hibernate.Query;

/**
 * 视图类型数据操作类
 *
 */
public class ViewCategoryDAOImpl implements IViewCategoryDAO {
    /**
     * 删除视图类型
     */
    public void deleteViewCategory(String[] vcIDs) throws Exception {
        IHDAO hdao = (IHDAO) SpringBeanUtil.getBean("HDAO");
        hdao.delete(ViewCategory.class, vcIDs);
    }

    /**
     * 根据编号获取视图类型
     */
    public ViewCategory getViewCategoryById(String vcID) throws Exception {
        IHDAO hdao = (IHDAO) SpringBeanUtil.getBean("HDAO");
        ViewCategory vc = (ViewCategory) hdao.get(ViewCategory.class, vcID);
        return vc;
    }

    /**
     * 添加视图类型
     */
    public void saveViewCategory(ViewCategory vc) throws Exception {
        IHDAO hdao = (IHDAO) SpringBeanUtil.getBean("HDAO");
        hdao.save(vc);
    }

    /**
     * 更新视图类型
     */
    public void updateViewCategory(ViewCategory vc) throws Exception {
        IHDAO hdao = (IHDAO) SpringBeanUtil.getBean("HDAO");

        //更新视图元数据
        String hql = "update ViewMetadata set categoryName=:categoryName where  viewCategoryId =:categoryCode";
        // Matches ViewMetadata.viewCategoryId against the category's code, not its id: with code
        // "A01", only views whose viewCategoryId is "A01" get the new name.
        Query query = hdao.getQuery(hql);
        query.setString("categoryName", vc.getCategoryName());
        query.setString("categoryCode", vc.getCategoryCode());
        query.executeUpdate();

        hdao.saveOrUpdate(vc);
    }

    /**
     * 获取所有的类型
     */
    public List getallCategories() throws Exception {
        List list = null;
        IHDAO hdao = (IHDAO) SpringBeanUtil.getBean("HDAO");
        String hql = "from ViewCategory c order by c.categoryCode";
        // There is no filter, so every ViewCategory row comes back, sorted by categoryCode.
        list = hdao.getList(hql);
        return list;
    }
}
