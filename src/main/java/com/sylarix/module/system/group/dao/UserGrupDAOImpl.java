/*
 * Stores and queries user-to-group link records through the "HDAO" bean, looked up afresh in each
 * method, so no state is shared between calls. Saves and updates cast the given object to
 * SysUserGrup. A delete builds an id query and passes it to the bean.
 */
package com.sylarix.module.system.group.dao;

import com.sylarix.dao.IHDAO;
import com.sylarix.module.system.group.po.SysUserGrup;
import com.sylarix.util.exception.DAOException;
import com.sylarix.util.springhelper.SpringBeanUtil;

import java.util.List;

import org.hibernate.Query;

public class UserGrupDAOImpl implements IUserGrupDAO{

	public void delGrupUser(String keyID) throws DAOException {
		IHDAO hdao= (IHDAO)SpringBeanUtil.getBean("HDAO");

		String hql="from SysUserGrup where id=?";

		Query query = hdao.getQuery(hql, keyID);
	
		hdao.delete(query);
	}

	public Object getGrupUser(String key) throws DAOException {
		IHDAO hdao=(IHDAO)SpringBeanUtil.getBean("HDAO");

		return (SysUserGrup)hdao.get(SysUserGrup.class, key);
	}

	public List getGrupUsers(String grupID) throws DAOException {
		IHDAO hdao=(IHDAO)SpringBeanUtil.getBean("HDAO");

		// Matches through the sysGroup association, so the group id is compared on the linked
		// group rather than on a column of this record.
		String hql="from SysUserGrup sysUserGrup where sysUserGrup.sysGroup.grupId=?";

		return hdao.getList(hql, grupID);
	}

	public void saveGrupUser(Object pojo) throws DAOException {
		IHDAO hdao=(IHDAO)SpringBeanUtil.getBean("HDAO");

		hdao.save((SysUserGrup)pojo);
	}

	public void updateGrupUser(Object pojo) throws DAOException {
		IHDAO hdao=(IHDAO)SpringBeanUtil.getBean("HDAO");

		hdao.update((SysUserGrup)pojo);
	}

}
