/*
 * Persists SylgTabltype table categories through the "HDAO" bean fetched on each call. Updating a
 * category first copies its name into every SylgTabl row whose sylgTabltypeId equals the category
 * id, then updates the category itself. Deletion accepts either one id or an array of ids.
 */
package com.sylarix.module.system.basicdata.dao;

import com.sylarix.dao.IHDAO;
import com.sylarix.module.system.basicdata.po.SylgTabltype;
import com.sylarix.util.exception.DAOException;
import com.sylarix.util.springhelper.SpringBeanUtil;

import org.hibernate.Query;

/**
 * 表分类DAO
 *
 */
public class TypeDAOImpl implements ITypeDAO {
    /**
     * 添加表分类
     */
    public void saveTableType(Object pojo) throws DAOException {
        IHDAO hdao = (IHDAO) SpringBeanUtil.getBean("HDAO");
        //表分类对象
        SylgTabltype tabletype = (SylgTabltype) pojo;
        hdao.save(tabletype);
    }

    /**
     * 根据表分类编号获取表分类对象
     */
    public Object getTableType(String typeId) throws DAOException {
        IHDAO hdao = (IHDAO) SpringBeanUtil.getBean("HDAO");
        //表分类对象
        SylgTabltype tabletype = (SylgTabltype) hdao.get(SylgTabltype.class, typeId);
        return tabletype;
    }

    /**
     * 更新表分类对象
     */
    public void updateTableType(Object pojo) throws DAOException {
        IHDAO hdao = (IHDAO) SpringBeanUtil.getBean("HDAO");
        //表分类对象
        SylgTabltype obj = (SylgTabltype) pojo;

        //连带更新数据表
        String hql = "update SylgTabl set sylgTabltypeName=:typeName where  sylgTabltypeId =:typeId";
        // This bulk HQL update runs straight in the database, so a table already loaded in the
        // session keeps its old category name.
        Query query = hdao.getQuery(hql);
        query.setString("typeName", obj.getSylgTabltypeName());
        query.setString("typeId", obj.getSylgTabltypeId());
        query.executeUpdate();

        hdao.update(obj);
    }

    /**
     * 根据编号删除表分类对象
     */
    public void delTableType(String typeId) throws DAOException {
        IHDAO hdao = (IHDAO) SpringBeanUtil.getBean("HDAO");
        // Overload for a single id; the array overload below hands all its ids to one delete call.
        hdao.delete(SylgTabltype.class, typeId);
    }

    /**
     * 根据编号集合删除表分类对象集合
     */
    public void delTableType(String[] typeIds) throws DAOException {
        IHDAO hdao = (IHDAO) SpringBeanUtil.getBean("HDAO");
        hdao.delete(SylgTabltype.class, typeIds);
    }
}
