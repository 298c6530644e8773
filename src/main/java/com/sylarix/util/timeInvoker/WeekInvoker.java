/*
 * Computes the next weekly run: copyWeek first shifts the start by whole weeks to the current
 * week-of-month, then month and year come from now. A slot that has already passed moves seven
 * days ahead.
 */
package com.sylarix.util.timeInvoker;

import com.sylarix.log.LogHelper;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;

public class WeekInvoker implements ITimeInvoker {

	private LogHelper log = new LogHelper(WeekInvoker.class);
	public Date getRunTime(String startTime) {
		Calendar cur = Calendar.getInstance();
		Calendar sta = Calendar.getInstance();
		try {
			sta.setTime(DateUtils.getDateFormatter().parse(startTime));
		} catch (ParseException e) {
			log.error(null, e);
		}
		DateUtils.copyWeek(sta, cur);
		DateUtils.copyMonth(sta, cur);
		DateUtils.copyYear(sta, cur);
		//如果当前时间晚于该定时服务时间
		if (cur.getTime().compareTo(sta.getTime()) > 0) {
			sta.add(Calendar.DATE, 7);
			return sta.getTime();
		} else {
			try {
				Date orig = DateUtils.getDateFormatter().parse(startTime);
				return orig.after(sta.getTime()) ? orig : sta.getTime();
			} catch (ParseException e) {
				log.error(null, e);
			}
		}
		return cur.getTime();
	}

	/**
	 * Uses Calendar.DATE, the same sort value as DayInvoker.
	 */
	public int getSort() {
		return Calendar.DATE;
	}

}
