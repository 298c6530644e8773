/*
 * Implements EntityDAO by handing each call to an injected IHDAO, passing the entity class taken
 * from the subclass's type argument.
 */
package com.sylarix.common.core.dao;

import com.sylarix.dao.IHDAO;
import com.sylarix.util.exception.DAOException;

import java.io.Serializable;
import java.lang.reflect.ParameterizedType;

/**
 * EntityDAO 的通用实现，经 IHDAO（Spring 的 HDAO）访问 Hibernate；
 * 实体类取自子类声明的类型参数，如 SmsInfoDAOImpl extends GenericEntityDAO&lt;YzSmsInfo,Long&gt;。
 */
public class GenericEntityDAO<T, PK extends Serializable> implements EntityDAO<T, PK> {

	private IHDAO hdao;

	private Class entityClass;

	public GenericEntityDAO() {
		// Reads the first type argument of the direct generic superclass, so a subclass must fix T
		// concretely; a raw GenericEntityDAO fails this cast.
		entityClass = (Class) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
	}

	/**
	 * Must be set before any data method runs, since hdao starts as null.
	 */
	public void setHdao(IHDAO hdao) {
		this.hdao = hdao;
	}

	public T get(PK id) throws DAOException {
		return (T) hdao.get(entityClass, id);
	}

	public void save(T entity) throws DAOException {
		hdao.saveOrUpdate(entity);
	}

	public void delete(PK[] ids) throws DAOException {
		// Makes one IHDAO delete call per id, in array order.
		for (int i = 0; i < ids.length; i++) {
			hdao.delete(entityClass, ids[i]);
		}
	}
}
