package com.sylarix.module.jabber.log;

import com.sylarix.log.LogHelper;

/**
 * 协作平台（Jabber）模块的日志：trace 为调试跟踪信息，warn、error 为警告与错误。
 */
public class Log {

	private static LogHelper log = new LogHelper(Log.class);

	public static void trace(String message) {
		log.debug(message);
	}

	public static void warn(String message) {
		log.warn(message);
	}

	public static void error(String message, Throwable t) {
		log.error(message, t);
	}
}
