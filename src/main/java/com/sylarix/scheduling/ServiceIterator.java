/*
 * Produces the fire times of one schedule. The constructor fixes a start instant from a begin-time
 * string. Each call to next steps a Calendar forward by one interval of the chosen field, and
 * returns null once the run limit is reached.
 */
package com.sylarix.scheduling;

import com.sylarix.log.LogHelper;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class ServiceIterator implements ScheduleIterator {

	private LogHelper log = new LogHelper(ServiceIterator.class);

	private final Calendar calendar = Calendar.getInstance();
    
	private final SimpleDateFormat dateFormat = new SimpleDateFormat(
			"yyyy-MM-dd  HH:mm:ss");
 
	private final int offset;

	private final int sort;

	private final String begintime;

	/**
	 * Number of runs allowed; 0 means no limit.
	 */
	private final int num;
	
	private int curNum=0;

	public ServiceIterator(String begintime, int sort, int offset, int num) {
		this.offset = offset;
		this.sort = sort;
		this.begintime = begintime;
		this.num = num;
		// begintime is read by fixed character positions, so it must look like yyyy-MM-dd
		// HH:mm:ss; for "2004-12-23 01:00:03" the month 12 becomes 11 because Calendar months
		// start at 0.
		calendar.setTime(new Date());
		// 对calendar设定时间的方法

		calendar.set(Calendar.YEAR, new Integer(begintime.substring(0, 4))
				.intValue());
		calendar.set(Calendar.MONTH, new Integer(begintime.substring(5, 7))
				.intValue() - 1);
		calendar.set(Calendar.DATE, new Integer(begintime.substring(8, 10))
				.intValue());

		calendar.set(Calendar.HOUR_OF_DAY, new Integer(begintime.substring(11,
				13)).intValue());
		calendar.set(Calendar.MINUTE, new Integer(begintime.substring(14, 16))
				.intValue());
		calendar.set(Calendar.SECOND, new Integer(begintime.substring(17, 19))
				.intValue());
		
		// A start time already in the past is replaced by now.
		if(calendar.getTime().getTime()<new Date().getTime())
		{
		   calendar.setTime(new Date());	
		}

	}

	public Date next() {
		// The step comes before the return, so the first date is one interval after the start; a
		// result already behind the clock is rebased to now plus one interval.
		calendar.add(sort, offset);
		if(calendar.getTime().getTime()<new Date().getTime())
		{
		    log.info("上一操作超时（在间隔时间内未完成）");
			log.info("得到的下一操作时间为："+dateFormat.format(calendar.getTime()));
			log.info("现在实际时间为："+dateFormat.format(new Date()));
			calendar.setTime(new Date());
			calendar.add(sort, offset);
			log.info("下一次执行时间为："+dateFormat.format(calendar.getTime()));
		}
		if (num == 0) {
			curNum++;
			return calendar.getTime();
		} else {
			// With num 3, the fourth call and every later one return null.
			if(curNum<num)
			{
			    curNum++;
				return calendar.getTime();
			}
			else
			{
				return null;
			}
		}

	}

}
