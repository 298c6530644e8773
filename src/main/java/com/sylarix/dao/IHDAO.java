/*
 * Declares the Hibernate operations the application uses: save, update, load and delete by id or
 * by query, list all rows of a class, and run HQL with positional or named parameters. Every
 * operation reports errors as DAOException.
 */
package com.sylarix.dao;

import com.sylarix.util.exception.DAOException;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

import org.hibernate.Query;
import org.hibernate.criterion.Order;

/**
 * Hibernate数据访问接口(Spring中的bean名为HDAO)
 */
public interface IHDAO {

    /**
     * Returns the identifier assigned to the new object.
     */
    public Serializable save(Object obj) throws DAOException;

    public void update(Object obj) throws DAOException;

    public void saveOrUpdate(Object obj) throws DAOException;

    /**
     * In HDAO this returns null for an unknown id, unlike load.
     */
    public Object get(Class clazz, Serializable id) throws DAOException;

    /** 按主键取对象，不存在时抛出 DAOException */
    public Object load(Class clazz, Serializable id) throws DAOException;

    public void delete(Class clazz, Serializable id) throws DAOException;

    /** 删除查询出的全部对象 */
    public void delete(Query query) throws DAOException;

    public List findAll(Class clazz, Order order) throws DAOException;

    public List getList(String hql) throws DAOException;

    public List getList(String hql, Object value) throws DAOException;

    /**
     * Values are bound to positional parameters in array order.
     */
    public List getList(String hql, Object[] values) throws DAOException;

    /** 按命名参数查询 */
    public List getList(String hql, Map params) throws DAOException;

    public Query getQuery(String hql) throws DAOException;

    public Query getQuery(String hql, Object value) throws DAOException;

    public Query getQuery(String hql, Object[] values) throws DAOException;
}
