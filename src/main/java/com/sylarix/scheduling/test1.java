/*
 * Manual checks for the scheduling code. test logs several Calendar field constants, then logs the
 * date built from a fixed begin-time string using the same substring parsing as ServiceIterator.
 * main points the cache at the SCHEDULE_XML path and reads the entry with id testFile, discarding
 * it.
 */
package com.sylarix.scheduling;

import com.sylarix.log.LogHelper;
import com.sylarix.service.config.PropertiesConfig;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Properties;

public class test1 {
	
	
	private LogHelper log = new LogHelper(test1.class);
	
	private final Calendar calendar = Calendar.getInstance();
	
	
	private final SimpleDateFormat dateFormat = new SimpleDateFormat(
			"yyyy-MM-dd  HH:mm:ss");

	
	public void test()
	{
		log.info(Integer.valueOf(Calendar.YEAR));
		log.info(Integer.valueOf(Calendar.MONTH));
		log.info(Integer.valueOf(Calendar.DATE));
		log.info(Integer.valueOf(Calendar.HOUR));
		log.info(Integer.valueOf(Calendar.MINUTE));
		String begintime="2004-12-23 01:00:03";
		calendar.set(Calendar.YEAR,new Integer(begintime.substring(0,4)).intValue());
		// Calendar months start at 0, so the parsed month is reduced by one.
		calendar.set(Calendar.MONTH,new Integer(begintime.substring(5,7)).intValue()-1);
		calendar.set(Calendar.DATE,new Integer(begintime.substring(8,10)).intValue());
		
		calendar.set(Calendar.HOUR_OF_DAY,new Integer(begintime.substring(11,13)).intValue());
		calendar.set(Calendar.MINUTE,new Integer(begintime.substring(14,16)).intValue());
		calendar.set(Calendar.SECOND,new Integer(begintime.substring(17,19)).intValue());
		log.info(dateFormat.format(calendar.getTime()));
		
	}

	public static void main(String[] args) {
		ServiceScheduleCache cache = new ServiceScheduleCache();
		Properties prop = PropertiesConfig.getProperties();
		String url = (String)prop.get("SCHEDULE_XML");
		cache.setFilePath(url);
		cache.readDoc("testFile");
	}

}
