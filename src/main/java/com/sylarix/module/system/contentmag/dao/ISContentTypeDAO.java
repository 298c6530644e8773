/*
 * Declares the lookup of content type records by a caller-supplied HQL query string.
 */
package com.sylarix.module.system.contentmag.dao;

import com.sylarix.util.exception.DAOException;

import java.util.List;

public interface ISContentTypeDAO {

	/**
	 * @param hql
	 * @return
	 * @throws DAOException
	 */
	public List getSContentType(String hql) throws DAOException;

}
