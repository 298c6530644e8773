/*
 * Builds select, insert and update statements as literal SQL text from Hashtables mapping column
 * to value. include decides which entries take part, and value renders each one as a literal. One
 * insert overload also reads the table's primary key from JDBC metadata and fills it from
 * SeqManager when it is missing. Columns follow Hashtable enumeration order, and names and values
 * are taken in the same pass, so they stay paired.
 */
package com.sylarix.dao;

import com.sylarix.log.LogHelper;

import java.sql.Connection;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;

/**
 * 由 Hashtable(字段名 → 值)生成 SQL 文本。值为数值时原样写入，其余按字符串加单引号(内含的单引号双写)。
 * 值为空串的字段不参与生成，除非列在 emptyFields(包含空字段)中。
 */
public class MakeSql {

    private static LogHelper log = new LogHelper(MakeSql.class);

    /** select * from 表 where 条件1 and/or 条件2 ... */
    public static String produceSql(Hashtable cond, String andOr, String tableName) {
        // With no emptyFields only non-empty values become conditions; if all are empty the where
        // clause is omitted and every row is selected.
        return produceSql(cond, andOr, null, tableName);
    }

    public static String produceSql(Hashtable cond, String andOr, String[] emptyFields, String tableName) {
        // where returns "" or text beginning with a space, so it can follow the table name
        // directly.
        return "select * from " + tableName + where(cond, andOr, emptyFields);
    }

    /** insert into 表 (字段...) values (值...) */
    public static String ProduceInsertSql(String tableName, Hashtable data) {
        return ProduceInsertSql(tableName, data, (String[]) null);
    }

    public static String ProduceInsertSql(String tableName, Hashtable data, String[] emptyFields) {
        StringBuffer fields = new StringBuffer();
        StringBuffer values = new StringBuffer();
        for (Enumeration e = data.keys(); e.hasMoreElements();) {
            String field = (String) e.nextElement();
            Object value = data.get(field);
            // A skipped field drops both its column and its value, keeping the two lists aligned.
            if (!include(field, value, emptyFields)) continue;
            // A comma goes before every entry but the first, e.g. {a=1, b="x"} gives (a,b) values
            // (1,'x') in enumeration order.
            if (fields.length() > 0) {
                fields.append(",");
                values.append(",");
            }
            fields.append(field);
            values.append(value(value));
        }
        return "insert into " + tableName + " (" + fields + ") values (" + values + ")";
    }

    /**
     * 同 ProduceInsertSql(tableName, data)，但表的主键(单字段)未给值时，取 SeqMang 为该表生成的序号
     */
    public static String ProduceInsertSql(String source, String tableName, Hashtable data) {
        // Copies data so that filling in the key does not change the caller's table.
        Hashtable row = new Hashtable(data);
        Connection conn = PoolManager.getInstance().getConnection(source);
        // A null connection skips the key lookup and builds the insert from the data as given.
        if (conn != null) {
            try {
                // Null catalog and schema mean neither narrows the metadata search.
                ResultSet rs = conn.getMetaData().getPrimaryKeys(null, null, tableName.toUpperCase());
                List keys = new ArrayList();
                while (rs.next()) keys.add(rs.getString("COLUMN_NAME"));
                rs.close();
                // Only a single-column key is filled, and only when its value is absent or empty;
                // composite keys are left to the caller.
                if (keys.size() == 1 && !include((String) keys.get(0), row.get(keys.get(0)), null)) {
                    row.put(keys.get(0), SeqManager.getSeqMang().getMaxID(source, tableName));
                }
            } catch (Exception e) {
                log.error("取 " + tableName + " 的主键出错", e);
            } finally {
                try {
                    conn.close();
                } catch (Exception e) {
                    log.error(null, e);
                }
            }
        }
        return ProduceInsertSql(tableName, row);
    }

    /** update 表 set 字段=值... where 条件(条件中的字段不论空否都参与) */
    public static String ProduceUpdateSql(String tableName, Hashtable data, Hashtable cond, String andOr) {
        return ProduceUpdateSql(tableName, data, null, cond, andOr);
    }

    public static String ProduceUpdateSql(String tableName, Hashtable data, String[] emptyFields, Hashtable cond,
            String andOr) {
        StringBuffer set = new StringBuffer();
        for (Enumeration e = data.keys(); e.hasMoreElements();) {
            String field = (String) e.nextElement();
            Object value = data.get(field);
            if (!include(field, value, emptyFields)) continue;
            if (set.length() > 0) set.append(",");
            set.append(field).append("=").append(value(value));
        }
        // Unlike where, conditions are not filtered, so an empty value becomes field=''.
        StringBuffer sql = new StringBuffer("update " + tableName + " set " + set);
        int i = 0;
        for (Enumeration e = cond.keys(); e.hasMoreElements(); i++) {
            String field = (String) e.nextElement();
            // An empty cond yields no where clause, so the update applies to every row.
            sql.append(i == 0 ? " where " : " " + andOr + " ").append(field).append("=").append(value(cond.get(field)));
        }
        return sql.toString();
    }

    private static String where(Hashtable cond, String andOr, String[] emptyFields) {
        StringBuffer sql = new StringBuffer();
        for (Enumeration e = cond.keys(); e.hasMoreElements();) {
            String field = (String) e.nextElement();
            Object value = cond.get(field);
            if (!include(field, value, emptyFields)) continue;
            sql.append(sql.length() == 0 ? " where " : " " + andOr + " ").append(field).append("=").append(value(value));
        }
        return sql.toString();
    }

    /** 值非空，或字段列在 emptyFields 中 */
    private static boolean include(String field, Object value, String[] emptyFields) {
        // Emptiness is judged by toString, and field names match emptyFields ignoring case.
        if (value != null && !"".equals(value.toString())) return true;
        for (int i = 0; emptyFields != null && i < emptyFields.length; i++) {
            if (field.equalsIgnoreCase(emptyFields[i])) return true;
        }
        return false;
    }

    private static String value(Object value) {
        // Numbers go in bare, e.g. 5 stays 5; anything else is quoted with quotes doubled, e.g.
        // O'Neil becomes 'O''Neil', and null becomes ''.
        if (value instanceof Number) return value.toString();
        return "'" + String.valueOf(value == null ? "" : value).replace("'", "''") + "'";
    }
}
