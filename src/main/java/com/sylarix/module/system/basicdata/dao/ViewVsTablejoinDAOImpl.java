/*
 * Finds which view join records use a given table relation by querying on relId. The query goes
 * through the HDAO bean, which is fetched on each call.
 */
package com.sylarix.module.system.basicdata.dao;

import com.sylarix.dao.IHDAO;
import com.sylarix.util.exception.DAOException;
import com.sylarix.util.springhelper.SpringBeanUtil;

import java.util.List;

/**
 * 视图关联关系数据操作类
 *
 */
public class ViewVsTablejoinDAOImpl implements IViewVsTablejoinDAO {

    /**
     * 根据表关联编号获取使用该关联的视图关联关系
     */
    public List getJoinByRelId(String relId) throws DAOException {
        IHDAO hdao = (IHDAO) SpringBeanUtil.getBean("HDAO");
        String hql = "from ViewVsTablejoin tablejoin where tablejoin.relId = ?";
        return hdao.getList(hql, relId);
    }
}
