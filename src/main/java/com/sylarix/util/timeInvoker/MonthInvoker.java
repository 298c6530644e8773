/*
 * Computes the next monthly run: the start's day of month and time of day are placed in the
 * current month and year, moving one month on if that moment has passed.
 */
package com.sylarix.util.timeInvoker;

import com.sylarix.log.LogHelper;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;

public class MonthInvoker implements ITimeInvoker {

	private LogHelper log = new LogHelper(MonthInvoker.class);
	
	public Date getRunTime(String startTime) {
		Calendar cur = Calendar.getInstance();
		Calendar sta = Calendar.getInstance();
		try {
			sta.setTime(DateUtils.getDateFormatter().parse(startTime));
		} catch (ParseException e) {
			log.error(null, e);
		}
		DateUtils.copyMonth(sta, cur);
		DateUtils.copyYear(sta, cur);
		//如果当前时间晚于该定时服务时间
		if (cur.getTime().compareTo(sta.getTime()) > 0) {
			// Example: a start on day 5 at 08:00 with now on day 20 gives day 5 of next month.
			sta.add(Calendar.MONTH, 1);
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

	public int getSort() {
		return Calendar.MONTH;
	}

}
