/*
 * Every public method here takes its own connection from PoolManager by data-source name, does its
 * work, and closes the statement and connection in a finally block, so nothing but the logger is
 * shared between calls. Single-statement calls run in the connection's auto-commit mode. Every
 * list form (Vector, array, ArrayList, List) ends up in executeBatch. The Rz methods only write an
 * info line naming user, module, page and the SQL, then hand over to the plain method. A returned
 * CachedRowSet is disconnected, so callers can read it after the connection is gone.
 */
package com.sylarix.dao;

import com.sylarix.log.LogHelper;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;

import sun.jdbc.rowset.CachedRowSet;

/**
 * 纯 JDBC 操作工具：连接取自 PoolManager 中按数据源名建立的连接池。
 * 出错时不抛异常，只记日志：查询返回 null，执行返回 false(返回串的方法返回 "")。
 * 多条语句(Vector、数组、ArrayList)作为一个事务执行，任一条出错则全部回滚。
 */
public class DBTool extends DBAccess {

    /**
     * Static, so every instance logs under this class.
     */
    private static LogHelper log = new LogHelper(DBTool.class);

    /**
     * Package-private, so code outside com.sylarix.dao gets an instance some other way, as the
     * tests do through DBAccess.getDBTool().
     */
    DBTool() {
    }

    /**
     * Null means no connection or a failed query; a query that matches nothing gives an empty row
     * set, not null.
     */
    public CachedRowSet querySql(String source, String sql) {
        Connection conn = PoolManager.getInstance().getConnection(source);
        if (conn == null) return null;
        Statement stmt = null;
        try {
            stmt = conn.createStatement();
            ResultSet rs = stmt.executeQuery(sql);
            CachedRowSet crs = new CachedRowSet();
            // populate copies every row into the row set, which is why it stays readable after the
            // finally block closes the statement and connection.
            crs.populate(rs);
            rs.close();
            return crs;
        } catch (Exception e) {
            log.error("查询出错：" + sql, e);
            return null;
        } finally {
            // Runs after the return value is computed, on both the success and the error path.
            close(stmt, conn);
        }
    }

    /**
     * 带日志的查询：记下操作用户、模块与页面后执行查询
     */
    public CachedRowSet queryRzSql(String source, String sql, String userId, String modlId, String pageId) {
        // The full SQL text goes into the info log with the caller's identity.
        log.info("用户 " + userId + " 模块 " + modlId + " 页面 " + pageId + " 查询：" + sql);
        return querySql(source, sql);
    }

    public boolean executeSql(String source, String sql) {
        // Success is any count, including "0": a delete that matches no row returns "0" and this
        // returns true; only the error value "" gives false.
        return !"".equals(executeSql(source, sql, false));
    }

    /**
     * 执行一条语句，返回受影响的行数(串)，出错时返回 ""
     * @param isAffair 是否作为事务执行(单条语句时与自动提交相同)
     */
    public String executeSql(String source, String sql, boolean isAffair) {
        Connection conn = PoolManager.getInstance().getConnection(source);
        if (conn == null) return "";
        Statement stmt = null;
        try {
            stmt = conn.createStatement();
            // The update count as a decimal string, for example 3 rows changed gives "3".
            return String.valueOf(stmt.executeUpdate(sql));
        } catch (Exception e) {
            log.error("执行出错：" + sql, e);
            return "";
        } finally {
            close(stmt, conn);
        }
    }

    public boolean executeSql(String source, Vector sqls) {
        // Vector implements List, so it is passed straight to the batch; each element is turned
        // into SQL with toString.
        return executeBatch(source, sqls);
    }

    public boolean executeSql(String source, String[] sqls) {
        // Arrays.asList wraps the array as a List; a null array throws NullPointerException here,
        // before executeBatch's try is reached.
        return executeBatch(source, Arrays.asList(sqls));
    }

    public boolean insertSql(String source, String sql) {
        return executeSql(source, sql);
    }

    public boolean insertSql(String source, Vector sqls) {
        return executeBatch(source, sqls);
    }

    public boolean updateSql(String source, String sql) {
        return executeSql(source, sql);
    }

    public boolean updateSql(String source, Vector<String> sqls) {
        return executeBatch(source, sqls);
    }

    /**
     * 带日志的执行(增、改、删)：记下操作用户、模块与页面后在一个事务中执行全部语句
     */
    public boolean executeRzSql(String source, List sqls, String userId, String modlId, String pageId) {
        log.info("用户 " + userId + " 模块 " + modlId + " 页面 " + pageId + " 执行：" + sqls);
        return executeBatch(source, sqls);
    }

    /**
     * 带日志的执行一条语句：记下操作用户、模块与页面后执行，返回受影响的行数(串)，出错时返回 ""
     */
    public String executeRzSql(String source, String sql, boolean isAffair, String userId, String modlId, String pageId) {
        log.info("用户 " + userId + " 模块 " + modlId + " 页面 " + pageId + " 执行：" + sql);
        return executeSql(source, sql, isAffair);
    }

    /**
     * 带日志的逻辑删除(语句为置状态字段的 update)：记下操作用户、模块与页面后执行
     */
    public boolean executeLogicDelRzSql(String source, String sql, String userId, String modlId, String pageId) {
        ArrayList sqls = new ArrayList();
        // A one-element list, so a single statement takes the same logging and transaction path as
        // a list.
        sqls.add(sql);
        return executeLogicDelRzSql(source, sqls, userId, modlId, pageId);
    }

    public boolean executeLogicDelRzSql(String source, ArrayList sqls, String userId, String modlId, String pageId) {
        log.info("用户 " + userId + " 模块 " + modlId + " 页面 " + pageId + " 逻辑删除：" + sqls);
        return executeBatch(source, sqls);
    }

    /** 在一个事务中执行全部语句 */
    private boolean executeBatch(String source, List sqls) {
        Connection conn = PoolManager.getInstance().getConnection(source);
        if (conn == null) return false;
        Statement stmt = null;
        // Declared outside the loop so the catch can log the statement that failed; it stays null
        // if setAutoCommit or createStatement fails first.
        String sql = null;
        try {
            // With auto-commit off, no statement becomes permanent until the commit below.
            conn.setAutoCommit(false);
            stmt = conn.createStatement();
            // An empty list runs nothing, commits nothing and still returns true.
            for (int i = 0; i < sqls.size(); i++) {
                // A null element throws NullPointerException, which is caught like an SQL error
                // and rolls the batch back.
                sql = sqls.get(i).toString();
                stmt.executeUpdate(sql);
            }
            conn.commit();
            return true;
        } catch (Exception e) {
            log.error("事务执行出错，已回滚：" + sql, e);
            try {
                // Undoes the statements that already ran. With three statements where the second
                // fails, the first is undone and the third never runs.
                conn.rollback();
            } catch (Exception ex) {
                log.error(null, ex);
            }
            return false;
        } finally {
            try {
                // Auto-commit is restored before close, so the connection is not left in
                // manual-commit mode, which the single-statement methods would need to commit
                // their updates.
                conn.setAutoCommit(true);
            } catch (Exception e) {
                log.error(null, e);
            }
            close(stmt, conn);
        }
    }

    private void close(Statement stmt, Connection conn) {
        try {
            if (stmt != null) stmt.close();
            conn.close();
        } catch (Exception e) {
            log.error(null, e);
        }
    }
}
