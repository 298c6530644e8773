/*
 * Contract for data-access objects: add, update, delete, query, key-based lookup and deletion, and
 * publishing from XML text or an object, each able to throw DAOException.
 */
package com.sylarix.dboperate;

import com.sylarix.dao.DBAccess;
import com.sylarix.dao.DBTool;
import com.sylarix.dao.SeqManager;
import com.sylarix.dao.SeqMang;
import com.sylarix.util.exception.DAOException;

public interface DAO
{
	/**
	 * Interface fields are implicitly static and final, so every implementation shares this one
	 * DBTool, source name and sequence manager.
	 */
	public static DBTool dbtool = DBAccess.getDBTool();
	public static String dbsource = "platform";
    public static SeqMang seqMang = SeqManager.getSeqMang();
    public void add(Object obj) throws DAOException;
    public void update(Object obj) throws DAOException;
    public void delete(Object obj) throws DAOException;
    public String query(Object obj) throws DAOException;
    public Object findByPK(String strPK) throws DAOException;
    public void deleteByPK(String strPK) throws DAOException;
    public void publish(String strXML) throws DAOException;
    public void publish(Object obj) throws DAOException;

}
