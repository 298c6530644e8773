/*
 * Declares page element configuration access: lookups by id, page, mode or resource, full and
 * public listings, and save, delete and update; every method may throw DAOException.
 */
package com.sylarix.module.system.sourceconfig.dao;

import com.sylarix.util.exception.DAOException;

import java.util.List;

public interface ISysPageElementConfigDAO {

	public Object getPageElement(String id) throws DAOException;

	public List getPageElementByPageId(String pageId) throws DAOException;

	public List getPageElementByModeId(String modeId) throws DAOException;

	/**
	 * A resource lookup needs both parts of the pair, resource id and resource type.
	 */
	public List getPageElementByResourceId(String resourceId, String resourceType)
			throws DAOException;

	public List getPageElements() throws DAOException;

	public void savePageElement(Object pojo) throws DAOException;

	public void delPageElement(String id) throws DAOException;

	public void updatePageElement(Object pojo) throws DAOException;

	public List getPubPageElements() throws DAOException;

}
