/*
 * Plain bean holding fid, sid and serverName as Strings; Schedule keeps a list of these.
 */
package com.sylarix.scheduling;

/**
 * 任务出错时调用的服务(表 schedule_failture)，如 email
 */
public class ScheduleFailture {
	private String fid;
	private String sid;
	/**
	 * Only a name; nothing here resolves it to a service.
	 */
	private String serverName;

	public String getFid() {
		return fid;
	}

	public void setFid(String fid) {
		this.fid = fid;
	}

	public String getSid() {
		return sid;
	}

	public void setSid(String sid) {
		this.sid = sid;
	}

	public String getServerName() {
		return serverName;
	}

	public void setServerName(String serverName) {
		this.serverName = serverName;
	}
}
