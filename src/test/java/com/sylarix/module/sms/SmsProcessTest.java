/*
 * Sends one SMS while an FTP server runs and one after it has stopped. The first send is checked
 * through the uploaded MT file and the YZ_SMS_INFO and YZ_SMS_PHOLIST rows, the second through its
 * YZ_SMS_TEMPINFO row. Local MT files are then cleared with SmsMtDel. The two sends must stay in
 * this order, because the second depends on the server being down.
 */
package com.sylarix.module.sms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sylarix.TestApp;
import com.sylarix.dao.DBAccess;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.apache.ftpserver.FtpServer;
import org.apache.ftpserver.FtpServerFactory;
import org.apache.ftpserver.ftplet.Authority;
import org.apache.ftpserver.listener.ListenerFactory;
import org.apache.ftpserver.usermanager.impl.BaseUser;
import org.apache.ftpserver.usermanager.impl.WritePermission;
import org.junit.Test;

import sun.jdbc.rowset.CachedRowSet;

/**
 * An SMS as an MT file uploaded to the SMS platform's FTP server (SMSFTPIP, port 21; Apache
 * FtpServer on loopback) and recorded; with the FTP server down the message waits in
 * YZ_SMS_TEMPINFO.
 */
public class SmsProcessTest {

	/**
	 * Returns column 1 of the first row, or null when the query gives no row set or no row.
	 */
	static String first(String sql) throws Exception {
		CachedRowSet rs = DBAccess.getDBTool().querySql("platform", sql);
		return rs != null && rs.next() ? rs.getString(1) : null;
	}

	@Test
	public void sendSmsUploadsTheMtFileAndRecordsTheMessage() throws Exception {
		TestApp.start();
		DBAccess.getDBTool().executeSql("platform",
				"MERGE INTO FLOW_USER(USERID, USERNAME, USER_NM, PHONE) KEY(USERID) VALUES ('bob', 'bob', 'Bob', '13912345678')");
		File home = Files.createTempDirectory("smsftp").toFile();
		FtpServerFactory factory = new FtpServerFactory();
		ListenerFactory listener = new ListenerFactory();
		listener.setPort(21);
		listener.setServerAddress("127.0.0.1");
		factory.addListener("default", listener.createListener());
		BaseUser user = new BaseUser();
		user.setName("sms");
		user.setPassword("sms");
		user.setHomeDirectory(home.getPath());
		user.setAuthorities(java.util.Collections.<Authority> singletonList(new WritePermission()));
		factory.getUserManager().save(user);
		FtpServer ftp = factory.createServer();
		ftp.start();
		try {
			new SmsProcess().sendSMS("alice", "001", "001", "bob", "明天开会");
			// The MT file is named after the CONTENTNUM stored with the message, so that value is
			// read first to find the file on the server.
			String num = first("select CONTENTNUM from YZ_SMS_INFO where CONTENT='明天开会'");
			List lines = Files.readAllLines(new File(home, num + ".mt").toPath(), java.nio.charset.Charset.defaultCharset());
			// The first line has the fixed prefix, the content and three empty fields. The second
			// line carries the receiver's phone from FLOW_USER.
			assertEquals("|ABCDEFGH010010|明天开会|||", lines.get(0));
			assertEquals("|0000001|13912345678|", lines.get(1));
			assertEquals("13912345678", first("select p.PHONE from YZ_SMS_PHOLIST p, YZ_SMS_INFO i where p.SENDINFO_ID=i.ID and i.CONTENTNUM='" + num + "'"));
		} finally {
			// Stopping the server here sends the next message down the path for when no upload is
			// possible.
			ftp.stop();
		}

		new SmsProcess().sendSMS("alice", "001", "001", "bob", "服务器停了");
		// With no FTP server to take the file, the receiver ids are kept in YZ_SMS_TEMPINFO
		// instead.
		assertEquals("bob", first("select RECEIVERIDS from YZ_SMS_TEMPINFO where CONTENT='服务器停了'"));
		// delSmsMT is static and takes no arguments. The check below expects it to leave
		// /tmp/smsmt with no files.
		SmsMtDel.delSmsMT();
		assertTrue(new File("/tmp/smsmt/").list().length == 0);
	}
}
