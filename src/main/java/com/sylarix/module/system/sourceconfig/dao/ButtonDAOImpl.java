/*
 * Reads and writes ButtonConfig rows through the "HDAO" bean, which each method fetches from
 * SpringBeanUtil on every call. Records cross the interface as Object, so save and update cast to
 * ButtonConfig and throw ClassCastException for any other type.
 */
package com.sylarix.module.system.sourceconfig.dao;

import com.sylarix.dao.IHDAO;
import com.sylarix.module.system.sourceconfig.po.ButtonConfig;
import com.sylarix.util.exception.DAOException;
import com.sylarix.util.springhelper.SpringBeanUtil;

import java.util.List;

import org.hibernate.criterion.Order;

public class ButtonDAOImpl implements IButtonDAO {

	public Object getButton(String id) throws DAOException {		
		IHDAO dao = (IHDAO) SpringBeanUtil.getBean("HDAO");
		ButtonConfig pojo = (ButtonConfig) dao.get(ButtonConfig.class, id);		
		return pojo;
	}

	public Object getButtonByNum(String buttonId) throws DAOException {
		IHDAO dao = (IHDAO) SpringBeanUtil.getBean("HDAO");
		String hql = "from ButtonConfig buttonConfig where buttonConfig.buttonId=?";
		// Matches on the buttonId property rather than the primary key and keeps only the first
		// row. With no match, get(0) throws IndexOutOfBoundsException.
		ButtonConfig pojo = (ButtonConfig) dao.getList(hql,buttonId).get(0);
		return pojo;
	}

	public List getButtons() throws DAOException {
		IHDAO dao = (IHDAO) SpringBeanUtil.getBean("HDAO");
		// Returns every button, ascending by buttonId.
		List list = dao.findAll(ButtonConfig.class,Order.asc("buttonId")) ;		
		return list;
	}

	public void saveButton(Object pojo) throws DAOException {
		IHDAO dao = (IHDAO) SpringBeanUtil.getBean("HDAO");
		dao.save((ButtonConfig)pojo);
	}

	public void delButton(String id) throws DAOException {
		IHDAO dao = (IHDAO) SpringBeanUtil.getBean("HDAO");
		dao.delete(ButtonConfig.class,id);
	}

	public void updateButton(Object pojo) throws DAOException {
		IHDAO dao = (IHDAO) SpringBeanUtil.getBean("HDAO");
		dao.update((ButtonConfig)pojo);
		
	}

}
