package com.sylarix.module.system.sourceconfig.dao;

import com.sylarix.module.system.sourceconfig.po.SysRoleSyst;
import com.sylarix.util.exception.DAOException;

import java.util.List;

/**
 * Role data access; pojo arguments are SysRoleSyst objects.
 */
public interface IRoleDAO {
	
	/**
	 * 根据id取角色对象
	 * 
	 * @param roleId
	 * @throws DAOException
	 */
	public Object getRole(String roleId) throws DAOException;

	/**
	 * 根据模块ID获取所有角色
	 * @param modelId
	 * @return
	 * @throws DAOException
	 */
	public List<SysRoleSyst> getRoles(String modelId) throws DAOException;
	
	/**
	 * 保存角色
	 * @param pojo
	 * @throws DAOException
	 */
	public void saveRole(Object pojo)  throws DAOException;
	
	/**
	 * 删除角色
	 * @param roleId
	 * @throws DAOException
	 */
	public void delRole(String roleId)  throws DAOException;

	public void updateRole(Object pojo)  throws DAOException;
	
	/**
	 * Returns the default role ids joined into one delimited string.
	 */
	public String getSysDefRole()  throws DAOException;
}
