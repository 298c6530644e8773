/*
 * Plain bean for a scheduled task, holding its related failure handlers, run logs and call
 * mapping, with accessors only.
 */
package com.sylarix.scheduling;

import java.util.List;

/**
 * 定时任务(表 schedule)：任务号 sid、名称、描述、开始时间、周期类型 sortable、间隔 intervals、
 * 次数 num(-1 为停止，0 为不限)、所属用户，及其出错处理(schedule_failture)、调用映射(schedule_map)与运行日志(schedule_log)
 */
public class Schedule {
	private String sid;
	private String sname;
	private String sdesc;
	private String beginTime;
	/**
	 * Primitive ints default to 0 on a new instance, so an unset sortable, intervals or num reads
	 * as 0 rather than as missing.
	 */
	private int sortable;
	/**
	 * A bare int; no unit is recorded in this class.
	 */
	private int intervals;
	private int num;
	private String username;
	/**
	 * Both lists and smap start null, so callers must check or set them before iterating.
	 */
	private List<ScheduleFailture> failtures;
	private List<ScheduleLog> logs;
	/**
	 * A single ScheduleMap, while failures and logs are lists.
	 */
	private ScheduleMap smap;

	public String getSid() {
		return sid;
	}

	public void setSid(String sid) {
		this.sid = sid;
	}

	public String getSname() {
		return sname;
	}

	public void setSname(String sname) {
		this.sname = sname;
	}

	public String getSdesc() {
		return sdesc;
	}

	public void setSdesc(String sdesc) {
		this.sdesc = sdesc;
	}

	public String getBeginTime() {
		return beginTime;
	}

	public void setBeginTime(String beginTime) {
		this.beginTime = beginTime;
	}

	public int getSortable() {
		return sortable;
	}

	public void setSortable(int sortable) {
		this.sortable = sortable;
	}

	public int getIntervals() {
		return intervals;
	}

	public void setIntervals(int intervals) {
		this.intervals = intervals;
	}

	public int getNum() {
		return num;
	}

	public void setNum(int num) {
		this.num = num;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public List<ScheduleFailture> getFailtures() {
		return failtures;
	}

	public void setFailtures(List<ScheduleFailture> failtures) {
		this.failtures = failtures;
	}

	public List<ScheduleLog> getLogs() {
		return logs;
	}

	public void setLogs(List<ScheduleLog> logs) {
		this.logs = logs;
	}

	public ScheduleMap getSmap() {
		return smap;
	}

	public void setSmap(ScheduleMap smap) {
		this.smap = smap;
	}
}
