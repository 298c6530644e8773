/*
 * Persistence operations for view search conditions. Each method looks up the bean named "HDAO"
 * through SpringBeanUtil and hands it a save, update, get by id, list query or delete. A
 * DAOException is never caught here; it passes straight to the caller.
 */
package com.sylarix.module.system.basicdata.dao;

import com.sylarix.dao.IHDAO;
import com.sylarix.module.system.basicdata.po.ViewSearchCondition;
import com.sylarix.util.exception.DAOException;
import com.sylarix.util.springhelper.SpringBeanUtil;

import java.util.List;

/**
 * 视图查询信息数据操作类
 *
 */
public class ViewSearchConditionDAOImpl implements IViewSearchConditionDAO {

    /**
     * 添加视图查询信息
     */
    public void addViewSearchCondition(ViewSearchCondition viewSearchCondition) throws DAOException {
        // The bean is fetched anew on every call and never cached in a field, so the class holds
        // no state between calls.
        IHDAO hdao = (IHDAO) SpringBeanUtil.getBean("HDAO");
        hdao.save(viewSearchCondition);
    }

    /**
     * 更新视图查询信息
     */
    public void updateViewSearchCondition(ViewSearchCondition viewSearchCondition) throws DAOException {
        IHDAO hdao = (IHDAO) SpringBeanUtil.getBean("HDAO");
        hdao.update(viewSearchCondition);
    }

    /**
     * 根据编号获取视图查询信息
     */
    public ViewSearchCondition getViewSearchConditionById(String id) throws DAOException {
        IHDAO hdao = (IHDAO) SpringBeanUtil.getBean("HDAO");
        return (ViewSearchCondition) hdao.get(ViewSearchCondition.class, id);
    }

    /**
     * 根据视图编号获取视图查询信息
     */
    public List getViewSearchConditionsByViewId(String viewId) throws DAOException {
        IHDAO hdao = (IHDAO) SpringBeanUtil.getBean("HDAO");
        // The single placeholder is bound to viewId, and rows come back ordered by id.
        String hql = "from ViewSearchCondition vsc where vsc.viewMetadata.id = ? order by vsc.id";
        return hdao.getList(hql, viewId);
    }

    /**
     * 删除视图查询信息
     */
    public void delViewSearchCondition(String[] ids) throws DAOException {
        IHDAO hdao = (IHDAO) SpringBeanUtil.getBean("HDAO");
        // The whole id array is passed in one call. How an empty array or a missing id is handled
        // depends entirely on the HDAO delete.
        hdao.delete(ViewSearchCondition.class, ids);
    }
}
