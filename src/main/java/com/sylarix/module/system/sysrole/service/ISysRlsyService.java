package com.sylarix.module.system.sysrole.service;

import com.sylarix.module.system.sysrole.form.SysRlsyDprbVO;
import com.sylarix.module.system.sysrole.form.SysRlsyGrupVO;
import com.sylarix.module.system.sysrole.form.SysRlsyUserVO;
import com.sylarix.util.exception.AppException;

import java.util.List;

/**
 * 角色权限分配接口
 * 提供查、增、删、改操作
 */
public interface ISysRlsyService {
	
	/**
	 * 查询角色权限人员信息
	 * @param id
	 * @return
	 * @throws AppException
	 */
	public Object getSysRlsyUser(String id) throws AppException;
	
    
	/**
	 * 查询角色权限部门信息
	 * @param id
	 * @return
	 * @throws AppException
	 */
	public Object getSysRlsyDprb(String id) throws AppException;
	
	
	/**
	 * 查询角色权限处室信息
	 * @param id
	 * @return
	 * @throws AppException
	 */
	public Object getSysRlsyGrup(String id) throws AppException;
	
    
	/**
	 * 保存角色与人员关系信息
	 * @param userVO
	 * @throws AppException
	 */
	public void saveSysRlsyUser(SysRlsyUserVO userVO) throws AppException;
	
    
	/**
	 * 保存角色与部门关系信息
	 * @param dprbVO
	 * @throws AppException
	 */
	public void saveSysRlsyDprb(SysRlsyDprbVO dprbVO) throws AppException;
	
	
	/**
	 * 保存角色与处室关系信息
	 * @param grupVO
	 * @throws AppException
	 */
	public void saveSysRlsyGrup(SysRlsyGrupVO grupVO) throws AppException;
	
    
	/**
	 * 	修改角色与人员关系信息
	 * @param userVO
	 * @throws AppException
	 */
	public void updateSysRlsyUser(SysRlsyUserVO userVO) throws AppException;
	
    
	/**
	 * 修改角色与部门关系信息
	 * @param dprbVO
	 * @throws AppException
	 */
	public void updateSysRlsyDprb(SysRlsyDprbVO dprbVO) throws AppException;
	
    
	/**
	 * 	修改角色与处室关系信息
	 * @param grupVO
	 * @throws AppException
	 */
	public void updateSysRlsyGrup(SysRlsyGrupVO grupVO) throws AppException;
	
    
	/**
	 * 删除角色与人员关系信息
	 * @param id
	 * @throws AppException
	 */
	public void delSysRlsyUser(String id) throws AppException;
	
    
	/**
	 * 删除角色与部门关系信息
	 * @param id
	 * @throws AppException
	 */
	public void delSysRlsyDprb(String id) throws AppException;
	
    
	/**
	 * 删除角色与处室关系信息
	 * @param id
	 * @throws AppException
	 */
	public void delSysRlsyGrup(String id) throws AppException;

	/**
	 * 角色添加
	 * @param upc (当前权限)
	 * @param roleId (角色编号)
	 * @param userId (用户id)
	 * @param deptId (部门编号)
	 * @param type  (来源，1-主管关联，2-协管关联)
	 * @return
	 */
	public boolean addSysRole(String roleId ,String upc,String userId,String deptId,String type);
	
	/**
	 * 删除的Sql
	 * @param upc (当前权限)
	 * @param roleId (角色编号)
	 * @param userId (用户id)
	 * @param deptId (部门编号)
	 * @param type  (来源，1-主管关联，2-协管关联)
	 * @return
	 */
	public String delSysRoleSql(String upc, String roleId,
			String userId,String deptId,String type);
	
	/**
	 * 添加的Sql
	 * @param upc (当前权限)
	 * @param roleId (角色编号)
	 * @param userId (用户id)
	 * @param deptId (部门编号)
	 * @return
	 */
	public String addSysRoleSql(String upc, String roleId,String userId,String deptId);
	
	/**
	 * 根据用户得到权限信息
	 * @param userId
	 * @return
	 */
	public List getRlsyForUser(String userId);
	
	/**
	 * 添加用户处室权限
	 * @param upc
	 * @param deptId
	 * @return
	 */
	public boolean addSysRoleDprb(String upc,String deptId);
}
