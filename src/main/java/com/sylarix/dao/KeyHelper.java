/*
 * Generates hierarchical string keys from the platform source. It reads the largest existing child
 * key under a parent and adds one to its last three digits. The batch overload also counts the
 * previous key it issued in the same run, so keys not yet written do not repeat.
 */
package com.sylarix.dao;

import com.sylarix.log.LogHelper;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

/**
 * 层次编码主键：子节点的键为父节点的键加三位序号，如父 "001" 的子节点为 "001001"、"001002"...；
 * 顶层(父键为 "0" 或空)的键即三位序号 "001"、"002"...
 */
public class KeyHelper {

    private static LogHelper log = new LogHelper(KeyHelper.class);

    /**
     * Fixed source name; every lookup uses the platform pool.
     */
    private String dbSource = "platform";

    /**
     * 父节点下的下一个键：取表中父节点现有子节点的最大键，序号加一；出错时返回 null
     * @param tableName 表名
     * @param keyField 键字段
     * @param parentField 父键字段
     * @param parentId 父键值
     */
    public String getKey(String tableName, String keyField, String parentField, String parentId) {
        Connection conn = PoolManager.getInstance().getConnection(dbSource);
        if (conn == null) return null;
        try {
            PreparedStatement ps = conn.prepareStatement("select max(" + keyField + ") from " + tableName
                    + " where " + parentField + " = ?");
            ps.setString(1, parentId);
            ResultSet rs = ps.executeQuery();
            // max() returns one row holding NULL when the parent has no children, so max is null
            // and nextKey starts at 001.
            String max = rs.next() ? rs.getString(1) : null;
            ps.close();
            // E.g. parent "001" with largest child "001007" gives "001008".
            return nextKey(prefix(parentId), max);
        } catch (Exception e) {
            log.error("取 " + tableName + " 的键出错", e);
            return null;
        } finally {
            try {
                conn.close();
            } catch (Exception e) {
                log.error(null, e);
            }
        }
    }

    /**
     * 成批生成键(如移动部门树，新键尚未写入表中)时用：依次传入上一个生成的键，
     * 该键在父节点下所属的那个子键之后的序号也视为已用
     * @param lastKey 上一个生成的键，第一个时为 ""
     * @param index 本次是第几个(从 0 起)
     */
    public String getKey(String tableName, String keyField, String parentField, String parentId,
            String lastKey, int index) {
        String key = getKey(tableName, keyField, parentField, parentId);
        String prefix = prefix(parentId);
        // Trace: parent "001", table max "001002", lastKey "001003005" from the previous call; its
        // first six chars "001003" give "001004", which beats "001002" and is returned. With index
        // 0 the table key is used as is.
        if (key != null && index > 0 && lastKey != null && lastKey.startsWith(prefix)
                && lastKey.length() >= prefix.length() + 3) {
            String next = nextKey(prefix, lastKey.substring(0, prefix.length() + 3));
            // String comparison works here because sibling keys under one parent have equal
            // length.
            if (next.compareTo(key) > 0) key = next;
        }
        return key;
    }

    private String prefix(String parentId) {
        return parentId == null || "0".equals(parentId) ? "" : parentId;
    }

    private String nextKey(String prefix, String maxKey) {
        // The last three characters are the sequence number; the result is padded back to three
        // digits, e.g. 7 becomes "007".
        int no = maxKey == null ? 1 : Integer.parseInt(maxKey.substring(maxKey.length() - 3)) + 1;
        String s = String.valueOf(no);
        while (s.length() < 3) s = "0" + s;
        return prefix + s;
    }
}
