/*
 * Abstract access point holding one static DBTool, created at class load and shared by all
 * callers, beside a per-source query method that subclasses implement.
 */
package com.sylarix.dao;

import sun.jdbc.rowset.CachedRowSet;

/**
 * 数据库访问入口：DBAccess.getDBTool() 取得 JDBC 操作工具
 */
public abstract class DBAccess {

    private static DBTool dbTool = new DBTool();

    public static DBTool getDBTool() {
        return dbTool;
    }

    /**
     * 在数据源上执行查询，出错时返回 null
     */
    public abstract CachedRowSet querySql(String source, String sql);
}
