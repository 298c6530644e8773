/*
 * Turns the schedule definitions held by ServiceScheduleCache into timed jobs. init builds one
 * SchedulerTask per definition. The task runs the named service through AppDispatchCenter. When
 * that result's "out1" equals "2demo" and the definition lists "email" among its failures, the
 * task also runs "MailService". Each task goes to the shared Scheduler with a ServiceIterator that
 * yields its fire times, and is stored in the static map under the definition's id. startService,
 * cancelService and getServiceState then replace, stop or inspect it by that id. The cache's file
 * path must be set before init, as main does.
 */
package com.sylarix.scheduling;

import com.sylarix.dao.LogFile;
import com.sylarix.log.LogHelper;
import com.sylarix.service.config.PropertiesConfig;
import com.sylarix.service.control.AppDispatchCenter;
import com.sylarix.util.tool.JReadConfigFile;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class ServiceInvoke {

	private static LogHelper lognew = new LogHelper(ServiceInvoke.class);

	private final Scheduler scheduler = new Scheduler();

	private final Calendar calendar = Calendar.getInstance();
	String tmpFilePath = JReadConfigFile.readFromConfigFile("logfilepath");
	/**
	 * Task runs and wake-ups are written to this file-based log, while lognew records setup
	 * messages and errors.
	 */
	private LogFile log = new LogFile(tmpFilePath, "", 3, 0);
    
	private final SimpleDateFormat dateFormat = new SimpleDateFormat(
			"yyyy-MM-dd  HH:mm:ss");
	
	/**
	 * Maps a schedule id to its live SchedulerTask; it is static, so every instance and the static
	 * cancelService see the same entries.
	 */
	private static final Map map = new HashMap();
	
	/**
	 * Maps an id to a Scheduler; the static cancelService cancels each one held here.
	 */
	private static final Map mapScheduler = new HashMap();
	

	/** 得到调用的时间 */
	private void logWakeUp(String serviceName) {
		log.debug("Wake up! It's "+dateFormat.format(new Date())+"调用 " + serviceName);
	}
	
	/** 初始化 */

	public void init() {
		lognew.info("logfilepath=="+tmpFilePath);
		ServiceScheduleCache cache = new ServiceScheduleCache();
		Map ServiceSchedules = cache.getServiceSchedules();
		// One dispatcher is shared by every task built in this loop.
		final AppDispatchCenter dispatch = new AppDispatchCenter();
	
		for (Iterator iter = ServiceSchedules.keySet().iterator(); iter
				.hasNext();) {
			final ServiceSchedule serviceSchedule = (ServiceSchedule) ServiceSchedules
					.get(iter.next());

            final String serviceName = serviceSchedule.getName();
			final String serviceId = serviceSchedule.getId();
			// The task captures serviceName, serviceSchedule and dispatch, which is why they are
			// declared final.
			SchedulerTask schedulerTask = new SchedulerTask() {
				public void run() {
					logWakeUp(serviceName);
					String returnStr="";
					Map returnMap = new HashMap();
					 log.info("=======不用参数调用开始==========");
					returnMap = dispatch.exec(serviceName);
					if (returnMap!=null && returnMap.get("out1")!=null) {
						returnStr = (String) returnMap.get("out1");
					}
						
					log.info("returnStr="+returnStr);
					
					// returnStr stays "" when the dispatch returns null or has no "out1" value, so
					// in that case no mail service is run.
					if(returnStr.equals("2demo"))
					{
						for (Iterator iter = serviceSchedule.getFailtures().iterator(); iter
								.hasNext();) {
							String failture = (String) iter.next();
							if (("email").equalsIgnoreCase(failture)) {
								  log.info("=======出错则调用MAIL服务==========");
								  returnMap = dispatch.exec("MailService");
								  returnStr = (String) returnMap.get("out1");
								  log.info("MAIL 返回的值="+returnStr);
							}
						}
					}
				}

			};
			log.debug("-----schedulerTask:"+schedulerTask);
			log.debug("-----serviceSchedule.getSort():"+serviceSchedule.getSort());
			log.debug("-----serviceSchedule.getInterval():"+serviceSchedule.getInterval());
			// getSort maps the configured sort code to a Calendar field; for example, sort 4 with
			// interval 30 makes the iterator step 30 hours at a time.
			scheduler.schedule(schedulerTask, new ServiceIterator(serviceSchedule
					.getBegintime(), getSort(serviceSchedule.getSort()),
					serviceSchedule.getInterval(), serviceSchedule.getNum()));
			map.put(serviceId,schedulerTask);
		}
	}

	/** 加载服务 */
	public boolean startService(String serviceId) 
	{
		boolean flag=true;
		try{
			ServiceScheduleCache cache = new ServiceScheduleCache();
			// Any exception from here on is caught below and turns into a false return, including
			// a NullPointerException when the id is not in the file.
			ServiceSchedule serviceSchedule = cache.readDoc(serviceId);

			serviceSchedule.getName();
			 
			SchedulerTask  schedulerTask = new SchedulerTask() {
				public void run() {
					log.info("xxx");;
				}

			};
			log.debug("-----schedulerTask:"+schedulerTask);
			log.debug("-----serviceSchedule.getSort():"+serviceSchedule.getSort());
			log.debug("-----serviceSchedule.getInterval():"+serviceSchedule.getInterval());
			scheduler.schedule(schedulerTask, new ServiceIterator(serviceSchedule
					.getBegintime(), getSort(serviceSchedule.getSort()),
					serviceSchedule.getInterval(), serviceSchedule.getNum()));
			// The new task is scheduled before the old one is cancelled, then takes its place in
			// the map, so each id tracks at most one task.
			boolean mapSid = map.containsKey(serviceId);
			if(mapSid )
			{
				SchedulerTask sch = (SchedulerTask)map.get(serviceId);
				sch.cancel();
				map.remove(serviceId);
			}
			map.put(serviceId,schedulerTask);
		}
		catch(Exception e)
		{
			flag=false;
			lognew.error("加载服务"+serviceId+"时发生错误",e);
		}
		return flag;
	}
	
	/** 取消服务 */
	public boolean cancelService(String serviceId) {
		boolean flag =true;
		try{
			
			// An unknown id is only logged, and the method still returns true.
			if(map.get(serviceId)!=null)
			{
				SchedulerTask schedulerTask = (SchedulerTask) map.get(serviceId);
				schedulerTask.cancel();
				map.remove(serviceId);
				log.info("要取消的服务"+serviceId+"取消成功");
			}
			else {
				log.info("要取消的服务"+serviceId+"不存在");
			}
		}
		catch(Exception e)
		{
			flag=false;
			lognew.error("取消服务"+serviceId+"时发生错误",e);
		}
		return flag;

	}
	
	
	/** 查询服务状态 */
	public int getServiceState(String serviceId) {
		
		// The value -1 marks an id with no tracked task; otherwise the task's own state field is
		// returned as it is.
		if(map.get(serviceId)!=null)
		{
			SchedulerTask schedulerTask = (SchedulerTask) map.get(serviceId);
			return schedulerTask.state;
		}
		else
		{
			log.info("要查询状态的服务"+serviceId+"不存在");
			return -1;
		}
	}

	/** 将xml中配置的周期参数转换成scheduler对应的参数 */
	private int getSort(int sort) {
		// Codes 1 to 5 select year, month, day, hour of day and minute; any other code, such as 0
		// or 6, falls through to seconds.
		int returnValue = 0;
		switch (sort) {
		case 1:// year
			returnValue = Calendar.YEAR;
			break;
		case 2:// month
			returnValue = Calendar.MONTH;
			break;
		case 3:// day
			returnValue = Calendar.DATE;
			break;
		
		case 4:// hour
			returnValue = Calendar.HOUR_OF_DAY;
			break;
		case 5:// minute
			returnValue = Calendar.MINUTE;
			break;
		
		default:// second
			returnValue = Calendar.SECOND;
			break;
		}
		return returnValue;
	}
	
	/**
	 * Cancels every tracked task and every stored scheduler but leaves both maps filled; an
	 * exception stops the loop, leaves the rest uncancelled and returns false.
	 */
	public static boolean cancelService() {
		boolean flag =true;
		try{
			
			Iterator it = map.keySet().iterator();
			while(it.hasNext())
			{
				String id = (String)it.next();
				SchedulerTask schedulerTask = (SchedulerTask) map.get(id);
				schedulerTask.cancel();
			}
			
			Iterator it_ = mapScheduler.keySet().iterator();
			while(it_.hasNext())
			{
				String id = (String)it_.next();
				Scheduler s = (Scheduler) mapScheduler.get(id);
				s.cancel();
			}
		
		}
		catch(Exception e)
		{
			flag=false;
			lognew.error(null,e);
		}
		return flag;

	}
	/**
	 * Points PropertiesConfig at a fixed properties file, sets the cache's XML path from its
	 * SCHEDULE_XML entry, then starts every schedule.
	 */
	public static void main(String[] args) {
		ServiceScheduleCache cache = new ServiceScheduleCache();
		String urlPath="e:/demo/webroot/WEB-INF/classes/config/config.Properties";
		PropertiesConfig.setUrlPath(urlPath);
		String scheduleXMLPath=(String) PropertiesConfig.getProperties().get("SCHEDULE_XML");
		
		cache.setFilePath(scheduleXMLPath);//XML路径
		ServiceInvoke ser = new ServiceInvoke();
 		ser.init();
		lognew.info("ok");
		
	}
}
