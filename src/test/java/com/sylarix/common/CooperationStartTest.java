/*
 * Checks that StartUpServlet, once COOPERATION and REG_FLAG are switched on, registers the
 * application's users on a JabberServer listening on port 5522. The test copies prop.xml to a
 * temporary file with both flags flipped and seeds one FLOW_USER row. It starts the server with an
 * admin account and hands the servlet a context whose getRealPath sends prop.xml to the copy. The
 * finally block stops the server and calls writeCache on a PorpOperate set to the original path.
 */
package com.sylarix.common;

import static org.junit.Assert.assertEquals;

import com.sylarix.TestApp;
import com.sylarix.dao.DBAccess;
import com.sylarix.dao.PorpOperate;

import java.io.File;
import java.nio.file.Files;

import javax.servlet.ServletContext;

import org.junit.Test;
import org.springframework.mock.web.MockServletConfig;
import org.springframework.mock.web.MockServletContext;

import standin.JabberServer;

/**
 * StartUpServlet with COOPERATION=true and REG_FLAG=true in prop.xml: the cooperation platform's
 * admin client is started and the app's users are registered on the Jabber server (the stand-in
 * on IP/DOMAIN, port 5522).
 */
public class CooperationStartTest {

	@Test
	public void cooperationStartRegistersTheUsers() throws Exception {
		final ServletContext app = TestApp.start();
		String original = app.getRealPath("/WEB-INF/classes/config/prop.xml");
		final File prop = File.createTempFile("prop", ".xml");
		// The replacements match the exact text of each false entry; if prop.xml spells either
		// entry differently, the copy keeps the old value and the registration assertion fails.
		Files.write(prop.toPath(), new String(Files.readAllBytes(new File(original).toPath()), "UTF-8")
				.replace("<entry key=\"COOPERATION\">false</entry>", "<entry key=\"COOPERATION\">true</entry>")
				.replace("<entry key=\"REG_FLAG\">false</entry>", "<entry key=\"REG_FLAG\">true</entry>").getBytes("UTF-8"));
		// MERGE with KEY(USERID) updates an existing row instead of failing on a duplicate key, so
		// the seed can run again on the same in-memory database.
		DBAccess.getDBTool().executeSql("platform", "MERGE INTO FLOW_USER(USERID, USERNAME, USER_PASSWORD, USER_NM, STATUS)"
				+ " KEY(USERID) VALUES ('kate', 'kate', 'pw-kate', 'Kate', '1')");
		JabberServer server = new JabberServer(5522, "localhost").start();
		server.addAccount("admin", "admin", "admin");
		try {
			MockServletContext context = new MockServletContext("file:" + app.getRealPath("/")) {
				public String getRealPath(String path) {
					// Only paths ending in config/prop.xml go to the temporary copy; every other
					// path still resolves under the real application root.
					return path.endsWith("config/prop.xml") ? prop.getPath() : super.getRealPath(path);
				}
			};
			new StartUpServlet().init(new MockServletConfig(context, "StartUpServlet"));
			// The password on the server must equal USER_PASSWORD from the seeded row, which shows
			// the user was registered with its database password.
			assertEquals("pw-kate", server.getPassword("kate"));
		} finally {
			server.stop();
			PorpOperate restore = new PorpOperate();
			restore.setFilePath(original);
			restore.writeCache();
		}
	}
}
