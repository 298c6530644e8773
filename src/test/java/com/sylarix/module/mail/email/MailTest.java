/*
 * Sends mail over SMTP to an embedded GreenMail server on loopback, then reads it back from
 * GreenMail directly and through the project's IMAP client. Each test gets a fresh server from the
 * @Before method, which is stopped in @After, so received-message counts start at zero in every
 * test.
 */
package com.sylarix.module.mail.email;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetup;
import com.sylarix.TestApp;

import javax.mail.internet.MimeMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Mail: SMTP sends to GreenMail on loopback, IMAP (host IMAPSERVER from config/prop.xml, the IMAP
 * port 143) reads the mailbox back.
 */
public class MailTest {

	/**
	 * The field is static but reassigned before every test. stopMail must run each time, or the
	 * next start would find ports 3025 and 143 still bound.
	 */
	private static GreenMail greenMail;

	@Before
	public void startMail() throws Exception {
		TestApp.start();
		// The SMTP port 3025 matches the port passed to SMTP in the tests. IMAP stays on 143
		// because the IMAP client is built without a port.
		greenMail = new GreenMail(new ServerSetup[] { new ServerSetup(3025, "127.0.0.1", "smtp"),
				new ServerSetup(143, "127.0.0.1", "imap") });
		greenMail.start();
		// Registers the mailbox login that the IMAP client uses in the first test.
		greenMail.setUser("bob@localhost", "bob", "secret");
	}

	@After
	public void stopMail() {
		greenMail.stop();
	}

	@Test
	public void smtpSendsAndImapCountsTheNewMail() throws Exception {
		MailMessage mail = new MailMessage(new EmailAddress("alice@localhost"), new EmailAddress("bob@localhost"));
		mail.setSubject("会议通知");
		mail.setData("明天上午九点开会。\n");
		new SMTP("localhost", 3025).send(mail);

		// GreenMail keeps delivered messages in arrival order. Index 0 is the only message sent in
		// this test.
		MimeMessage received = greenMail.getReceivedMessages()[0];
		assertEquals("会议通知", received.getSubject());
		assertEquals("明天上午九点开会。\n", received.getContent());

		IMAP imap = new IMAP("bob", "secret");
		imap.getConnection();
		// One message arrived and nothing has read it, so the received count and the new count are
		// both 1.
		assertEquals(1, imap.getReceivedMailCount());
		assertEquals(1, imap.getNewMailCount());
	}

	@Test
	public void aRejectedRecipientIsReportedWhileTheOthersGetTheMail() throws Exception {
		MailMessage mail = new MailMessage(new EmailAddress("alice@localhost"), new EmailAddress("carol@localhost"));
		// The space makes this recipient address invalid. The send is expected to fail for it
		// alone and still deliver to the valid recipient.
		mail.addRecipient(new EmailAddress("bad address@localhost"));
		mail.setSubject("x");
		mail.setData("y");
		try {
			new SMTP("localhost", 3025).send(mail);
			assertTrue("a rejected recipient must be reported", false);
		} catch (SmtpException e) {
			// The failure is recognized by the ERROR-COUNT marker in the exception's text.
			assertTrue(e.toString(), e.toString().contains("ERROR-COUNT"));
		}
		// Exactly one delivery: the valid recipient still got the message despite the rejected
		// one.
		assertEquals(1, greenMail.getReceivedMessages().length);
	}
}
