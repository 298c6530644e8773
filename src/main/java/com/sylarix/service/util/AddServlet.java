/*
 * Builds a repeating schedule from request parameters for the session's logged-in user, attaches
 * an email failure entry and a Java event mapping whose inputs are the target addresses and report
 * file paths, then stores it in the user's session schedule list and the database. If the insert
 * fails, the schedule is taken back out of the list and a 500 is sent; otherwise the client is
 * redirected to the task list page.
 */
package com.sylarix.service.util;

import com.sylarix.log.LogHelper;
import com.sylarix.scheduling.LoginUser;
import com.sylarix.scheduling.MapInput;
import com.sylarix.scheduling.Schedule;
import com.sylarix.scheduling.ScheduleFailture;
import com.sylarix.scheduling.ScheduleMap;

import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class AddServlet extends HttpServlet {
	private LogHelper log =new LogHelper(AddServlet.class); 
	public void doGet(HttpServletRequest request, HttpServletResponse response){
		LoginUser loginUser=(LoginUser)request.getSession().getAttribute("loginUser");
		String name=request.getParameter("name");
		String report="";
		try {
			// The report parameter is re-decoded: its chars are turned back into ISO-8859-1 bytes
			// and read as GB2312, restoring multibyte text sent that way. A missing report
			// parameter throws NullPointerException here.
			report= new String(request.getParameter("report").getBytes("ISO8859_1"),"gb2312");
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		String desc=request.getParameter("desc");
		String email=request.getParameter("email");
		// week and sort must be integers; parseInt throws NumberFormatException otherwise, and it
		// is not caught.
		int week =Integer.parseInt(request.getParameter("week"));
		int sort=Integer.parseInt(request.getParameter("sort"));
		String time=request.getParameter("time");
		if(sort==4){
			Date date=new Date();   
			Calendar cal= Calendar.getInstance();
		    cal.setTime(date); 
		    // getDay gives 0 for Sunday to 6 for Saturday, and week is taken on the same scale.
		    // The date moves forward to the next such weekday, today included: with week 1 on a
		    // Wednesday (3), 1-3 = -2, so 7-2 = 5 days are added.
		    int posOfWeek = date.getDay();
		    if((week- posOfWeek )< 0){
			    cal.add(Calendar.DATE,7 + ( week- posOfWeek));  
		    }else{
		    	cal.add(Calendar.DATE, (week- posOfWeek)); 
		    }
		    SimpleDateFormat sdf= new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
		    String d=sdf.format(cal.getTime());
		    // Keeps the computed date and takes the clock part from characters 11 to 19 of the
		    // submitted time, so time must be at least 19 characters long, in yyyy-MM-dd HH:mm:ss
		    // form.
		    time=d.substring(0,10)+" "+time.substring(11,19); 
		}
		Schedule sc=new Schedule();
		// The id is the user name plus the current millisecond; the failure, map and input ids are
		// all derived from it.
		String sid=loginUser.getUserName()+"."+new Date().getTime();
		sc.setUsername(loginUser.getUserName());
		sc.setSname(name);
		sc.setBeginTime(time);
		sc.setSdesc(desc==null?" ":desc);
		sc.setBeginTime(time);
		sc.setSortable(sort);
		sc.setNum(-1);
		if(sort==4){
			sc.setIntervals(7);
		}else{
			sc.setIntervals(1);
		}
		sc.setSid(sid);
		List<ScheduleFailture> f=new ArrayList<ScheduleFailture>();
		ScheduleFailture sf=new ScheduleFailture();
		sf.setSid(sid);
		sf.setServerName("email");
		// Appending the int 0 gives the sid followed by the digit 0.
		sf.setFid(sid+0);
		f.add(sf);
		sc.setFailtures(f);
		ScheduleMap sm=new ScheduleMap();
		sm.setSid(sid);
		sm.setMid("map."+sid);
		sm.setEventType("java");
		sm.setEventPath("com.sylarix.report.cache.CacheCreater");
		sm.setEventInvoke("createCache");
		List<MapInput> inputs=new ArrayList<MapInput>();
		// i keeps counting across both loops so every input id suffix is distinct: with two
		// addresses and three reports, addresses get 0 and 1 and file paths 2, 3 and 4, while i-j
		// indexes reports from 0.
		int i=0;
		int j=0;
		if(email!=null&&!email.equals("")){
			String[]emails =email.split(",");
			j=emails.length;
			for(;i<emails.length;i++){
				MapInput mi=new MapInput();
				mi.setMid(sm.getMid());
				mi.setInid(sm.getMid()+i);
				mi.setName("targetAddress");
				mi.setType("java.lang.String");
				mi.setValue(emails[i]);
				inputs.add(mi);
			}
		}
		String[]reports=report.split(",");
		for(;(i-j)<reports.length;i++){
			MapInput mi=new MapInput();
			mi.setMid(sm.getMid());
			mi.setInid(sm.getMid()+i);
			mi.setName("filePath");
			mi.setType("java.lang.String");
			mi.setValue(reports[i-j]);
			inputs.add(mi);
		}
		
		
		sm.setInputs(inputs);
		sc.setSmap(sm);
		// The schedule joins the session list before the insert; the catch below removes it again
		// so the list holds no schedule missing from the database.
		loginUser.getSchedules().add(sc);
		request.getSession().setAttribute("loginUser", loginUser);
		String url="http://"+request.getServerName()+":"+request.getServerPort()+"/jsp/task/tasklist.jsp";
		try {
			DataBaseUtils.insert(sc);
		} catch (Exception e) {
			log.error(null, e);
			loginUser.getSchedules().remove(sc);
			try {
				response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
			} catch (Exception e2) {
				log.error(null, e2);
			}
			return;
		}
		try {
			response.sendRedirect(url);
		} catch (Exception e) {
			log.error(null, e);
		}
	}
}
