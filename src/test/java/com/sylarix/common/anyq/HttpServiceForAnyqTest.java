/*
 * Exercises HttpServiceForAnyq by building its fixed-width request by hand and comparing the raw
 * response text. ask initialises a fresh servlet on the shared test context for each call, posts
 * the request and returns the body, and pad right-fills a field with spaces to ten characters. The
 * test seeds a two-level department tree, one user and that user's department link. It then checks
 * look-ups by id, by name, child departments and the user's organisation, the GetUserToXML export,
 * and an unknown id.
 */
package com.sylarix.common.anyq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sylarix.TestApp;
import com.sylarix.dao.DBAccess;
import com.sylarix.dao.DBTool;
import com.sylarix.module.anyq.GetUserToXML;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockServletConfig;

/**
 * The IM desktop client's look-up service: a request is a 10-character length of the method id, a
 * 10-character length of the parameter, the method id and the parameter.
 */
public class HttpServiceForAnyqTest {

	static String ask(int method, String param) throws Exception {
		HttpServiceForAnyq servlet = new HttpServiceForAnyq();
		servlet.init(new MockServletConfig(TestApp.start(), "HttpServiceForAnyq"));
		// The first field is the method id's length, always written as 1, so method must be a
		// single digit; the second is the byte length of param in the default charset, not its
		// character count. Example: ask(2, "u7") sends "1" and "2", each padded to ten, then
		// "2u7".
		String request = pad("1") + pad(String.valueOf(param.getBytes().length)) + method + param;
		MockHttpServletRequest post = new MockHttpServletRequest("POST", "/HttpServiceForAnyq");
		post.setContent(request.getBytes());
		MockHttpServletResponse response = new MockHttpServletResponse();
		servlet.service(post, response);
		return new String(response.getContentAsByteArray());
	}

	static String pad(String s) {
		while (s.length() < 10)
			s += " ";
		return s;
	}

	@Test
	public void looksUpUsersAndDepartments() throws Exception {
		TestApp.start();
		DBTool db = DBAccess.getDBTool();
		db.executeSql("platform", "MERGE INTO FLOW_DEPT(ID, DEPTID, DEPTNAME, SUPER_ID, ORDER_NO) KEY(ID) VALUES ('d1', '001', '总公司', '0', 1)");
		db.executeSql("platform", "MERGE INTO FLOW_DEPT(ID, DEPTID, DEPTNAME, SUPER_ID, ORDER_NO) KEY(ID) VALUES ('d2', '001001', '办公室', '001', 1)");
		db.executeSql("platform", "MERGE INTO FLOW_USER(USERID, USERNAME, USER_NM, STATUS) KEY(USERID) VALUES ('u7', 'lei@localhost', '李雷', '1')");
		db.executeSql("platform", "MERGE INTO S_USER_DPRB(ID, USERID, DEPTID, ORDER_NO) KEY(ID) VALUES ('r7', 'u7', '001001', 1)");

		// The reply has two ten-wide fields of 1, a ten-wide value length, then the flag digit and
		// the method digit before the value; 6 equals the name's UTF-8 byte count (two characters
		// of three bytes), and "12" is flag 1 followed by method 2.
		assertEquals(pad("1") + pad("1") + pad("6") + "12李雷", ask(2, "u7"));
		// Look-up by name (method 0) returns the user id: length 2 is the byte count of u7, and
		// "10" is flag 1 then method 0.
		assertEquals(pad("1") + pad("1") + pad("2") + "10u7", ask(0, "李雷"));
		String children = ask(4, "001");
		assertEquals("<?xml version=\"1.0\" encoding=\"GB2312\"?><data><dept deptid=\"001001\" deptname=\"办公室\" /></data>",
				children.substring(32));
		String org = ask(5, "u7");
		// Only the text from <data> onward is compared; the expected answer is the top department
		// 001, the parent of the user's department 001001.
		assertEquals("<data><dept deptid=\"001\" deptname=\"总公司\" /></data>", org.substring(org.indexOf("<data>")));
		File users = File.createTempFile("users", ".xml");
		assertTrue(new GetUserToXML().GetUserXML(users.getPath()));
		// The export is read back as GB2312, and (?s) lets the pattern span the line breaks
		// between the nested organize, department and user elements; sinoQId is expected to be the
		// user id plus @localhost.
		String xml = new String(Files.readAllBytes(users.toPath()), "GB2312");
		assertTrue(xml, xml.matches("(?s).*<organize name=\"总公司\">\\s*<department name=\"办公室\">\\s*"
				+ "<user name=\"李雷\" pinyin=\"lei@localhost\" sinoQId=\"u7@localhost\"/>.*"));
		// an unknown user: flag 0 and no value
		assertEquals(pad("1") + pad("1") + pad("0") + "02", ask(2, "nobody"));
	}
}
