/*
 * Persists ComTempControl records, the parameters of a template, through the IHDAO bean named
 * "HDAO" that each method fetches. getAllTempControls returns the controls of one ComTemp whose
 * status equals GlobalNames.Z_STATUS, with no ordering. get, save and update pass a key or cast
 * entity to the helper.
 */
package com.sylarix.module.system.query.dao;

import com.sylarix.dao.IHDAO;
import com.sylarix.module.system.common.GlobalNames;
import com.sylarix.module.system.query.po.ComTempControl;
import com.sylarix.util.exception.DAOException;
import com.sylarix.util.springhelper.SpringBeanUtil;

import java.util.List;

public class TempControlDAOImpl implements ITempControlDAO {
    public Object getTempControl(String conId) throws DAOException {
        IHDAO hdao = (IHDAO) SpringBeanUtil.getBean("HDAO");
        return (ComTempControl) hdao.get(ComTempControl.class, conId);
    }

    public List getAllTempControls(String tempId) throws DAOException {
        IHDAO hdao = (IHDAO) SpringBeanUtil.getBean("HDAO");
        // The placeholders bind by position: status first, then tempId, matching params.
        String hql = "from ComTempControl comTempControl where comTempControl.status=? and comTempControl.comTemp.tempId=?";
        String[] params = {GlobalNames.Z_STATUS, tempId};
        return hdao.getList(hql, params);
    }


    public void saveTempControl(Object obj) throws DAOException {
        IHDAO hdao = (IHDAO) SpringBeanUtil.getBean("HDAO");
        hdao.save((ComTempControl) obj);
    }

    public void updateTempControl(Object obj) throws DAOException {
        IHDAO hdao = (IHDAO) SpringBeanUtil.getBean("HDAO");
        hdao.update((ComTempControl) obj);
    }

}
