/*
 * Loads the running schedules from the database and registers one timer-driven task per service in
 * a static map keyed by service id, which startService, cancelService and getServiceState then
 * read and change. Each run of a task checks the service's latest log, inserts a "运行" log row,
 * dispatches the schedule's smap through AppDispatchCenter and closes the row as "结束". If the
 * dispatch returns "Cache Create Failure", the run sends mail alerts, marks the row "异常", writes
 * num -1 to the schedule and cancels its own task. The task bodies built in init and startService
 * are identical.
 */
package com.sylarix.scheduling;

import com.sylarix.dao.LogFile;
import com.sylarix.log.LogHelper;
import com.sylarix.service.control.AppDispatchCenter;
import com.sylarix.service.util.DataBaseUtils;
import com.sylarix.util.timeInvoker.DateUtils;
import com.sylarix.util.tool.JReadConfigFile;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class DBServiceInvoke {
    /**
     * Used only for the error logs of startService and cancelService; all other messages go to the
     * file log below.
     */
    private LogHelper lognew = new LogHelper(DBServiceInvoke.class);
    private final Calendar calendar = Calendar.getInstance();
    String tmpFilePath = JReadConfigFile.readFromConfigFile("logfilepath");
    /**
     * Writes to the path read from the "logfilepath" config key.
     */
    private LogFile log = new LogFile(tmpFilePath, "", 3, 0);
    /**
     * Static, so every DBServiceInvoke instance shares it: service id to the Service holding that
     * id's Scheduler and task.
     */
    private final static Map services = new HashMap();
    private final AppDispatchCenter dispatch = new AppDispatchCenter();

    /**
     * Called first in every run of a task, before that run inserts its own log row.
     */
    private void wake(String serviceName, String serviceId) {
        log.debug("Wake up! It's " +
                  DateUtils.getDateFormatter().format(new Date()) + "调用 " +
                  serviceName);
        checkLog(serviceId);
    }

    /*判断该服务是否完成上次运行,没有的话写入状态为异常*/
    public void checkLog(String serviceId) {
        // If the log record returned for this service has no end time, the earlier run never
        // reached its "结束" update (or stopped on the failure path), so it is recorded as "异常".
        ScheduleLog sl = DataBaseUtils.getNewLog(serviceId);
        if (sl.getEndTime() == null || sl.getEndTime().equals("")) {
            sl.setResult("异常");
            DataBaseUtils.updateScheduleLog(sl);
        }
    }

    public void init() {
        log.info("logfilepath==" + tmpFilePath);
        // getServiceSchedules is static; it returns a fresh map of sid to Schedule on each call,
        // or null when the running-schedule query returns null.
        Map serviceSchedules = new DBServiceScheduleCache().
                               getServiceSchedules();
        if (serviceSchedules == null) {
            return;
        }
        Set keys = serviceSchedules.keySet();
        for (Iterator iter = keys.iterator(); iter.hasNext(); ) {
            Scheduler scheduler = new Scheduler();
            String key = (String) iter.next();
            // schedule, serviceName and serviceId are final so the anonymous task below can
            // capture them for every later run.
            final Schedule schedule = (Schedule) serviceSchedules.get(key);
            final String serviceName = schedule.getSname();
            final String serviceId = schedule.getSid();
            SchedulerTask schedulerTask = new SchedulerTask() {
                public void run() {
                    // The log id is fetched before wake and stored on the new row, tying this
                    // run's insert and updates to that id.
                    String lid = DataBaseUtils.getLogId(serviceId);
                    wake(serviceName, serviceId); //查看运行状态
                    String returnStr = "";
                    Map returnMap = new HashMap();
                    log.info("=======不用参数调用开始==========");
                    /** 添加日志 */
                    ScheduleLog _scheduleLog = new ScheduleLog();
                    _scheduleLog.setBeginTime(DateUtils.
                                              getDateFormatter().
                                              format(Calendar.getInstance().
                            getTime()));
                    _scheduleLog.setSid(serviceId);
                    _scheduleLog.setResult("运行");
                    _scheduleLog.setLid(lid);
                    // The row is inserted before the dispatch, so a run that hangs or throws
                    // leaves a row with no end time, which is what checkLog marks as "异常".
                    DataBaseUtils.insertScheduleLog(_scheduleLog);
                    /** 执行服务 */
                    returnMap = dispatch.exec(schedule.getSmap());
                    // returnStr stays "" when there is no map or no "out1" entry, so the equals
                    // test below is never called on null.
                    if (returnMap != null && returnMap.get("out1") != null) {
                        returnStr = (String) returnMap.get("out1");
                    }
                    log.info("returnStr=" + returnStr);
                    /** 返回错误失败则调用告警服务，并将服务停止 */
                    if (returnStr.equals("Cache Create Failure")) {
                        Iterator iter = schedule.getFailtures().iterator();
                        while (iter.hasNext()) {
                            if ("email".equalsIgnoreCase( ((ScheduleFailture) iter.next()).getServerName())) {
                                System.out.println("=======出错则调用MAIL服务==========");
                                returnMap = dispatch.exec("MailService");
                                returnStr = returnMap == null ? "" : (String) returnMap.get("out1");
                                log.info("MAIL 返回的值=" + returnStr);
                            }
                        }
                        _scheduleLog.setResult("异常");
                        DataBaseUtils.updateScheduleLog(_scheduleLog);
                        // num -1 is written to the database through update(schedule, 0) before the
                        // task stops.
                        schedule.setNum( -1);
                        DataBaseUtils.update(schedule, 0);
                        // This is the task's own SchedulerTask.cancel1: it cancels the timer task
                        // and sets the state to CANCELLED without the database write that cancel()
                        // makes, which the lines above have already done.
                        cancel1();
                        // Returning here leaves the row without an end time.
                        return;
                    }
                    /** 添加日志 */
                    _scheduleLog.setEndTime(DateUtils.getDateFormatter().
                                            format(Calendar.getInstance().
                            getTime()));
                    _scheduleLog.setResult("结束");
                    DataBaseUtils.updateScheduleLog(_scheduleLog);
                }
            };

            schedulerTask.setServiceId(serviceId);
            log.debug("-----schedulerTask:" + schedulerTask);
            log.debug("-----serviceSchedule.getSort():" +
                      schedule.getSortable());
            log.debug("-----serviceSchedule.getInterval():" +
                      schedule.getIntervals());
            // Run times come from a DBServiceIterator built from the schedule's begin time,
            // sortable field, interval and num.
            scheduler.schedule(schedulerTask,
                               new DBServiceIterator(schedule.
                    getBeginTime(),
                    schedule.getSortable(),
                    schedule.getIntervals(),
                    schedule.getNum()));
            Service service = new Service(scheduler, schedulerTask);
            // Stored under the schedule's sid, the same key startService and cancelService use.
            services.put(serviceId, service);
        }
    }

    /**
     * Reads the schedule again from the database and starts a task for it. Any exception, such as
     * a null schedule failing at getSname, is logged and gives false.
     */
    public boolean startService(String serviceId) {
        boolean flag = true;
        try {
            Schedule schedule = new DBServiceScheduleCache().getSchedule(
                    serviceId);
            final String serviceName = schedule.getSname();
            Scheduler scheduler = new Scheduler();
            SchedulerTask schedulerTask = new SchedulerTask() {
                public void run() {
                    String lid = DataBaseUtils.getLogId(serviceId);
                    wake(serviceName, serviceId); //查看运行状态
                    String returnStr = "";
                    Map returnMap = new HashMap();
                    log.info("=======不用参数调用开始==========");
                    /** 添加日志 */
                    ScheduleLog _scheduleLog = new ScheduleLog();
                    _scheduleLog.setBeginTime(DateUtils.
                                              getDateFormatter().
                                              format(Calendar.getInstance().
                            getTime()));
                    _scheduleLog.setSid(serviceId);
                    _scheduleLog.setResult("运行");
                    _scheduleLog.setLid(lid);
                    DataBaseUtils.insertScheduleLog(_scheduleLog);
                    /** 执行服务 */
                    returnMap = dispatch.exec(schedule.getSmap());
                    if (returnMap != null && returnMap.get("out1") != null) {
                        returnStr = (String) returnMap.get("out1");
                    }
                    log.info("returnStr=" + returnStr);
                    /** 返回错误失败则调用告警服务，并将服务停止 */
                    if (returnStr.equals("Cache Create Failure")) {
                        Iterator iter = schedule.getFailtures().iterator();
                        while (iter.hasNext()) {
                            if ("email".equalsIgnoreCase( ((ScheduleFailture) iter.next()).getServerName())) {
                                System.out.println("=======出错则调用MAIL服务==========");
                                returnMap = dispatch.exec("MailService");
                                returnStr = returnMap == null ? "" : (String) returnMap.get("out1");
                                log.info("MAIL 返回的值=" + returnStr);
                            }
                        }
                        _scheduleLog.setResult("异常");
                        DataBaseUtils.updateScheduleLog(_scheduleLog);
                        schedule.setNum( -1);
                        DataBaseUtils.update(schedule, 0);
                        cancel1();
                        return;
                    }
                    /** 添加日志 */
                    _scheduleLog.setEndTime(DateUtils.getDateFormatter().
                                            format(Calendar.getInstance().
                            getTime()));
                    _scheduleLog.setResult("结束");
                    DataBaseUtils.updateScheduleLog(_scheduleLog);
                }
            };
            schedulerTask.setServiceId(serviceId);
            log.debug("-----schedulerTask:" + schedulerTask);
            log.debug("-----serviceSchedule.getSort():" +
                      schedule.getSortable());
            log.debug("-----serviceSchedule.getInterval():" +
                      schedule.getIntervals());
            // A task already running for this id is removed and stopped with cancel1, so stopping
            // the old task does not write num -1 to the database for the service being restarted.
            if (services.containsKey(serviceId)) {
                Service se = (Service) services.get(serviceId);
                services.remove(serviceId);
                se.cancel1(); //如果存在的话,先取消任务再启动
            }
            scheduler.schedule(schedulerTask,
                               new DBServiceIterator(schedule.
                    getBeginTime(),
                    schedule.getSortable(),
                    schedule.getIntervals(),
                    schedule.getNum()));
            Service service = new Service(scheduler, schedulerTask);
            services.put(serviceId, service);
        } catch (Exception e) {
            flag = false;
            lognew.error("加载服务" + serviceId + "时发生错误", e);
        }
        return flag;
    }

    /**
     * Returns true both when the service was cancelled and when no entry exists. It returns false
     * only if an exception is thrown.
     */
    public boolean cancelService(String serviceId) {
        boolean flag = true;
        try {
            if (services.get(serviceId) != null) {
                Service service = (Service) services.get(serviceId);
                // Service.cancel goes through SchedulerTask.cancel, which also writes num -1 to
                // the database when the task has a service id.
                service.cancel();
                services.remove(serviceId);
                log.info("要取消的服务" + serviceId + "取消成功");
            } else {
                log.info("要取消的服务" + serviceId + "不存在");
            }
        } catch (Exception e) {
            flag = false;
            lognew.error("取消服务" + serviceId + "时发生错误", e);
        }
        return flag;
    }

    /**
     * Returns the task's state: 0 VIRGIN, 1 SCHEDULED, 2 CANCELLED or 3 ABORT. It returns -1 when
     * no entry exists for the id.
     */
    public int getServiceState(String serviceId) {
        if (services.get(serviceId) != null) {
            return ( (Service) services.get(serviceId)).getSchedulerTask().
                    state;
        } else {
            log.info("要查询状态的服务" + serviceId + "不存在");
            return -1;
        }
    }

    /**
     * Holds a Scheduler together with the one task scheduled on it, so both can be stopped
     * together.
     */
    class Service {
        private Scheduler scheduler;
        private SchedulerTask schedulerTask;

        public Service(Scheduler scheduler, SchedulerTask schedulerTask) {
            this.scheduler = scheduler;
            this.schedulerTask = schedulerTask;
        }

        public Scheduler getScheduler() {
            return scheduler;
        }

        public SchedulerTask getSchedulerTask() {
            return schedulerTask;
        }

        /**
         * Full stop: the task's cancel writes num -1 to the database, then the scheduler is
         * cancelled.
         */
        public void cancel() {
            schedulerTask.cancel();
            scheduler.cancel();
        }

        /**
         * Stops the task and the scheduler without touching the stored schedule.
         */
        public void cancel1() {
            schedulerTask.cancel1();
            scheduler.cancel();

        }
    }
}
