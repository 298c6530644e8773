/*
 * Contract for storing table definitions with the same get, save, update and delete-by-ids shape,
 * on untyped objects.
 */
package com.sylarix.module.system.basicdata.dao;

import com.sylarix.util.exception.DAOException;

public abstract interface ITableDAO {
    Object getTable(String id) throws DAOException;

    void saveTable(Object obj) throws DAOException;

    void updateTable(Object obj) throws DAOException;

    void delTable(String[] ids) throws DAOException;
}
