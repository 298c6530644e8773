/*
 * Persists SylgTabl table definitions through the "HDAO" bean fetched on each call. Several other
 * records hold copies of a table's name or code. updateTable first rewrites those copies with bulk
 * HQL updates keyed on the table id. For a system table it then saves a table space that has no id
 * yet, and finally updates the table row. get, save and delete pass straight through to the bean.
 */
package com.sylarix.module.system.basicdata.dao;

import com.sylarix.dao.IHDAO;
import com.sylarix.module.system.basicdata.po.SylgTabl;
import com.sylarix.module.system.basicdata.po.TableMetadataSpace;
import com.sylarix.util.exception.DAOException;
import com.sylarix.util.springhelper.SpringBeanUtil;

import org.hibernate.Query;

public class TableDAOImpl implements ITableDAO {
    /**
     * 根据ID获取动态表元数据结构
     */
    public Object getTable(String id) throws DAOException {
        IHDAO hdao = (IHDAO) SpringBeanUtil.getBean("HDAO");
        //动态表元数据结构
        SylgTabl table = (SylgTabl) hdao.get(SylgTabl.class, id);
        return table;
    }

    /**
     * 保存动态表元数据结构
     */
    public void saveTable(Object pojo) throws DAOException {
        IHDAO hdao = (IHDAO) SpringBeanUtil.getBean("HDAO");
        //动态表元数据结构
        SylgTabl table = (SylgTabl) pojo;
        hdao.save(table);
    }

    /**
     * 更新动态表元数据结构
     */
    public void updateTable(Object pojo) throws DAOException {
        IHDAO hdao = (IHDAO) SpringBeanUtil.getBean("HDAO");
        //动态表元数据结构
        SylgTabl table = (SylgTabl) pojo;
        //字典表连带更新
        String hql = "update SylgMap set sylgTablName=:tablName, sylgTablCode =:tablCode where  sylgTablId =:tablId";
        // SylgMap rows keep the owning table's name and code; all six statements here match on the
        // sylgTablId of the table being updated.
        Query query = hdao.getQuery(hql);
        query.setString("tablName", table.getSylgTablName());
        query.setString("tablCode", table.getSylgTablCode());
        query.setString("tablId", table.getSylgTablId());
        query.executeUpdate();


        //主关联表连带修改
        hql = "Update SylgRelation set mainTablCode =:tablCode, mainTablName=:tablName where mainTablId=:tablId";
        // A table can be the main side of some relations and the sub side of others, so each side
        // is rewritten by its own statement.
        query = hdao.getQuery(hql);
        query.setString("tablCode", table.getSylgTablCode());
        query.setString("tablName", table.getSylgTablName());
        query.setString("tablId", table.getSylgTablId());
        query.executeUpdate();

        //从关联表连带修改
        hql = "Update SylgRelation set subTablCode =:tablCode, subTablName=:tablName where subTablId=:tablId";
        query = hdao.getQuery(hql);
        query.setString("tablCode", table.getSylgTablCode());
        query.setString("tablName", table.getSylgTablName());
        query.setString("tablId", table.getSylgTablId());
        query.executeUpdate();

        //视图表连带修改主表名称
        hql = "Update ViewMetadata set  mainTableName=:tablName where mainTableId=:tablId";
        // ViewMetadata and ViewSearchCondition keep only the table name, so only the name is
        // copied there, while ViewColumns also gets the code.
        query = hdao.getQuery(hql);
        query.setString("tablName", table.getSylgTablName());
        query.setString("tablId", table.getSylgTablId());
        query.executeUpdate();

        //视图字段连带修改
        hql = "Update ViewColumns set tableCode =:tablCode, tableName=:tablName where tableId=:tablId";
        query = hdao.getQuery(hql);
        query.setString("tablCode", table.getSylgTablCode());
        query.setString("tablName", table.getSylgTablName());
        query.setString("tablId", table.getSylgTablId());
        query.executeUpdate();

        //查询条件连带修改表名称
        hql = "Update ViewSearchCondition set  mainTableName=:tablName where mainTableId=:tablId";
        query = hdao.getQuery(hql);
        query.setString("tablName", table.getSylgTablName());
        query.setString("tablId", table.getSylgTablId());
        query.executeUpdate();

        // 表排序是否是系统表
        if (table.getTableSort().equals("1")) {//如果是系统表进行判断
            // For a system table, tableSort and the table space object must be non-null. A space
            // id that is null or only blanks means the space is new.
            if (table.getTableMetadataSpace().getId() == null || table.getTableMetadataSpace().getId().trim().equals("")) {//如果系统表的表空间为空则进行创建
                TableMetadataSpace space = table.getTableMetadataSpace();
                // The space is saved before the table update so that the table refers to a stored
                // space rather than a transient one.
                hdao.save(space);

                table.setTableMetadataSpace(space);
            }
        }

        // Runs after all the copies and the space have been written.
        hdao.update(table); // 更新表结构
    }

    /**
     * 删除动态表元数据结构
     */
    public void delTable(String[] ids) throws DAOException {
        IHDAO hdao = (IHDAO) SpringBeanUtil.getBean("HDAO");

        // Every id in the array is removed in one call.
        hdao.delete(SylgTabl.class, ids); // 删除表结构
    }
}
