/*
 * Date helpers working mostly on yyyy-MM-dd strings. The year, month and day getters, dateToCH and
 * getDate4 share parse. parse trims the input, drops everything from the first space and splits
 * the rest on hyphens into three numbers. getDate4 and chNumber render those numbers through the
 * CH_DIGITS table. dateToCH, getDate4 and getOnlineTime return an empty string on bad input, while
 * the plain getters throw. Each formatting call builds its own SimpleDateFormat.
 */
package com.sylarix.util.tool;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 日期工具。当前时间的几种格式：
 * getNowDate1/getNowDate4 为 yyyy-MM-dd HH:mm:ss（与 to_date(..,'YYYY-MM-DD hh24:mi:ss') 对应），
 * getNowDate2 为 yyyy-MM-dd，getNowDate3 为 yyyyMMddHHmmss（用作文件名）。
 * 日期串参数均为 yyyy-MM-dd 形式。
 */
public class JDateToolkit
{
	/**
	 * Indexed by digit value 0 to 9; getDate4 maps each year digit through it, and chNumber each
	 * month or day digit.
	 */
	private static final String CH_DIGITS = "〇一二三四五六七八九";

	private static String now(String pattern)
	{
		return new SimpleDateFormat(pattern).format(new Date());
	}

	public static String getNowDate1()
	{
		return now("yyyy-MM-dd HH:mm:ss");
	}

	public static String getNowDate2()
	{
		return now("yyyy-MM-dd");
	}

	public static String getNowDate3()
	{
		return now("yyyyMMddHHmmss");
	}

	public static String getNowDate4()
	{
		return now("yyyy-MM-dd HH:mm:ss");
	}

	public static int getNowYear()
	{
		return Calendar.getInstance().get(Calendar.YEAR);
	}

	public static String dateToString(Date date)
	{
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date);
	}

	/**
	 * 某年某月（1-12）的天数
	 */
	public static int maxDayOfMonth(int year, int month)
	{
		Calendar cal = Calendar.getInstance();
		cal.clear();
		// Calendar months are 0-based while this method takes 1 to 12, hence month - 1; for
		// example, (2012, 2) gives 29.
		cal.set(year, month - 1, 1);
		return cal.getActualMaximum(Calendar.DAY_OF_MONTH);
	}

	/**
	 * 拆分 yyyy-MM-dd（可带时间，时间部分不计），返回 {年, 月, 日}
	 */
	private static int[] parse(String date)
	{
		String d = date.trim();
		// Greater than 0 suffices because, after trim, a space cannot be first; "2010-01-05
		// 08:00:00" becomes "2010-01-05".
		if (d.indexOf(" ") > 0)
			d = d.substring(0, d.indexOf(" "));
		String[] parts = d.split("-");
		// Fewer than three parts or a non-numeric part throws a runtime exception, which only
		// dateToCH and getDate4 catch.
		return new int[] { Integer.parseInt(parts[0]), Integer.parseInt(parts[1]), Integer.parseInt(parts[2]) };
	}

	private static String twoDigits(int n)
	{
		// Pads single digits only: 5 gives "05", 12 stays "12".
		return n < 10 ? "0" + n : String.valueOf(n);
	}

	public static String getDateYear(String date)
	{
		return String.valueOf(parse(date)[0]);
	}

	/** 两位月份，如 "01" */
	public static String getDateMonth(String date)
	{
		return twoDigits(parse(date)[1]);
	}

	/** 两位日，如 "05" */
	public static String getDateDay(String date)
	{
		return twoDigits(parse(date)[2]);
	}

	/**
	 * 日所在的旬：1-10 日为 1（上旬），11-20 日为 2（中旬），其余为 3（下旬）
	 */
	public static int compDay(String day)
	{
		int d = Integer.parseInt(day.trim());
		if (d <= 10)
			return 1;
		if (d <= 20)
			return 2;
		return 3;
	}

	/**
	 * 阿拉伯数字的中文日期，如 2010-01-05 为 "2010年1月5日"
	 */
	public static String dateToCH(String date)
	{
		try
		{
			int[] ymd = parse(date);
			return ymd[0] + "年" + ymd[1] + "月" + ymd[2] + "日";
		}
		catch (RuntimeException e)
		{
			return "";
		}
	}

	/**
	 * 带时间的日期值转大写中文日期，时间部分舍去，如 2010-01-05 08:00:00 为 "二〇一〇年一月五日"
	 */
	public static String getDate3(String date)
	{
		return getDate4(date);
	}

	/**
	 * 大写中文日期（公文用），如 2010-01-05 为 "二〇一〇年一月五日"；无法解析时返回""
	 */
	public static String getDate4(String date)
	{
		try
		{
			int[] ymd = parse(date);
			StringBuffer sb = new StringBuffer();
			String year = String.valueOf(ymd[0]);
			for (int i = 0; i < year.length(); i++)
				sb.append(CH_DIGITS.charAt(year.charAt(i) - '0'));
			sb.append("年").append(chNumber(ymd[1])).append("月").append(chNumber(ymd[2])).append("日");
			return sb.toString();
		}
		catch (RuntimeException e)
		{
			return "";
		}
	}

	/** 1-31 的中文数字，如 10 为 "十"，21 为 "二十一" */
	private static String chNumber(int n)
	{
		if (n < 10)
			return String.valueOf(CH_DIGITS.charAt(n));
		// A tens digit of 1 is left out, so 10 is the ten sign alone and 15 is ten plus five; 21
		// is two, ten, one.
		String s = (n / 10 == 1 ? "" : String.valueOf(CH_DIGITS.charAt(n / 10))) + "十";
		return n % 10 == 0 ? s : s + CH_DIGITS.charAt(n % 10);
	}

	/**
	 * 两个 yyyy-MM-dd HH:mm:ss 时间相差的分钟数；开始时间为空或无法解析时返回""
	 */
	public static String getOnlineTime(String nowTime, String startTime)
	{
		if (startTime == null || startTime.equals(""))
			return "";
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		try
		{
			long diff = format.parse(nowTime).getTime() - format.parse(startTime).getTime();
			// Milliseconds divided by 60000 and truncated toward zero: 90 seconds apart gives "1",
			// and a start time after nowTime gives a negative count.
			return String.valueOf(diff / 60000);
		}
		catch (ParseException e)
		{
			return "";
		}
	}
}
