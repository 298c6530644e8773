/*
 * Builds a 6 by 7 month grid of DayStatus cells for a year, a zero-based month and a department.
 * Cells before the first day and after the last day use day 0, the blank marker.
 */
package com.sylarix.module.worktime;

import java.util.Calendar;
import java.util.GregorianCalendar;

import javax.servlet.http.HttpServletRequest;

public class DateUtil {
	/**
	 * Static and shared by every instance and call; getCalendar fills its own local array per call
	 * instead.
	 */
	private static DayStatus[][] arr = new DayStatus[6][7]; // 日历数组，6周×7天
	private static int month_count; // 当月天数

	public DayStatus[][] getCalendar(HttpServletRequest req, int year,
			int month,String deptID) {
		DayStatus[][] arr = new DayStatus[6][7]; // 日历数组，6周×7天
		int month_count; // 当月天数

		// 定义一个日历
		Calendar ca = new GregorianCalendar(year, month, 1); // month为0代表一月，为1代表二月
		// 求每个月的第一天所在星期
		int before = ca.get(Calendar.DAY_OF_WEEK);
		// 求下一个月的第一天所在星期以及该月有多少天
		int next_before;
		// roll does not change the year, so for December the year is moved forward first.
		// next_before then becomes the weekday of this month's last day, with Sunday as 7.
		if (ca.get(Calendar.MONTH) == 11) {
			ca.add(Calendar.YEAR, 1);
		}
		ca.roll(Calendar.MONTH, 1);
		next_before = ca.get(Calendar.DAY_OF_WEEK);
		if (next_before == 1)
			next_before = 7;
		else
			next_before = next_before - 1;

		// Counts the days past 28 from the first and last weekdays: a month starting on Wednesday
		// (4) and ending on Friday (6) gets temp 3, so 31 days.
		if (before <= next_before) {
			int temp = next_before - before + 1;
			if (temp < 7)
				month_count = temp + 28;
			else
				month_count = 28;
		} else {
			int temp = 8 - before + next_before;
			if (temp < 7)
				month_count = temp + 28;
			else
				month_count = 28;
		}

		// Gives the second row's first day: a Wednesday start puts days 1 to 4 in row one, so row
		// two begins at 5.
		int temp_day = 9 - before;

		for (int k = 0; k < before - 1; k++) {// 第一周中本月第一天之前的空白日
			arr[0][k] = new DayStatus(req, year, month, 0,deptID);// 不可用日期
		}
		for (int m = 1; m < 9 - before; m++) { // 第一周剩余部分都为合法日
			arr[0][before - 2 + m] = new DayStatus(req, year, month, m,deptID);
		}

		for (int i = 1; i < 6; i++) // 遍历整个月历
		{
			for (int j = 0; j < 7; j++) {
				if (temp_day <= month_count) {
					arr[i][j] = new DayStatus(req, year, month, temp_day,deptID); // 当月的合法日
					temp_day++;
				} else
					arr[i][j] = new DayStatus(req, year, month, 0,deptID);
			}
		}
		return arr;
	}

	public static void main(String[] arg) {
		new DateUtil();
	}

}
