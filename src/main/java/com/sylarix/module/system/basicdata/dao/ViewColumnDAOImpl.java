/*
 * Sets which of a view's main-table columns appear in its list by writing list_type in
 * view_columns with plain SQL on the configured data source. Every column of that view and table
 * is first set to '0', then the chosen ones are set to '1'. Values are inlined as quoted literals.
 */
package com.sylarix.module.system.basicdata.dao;

import com.sylarix.dao.DBAccess;
import com.sylarix.dao.DBTool;
import com.sylarix.dao.IHDAO;
import com.sylarix.module.system.common.GlobalNames;
import com.sylarix.util.exception.DAOException;
import com.sylarix.util.springhelper.SpringBeanUtil;

import java.util.List;

/**
 * 视图字段信息数据操作类
 *
 */
public class ViewColumnDAOImpl implements IViewColumnDAO {
    /**
     * Both values are read once when the class loads, so a later change to GlobalNames.dbSource is
     * not seen.
     */
    private static DBTool dbTool = DBAccess.getDBTool();
    private static String dbSource = GlobalNames.dbSource;

    /**
     * 根据视图信息修改字段表的展示属性集合
     */
    public void updateListType(String viewId, String mainTableId, String[] columnIds) throws DAOException {
        //先将该视图主表的字段全部设为隐藏
        String sql1 = "update view_columns set list_type = '0' where view_id = " + quote(viewId) + " and table_id = " + quote(mainTableId);
        dbTool.updateSql(dbSource, sql1);
        //再将选中的主表字段设为展示
        if (columnIds != null && columnIds.length > 0) {
            String str = "";

            for (String id : columnIds) {
                str += quote(id) + ",";
            }
            // Drops the trailing comma: {"c1","c2"} builds "'c1','c2'," and leaves "'c1','c2'".
            str = str.substring(0, str.lastIndexOf(","));
            String sql2 = "update view_columns set list_type = '1' where view_id = " + quote(viewId) + " and table_id = " + quote(mainTableId) + " and column_id in (" + str + ")";
            dbTool.updateSql(dbSource, sql2);
        }
    }

    /**
     * 将值转换为SQL字符串字面量
     */
    private static String quote(String value) {
        // Single quotes are doubled, so it's becomes 'it''s'; null becomes the bare keyword null,
        // without quotes.
        if (value == null) {
            return "null";
        }
        return "'" + value.replace("'", "''") + "'";
    }

    /**
     * 根据视图字段编号获取视图字段对象
     */
    public List getViewConlumnsByColumnId(String columnId) throws DAOException {
        IHDAO hdao = (IHDAO) SpringBeanUtil.getBean("HDAO");
        String hql = "from ViewColumns viewColumn where viewColumn.columnId = ?";
        List list = hdao.getList(hql, columnId);
        return list;
    }
}
