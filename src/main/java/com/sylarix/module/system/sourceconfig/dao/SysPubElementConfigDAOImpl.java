/*
 * Saves, lists and deletes SysResourceElementRe rows keyed by a resourceId and resourceType pair,
 * fetching the "HDAO" bean from Spring on each call.
 */
package com.sylarix.module.system.sourceconfig.dao;

import com.sylarix.dao.IHDAO;
import com.sylarix.module.system.sourceconfig.po.SysResourceElementRe;
import com.sylarix.util.exception.DAOException;
import com.sylarix.util.springhelper.SpringBeanUtil;

import java.util.List;

import org.hibernate.Query;

public class SysPubElementConfigDAOImpl implements ISysPubElementConfigDAO {

    public void savePubElement(Object pojo) throws DAOException {
        IHDAO dao = (IHDAO) SpringBeanUtil.getBean("HDAO");
        // A non-SysResourceElementRe argument fails at this cast, before the save.
        dao.save(( SysResourceElementRe ) pojo);
    }
    
    public List getPubElementByRes(String resourceId,String resourceType)throws DAOException {
        IHDAO dao = (IHDAO) SpringBeanUtil.getBean("HDAO");
        String sql="from SysResourceElementRe where resourceId=? and resourceType=?";
        String[] values = new String[]{resourceId,resourceType};
        return dao.getList(sql,values);
    }
    
    public void delPubElement(String resourceId,String resourceType)throws DAOException {
        IHDAO dao = (IHDAO) SpringBeanUtil.getBean("HDAO");
    	String sql="from SysResourceElementRe where resourceId=? and resourceType=?";
        String[] values = new String[]{resourceId,resourceType};
        // Builds the same filtered query as getPubElementByRes and passes it to delete instead of
        // an id, so deletion is scoped by the pair rather than one key.
        Query q = dao.getQuery(sql,values);
        dao.delete(q);
    }
}
