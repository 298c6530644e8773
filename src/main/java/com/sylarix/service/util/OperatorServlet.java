/*
 * Starts or stops the session user's tasks named in the comma-separated scheduleids parameter,
 * choosing the action from the id parameter ("start" or "stop"). For each match in the LoginUser's
 * schedule list it sets the run counter, saves the schedule through DataBaseUtils, then has
 * DBServiceInvoke start or cancel the service. Finally it redirects to the task list page on the
 * same host and port.
 */
package com.sylarix.service.util;

import com.sylarix.log.LogHelper;
import com.sylarix.scheduling.DBServiceInvoke;
import com.sylarix.scheduling.LoginUser;
import com.sylarix.scheduling.Schedule;
import com.sylarix.scheduling.ScheduleLog;

import java.util.List;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class OperatorServlet extends HttpServlet {
	private LogHelper log = new LogHelper(OperatorServlet.class);
	
	public void doGet(HttpServletRequest request, HttpServletResponse response) {
		String[] scheduleids = (request.getParameter("scheduleids")).split(",");
		String id = request.getParameter("id");
		LoginUser loginUser = (LoginUser) request.getSession().getAttribute(
				"loginUser");
		List<Schedule> schedules = loginUser.getSchedules();
		DBServiceInvoke db = new DBServiceInvoke();
		for(String scheduleid:scheduleids){
			for(Schedule schedule: schedules){
				if(schedule.getSid().equals(scheduleid)){
					// Before restarting, the latest log entry with no end time is marked as an
					// error. A sortable value of 1 sets num to 1; any other value sets 0.
					if (id.equals("start")){
						updateLog(scheduleid);//根据执行任务的id更新日志
						if(schedule.getSortable()==1)//单次执行
							schedule.setNum(1);
						else
							schedule.setNum(0);
						DataBaseUtils.update(schedule, 0);
						db.startService(scheduleid);
					}if (id.equals("stop")){
						// A num of -1 marks the task as stopped, which Utils.getStatusPic shows as
						// the stop image.
						schedule.setNum(-1);
						DataBaseUtils.update(schedule, 0);
						db.cancelService(scheduleid);
					}try{
						loginUser.setSchedules(schedules);
						request.getSession().setAttribute("loginUser", loginUser);
					}catch(Exception e){
						this.log.error(null, e);
					}
				}
			}
		}
		String url = "http://"+ request.getServerName()
			+ ":"+ request.getServerPort()+ "/jsp/task/tasklist.jsp";
		try {
			response.sendRedirect(url);
		}catch(Exception e) {
			this.log.error(null, e);
		}
	}		
	/**
	 * 方法功能：根据执行任务的id更新日志
	 * 输入值：执行任务的id
	 * 返回值：始终为false
	 * @param scheduleId
	 * @return
	 */
	private boolean updateLog(String scheduleId){
		ScheduleLog sl = DataBaseUtils.getNewLog(scheduleId);
		if(sl.getEndTime()==null||sl.getEndTime().equals("")){//运行中或者异常
			sl.setResult(ServiceProperty.SERVICE_ERROR);//更新为异常
			DataBaseUtils.updateScheduleLog(sl);
		}
		return false;
	}
}
