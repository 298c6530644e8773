/*
 * Plain bean for one task run record: five String fields with accessors.
 */
package com.sylarix.scheduling;

/**
 * 任务的一次运行日志(表 schedule_log)：开始、结束时间及结果(运行/结束/异常)
 */
public class ScheduleLog {
	private String lid;
	private String sid;
	/**
	 * Times are stored as text, and nothing checks that endTime follows beginTime.
	 */
	private String beginTime;
	private String endTime;
	/**
	 * Free text; no set of result values is enforced here.
	 */
	private String result;

	public String getLid() {
		return lid;
	}

	public void setLid(String lid) {
		this.lid = lid;
	}

	public String getSid() {
		return sid;
	}

	public void setSid(String sid) {
		this.sid = sid;
	}

	public String getBeginTime() {
		return beginTime;
	}

	public void setBeginTime(String beginTime) {
		this.beginTime = beginTime;
	}

	public String getEndTime() {
		return endTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public String getResult() {
		return result;
	}

	public void setResult(String result) {
		this.result = result;
	}
}
