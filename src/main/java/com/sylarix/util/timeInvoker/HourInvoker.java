/*
 * Computes the next hourly run: the start time's minutes and seconds are kept, its hour and date
 * are replaced by the current ones, and the slot moves one hour ahead if it has passed.
 */
package com.sylarix.util.timeInvoker;

import com.sylarix.log.LogHelper;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;

public class HourInvoker implements ITimeInvoker {

	private LogHelper log = new LogHelper(HourInvoker.class);
	
	public Date getRunTime(String startTime) {
		Calendar cur = Calendar.getInstance();
		Calendar sta = Calendar.getInstance();
		try {
			sta.setTime(DateUtils.getDateFormatter().parse(startTime));
		} catch (ParseException e) {
			log.error(null, e);
		}
		DateUtils.copyHour(sta, cur);
		DateUtils.copyDay(sta, cur);
		DateUtils.copyMonth(sta, cur);
		DateUtils.copyYear(sta, cur);
		//如果当前时间晚于该定时服务时间
		if (cur.getTime().compareTo(sta.getTime()) > 0) {
			// Example: start minute 15 with now at 10:40 gives 10:15, which has passed, so 11:15
			// is returned.
			sta.add(Calendar.HOUR, 1);
			return sta.getTime();
		} else {
			try {
				// Not yet passed this hour: this hour's slot is returned, or the original start time
				// if it lies later.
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
		return Calendar.HOUR_OF_DAY;
	}

}
