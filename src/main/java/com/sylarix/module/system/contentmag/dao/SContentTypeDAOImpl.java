/*
 * Implements the content type lookup by fetching the bean registered as "HDAO" from the Spring
 * context and running the given HQL through its getList.
 */
package com.sylarix.module.system.contentmag.dao;

import com.sylarix.dao.IHDAO;
import com.sylarix.util.exception.DAOException;
import com.sylarix.util.springhelper.SpringBeanUtil;

import java.util.ArrayList;
import java.util.List;

public class SContentTypeDAOImpl implements ISContentTypeDAO {

	public List getSContentType(String hql) throws DAOException {
		IHDAO hibernateDAO=(IHDAO)SpringBeanUtil.getBean("HDAO");
		List list = new ArrayList();
		list=hibernateDAO.getList(hql);
		return list;
	}

}
