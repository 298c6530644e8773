/*
 * Applies the edit form to the task whose id is stored under the session's schedule attribute.
 * Name, start time, description, sort and interval are copied onto the matching entry in the
 * LoginUser's list, and its map inputs are rebuilt from the comma-separated email and report
 * parameters. The schedule is restarted when num is not negative, then saved together with the
 * change in input count before the redirect.
 */
package com.sylarix.service.util;

import com.sylarix.log.LogHelper;
import com.sylarix.scheduling.DBServiceInvoke;
import com.sylarix.scheduling.LoginUser;
import com.sylarix.scheduling.MapInput;
import com.sylarix.scheduling.Schedule;
import com.sylarix.scheduling.ScheduleMap;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * 修改当前登录者的当前任务信息，根据此条任务目前的执行情况进行即时修改
 *
 */
public class UpdateServlet extends HttpServlet {
	
	private LogHelper log = new LogHelper(UpdateServlet.class);
	
	public void doGet(HttpServletRequest request, HttpServletResponse response) {
		LoginUser loginUser = (LoginUser) request.getSession().getAttribute("loginUser");
		String id = ((Schedule)request.getSession().getAttribute("schedule")).getSid();
		List<Schedule> schedules = loginUser.getSchedules();
		Schedule sc=new Schedule();
		String name = request.getParameter("name");
		String report="";
		try {
			// The parameter's bytes are read as ISO-8859-1 and decoded again as GB2312 text.
			report = new String(request.getParameter("report").getBytes("ISO8859_1"), "gb2312");
		} catch (UnsupportedEncodingException e1) {e1.printStackTrace();}
		String desc =  request.getParameter("desc");
		String email = request.getParameter("email");
		request.getParameter("week");
		int sort =Integer.parseInt(request.getParameter("sort"));
		String time = request.getParameter("time");
		int k=0;
		for(Object el: schedules){
			Schedule schedule=(Schedule)el;
			if(schedule.getSid().equals(id)){
				int i=0,j=0;
				sc=schedule;
				/*
				 * 将页面的内容赋给相应的参数供更新用
				 */
				sc.setUsername(loginUser.getUserName());
				sc.setSname(name);
				sc.setBeginTime(time);
				sc.setSdesc(desc==null?" ":desc);
				sc.setBeginTime(time);
				sc.setSortable(sort);
				// A sort of 4, the weekly type in Utils.getDateType, gives an interval of 7; every
				// other sort gives 1.
				if(sort==4){sc.setIntervals(7);} else{sc.setIntervals(1);}
				ScheduleMap sm = sc.getSmap();
				List<MapInput> inputs = new ArrayList<MapInput>();
				k=sm.getInputs().size();
				if(email!=null&&!email.equals("")){//有新加email参数
					String[] emails = email.split(",");
					j=emails.length;
					for(;i<emails.length;i++){
						MapInput mi = new MapInput();
						mi.setMid(sm.getMid());
						mi.setInid(String.valueOf(sm.getMid()) + i);
						mi.setName("targetAddress");
						mi.setType("java.lang.String");
						mi.setValue(emails[i]);
						inputs.add(mi);
					}
				}
				String[] reports = report.split(",");
				// i starts at j, the email count, so reports[i-j] begins at index 0 and input ids
				// keep counting on from the emails: with two emails and one report, the ids end in
				// 0, 1 and 2.
				for(;i-j<reports.length;i++){
					MapInput mi = new MapInput();
					mi.setMid(sm.getMid());
					mi.setInid(String.valueOf(sm.getMid()) + i);
					mi.setName("filePath");
					mi.setType("java.lang.String");
					mi.setValue(reports[i-j]);
					inputs.add(mi);
				}
				// k becomes the old input count minus the new one; for 5 old and 3 new inputs,
				// DataBaseUtils.update receives 2.
				k-=inputs.size();//原参数数目-新参数数目
				sm.setInputs(inputs);
				sc.setSmap(sm);
			}
		}
		request.getSession().setAttribute("loginUser", loginUser);
		
		String url = "http://" + request.getServerName() + ":"
			+ request.getServerPort() + "/jsp/task/tasklist.jsp";
		try{
			if(sc.getNum()>=0){//正启动
				DBServiceInvoke db = new DBServiceInvoke();
				db.startService(sc.getSid());
			}
			DataBaseUtils.update(sc,k);//保存修改内容
			response.sendRedirect(url);
		}catch(Exception e){
			log.error(null, e);
		}
	}
}
