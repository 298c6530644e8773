package com.sylarix.dao.core;

import com.sylarix.log.LogHelper;

import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Properties;

/**
 * 连接池配置缓存(config/connection-pool.xml，java.util.Properties 的 XML 格式)：
 * 按数据源名取 &lt;源&gt;.maxConnections(最大连接数)、&lt;源&gt;.timeout(等空闲连接的秒数)。
 * StartConnectionXML 启动时设置文件路径并写入缓存。
 */
public class ConnectionPoolOperate {

    private static LogHelper log = new LogHelper(ConnectionPoolOperate.class);

    private static ConnectionPoolOperate instance = new ConnectionPoolOperate();

    private static Properties cache = new Properties();

    private String filePath;

    private ConnectionPoolOperate() {
    }

    public static ConnectionPoolOperate getInstance() {
        return instance;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    /** 读入配置文件，替换缓存 */
    public void writeCache() {
        Properties prop = new Properties();
        InputStream in = null;
        try {
            in = new FileInputStream(filePath);
            prop.loadFromXML(in);
            cache = prop;
            log.info("连接池配置已读入：" + filePath);
        } catch (Exception e) {
            log.error("读连接池配置出错：" + filePath, e);
        } finally {
            try {
                if (in != null) in.close();
            } catch (Exception e) {
                log.error(null, e);
            }
        }
    }

    /** 连接池配置，键为 &lt;源&gt;.maxConnections 等 */
    public Properties getProp() {
        return cache;
    }
}
