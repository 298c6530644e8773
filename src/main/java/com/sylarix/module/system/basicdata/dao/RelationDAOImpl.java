/*
 * Stores and queries SylgRelation rows, each linking a main table and column to a sub table and
 * column, through the "HDAO" bean fetched on each call. Besides get, save, update and bulk delete,
 * three finders look up relations by main table id, sub column id or main column id. Each finder
 * binds one positional parameter and returns a list in no set order.
 */
package com.sylarix.module.system.basicdata.dao;

import com.sylarix.dao.IHDAO;
import com.sylarix.module.system.basicdata.po.SylgRelation;
import com.sylarix.util.exception.DAOException;
import com.sylarix.util.springhelper.SpringBeanUtil;

import java.util.List;

public class RelationDAOImpl implements IRelationDAO {
    /**
     * 添加关联关系
     */
    public void saveRelation(Object pojo) throws DAOException {
        IHDAO hdao = (IHDAO) SpringBeanUtil.getBean("HDAO");
        SylgRelation relation = (SylgRelation) pojo;

        hdao.save(relation);
    }

    /**
     * 根据ID获取关联关系
     */
    public Object getRelation(String id) throws DAOException {
        IHDAO hdao = (IHDAO) SpringBeanUtil.getBean("HDAO");
        SylgRelation relation = (SylgRelation) hdao.get(SylgRelation.class, id);
        return relation;
    }

    /**
     * 更新关联关系
     */
    public void updateRelation(Object pojo) throws DAOException {
        IHDAO hdao = (IHDAO) SpringBeanUtil.getBean("HDAO");
        SylgRelation relation = (SylgRelation) pojo;
        hdao.update(relation);
    }

    /**
     * 删除关联关系
     */
    public void delRelation(String[] ids) throws DAOException {
        IHDAO hdao = (IHDAO) SpringBeanUtil.getBean("HDAO");
        // Deletes every SylgRelation whose id is in the array, in one call.
        hdao.delete(SylgRelation.class, ids);
    }

    /**
     * 根据主表编号查询关联字段
     *
     * @param mainTabId
     * @return
     * @throws DAOException
     */
    public List getRelationByMainTabId(String mainTabId) throws DAOException {
        IHDAO hdao = (IHDAO) SpringBeanUtil.getBean("HDAO");
        // Matches the main side only, so a table that appears only as a sub table is not found
        // here.
        String hql = "from SylgRelation relation where relation.mainTablId = ?";
        List list = hdao.getList(hql, mainTabId);
        return list;
    }

    /**
     * 根据从表字段编号获取关联字段
     *
     * @param subColnmId
     * @return
     * @throws DAOException
     */
    public List getRelationBySubColnmId(String subColnmId) throws DAOException {
        IHDAO hdao = (IHDAO) SpringBeanUtil.getBean("HDAO");
        // Matches the sub-column side only; getRelationByMainColnmId covers the main side, so both
        // are needed to find every relation that touches one column.
        String hql = "from SylgRelation relation where relation.subColnmId = ?";
        List list = hdao.getList(hql, subColnmId);
        return list;
    }

    /**
     * 根据主表字段编号获取关联字段
     *
     * @param mainColnmId
     * @return
     * @throws DAOException
     */
    public List getRelationByMainColnmId(String mainColnmId) throws DAOException {
        IHDAO hdao = (IHDAO) SpringBeanUtil.getBean("HDAO");
        String hql = "from SylgRelation relation where relation.mainColnmId = ?";
        List list = hdao.getList(hql, mainColnmId);
        return list;
    }
}
