package com.sylarix.module.system.log.service;

/**
 * 监听任务的类
 */

public class ConfigObj {	
	/**
	 * 启动的类
	 */	
	private String taskclass;

	public String getTaskclass() {
		return taskclass;
	}

	public void setTaskclass(String taskclass) {
		this.taskclass = taskclass;
	}

	/**
	 * 开始启动时间  年(任意 指定4位)
	 */
	private int begin_year = -1;
	/**
	 * 开始启动时间  月(任意 指定 1到12)
	 */
	private int begin_month = -1;
	/**
	 * 开始启动时间  日(任意 指定 一个月内的日 1到31)
	 */
	private int begin_day = -1;
	/**
	 * 开始启动时间 小时(任意 指定 0到23)
	 */
	private int begin_hour = -1;
	/**
	 * 开始启动时间 分钟(任意 指定 0到59)
	 */
	private int begin_minute = -1;
	/**
	 * 开始启动时间 秒(任意 指定 0到59)
	 */
	private int begin_second = -1;
	
	/**
	 * 间隔时间
	 */
	private long period = 0l;
	
	/**
	 * Only entries with switchOn set are started at load time.
	 */
	private boolean switchOn;
	
	/**
	 * 运行间隔
	 * @return
	 */
	public long getPeriod() {
		return period;
	}
	
	/**
	 * Formats the period, in seconds, as hours, minutes and seconds, e.g. 3725 gives 1小时2分钟5秒.
	 */
	public String getStrPeriod() {
		String time = "";
		long period = this.getPeriod();
		long hour = 0; 
		long minutes = 0;
		long seconds = 0;
		// Hours are not wrapped into days, so 90000 gives 25小时0分钟0秒.
		hour = period/3600;
		period = period%3600;
		minutes = period/60;
		seconds = period%60;
		time = time + hour + "小时" + minutes + "分钟" + seconds +"秒";
		return time;
	}
	
	public void setPeriod(long period) {
		this.period = period;
	}
	/**
	 * 开始启动  年
	 * @return
	 */
	public int getBegin_year() {
		return begin_year;
	}
	/**
	 * 开始启动  年
	 * @param begin_year
	 */
	public void setBegin_year(int begin_year) {
		this.begin_year = begin_year;
	}
	/**
	 * 开始启动   月(任意 指定 1到12)
	 * @return
	 */
	public int getBegin_month() {
		return begin_month;
	}
	
	/**
	 * 开始启动   月(任意 指定 1到12)
	 * @param begin_month
	 */
	public void setBegin_month(int begin_month) {
		this.begin_month = begin_month;
	}
	
	/**
	 * 开始启动   日(任意 指定 一个月内的日 1到31)
	 * @return
	 */
	public int getBegin_day() {
		return begin_day;
	}
	
	/**
	 * 开始启动   日(任意 指定 一个月内的日 1到31)
	 * @param begin_day
	 */
	public void setBegin_day(int begin_day) {
		this.begin_day = begin_day;
	}
	/**
	 * 开始启动 小时(任意 指定 0到23)
	 * @return
	 */
	public int getBegin_hour() {
		return begin_hour;
	}
	/**
	 * 开始启动 小时(任意 指定 0到23)
	 * @param begin_hour
	 */
	public void setBegin_hour(int begin_hour) {
		this.begin_hour = begin_hour;
	}
	
	/**
	 * 开始启动 分钟(任意 指定 0到59)
	 * @return
	 */
	public int getBegin_minute() {
		return begin_minute;
	}
	
	/**
	 * 开始启动 分钟(任意 指定 0到59)
	 * @param begin_minute
	 */
	public void setBegin_minute(int begin_minute) {
		this.begin_minute = begin_minute;
	}
	
	/**
	 * 开始启动 秒(任意 指定 0到59)
	 * @return
	 */
	public int getBegin_second() {
		return begin_second;
	}
	
	/**
	 * 开始启动 秒(任意 指定 0到59)
	 * @param begin_second
	 */
	public void setBegin_second(int begin_second) {
		this.begin_second = begin_second;
	}

	/**
	 * @return Returns the switchOn.
	 */
	public boolean isSwitchOn() {
		return switchOn;
	}

	/**
	 * @param switchOn The switchOn to set.
	 */
	public void setSwitchOn(boolean switchOn) {
		this.switchOn = switchOn;
	}
}
