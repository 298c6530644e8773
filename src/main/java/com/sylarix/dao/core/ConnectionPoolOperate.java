package com.sylarix.dao.core;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * 连接池配置缓存(config/connection-pool.xml，java.util.Properties 的 XML 格式)：
 * 按数据源名取 &lt;源&gt;.maxConnections(最大连接数)、&lt;源&gt;.timeout(等空闲连接的秒数)。
 * StartConnectionXML 启动时设置文件路径并写入缓存。
 */
public class ConnectionPoolOperate extends DatabaseOperate {

    private static ConnectionPoolOperate instance = new ConnectionPoolOperate();

    private ConnectionPoolOperate() {
    }

    public static ConnectionPoolOperate getInstance() {
        return instance;
    }

    protected void load(Properties prop, InputStream in) throws IOException {
        prop.loadFromXML(in);
    }
}
