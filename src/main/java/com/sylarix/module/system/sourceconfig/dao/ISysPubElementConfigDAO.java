package com.sylarix.module.system.sourceconfig.dao;

import com.sylarix.util.exception.DAOException;

import java.util.List;

/**
 * Public element config data access, keyed by resource id and resource type.
 */
public interface ISysPubElementConfigDAO {

	public void savePubElement(Object pojo) throws DAOException;

	public void delPubElement(String resourceId, String resourceType)
			throws DAOException;

	public List getPubElementByRes(String resourceId, String resourceType)
			throws DAOException;

}
