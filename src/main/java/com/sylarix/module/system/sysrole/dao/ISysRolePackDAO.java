/*
 * Declares persistence for role packages and their sub-records: save, update, lookup by id,
 * deletion and filtered listing. Packages and sub-records are linked by packageId.
 */
package com.sylarix.module.system.sysrole.dao;

import com.sylarix.util.exception.DAOException;

import java.util.List;
import java.util.Map;

public interface ISysRolePackDAO
{

	public void savePack( Object pojo ) throws DAOException;

	public void savePackSub( Object pojo ) throws DAOException;

	public void updatePack( Object pojo ) throws DAOException;
	public void delPack( String packID ) throws DAOException;
	public void delPackSub( String packSubID ) throws DAOException;
	/**
	 * Removes every sub-record that belongs to one package id, unlike delPackSub, which removes a
	 * single sub-record by its own id.
	 */
	public void delPackSubs( String packID ) throws DAOException;
	public Object getPackById( String packID ) throws DAOException;
	public Object getPackSubById( String packSubID ) throws DAOException;
	public List getInductorPacks( String inductorID ) throws DAOException;
	public List getAccepterPacks( String accepterID ) throws DAOException;
	public List getPackListByKeys( Map<String,String> params ) throws DAOException;	
	public List getPackSubListByKeys( Map<String,String> params ) throws DAOException;
}
