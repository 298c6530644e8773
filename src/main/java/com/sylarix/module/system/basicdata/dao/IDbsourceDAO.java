/*
 * Contract for storing data sources: get by id, save, update and delete by an id array, all on
 * untyped objects.
 */
package com.sylarix.module.system.basicdata.dao;

import com.sylarix.util.exception.DAOException;

public interface IDbsourceDAO {
    Object getTable(String id) throws DAOException;

    void saveTable(Object obj) throws DAOException;

    void updateTable(Object obj) throws DAOException;

    void delTable(String[] ids) throws DAOException;
}
