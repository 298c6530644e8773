/*
 * Serves role and user–role persistence by fetching the shared DAO bean named "HDAO" from the
 * Spring context on every call and handing it an entity or a positional query. No state is held
 * between calls, so the methods are independent and may be called in any order.
 */
package com.sylarix.module.system.common.role.dao;

import com.sylarix.dao.IHDAO;
import com.sylarix.module.system.common.GlobalNames;
import com.sylarix.module.system.common.role.po.SysCommonRole;
import com.sylarix.module.system.common.role.po.SysUserCommonrole;
import com.sylarix.util.exception.DAOException;
import com.sylarix.util.springhelper.SpringBeanUtil;

import java.util.List;

public class CommonRoleDAOImpl implements ICommonRoleDAO
{

    @Override
    public SysCommonRole getRole(Long key) throws DAOException {
         IHDAO dao = (IHDAO)SpringBeanUtil.getBean("HDAO");
		 return (SysCommonRole) dao.get(SysCommonRole.class, key);
    }

    @Override
    public List<SysCommonRole> getRoles() throws DAOException {
         IHDAO dao = (IHDAO)SpringBeanUtil.getBean("HDAO");
		 // Only roles whose status equals GlobalNames.Z_STATUS come back, sorted by orderNo; the
		 // status is bound to the single ? placeholder.
		 return dao.getList("from SysCommonRole where status=? order by orderNo",GlobalNames.Z_STATUS);
    }

    @Override
    public Long saveRole(SysCommonRole pojo) throws DAOException {
         IHDAO dao = (IHDAO)SpringBeanUtil.getBean("HDAO");
		 // The cast expects the generated key to be a Long.
		 return (Long) dao.save(pojo);
    }

    @Override
    public void updateRole(SysCommonRole pojo) throws DAOException {
         IHDAO dao = (IHDAO)SpringBeanUtil.getBean("HDAO");
		 dao.update(pojo);
    }

    @Override
    public List<SysUserCommonrole> getUserRoles(String userId) throws DAOException {
         IHDAO dao = (IHDAO)SpringBeanUtil.getBean("HDAO");
		 return dao.getList("from SysUserCommonrole where userId=?",userId);
    }

    @Override
    public void saveUserRole(SysUserCommonrole po) throws DAOException {
        IHDAO dao = (IHDAO)SpringBeanUtil.getBean("HDAO");
        dao.saveOrUpdate(po);
    }

}
