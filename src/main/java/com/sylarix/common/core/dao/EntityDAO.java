/*
 * Data-access contract for one entity type T keyed by a serializable PK; every method reports
 * failure as DAOException.
 */
package com.sylarix.common.core.dao;

import com.sylarix.util.exception.DAOException;

import java.io.Serializable;

/**
 * 单一实体类的数据访问：按主键取、保存（新增或更新）、按主键批量删除。
 */
public interface EntityDAO<T, PK extends Serializable> {

	public T get(PK id) throws DAOException;

	public void save(T entity) throws DAOException;

	public void delete(PK[] ids) throws DAOException;
}
