/*
 * Implements ISysRlsyDAO with Hibernate queries for the SysRlsyUser, SysRlsyDprb and SysRlsyGrup
 * records. The class keeps no fields. Every method looks up the "HDAO" bean through SpringBeanUtil
 * on each call and delegates to it, so no state is shared between calls. Deletes build a
 * single-parameter Query and hand it to dao.delete, lookups by key use dao.get, and the list
 * methods build HQL strings whose positional or named parameters are filled from their arguments.
 */
package com.sylarix.module.system.sysrole.dao;

import com.sylarix.dao.IHDAO;
import com.sylarix.module.system.common.GlobalNames;
import com.sylarix.module.system.sysrole.po.SysRlsyDprb;
import com.sylarix.module.system.sysrole.po.SysRlsyGrup;
import com.sylarix.module.system.sysrole.po.SysRlsyUser;
import com.sylarix.util.exception.DAOException;
import com.sylarix.util.springhelper.SpringBeanUtil;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.hibernate.Query;

public class SysRlsyDAOImpl
		implements
			ISysRlsyDAO
{
	/**
	 * Matches on rsdr_id with the key bound as the only positional parameter, then passes the
	 * whole Query to dao.delete, which acts on whatever rows it selects.
	 */
	public void delSysRlsyDprb( String key ) throws DAOException
	{
		IHDAO dao = (IHDAO) SpringBeanUtil.getBean( "HDAO" );
		String hql = "from SysRlsyDprb where rsdr_id=?";		
		Query query = dao.getQuery( hql, key );
		dao.delete( query );
	}

	/**
	 * Same pattern as delSysRlsyDprb, but the match is on the id property of SysRlsyGrup.
	 */
	public void delSysRlsyGrup( String key ) throws DAOException
	{
		IHDAO dao = (IHDAO) SpringBeanUtil.getBean( "HDAO" );
		String hql = "from SysRlsyGrup where id=?";
		Query query = dao.getQuery( hql, key );
		dao.delete( query );
	}

	public void delSysRlsyUser( String key ) throws DAOException
	{
		IHDAO dao = (IHDAO) SpringBeanUtil.getBean( "HDAO" );
		String hql = "from SysRlsyUser where id=?";
		Query query = dao.getQuery( hql, key );
		dao.delete( query );
	}

	/**
	 * Reads by primary key through dao.get. The cast fails with ClassCastException only if a
	 * non-null object of another class comes back.
	 */
	public Object getSysRlsyDprb( String key ) throws DAOException
	{
		IHDAO dao = (IHDAO) SpringBeanUtil.getBean( "HDAO" );
		return ( SysRlsyDprb ) dao.get( SysRlsyDprb.class, key );
	}

	public Object getSysRlsyGrup( String key ) throws DAOException
	{
		IHDAO dao = (IHDAO) SpringBeanUtil.getBean( "HDAO" );
		return ( SysRlsyGrup ) dao.get( SysRlsyGrup.class, key );
	}

	public Object getSysRlsyUser( String key ) throws DAOException
	{
		IHDAO dao = (IHDAO) SpringBeanUtil.getBean( "HDAO" );
		return ( SysRlsyUser ) dao.get( SysRlsyUser.class, key );
	}

	/**
	 * The cast makes a caller that passes the wrong record class fail here, before anything
	 * reaches the DAO.
	 */
	public void saveSysRlsyDprb( Object pojo ) throws DAOException
	{
		IHDAO dao = (IHDAO) SpringBeanUtil.getBean( "HDAO" );
		dao.save( ( SysRlsyDprb ) pojo );
	}

	public void saveSysRlsyGrup( Object pojo ) throws DAOException
	{
		IHDAO dao = (IHDAO) SpringBeanUtil.getBean( "HDAO" );
		dao.save( ( SysRlsyGrup ) pojo );
	}

	public void saveSysRlsyUser( Object pojo ) throws DAOException
	{
		IHDAO dao = (IHDAO) SpringBeanUtil.getBean( "HDAO" );
		dao.save( ( SysRlsyUser ) pojo );
	}

	public void updateSysRlsyDprb( Object pojo ) throws DAOException
	{
		IHDAO dao = (IHDAO) SpringBeanUtil.getBean( "HDAO" );
		dao.update( ( SysRlsyDprb ) pojo );
	}

	public void updateSysRlsyGrup( Object pojo ) throws DAOException
	{
		IHDAO dao = (IHDAO) SpringBeanUtil.getBean( "HDAO" );
		dao.update( ( SysRlsyGrup ) pojo );
	}

	public void updateSysRlsyUser( Object pojo ) throws DAOException
	{
		IHDAO dao = (IHDAO) SpringBeanUtil.getBean( "HDAO" );
		dao.update( ( SysRlsyUser ) pojo );
	}

	public List getSysRlsyDprbListByKeys( Map<String,String> params ) throws DAOException
	{
		StringBuffer sb = new StringBuffer();
		String hql = "";
		// The WHERE clause is built from the map's keys, each becoming "key=:key" joined by "
		// and "; the map is then passed as the named parameters, so every key must be a property
		// path that is also a valid parameter name.
		sb.append( "from SysRlsyDprb sysRlsyDprb where " );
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
			// This is true whenever the loop ran at least once, because each key appends " and ".
			// A non-empty map therefore always ends up with its trailing "and " trimmed.
			if ( sb.indexOf( "and" ) > -1 )
			{
				// Dropping the last four characters removes the trailing "and ", e.g. "where a=:a
				// and b=:b and " becomes "where a=:a and b=:b ".
				hql = sb.substring( 0, sb.length() - 4 );
			}
		}
		else
		{
			// With no keys, "1=1" completes the dangling "where", and params (null or empty) is
			// still passed to getList.
			hql = sb.append( "1=1" ).toString();
		}
		IHDAO dao = (IHDAO) SpringBeanUtil.getBean( "HDAO" );
		List list = dao.getList( hql, params );
		return list;
	}

	/**
	 * Builds its query the same way as getSysRlsyDprbListByKeys, over SysRlsyGrup. For example,
	 * {grup_id=g1} gives "from SysRlsyGrup sysRlsyGrup where grup_id=:grup_id ".
	 */
	public List getSysRlsyGrupListByKeys( Map<String,String> params ) throws DAOException
	{
		StringBuffer sb = new StringBuffer();
		String hql = "";
		sb.append( "from SysRlsyGrup sysRlsyGrup where " );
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
	 * Same query building as the other two list methods, applied to SysRlsyUser.
	 */
	public List getSysRlsyUserListByKeys( Map<String,String> params ) throws DAOException
	{
		StringBuffer sb = new StringBuffer();
		String hql = "";
		sb.append( "from SysRlsyUser sysRlsyUser where " );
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
	 * Returns every SysRlsyDprb row whose DEPTID equals the argument, bound as a positional
	 * parameter.
	 */
	public List getSysRlsyDprbForId( String deptId ) throws DAOException
	{
		IHDAO dao = (IHDAO) SpringBeanUtil.getBean( "HDAO" );
		String hql = "from SysRlsyDprb where DEPTID=?";		
		List list = dao.getList( hql, deptId );
		return list;
	}

	/**
	 * Returns every SysRlsyGrup row whose grup_id equals the argument.
	 */
	public List getSysRlsyGrupForId( String grupId ) throws DAOException
	{
		IHDAO dao = (IHDAO) SpringBeanUtil.getBean( "HDAO" );
		String hql = "from SysRlsyGrup where grup_id=?";
		List list = dao.getList( hql, grupId );
		return list;
	}

	/**
	 * Returns every SysRlsyUser row whose userid equals the argument.
	 */
	public List getSysRlsyUserForId( String userID ) throws DAOException
	{
		IHDAO dao = (IHDAO) SpringBeanUtil.getBean( "HDAO" );
		String hql = "from SysRlsyUser where userid=?" ;
		List list = dao.getList( hql, userID );
		return list;
	}

	/**
	 * The id is wrapped in "|$|" markers on both sides inside the LIKE pattern. For id "r7" the
	 * pattern is "%|$|r7|$|%", which matches a stored rlsyId of "|$|r3|$|r7|$|" but not
	 * "|$|r77|$|". The second positional parameter limits results to rows with status
	 * GlobalNames.Z_STATUS.
	 */
	public List getrlsyuser( String rlsyId ) throws DAOException
	{
		IHDAO dao=(IHDAO)SpringBeanUtil.getBean("HDAO");
		String hql="from SysRlsyUser sysRlsyUser where sysRlsyUser.rlsyId like? and sysRlsyUser.status=?";
		return dao.getList(hql, new String[]{"%|$|"+rlsyId+"|$|%",GlobalNames.Z_STATUS});
	}
	
	/**
	 * Applies the same marker-wrapped LIKE match and status filter to SysRlsyDprb.
	 */
	public List getrlsydept( String rlsyId ) throws DAOException
	{
		IHDAO dao=(IHDAO)SpringBeanUtil.getBean("HDAO");
		String hql="from SysRlsyDprb sysRlsyDprb where sysRlsyDprb.rlsyId like? and sysRlsyDprb.status=?";
		return dao.getList(hql, new String[]{"%|$|"+rlsyId+"|$|%",GlobalNames.Z_STATUS});
	}
	
	/**
	 * Applies the same marker-wrapped LIKE match and status filter to SysRlsyGrup.
	 */
	public List getrlsygrop( String rlsyId ) throws DAOException
	{
		IHDAO dao=(IHDAO)SpringBeanUtil.getBean("HDAO");
		String hql="from SysRlsyGrup sysRlsyGrup where sysRlsyGrup.rlsyId like? and sysRlsyGrup.status=?";
		return dao.getList(hql, new String[]{"%|$|"+rlsyId+"|$|%",GlobalNames.Z_STATUS});
	}
}
