/*
 * Runs JDBC statements against one named pool source. Each public method takes its own connection
 * from PoolManager and closes it in a finally block. CLOB and BLOB reads stream the column of the
 * row matching a key into memory. insertClob and insertBlob assemble a row map and pass it to
 * insert, which builds a parameterised statement; updateClob builds its own. Both then go through
 * execute to bind and run the statement.
 */
package com.sylarix.dao;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.Reader;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 一个数据源上的 JDBC 操作，含大字段(CLOB/BLOB)的读写；出错时抛出 SQLException
 */
public class DBBean {

    /**
     * Pool source name, passed to PoolManager for connections and to SeqManager for generated
     * keys.
     */
    private String source;

    public DBBean(String source) {
        this.source = source;
    }

    /**
     * Returns the driver's affected-row count for one plain SQL statement.
     */
    public int executeUpdate(String sql) throws SQLException {
        Connection conn = connection();
        try {
            Statement stmt = conn.createStatement();
            int n = stmt.executeUpdate(sql);
            stmt.close();
            return n;
        } finally {
            conn.close();
        }
    }

    /**
     * 读一行的 CLOB 字段为字符串，无此行或字段为空时返回 ""
     */
    public String getCLOB(String tableName, String keyField, String keyValue, String clobField) throws Exception {
        Connection conn = connection();
        try {
            // Table and column names go into the SQL text as given, so they must be valid
            // identifiers; only keyValue is bound as a parameter.
            PreparedStatement ps = conn.prepareStatement("select " + clobField + " from " + tableName + " where "
                    + keyField + " = ?");
            ps.setString(1, keyValue);
            ResultSet rs = ps.executeQuery();
            StringBuffer text = new StringBuffer();
            // Only the first matching row is read; a missing row or an SQL NULL leaves the buffer
            // empty, giving "".
            if (rs.next()) {
                Reader in = rs.getCharacterStream(1);
                if (in != null) {
                    char[] buf = new char[4096];
                    // Reads in 4096-char chunks until -1, appending only the n chars actually read
                    // each time.
                    for (int n; (n = in.read(buf)) != -1;) text.append(buf, 0, n);
                    in.close();
                }
            }
            ps.close();
            return text.toString();
        } finally {
            conn.close();
        }
    }

    /**
     * 插入一行：键取 SeqMang 为该表生成的序号，fields 为其余字段的值，content 写入 CLOB 字段
     */
    public void insertClob(String tableName, String keyField, String clobField, HashMap fields, String content)
            throws SQLException {
        // Copies fields so the caller's map is not changed; the key and CLOB entries overwrite any
        // same-named entries.
        Map row = new HashMap(fields);
        // The key value always comes from SeqManager for this source and table, never from fields.
        row.put(keyField, SeqManager.getSeqMang().getMaxID(source, tableName));
        row.put(clobField, content);
        insert(tableName, row);
    }

    /**
     * 更新键值为 keyValue 的行：fields 中的字段及 CLOB 字段(content)
     */
    public void updateClob(String tableName, String keyField, String keyValue, String clobField, HashMap fields,
            String content) throws SQLException {
        List values = new ArrayList();
        StringBuffer sql = new StringBuffer("update " + tableName + " set ");
        // values is filled in the same pass as the placeholders, so each value keeps the position
        // of its "?" whatever the HashMap order.
        for (Iterator it = fields.entrySet().iterator(); it.hasNext();) {
            Map.Entry e = (Map.Entry) it.next();
            sql.append(e.getKey()).append(" = ?, ");
            values.add(e.getValue());
        }
        // The CLOB column and the key condition come last, so content and then keyValue are
        // appended after the field values.
        sql.append(clobField).append(" = ? where ").append(keyField).append(" = ?");
        values.add(content);
        values.add(keyValue);
        execute(sql.toString(), values);
    }

    /**
     * 读一行的 BLOB 字段，无此行时返回 null
     */
    public ByteArrayOutputStream getBlob(String tableName, String keyField, String blobField, String keyValue)
            throws Exception {
        Connection conn = connection();
        try {
            PreparedStatement ps = conn.prepareStatement("select " + blobField + " from " + tableName + " where "
                    + keyField + " = ?");
            ps.setString(1, keyValue);
            ResultSet rs = ps.executeQuery();
            ByteArrayOutputStream out = null;
            // out stays null when no row matches, while a row whose BLOB is SQL NULL gives an
            // empty stream, so callers can tell the two apart.
            if (rs.next()) {
                out = new ByteArrayOutputStream();
                InputStream in = rs.getBinaryStream(1);
                if (in != null) {
                    byte[] buf = new byte[4096];
                    for (int n; (n = in.read(buf)) != -1;) out.write(buf, 0, n);
                    in.close();
                }
            }
            ps.close();
            return out;
        } finally {
            conn.close();
        }
    }

    /**
     * 插入一行：键字段取 keyValue，fields 为其余字段的值，content 写入 BLOB 字段
     */
    public void insertBlob(String tableName, String keyField, String keyValue, String blobField,
            Map<String, String> fields, ByteArrayInputStream content) throws SQLException {
        // Copies fields; keyValue and content overwrite same-named entries.
        Map row = new HashMap(fields);
        row.put(keyField, keyValue);
        row.put(blobField, content);
        insert(tableName, row);
    }

    /**
     * Builds the column list and the ? marks in one pass over row, so each value lines up with its
     * column; e.g. {a=1, b=2} gives (a, b) values (?, ?) in iteration order.
     */
    private void insert(String tableName, Map row) throws SQLException {
        List values = new ArrayList();
        StringBuffer names = new StringBuffer();
        StringBuffer marks = new StringBuffer();
        for (Iterator it = row.entrySet().iterator(); it.hasNext();) {
            Map.Entry e = (Map.Entry) it.next();
            names.append(names.length() == 0 ? "" : ", ").append(e.getKey());
            marks.append(marks.length() == 0 ? "?" : ", ?");
            values.add(e.getValue());
        }
        execute("insert into " + tableName + " (" + names + ") values (" + marks + ")", values);
    }

    private void execute(String sql, List values) throws SQLException {
        Connection conn = connection();
        try {
            PreparedStatement ps = conn.prepareStatement(sql);
            for (int i = 0; i < values.size(); i++) {
                Object value = values.get(i);
                // Stream values such as BLOB content are bound with setBinaryStream, strings with
                // setString, and anything else with setObject.
                if (value instanceof InputStream) {
                    ps.setBinaryStream(i + 1, (InputStream) value);
                } else if (value instanceof String) {
                    ps.setString(i + 1, (String) value);
                } else {
                    ps.setObject(i + 1, value);
                }
            }
            // The row count is discarded, so a statement that matches no row is not reported.
            ps.executeUpdate();
            ps.close();
        } finally {
            conn.close();
        }
    }

    /**
     * Turns a null from the pool into an SQLException naming the source, so callers never receive
     * a null connection.
     */
    private Connection connection() throws SQLException {
        Connection conn = PoolManager.getInstance().getConnection(source);
        if (conn == null) throw new SQLException("取数据源 " + source + " 的连接失败");
        return conn;
    }
}
