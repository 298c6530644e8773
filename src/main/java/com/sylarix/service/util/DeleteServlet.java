/*
 * Cancels and deletes the schedules whose ids arrive comma-separated in scheduleids, then
 * redirects to the task list. Each id is matched against the session user's schedules. Only when
 * DBServiceInvoke.cancelService returns true is the schedule deleted from the database and later
 * removed from the session list.
 */
package com.sylarix.service.util;

import com.sylarix.log.LogHelper;
import com.sylarix.scheduling.DBServiceInvoke;
import com.sylarix.scheduling.LoginUser;
import com.sylarix.scheduling.Schedule;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class DeleteServlet extends HttpServlet {
	private LogHelper lognew = new LogHelper(DeleteServlet.class);
	public void doGet(HttpServletRequest request, HttpServletResponse response) {
		String[] scheduleids = request.getParameter("scheduleids").split(",");
		LoginUser loginUser = (LoginUser) request.getSession().getAttribute("loginUser");
		List<Schedule> schedules = loginUser.getSchedules();
		List<Schedule> deletes = new ArrayList<Schedule>();
		DBServiceInvoke db = new DBServiceInvoke();
		boolean b = false;
		for (String scheduleid : scheduleids) {	
			Iterator<Schedule> it = schedules.iterator();
			while (it.hasNext()) {
				Schedule schedule = it.next();
				if (schedule.getSid().equals(scheduleid)) {
					// A false result leaves the schedule in both the database and the session
					// list.
					b = db.cancelService(scheduleid);
					if (b) {
						deletes.add(schedule);
						try {
							DataBaseUtils.delete(scheduleid);
						} catch (Exception e) {
							lognew.error(null,e);
						}
					}
				}
			}
		}
		// Removal happens after iteration, so schedules is not changed under its iterator.
		for (int i = 0; i < deletes.size(); i++) {
			loginUser.getSchedules().remove(deletes.get(i));
		}
		request.getSession().setAttribute("loginUser",
				loginUser);
		String url = "http://" + request.getServerName() + ":"
				+ request.getServerPort() + "/jsp/task/tasklist.jsp";
		try {
			response.sendRedirect(url);
		} catch (Exception e) {
			lognew.error(null,e);
		}
	}
}
