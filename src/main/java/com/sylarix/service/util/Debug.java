/*
 * Static logging front for the service code, forwarding to one LogHelper; warnings are written at
 * info level with the module name in brackets, and infoOn always answers true.
 */
package com.sylarix.service.util;

import com.sylarix.log.LogHelper;

/**
 * 服务框架的日志入口，写入系统日志
 */
public final class Debug {
	private static LogHelper log = new LogHelper(Debug.class);

	private Debug() {
	}

	public static boolean infoOn() {
		return true;
	}

	public static void logInfo(String msg) {
		log.info(msg);
	}

	public static void logWarning(String msg, String module) {
		log.info("[" + module + "] " + msg);
	}

	public static void logError(Throwable t, String msg) {
		log.error(msg, t);
	}
}
