/*
 * Plain data holder for one serviceSchedule entry of the schedule configuration: name, start time
 * as text, period kind, interval, run count and the services to call on failure. No parsing or
 * checking happens here; begintime stays a raw string and sort and interval are not validated.
 */
package com.sylarix.scheduling;

import java.util.Set;

/**
 * 定时服务配置文件(SCHEDULE_XML)中的一个 serviceSchedule：服务名、开始时间、周期类型(sort)、
 * 间隔(interval)、次数(num，0 为不限)及出错时调用的服务(failtures)
 */
public class ServiceSchedule {
	private String id;
	private String name;
	private String desc;
	private String begintime;
	private int interval;
	private int num;
	private int sort;
	/**
	 * A raw Set, so its element type is not fixed here.
	 */
	private Set failtures;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public String getBegintime() {
		return begintime;
	}

	public void setBegintime(String begintime) {
		this.begintime = begintime;
	}

	public int getInterval() {
		return interval;
	}

	public void setInterval(int interval) {
		this.interval = interval;
	}

	public int getNum() {
		return num;
	}

	public void setNum(int num) {
		this.num = num;
	}

	public int getSort() {
		return sort;
	}

	public void setSort(int sort) {
		this.sort = sort;
	}

	public Set getFailtures() {
		return failtures;
	}

	public void setFailtures(Set failtures) {
		this.failtures = failtures;
	}
}
