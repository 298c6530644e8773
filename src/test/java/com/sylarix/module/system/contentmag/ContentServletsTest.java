/*
 * Runs the content servlets for modules that use the bulletin template. Each servlet is
 * initialised on the test application's context and served a mock request on one per-test session.
 * A module is set up by registering it, mapping it to its template and creating its content table
 * from the SQL that createContentTable returns. The servlets then read module, template and item
 * ids from request parameters, and saved items are checked in the module's S_CONTENT table.
 */
package com.sylarix.module.system.contentmag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sylarix.TestApp;
import com.sylarix.dao.DBAccess;
import com.sylarix.dao.DBTool;
import com.sylarix.dao.PorpOperate;
import com.sylarix.module.system.contentmag.search.KeywordsSearch;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServlet;

import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.mock.web.MockServletConfig;

import sun.jdbc.rowset.CachedRowSet;

/**
 * A bulletin module (template "bulletin"): its entry form, saving an item, showing and editing it, finding it
 * by keyword, and its attachments.
 */
public class ContentServletsTest {

	private MockHttpSession session = new MockHttpSession();

	/**
	 * Params come as name/value pairs; each call starts the application, initialises the servlet
	 * on its context and returns the response body.
	 */
	private String call(HttpServlet servlet, String method, String[] params) throws Exception {
		ServletContext sc = TestApp.start();
		servlet.init(new MockServletConfig(sc));
		MockHttpServletRequest request = new MockHttpServletRequest(sc, method, "/");
		request.setSession(session);
		for (int i = 0; i < params.length; i += 2)
			request.addParameter(params[i], params[i + 1]);
		MockHttpServletResponse response = new MockHttpServletResponse();
		servlet.service(request, response);
		return response.getContentAsString();
	}

	@Test
	public void theNextIssueNumberIsCountedForAnIssueNameWithAnApostrophe() throws Exception {
		TestApp.start();
		// The doubled quote is SQL escaping, so the stored issue name holds one apostrophe;
		// getMaxNum must match that name and return PI_NUM plus one, so 3 becomes 4.
		DBAccess.getDBTool().executeSql("platform", "MERGE INTO S_MODL_FENQI (ID,MODEL_ID,FENQI_NAME,PI_NUM) KEY(ID) VALUES ('fq1','PUB02','Editor''s pick','3')");
		assertEquals("4", new FenqiDao().getMaxNum("PUB02", "Editor's pick"));
	}

	@Test
	public void bulletinIsEnteredShownEditedAndFound() throws Exception {
		TestApp.start();
		DBTool db = DBAccess.getDBTool();
		// MERGE with KEY updates an existing row or inserts a new one, so the setup rows survive
		// reruns without duplicate-key errors.
		db.executeSql("platform", "MERGE INTO SYS_MODEL (MODL_ID,MODL_NAME,MODL_PID) KEY(MODL_ID) VALUES ('PUB01','公告栏','PUB')");
		db.executeSql("platform", "MERGE INTO S_R_TEMPLATE (COLU_ID,COLU_TEMPID) KEY(COLU_ID) VALUES ('PUB01','bulletin')");
		// a user id of the length the organisation screens give (32)
		db.executeSql("platform", "MERGE INTO FLOW_USER (USERID,USERNAME,USER_NM) KEY(USERID) VALUES ('ff80808190a1b2c30190a1b2c3d40001','wang','王五')");
		// The content table is dropped and rebuilt so each run starts empty.
		db.executeSql("platform", "drop table if exists S_CONTENT_PUB01");
		assertTrue(db.executeSql("platform", new ModelDao().createContentTable("PUB01", "bulletin")));
		session.setAttribute("userID", "ff80808190a1b2c30190a1b2c3d40001");
		session.setAttribute("userDeptID", "D1");
		session.setAttribute("userDeptName", "办公室");

		// infoID 0 asks for a blank entry form; its save link carries the module, the template and
		// 0, and the creator and department fields are filled in from the session.
		String form = call(new TemplateParse(), "GET", new String[] { "model_id", "PUB01", "infoID", "0" });
		assertTrue(form, form.contains("SaveInformation?model_id=PUB01&tempID=bulletin&infoID=0"));
		assertTrue(form, form.contains("value=\"王五\"") && form.contains("value=\"办公室\""));

		call(new SaveInformation(), "POST", new String[] { "model_id", "PUB01", "tempID", "bulletin", "infoID", "0", "title", "停电通知",
				"key", "停电", "creatPersonID", "ff80808190a1b2c30190a1b2c3d40001", "creatPerson", "王五", "creatTime", "2026-01-05 09:00:00", "affixids", "",
				"infoDisptype", "0", "endFlow", "no", "depatement", "办公室", "content", "周六全楼停电" });
		// Saving with infoID 0 inserts one row, and with endFlow no its PRO_FLAG is 2.
		CachedRowSet rs = db.querySql("platform", "select INFO_ID,SUBJECT,DEPATEMENT,PRO_FLAG from S_CONTENT_PUB01");
		assertTrue(rs.next());
		String infoId = rs.getString(1);
		assertEquals("停电通知", rs.getString(2));
		assertEquals("办公室", rs.getString(3));
		assertEquals("2", rs.getString(4));

		String[] item = { "model_id", "PUB01", "infoID", infoId };
		String page = call(new DispDataServlet(), "GET", item);
		assertTrue(page, page.contains("部门：办公室") && page.contains("周六全楼停电"));
		page = call(new ForLogin(), "GET", item);
		assertTrue(page, page.contains("周六全楼停电") && page.contains("/css/portalNew/page.css"));
		// The edit page posts back to SaveInformation with the real item id, so the next save
		// updates the item instead of inserting a new one.
		page = call(new ModifyDataServlet(), "GET", item);
		assertTrue(page, page.contains("/SaveInformation?tempID=bulletin&model_id=PUB01&infoID=" + infoId)
				&& page.contains(">周六全楼停电</textarea>"));

		call(new SaveInformation(), "POST", new String[] { "model_id", "PUB01", "tempID", "bulletin", "infoID", infoId, "title", "停电改期",
				"infoDisptype", "0", "endFlow", "no", "depatement", "办公室", "content", "周日全楼停电" });
		// Still one row: the save with the item id updated it in place.
		assertEquals(1, db.querySql("platform", "select * from S_CONTENT_PUB01").size());
		assertTrue(call(new DispDataServlet(), "GET", item).contains("周日全楼停电"));

		// The keyword search reads public_info_modId; set to PUB, the parent given to PUB01, it
		// finds the item, and the property is put back afterwards.
		new PorpOperate().getProp().put("public_info_modId", "PUB");
		rs = db.querySql("platform", new KeywordsSearch().getSimpleKeywordSearchSql("周日"));
		assertTrue(rs.next());
		assertEquals("停电改期", rs.getString("SUBJECT"));
		new PorpOperate().getProp().put("public_info_modId", "");

		AffixBean affix = new AffixBean();
		affix.setDesc("通知原文");
		affix.setFilename("notice.doc");
		affix.setModel_Id("PUB01");
		affix.setInfo_Id(infoId);
		// addAffix returns the new attachment's id, and getAffixs with that id yields the
		// attachment linked to the item.
		String affixId = new AffixDao().addAffix(affix);
		AffixBean found = (AffixBean) new AffixDao().getAffixs(affixId).iterator().next();
		assertEquals("notice.doc", found.getFilename());
		assertEquals(infoId, found.getInfo_Id());
	}

	@Test
	public void anItemThatEndsItsAuditIsApprovedByTheSessionUser() throws Exception {
		TestApp.start();
		DBTool db = DBAccess.getDBTool();
		db.executeSql("platform", "MERGE INTO FLOW_USER (USERID,USERNAME,USER_NM) KEY(USERID) VALUES ('ff80808190a1b2c30190a1b2c3d40002','zhao','赵六')");
		db.executeSql("platform", "delete from SYS_MODL_PROP where ID='PUB02'");
		db.executeSql("platform", "insert into SYS_MODL_PROP (ID,PROP_NAME,PROP_VALUE) values ('PUB02','isPer','1')");
		db.executeSql("platform", "drop table if exists S_CONTENT_PUB02");
		assertTrue(db.executeSql("platform", new ModelDao().createContentTable("PUB02", "bulletin")));
		session.setAttribute("userID", "ff80808190a1b2c30190a1b2c3d40002");

		// The post names another user as approver, but the stored approver id and name are those
		// of the session user, with PRO_FLAG 2.
		call(new SaveInformation(), "POST", new String[] { "model_id", "PUB02", "tempID", "bulletin", "infoID", "0", "title", "停水通知",
				"creatPersonID", "ff80808190a1b2c30190a1b2c3d40002", "creatPerson", "赵六", "creatTime", "2026-01-05 09:00:00",
				"infoDisptype", "0", "endFlow", "yes", "proUserId", "ff80808190a1b2c30190a1b2c3d40001", "proUserName", "王五",
				"proTime", "2026-01-05 09:00:00", "depatement", "办公室", "content", "周六停水" });
		CachedRowSet rs = db.querySql("platform", "select PRO_USERID,PRO_USERNAME,PRO_FLAG from S_CONTENT_PUB02");
		assertTrue(rs.next());
		assertEquals("ff80808190a1b2c30190a1b2c3d40002", rs.getString(1));
		assertEquals("赵六", rs.getString(2));
		assertEquals("2", rs.getString(3));
	}
}
