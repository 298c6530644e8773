/*
 * Computes the next yearly run: the start's month, day and time are kept but its year becomes the
 * current one, moving one year on if that moment has passed.
 */
package com.sylarix.util.timeInvoker;

import com.sylarix.log.LogHelper;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;

public class YearInvoker implements ITimeInvoker {
	
	private LogHelper log = new LogHelper(YearInvoker.class);
	
	public Date getRunTime(String startTime) {
		Calendar cur = Calendar.getInstance();
		Calendar sta = Calendar.getInstance();
		try {
			sta.setTime(DateUtils.getDateFormatter().parse(startTime));
		} catch (ParseException e1) {
			log.error(null, e1);
		}
		DateUtils.copyYear(sta, cur);
		//如果当前时间晚于该定时服务时间
		if (cur.getTime().compareTo(sta.getTime()) > 0) {
			// Example: a start in March with now in June gives March of next year.
			sta.add(Calendar.YEAR, 1);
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
		return Calendar.YEAR;
	}

}
