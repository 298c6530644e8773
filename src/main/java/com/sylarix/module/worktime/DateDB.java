/*
 * Stores per-department day types in the Free_date table and uses them to count working hours
 * between two timestamps. getDayType reads a stored is_workDay value, and isWorkDay combines it
 * with the weekend check. calDealTime walks the range one calendar day at a time, adding
 * WorkDay.CalWorkTime for each working day. The setters replace a day's row by passing a delete
 * and an insert together to executeSql.
 */
package com.sylarix.module.worktime;

import com.sylarix.dao.DBAccess;
import com.sylarix.dao.DBTool;
import com.sylarix.log.LogHelper;
import com.sylarix.util.tool.JUtilities;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;

import sun.jdbc.rowset.CachedRowSet;

public class DateDB {
	private LogHelper log = new LogHelper(DateDB.class);
	private String dbSource = "platform";
	private DBTool dbtool = DBAccess.getDBTool();
	// 声明一个夏季变量
	private SeasonSetting summer = new SeasonSetting();
	private SeasonSetting winter = new SeasonSetting();
	private HttpServletRequest request = null;
	/**
	 * Copies the begin date and the morning and afternoon times from the WorkTimeBean entries
	 * whose id is sum or wint, ignoring case. Other ids are skipped, and a repeated id lets the
	 * later entry win. With no match, both holders keep their empty strings.
	 */
	public DateDB(){
		 WorkTimeBean timeBean = WorkTimeBean.getInstance();
		 Vector vc = timeBean.getseasonVec();
		 for (int i = 0; i < vc.size(); i++) {
			 SeasonSetting season = (SeasonSetting) vc.get(i);
			 String id = season.getId();
			 // 判断id属于夏季还是冬季
			 if ("sum".equalsIgnoreCase(id)) {
			 // 把season中的数据读到summer变量中
			 this.summer.setBegMonth(season.getBegMonth());
			 this.summer.setBegDay(season.getBegDay());
			 this.summer.setMor_begHour(season.getMor_begHour());
			 this.summer.setMor_begMin(season.getMor_begMin());
			 this.summer.setMor_endHour(season.getMor_endHour());
			 this.summer.setMor_endMin(season.getMor_endMin());
			 this.summer.setAft_begHour(season.getAft_begHour());
			 this.summer.setAft_begMin(season.getAft_begMin());
			 this.summer.setAft_endHour(season.getAft_endHour());
			 this.summer.setAft_endMin(season.getAft_endMin());
			 } else if ("wint".equalsIgnoreCase(id)) {
			 this.winter.setBegMonth(season.getBegMonth());
			 this.winter.setBegDay(season.getBegDay());
			 this.winter.setMor_begHour(season.getMor_begHour());
			 this.winter.setMor_begMin(season.getMor_begMin());
			 this.winter.setMor_endHour(season.getMor_endHour());
			 this.winter.setMor_endMin(season.getMor_endMin());
			 this.winter.setAft_begHour(season.getAft_begHour());
			 this.winter.setAft_begMin(season.getAft_begMin());
			 this.winter.setAft_endHour(season.getAft_endHour());
			 this.winter.setAft_endMin(season.getAft_endMin());
			 }
			 }

	}

	// 转义SQL字符串中的单引号
	private static String escapeSql(String value) {
		// Doubling each quote keeps it literal inside the quoted SQL values, so O'Neil becomes
		// O''Neil; null returns null, which concatenation then writes as the text null.
		return value == null ? null : value.replace("'", "''");
	}

	/**
	 * Returns the first column's value, or -1 when the result set is null or empty or the query
	 * throws; when several rows match, the last one read wins.
	 */
	public int getDayType(String fullDay,String deptID){
		int ret = -1;
		String sql = "select is_workDay from Free_date where free_date='"+escapeSql(fullDay)+"' and deptid='"+escapeSql(deptID)+"'";
		log.info(getClass().getName()+sql);
		try
		{
			CachedRowSet crs = dbtool.querySql(dbSource,sql);
			
			if (crs == null || crs.size() == 0)
			{
				ret = -1;
			}
			else
			{
				
				while(crs.next()){
					ret = JUtilities.getInt(crs,1);
				}
			}
		}
		catch (Exception ex)
		{
			log.error(null,ex);
			ret = -1;
		}
		return ret;		
	}
	
	
	/**
	 * Marks the date as working (is_workDay 1); the delete runs first, so repeated calls leave one
	 * row per date and department. Returns executeSql's result.
	 */
	public boolean setWorkDay(String fullDay,String deptID){
		Vector vc = new Vector();
		String del = "delete from Free_date where free_date='"+escapeSql(fullDay)+"' and deptid='"+escapeSql(deptID)+"'";
		String sql = "insert into Free_date(free_date,is_workDay,deptid)values('"+escapeSql(fullDay)+"','1','"+escapeSql(deptID)+"')";
		vc.add(del);
		vc.add(sql);
		return dbtool.executeSql(dbSource,vc);
	}
	/**
	 * Works like setWorkDay but stores any type string, which DayStatus later uses as a
	 * WorkConfig.map key.
	 */
	public boolean setDayType(String fullDay,String deptID,String dayType){

		Vector vc = new Vector();
		String del = "delete from Free_date where free_date='"+escapeSql(fullDay)+"' and deptid='"+escapeSql(deptID)+"'";
		String sql = "insert into Free_date(free_date,is_workDay,deptid)values('"+escapeSql(fullDay)+"','"+escapeSql(dayType)+"','"+escapeSql(deptID)+"')";
		System.out.println("sql"+sql);
		vc.add(del);
		vc.add(sql);
		return dbtool.executeSql(dbSource,vc);
	}
	public boolean setFreeDay(String fullDay,String deptID){
		Vector vc = new Vector();
		String del = "delete from Free_date where free_date='"+escapeSql(fullDay)+"' and deptid='"+escapeSql(deptID)+"'";
		String sql = "insert into Free_date(free_date,is_workDay,deptid)values('"+escapeSql(fullDay)+"','0','"+escapeSql(deptID)+"')";
		vc.add(del);
		vc.add(sql);
		return dbtool.executeSql(dbSource,vc);
	}


	/**
	 * 以小时为单位计算工作时间
	 * @param beginTime
	 *            --开始时间 格式：2005-12-25 12:02:00
	 * @param endTime
	 *            --结束时间 格式：2005-12-25 12:02:00
	 * @return --所花的工作时间，以小时为单位
	 */
	public double calDealTime(String beginTime, String endTime,String oID) {
		double totalHour = 0;

		// 将开始时间和结束时间 变成Calendar类型
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		// try结构：处理时间转化中可能产生的错误
		try {
			// Input that does not match yyyy-MM-dd HH:mm:ss throws ParseException, and the method
			// then returns -1.
			Date begin = df.parse(beginTime);
			Date end = df.parse(endTime);
			Calendar begCal = Calendar.getInstance();
			Calendar endCal = Calendar.getInstance();
			begCal.setTime(begin);
			endCal.setTime(end);

			// 开始时间 - 结束时间颠倒
			if (begCal.after(endCal)){
			return 0;
			}
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
			SimpleDateFormat timeDf = new SimpleDateFormat("HH:mm:ss");
			// 结束时间早于开始时间
			if (endCal.before(begCal)) {
			return 0;
			}
			String beginDay = sdf.format(begCal.getTime()); // 开始时间日期部分的字符串
			String endDay = sdf.format(endCal.getTime()); // 结束时间日期部分的字符串
			// 如果两个字符串相等，即开始和结束时间在同一天
			if (beginDay.equals(endDay)) {
			// 判断这一天是否为工作日
			if (!isWorkDay(beginDay,oID)) {
			// 非工作日不计算时间
				return 0;
			}
			// 是工作日的处理办法：声明一个workDay的对象，然后计算
			WorkDay workDay = new WorkDay(beginDay,oID);
			return (workDay.CalWorkTime(timeDf.format(begCal.getTime()), timeDf
					.format(endCal.getTime())));
			}
			// 如果没有在同一天，跨天
			else {
				// i stays 1 until the first calendar day is handled, so only that day uses the
				// real start time. If that day is not a working day, i is already 2 and the next
				// working day counts whole.
				int i = 1; // i是一个计数器
				// 逐日累加，直到开始日期与结束日期相同
				while (!sdf.format(begCal.getTime()).equals(
						sdf.format(endCal.getTime()))) {
					// 声明一个日期字符串strDay表示当前带累加的日期
					String strDay = sdf.format(begCal.getTime());
					WorkDay day = new WorkDay(strDay,oID);
					// 判断该日期是否为工作日，如果是工作日，则累加，否则跳过
					if (!isWorkDay(strDay,oID)) {
						begCal.add((Calendar.DAY_OF_MONTH), 1);
						i += 1;
						continue; // 非工作日跳过
					}
					// 如果是工作日的话
					if (i == 1) {
						totalHour += day.CalWorkTime(timeDf.format(begCal.getTime()),
								null);
						i += 1;
					} else {
						totalHour += day.CalWorkTime(null, null);
					}

					// The loop compares only date parts, so the start clock time carried forward
					// does not matter after the first day.
					begCal.add((Calendar.DAY_OF_MONTH), 1); // 开始时间累加!
				}

				i = i + 1;

				// 最后，处理最后一个日期的工时
				String endStr = sdf.format(endCal.getTime());
				// Trace: a Friday 14:00 start and a Monday 10:00 end count Friday from 14:00:00
				// and skip the weekend unless it is stored as 1. Monday is then counted here up to
				// 10:00:00.
				WorkDay lastDay = new WorkDay(endStr,oID);
				// 判断是不是工作日
				if (isWorkDay(endStr,oID))
					totalHour += lastDay.CalWorkTime(null, timeDf
							.format(endCal.getTime()));
			}

			return totalHour; // 两天以上的操作结果
		} catch (ParseException ex) {
			log.error(null,ex);
			return -1;
		}
	}

	/**
	 * 10 hours spent with a standard of 8 gives 2; unparsable times make spend -1, so the result
	 * is -1 minus standar.
	 */
	public double calDelyTime(String beginTime, String endTime,String deptID,
			double standar) {
		// 先计算所花的时间
		double spend = calDealTime(beginTime, endTime,deptID);
		return (spend - standar);
	}

	/**
	 * A weekend day is working only when stored as 1. A weekday is working unless stored as 0, so
	 * a missing row counts as working. Unparsable dates throw IllegalArgumentException.
	 */
	public boolean isWorkDay(String dates,String deptID) {
		boolean isWeekEnd = isWeekEnd(dates);

		int dateType = this.getDayType(dates, deptID);

		if (isWeekEnd) {

			if (dateType == 1)
				return true;
			else
				return false;
		} else {
			if (this.getDayType(dates,deptID) == 0)
				return false;
			else
				return true;
		}

	}

	/**
	 * 判断传入的时间是否为周末
	 *
	 * @param date
	 *            传入格式为：yy-MM-dd
	 * @return Boolean true为周末， false平日
	 */
	public boolean isWeekEnd(String date) {

		// With yy, a four-digit year such as those in calDealTime's yyyy-MM-dd strings is read
		// literally.
		SimpleDateFormat sdf = new SimpleDateFormat("yy-MM-dd");
		// 初始化Calendar对象，通过try结构来处理格式问题
		try {
			Date dt = sdf.parse(date);
			Calendar cal = Calendar.getInstance();
			cal.setTime(dt);
			if ((Calendar.SUNDAY == cal.get(Calendar.DAY_OF_WEEK))
					|| (Calendar.SATURDAY == cal.get(Calendar.DAY_OF_WEEK))) {
				return true;
			}
			return false;
		} catch (Exception ex) {
			// calDealTime catches only ParseException, so this unchecked exception passes through
			// it.
			throw new IllegalArgumentException("给定的参数[" + date + "]格式有误!");
		}

	}

	/**
	 * Month 5 and day 1 give 5-1; the empty defaults give a lone hyphen.
	 */
	public String getSumBeg() {
		String month = this.summer.getBegMonth();
		String day = this.summer.getBegDay();
		return month + "-" + day;
	}

	public String getWintBeg() {
		String month = this.winter.getBegMonth();
		String day = this.winter.getBegDay();
		return month + "-" + day;
	}
	public SeasonSetting getSummer() {
		return summer;
	}
	public void setSummer(SeasonSetting summer) {
		this.summer = summer;
	}
	public SeasonSetting getWinter() {
		return winter;
	}
	public void setWinter(SeasonSetting winter) {
		this.winter = winter;
	}

}
