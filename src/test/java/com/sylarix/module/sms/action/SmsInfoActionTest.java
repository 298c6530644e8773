/*
 * Drives the Struts save action for SMS records with a per-session token from TokenHelper, and
 * reads results back through the Spring services. Each save needs a fresh token registered in the
 * same session, because reusing a token sends the action back to the edit page. The tests cover
 * create then edit, a resubmitted token, an unknown id, and deleting one of two phone rows.
 */
package com.sylarix.module.sms.action;

import static org.junit.Assert.assertEquals;

import com.sylarix.TestApp;
import com.sylarix.dao.DBAccess;
import com.sylarix.module.sms.model.YzSmsInfo;
import com.sylarix.module.sms.model.YzSmsPholist;
import com.sylarix.module.sms.service.ISmsInfoService;
import com.sylarix.module.sms.service.ISmsPholistService;
import com.sylarix.util.springhelper.SpringBeanUtil;
import com.sylarix.util.token.TokenGlobals;
import com.sylarix.util.token.TokenHelper;

import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpSession;

import sun.jdbc.rowset.CachedRowSet;

/**
 * The SMS record screen (/messaging/smsInfo.do?method=save) with the token its form carries.
 */
public class SmsInfoActionTest {

	/**
	 * Builds the save request on the given session. A null token or id leaves that parameter out,
	 * and a save without an id creates a new record.
	 */
	private static MockHttpServletRequest save(MockHttpSession session, String token, String id, String content) {
		MockHttpServletRequest request = new MockHttpServletRequest("POST", "/messaging/smsInfo.do");
		request.setSession(session);
		request.addParameter("method", "save");
		if (token != null)
			request.addParameter(TokenGlobals.REQUEST_TOKEN_KEY, token);
		if (id != null)
			request.addParameter("smsInfoId", id);
		request.addParameter("senduserid", "alice");
		request.addParameter("content", content);
		return request;
	}

	/**
	 * saveToken registers a new token for the session and puts the same value on a throwaway
	 * request. It is read from there, as the form would submit it.
	 */
	private static String token(MockHttpSession session) {
		MockHttpServletRequest page = new MockHttpServletRequest();
		page.setSession(session);
		TokenHelper.getInstance().saveToken(page);
		return (String) page.getAttribute(TokenGlobals.REQUEST_TOKEN_KEY);
	}

	@Test
	public void writeThenEditAMessage() throws Exception {
		TestApp.start();
		MockHttpSession session = new MockHttpSession();
		// A successful create redirects, here to an empty URL, and leaves its result text in the
		// session rather than the request.
		assertEquals("", TestApp.struts(save(session, token(session), null, "明天开会")).getRedirectedUrl());
		assertEquals("保存成功", session.getAttribute("message"));

		ISmsInfoService service = (ISmsInfoService) SpringBeanUtil.getBean("smsInfoService");
		// The new id is found as the largest ID with this content, which relies on IDs growing.
		CachedRowSet rs = DBAccess.getDBTool().querySql("platform", "select max(ID) from YZ_SMS_INFO where CONTENT='明天开会'");
		rs.next();
		YzSmsInfo saved = service.getSmsInfo(Long.valueOf(rs.getLong(1)));
		assertEquals("alice", saved.getSenduserid());

		// Passing the saved id with a fresh token turns the save into an update of the same row.
		TestApp.struts(save(session, token(session), String.valueOf(saved.getId()), "会议改到后天"));
		assertEquals("会议改到后天", service.getSmsInfo(saved.getId()).getContent());
	}

	@Test
	public void aResubmittedFormGoesBackToTheEditPage() throws Exception {
		TestApp.start();
		MockHttpSession session = new MockHttpSession();
		String token = token(session);
		// The first submission uses up the token, and the repeat below reuses it.
		TestApp.struts(save(session, token, null, "第一次"));
		MockHttpServletRequest again = save(session, token, null, "第一次");
		// The repeat is refused. It forwards to the edit page, sets a repeated-submission message
		// on the request and hands back the submitted content so the form can be shown again.
		assertEquals("/messaging/sms/edit.jsp", TestApp.struts(again).getForwardedUrl());
		assertEquals("重复提交", again.getAttribute("message"));
		assertEquals("第一次", ((YzSmsInfo) again.getAttribute("smsInfo")).getContent());
	}

	@Test
	public void anUnknownIdIsRefused() throws Exception {
		TestApp.start();
		MockHttpSession session = new MockHttpSession();
		// This id is taken to match no stored record. An id that is not found is refused with the
		// not-found message and creates no row.
		MockHttpServletRequest request = save(session, token(session), "987654", "x");
		assertEquals("/messaging/sms/edit.jsp", TestApp.struts(request).getForwardedUrl());
		assertEquals("找不到此ID的对象", request.getAttribute("message"));
	}

	@Test
	public void oneOfAMessagesPhonesIsDeleted() throws Exception {
		TestApp.start();
		MockHttpSession session = new MockHttpSession();
		TestApp.struts(save(session, token(session), null, "两个号码"));
		CachedRowSet rs = DBAccess.getDBTool().querySql("platform", "select max(ID) from YZ_SMS_INFO where CONTENT='两个号码'");
		rs.next();
		ISmsInfoService service = (ISmsInfoService) SpringBeanUtil.getBean("smsInfoService");
		YzSmsInfo saved = service.getSmsInfo(Long.valueOf(rs.getLong(1)));
		ISmsPholistService phones = (ISmsPholistService) SpringBeanUtil.getBean("smsPholistService");
		// Two phone rows are attached to the same message. Through the loop index their numbers
		// end in 0 and 1.
		YzSmsPholist[] pho = { new YzSmsPholist(), new YzSmsPholist() };
		for (int i = 0; i < 2; i++) {
			pho[i].setYzSmsInfo(saved);
			pho[i].setPhone("1391234567" + i);
			phones.saveSmsPholist(pho[i]);
		}

		// Deleting by id removes only the first phone. The second phone and the parent message
		// remain.
		phones.delSmsPholist(new Long[] { pho[0].getId() });
		// After deletion the lookup by id gives null rather than throwing.
		assertEquals(null, phones.getSmsPhoIdlist(pho[0].getId()));
		assertEquals("13912345671", phones.getSmsPhoIdlist(pho[1].getId()).getPhone());
		assertEquals("两个号码", service.getSmsInfo(saved.getId()).getContent());
	}
}
