/*
 * Works out how many working hours fall between two times on one date. The constructor splits the
 * date, picks summer or winter hours from the season settings, and then lets a matching work_time
 * row for the organisation override those hours. CalWorkTime clips an interval to the morning and
 * afternoon spans, leaves out the lunch break, and returns hours as a double. Construction must
 * come first, because CalWorkTime depends on year, month, day and the four time strings.
 */
package com.sylarix.module.worktime;

import com.sylarix.dao.DBAccess;
import com.sylarix.dao.DBTool;
import com.sylarix.log.LogHelper;
import com.sylarix.util.tool.JUtilities;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import sun.jdbc.rowset.CachedRowSet;

/**
 * 
 * 方法：获取该天的工作时间
 * 
 */

public class WorkDay {
    /**日志对象*/
	private static LogHelper log = new LogHelper(WorkDay.class);

	private String dbSource = "platform";

	private DBTool dbtool = DBAccess.getDBTool();

	/**早上上班时间，通常为早上8:30*/
	private String mor_beg = "08:30:00";

	/**早上下班时间，通常为12:00*/
	private String mor_end = "12:00:00";

	/**下午上班时间，通常为下午14:00*/
	private String aft_beg = "14:00:00";

	/**下午下班时间，通常为17:30*/
	private String aft_end = "17:30:00";

	/**日期格式：yyyy*/
	private String year = "";

	/**月份*/
	private String month = "";

	/**日*/
	private String day = "";

	/**是否是工作日*/
	private boolean isWorkDay = false;
    /**五月开始月*/
	private String sumBeginMonth = "05";
    /**五月开始天*/
	private String sumBeginDay = "'01";
    /**十月开始月*/
	private String wintBeginMonth = "10";
    /**十月开始天*/
	private String wintBeginDay = "01";
    /**时间标记*/
	private String timeMark = "";
    /**工作时间*/
	private int workTime = 0;

	public WorkDay() {
	}

    /**
     * 初始化
     * @param date 日期
     * @param oID 组织代码
     */
	public WorkDay(String date, String oID) {
		// The date must be yyyy-MM-dd with at least three parts. Otherwise the indexing throws
		// ArrayIndexOutOfBoundsException.
		String[] da = date.split("-");
		this.year = da[0];
		this.month = da[1];
		this.day = da[2];
		// 取时间区间
		initTimeZone();

		// 取配置信息
		String sql = "select * from work_time t where deptid = '" + escapeLiteral(oID)
						+ "' and to_date(t.begin_time,'yyyy-MM-dd')<=to_date('"
						+ escapeLiteral(date)
						+ "','yyyy-MM-dd') and to_date(t.end_time,'yyyy-MM-dd')>=to_date('"
						+ escapeLiteral(date) + "','yyyy-MM-dd')";
		// When no row matches, the season hours from initTimeZone stay in place. Only the first
		// matching row is used.
		CachedRowSet crs = dbtool.querySql(this.dbSource, sql);
		try {
			if (crs != null && crs.next()) {
				this.mor_beg = JUtilities.getString(crs, "MORNING_BEGIN");
				this.mor_end = JUtilities.getString(crs, "MORNING_END");
				this.aft_beg = JUtilities.getString(crs, "AFTERNOON_BEGIN");
				this.aft_end = JUtilities.getString(crs, "AFTERNOON_END");
			}
		} catch (Exception e) {
			log.error(null, e);
		}
	}

    /**
     * 将字符串中的单引号转义，用于SQL字符串常量
     */
	private static String escapeLiteral(String value) {
		if (value == null) {
			return null;
		}
		// Doubling each single quote keeps the value inside its SQL string literal, so O'Neil
		// becomes O''Neil.
		return value.replace("'", "''");
	}

    /**
     * 取夏令时、冬令时起始时间
     */
	private void initTimeZone() {
		List<String[]> times = new ArrayList<String[]>();
		DateDB db = new DateDB();
		SeasonSetting summer = db.getSummer();
		SeasonSetting winter = db.getWinter();

		this.sumBeginMonth = summer.getBegMonth();
		this.sumBeginDay = summer.getBegDay();
		this.wintBeginMonth = winter.getBegMonth();
		this.wintBeginDay = winter.getBegDay();

		// Month and day are joined and then parsed as MMDD. Month 08 with day 15 gives 815, and a
		// summer start of 05/01 gives 501. This ordering only works when both parts have two
		// digits.
		int curDate = Integer.parseInt(this.month + this.day);
		int sumDate = Integer.parseInt(this.sumBeginMonth + this.sumBeginDay);
		int wintDate = Integer.parseInt(this.wintBeginMonth
						+ this.wintBeginDay);

		// Take a winter start of 1001 and a summer start of 501. A date of 815 lies in [501,
		// 1001), so it is summer, and every other date is winter. When both starts are equal, the
		// range is empty and the result is always winter.
		if (wintDate >= sumDate) {
			if ((curDate >= sumDate) && (curDate < wintDate)) {
				this.timeMark = "sum";
			} else {
				this.timeMark = "wint";
			}
		} else if (wintDate <= sumDate) {
			// When winter starts earlier in the year than summer, the winter range is [wintDate,
			// sumDate), and the dates outside it, including those that wrap past year end, are
			// summer.
			if ((curDate >= wintDate) && (curDate < sumDate)) {
				this.timeMark = "wint";
			} else {
				this.timeMark = "sum";
			}
		}
		
		// The branches above cover every value, so timeMark is always sum or wint here. The hour
		// and minute strings are joined into HH:mm:00.
		if("sum".equalsIgnoreCase(this.timeMark)){
			mor_beg = summer.getMor_begHour() + ":" + summer.getMor_begMin()+":00";
			mor_end = summer.getMor_endHour() + ":" + summer.getMor_endMin()+":00";
			aft_beg = summer.getAft_begHour() + ":" + summer.getAft_begMin()+":00";
			aft_end = summer.getAft_endHour() + ":" + summer.getAft_endMin()+":00";
		}else if("wint".equalsIgnoreCase(this.timeMark)){
			mor_beg = winter.getMor_begHour() + ":" + winter.getMor_begMin()+":00";
			mor_end = winter.getMor_endHour() + ":" + winter.getMor_endMin()+":00";
			aft_beg = winter.getAft_begHour() + ":" + winter.getAft_begMin()+":00";
			aft_end = winter.getAft_endHour() + ":" + winter.getAft_endMin()+":00";
		}

	}

	/**
	 * Rejects a schedule with any empty time, then measures the whole day from the morning start
	 * to the afternoon end.
	 */
	private double getWorkTime() {
		if (("".equals(this.mor_beg)) || ("".equals(this.mor_end))
						|| ("".equals(this.aft_beg)) || ("".equals(this.aft_end))) {
			throw new IllegalArgumentException("作息时间设置有误");
		}

		return CalWorkTime(null, null);
	}

    /**
     * 计算当天的工作时间
     * @param beginTime 开始时间
     * @param endTime 结束时间
     * @return 工作时间
     */
	public double CalWorkTime(String beginTime, String endTime) {
		int workTime = 0;
		String begin = beginTime;
		String end = endTime;
		// A null or empty begin defaults to the morning start, and a null or empty end defaults to
		// the afternoon end.
		if ((begin == null) || ("".equals(begin))) {
			begin = this.mor_beg.trim();
		}
		if ((end == null) || ("".equalsIgnoreCase(end))) {
			end = this.aft_end.trim();
		}
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

		String thisDay = this.year + "-" + this.month + "-" + this.day;
		begin = thisDay + " " + begin;
		end = thisDay + " " + end;

		try {
			Date beginDate = sdf.parse(begin);
			Date endDate = sdf.parse(end);
			String morBegStr = thisDay + " " + this.mor_beg;
			Date morBeg = sdf.parse(morBegStr);
			String morEndStr = thisDay + " " + this.mor_end;
			Date morEnd = sdf.parse(morEndStr);

			String aftbegStr = thisDay + " " + this.aft_beg;
			Date aftBeg = sdf.parse(aftbegStr);
			String aftEndStr = thisDay + " " + this.aft_end;
			Date aftEnd = sdf.parse(aftEndStr);

			// The interval counts as zero when it starts after the afternoon end, is reversed, ends
			// before the morning start, or lies wholly inside the lunch break.
			if ((beginDate.after(aftEnd)) || (endDate.before(beginDate)) || (endDate.before(morBeg)))
				return 0.0D;
			// Take a morning end of 12:00 and an afternoon start of 14:00. The interval
			// 12:30–13:30 lies inside lunch and counts as zero.
			if ((beginDate.after(morEnd)) && (endDate.before(aftBeg)))
				return 0.0D;
			// after and before are strict, so an interval of exactly 12:00–14:00 would pass the
			// check above. It is caught here instead.
			if ((beginDate.getTime() == morEnd.getTime())
							&& (endDate.getTime() == aftBeg.getTime())) {
				return 0.0D;
			}
			// The interval is clamped to the working day, and an end or start that falls in lunch
			// is moved to the nearest edge of the working spans.
			if (endDate.after(aftEnd)) {
				endDate = aftEnd;
			}
			if (beginDate.before(morBeg)) {
				beginDate = morBeg;
			}
			if ((beginDate.after(morEnd)) && (beginDate.before(aftBeg))) {
				beginDate = aftBeg;
			}
			if ((endDate.before(aftBeg)) && (endDate.after(morEnd))) {
				endDate = morEnd;
			}

			// Take 10:00–15:00 with a lunch of 12:00–14:00. The span gives 5.0 hours, minus 2.0
			// for lunch, which leaves 3.0 hours.
			if ((beginDate.getTime() <= morEnd.getTime())
							&& (endDate.getTime() >= aftBeg.getTime())) {
				double sum = getOffhour(beginDate, endDate);
				double except = getOffhour(morEnd, aftBeg);
				double res = sum - except;
				if (res < 0.0D) {
					return 0.0D;
				}
				return res;
			}
			return getOffhour(beginDate, endDate);
		} catch (Exception e) {
			log.error(null, e);
		}

		// -1.0 is returned only when parsing a time fails.
		return -1.0D;
	}

	public String getAft_beg() {
		return this.aft_beg;
	}

	public void setAft_beg(String aft_beg) {
		this.aft_beg = aft_beg;
	}

	/**
	 * The Art_end accessors read and write aft_end, the afternoon end time.
	 */
	public String getArt_end() {
		return this.aft_end;
	}

	public void setArt_end(String art_end) {
		this.aft_end = art_end;
	}

	public boolean isWorkDay() {
		return this.isWorkDay;
	}

	public void setWorkDay(boolean isWorkDay) {
		this.isWorkDay = isWorkDay;
	}

	public String getMor_beg() {
		return this.mor_beg;
	}

	public void setMor_beg(String mor_beg) {
		this.mor_beg = mor_beg;
	}

	public String getMor_end() {
		return this.mor_end;
	}

	public void setMor_end(String mor_end) {
		this.mor_end = mor_end;
	}

	/**
	 * 计算两个时间点之间的时间间隔
	 */
	private double getOffhour(Date begin, Date end) {
		// The millisecond difference is divided by 3,600,000 to give hours, so 90 minutes becomes
		// 1.5.
		double beginTimes = begin.getTime();
		double endTimes = end.getTime();
		return (endTimes - beginTimes) / 3600000.0D;
	}

	/**
	 * Parses one fixed timestamp and logs it.
	 */
	public static void main(String[] arg) {
		try {
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			Date date = sdf.parse("2005-08-15 12:01:01");
			log.info(date.toString());

		} catch (Exception e) {
			System.err.print(e);
		}
	}
}
