/*
 * Contract for storing, fetching, updating and deleting group records, and for listing them by
 * owner and type or by a map of property values; failures surface as DAOException.
 */
package com.sylarix.module.system.group.dao;

import com.sylarix.util.exception.DAOException;

import java.util.List;
import java.util.Map;

public interface IGroupDAO {

    Object getGroup(String key) throws DAOException;

    List getGroups(String userID, String grupType) throws DAOException;

    List getGroupsByMap(Map<String, String> params) throws DAOException;

    void saveGroup(Object pojo) throws DAOException;

    void updateGroup(Object pojo) throws DAOException;

	void delGroup(String keyID) throws DAOException;
}
