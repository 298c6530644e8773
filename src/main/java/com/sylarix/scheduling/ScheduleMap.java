/*
 * Plain data holder for one scheduled task's service call: the event type, the class path and
 * method to invoke, and the ordered input parameters as MapInput entries.
 */
package com.sylarix.scheduling;

import java.util.List;

/**
 * 任务的服务调用映射(表 schedule_map)：事件类型、类路径、方法及参数(schedule_map_input)
 */
public class ScheduleMap {
	private String mid;
	private String sid;
	private String eventType;
	private String eventPath;
	private String eventInvoke;
	/**
	 * The setter keeps the caller's list itself, so later changes to that list show through here.
	 */
	private List<MapInput> inputs;

	public String getMid() {
		return mid;
	}

	public void setMid(String mid) {
		this.mid = mid;
	}

	public String getSid() {
		return sid;
	}

	public void setSid(String sid) {
		this.sid = sid;
	}

	public String getEventType() {
		return eventType;
	}

	public void setEventType(String eventType) {
		this.eventType = eventType;
	}

	public String getEventPath() {
		return eventPath;
	}

	public void setEventPath(String eventPath) {
		this.eventPath = eventPath;
	}

	public String getEventInvoke() {
		return eventInvoke;
	}

	public void setEventInvoke(String eventInvoke) {
		this.eventInvoke = eventInvoke;
	}

	public List<MapInput> getInputs() {
		return inputs;
	}

	public void setInputs(List<MapInput> inputs) {
		this.inputs = inputs;
	}
}
