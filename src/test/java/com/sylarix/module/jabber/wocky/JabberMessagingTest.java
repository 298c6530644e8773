/*
 * Exercises the platform's Jabber messaging against a JabberServer started once for the class on
 * port 5522. Each account exists on that server, as a FLOW_USER row in the platform database, or
 * both. Receiving clients come from anyq, which logs a JabberModel in and starts a daemon thread
 * that answers each headline message with a receipt to the admin. The tests then poll the
 * ANYQ_MSG_* tables through first and waitFor until the app has recorded the outcome. The digest
 * test instead runs its own one-shot socket peer and inspects the raw characters the client wrote.
 */
package com.sylarix.module.jabber.wocky;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.WebServicesTest;
import com.sylarix.TestApp;
import com.sylarix.dao.DBAccess;
import com.sylarix.module.anyq.SinoQSeverImpl;
import com.sylarix.module.jabber.jabber.xml.Packet;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Map;
import java.util.concurrent.Callable;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import standin.JabberServer;
import sun.jdbc.rowset.CachedRowSet;
import workflow.vo.FlowWorkflowinfoVO;

/**
 * Instant messages through the cooperation platform: the app's admin client and a sender's client
 * against the Jabber stand-in (IP/DOMAIN from config/prop.xml, port 5522), with the receiver's
 * AnyQ desktop client played by a JabberModel that answers each message with a receipt.
 */
public class JabberMessagingTest {

	private static JabberServer server;

	@BeforeClass
	public static void startServer() throws Exception {
		// The app is started before any accounts exist; user writes its rows through DBAccess to
		// the platform database.
		TestApp.start();
		server = new JabberServer(5522, "localhost").start();
		// These server accounts use the id as the password, which anyq relies on when it calls
		// setPassword(user). Erin and frank are added only as app users here, which gives
		// registerAllUser something to register.
		server.addAccount("admin", "admin", "admin");
		server.addAccount("alice", "alice", "Alice");
		server.addAccount("bob", "bob", "Bob");
		user("erin", "pw-erin", "Erin");
		user("frank", "pw-frank", "Frank");
	}

	/**
	 * Upserts an app user keyed by USERID with STATUS '1'. Because of MERGE, a repeated call, such
	 * as the one after gina's password change, overwrites the row instead of failing on the key.
	 */
	static void user(String id, String password, String name) {
		DBAccess.getDBTool().executeSql("platform", "MERGE INTO FLOW_USER(USERID, USERNAME, USER_PASSWORD, USER_NM, STATUS)"
				+ " KEY(USERID) VALUES ('" + id + "', '" + id + "', '" + password + "', '" + name + "', '1')");
	}

	@AfterClass
	public static void stopServer() {
		server.stop();
	}

	/** logs bob in as his AnyQ desktop client, which answers each headline with a receipt to the admin */
	static JabberModel anyq(String user) {
		final JabberModel model = new JabberModel();
		model.setServerName("localhost");
		model.setServerAddress("localhost");
		model.setPort("5522");
		model.setUserID(user);
		model.setPassword(user);
		model.setResource("AnyQ");
		// Login must succeed before the receipt thread starts, because that thread reads this
		// model's packet queue.
		assertTrue(model.login(true));
		Thread receipts = new Thread() {
			public void run() {
				Packet packet;
				// The loop ends when pull returns null; any exception while answering also ends
				// the thread, and no further receipts are sent.
				while ((packet = model.getPacketQueue().pull()) != null) {
					if (packet.getElement().equals("message") && "headline".equals(packet.getType())) {
						try {
							// a client far away answers after the sender has recorded the message
							String[] info = String.valueOf(packet.getID()).split(",");
							// The packet id is split on commas, and its second part is taken as
							// the RECVID. The loop polls up to 50 times at 100 ms, about 5 s, for
							// that ANYQ_MSG_RECVER row, and it does not wait at all when the id
							// has no comma.
							for (int i = 0; i < 50 && info.length > 1 && first("select RECVID from ANYQ_MSG_RECVER where RECVID='" + info[1] + "'") == null; i++)
								Thread.sleep(100);
							// The receipt goes to admin@localhost and carries the headline's own
							// id as its packet id.
							model.sendMessage("admin@localhost", "jabber:sylarix:rogerthat", null, "normal", null, packet.getID());
						} catch (Exception e) {
							return;
						}
					}
				}
			}
		};
		// The thread is a daemon, so a receipt thread still blocked in pull never keeps the JVM
		// alive after the tests.
		receipts.setDaemon(true);
		receipts.start();
		return model;
	}

	/**
	 * Returns the first column of the first row, or null when the query gives no rowset or no
	 * rows.
	 */
	static String first(String sql) throws Exception {
		CachedRowSet rs = DBAccess.getDBTool().querySql("platform", sql);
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

	@Test
	public void workflowMessageReachesTheReceiverAndItsReceiptIsRecorded() throws Exception {
		JabberModel bob = anyq("bob");
		JabberClient.getAdmin(true);

		FlowWorkflowinfoVO flow = new FlowWorkflowinfoVO();
		// Users are given as name*id; the assertion below expects the part after the asterisk,
		// alice, as SEND_USERID.
		flow.setPremailuserid("Alice*alice");
		flow.setWriteuserid("Bob*bob");
		flow.setTitle("请审批：采购单");
		flow.setRecordid("REC-1");
		JabberHelper.getInstance().sendWorkflowMessage("send", flow);

		assertEquals("alice", first("select SEND_USERID from ANYQ_MSG_BUFFER where FLOW_RECORD_ID='REC-1'"));
		final String group = first("select SENDGROUPID from ANYQ_MSG_BUFFER where FLOW_RECORD_ID='REC-1'");
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return !JabberClient.isAdminAlive(); // the admin logs out 3 s after sending
			}
		});
		JabberClient.getAdmin(true).login(); // a receipt that came after that waits on the server till he is back
		// The max over the group's receiver rows compares SEND_RESULT as text, and the wait ends
		// once it equals succeed.
		waitFor(new Callable<Boolean>() {
			public Boolean call() throws Exception {
				return "succeed".equals(first("select max(SEND_RESULT) from ANYQ_MSG_RECVER where SENDGROUPID='" + group + "'"));
			}
		});
		assertTrue(JabberStatus.isUserAvailable("bob"));
		bob.logout();
	}

	@Test
	public void registerAllUserRegistersTheAppsUsersOnce() throws Exception {
		// Frank is put on the server first with a different password, so registering him must come
		// back failed. Erin, present only in FLOW_USER, must succeed with her app password and
		// with her USER_NM as the vCard nickname.
		server.addAccount("frank", "old", "Frank");
		Map result = JabberHelper.registerAllUser();
		assertEquals("succeed", result.get("erin"));
		assertEquals("failed", result.get("frank"));
		assertEquals("pw-erin", server.getPassword("erin"));
		assertTrue(server.getVCard("erin").contains("<NICKNAME>Erin</NICKNAME>"));
	}

	@Test
	public void userScreensAddChangeAndRemoveTheImAccount() throws Exception {
		user("gina", "pw1", "Gina");
		SinoQSeverImpl sinoQ = new SinoQSeverImpl();
		assertTrue(sinoQ.addUser("gina", "pw1", "Gina"));
		assertTrue(sinoQ.modifyUser("gina", "pw1", "pw2", "Gina"));
		assertEquals("pw2", server.getPassword("gina"));
		// The app row is moved to pw2 as well, matching the password that deleteUser is called
		// with.
		user("gina", "pw2", "Gina");
		Thread.sleep(3500); // the client that changed the password logs out 3 s after use
		assertTrue(sinoQ.deleteUser("gina", "pw2"));
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return !server.hasAccount("gina");
			}
		});
		assertTrue(sinoQ.getUsersXML());
	}

	@Test
	public void aMessageForAnOfflineUserIsResentWhenHeIsBack() throws Exception {
		// While this OFPRESENCE row for bob exists, the send must return false and leave a
		// receiver row marked targetUnreachable.
		DBAccess.getDBTool().executeSql("platform", "MERGE INTO OFPRESENCE(USERNAME) KEY(USERNAME) VALUES ('bob')");
		JabberClient.getAdmin(true).setRefToZero();
		JabberClient.getAdmin(true).login();
		assertFalse(JabberHelper.webServiceSendMessage("alice", "bob", "周报", "请交周报"));
		final String recvId = first("select r.RECVID from ANYQ_MSG_RECVER r, ANYQ_MSG_BUFFER b where r.SENDGROUPID=b.SENDGROUPID"
				+ " and b.SEND_SUBJECT='周报' and r.SEND_RESULT='targetUnreachable'");

		// Removing the row and logging bob in lets ResendMesage, run directly on this thread,
		// deliver the same RECVID, whose result must turn to succeed.
		DBAccess.getDBTool().executeSql("platform", "DELETE FROM OFPRESENCE WHERE USERNAME='bob'");
		JabberModel bob = anyq("bob");
		new ResendMesage().run();
		waitFor(new Callable<Boolean>() {
			public Boolean call() throws Exception {
				return "succeed".equals(first("select SEND_RESULT from ANYQ_MSG_RECVER where RECVID='" + recvId + "'"));
			}
		});
		bob.logout();
	}

	@Test
	public void jabberWebServiceSendsToTheUserNamed() throws Exception {
		user("hank", "hank", "Hank");
		user("ivy", "ivy", "Ivy");
		server.addAccount("hank", "hank", "Hank");
		server.addAccount("ivy", "ivy", "Ivy");
		JabberModel hank = anyq("hank");
		JabberClient.getAdmin(true).setRefToZero();
		JabberClient.getAdmin(true).login();
		// Calls the deployed service through WebServicesTest and checks the XML reply text for a
		// true or false element value; the receiver nobody has no account and gives false.
		String reply = WebServicesTest.call("JabberWebService", "isReceiveJabber", new String[] { "senderId", "receiverId",
				"title", "content" }, new String[] { "ivy", "hank", "通知", "下午三点开会" });
		assertTrue(reply, reply.contains(">true<"));
		reply = WebServicesTest.call("JabberWebService", "isReceiveJabber", new String[] { "senderId", "receiverId", "title",
				"content" }, new String[] { "ivy", "nobody", "通知", "x" });
		assertTrue(reply, reply.contains(">false<"));
		hank.logout();
	}

	/** in digest mode the password never travels: the server gets SHA-1 of its stream id and the password */
	@Test
	public void aDigestLoginSendsTheDigestInsteadOfThePassword() throws Exception {
		// Port 0 takes any free port. The thread accepts one connection, sends a stream header
		// with id d1, and records each character the client writes until a closing iq tag appears.
		// It then answers with a result iq.
		final ServerSocket peer = new ServerSocket(0);
		final StringBuffer sent = new StringBuffer();
		new Thread() {
			public void run() {
				try {
					Socket s = peer.accept();
					Writer out = new OutputStreamWriter(s.getOutputStream(), "UTF-8");
					out.write("<stream:stream xmlns='jabber:client' xmlns:stream='http://etherx.jabber.org/streams' id='d1'>");
					out.flush();
					Reader in = new InputStreamReader(s.getInputStream(), "UTF-8");
					for (int c; sent.indexOf("</iq>") < 0 && (c = in.read()) >= 0;)
						sent.append((char) c);
					out.write("<iq type='result' id='auth_1'/>");
					out.flush();
				} catch (IOException e) {
				}
			}
		}.start();
		JabberModel model = new JabberModel();
		model.setServerName("localhost");
		model.setServerAddress("localhost");
		model.setPort("" + peer.getLocalPort());
		model.setAuthMode("digest");
		model.setUserID("erin");
		model.setPassword("pw-erin");
		model.setResource("AnyQ");
		// The recorded text must lack the password and must hold the digest element computed for
		// stream id d1 and pw-erin.
		assertTrue(model.login(false));
		model.disconnect();
		peer.close();
		assertFalse(sent.toString(), sent.indexOf("pw-erin") >= 0);
		assertTrue(sent.toString(), sent.indexOf("<digest>ad3f71610427842da906b76674516e814fca0c7f</digest>") >= 0);
	}
}
