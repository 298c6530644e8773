package com.sylarix.dao.core;

import com.sylarix.log.LogHelper;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * 数据源配置缓存(config/jdbc.properties)：按数据源名取 &lt;源&gt;.driver/.url/.user/.password。
 * StartDatabaseXML 启动时设置文件路径并写入缓存，PoolManager 据此建连接池。
 */
public class DatabaseOperate {

    private static LogHelper log = new LogHelper(DatabaseOperate.class);

    private static DatabaseOperate instance = new DatabaseOperate();

    private Properties cache = new Properties();

    private String filePath;

    protected DatabaseOperate() {
    }

    public static DatabaseOperate getInstance() {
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
            load(prop, in);
            cache = prop;
            log.info("配置已读入：" + filePath);
        } catch (Exception e) {
            log.error("读配置出错：" + filePath, e);
        } finally {
            try {
                if (in != null) in.close();
            } catch (Exception e) {
                log.error(null, e);
            }
        }
    }

    protected void load(Properties prop, InputStream in) throws IOException {
        prop.load(in);
    }

    /** 数据源配置，键为 &lt;源&gt;.url 等 */
    public Properties getProp() {
        return cache;
    }
}
