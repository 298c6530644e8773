/*
 * Loads and stores ComTemp records through the IHDAO bean named "HDAO", which each method fetches
 * from SpringBeanUtil. getAllTemps returns every ComTemp whose status equals GlobalNames.Z_STATUS,
 * ordered by orderNo. The other three methods hand a single key or entity to the helper.
 */
package com.sylarix.module.system.query.dao;

import com.sylarix.dao.IHDAO;
import com.sylarix.module.system.common.GlobalNames;
import com.sylarix.module.system.query.po.ComTemp;
import com.sylarix.util.exception.DAOException;
import com.sylarix.util.springhelper.SpringBeanUtil;

import java.util.List;

public class ComTempDAOImpl implements IComTempDAO {
    public Object getTemp(String tempId) throws DAOException {
        IHDAO hdao = (IHDAO) SpringBeanUtil.getBean("HDAO");
        return (ComTemp) hdao.get(ComTemp.class, tempId);
    }

    public List getAllTemps() throws DAOException {
        IHDAO hdao = (IHDAO) SpringBeanUtil.getBean("HDAO");
        String hql = "from ComTemp comTemp where comTemp.status=? order by comTemp.orderNo";
        String[] params = {GlobalNames.Z_STATUS};
        return hdao.getList(hql, params);
    }

    public void saveTemp(Object obj) throws DAOException {
        IHDAO hdao = (IHDAO) SpringBeanUtil.getBean("HDAO");
        // The cast throws ClassCastException for anything that is not a ComTemp, so nothing is
        // saved in that case.
        hdao.save((ComTemp) obj);
    }

    public void updateTemp(Object obj) throws DAOException {
        IHDAO hdao = (IHDAO) SpringBeanUtil.getBean("HDAO");
        hdao.update((ComTemp) obj);
    }

}
