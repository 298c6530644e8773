/*
 * Turns one ConfigObj into a scheduled timer job. configCal copies the period and every begin_*
 * field that is not -1 onto a Calendar, then creates the task class by reflection. startTask then
 * schedules that task on the shared LsnrTimer, starting at the calendar time. Fields left at -1
 * keep the calendar's earlier value, which is at first the time this object was built.
 */
package com.sylarix.module.system.log.service;

import com.sylarix.log.LogHelper;

import java.util.Calendar;
import java.util.Timer;

/**
 * <p>Title: 系统监听</p>
 * <p>Description: 系统监听定时器控制</p>
 */

public class LsnrCtl {
	private LogHelper log = new LogHelper(LsnrCtl.class);
	// 定时器
	private Timer lsnrctl = LsnrTimer.getTimer();

	private Calendar cal = Calendar.getInstance();

	// 运行间隔
	private long period = 60;

	// 监听任务
	private LsnrTask lsnrtask;

	/**
	 *开启监听任务
	 */
	public final void startTask() {
		// The period is in seconds: the default 60 becomes 60000 ms between runs.
		getLsnrctl().schedule(getLsnrtask(), getCal().getTime(),
				getPeriod() * 1000);
	}

	/**
	 * stopLSNR() 停止监听任务
	 */
	public void stopLSNR() {
		// Cancels the shared timer, which stops every task scheduled through LsnrTimer, not just
		// this object's.
		getLsnrctl().cancel();
	}

	/**
	 *返回定时器实例
	 */
	public Timer getLsnrctl() {
		return lsnrctl;
	}

	/**
	 * 返回运行间隔时间
	 */
	public long getPeriod() {
		return period;
	}

	public void setPeriod(long period) {
		this.period = period;
	}

	public Calendar getCal() {
		return cal;
	}

	// 设置计算时间的方法
	public void setBegin_year(int begin_year) {
		cal.set(Calendar.YEAR, begin_year);
	}

	public void setBegin_month(int begin_month) {
		// Calendar months count from zero, so a configured 0 means January.
		cal.set(Calendar.MONTH, begin_month);
	}

	public void setBegin_day(int begin_day) {
		cal.set(Calendar.DAY_OF_MONTH, begin_day);
	}

	public void setBegin_hour(int begin_hour) {
		cal.set(Calendar.HOUR_OF_DAY, begin_hour);
	}

	public void setBegin_minute(int begin_minute) {
		cal.set(Calendar.MINUTE, begin_minute);
	}

	public void setBegin_second(int begin_second) {
		cal.set(Calendar.SECOND, begin_second);
	}

	public LsnrTask getLsnrtask() {
		return lsnrtask;
	}

	public void setLsnrtask(LsnrTask lsnrtask) {
		this.lsnrtask = lsnrtask;
	}

	public void configCal(ConfigObj obj) {
		setPeriod(obj.getPeriod());
		if (obj.getBegin_year() != -1) {
			setBegin_year(obj.getBegin_year());
		}
		if (obj.getBegin_month() != -1) {
			setBegin_month(obj.getBegin_month());
		}
		if (obj.getBegin_day() != -1) {
			setBegin_day(obj.getBegin_day());
		}
		if (obj.getBegin_hour() != -1) {
			setBegin_hour(obj.getBegin_hour());
		}
		if (obj.getBegin_minute() != -1) {
			setBegin_minute(obj.getBegin_minute());
		}
		if (obj.getBegin_second() != -1) {
			setBegin_second(obj.getBegin_second());
		}
		try {
			// The class needs a public no-argument constructor. If loading fails, the error is
			// logged and the previously set task stays in place.
			setLsnrtask((LsnrTask) Class.forName(obj.getTaskclass())
					.newInstance());
		} catch (Exception e) {
			log.error(null, e);
		}
	}

}
