/*
 * Gives the current time as text for the modify-time fields.
 */
package com.sylarix.module.system.basicdata.tools;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 日期工具：取当前时间，作为元数据的修改时间
 */
public class DateTool {

	/**
	 * 当前时间，格式 yyyy-MM-dd HH:mm:ss
	 */
	public static String getTime() {
		// A new SimpleDateFormat is made on each call because that class keeps mutable state; it
		// uses the default time zone.
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}
}
