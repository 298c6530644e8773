/*
 * Persists DbsourceMetadata records by handing them to the "HDAO" bean, which is fetched from the
 * Spring context on every call, so the class keeps no state of its own. save and update cast their
 * Object argument to DbsourceMetadata first, so any other type fails with ClassCastException
 * before the store is touched.
 */
package com.sylarix.module.system.basicdata.dao;

import com.sylarix.dao.IHDAO;
import com.sylarix.module.system.basicdata.po.DbsourceMetadata;
import com.sylarix.util.exception.DAOException;
import com.sylarix.util.springhelper.SpringBeanUtil;

public class DbsourceDAOimpl implements IDbsourceDAO {
    /**
     * 根据ID获取数据库源
     */
    public Object getTable(String id) throws DAOException {
        IHDAO hdao = (IHDAO) SpringBeanUtil.getBean("HDAO");
        DbsourceMetadata table = (DbsourceMetadata) hdao.get(DbsourceMetadata.class, id);
        return table;
    }

    /**
     * 保存数据库源
     */
    public void saveTable(Object pojo) throws DAOException {
        IHDAO hdao = (IHDAO) SpringBeanUtil.getBean("HDAO");
        DbsourceMetadata table = (DbsourceMetadata) pojo;
        hdao.save(table);
    }

    /**
     * 更新数据库源
     */
    public void updateTable(Object pojo) throws DAOException {
        IHDAO hdao = (IHDAO) SpringBeanUtil.getBean("HDAO");
        DbsourceMetadata table = (DbsourceMetadata) pojo;

        hdao.update(table);
    }

    /**
     * 删除数据库源
     */
    public void delTable(String[] ids) throws DAOException {
        IHDAO hdao = (IHDAO) SpringBeanUtil.getBean("HDAO");

        // All ids in the array are passed to a single delete call for DbsourceMetadata.
        hdao.delete(DbsourceMetadata.class, ids);
    }
}
