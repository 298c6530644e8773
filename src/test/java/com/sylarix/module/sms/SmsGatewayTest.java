package com.sylarix.module.sms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sylarix.TestApp;
import com.sylarix.dao.DBAccess;
import com.sylarix.dao.DBTool;
import com.sylarix.dao.PorpOperate;
import com.sylarix.module.sms.service.SystemSendSMS;
import com.sylarix.module.sms.timer.SMSTimer;

import java.net.ServerSocket;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import standin.SmsGateway;
import sun.jdbc.rowset.CachedRowSet;

/**
 * SMS through the gateway stand-in (SMSSERVER:SMSPORT from config/prop.xml): a system message that
 * asks for a reply, the phone's reply coming back through the app's reply server (sms.Server,
 * port 10000), a malformed reply, and the timer that frees stale reply codes.
 */
public class SmsGatewayTest {

	private static SmsGateway gateway;
	private static DBTool db;

	@BeforeClass
	public static void start() throws Exception {
		TestApp.start();
		new PorpOperate().getProp().put("ISHAVESMS", "true");
		db = DBAccess.getDBTool();
		db.executeSql("platform", "MERGE INTO FLOW_USER(USERID, USERNAME, USER_NM, PHONE) KEY(USERID) VALUES ('bob', 'bob', 'Bob', '13912345678')");
		gateway = new SmsGateway(7890).start();
		Thread server = new Thread() {
			public void run() {
				new Server().init();
			}
		};
		server.setDaemon(true);
		server.start();
	}

	@AfterClass
	public static void stop() {
		gateway.stop();
	}

	static String first(String sql) throws Exception {
		CachedRowSet rs = db.querySql("platform", sql);
		return rs != null && rs.next() ? rs.getString(1) : null;
	}

	static void waitFor(Callable<Boolean> condition) throws Exception {
		for (int i = 0; i < 100 && !condition.call(); i++)
			Thread.sleep(100);
		assertTrue(condition.call());
	}

	static void waitForMessage(final String text) throws Exception {
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				List sent = gateway.getMessages();
				for (int i = 0; i < sent.size(); i++)
					if (((String) sent.get(i)).contains(text))
						return true;
				return false;
			}
		});
	}

	@Test
	public void messageAskingForAReplyIsSentAndTheReplyIsRecorded() throws Exception {
		new SystemSendSMS().sendTo("bob", "请审批采购单", "localhost", "7890", "0", "", "mod1", "rec1");
		waitForMessage("13912345678=请审批采购单 办理该文件请回复:$同意 ");
		final String sendId = first("select max(cast(SENDID as int)) from SMS_SEND_INFO where RECORD_ID='rec1'");
		waitFor(new Callable<Boolean>() {
			public Boolean call() throws Exception {
				return "succeed".equals(first("select STATUS from SMS_SEND_INFO where SENDID='" + sendId + "'"));
			}
		});
		final String code = first("select CODE from SMS_SEND_INFO where SENDID='" + sendId + "'");
		assertEquals("13912345678", first("select RECEIVER_MOBILE from SMS_SEND_INFO where SENDID='" + sendId + "'"));

		gateway.deliver("localhost", 10000, "13912345678", code + "0");
		waitFor(new Callable<Boolean>() {
			public Boolean call() throws Exception {
				return "0".equals(first("select REVERTFLAG from SMS_SEND_INFO where SENDID='" + sendId + "'"));
			}
		});
		assertEquals("0", first("select REVERT_MSG from SMS_REVERT_INFO where SENDID='" + sendId + "' and REVERT_CODE='" + code + "'"));
	}

	@Test
	public void aMalformedReplyIsSentBackToThePhone() throws Exception {
		gateway.deliver("localhost", 10000, "13912345678", "ok");
		waitForMessage("13912345678=你刚才回复的信息格式有误，原信息为：ok");
		assertEquals("ok", first("select REVERT_MSG from SMS_REVERT_INFO where REVERT_MSG='ok'"));
	}

	@Test
	public void theTimerFreesTheCodesOfUnansweredMessages() throws Exception {
		db.executeSql("platform", "MERGE INTO SMS_SEND_INFO(SENDID, CODE, REVERTFLAG, SEND_TIME) KEY(SENDID)"
				+ " VALUES ('900001', '4321', '1', '2000-01-01 08:00:00')");
		SMSTimer.timer();
		assertEquals(null, first("select CODE from SMS_SEND_INFO where SENDID='900001'"));
		assertEquals("4321", first("select CODE from SMS_REVERT_SYMBOL where CODE='4321'"));
	}

	@Test
	public void aStatusReportIsReadOnceAndTheStatusPortClosed() throws Exception {
		ServerSocket statusPort = new ServerSocket(0);
		ServerThread reader = new ServerThread(statusPort);
		reader.start();
		gateway.report("localhost", statusPort.getLocalPort(), "成功");
		reader.join(5000);
		assertTrue(statusPort.isClosed());
	}
}
