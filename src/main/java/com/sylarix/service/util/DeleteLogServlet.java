/*
 * Deletes chosen log entries of one schedule and redirects to that schedule's log list page. The
 * schedule is found by sid among the session user's cached schedules. Only log ids present in its
 * cached logs are deleted through DataBaseUtils.deleteLog, and they are then dropped from that
 * list.
 */
package com.sylarix.service.util;

import com.sylarix.log.LogHelper;
import com.sylarix.scheduling.LoginUser;
import com.sylarix.scheduling.Schedule;
import com.sylarix.scheduling.ScheduleLog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class DeleteLogServlet extends HttpServlet {
	private LogHelper lognew = new LogHelper(DeleteLogServlet.class);
	public void doGet(HttpServletRequest request, HttpServletResponse response){
		// A missing logids parameter throws NullPointerException at split.
		String[] logids = request.getParameter("logids").split(",");
		String sid = request.getParameter("sid");
		LoginUser loginUser = (LoginUser) request.getSession().getAttribute("loginUser");
		List<ScheduleLog> logs = new ArrayList<ScheduleLog>();
		List<ScheduleLog> deletes = new ArrayList<ScheduleLog>();
		
		// If no schedule matches, logs stays empty and nothing is deleted. If several match, the
		// last one wins.
		Iterator<Schedule> its = loginUser.getSchedules().iterator();
		while(its.hasNext()){
			Schedule sc = its.next();
			if(sc.getSid().equals(sid)){
				logs = sc.getLogs();
			}
		}
		
		for(String logid:logids){
			Iterator<ScheduleLog> itl = logs.iterator();
			while(itl.hasNext()){
				ScheduleLog log = itl.next();
				if(log.getLid().equals(logid)){
					deletes.add(log);
					try {
						DataBaseUtils.deleteLog(logid);
					} catch (Exception e) {
						lognew.error(null,e);
					}
				}
			}
		}
		// Removal waits until the loops finish, so the list is not changed while itl walks it.
		for(int i=0;i<deletes.size();i++){
			logs.remove(deletes.get(i));
		}
		String url = "http://"+request.getServerName()+":"+request.getServerPort()+"/jsp/task/taskLoglist.jsp?id="+sid;
		request.getSession().setAttribute("loginUser",loginUser);
		try {
			response.sendRedirect(url);
		} catch (Exception e) {
			lognew.error(null,e);
		}
	}
}
