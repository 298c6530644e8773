/*
 * Reads and writes ComUserTemp rows, which link users to templates, through the IHDAO bean named
 * "HDAO" that each method fetches. getUserTempsByUserId returns the rows for one userId whose flag
 * property, not a status property, equals GlobalNames.Z_STATUS. The remaining methods forward a
 * key or entity to the helper.
 */
package com.sylarix.module.system.query.dao;

import com.sylarix.dao.IHDAO;
import com.sylarix.module.system.common.GlobalNames;
import com.sylarix.module.system.query.po.ComUserTemp;
import com.sylarix.util.exception.DAOException;
import com.sylarix.util.springhelper.SpringBeanUtil;

import java.util.List;

public class ComUserTempDAOImpl implements IComUserTempDAO {
    public Object getUserTemp(String id) throws DAOException {
        IHDAO hdao = (IHDAO) SpringBeanUtil.getBean("HDAO");
        return (ComUserTemp) hdao.get(ComUserTemp.class, id);
    }

    public List getUserTempsByUserId(String userId) throws DAOException {
        IHDAO hdao = (IHDAO) SpringBeanUtil.getBean("HDAO");
        // Filters on flag, using the same Z_STATUS constant that the other DAOs here compare
        // against status; placeholder order matches params.
        String hql = "from ComUserTemp comUserTemp where comUserTemp.flag=? and comUserTemp.userId=?";
        String[] params = {GlobalNames.Z_STATUS, userId};
        return hdao.getList(hql, params);
    }

    public void saveUserTemp(Object obj) throws DAOException {
        IHDAO hdao = (IHDAO) SpringBeanUtil.getBean("HDAO");
        hdao.save((ComUserTemp) obj);
    }

    public void updateUserTemp(Object obj) throws DAOException {
        IHDAO hdao = (IHDAO) SpringBeanUtil.getBean("HDAO");
        hdao.update((ComUserTemp) obj);
    }

}
