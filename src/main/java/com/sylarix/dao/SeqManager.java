package com.sylarix.dao;

import com.sylarix.log.LogHelper;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

/**
 * 序号管理：各表当前最大序号记在 SYS_SEQ 表(TABLE_NAME, MAX_ID)中
 */
public class SeqManager implements SeqMang {

    private static LogHelper log = new LogHelper(SeqManager.class);

    private static SeqManager instance = new SeqManager();

    private SeqManager() {
    }

    public static SeqMang getSeqMang() {
        return instance;
    }

    public synchronized String getMaxID(String source, String tableName) {
        Connection conn = PoolManager.getInstance().getConnection(source);
        if (conn == null) return null;
        String name = tableName.toUpperCase();
        try {
            conn.setAutoCommit(false);
            PreparedStatement ps = conn.prepareStatement("update SYS_SEQ set MAX_ID = MAX_ID + 1 where TABLE_NAME = ?");
            ps.setString(1, name);
            if (ps.executeUpdate() == 0) {
                ps.close();
                ps = conn.prepareStatement("insert into SYS_SEQ (TABLE_NAME, MAX_ID) values (?, 1)");
                ps.setString(1, name);
                ps.executeUpdate();
            }
            ps.close();
            ps = conn.prepareStatement("select MAX_ID from SYS_SEQ where TABLE_NAME = ?");
            ps.setString(1, name);
            ResultSet rs = ps.executeQuery();
            rs.next();
            String id = String.valueOf(rs.getLong(1));
            ps.close();
            conn.commit();
            return id;
        } catch (Exception e) {
            log.error("取 " + tableName + " 的序号出错", e);
            try {
                conn.rollback();
            } catch (Exception ex) {
                log.error(null, ex);
            }
            return null;
        } finally {
            try {
                conn.setAutoCommit(true);
                conn.close();
            } catch (Exception e) {
                log.error(null, e);
            }
        }
    }
}
