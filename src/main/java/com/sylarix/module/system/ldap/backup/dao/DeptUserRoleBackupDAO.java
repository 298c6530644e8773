/*
 * Reads and deletes rows of the five LDAP backup tables with HQL, through the "HDAO" bean looked
 * up from SpringBeanUtil on every call. The getBack methods return a whole table in ascending key
 * order: departments by deptid, user-department links by pid, the rest by id. The delBackup
 * methods remove one row by primary key once it has been synced. getBackDepts alone goes through
 * findListUtil, which turns a DAOException into a logged null instead of propagating it.
 */
package com.sylarix.module.system.ldap.backup.dao;

import com.sylarix.dao.DBAccess;
import com.sylarix.dao.DBTool;
import com.sylarix.dao.IHDAO;
import com.sylarix.log.LogHelper;
import com.sylarix.module.system.ldap.backup.po.FlowDeptBackup;
import com.sylarix.module.system.ldap.backup.po.FlowRoleBackup;
import com.sylarix.module.system.ldap.backup.po.FlowUserBackup;
import com.sylarix.module.system.ldap.backup.po.SUserDprbBackup;
import com.sylarix.module.system.ldap.backup.po.SysDptmLvelBackup;
import com.sylarix.util.exception.DAOException;
import com.sylarix.util.springhelper.SpringBeanUtil;

import java.util.List;

public class DeptUserRoleBackupDAO {
    private static LogHelper log = new LogHelper(DeptUserRoleBackupDAO.class);

    DBTool dbTool = DBAccess.getDBTool();
	/**
	 * Returns null for a null or empty query and also when the DAO throws, after logging the
	 * exception, so callers must treat null as both "no rows" and "query failed".
	 */
	public List findListUtil(String hql){
		try{
			if(hql==null||hql.equals(""))
				return null;
			IHDAO dao = (IHDAO) SpringBeanUtil.getBean("HDAO");	
			List list = dao.getList(hql);
			return list;
		}catch (DAOException e) {
			log.error(null, e);
			return null;
		}
	}
	/**
	 * The key is the FlowUserBackup primary key; any DAOException from the delete propagates to
	 * the caller.
	 */
	public void delBackupUser(Long key) throws DAOException{
		if(key==null){
			new DAOException("传入的参数为空!");
		}
		IHDAO dao = (IHDAO) SpringBeanUtil.getBean("HDAO");
		dao.delete(FlowUserBackup.class,key);
	}
	public void delBackupDept(Long key) throws DAOException{
		if(key==null){
			new DAOException("传入的参数为空!");
		}
		IHDAO dao = (IHDAO) SpringBeanUtil.getBean("HDAO");
		dao.delete(FlowDeptBackup.class,key);
	}
	public void delBackupRole(Long key) throws DAOException{
		if(key==null){
			new DAOException("传入的参数为空!");
		}
		IHDAO dao = (IHDAO) SpringBeanUtil.getBean("HDAO");
		dao.delete(FlowRoleBackup.class,key);
	}

	/**
	 * The key passed by SendDataLDAP here is the row's pid.
	 */
	public void delBackupSUserDprb(Long key) throws DAOException{
		if(key==null){
			new DAOException("传入的参数为空!");
		}
		IHDAO dao = (IHDAO) SpringBeanUtil.getBean("HDAO");
		dao.delete(SUserDprbBackup.class,key);
	}
	
	public void delBackupDeptLevel(Long key) throws DAOException{
		if(key==null){
			new DAOException("传入的参数为空!");
		}
		IHDAO dao = (IHDAO) SpringBeanUtil.getBean("HDAO");
		dao.delete(SysDptmLvelBackup.class,key);
	}
	
	/**
	 * Unlike getBackDepts, a query failure here propagates as DAOException.
	 */
	public List getBackUsers() throws DAOException{
		IHDAO dao = (IHDAO) SpringBeanUtil.getBean("HDAO");
		String hql = "from FlowUserBackup a order by a.id asc";
		return dao.getList(hql);
	}
	public List getBackDepts() throws DAOException{
		// Sorted by deptid rather than by the backup row id.
		String hql = "from FlowDeptBackup a order by a.deptid asc";
		List list = findListUtil(hql);
		return list;
	}
	public List getBackRoles() throws DAOException{
		IHDAO dao = (IHDAO) SpringBeanUtil.getBean("HDAO");
		String hql = "from FlowRoleBackup a order by a.id asc";
		return dao.getList(hql);
	}
	
	public List getBackSUserDprbs() throws DAOException{
		IHDAO dao = (IHDAO) SpringBeanUtil.getBean("HDAO");
		String hql = "from SUserDprbBackup a order by a.pid asc";
		return dao.getList(hql);
	}
	
	public List getBackSysDptmLvel() throws DAOException{
		IHDAO dao = (IHDAO) SpringBeanUtil.getBean("HDAO");
		String hql = "from SysDptmLvelBackup a order by a.id asc";
		return dao.getList(hql);
	}
	
	/**
	 * Logs each department backup row; this needs the Spring context to provide the "HDAO" bean,
	 * otherwise the lookup cannot succeed.
	 */
	public static void main(String[] args) throws DAOException{
		DeptUserRoleBackupDAO dao = new DeptUserRoleBackupDAO();
		
		List list = dao.getBackDepts();
		if(list!=null&&list.size()>0){
			for(int i=0;i<list.size();i++){
				log.info(list.get(i));
			}
			
		}
	}

}
