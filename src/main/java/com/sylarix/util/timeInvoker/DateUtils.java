/*
 * Shared helpers for the invokers: one "yyyy-MM-dd HH:mm:ss" formatter that parses every start
 * time, and copy methods that overwrite one calendar field of dest with src's value.
 */
package com.sylarix.util.timeInvoker;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * 时间调度服务对时间的计算需要用到的常用方法
 * 
 */
public class DateUtils {
	private static final SimpleDateFormat formatter = new SimpleDateFormat(
			"yyyy-MM-dd HH:mm:ss");
	
	public static SimpleDateFormat getDateFormatter() {
		return formatter;
	}
	public static void copyYear(Calendar dest, Calendar src) {
		dest.set(Calendar.YEAR, src.get(Calendar.YEAR));
	}
	public static void copyMonth(Calendar dest, Calendar src) {
		dest.set(Calendar.MONTH, src.get(Calendar.MONTH));
	}
	public static void copyWeek(Calendar dest, Calendar src) {
		// Shifts dest by whole weeks so its week-of-month matches src's, keeping the weekday; for
		// example, dest in week 1 and src in week 3 adds 14 days.
		dest.add(Calendar.DATE, (src.get(Calendar.WEEK_OF_MONTH) - dest.get(Calendar.WEEK_OF_MONTH)) * 7);
	}
	public static void copyDay(Calendar dest, Calendar src) {
		dest.set(Calendar.DATE, src.get(Calendar.DATE));
	}
	public static void copyHour(Calendar dest, Calendar src) {
		dest.set(Calendar.HOUR_OF_DAY, src.get(Calendar.HOUR_OF_DAY));
	}
	public static void copyMinute(Calendar dest, Calendar src) {
		dest.set(Calendar.MINUTE, src.get(Calendar.MINUTE));
	}
	
}
