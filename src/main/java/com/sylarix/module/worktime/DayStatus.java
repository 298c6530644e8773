/*
 * Represents one cell of the month grid, holding year, zero-based month and day as strings. A
 * non-zero day runs calWorkDay, which asks a new DateDB for the stored day type and decides
 * working or not with the weekend rule. It then looks up a display name and colour in
 * WorkConfig.map. A zero day becomes a blank, invalid cell.
 */
package com.sylarix.module.worktime;

import com.sylarix.log.LogHelper;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import javax.servlet.http.HttpServletRequest;

/**
 * 平台工时日历天类
 */
public class DayStatus {
	private static LogHelper log = new LogHelper(DayStatus.class);

	private boolean isWorkDay = false; // 这个变量表示该天是否是工作日，用来区别在日历界面显示的格式问题
	private String day = ""; // 天
	private String month = ""; // 月
	private String year = ""; // 年
	private boolean isValidate = false; // 表示该日是否为当月有效日期
	private String dayType = ""; // 日类型，对应WorkConfig中的配置

	private String dayName = ""; // 代表该日的名称内容
	private String dayPic = ""; // 代表该日的配色

	/**
	 *
	 * @param year
	 *            int
	 * @param month
	 *            int
	 * @param day
	 *            int，为0时表示不可用日期
	 */
	public DayStatus(HttpServletRequest req, int year, int month, int day,String deptID) {
		this.year = String.valueOf(year);
		this.month = String.valueOf(month);
		// Blank cells show a non-breaking space and skip calWorkDay, so their type, name and
		// colour stay empty. getFullDay on such a cell throws NumberFormatException because the
		// day cannot be parsed.
		if (day == 0) {
			this.day = "&nbsp;";
			isWorkDay = false;
			isValidate = false;
		} else {
			this.day = String.valueOf(day);
			calWorkDay(deptID);
			isValidate = true;
		}
	}

	public String getDay() {
		return day;
	}

	/**
	 * 得到年月日字符串
	 *
	 * @return
	 */
	public String getFullDay() {
		// The stored month is zero-based, so month 11 and day 3 format as yyyy-12-03.
		Calendar cal = getCalendar();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		return sdf.format(cal.getTime());

	}

	/**
	 * 判断该日是否为周末
	 */
	private boolean isWeekEnd() {
		Calendar cal = getCalendar();

		if ((Calendar.SUNDAY == cal.get(Calendar.DAY_OF_WEEK))
				|| (Calendar.SATURDAY == cal.get(Calendar.DAY_OF_WEEK))) { // Calendar.SUNDAY=1 Calendar.SATURDAY=7
			return true;
		}
		return false;
	}

	/**
	 * 主要功能：计算出日历中那些工作日
	 */
	public void calWorkDay(String deptID) {
		// Each call builds its own DateDB, so filling a month runs one constructor and up to two
		// queries per valid day.
		DateDB db = new DateDB();
		String fullday = this.getFullDay();
		String dates = year + "-" + month + "-" + day;
		int dayType = db.getDayType(fullday, deptID);
		try {
			// 数据库中没有该日的信息或为工作日/非工作日时，结合周末计算
			if (dayType == -1 || dayType == 0 || dayType == 1) {
				boolean isWeekEnd = this.isWeekEnd();

				// Follows the same rule as DateDB.isWorkDay; afterwards dayType is 0 or 1.
				if (isWeekEnd) {

					if (dayType == 1) {
						this.isWorkDay = true;
						dayType = 1;
					}

					// 周末且数据库中未设为工作日，则为非工作日
					else {
						this.isWorkDay = false;
						dayType = 0;
					}

				} else {
					if (db.getDayType(fullday, deptID) == 0) {
						this.isWorkDay = false;
						dayType = 0;
					} else {
						this.isWorkDay = true;
						dayType = 1;
					}
				}

			}

			this.setDayStatus(dayType);

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * 获取日历中的显示内容,设置内容
	 *
	 * @param dayType
	 *            int
	 */
	private void setDayStatus(int dayType) {
		if (dayType != -1) {
			this.dayType = dayType + "";
			// The returned instance is not kept; the call only runs before the static map is read.
			WorkConfig.getInstance();

			// Index 0 is the display name and index 1 the colour.
			String[] namePic = WorkConfig.map.get(this.dayType);
			dayName = namePic[0];
			dayPic = namePic[1];

		}
	}

	/**
	 * 判断这一天是不是系统当天
	 *
	 * @return boolean
	 */
	public boolean isToday() {
		// 取得系统当前时间
		java.util.Date now = new Date();
		// Compares the year, the zero-based month and the day of the month with the current date.
		Calendar cal = Calendar.getInstance();
		cal.setTime(now);
		String nowtime = String.valueOf(cal.get(Calendar.DAY_OF_MONTH));
		if (day.equals(nowtime)
				&& month.equals(String.valueOf(cal.get(Calendar.MONTH)))
				&& year.equals(String.valueOf(cal.get(Calendar.YEAR))))
			return true;
		else
			return false;

	}

	/**
	 * 判断这一天是不是工作日，如果是工作日则返回true，否则为false
	 *
	 * @return boolean
	 */
	public boolean isWorkDay() {
		return isWorkDay;
	}

	public void setWorkDay(boolean isWorkDay) {
		this.isWorkDay = isWorkDay;
	}

	/**
	 * 获取日历实例
	 *
	 * @return
	 */
	private Calendar getCalendar() {
		Calendar cal = Calendar.getInstance();
		// Only the date is set, so the current time of day is kept; the month is zero-based,
		// matching Calendar.
		cal.set(Integer.parseInt(year), Integer.parseInt(month), Integer
				.parseInt(day));
		return cal;
	}

	/**
	 * 显示的Calendar如果有颜色就是为true
	 *
	 * @return boolean
	 */
	public boolean isValidate() {
		return isValidate;
	}

	public void setValidate(boolean isValidate) {
		this.isValidate = isValidate;
	}

	/**
	 * 调试代码
	 *
	 * @param arg
	 *            String[]
	 */
	public static void main(String[] arg) {
		Calendar cal = Calendar.getInstance();
		cal.set(2005, 10, 5);
		log.info(cal.get(Calendar.DAY_OF_WEEK));
		log.info(Calendar.SUNDAY);
	}

	/**
	 * 获取天类别内容
	 *
	 * @return String
	 */
	public String getDayType() {
		return dayType;
	}

	/**
	 * 设置天类别内容
	 *
	 * @param dayType
	 *            String
	 */
	public void setDayType(String dayType) {
		this.dayType = dayType;
	}

	/**
	 * 名称
	 *
	 * @return String
	 */
	public String getDayName() {

		return dayName;
	}

	/**
	 * 设置名称
	 *
	 * @param dayName
	 *            String
	 */
	public void setDayName(String dayName) {
		this.dayName = dayName;
	}

	/**
	 * 图片地址
	 *
	 * @return String
	 */
	public String getDayPic() {
		return dayPic;
	}

	/**
	 * 设置图片地址
	 *
	 * @param dayPic
	 *            String
	 */
	public void setDayPic(String dayPic) {
		this.dayPic = dayPic;
	}

}
