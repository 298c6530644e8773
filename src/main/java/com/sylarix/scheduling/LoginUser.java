/*
 * Holds a user name and that user's list of Schedule objects.
 */
package com.sylarix.scheduling;

import java.util.ArrayList;
import java.util.List;

/**
 * 定时任务管理页面的登录用户(会话属性 loginUser)及其任务列表
 */
public class LoginUser {
	private String userName;
	/**
	 * Starts as an empty ArrayList, so getSchedules returns a usable list until setSchedules
	 * replaces it. The setter keeps the caller's list reference.
	 */
	private List<Schedule> schedules = new ArrayList<Schedule>();

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public List<Schedule> getSchedules() {
		return schedules;
	}

	public void setSchedules(List<Schedule> schedules) {
		this.schedules = schedules;
	}
}
