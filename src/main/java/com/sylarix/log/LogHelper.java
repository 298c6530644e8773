package com.sylarix.log;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 日志工具：按类取得日志对象，统一输出调试、信息、警告和错误日志
 */
public class LogHelper {

    private Log log;

    public LogHelper(Class clazz) {
        log = LogFactory.getLog(clazz);
    }

    public void debug(Object message) {
        log.debug(message);
    }

    public void info(Object message) {
        log.info(message);
    }

    public void warn(Object message) {
        log.warn(message);
    }

    public void error(Object message) {
        log.error(message);
    }

    public void error(Object message, Throwable t) {
        log.error(message, t);
    }
}
