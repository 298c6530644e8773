/*
 * Treats the start time as a single fixed run: it returns the parsed time as it is, past or
 * future, and the current time if parsing fails.
 */
package com.sylarix.util.timeInvoker;

import com.sylarix.log.LogHelper;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;

public class FixedTimeInvoker implements ITimeInvoker {

	private LogHelper log = new LogHelper(FixedTimeInvoker.class);

	public Date getRunTime(String startTime) {
		// 固定时间表示了这个定时服务只执行一次
		try {
			return DateUtils.getDateFormatter().parse(startTime);
		} catch (ParseException e) {
			log.error(null, e);
		}
		return Calendar.getInstance().getTime();
	}

	public int getSort() {
		return Calendar.YEAR;
	}

}
