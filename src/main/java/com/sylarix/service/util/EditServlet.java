/*
 * Puts the session user's schedule whose sid equals the scheduleid parameter into the session as
 * "schedule", then redirects to the edit page.
 */
package com.sylarix.service.util;

import com.sylarix.log.LogHelper;
import com.sylarix.scheduling.LoginUser;
import com.sylarix.scheduling.Schedule;

import java.util.Iterator;
import java.util.List;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class EditServlet extends HttpServlet {
	private LogHelper log = new LogHelper(EditServlet.class);

	public void doGet(HttpServletRequest request, HttpServletResponse response) {
		List<Schedule> schedules = ((LoginUser) request.getSession()
				.getAttribute("loginUser")).getSchedules();
		String scheduleid = request.getParameter("scheduleid");
		Iterator<Schedule> it = schedules.iterator();
		while (it.hasNext()) {
			Schedule sc = it.next();
			// If none matches, any earlier "schedule" attribute stays as it was. If several match,
			// the last one wins.
			if (sc.getSid().equals(scheduleid)) {
				request.getSession().setAttribute("schedule", sc);
			}
		}
		String url = "http://" + request.getServerName() + ":"
				+ request.getServerPort()
				+ "/jsp/task/updatetaskinfo.jsp";
		try {
			response.sendRedirect(url);
		} catch (Exception e) {
			log.error(null,e);
		}
	}
}
