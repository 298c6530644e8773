/*
 * Supplies tree nodes for browsing table metadata: table types from sylg_tabltype, the tables of
 * one type from sylg_tabl, and the columns of one table from sylg_map. Each level's pid is the id
 * handed down from the level above, with types hanging under GlobalNames.SUPER_ID, and node ids
 * are the bare record ids. Every method builds its statement into the shared sql field, runs it on
 * the platform source through crs, and closes and clears crs in finally. SQL errors are rethrown
 * as DAOException and other errors as a plain Exception, each carrying only the message.
 */
package com.sylarix.module.system.tree;

import com.sylarix.dao.DBAccess;
import com.sylarix.dao.DBTool;
import com.sylarix.log.LogHelper;
import com.sylarix.module.system.basicdata.tools.CommonProperties;
import com.sylarix.module.system.common.GlobalNames;
import com.sylarix.util.exception.DAOException;
import com.sylarix.util.tool.JUtilities;

import java.sql.SQLException;
import java.util.Vector;

import sun.jdbc.rowset.CachedRowSet;

public class TablesTree {
    private LogHelper log = new LogHelper(TablesTree.class);
    /**
     * These hold the last statement and row set; each method overwrites them, so overlapping calls
     * on one instance share them.
     */
    protected String sql = "";
    protected String dbSource = "platform";
    protected CachedRowSet crs = null; // 无连接的记录集
    protected DBTool dbTool = DBAccess.getDBTool();

    /**
     * 获取表的类型
     * @return TypeNodes
     * @throws Exception
     */
    public Vector<NodeBean> getTableTypes() throws Exception{
        Vector<NodeBean> vector = new Vector<NodeBean>();

        StringBuffer sb = new StringBuffer();
        sb.append("select ");
        sb.append("sylg_tabltype_id, ");
        sb.append("sylg_tabltype_name ");
        sb.append("from ");
        sb.append("sylg_tabltype");
        // The whole statement, identifiers included, is upper-cased before it runs.
        sql =  sb.toString().trim().toUpperCase();
        log.info(sql);
        NodeBean node = null;
        try {
            crs = dbTool.querySql(dbSource, sql);
            // A null row set skips the loop and falls through to the final return with an empty
            // vector.
            if (crs!=null) {
                while (crs.next()) {
                    node = new NodeBean();
                    node.setOwnid(JUtilities.getString(crs, "sylg_tabltype_id"));
                    node.setOwnname(JUtilities.getString(crs, "sylg_tabltype_name"));
                    // Type nodes hang under GlobalNames.SUPER_ID, and their ids become the typeId
                    // argument of getTables.
                    node.setPid(GlobalNames.SUPER_ID);
                    node.setId(node.getOwnid());
                    node.setOwntype("table_type");

                     vector.add(node);
                }
                return vector;
            }
        } catch (SQLException e) {
            log.error(null, e);
            System.err.println(e.getMessage());
            // Only the message survives; the original exception is logged here but not attached as
            // the cause.
            throw new DAOException(e.getMessage());
        } catch(Exception e){
            log.error(null, e);
            System.err.println(e.getMessage());
            throw new Exception(e.getMessage());
        } finally {
            // This runs after the return above too, so the row set is closed and the field cleared
            // on every path; close may itself throw SQLException out of the method.
            if (crs!=null) {
                crs.close();
                crs = null;
            }
        }
        return vector;
    }


    /**
     * 获取表类型下的所有表
     * @param typeId
     * @return
     * @throws Exception
     */
    public Vector<NodeBean> getTables(String typeId) throws Exception{
        Vector<NodeBean> vector = new Vector<NodeBean>();

        StringBuffer sb = new StringBuffer();
        sb.append("select ");
        sb.append("sylg_tabl_id, ");
        sb.append("sylg_tabl_name ");
        sb.append("from ");
        sb.append("sylg_tabl ");
        sb.append("where ");
        // No order by is applied, so tables come back in whatever order the database returns.
        sb.append("sylg_tabltype_id='" + escapeSql(typeId) + "'");
        sql =  sb.toString().trim();
        log.info(sql);
        NodeBean node = null;
        try {
            crs = dbTool.querySql(dbSource, sql);
            if (crs!=null) {
                while (crs.next()) {
                    node = new NodeBean();
                    node.setOwnid(JUtilities.getString(crs, "sylg_tabl_id"));
                    node.setOwnname(JUtilities.getString(crs, "sylg_tabl_name"));
                    // The pid is the type id, so these nodes attach under the matching table_type
                    // node.
                    node.setPid(typeId);
                    node.setId(node.getOwnid());
                    node.setOwntype("table_table");

                     vector.add(node);
                }
                return vector;
            }
        } catch (SQLException e) {
            log.error(null, e);
            System.err.println(e.getMessage());
            throw new DAOException(e.getMessage());
        } catch(Exception e){
            log.error(null, e);
            System.err.println(e.getMessage());
            throw new Exception(e.getMessage());
        } finally {
            if (crs!=null) {
                crs.close();
                crs = null;
            }
        }
        return vector;
    }

    public Vector<NodeBean> getTables(String typeId , String condition) throws Exception{
        // ALL_TABLES delegates to getTables(typeId); GIS_TABLES keeps table_sort 1, REL_TABLES
        // keeps table_sort 0, TABLES_WITHPK keeps tables with a key column. Any other value adds
        // no filter, and a null condition throws NullPointerException.
        if(condition.equals(CommonProperties.ALL_TABLES)){
            return getTables(typeId);
        }
        Vector<NodeBean> vector = new Vector<NodeBean>();

        StringBuffer sb = new StringBuffer();
        sb.append("select ");
        sb.append("sylg_tabl_id, ");
        sb.append("sylg_tabl_name ");
        sb.append("from ");
        sb.append("sylg_tabl ");
        sb.append("where ");
        sb.append("sylg_tabltype_id='" + escapeSql(typeId) + "'");
        if(condition.equals(CommonProperties.GIS_TABLES)){
            sb.append(" and table_sort = '1'");
        }
        if(condition.equals(CommonProperties.REL_TABLES)){
            sb.append(" and table_sort = '0'");
        }
        if(condition.equals(CommonProperties.TABLES_WITHPK)){
            // The correlated count looks for sylg_map rows of this table with is_key 1; a table
            // with zero such rows is left out.
            sb.append(" and (select count(1) from sylg_map where sylg_tabl.sylg_tabl_id=sylg_map.sylg_tabl_id and sylg_map.is_key ='1')>0");
        }
        sql =  sb.toString().trim();
        log.info(sql);

        NodeBean node = null;
        try {
            crs = dbTool.querySql(dbSource, sql);
            if (crs!=null) {
                while (crs.next()) {
                    node = new NodeBean();
                    node.setOwnid(JUtilities.getString(crs, "sylg_tabl_id"));
                    node.setOwnname(JUtilities.getString(crs, "sylg_tabl_name"));
                    node.setPid(typeId);
                    node.setId(node.getOwnid());
                    node.setOwntype("table_table");

                     vector.add(node);
                }
                return vector;
            }
        } catch (SQLException e) {
            // Unlike the other methods, this one logs errors without also printing them to
            // standard error.
            log.error(null, e);
            throw new DAOException(e.getMessage());
        } catch(Exception e){
            log.error(null, e);
            throw new Exception(e.getMessage());
        } finally {
            if (crs!=null) {
                crs.close();
                crs = null;
            }
        }
        return vector;
    }

    /**
     * 获取表下的所有字段
     * @param tableId 表的ID
     * @return Vector
     * @throws Exception
     */
    public Vector<NodeBean> getFields(String tableId) throws Exception {
        Vector<NodeBean> vector = new Vector<NodeBean>();

        StringBuffer sb = new StringBuffer();
        sb.append("select ");
        sb.append("sylg_map_id, ");
        sb.append("sylg_colm_name ");
        sb.append("from ");
        sb.append("sylg_map ");
        sb.append("where ");
        // Columns are listed by order_no.
        sb.append("sylg_tabl_id='" + escapeSql(tableId) + "' ");
        sb.append("order by order_no");
        sql =  sb.toString().trim();
        log.info(sql);
        NodeBean node = null;
        try {
            crs = dbTool.querySql(dbSource, sql);
            if (crs!=null) {
                while (crs.next()) {
                    node = new NodeBean();
                    node.setOwnid(JUtilities.getString(crs, "sylg_map_id"));
                    node.setOwnname(JUtilities.getString(crs, "sylg_colm_name"));
                    node.setPid(tableId);
                    node.setId(node.getOwnid());
                    // Column nodes take type flow_user and use the table id as pid, so they attach
                    // under the table_table node.
                    node.setOwntype("flow_user");
                     vector.add(node);
                }
                return vector;
            }
        } catch (SQLException e) {
            log.error(null, e);
            System.err.println(e.getMessage());
            throw new DAOException(e.getMessage());
        } catch(Exception e){
            log.error(null, e);
            System.err.println(e.getMessage());
            throw new Exception(e.getMessage());
        } finally {
            if (crs!=null) {
                crs.close();
                crs = null;
            }
        }

        return vector;
    }

    /**
     * Doubles each single quote so the value can sit inside a quoted SQL literal, e.g. a'b becomes
     * a''b; null stays null.
     */
    private static String escapeSql(String value) {
        return value == null ? null : value.replace("'", "''");
    }
}
