/*
 * Reads and writes ComTabCol records through the IHDAO bean named "HDAO", which each method
 * fetches from SpringBeanUtil instead of keeping it in a field. The list query returns the columns
 * of one ComTempTab whose status equals GlobalNames.Z_STATUS, sorted by orderNo. The get, save and
 * update methods pass a key or a cast entity straight to the helper.
 */
package com.sylarix.module.system.query.dao;

import com.sylarix.dao.IHDAO;
import com.sylarix.module.system.common.GlobalNames;
import com.sylarix.module.system.query.po.ComTabCol;
import com.sylarix.util.exception.DAOException;
import com.sylarix.util.springhelper.SpringBeanUtil;

import java.util.List;

public class ComTabColDAOImpl implements IComTabColDAO {
    public List getAllTabCols(String tempTabId) throws DAOException {
        IHDAO hdao = (IHDAO) SpringBeanUtil.getBean("HDAO");
        // The two ? placeholders bind by position to params, so the status value must stay first
        // and tempTabId second.
        String hql = "from ComTabCol comTabCol where comTabCol.status=? and comTabCol.comTempTab.tempTabId=? order by comTabCol.orderNo";
        String[] params = {GlobalNames.Z_STATUS, tempTabId};
        return hdao.getList(hql, params);
    }

    public Object getTabCol(String tabColId) throws DAOException {
        IHDAO hdao = (IHDAO) SpringBeanUtil.getBean("HDAO");
        return (ComTabCol) hdao.get(ComTabCol.class, tabColId);
    }

    public void saveTabCol(Object obj) throws DAOException {
        IHDAO hdao = (IHDAO) SpringBeanUtil.getBean("HDAO");
        // If obj is not a ComTabCol, the cast throws ClassCastException before anything reaches
        // the helper.
        hdao.save((ComTabCol) obj);

    }

    public void updateTabCol(Object obj) throws DAOException {
        IHDAO hdao = (IHDAO) SpringBeanUtil.getBean("HDAO");
        hdao.update((ComTabCol) obj);
    }
}
