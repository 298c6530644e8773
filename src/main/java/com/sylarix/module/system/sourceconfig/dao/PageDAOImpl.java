/*
 * Hibernate-backed access to page configs, a button listing, and removal of the template row tied
 * to a page. Each method fetches the "HDAO" bean per call, and the class has no fields.
 */
package com.sylarix.module.system.sourceconfig.dao;

import com.sylarix.dao.IHDAO;
import com.sylarix.module.system.sourceconfig.po.ButtonConfig;
import com.sylarix.module.system.sourceconfig.po.PageConfig;
import com.sylarix.module.system.sourceconfig.po.SRTemplate;
import com.sylarix.util.exception.DAOException;
import com.sylarix.util.springhelper.SpringBeanUtil;

import java.util.List;

import org.hibernate.criterion.Order;

public class PageDAOImpl implements IPageDAO {

	public String savePage(Object pojo) throws DAOException {
		
		IHDAO dao = (IHDAO) SpringBeanUtil.getBean("HDAO");		
		// The cast requires the identifier returned by save to be a String, and that identifier is
		// returned to the caller.
		return (String)dao.save((PageConfig)pojo);
	}

	public Object getPage(String pageId) throws DAOException {
		
		IHDAO dao = (IHDAO) SpringBeanUtil.getBean("HDAO");
		PageConfig pojo = (PageConfig) dao.get(PageConfig.class, pageId);
		return pojo;
	}

	public List<PageConfig> getPages(String modelId) throws DAOException {
		
		IHDAO dao = (IHDAO) SpringBeanUtil.getBean("HDAO");
		// Returns the pages of one module sorted by orderNo.
		String hql = "from PageConfig pageConfig where pageConfig.sysModel.modlId=? order by pageConfig.orderNo";
		return dao.getList(hql, modelId);
	}
	
	public List getButtons() throws DAOException {
		IHDAO dao = (IHDAO) SpringBeanUtil.getBean("HDAO");
		// Sorts by the id property, whereas ButtonDAOImpl.getButtons sorts by buttonId.
		List list = dao.findAll(ButtonConfig.class,Order.asc("id")) ;		
		return list;
	}


	public void delPage(String pageId) throws DAOException {
		
		IHDAO dao = (IHDAO)SpringBeanUtil.getBean("HDAO");
		dao.delete(PageConfig.class, pageId);
		
	}
	
	public void delTemplate(String pageId) throws DAOException {
		
		IHDAO dao = (IHDAO)SpringBeanUtil.getBean("HDAO");
		String hql = "from SRTemplate sTemplate where sTemplate.id.coluId=?";
        List list = dao.getList(hql, pageId);
        // Deletes only the first template whose composite id has coluId equal to pageId. At least
        // one match is needed, because get(0) on an empty list throws IndexOutOfBoundsException.
        dao.delete(SRTemplate.class,((SRTemplate)list.get(0)).getId());
	}
	

	public void updatePage(Object pojo) throws DAOException {
		
		IHDAO dao = (IHDAO)SpringBeanUtil.getBean("HDAO");
		dao.update((PageConfig) pojo);
	}
}
