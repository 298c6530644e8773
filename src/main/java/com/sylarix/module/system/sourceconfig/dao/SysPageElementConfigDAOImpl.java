/*
 * Reads and writes SysPageElementConfig records through the "HDAO" bean. Each method looks that
 * bean up from Spring on every call, so the class keeps no fields or state between calls. The list
 * queries are HQL strings whose positional parameters take the array values in order, and all of
 * them sort by orderNo ascending. They differ in how they pair the pageId column with a
 * resourceType filter.
 */
package com.sylarix.module.system.sourceconfig.dao;

import com.sylarix.dao.IHDAO;
import com.sylarix.module.system.common.GlobalNames;
import com.sylarix.module.system.sourceconfig.po.SysPageElementConfig;
import com.sylarix.util.exception.DAOException;
import com.sylarix.util.springhelper.SpringBeanUtil;

import java.util.List;

import org.hibernate.criterion.Order;

public class SysPageElementConfigDAOImpl implements ISysPageElementConfigDAO {

    public void delPageElement(String id) throws DAOException {
        IHDAO dao = (IHDAO) SpringBeanUtil.getBean("HDAO");
        // Deletes a single record by its id, with no check here that the id exists.
        dao.delete(SysPageElementConfig.class, id);
    }

    public Object getPageElement(String id) throws DAOException {
        IHDAO dao = (IHDAO) SpringBeanUtil.getBean("HDAO");
        return (SysPageElementConfig) dao.get(SysPageElementConfig.class, id);
    }

    public List getPageElementByPageId(String pageId) throws DAOException {
        IHDAO dao = (IHDAO) SpringBeanUtil.getBean("HDAO");
    	
        // Rows with a null resourceType are returned along with those equal to
        // GlobalNames.PAGE_TYPE, so records saved without a type still count as page elements.
        String sql="from SysPageElementConfig PageElementConfig where PageElementConfig.pageId=? and (PageElementConfig.resourceType is null or PageElementConfig.resourceType=?) order by PageElementConfig.orderNo";
        String[] values = new String[]{pageId,GlobalNames.PAGE_TYPE};
        return  dao.getList(sql,values);
    }
    
    public List getPubPageElements() throws DAOException {
        IHDAO dao = (IHDAO) SpringBeanUtil.getBean("HDAO");
    	
        String sql="from SysPageElementConfig PageElementConfig where PageElementConfig.pageId=? and  PageElementConfig.resourceType=? order by PageElementConfig.orderNo";
        // The same GlobalNames.SUPER_ID value is bound to both the pageId and the resourceType
        // parameters.
        String[] values = new String[]{GlobalNames.SUPER_ID,GlobalNames.SUPER_ID};
        return  dao.getList(sql,values);
    }
    public List getPageElementByModeId(String modeId) throws DAOException {
    	IHDAO dao = (IHDAO) SpringBeanUtil.getBean("HDAO");
    	// modeId is matched against the pageId column, with resourceType fixed to
    	// GlobalNames.MODE_TYPE. Unlike the page query, a null resourceType does not match here.
    	String sql="from SysPageElementConfig PageElementConfig where PageElementConfig.pageId=? and PageElementConfig.resourceType=? order by PageElementConfig.orderNo";
    	String[] values = new String[]{modeId,GlobalNames.MODE_TYPE};
    	return  dao.getList(sql,values);
    }

    public List getPageElements() throws DAOException {
        IHDAO dao = (IHDAO) SpringBeanUtil.getBean("HDAO");
        // Returns every record with no filter, sorted through a Hibernate Order criterion on
        // orderNo.
        return dao.findAll(SysPageElementConfig.class, Order.asc("orderNo"));
    }

    public void savePageElement(Object pojo) throws DAOException {
        IHDAO dao = (IHDAO) SpringBeanUtil.getBean("HDAO");
        // The Object argument is cast to SysPageElementConfig, so any other type throws
        // ClassCastException before anything is saved.
        dao.save(( SysPageElementConfig ) pojo);
    }

    public void updatePageElement(Object pojo) throws DAOException {
        IHDAO dao = (IHDAO) SpringBeanUtil.getBean("HDAO");
        dao.update(( SysPageElementConfig ) pojo);
    }
    
	public List getPageElementByResourceId(String resourceId,String resourceType) throws DAOException {
        IHDAO dao = (IHDAO) SpringBeanUtil.getBean("HDAO");
        // General form of the typed queries above: both pageId and resourceType come from the
        // caller and are matched exactly.
        String sql="from SysPageElementConfig PageElementConfig where PageElementConfig.pageId=? and PageElementConfig.resourceType=? order by PageElementConfig.orderNo";
        String[] values = new String[]{resourceId,resourceType};
        return  dao.getList(sql,values);
	}
}
