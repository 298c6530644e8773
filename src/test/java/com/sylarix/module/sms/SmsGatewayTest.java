/*
 * Runs the SMS module against a local SmsGateway on port 7890 and against the app's reply Server.
 * Both are started once for the class, with ISHAVESMS set to true and bob's phone stored in
 * FLOW_USER. Outgoing texts appear in the gateway's message and refused lists as phone=text, and
 * phone replies are injected with gateway.deliver to port 10000. The tests then poll
 * SMS_SEND_INFO, SMS_REVERT_INFO and related tables through first and waitFor. The flow tests also
 * run a one-shot HTTP socket whose address is set as DEPLOYPATH.
 */
package com.sylarix.module.sms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sylarix.TestApp;
import com.sylarix.dao.DBAccess;
import com.sylarix.dao.DBTool;
import com.sylarix.dao.PorpOperate;
import com.sylarix.module.sms.service.SystemSendSMS;
import com.sylarix.module.sms.timer.SMSTimer;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import standin.SmsGateway;
import sun.jdbc.rowset.CachedRowSet;

/**
 * SMS through the gateway stand-in (SMSSERVER:SMSPORT from config/prop.xml): a system message that
 * asks for a reply, the phone's reply coming back through the app's reply server (sms.Server,
 * port 10000), a reply that calls the work flow, a malformed reply, a notice the gateway refuses and
 * sends again, and the timer that frees stale reply codes.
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
		// The reply server runs on its own daemon thread, so class setup carries on and the thread
		// does not keep the JVM alive.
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

	/**
	 * Polls up to 100 times at 100 ms, about 10 s, then checks once more, so a condition that
	 * never held fails the test.
	 */
	static void waitFor(Callable<Boolean> condition) throws Exception {
		for (int i = 0; i < 100 && !condition.call(); i++)
			Thread.sleep(100);
		assertTrue(condition.call());
	}

	/**
	 * Passes once any message the gateway has received contains text as a substring.
	 */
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

	/** sends bob a message asking for a reply; gives its SENDID once the gateway took it */
	static String sendForReply(String text, String flowId, String recordId) throws Exception {
		new SystemSendSMS().sendTo("bob", text, "localhost", "7890", "0", flowId, "mod1", recordId);
		// SENDID is compared as a number, so between '9' and '10' the result is 10, where a text
		// max would give '9'.
		final String sendId = first("select max(cast(SENDID as int)) from SMS_SEND_INFO where RECORD_ID='" + recordId + "'");
		// The gateway has taken the message once its STATUS reads succeed.
		waitFor(() -> "succeed".equals(first("select STATUS from SMS_SEND_INFO where SENDID='" + sendId + "'")));
		return sendId;
	}

	@Test
	public void messageAskingForAReplyIsSentAndTheReplyIsRecorded() throws Exception {
		final String sendId = sendForReply("请审批采购单", "", "rec1");
		// The gateway text is the phone, an equals sign, then the message with the app's reply
		// prompt appended.
		waitForMessage("13912345678=请审批采购单 办理该文件请回复:$同意 ");
		final String code = first("select CODE from SMS_SEND_INFO where SENDID='" + sendId + "'");
		assertEquals("13912345678", first("select RECEIVER_MOBILE from SMS_SEND_INFO where SENDID='" + sendId + "'"));

		// The reply is the message's CODE followed by the option digit 0.
		gateway.deliver("localhost", 10000, "13912345678", code + "0");
		waitFor(new Callable<Boolean>() {
			public Boolean call() throws Exception {
				// REVERTFLAG turning to 0 marks the message as answered; the reply text itself, 0,
				// is then stored with its code.
				return "0".equals(first("select REVERTFLAG from SMS_SEND_INFO where SENDID='" + sendId + "'"));
			}
		});
		assertEquals("0", first("select REVERT_MSG from SMS_REVERT_INFO where SENDID='" + sendId + "' and REVERT_CODE='" + code + "'"));
	}

	@Test
	public void aMalformedReplyIsSentBackToThePhone() throws Exception {
		// A reply with no code is answered with an error text to the same phone, and it is still
		// logged as a reply.
		gateway.deliver("localhost", 10000, "13912345678", "ok");
		waitForMessage("13912345678=你刚才回复的信息格式有误，原信息为：ok");
		assertEquals("ok", first("select REVERT_MSG from SMS_REVERT_INFO where REVERT_MSG='ok'"));
	}

	@Test
	public void aReplyToAFlowMessageCallsTheFlowWithTheDefaultOpinion() throws Exception {
		final ServerSocket flow = new ServerSocket(0); // the work flow's web server (DEPLOYPATH)
		// Accepts one call, reads up to 4096 bytes of the request and answers 200 with an empty
		// body.
		new Thread(() -> {
			try (Socket call = flow.accept()) {
				call.getInputStream().read(new byte[4096]);
				call.getOutputStream().write("HTTP/1.0 200 OK\r\nContent-Type: text/plain\r\n\r\n".getBytes());
			} catch (IOException e) {
			}
		}).start();
		new PorpOperate().getProp().put("DEPLOYPATH", "http://localhost:" + flow.getLocalPort());
		try {
			db.executeSql("platform", "MERGE INTO SMS_OPERATION(ID, FLOW_URL) KEY(ID) VALUES ('op1', '/flow?opinion=')");
			String code = first("select CODE from SMS_SEND_INFO where SENDID='" + sendForReply("请审批报销单", "op1", "rec3") + "'");
			gateway.deliver("localhost", 10000, "13912345678", code + "0");
			// The opinion for option 0 ends up appended to the operation's FLOW_URL.
			waitFor(() -> "/flow?opinion=同意".equals(first("select FLOW_URL from SMS_OPERATION where ID='op1'")));
		} finally {
			flow.close();
		}
	}

	@Test
	public void aReplyTheFlowFailsToTakeLeavesTheMessageUnanswered() throws Exception {
		final ServerSocket flow = new ServerSocket(0); // the work flow's web server, answering with an error
		// The latch is counted down once the single call has been handled or has failed, so the
		// test can wait until the flow was called.
		final CountDownLatch called = new CountDownLatch(1);
		new Thread(() -> {
			try (Socket call = flow.accept()) {
				call.getInputStream().read(new byte[4096]);
				call.getOutputStream().write("HTTP/1.0 500 Server Error\r\n\r\n".getBytes());
			} catch (IOException e) {
			}
			called.countDown();
		}).start();
		// put returns the previous value, which the finally block restores.
		Object deployPath = new PorpOperate().getProp().put("DEPLOYPATH", "http://localhost:" + flow.getLocalPort());
		String sendId = null;
		try {
			db.executeSql("platform", "MERGE INTO SMS_OPERATION(ID, FLOW_URL) KEY(ID) VALUES ('op2', '/flow?opinion=')");
			sendId = sendForReply("请审批借款单", "op2", "rec4");
			String code = first("select CODE from SMS_SEND_INFO where SENDID='" + sendId + "'");
			gateway.deliver("localhost", 10000, "13912345678", code + "0");
			assertTrue(called.await(10, TimeUnit.SECONDS));
			// A 500 from the flow leaves REVERTFLAG at 1 and the CODE still on the message.
			assertEquals("1", first("select REVERTFLAG from SMS_SEND_INFO where SENDID='" + sendId + "'"));
			assertEquals(code, first("select CODE from SMS_SEND_INFO where SENDID='" + sendId + "'"));
		} finally {
			flow.close();
			new PorpOperate().getProp().put("DEPLOYPATH", deployPath);
			// Removes the operation and this send's rows whatever the outcome.
			db.executeSql("platform", new String[] { "delete from SMS_OPERATION where ID='op2'",
					"delete from SMS_REVERT_INFO where SENDID='" + sendId + "'", "delete from SMS_SEND_INFO where SENDID='" + sendId + "'" });
		}
	}

	@Test
	public void aNoticeTheGatewayRefusesIsSentAgain() throws Exception {
		db.executeSql("platform", "MERGE INTO FLOW_USER(USERID, USERNAME, USER_NM, PHONE) KEY(USERID) VALUES ('tom', 'tom', 'Tom', '1391234')");
		gateway.deliver("localhost", 10000, "1391234", "no");
		// At least two refusals of the same error text to tom's number show that the notice was
		// sent again after the gateway refused it.
		waitFor(() -> Collections.frequency(gateway.getRefused(), "1391234=你刚才回复的信息格式有误，原信息为：no") >= 2);
	}

	@Test
	public void theTimerFreesTheCodesOfUnansweredMessages() throws Exception {
		// An unanswered message (REVERTFLAG 1) with an old SEND_TIME that holds code 4321.
		db.executeSql("platform", "MERGE INTO SMS_SEND_INFO(SENDID, CODE, REVERTFLAG, SEND_TIME) KEY(SENDID)"
				+ " VALUES ('900001', '4321', '1', '2000-01-01 08:00:00')");
		SMSTimer.timer();
		// The timer clears the message's CODE and puts 4321 into SMS_REVERT_SYMBOL.
		assertEquals(null, first("select CODE from SMS_SEND_INFO where SENDID='900001'"));
		assertEquals("4321", first("select CODE from SMS_REVERT_SYMBOL where CODE='4321'"));
	}

	@Test
	public void aStatusReportIsReadOnceAndTheStatusPortClosed() throws Exception {
		ServerSocket statusPort = new ServerSocket(0);
		// The reader gets its own socket on a free port. After the gateway reports, join waits at
		// most 5 s, and then the port must be closed.
		ServerThread reader = new ServerThread(statusPort);
		reader.start();
		gateway.report("localhost", statusPort.getLocalPort(), "成功");
		reader.join(5000);
		assertTrue(statusPort.isClosed());
	}
}
