/*
 * Queries and persists ComTempTab records, each of which refers to a parent ComTemp, through the
 * IHDAO bean named "HDAO" that each method fetches anew. Both list queries filter on
 * GlobalNames.Z_STATUS and the parent tempId. getMainTempTabs also requires isMainTabl='1' to keep
 * only main tables. Neither list query has an order by clause, so the database decides row order.
 */
package com.sylarix.module.system.query.dao;

import com.sylarix.dao.IHDAO;
import com.sylarix.module.system.common.GlobalNames;
import com.sylarix.module.system.query.po.ComTempTab;
import com.sylarix.util.exception.DAOException;
import com.sylarix.util.springhelper.SpringBeanUtil;

import java.util.List;

public class ComTempTabDAOImpl implements IComTempTabDAO {
    public Object getTempTab(String tempTabId) throws DAOException {
        IHDAO hdao = (IHDAO) SpringBeanUtil.getBean("HDAO");
        return (ComTempTab) hdao.get(ComTempTab.class, tempTabId);
    }

    public List getAllTempTabs(String tempId) throws DAOException {
        IHDAO hdao = (IHDAO) SpringBeanUtil.getBean("HDAO");
        String hql = "from ComTempTab comTempTab where comTempTab.status=? and comTempTab.comTemp.tempId=?";
        String[] params = {GlobalNames.Z_STATUS, tempId};
        return hdao.getList(hql, params);
    }

    public List getMainTempTabs(String tempId) throws DAOException {
        IHDAO hdao = (IHDAO) SpringBeanUtil.getBean("HDAO");
        // The '1' flag is a literal in the HQL rather than a bound value, so params still holds
        // only status and tempId, in that order.
        String hql = "from ComTempTab comTempTab where comTempTab.status=? and comTempTab.comTemp.tempId=? and comTempTab.isMainTabl='1'";
        String[] params = {GlobalNames.Z_STATUS, tempId};
        return hdao.getList(hql, params);
    }

    public void saveTempTab(Object obj) throws DAOException {
        IHDAO hdao = (IHDAO) SpringBeanUtil.getBean("HDAO");
        hdao.save((ComTempTab) obj);
    }

    public void updateTempTab(Object obj) throws DAOException {
        IHDAO hdao = (IHDAO) SpringBeanUtil.getBean("HDAO");
        hdao.update((ComTempTab) obj);
    }

}
