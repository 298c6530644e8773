package com.sylarix.dao;

import com.sylarix.dao.core.ConnectionPoolOperate;
import com.sylarix.dao.core.DatabaseOperate;
import com.sylarix.log.LogHelper;

import java.sql.Connection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;

import org.h2.jdbcx.JdbcConnectionPool;

/**
 * 连接池管理：每个数据源(platform、daplatform...)一个池，首次取连接时按 DatabaseOperate
 * 与 ConnectionPoolOperate 的缓存建立。取出的连接由调用者 close()，即还回池中。
 */
public class PoolManager {

    private static LogHelper log = new LogHelper(PoolManager.class);

    private static PoolManager instance = new PoolManager();

    private Map pools = new HashMap();

    private PoolManager() {
    }

    public static PoolManager getInstance() {
        return instance;
    }

    /**
     * 取数据源的一个连接，出错时记日志并返回 null
     */
    public Connection getConnection(String source) {
        try {
            return getPool(source).getConnection();
        } catch (Exception e) {
            log.error("取数据源 " + source + " 的连接出错", e);
            return null;
        }
    }

    private synchronized JdbcConnectionPool getPool(String source) {
        JdbcConnectionPool pool = (JdbcConnectionPool) pools.get(source);
        if (pool == null) {
            Properties db = DatabaseOperate.getInstance().getProp();
            String url = db.getProperty(source + ".url");
            if (url == null) {
                throw new IllegalStateException("数据源 " + source + " 未配置");
            }
            pool = JdbcConnectionPool.create(url, db.getProperty(source + ".user", ""),
                    db.getProperty(source + ".password", ""));
            Properties cfg = ConnectionPoolOperate.getInstance().getProp();
            String max = cfg.getProperty(source + ".maxConnections");
            if (max != null) pool.setMaxConnections(Integer.parseInt(max.trim()));
            String timeout = cfg.getProperty(source + ".timeout");
            if (timeout != null) pool.setLoginTimeout(Integer.parseInt(timeout.trim()));
            pools.put(source, pool);
        }
        return pool;
    }

    /**
     * 关闭全部连接池(系统关闭时)；之后再取连接会重新建池
     */
    public synchronized void realClosePoolManager() {
        for (Iterator it = pools.values().iterator(); it.hasNext();) {
            ((JdbcConnectionPool) it.next()).dispose();
        }
        pools.clear();
    }
}
