/*
 * Computes the next per-minute run: only the start time's seconds survive, everything from minute
 * to year comes from now, and the slot moves one minute ahead if it has passed.
 */
package com.sylarix.util.timeInvoker;

import com.sylarix.log.LogHelper;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;

public class MinuteInvoker implements ITimeInvoker {

	private LogHelper log = new LogHelper(MinuteInvoker.class);
	
	public Date getRunTime(String startTime) {
		Calendar cur = Calendar.getInstance();
		Calendar sta = Calendar.getInstance();
		try {
			sta.setTime(DateUtils.getDateFormatter().parse(startTime));
		} catch (ParseException e1) {
			log.error(null, e1);
		}
		DateUtils.copyMinute(sta, cur);
		DateUtils.copyHour(sta, cur);
		DateUtils.copyDay(sta, cur);
		DateUtils.copyMonth(sta, cur);
		DateUtils.copyYear(sta, cur);
		// Example: start second 30 with now at 10:40:50 gives 10:40:30, which has passed, so
		// 10:41:30 is returned.
		if (cur.getTime().compareTo(sta.getTime()) > 0) {
			sta.add(Calendar.MINUTE, 1);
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
		return Calendar.MINUTE;
	}

}
