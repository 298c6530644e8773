package com.sylarix.module.mail.email;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.sylarix.TestApp;
import com.sylarix.module.mail.email.mirapoint.admin.Command;
import com.sylarix.module.mail.email.mirapoint.admin.Connection;
import com.sylarix.module.mail.email.mirapoint.admin.Response;
import com.sylarix.module.mail.email.mirapoint.admin.ResponseFormatException;

import org.junit.Test;

import standin.MirapointAdminServer;

/**
 * Mirapoint administration: the Mirapoint driver (its own main) lists the mailboxes and watches
 * the server's log, against the admin-protocol stand-in on loopback (MIRAPOINTSERVER, port 10143).
 */
public class MirapointTest {

	@Test
	public void driverListsMailboxesAndReadsTenLogEvents() throws Exception {
		TestApp.start();
		MirapointAdminServer server = new MirapointAdminServer(10143, "mailadmin", "PASSWORD_PLACEHOLDER").start();
		server.addMailbox("bob", "Bob Li");
		server.addMailbox("carol", "Carol Wang");
		// An array lets the anonymous thread hand back whatever main threw; it is checked after
		// join.
		final Throwable[] failure = new Throwable[1];
		Thread driver = new Thread() {
			public void run() {
				try {
					// main takes no arguments, so it reads the server from config and returns only
					// after it has seen its log events.
					Mirapoint.main(new String[0]);
				} catch (Throwable t) {
					failure[0] = t;
				}
			}
		};
		driver.start();

		// another administrator's session: each command is one more event in the log
		Connection other = new Connection("localhost", 10143);
		other.login("mailadmin", "PASSWORD_PLACEHOLDER");
		// Each of these seven commands adds a log event for the driver to read; without them main
		// would not return before the join times out.
		for (int i = 0; i < 7; i++) {
			Response r = other.command(new Command("USER LIST", "carol"));
			assertEquals(1, r.rows());
			assertEquals("Carol Wang", r.getval(0, 1));
		}
		// Waits at most 10 s; if the driver is still alive after that, it never saw enough events.
		driver.join(10000);
		assertFalse(driver.isAlive());
		assertNull(failure[0]);

		try {
			new Connection("localhost", 10143).login("mailadmin", "wrong");
			assertFalse("a refused login must throw", true);
		} catch (ResponseFormatException e) {
			// A refused login surfaces as ResponseFormatException whose message is the server's
			// reply line.
			assertEquals("NO Login failed", e.getMessage());
		}
		server.stop();
	}
}
