/*
 * Declares the persistence contract for content-top records: a single operation that stores an
 * SContentTop and may raise DAOException.
 */
package com.sylarix.module.system.display.dao;

import com.sylarix.module.system.display.po.SContentTop;
import com.sylarix.util.exception.DAOException;

public interface ISContentTopDAO {
    /** 
     * 保存置顶信息
     * @param sContentTop
     * @throws DAOException
     */
    public void saveDept(SContentTop sContentTop) throws DAOException;
}
