/*
 * Runs IMClient against a JabberServer on a loopback port. It registers an account with a
 * nickname, changes its password, and sends a chat message that a second account, logged in
 * through JabberModel, receives. It then deletes the account. The finally block stops the server
 * even when an assertion fails.
 */
package com.sylarix.module.anyq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.sylarix.TestApp;
import com.sylarix.module.jabber.jabber.xml.Packet;
import com.sylarix.module.jabber.wocky.JabberModel;

import org.junit.Test;

import standin.JabberServer;

/**
 * The IM client's account calls and its chat message, against the Jabber stand-in on loopback.
 */
public class IMClientTest {

	@Test
	public void registerChangeSendAndDeleteAnAccount() throws Exception {
		TestApp.start();
		// Port 0 lets the operating system choose a free port, which getPort reports back to the
		// client and the JabberModel.
		JabberServer server = new JabberServer(0, "localhost").start();
		try {
			server.addAccount("bob", "bob", "Bob");
			IMClient client = IMClient.getInstance("localhost", server.getPort());
			assertNotNull(client);

			// Registration is checked on the server side, through the stored password and the
			// nickname in the account's vCard.
			assertTrue(client.IMRegisterUserID("carol", "1", "卡罗尔"));
			assertEquals("1", server.getPassword("carol"));
			assertTrue(server.getVCard("carol").contains("<NICKNAME>卡罗尔</NICKNAME>"));

			assertTrue(client.IMChangePassword("carol", "1", "2"));
			assertEquals("2", server.getPassword("carol"));

			JabberModel bob = new JabberModel();
			bob.setServerName("localhost");
			bob.setServerAddress("localhost");
			bob.setPort(String.valueOf(server.getPort()));
			bob.setUserID("bob");
			bob.setPassword("bob");
			bob.setResource("AnyQ");
			assertTrue(bob.login(true));
			// The body contains < and >, which must come through the XML stream unchanged, as the
			// check on the received body shows.
			assertTrue(client.IMSendMSG("carol", "2", "你好 <bob>", "bob"));
			Packet message;
			// Other packets can arrive before the chat, so the queue is read until a message
			// element turns up.
			do {
				message = bob.getPacketQueue().pull();
			} while (!message.getElement().equals("message"));
			assertEquals("你好 <bob>", message.getChildValue("body"));
			// The sender is the account used for the send, with a resource after the slash.
			assertTrue(message.getFrom().startsWith("carol@localhost/"));
			bob.logout();

			assertTrue(client.IMDelUser("carol", "2"));
			assertFalse(server.hasAccount("carol"));
		} finally {
			server.stop();
		}
	}
}
