/*
 * Status text constants for task results; OperatorServlet writes SERVICE_ERROR into log entries
 * that have no end time.
 */
package com.sylarix.service.util;

/**
 * 方法功能：服务状态
 */
public interface ServiceProperty {
	//Service status property
    public static final String SERVICE_RUN = "运行";
    public static final String SERVICE_END = "结束";
    public static final String SERVICE_ERROR = "异常";
	public static final String SERVICE_STOP = "停止";
}
