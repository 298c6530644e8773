/*
 * Formats a Date as a date or as a date with time in the default time zone, building a new
 * SimpleDateFormat on each call.
 */
package com.sylarix.util.tool;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 日期格式化：fotmatDate2 与 JDateToolkit.getNowDate2 同为 yyyy-MM-dd，fotmatDate3 带时间。
 */
public class DateUtils
{
	public String fotmatDate2(Date date)
	{
		return new SimpleDateFormat("yyyy-MM-dd").format(date);
	}

	public String fotmatDate3(Date date)
	{
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date);
	}
}
