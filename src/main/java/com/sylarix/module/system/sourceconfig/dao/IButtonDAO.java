/*
 * Button configuration access implemented by ButtonDAOImpl: lookup by primary key or by buttonId,
 * full listing, save, delete and update, with records passed as Object.
 */
package com.sylarix.module.system.sourceconfig.dao;

import com.sylarix.util.exception.DAOException;

import java.util.List;

public interface IButtonDAO {
	
	public Object getButton(String id) throws DAOException;
	
	public Object getButtonByNum(String buttonId) throws DAOException;
	
	public List getButtons() throws DAOException;
	
	public void saveButton(Object pojo)  throws DAOException;
	
	public void delButton(String id)  throws DAOException;

	public void updateButton(Object pojo)  throws DAOException;
	
}
