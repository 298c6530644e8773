/*
 * Contract for storing, fetching, updating and deleting user-to-group link records, and for
 * listing them by group id; failures surface as DAOException.
 */
package com.sylarix.module.system.group.dao;

import com.sylarix.util.exception.DAOException;

import java.util.List;

public interface IUserGrupDAO {

	Object getGrupUser(String key) throws DAOException;

	List getGrupUsers(String grupID) throws DAOException;

    void saveGrupUser(Object pojo) throws DAOException;

    void updateGrupUser(Object pojo) throws DAOException;

	void delGrupUser(String keyID) throws DAOException;

}
