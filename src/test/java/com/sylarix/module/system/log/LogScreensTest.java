/*
 * Drives the log configuration actions sylgType.do and sylgContent.do through TestApp.struts with
 * mock POST requests, then reads the lists the actions leave as request attributes. Seed rows in
 * SYLG_TABL, SYLG_MAP and SYLG_TYPE are written with MERGE on the key, so rerunning against the
 * same database does not fail on duplicates. The first test adds a type, adds a sub-table under
 * the type's generated id, and opens that sub-table's edit form. The second test adds two
 * sub-tables, opens one for editing and posts back the method and ids the form supplied.
 */
package com.sylarix.module.system.log;

import static org.junit.Assert.assertEquals;

import com.sylarix.TestApp;
import com.sylarix.dao.DBAccess;
import com.sylarix.module.system.log.form.SylgContentVOE;
import com.sylarix.module.system.log.form.SylgTypeVOE;

import java.util.List;

import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;

/**
 * The log configuration screens: a log type for a logged table, then a sub-table of that type.
 */
public class LogScreensTest {

	/**
	 * params alternate name and value, so {"method", "addSylgType"} adds method=addSylgType. An
	 * odd-length array makes params[i + 1] throw.
	 */
	private MockHttpServletRequest post(String path, String[] params) {
		MockHttpServletRequest request = new MockHttpServletRequest("POST", path);
		for (int i = 0; i < params.length; i += 2)
			request.addParameter(params[i], params[i + 1]);
		return request;
	}

	@Test
	public void addsTypeAndSubTableAndListsThem() throws Exception {
		TestApp.start();
		DBAccess.getDBTool().executeSql("platform", "MERGE INTO SYLG_TABL (SYLG_TABL_ID,SYLG_TABL_CODE,SYLG_TABL_NAME,STATUS) KEY(SYLG_TABL_ID) VALUES ('LT1','NEWS','新闻表','1')");
		DBAccess.getDBTool().executeSql("platform", "MERGE INTO SYLG_TABL (SYLG_TABL_ID,SYLG_TABL_CODE,SYLG_TABL_NAME,STATUS) KEY(SYLG_TABL_ID) VALUES ('LT2','NEWS_PIC','新闻图片','1')");
		DBAccess.getDBTool().executeSql("platform", "MERGE INTO SYLG_MAP (SYLG_MAP_ID,SYLG_TABL_ID,SYLG_COLM_CODE,SYLG_COLM_NAME,STATUS) KEY(SYLG_MAP_ID) VALUES ('LM1','LT1','TITLE','标题','1')");

		MockHttpServletRequest request = post("/platform/sylgType.do", new String[] { "method", "addSylgType", "typeName", "新闻日志",
				"sylgTablId", "LT1", "sylgTablTitl", "LM1", "parseClass", "com.sylarix.module.system.log.service.ParseCommonLog", "parseMethod", "parseLogContent" });
		assertEquals("/platform/log/sylgTypeMgr.jsp", TestApp.struts(request).getForwardedUrl());
		SylgTypeVOE type = null;
		for (Object o : (List) request.getAttribute("resultsList"))
			if ("新闻日志".equals(((SylgTypeVOE) o).getTypeName())) type = (SylgTypeVOE) o;
		assertEquals("新闻表", type.getSylgTablName());
		assertEquals("标题", type.getSylgTablTitlName());

		request = post("/platform/sylgContent.do", new String[] { "method", "addSylgContent", "typeId", type.getId(), "sylgTablId", "LT2", "sylgOperType", "增加" });
		assertEquals("/platform/log/sylgContentMgr.jsp", TestApp.struts(request).getForwardedUrl());
		List contents = (List) request.getAttribute("resultsList");
		// Only one sub-table has been added to the freshly created type, so the list has exactly
		// one row.
		assertEquals(1, contents.size());
		SylgContentVOE content = (SylgContentVOE) contents.get(0);
		assertEquals("新闻图片", content.getSylgTablName());

		request = post("/platform/sylgContent.do", new String[] { "method", "forwardEditSylgContent", "typeId", type.getId(), "sylgContentId_edit", content.getId() });
		TestApp.struts(request);
		// The edit form's method is set to editSylgContent, so submitting it updates the row
		// instead of adding one.
		assertEquals("editSylgContent", ((SylgContentVOE) request.getAttribute("sylgContentVO")).getMethod());
		assertEquals("增加", ((SylgContentVOE) request.getAttribute("sylgContentVO")).getSylgOperType());
	}

	@Test
	public void anEditedSubTableIsListedWithItsType() throws Exception {
		TestApp.start();
		// LT2 is seeded again here, so this test does not depend on the other one having run
		// first.
		DBAccess.getDBTool().executeSql("platform", "MERGE INTO SYLG_TABL (SYLG_TABL_ID,SYLG_TABL_CODE,SYLG_TABL_NAME,STATUS) KEY(SYLG_TABL_ID) VALUES ('LT2','NEWS_PIC','新闻图片','1')");
		DBAccess.getDBTool().executeSql("platform", "MERGE INTO SYLG_TYPE (ID,TYPE_NAME) KEY(ID) VALUES ('LTY2','公告日志')");
		TestApp.struts(post("/platform/sylgContent.do", new String[] { "method", "addSylgContent", "typeId", "LTY2", "sylgTablId", "LT2", "sylgOperType", "增加" }));
		MockHttpServletRequest request = post("/platform/sylgContent.do", new String[] { "method", "addSylgContent", "typeId", "LTY2", "sylgTablId", "LT2", "sylgOperType", "删除" });
		TestApp.struts(request);
		// Takes the id of the first listed row, whichever of the two added rows the action lists
		// first.
		String id = ((SylgContentVOE) ((List) request.getAttribute("resultsList")).get(0)).getId();

		request = post("/platform/sylgContent.do", new String[] { "method", "forwardEditSylgContent", "typeId", "LTY2", "sylgContentId_edit", id });
		TestApp.struts(request);
		SylgContentVOE page = (SylgContentVOE) request.getAttribute("sylgContentVO");
		// Posts back the form's own method and ids, exactly as the edit page would submit them.
		request = post("/platform/sylgContent.do", new String[] { "method", page.getMethod(), "id", page.getId(), "typeId", page.getTypeId(), "sylgTablId", "LT2", "sylgOperType", "修改" });
		TestApp.struts(request);
		List contents = (List) request.getAttribute("resultsList");
		// Two rows remain, so the edit changed an existing row rather than adding a third.
		assertEquals(2, contents.size());
		for (Object o : contents)
			if (id.equals(((SylgContentVOE) o).getId())) assertEquals("修改", ((SylgContentVOE) o).getSylgOperType());
	}
}
