package com.sylarix.dao;

import com.sylarix.log.LogHelper;

import java.io.FileInputStream;
import java.util.Map;
import java.util.Properties;

/**
 * 系统参数(config/prop.xml，java.util.Properties 的 XML 格式)的缓存。
 * 缓存为所有实例(及 ResourceOperate)共用：启动时设置文件路径并 writeCache()，之后 new PorpOperate().getProp() 即可读取。
 */
public class PorpOperate {

    private static LogHelper log = new LogHelper(PorpOperate.class);

    private static Properties cache = new Properties();

    private String filePath;

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    /** 读入参数文件，替换缓存 */
    public void writeCache() {
        Properties prop = new Properties();
        try {
            prop.loadFromXML(new FileInputStream(filePath));
            cache = prop;
            log.info("系统参数已读入：" + filePath);
        } catch (Exception e) {
            log.error("读系统参数出错：" + filePath, e);
        }
    }

    /** 参数名 → 值 */
    public Map getProp() {
        return cache;
    }
}
