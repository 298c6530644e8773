/*
 * Implements ISysRolePackDAO with Hibernate for SysRolePackage records and their SysRolePackageSub
 * records. The class holds no state. Each method fetches the "HDAO" bean from SpringBeanUtil, then
 * saves, updates, loads by id, deletes through a single-parameter Query, or lists through HQL
 * assembled from a map of property names. Removing a package does not cascade in this code, so
 * callers that want the sub-records gone must call delPackSubs in addition to delPack.
 */
package com.sylarix.module.system.sysrole.dao;

import com.sylarix.dao.IHDAO;
import com.sylarix.module.system.sysrole.po.SysRolePackage;
import com.sylarix.module.system.sysrole.po.SysRolePackageSub;
import com.sylarix.util.exception.DAOException;
import com.sylarix.util.springhelper.SpringBeanUtil;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.hibernate.Query;

public class SysRolePackDAOImpl
		implements
			ISysRolePackDAO
{
	public void savePack( Object pojo ) throws DAOException
	{
		IHDAO dao = (IHDAO) SpringBeanUtil.getBean( "HDAO" );
		dao.save( ( SysRolePackage ) pojo );
	}

	public void savePackSub( Object pojo ) throws DAOException
	{
		IHDAO dao = (IHDAO) SpringBeanUtil.getBean( "HDAO" );
		dao.save( ( SysRolePackageSub ) pojo );
	}

	public void updatePack( Object pojo ) throws DAOException
	{
		IHDAO dao = (IHDAO) SpringBeanUtil.getBean( "HDAO" );
		dao.update( ( SysRolePackage ) pojo );
	}

	/**
	 * Selects packages by packageId and deletes them through dao.delete. Sub-records with that
	 * packageId are left in place.
	 */
	public void delPack( String packID ) throws DAOException
	{
		IHDAO dao = (IHDAO) SpringBeanUtil.getBean( "HDAO" );
		String hql = "from SysRolePackage where packageId=?";
		Query query = dao.getQuery( hql, packID );
		dao.delete( query );
	}

	/**
	 * Matches on the sub-records' packageId, so a single call removes all the children of one
	 * package.
	 */
	public void delPackSubs( String packID ) throws DAOException
	{
		IHDAO dao = (IHDAO) SpringBeanUtil.getBean( "HDAO" );
		String hql = "from SysRolePackageSub where packageId=?";
		Query query = dao.getQuery( hql, packID );
		dao.delete( query );
	}

	public List getAccepterPacks( String accepterID ) throws DAOException
	{
		return null;
	}

	public List getInductorPacks( String inductorID ) throws DAOException
	{
		return null;
	}

	/**
	 * Loads the package by primary key through dao.get and casts it to SysRolePackage.
	 */
	public Object getPackById( String packID ) throws DAOException
	{
		IHDAO dao = (IHDAO) SpringBeanUtil.getBean( "HDAO" );
		return ( SysRolePackage ) dao.get( SysRolePackage.class, packID );
	}

	/**
	 * Loads one sub-record by its own id through dao.get.
	 */
	public Object getPackSubById( String packSubID ) throws DAOException
	{
		IHDAO dao = (IHDAO) SpringBeanUtil.getBean( "HDAO" );
		return ( SysRolePackageSub ) dao.get( SysRolePackageSub.class, packSubID );
	}

	public List getPackListByKeys( Map<String,String> params ) throws DAOException
	{
		StringBuffer sb = new StringBuffer();
		String hql = "";
		// Keys become "key=:key" conditions joined by " and ", then the trailing "and " is cut off;
		// with no keys the query is "where 1=1" and returns all packages.
		sb.append( "from SysRolePackage sysRolePackage where " );
		if ( params != null && params.size() > 0 )
		{
			Iterator itor = params.keySet().iterator();
			while ( itor.hasNext() )
			{
				String key = ( String ) itor.next();
				sb.append( key );
				sb.append( "=:" );
				sb.append( key );
				sb.append( " and " );
			}
			// Any non-empty map appends at least one " and ", so this check passes and the last
			// four characters are always cut.
			if ( sb.indexOf( "and" ) > -1 )
			{
				hql = sb.substring( 0, sb.length() - 4 );
			}
		}
		else
		{
			hql = sb.append( "1=1" ).toString();
		}
		IHDAO dao = (IHDAO) SpringBeanUtil.getBean( "HDAO" );
		List list = dao.getList( hql, params );
		return list;
	}

	/**
	 * Uses the same query building as getPackListByKeys, over SysRolePackageSub. For example,
	 * {packageId=p1} gives "where packageId=:packageId ", and the map then supplies p1 as the
	 * named parameter.
	 */
	public List getPackSubListByKeys( Map<String,String> params ) throws DAOException
	{
		StringBuffer sb = new StringBuffer();
		String hql = "";
		sb.append( "from SysRolePackageSub sysRolePackageSub where " );
		if ( params != null && params.size() > 0 )
		{
			Iterator itor = params.keySet().iterator();
			while ( itor.hasNext() )
			{
				String key = ( String ) itor.next();
				sb.append( key );
				sb.append( "=:" );
				sb.append( key );
				sb.append( " and " );
			}
			if ( sb.indexOf( "and" ) > -1 )
			{
				hql = sb.substring( 0, sb.length() - 4 );
			}
		}
		else
		{
			hql = sb.append( "1=1" ).toString();
		}
		IHDAO dao = (IHDAO) SpringBeanUtil.getBean( "HDAO" );
		List list = dao.getList( hql, params );
		return list;
	}

	/**
	 * Deletes a single sub-record by its id, leaving the parent package and its other sub-records
	 * untouched.
	 */
	public void delPackSub( String packSubID ) throws DAOException
	{
		IHDAO dao = (IHDAO) SpringBeanUtil.getBean( "HDAO" );
		String hql = "from SysRolePackageSub where id=?";
		Query query = dao.getQuery( hql, packSubID );
		dao.delete( query );
	}
}
