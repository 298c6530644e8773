/*
 * Exercises the log pipeline against the platform database. Rows waiting in SYLG_TEMP list changed
 * columns with their new and old values joined by ||$$||. They become one SYLG_LOG row for each
 * column whose value changed and, through the parse class named in SYLG_TYPE, a SYLG_RESULT row.
 * The tests reach this pipeline three ways: a start-up handle that reads a task file, the listener
 * servlet, and ParseLog called directly. The listener runs on a shared timer, so each test removes
 * the temp rows it leaves, and one test waits for the whole temp table to drain.
 */
package com.sylarix.module.system.log;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.sylarix.TestApp;
import com.sylarix.dao.DBAccess;
import com.sylarix.dao.DBTool;
import com.sylarix.dao.PorpOperate;
import com.sylarix.module.system.log.form.SylgTempVOE;
import com.sylarix.module.system.log.service.EPParseLogConfig;
import com.sylarix.module.system.log.service.LogOperateTool;
import com.sylarix.module.system.log.service.LsnrServlet;
import com.sylarix.module.system.log.service.LsnrTimer;
import com.sylarix.module.system.log.service.ParseLog;

import java.io.File;
import java.io.FileWriter;
import java.lang.reflect.Field;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.junit.Test;
import org.springframework.mock.web.MockServletConfig;

import sun.jdbc.rowset.CachedRowSet;

/**
 * The log listener started as a start-up handle: its log task parses the changed columns of SYLG_TEMP into
 * SYLG_LOG and, through the type's parse class, into SYLG_RESULT; and the listener servlet web.xml starts.
 */
public class ParseLogTest {

	/**
	 * Starts the application and upserts the shared configuration by key, so every test can call
	 * this first without duplicating rows. The configuration is table PT1 with columns NAME (PM1)
	 * and AGE (PM2), and type PY1, whose title column is PM1.
	 */
	private static DBTool tables() throws Exception {
		TestApp.start();
		DBTool db = DBAccess.getDBTool();
		db.executeSql("platform", "MERGE INTO SYLG_TABL (SYLG_TABL_ID,SYLG_TABL_CODE,SYLG_TABL_NAME,STATUS) KEY(SYLG_TABL_ID) VALUES ('PT1','USERS','用户表','1')");
		db.executeSql("platform", "MERGE INTO SYLG_MAP (SYLG_MAP_ID,SYLG_TABL_ID,SYLG_COLM_CODE,SYLG_COLM_NAME,STATUS) KEY(SYLG_MAP_ID) VALUES ('PM1','PT1','NAME','姓名','1')");
		db.executeSql("platform", "MERGE INTO SYLG_MAP (SYLG_MAP_ID,SYLG_TABL_ID,SYLG_COLM_CODE,SYLG_COLM_NAME,STATUS) KEY(SYLG_MAP_ID) VALUES ('PM2','PT1','AGE','年龄','1')");
		db.executeSql("platform", "MERGE INTO SYLG_TYPE (ID,TYPE_NAME,SYLG_TABL_ID,SYLG_TABL_TITL,PARSE_CLASS,PARSE_METHOD) KEY(ID) VALUES ('PY1','用户日志','PT1','PM1','com.sylarix.module.system.log.service.ParseCommonLog','parseLogContent')");
		return db;
	}

	@Test
	public void listenerParsesTempLogOfAnUpdate() throws Exception {
		DBTool db = tables();
		db.executeSql("platform", "MERGE INTO SYLG_OP KEY(ID) VALUES ('OP1','u1','张三','2026-01-05 10:00:00')");
		// NAME changes from 李 to 李四 while AGE stays 30. VALA holds the new values and VAOA holds
		// the old ones, in the same order as the column list.
		db.executeSql("platform", "INSERT INTO SYLG_TEMP (SYLG_TEMP_ID,ID,SYLG_COLM_ID,SYLG_COLM_VALA,SYLG_COLM_VAOA,SYLG_TABL_ID,SYLG_OPER_TYPE,SYLG_OPER_KEY,STATUS)"
				+ " VALUES ('TP1','OP1','NAME||$$||AGE','李四||$$||30','李||$$||30','PT1','修改','K1','1')");

		// The task file goes into a temp directory, and the log-xml path /logConfig.xml is
		// resolved against the directory passed to parseNode.
		File dir = new File(System.getProperty("java.io.tmpdir"), "plat-lsnr");
		dir.mkdirs();
		FileWriter out = new FileWriter(new File(dir, "logConfig.xml"));
		// The file declares one LogTask with a period of 3600, switched on, and the test waits
		// only for its first run.
		out.write("<tasks><task><taskclass>com.sylarix.module.system.log.service.LogTask</taskclass>"
				+ "<period>3600</period><switchOn>true</switchOn></task></tasks>");
		out.close();
		EPParseLogConfig handle = new EPParseLogConfig();
		handle.parseNode("<handle><log-xml>/logConfig.xml</log-xml></handle>".getBytes("UTF-8"), dir.getPath(), null);
		// Waits up to 100 polls of 100 ms, about 10 s, for SYLG_TEMP to empty. A row left behind
		// by any other test would keep this loop running to its limit.
		for (int i = 0; i < 100 && db.querySql("platform", "select * from SYLG_TEMP").size() > 0; i++)
			Thread.sleep(100);
		Thread.sleep(200); // no handle.destroy(): it cancels the listener's shared timer for good

		// SYLG_LOG stores the mapped column id PM1 rather than the code NAME, together with the
		// old value, the new value and the table's name from SYLG_TABL.
		CachedRowSet rs = db.querySql("platform", "select SYLG_COLM_ID,SYLG_COLM_VAOD,SYLG_COLM_VALU,SYLG_TABL_NAME from SYLG_LOG where ID='OP1'");
		assertEquals(1, rs.size()); // the unchanged AGE is not logged
		rs.next();
		assertEquals("PM1", rs.getString(1));
		assertEquals("李", rs.getString(2));
		assertEquals("李四", rs.getString(3));
		assertEquals("用户表", rs.getString(4));
		// The result row's title is the old value of the title column, and its CLOB content names
		// only the changed column with its new value.
		rs = db.querySql("platform", "select ID,TITLE from SYLG_RESULT where OP_ID='OP1' and TYPE_ID='PY1'");
		assertTrue(rs.next());
		assertEquals("李", rs.getString(2));
		String content = new com.sylarix.dao.DBBean("platform").getCLOB("SYLG_RESULT", "ID", rs.getString(1), "LOG_CONTENT");
		assertTrue(content, content.contains("姓名") && content.contains("李四") && !content.contains("年龄"));
	}

	@Test
	public void aTempRowThatFailsIsKeptWhileTheParsedRowIsCleared() throws Exception {
		DBTool db = tables();
		db.executeSql("platform", "MERGE INTO SYLG_OP KEY(ID) VALUES ('OP3','u3','赵六','2026-01-07 10:00:00')");
		db.executeSql("platform", "INSERT INTO SYLG_TEMP (SYLG_TEMP_ID,ID,SYLG_COLM_ID,SYLG_COLM_VALA,SYLG_COLM_VAOA,SYLG_TABL_ID,SYLG_OPER_TYPE,SYLG_OPER_KEY,STATUS)"
				+ " VALUES ('TP3','OP3','NAME','赵六','赵','PT1','修改','K3','1')");
		// two columns but one value each: this row fails and is marked '0'
		db.executeSql("platform", "INSERT INTO SYLG_TEMP (SYLG_TEMP_ID,ID,SYLG_COLM_ID,SYLG_COLM_VALA,SYLG_COLM_VAOA,SYLG_TABL_ID,SYLG_OPER_TYPE,SYLG_OPER_KEY,STATUS)"
				+ " VALUES ('TP4','OP3','NAME||$$||AGE','赵七','赵','PT1','修改','K4','1')");
		try {
			// One pass over the temp rows deletes the good row and keeps the failing row with
			// STATUS set to 0.
			new ParseLog().parseLog();
			assertEquals(0, db.querySql("platform", "select * from SYLG_TEMP where SYLG_TEMP_ID='TP3'").size());
			CachedRowSet rs = db.querySql("platform", "select STATUS from SYLG_TEMP where SYLG_TEMP_ID='TP4'");
			assertTrue(rs.next());
			assertEquals("0", rs.getString(1));
		} finally {
			// TP4 is removed even on failure, because a leftover row would stall the drain wait in
			// the listener test.
			db.executeSql("platform", "delete from SYLG_TEMP where SYLG_TEMP_ID='TP4'");
		}
	}

	@Test
	public void listenerServletStartsTheTasksOfLogConfigWhenLoggingIsOn() throws Exception {
		DBTool db = tables();
		db.executeSql("platform", "MERGE INTO SYLG_OP KEY(ID) VALUES ('OP2','u2','王五','2026-01-06 10:00:00')");
		db.executeSql("platform", "INSERT INTO SYLG_TEMP (SYLG_TEMP_ID,ID,SYLG_COLM_ID,SYLG_COLM_VALA,SYLG_COLM_VAOA,SYLG_TABL_ID,SYLG_OPER_TYPE,SYLG_OPER_KEY,STATUS)"
				+ " VALUES ('TP2','OP2','AGE','41','40','PT1','修改','K2','1')");
		// islog is turned on only for init and is reset in finally, so logging stays off for the
		// rest of the run.
		Map prop = new PorpOperate().getProp();
		prop.put("islog", "true");
		try {
			new LsnrServlet().init(new MockServletConfig(TestApp.start()));
		} finally {
			prop.put("islog", "false");
		}
		// Here the wait is for this operation's log row, not for the temp table to empty.
		for (int i = 0; i < 100 && db.querySql("platform", "select * from SYLG_LOG where ID='OP2'").size() == 0; i++)
			Thread.sleep(100);
		CachedRowSet rs = db.querySql("platform", "select SYLG_COLM_ID,SYLG_COLM_VALU from SYLG_LOG where ID='OP2'");
		assertTrue(rs.next());
		assertEquals("PM2", rs.getString(1));
		assertEquals("41", rs.getString(2));
	}

	@Test
	public void theActiveTempRowsAreListed() throws Exception {
		DBTool db = tables();
		// A row with no values and STATUS 1 is enough for it to be listed.
		db.executeSql("platform", "INSERT INTO SYLG_TEMP (SYLG_TEMP_ID,ID,SYLG_COLM_ID,SYLG_TABL_ID,SYLG_OPER_TYPE,SYLG_OPER_KEY,STATUS)"
				+ " VALUES ('TP5','OP5','NAME','PT5','删除','K5','1')");
		try {
			String keys = "";
			// Keys are joined with spaces so that a failure message shows every listed key.
			for (Object row : new LogOperateTool().getSylgTempList())
				keys += ((SylgTempVOE) row).getSylgOperKey() + " ";
			assertTrue(keys, keys.contains("K5"));
		} finally {
			db.executeSql("platform", "delete from SYLG_TEMP where SYLG_TEMP_ID='TP5'");
		}
	}

	@Test
	public void listenerServletStopsItsTimerWhenDestroyed() throws Exception {
		Map prop = new PorpOperate().getProp();
		prop.put("islog", "true");
		LsnrServlet servlet = new LsnrServlet();
		try {
			servlet.init(new MockServletConfig(TestApp.start()));
		} finally {
			prop.put("islog", "false");
		}
		// The timer is captured before destroy, because destroy cancels it.
		Timer timer = LsnrTimer.getTimer();
		servlet.destroy();
		Field shared = LsnrTimer.class.getDeclaredField("timer");
		shared.setAccessible(true);
		shared.set(null, null); // the other cases start their tasks on a new timer
		try {
			// java.util.Timer throws IllegalStateException when a task is scheduled on a cancelled
			// timer, so reaching fail means destroy left the timer running.
			timer.schedule(new TimerTask() { public void run() {} }, 0);
			fail("the listener's timer still runs");
		} catch (IllegalStateException e) {
		}
	}
}
