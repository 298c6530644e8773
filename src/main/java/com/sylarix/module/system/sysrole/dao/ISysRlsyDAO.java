/*
 * Declares the persistence contract for three related record kinds, SysRlsyUser, SysRlsyDprb and
 * SysRlsyGrup, each with the same set of get, save, update, delete and list operations. Objects
 * are passed and returned as Object. The implementation in this package casts them to the matching
 * record class, so passing the wrong class to a save or update fails at run time.
 */
package com.sylarix.module.system.sysrole.dao;

import com.sylarix.util.exception.DAOException;

import java.util.List;
import java.util.Map;

public interface ISysRlsyDAO
{

	public Object getSysRlsyUser( String key ) throws DAOException;
	public Object getSysRlsyDprb( String key ) throws DAOException;
	public Object getSysRlsyGrup( String key ) throws DAOException;
	public void saveSysRlsyUser( Object pojo ) throws DAOException;
	public void saveSysRlsyDprb( Object pojo ) throws DAOException;
	public void saveSysRlsyGrup( Object pojo ) throws DAOException;
	public void updateSysRlsyUser( Object pojo ) throws DAOException;
	public void updateSysRlsyDprb( Object pojo ) throws DAOException;
	public void updateSysRlsyGrup( Object pojo ) throws DAOException;
	/**
	 * The argument is the row key used by the implementation's delete query.
	 */
	public void delSysRlsyUser( String key ) throws DAOException;
	public void delSysRlsyDprb( String key ) throws DAOException;
	public void delSysRlsyGrup( String key ) throws DAOException;
	/**
	 * Each map key names a property and its value is the value that property must equal; the
	 * conditions are joined with "and". A null or empty map matches every row.
	 */
	public List getSysRlsyDprbListByKeys( Map<String,String> params ) throws DAOException;
	public List getSysRlsyUserListByKeys( Map<String,String> params ) throws DAOException;
	public List getSysRlsyGrupListByKeys( Map<String,String> params ) throws DAOException;
	public List getSysRlsyDprbForId( String deptId ) throws DAOException;
	public List getSysRlsyGrupForId( String grupId ) throws DAOException;
	public List getSysRlsyUserForId( String userID ) throws DAOException;
	/**
	 * Returns the rows whose rlsyId field contains the given id, limited to one fixed status
	 * value; getrlsydept and getrlsygrop do the same for the other two kinds.
	 */
	public List getrlsyuser( String rlsyId ) throws DAOException;
	public List getrlsydept( String rlsyId ) throws DAOException;
	public List getrlsygrop( String rlsyId ) throws DAOException;
}
