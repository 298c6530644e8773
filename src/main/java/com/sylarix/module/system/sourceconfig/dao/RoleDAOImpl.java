/*
 * Hibernate-backed role storage: lookup, per-module listing in orderNo order, save, update,
 * delete, and a delimited string of roles flagged as system defaults. Each call fetches the "HDAO"
 * bean again.
 */
package com.sylarix.module.system.sourceconfig.dao;

import com.sylarix.dao.IHDAO;
import com.sylarix.module.system.sourceconfig.po.SysRoleSyst;
import com.sylarix.util.exception.DAOException;
import com.sylarix.util.springhelper.SpringBeanUtil;

import java.util.List;

public class RoleDAOImpl implements IRoleDAO {
	
	public Object getRole(String roleId) throws DAOException {
		IHDAO dao = (IHDAO) SpringBeanUtil.getBean("HDAO");
		Object pojo = dao.get(SysRoleSyst.class, roleId);
		return pojo;
	}
	
	public List<SysRoleSyst> getRoles(String modelId) throws DAOException {
		
		IHDAO dao = (IHDAO) SpringBeanUtil.getBean("HDAO");
		String hql = "from SysRoleSyst sysRoleSyst where sysRoleSyst.sysModel.modlId=? order by sysRoleSyst.orderNo";
		return dao.getList(hql,modelId);
	}

	public void saveRole(Object pojo)  throws DAOException {
		
		IHDAO dao = (IHDAO) SpringBeanUtil.getBean("HDAO");
		dao.save((SysRoleSyst)pojo);		
	}

	public void delRole(String roleId)  throws DAOException{
		
		IHDAO dao = (IHDAO) SpringBeanUtil.getBean("HDAO");
		dao.delete(SysRoleSyst.class,roleId);
	}

	public void updateRole(Object pojo)  throws DAOException{
		IHDAO dao = (IHDAO) SpringBeanUtil.getBean("HDAO");
		dao.update((SysRoleSyst)pojo);
		
	}


	public String getSysDefRole()  throws DAOException{
		
		String role_str = "";
		IHDAO dao = (IHDAO) SpringBeanUtil.getBean("HDAO");
		// Joins roles whose sysDef is "1" into one string with |$| around every id: ids R1 and R2
		// give "|$|R1|$|R2|$|". No matching roles, or a null list, give the empty string.
		List<SysRoleSyst> roleList = dao.getList("from SysRoleSyst sysRoleSyst where sysRoleSyst.sysDef=?", "1");
		
		if(roleList!=null){
			for(SysRoleSyst po:roleList){
			
				// Only the first id gets the leading delimiter; each later id appends itself plus
				// a closing delimiter.
				if(role_str.equals("")){
					role_str = "|$|"+po.getRlsyId()+"|$|";
				}else{
					role_str = role_str+po.getRlsyId()+"|$|";
				}
			}
		}else{
			return role_str;
		}
		
	return role_str;
	}
	

}
