/*
 * Replays pending change records from the backup tables onto LDAP, one entity kind per pass. Each
 * opreat method loads its backup rows through DeptUserRoleBackupDAO and hands each row to the
 * matching Ldap helper as an add, delete or modify. It removes the backup row only when that
 * helper returns true, so rows whose LDAP call fails stay in the backup table for a later call.
 * opreateLDAP runs the five passes in a fixed order: departments, users, user-department links,
 * department levels, then roles. A DAOException ends only the pass it occurs in, and the remaining
 * passes still run.
 */
package com.sylarix.module.system.ldap;

import com.sylarix.log.LogHelper;
import com.sylarix.module.system.ldap.backup.dao.DeptUserRoleBackupDAO;
import com.sylarix.module.system.ldap.backup.po.FlowDeptBackup;
import com.sylarix.module.system.ldap.backup.po.FlowRoleBackup;
import com.sylarix.module.system.ldap.backup.po.FlowUserBackup;
import com.sylarix.module.system.ldap.backup.po.SUserDprbBackup;
import com.sylarix.module.system.ldap.backup.po.SysDptmLvelBackup;
import com.sylarix.util.exception.DAOException;

import java.util.HashMap;
import java.util.List;

public class SendDataLDAP {
    private static LogHelper log = new LogHelper(SendDataLDAP.class);

    public SendDataLDAP() {
    	
    }
    
    /**
     * 操作用户backup数据
     */	
    public void opreatUser(){
    	log.info("开始向ldap同步用户数据!");
    	DeptUserRoleBackupDAO dao = new DeptUserRoleBackupDAO();
		LdapUser ldapUser = new LdapUser();
		
		boolean isUpdapLdap = false;
		
		try {
			// Rows come back ordered by id ascending, so changes are replayed in the order their
			// backup ids were assigned.
			List list = dao.getBackUsers();//获取用户备份数据
			if(list!=null&&list.size()>0){
				for(int i=0;i<list.size();i++){
					FlowUserBackup flowUserBackup = (FlowUserBackup)list.get(i);
					
					//标识为add认为是新增用户
					if(flowUserBackup!=null && flowUserBackup.getNote().equals("add")){
						isUpdapLdap = ldapUser.addUser(flowUserBackup);				
					}else{
						// Status "0" deletes the LDAP entry by user id; every other status is
						// treated as a modification of the existing entry.
						if(flowUserBackup.getStatus().equals("0")){//0：删除
							isUpdapLdap = ldapUser.delUser(flowUserBackup.getUserid());
						} else {
							isUpdapLdap = ldapUser.modify(flowUserBackup);
						}						
					}
					
					// Only a successful LDAP call removes the backup row; the key used is the
					// backup row id, not the user id.
					if(isUpdapLdap){
						dao.delBackupUser(flowUserBackup.getId());
					}
				}
				
			}
		}catch (DAOException e) {
			log.error(null, e);
			log.info("同步ldap用户信息过程异常!");
		}
    }
    /**
     * 操作部门backup数据
     */
    public void opreatDept(){
    	log.info("开始向ldap同步部门数据!");
    	
    	DeptUserRoleBackupDAO dao = new DeptUserRoleBackupDAO();
		LdapDept ldapDept = new LdapDept();
		
		boolean isUpdapLdap = false;
		
		
		try {
			// Unlike the other fetches, getBackDepts goes through findListUtil, which logs a query
			// failure and returns null instead of throwing, so a failed query shows up here as
			// size 0 and the pass does nothing.
			List list = dao.getBackDepts();//获取部门备份数据
			log.info("list.size dept======"+(list==null?0:list.size()));
			if(list!=null&&list.size()>0){
				for(int i=0;i<list.size();i++){
					FlowDeptBackup flowDeptBackup = (FlowDeptBackup)list.get(i);
					
					//标识为add认为是新增部门
					if(flowDeptBackup!=null && flowDeptBackup.getNote().equals("add")){
						isUpdapLdap = ldapDept.addDept(flowDeptBackup);
					}else{
						if(flowDeptBackup.getStatus().equals("0")){//0：删除
							isUpdapLdap = ldapDept.delDept(flowDeptBackup.getDeptid());
						}else{
							isUpdapLdap = ldapDept.modify(flowDeptBackup);
						}					
					}
					
					if(isUpdapLdap){
						dao.delBackupDept(flowDeptBackup.getId());
					}
				}
				
			}
		}catch (DAOException e) {
			log.error(null, e);
			log.info("同步ldap部门信息过程异常!");
		}
    }

    
    /**
     * 操作业务角色backup数据
     */
    public void opreatRole(){
    	log.info("开始向ldap同步业务角色数据!");
    	
    	DeptUserRoleBackupDAO dao = new DeptUserRoleBackupDAO();
		LdapRole ldapRole = new LdapRole();
		
		boolean isUpdapLdap = false;
		
		try {
			// Role backup rows come back ordered by id ascending.
			List list = dao.getBackRoles();//获取业务角色备份数据
			if(list!=null&&list.size()>0){
				for(int i=0;i<list.size();i++){
					FlowRoleBackup flowRoleBackup = (FlowRoleBackup)list.get(i);
					
					//标识为add认为是新增业务角色
					if(flowRoleBackup!=null && flowRoleBackup.getNote().equals("add")){
						isUpdapLdap = ldapRole.addRlsy(flowRoleBackup);
					}else{
						if(flowRoleBackup.getStatus().equals("0")){//0：删除
							isUpdapLdap = ldapRole.delRlsy(flowRoleBackup.getRoleid());
						}else{
							isUpdapLdap = ldapRole.modify(flowRoleBackup);
						}					
					}
					
					if(isUpdapLdap){
						dao.delBackupRole(flowRoleBackup.getId());
					}
				}	
			}
		} catch (DAOException e) {
			log.error(null, e);
			log.info("同步ldap业务角色信息过程异常!");
		}
    }
    /**
     * 操作用户部门对照关系backup数据
     */	
    public void opreatSUserDprb(){
    	log.info("开始向ldap同步用户部门对照关系数据!");
    	
    	DeptUserRoleBackupDAO dao = new DeptUserRoleBackupDAO();
		LdapUserDept ldapUserDept = new LdapUserDept();
		
		boolean isUpdapLdap = false;
		
		try {
			// These rows are ordered by pid; the LDAP delete takes the record's id, while the
			// backup row is later removed by its pid.
			List list = dao.getBackSUserDprbs();//获取用户部门对照关系备份数据
			if(list!=null&&list.size()>0){
				for(int i=0;i<list.size();i++){
					SUserDprbBackup sUserDprbBackup = (SUserDprbBackup)list.get(i);
					
					//标识为add认为是新增用户部门对照关系
					if(sUserDprbBackup!=null && sUserDprbBackup.getNote().equals("add")){
						isUpdapLdap = ldapUserDept.addUserdept(sUserDprbBackup);				
					}else{
						if(sUserDprbBackup.getStatus().equals("0")){//0：删除
							isUpdapLdap = ldapUserDept.delUserdept(sUserDprbBackup.getId());
						} else {
							isUpdapLdap = ldapUserDept.modify(sUserDprbBackup);
						}						
					}
					
					if(isUpdapLdap){
						dao.delBackupSUserDprb(sUserDprbBackup.getPid());
					}
				}				
			}
		}catch (DAOException e) {
			log.error(null, e);
			log.info("同步ldap用户部门对照关系信息过程异常!");
		}
    }
    /**
     * 操作部门级别backup数据
     */	
    public void opreatDeptLevel(){
    	log.info("开始向ldap同步部门级别数据!");
    	DeptUserRoleBackupDAO dao = new DeptUserRoleBackupDAO();
    	LdapDeptLevel ldapDeptLevel = new LdapDeptLevel();
		
		boolean isUpdapLdap = false;
		
		try {
			List list = dao.getBackSysDptmLvel();//获取部门级别备份数据
			if(list!=null&&list.size()>0){
				for(int i=0;i<list.size();i++){
					SysDptmLvelBackup sysDptmLvelBackup = (SysDptmLvelBackup)list.get(i);
					
					//标识为add认为是新部门级别
					if(sysDptmLvelBackup!=null && sysDptmLvelBackup.getNote().equals("add")){
						isUpdapLdap = ldapDeptLevel.addDeptLevel(sysDptmLvelBackup);
					}else{
						if(sysDptmLvelBackup.getStatus().equals("0")){//0：删除
							// Deletion is keyed by the department level value itself, not by the
							// backup row id.
							isUpdapLdap = ldapDeptLevel.delDeptLevel(sysDptmLvelBackup.getDeptlevel());
						} else {
							isUpdapLdap = ldapDeptLevel.modifyDeptLevel(sysDptmLvelBackup);
						}						
					}
					
					if(isUpdapLdap){
						// The backup row is removed by its id after a successful LDAP call.
						dao.delBackupDeptLevel(sysDptmLvelBackup.getId());
					}
				}				
			}		
		}catch (DAOException e) {
			log.error(null, e);
			log.info("同步ldap部门级别信息过程异常!");
		}
    }
    /**
     * ldap更新数据
     */
    public static HashMap opreateLDAP(){
    	log.info("------------[ 开始向ldap同步数据!]------------");
    	SendDataLDAP sendDataLDAP = new SendDataLDAP();
    	
    	sendDataLDAP.opreatDept();//部门backup同步ldap
    	sendDataLDAP.opreatUser();//用户backup同步ldap
    	sendDataLDAP.opreatSUserDprb();//用户部门对照关系backup同步ldap
    	sendDataLDAP.opreatDeptLevel();//部门级别backup同步ldap
    	sendDataLDAP.opreatRole();//业务角色backup同步ldap
    	log.info("------------[ 向ldap同步数据结束!]-------------");
    	
    	HashMap ht = new HashMap();
    	ht.put("out1", "ldap update ok!");
		return ht;
    }
}
