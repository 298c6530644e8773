package com.sylarix.util.timeInvoker;

import com.sylarix.log.LogHelper;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;

public class HourInvoker implements ITimeInvoker {

	private LogHelper log = new LogHelper(HourInvoker.class);
	
	/**
	 * Next hourly run: this hour at the start time's minute and second, or one hour later if
	 * already past.
	 */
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
			// Only one hour is added, so the result is always within an hour of now.
			sta.add(Calendar.HOUR, 1);
			return sta.getTime();
		} else {
			try {
				// If the start is still ahead, the unchanged start time is returned rather than
				// this hour's slot.
				return DateUtils.getDateFormatter().parse(startTime);
			} catch (ParseException e) {
				log.error(null, e);
			}
		}
		return cur.getTime();
	}

	public int getSort() {
		return Calendar.HOUR_OF_DAY;
	}

}
