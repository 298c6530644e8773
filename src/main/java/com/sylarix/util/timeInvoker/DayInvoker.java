/*
 * Computes the next daily run: the start time's clock time is moved onto today's date. If that
 * moment has already passed, the result moves one day forward.
 */
package com.sylarix.util.timeInvoker;

import com.sylarix.log.LogHelper;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;

public class DayInvoker implements ITimeInvoker {

	private LogHelper log = new LogHelper(DayInvoker.class);
	
	public Date getRunTime(String startTime) {
		Calendar cur = Calendar.getInstance();
		Calendar sta = Calendar.getInstance();
		try {
			sta.setTime(DateUtils.getDateFormatter().parse(startTime));
		} catch (ParseException e1) {
			log.error(null, e1);
		}
		DateUtils.copyDay(sta, cur);
		DateUtils.copyMonth(sta, cur);
		DateUtils.copyYear(sta, cur);
		// Example: with a start time of 08:00, now at 09:30 gives tomorrow at 08:00, while now at
		// 07:00 gives today at 08:00 unless the start time itself lies later.
		if (cur.getTime().compareTo(sta.getTime()) > 0) {
			sta.add(Calendar.DATE, 1);
			return sta.getTime();
		} else {
			try {
				// Not yet passed today: today's slot is returned, or the original start time if
				// it lies later.
				Date orig = DateUtils.getDateFormatter().parse(startTime);
				return orig.after(sta.getTime()) ? orig : sta.getTime();
			} catch (ParseException e) {
				log.error(null, e);
			}
		}
		// Reached only when startTime cannot be parsed.
		return cur.getTime();
	}

	public int getSort() {
		return Calendar.DATE;
	}

}
