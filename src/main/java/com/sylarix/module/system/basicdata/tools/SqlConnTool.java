/*
 * Opens JDBC connections to configured Oracle data sources and runs SQL on them, with a new
 * connection for each call. A data source is found by id through dbsourceService, or by table id
 * through tableService, which supplies the table's data source id. Queries return a CachedRowSet
 * so the results outlive the connection, which closeAll closes in the finally block.
 */
package com.sylarix.module.system.basicdata.tools;

import com.sylarix.log.LogHelper;
import com.sylarix.module.system.basicdata.po.DbsourceMetadata;
import com.sylarix.module.system.basicdata.service.ITableService;
import com.sylarix.module.system.basicdata.service.IdbsourceService;
import com.sylarix.util.springhelper.SpringBeanUtil;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;

import sun.jdbc.rowset.CachedRowSet;

/**
 * <p>Description: 用于数据库连接查询等基本操作</p>
 */
public class SqlConnTool {

    private static LogHelper log = new LogHelper(SqlConnTool.class);
    /**
     * 根据数据源Id获取连接
     *
     * @param id
     * @throws Exception
     */
    public static Connection getConnByDataSourceId(String id) throws Exception {
        // Loads the Oracle driver class before the DriverManager lookup. The URL, user name and
        // password all come from the stored data source record, and the caller must close the
        // returned connection.
        Class.forName("oracle.jdbc.driver.OracleDriver");
        IdbsourceService service = (IdbsourceService) SpringBeanUtil.getBean("dbsourceService");
        DbsourceMetadata dbSource = service.getDbSourceById(id);
        String url = dbSource.getUrl();
        String userName = dbSource.getDbUserName();
        String password = dbSource.getDbPassword();
        Connection conn = DriverManager.getConnection(url, userName, password);
        return conn;
    }

    /**
     * 根据数据源ID查询
     *
     * @param sourceId
     * @param sql
     * @throws Exception
     */
    public static CachedRowSet querySql(String sourceId, String sql) throws Exception {
        Connection conn = null;
        Statement stmt = null;
        ResultSet rs = null;
        try {
            // The rows are copied into the CachedRowSet, which holds them in memory. The caller
            // can therefore still read them after the finally block closes the result set,
            // statement and connection.
            CachedRowSet crs = new CachedRowSet();
            if (conn == null || conn.isClosed())
                conn = getConnByDataSourceId(sourceId);
            if (stmt == null)
                stmt = conn.createStatement();

            rs = stmt.executeQuery(sql);
            crs.populate(rs);
            rs.close();
            return crs;
        } catch (Exception e) {
            throw e;
        } finally {
            closeAll(rs, stmt, conn);
        }
    }

    /**
     * 根据SourceId执行sql
     *
     * @param sourceId
     * @param sql
     * @throws Exception
     */
    public static void executeSQLBySourceId(String sourceId, String sql) throws Exception {
        Connection conn = null;
        Statement stmt = null;
        try {
            if (conn == null || conn.isClosed())
                conn = getConnByDataSourceId(sourceId);
            if (stmt == null)
                stmt = conn.createStatement();
            // Runs a statement of any type. Errors propagate to the caller after the statement and
            // connection are closed.
            stmt.execute(sql);
        } catch (Exception e) {
            throw e;
        } finally {
            closeAll(null, stmt, conn);
        }
    }

    /**
     * 根据tableId执行非查询SQL语句
     *
     * @param tableId
     * @param sql
     * @throws Exception
     */
    public static void executeSQLByTabId(String tableId, String sql) throws Exception {
        ITableService tableService = (ITableService) SpringBeanUtil.getBean("tableService");
        try {
            // The table record supplies the data source id. A failed lookup or a failed execution
            // is rethrown.
            String sourceId = tableService.getTableById(tableId).getDbSourceId();
            executeSQLBySourceId(sourceId, sql);
        } catch (Exception e) {
            throw e;
        }
    }

    /**
     * 用于tableId数据集合查询
     *
     * @param tableId
     * @param sql
     * @return CachedRowSet
     */
    public static CachedRowSet querySqlByTableId(String tableId, String sql) {
        ITableService tableService = (ITableService) SpringBeanUtil.getBean("tableService");
        try {
            String sourceId = tableService.getTableById(tableId).getDbSourceId();
            // Unlike querySql, this method swallows failures, including a missing table, and
            // returns null, so callers must check for null.
            return querySql(sourceId, sql);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 关闭ResultSet，Statement，Connection
     *
     * @param rs
     * @param st
     * @param conn
     */
    public static void closeAll(ResultSet rs, Statement st, Connection conn) {
        // Closes the result set, then the statement, then the connection. Each step catches and
        // logs its own failure so a failed close does not stop the later ones, and null arguments
        // are skipped.
        if (rs != null) {
            try {
                rs.close();
            }
            catch( Exception e ) {
                log.error(null, e);
            }
        }

        if (st != null) {
            try {
                st.close();
            }
            catch( Exception e ) {
                log.error(null, e);
            }
        }

        if (conn != null) {
            try {
                conn.close();
            }
            catch( Exception e ) {
                log.error(null, e);
            }
        }
    }
}
