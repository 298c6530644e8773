/*
 * Reads JDBC connection settings from a properties file and runs a query through the JDBC-ODBC
 * bridge driver, returning the rows copied into a CachedRowSet. Because the rows are copied, the
 * connection can be closed before the caller reads them. The file location is the static filepath,
 * which is shared by all instances. Call setFilePath before querySql if the file is somewhere
 * else.
 */
package com.sylarix.util.tool;

import com.sylarix.log.LogHelper;

import java.io.FileInputStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Properties;

import sun.jdbc.rowset.CachedRowSet;

public class ODBCAccess {
    private LogHelper log = new LogHelper(ODBCAccess.class);
    private static ODBCAccess odbcaccess = new ODBCAccess();
    /**
     * Path of the properties file. It is read again on every getConnection call and is shared by
     * every instance.
     */
    public static String filepath = "c:\\";

    public ODBCAccess() {
    }

    public static void setFilePath(String path) {
        filepath = path;
    }

    /**
     * Reloads the properties on each call. For dbsource "abc" it reads the keys abc.url, abc.uid
     * and abc.pwd. Any failure, including a missing file or key, is logged and returns null
     * instead of throwing.
     */
    private Connection getConnection(String dbsource) {
        log.info("start");
        Connection con = null;
        try {
            FileInputStream inStream = new FileInputStream(filepath);
            Properties p = new Properties();
            p.load(inStream);
            String url = p.getProperty(dbsource + ".url");
            String uid = p.getProperty(dbsource + ".uid");
            String pwd = p.getProperty(dbsource + ".pwd");
            Class.forName("sun.jdbc.odbc.JdbcOdbcDriver");
            con = DriverManager.getConnection(url, uid, pwd);
        } catch (Exception ex) {
            log.info("error");
            log.error(null, ex);
            return null;
        }
        return con;
    }

    /**
     * 执行查询sql，并包装成CachedRowSet
     * 
     * @param dbsource String
     * @param sql String
     * @return CachedRowSet
     */

    public CachedRowSet querySql(String dbsource, String sql) {
        Connection conn = null;
        Statement stmt = null;
        try {
            CachedRowSet crs = new CachedRowSet();
            // If getConnection returned null, createStatement throws a NullPointerException. The
            // catch block turns that into a logged null result.
            if (conn == null || conn.isClosed()) {
                conn = getConnection(dbsource);
            }
            if (stmt == null) {
                stmt = conn.createStatement();
            }
            ResultSet rs = stmt.executeQuery(sql);
            // populate copies the rows into memory, which is why the result set, statement and
            // connection can be closed before the row set is returned.
            crs.populate(rs);
            rs.close();
            stmt.close();
            conn.close();
            close(conn, stmt);
            return crs;
        } catch (Exception ex) {
            close(conn, stmt);
            log.error(null, ex);
            Message.printException(ex, true);
            return null;
        } finally {
            close(conn, stmt);
        }
    }

    /**
     * 关闭Connection和Statement
     * 
     * @param conn Connection
     * @param stmt Statement
     */

    public void close(Connection conn, Statement stmt) {
        // Either argument may be null. A failure while closing is printed and logged, never
        // rethrown.
        try {
            if (stmt != null)
                stmt.close();
            if (conn != null && !conn.isClosed())
                conn.close();
        } catch (Exception ex) {
            Message.printException(ex, true);
            log.info("Connection or Statement close is failed!!!");
        }
    }

    public static void main(String[] arg) {
    }
}
