/*
 * Exercises the two timed-service paths: tasks stored in the schedule table and started through
 * OperatorServlet or DBServiceInvoke, and a schedule XML file run by ServiceInvoke. Before any
 * test, logfilepath is pointed at a temporary directory and the old value is kept so it can be
 * restored afterwards. task builds an in-memory Schedule that calls JavaTestEvent.exportToFile
 * with two String inputs and has email as its failure service. startAndWait starts a stored task
 * and polls its newest log until a final result appears. Further tests cover the add, edit,
 * update, delete and log-delete servlets, a rejected add, connection counting and a log without an
 * end time.
 */
package com.sylarix.scheduling;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.sylarix.TestApp;
import com.sylarix.dao.PorpOperate;
import com.sylarix.service.config.PropertiesConfig;
import com.sylarix.service.util.AddServlet;
import com.sylarix.service.util.DataBaseUtils;
import com.sylarix.service.util.DeleteLogServlet;
import com.sylarix.service.util.DeleteServlet;
import com.sylarix.service.util.EditServlet;
import com.sylarix.service.util.OperatorServlet;
import com.sylarix.service.util.UpdateServlet;

import java.io.File;
import java.io.FileWriter;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.ResultSet;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;

/**
 * Timed services: the task table run by DBServiceInvoke (started from the task servlets) and the schedule
 * file run by ServiceInvoke, both calling their services through AppDispatchCenter.
 */
public class SchedulingTest {

	/**
	 * Service logs are written here while the tests run, and scheduleFileServiceRunsOnItsTimer
	 * reads every file in this directory.
	 */
	private static File logDir = new File(System.getProperty("java.io.tmpdir"), "plat-schedule-logs");
	/**
	 * Holds the value logfilepath had before the tests; when it is null, restore leaves the
	 * property as the tests set it.
	 */
	private static Object oldLogPath;

	@BeforeClass
	public static void start() throws Exception {
		TestApp.start();
		// The path is changed by putting a new value into the map that getProp returns, and
		// restore puts the old one back into that map the same way.
		Map prop = new PorpOperate().getProp();
		oldLogPath = prop.get("logfilepath");
		prop.put("logfilepath", logDir.getPath());
	}

	@AfterClass
	public static void restore() {
		if (oldLogPath != null) new PorpOperate().getProp().put("logfilepath", oldLogPath);
	}

	/** a task run once, now, calling JavaTestEvent.exportToFile(x, y) */
	private static Schedule task(String sid, String x, String y) {
		// The begin time is the current moment, so the task is due as soon as it is started. Num
		// starts at -1, the value startAndWait waits to see again before it reports a result.
		Schedule sc = new Schedule();
		sc.setSid(sid);
		sc.setSname(sid);
		sc.setSdesc("");
		sc.setUsername("tester");
		sc.setBeginTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
		sc.setSortable(1);
		sc.setIntervals(1);
		sc.setNum(-1);
		List<ScheduleFailture> failtures = new ArrayList<ScheduleFailture>();
		ScheduleFailture f = new ScheduleFailture();
		// The single failure entry takes the task id plus 0, so tester.1 gives tester.10.
		f.setFid(sid + "0");
		f.setSid(sid);
		f.setServerName("email");
		failtures.add(f);
		sc.setFailtures(failtures);
		ScheduleMap map = new ScheduleMap();
		map.setMid("map." + sid);
		map.setSid(sid);
		map.setEventType("java");
		map.setEventPath("com.sylarix.service.app.JavaTestEvent");
		map.setEventInvoke("exportToFile");
		List<MapInput> inputs = new ArrayList<MapInput>();
		String[] values = { x, y };
		// The two inputs are named x and y and get ids made from the map id plus the index, for
		// example map.tester.1 followed by 0 and 1.
		for (int i = 0; i < 2; i++) {
			MapInput in = new MapInput();
			in.setInid(map.getMid() + i);
			in.setMid(map.getMid());
			in.setName(i == 0 ? "x" : "y");
			in.setType("java.lang.String");
			in.setValue(values[i]);
			inputs.add(in);
		}
		map.setInputs(inputs);
		sc.setSmap(map);
		return sc;
	}

	/** a request of the task screen's add form, from the user's session */
	private static MockHttpServletRequest addRequest(LoginUser user, String... params) {
		MockHttpServletRequest request = new MockHttpServletRequest("GET", "/servlet/AddServlet");
		request.getSession().setAttribute("loginUser", user);
		// Parameters come as name and value pairs, so an odd-length list throws
		// ArrayIndexOutOfBoundsException when it reads the missing value.
		for (int i = 0; i < params.length; i += 2)
			request.addParameter(params[i], params[i + 1]);
		return request;
	}

	/**
	 * The session user's schedule list is loaded for tester before OperatorServlet is called with
	 * id start. The loop polls up to 100 times at 100 ms, which is about ten seconds. It returns
	 * once the newest log has a result other than 运行 and num is back to -1; otherwise it returns
	 * whatever result the newest log holds at timeout.
	 */
	private static String startAndWait(String sid) throws Exception {
		LoginUser user = new LoginUser();
		user.setUserName("tester");
		user.setSchedules(DataBaseUtils.selectByName("tester"));
		MockHttpServletRequest request = new MockHttpServletRequest("GET", "/servlet/OperatorServlet");
		request.getSession().setAttribute("loginUser", user);
		request.addParameter("scheduleids", sid);
		request.addParameter("id", "start");
		new OperatorServlet().doGet(request, new MockHttpServletResponse());
		for (int i = 0; i < 100; i++) {
			ScheduleLog log = DataBaseUtils.getNewLog(sid);
			if (log.getResult() != null && !"运行".equals(log.getResult()) && DataBaseUtils.selectSchedule(sid).getNum() == -1)
				return log.getResult();
			Thread.sleep(100);
		}
		return DataBaseUtils.getNewLog(sid).getResult();
	}

	@Test
	public void startedTaskRunsItsServiceOnceAndStops() throws Exception {
		DataBaseUtils.insert(task("tester.1", "export", "ToFile"));
		assertEquals("结束", startAndWait("tester.1"));
		// A finished run records its end time as well as the result 结束.
		assertNotNull(DataBaseUtils.getNewLog("tester.1").getEndTime());
	}

	@Test
	public void failedRunIsMarkedAndStopsTheTask() throws Exception {
		// the service answers "Cache Create Failure": the email failure service is asked for, the run is 异常
		DataBaseUtils.insert(task("tester.2", "Cache Create ", "Failure"));
		assertEquals("异常", startAndWait("tester.2"));
	}

	@Test
	public void screenTaskOnAMissingReportFails() throws Exception {
		LoginUser user = new LoginUser();
		user.setUserName("tester");
		// The report path names a file that is never created in logDir. The servlet is expected to
		// put the new task into the user's schedule list, whose first entry is then started.
		new AddServlet().doGet(addRequest(user, "name", "cache", "report", new File(logDir, "missing.xml").getPath(), "week", "0", "sort", "1",
				"time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date())), new MockHttpServletResponse());
		assertEquals("异常", startAndWait(user.getSchedules().get(0).getSid()));
	}

	@Test
	public void cancellingOneStartedTaskLeavesTheOthersRunning() throws Exception {
		// Both tasks begin three seconds from now with num 1, so tester.4 can be cancelled before
		// either task runs.
		String soon = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() + 3000));
		for (String sid : new String[] { "tester.4", "tester.5" }) {
			Schedule sc = task(sid, "export", "ToFile");
			sc.setBeginTime(soon);
			sc.setNum(1);
			DataBaseUtils.insert(sc);
		}
		DBServiceInvoke invoke = new DBServiceInvoke();
		invoke.init();
		// After init, cancelling tester.4 must not stop tester.5; the loop waits up to ten seconds
		// for tester.5 to log 结束.
		invoke.cancelService("tester.4");
		for (int i = 0; i < 100 && !"结束".equals(DataBaseUtils.getNewLog("tester.5").getResult()); i++)
			Thread.sleep(100);
		assertEquals("结束", DataBaseUtils.getNewLog("tester.5").getResult());
	}

	@Test
	public void scheduleFileServiceRunsOnItsTimer() throws Exception {
		File dir = Files.createTempDirectory("plat-sched").toFile();
		File schedule = new File(dir, "schedule.xml");
		FileWriter out = new FileWriter(schedule);
		// The begin time is in the past, interval is 1 and num is 2, so the service is expected to
		// run twice and then be cancelled. Email is named as the failure service.
		out.write("<serviceSchedules><serviceSchedule id=\"exp\" name=\"exportToFile\"><begintime>2020-01-01 00:00:00</begintime>"
				+ "<interval>1</interval><num>2</num><sort>6</sort><failtures><failture>email</failture></failtures>"
				+ "</serviceSchedule></serviceSchedules>");
		out.close();
		File config = new File(dir, "config.Properties");
		out = new FileWriter(config);
		// CONTROLLER_XML is resolved to a real file path through the servlet context returned by
		// TestApp.start().
		out.write("IS_TRUE_PATH=true\nSCHEDULE_XML=" + schedule.getPath() + "\nCONTROLLER_XML="
				+ TestApp.start().getRealPath("/WEB-INF/classes/config/service/controller.xml") + "\n");
		out.close();
		// The config path must be set before getProperties is read, because the schedule cache's
		// file path is taken from its SCHEDULE_XML entry.
		PropertiesConfig.setUrlPath(config.getPath());
		new ServiceScheduleCache().setFilePath((String) PropertiesConfig.getProperties().get("SCHEDULE_XML"));
		ServiceInvoke invoke = new ServiceInvoke();
		invoke.init();
		// State 1 right after init, then polling up to five seconds for state 2.
		assertEquals(1, invoke.getServiceState("exp"));
		for (int i = 0; i < 50 && invoke.getServiceState("exp") != 2; i++)
			Thread.sleep(100);
		assertEquals(2, invoke.getServiceState("exp")); // cancelled after its two runs
		StringBuffer logs = new StringBuffer();
		// Every log file in logDir is joined into one string; listFiles returns null if the
		// directory was never created, and the loop then throws NullPointerException.
		for (File f : logDir.listFiles())
			logs.append(new String(Files.readAllBytes(f.toPath()), "UTF-8"));
		assertTrue(logs.toString().contains("returnStr=exportToFile"));
	}

	@Test
	public void taskServletsAddEditUpdateAndDelete() throws Exception {
		LoginUser user = new LoginUser();
		user.setUserName("clerk");
		// The list alternates names and values. Index 1 holds the name and index 7 the email, and
		// both are replaced later for the update.
		String[] params = { "name", "clerk.daily", "report", "c:\\reports\\r1.xml", "desc", "d", "email", "a@localhost", "week", "0",
				"sort", "5", "time", "2026-01-01 08:00:00" };
		MockHttpServletRequest request = addRequest(user, params);
		MockHttpServletResponse response = new MockHttpServletResponse();
		new AddServlet().doGet(request, response);
		// A successful add redirects to the task list page.
		assertEquals("http://localhost:80/jsp/task/tasklist.jsp", response.getRedirectedUrl());
		List<Schedule> stored = DataBaseUtils.selectByName("clerk");
		assertEquals(1, stored.size());
		String sid = stored.get(0).getSid();
		assertEquals("a@localhost", com.sylarix.service.util.Utils.getMails(stored.get(0)));

		user.setSchedules(stored);
		request = new MockHttpServletRequest("GET", "/servlet/EditServlet");
		// A new session is set so that the schedule attribute stored by EditServlet can be handed
		// to the update request below.
		request.setSession(new org.springframework.mock.web.MockHttpSession());
		request.getSession().setAttribute("loginUser", user);
		request.addParameter("scheduleid", sid);
		new EditServlet().doGet(request, new MockHttpServletResponse());
		assertEquals(sid, ((Schedule) request.getSession().getAttribute("schedule")).getSid());

		MockHttpServletRequest update = new MockHttpServletRequest("GET", "/servlet/UpdateServlet");
		update.setSession(request.getSession());
		params[1] = "clerk.weekly";
		// Several addresses go in one comma-separated value, and getMails must give them back in
		// the same form.
		params[7] = "b@localhost,c@localhost";
		for (int i = 0; i < params.length; i += 2)
			update.addParameter(params[i], params[i + 1]);
		new UpdateServlet().doGet(update, new MockHttpServletResponse());
		Schedule changed = DataBaseUtils.selectSchedule(sid);
		assertEquals("clerk.weekly", changed.getSname());
		assertEquals("b@localhost,c@localhost", com.sylarix.service.util.Utils.getMails(changed));

		ScheduleLog log = new ScheduleLog();
		log.setLid(sid + ".1");
		log.setSid(sid);
		log.setBeginTime("2026-01-01 08:00:00");
		log.setResult("结束");
		// A finished log is stored directly so that DeleteLogServlet, given the log id and task
		// id, can remove it.
		DataBaseUtils.insertScheduleLog(log);
		user.setSchedules(DataBaseUtils.selectByName("clerk"));
		request = new MockHttpServletRequest("GET", "/servlet/DeleteLogServlet");
		request.getSession().setAttribute("loginUser", user);
		request.addParameter("logids", sid + ".1");
		request.addParameter("sid", sid);
		new DeleteLogServlet().doGet(request, new MockHttpServletResponse());
		assertEquals(0, DataBaseUtils.selectSchedule(sid).getLogs().size());

		request = new MockHttpServletRequest("GET", "/servlet/DeleteServlet");
		request.getSession().setAttribute("loginUser", user);
		request.addParameter("scheduleids", sid);
		new DeleteServlet().doGet(request, new MockHttpServletResponse());
		assertEquals(0, DataBaseUtils.selectByName("clerk").size());
		// Deleting also removes the task from the session user's own list, not only from the
		// table.
		assertEquals(0, user.getSchedules().size());
	}

	@Test
	public void screenTaskThatCannotBeStoredIsReportedAndNotKept() throws Exception {
		LoginUser user = new LoginUser();
		user.setUserName("typist");
		StringBuffer desc = new StringBuffer();
		for (int i = 0; i < 30; i++)
			desc.append("weekly sales "); // longer than the 200 characters SCHEDULE.SDESC holds
		MockHttpServletResponse response = new MockHttpServletResponse();
		new AddServlet().doGet(addRequest(user, "name", "typist.daily", "report", "c:\\reports\\r1.xml", "desc", desc.toString(),
				"week", "0", "sort", "5", "time", "2026-01-01 08:00:00"), response);
		// A failed store must answer 500, with no redirect and nothing added to the user's list.
		assertEquals(500, response.getStatus());
		assertEquals(null, response.getRedirectedUrl());
		assertEquals(0, user.getSchedules().size());
	}

	@Test
	public void taskStorageClosesItsConnections() throws Exception {
		int open = openSessions();
		DataBaseUtils.insert(task("tester.3", "export", "ToFile"));
		// The task is read back and updated before it is deleted, so each storage call in the
		// sequence is counted.
		DataBaseUtils.update(DataBaseUtils.selectSchedule("tester.3"), 0);
		DataBaseUtils.delete("tester.3");
		// The count is taken before and after the three calls, and any connection they leave open
		// would raise it.
		assertTrue(openSessions() <= open); // a timed service may close one meanwhile
	}

	/** a run's log has no end time until it finishes; checkLog and OperatorServlet look for that */
	@Test
	public void aLogWithoutAnEndTimeIsStoredWithoutOne() throws Exception {
		ScheduleLog log = new ScheduleLog();
		log.setLid("tester.9.log");
		log.setSid("tester.9");
		log.setBeginTime("2026-01-01 08:00:00");
		log.setResult("运行");
		try {
			DataBaseUtils.insertScheduleLog(log);
			assertNull(DataBaseUtils.getNewLog("tester.9").getEndTime());
		} finally {
			// The log is removed even if the assertion fails.
			DataBaseUtils.deleteLog("tester.9.log");
		}
	}

	private static int openSessions() throws Exception {
		// The count includes this helper's own connection both times it runs, so before and after
		// can be compared directly.
		Connection con = DataBaseUtils.createConnection();
		try {
			ResultSet rs = con.createStatement().executeQuery("select count(*) from information_schema.sessions");
			rs.next();
			return rs.getInt(1);
		} finally {
			con.close();
		}
	}
}
