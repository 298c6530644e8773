/*
 * Walks the Struts metadata screens through one mock session per test, since JUnit builds a fresh
 * instance, and so a fresh session field, for each test method. Each step posts a method parameter
 * to an action path. It then reads the id the action left on the request, or looks the id up by
 * code in the platform database, and feeds it to the next step: data source, table type, tables,
 * fields, physical tables, relation, view, search condition and query template. Refusals are read
 * back as the first action message.
 */
package com.sylarix.module.system.basicdata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sylarix.TestApp;
import com.sylarix.dao.DBAccess;
import com.sylarix.module.system.query.form.ComTabColVOE;
import com.sylarix.module.system.query.form.ComTempControlVOE;
import com.sylarix.module.system.query.form.ComUserTempVO;

import java.util.Iterator;
import java.util.List;

import org.apache.struts.Globals;
import org.apache.struts.action.ActionMessage;
import org.apache.struts.action.ActionMessages;
import org.apache.struts.taglib.html.Constants;
import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpSession;

import sun.jdbc.rowset.CachedRowSet;

/**
 * The metadata screens end to end: the app's own H2 registered as a data source, a table type, two
 * tables with fields really created in H2, a relation, a view with columns and a search condition,
 * and a query template over the created table; with the harmless mistakes the screens refuse.
 */
public class MetadataScreensTest {

	/**
	 * Shared by every call in one test, so the Struts transaction token and the user ids set on it
	 * carry from one step to the next.
	 */
	private final MockHttpSession session = new MockHttpSession();

	/**
	 * Builds a POST from name/value pairs, so params must have even length. When an earlier step
	 * left a transaction token in the session, it is echoed as the token parameter, which is why
	 * add posts are preceded by the screen's toAdd or forward call.
	 */
	private MockHttpServletRequest call(String path, String... params) throws Exception {
		MockHttpServletRequest request = new MockHttpServletRequest("POST", path);
		request.setSession(session);
		for (int i = 0; i < params.length; i += 2) {
			request.addParameter(params[i], params[i + 1]);
		}
		if (session.getAttribute(Globals.TRANSACTION_TOKEN_KEY) != null) {
			request.addParameter(Constants.TOKEN_KEY, (String) session.getAttribute(Globals.TRANSACTION_TOKEN_KEY));
		}
		TestApp.struts(request);
		return request;
	}

	/**
	 * Returns the first action message: its first replacement value when it has one, otherwise its
	 * key, so both literal texts and message keys can be compared.
	 */
	private static String message(MockHttpServletRequest request) {
		Iterator it = ((ActionMessages) request.getAttribute(Globals.MESSAGE_KEY)).get();
		ActionMessage m = (ActionMessage) it.next();
		return m.getValues().length == 0 ? m.getKey() : String.valueOf(m.getValues()[0]);
	}

	/**
	 * Runs the query, fails with the SQL as the message when no row comes back, and returns the
	 * first column of the first row.
	 */
	private static String id(String sql) throws Exception {
		CachedRowSet rs = DBAccess.getDBTool().querySql("platform", sql);
		assertTrue(sql, rs.next());
		return rs.getString(1);
	}

	/**
	 * Opens the field form to get a token, then posts a nullable field with no decimals whose name
	 * equals its code, and returns the id the action put on the request.
	 */
	private String field(String table, String code, String type, String length, String isKey) throws Exception {
		call("/system/fieldMgrAction.do", "method", "forwardFieldAdd", "sylgTablId", table);
		return (String) call("/system/fieldMgrAction.do", "method", "addField", "sylgTablId", table, "sylgColmCode", code,
				"sylgColmName", code, "sylgColmType", type, "sylgColmLength", length, "sylgColmDecimal", "0",
				"isKey", isKey, "nullable", "1").getAttribute("id");
	}

	@Test
	public void metadataIsRegisteredAndTablesAreCreated() throws Exception {
		TestApp.start();
		session.setAttribute("userID", "meta-admin");
		call("/system/dbSourceAction.do", "method", "toAddDbSource");
		// The data source points at the same in-memory H2 database the platform uses, so tables
		// created through it can be read and filled through the platform connection below.
		assertEquals("添加成功！！", call("/system/dbSourceAction.do", "method", "addDbSource", "sourceName", "MT_H2",
				"url", "jdbc:h2:mem:platform;MODE=Oracle;DB_CLOSE_DELAY=-1", "dbUserName", "sa").getAttribute("strMsg"));
		String source = id("select ID from DBSOURCE_METADATA where SOURCE_NAME = 'MT_H2'");
		call("/system/tableTypeAction.do", "method", "toAdd");
		call("/system/tableTypeAction.do", "method", "addTableType", "sylgTabltypeName", "MT_TYPE");
		String type = id("select SYLG_TABLTYPE_ID from SYLG_TABLTYPE where SYLG_TABLTYPE_NAME = 'MT_TYPE'");
		for (String code : new String[] { "MT_ORDER", "MT_LINE" }) {
			call("/system/tableAction.do", "method", "toAdd");
			call("/system/tableAction.do", "method", "addTable", "sylgTablCode", code, "sylgTablName", code,
					"sylgTabltypeId", type, "dbSourceId", source, "tableSort", "0", "status", "1");
		}
		String order = id("select SYLG_TABL_ID from SYLG_TABL where SYLG_TABL_CODE = 'MT_ORDER'");
		String line = id("select SYLG_TABL_ID from SYLG_TABL where SYLG_TABL_CODE = 'MT_LINE'");
		String orderId = field(order, "ID", "VARCHAR2", "32", "1");
		String orderName = field(order, "NAME", "VARCHAR2", "50", "0");
		// A further field marked as key, while ID already is one, is refused with a message.
		assertEquals("添加失败:该表已经存在主键", message(call("/system/fieldMgrAction.do", "method", "addField",
				"sylgTablId", order, "sylgColmCode", "NO", "sylgColmType", "NUMBER", "isKey", "1")));
		String lineId = field(line, "ID", "VARCHAR2", "32", "1");
		String lineOrder = field(line, "ORDER_ID", "VARCHAR2", "32", "0");

		// createTable takes the ids of the fields to create joined with a pipe, here the ID
		// field's id, a pipe, then the NAME field's id.
		call("/system/tableAction.do", "method", "createTable", "sylgTablId", order, "sylgMapId_str", orderId + "|" + orderName);
		call("/system/tableAction.do", "method", "createTable", "sylgTablId", line, "sylgMapId_str", lineId + "|" + lineOrder);
		DBAccess.getDBTool().executeSql("platform", "insert into MT_ORDER (ID, NAME) values ('o1', 'first order')");
		// Creation moves the table's STATUS from the 1 it was added with to 2.
		assertEquals("2", id("select STATUS from SYLG_TABL where SYLG_TABL_ID = '" + order + "'"));
		// A table whose field metadata still exists cannot be deleted.
		assertEquals("删除失败，删除表元前请先删除相关字段元数据！！", message(call("/system/tableAction.do", "method", "deleteTable", "ids", order)));

		call("/system/relationAction.do", "method", "toAddRelation");
		call("/system/relationAction.do", "method", "addRelation", "mainTablId", order, "mainColnmId", orderId,
				"subTablId", line, "subColnmId", lineOrder, "joinType", "0");
		String relation = id("select REL_ID from SYLG_RELATION where MAIN_TABL_ID = '" + order + "'");
		// Fields and relations are posted before addView, which saves them with the view; the new
		// view id comes back as a request attribute.
		call("/system/viewMetadataAction.do", "method", "checkedFields", "ids", orderId, "ids", orderName);
		call("/system/viewMetadataAction.do", "method", "checkedRelations", "ids", relation);
		String view = (String) call("/system/viewMetadataAction.do", "method", "addView", "viewName", "MT_VIEW",
				"viewCategoryId", "MT", "mainTableId", order, "gisView", "0").getAttribute("viewId");
		// While the view uses the relation, deleting the relation is refused; once the view is
		// deleted, it succeeds.
		assertEquals("删除失败，删除表关系前请先删除相关视图元数据中涉及表关系！！", message(call("/system/relationAction.do", "method", "deleteRelation", "ids", relation)));
		call("/system/viewColumnAction.do", "method", "updateColumn", "viewId", view, "mainTableId", order, "ids", orderName);
		// The first like condition on NAME is accepted, and an identical second one is refused.
		assertEquals("添加成功！！", message(call("/system/viewSearchConditionAction.do", "method", "addSearchConditol",
				"viewId", view, "columnId", orderName, "filterType", "2", "match", "like", "ctrldispcolumn", "0")));
		assertEquals("添加失败：已经存在此条件!", message(call("/system/viewSearchConditionAction.do", "method", "addSearchConditol",
				"viewId", view, "columnId", orderName, "filterType", "2", "match", "like", "ctrldispcolumn", "0")));

		// The view's list SQL, with NAME set to first, runs against the table's data source; the
		// like condition lets it match the stored row whose name starts with first.
		CachedRowSet rows = com.sylarix.module.system.basicdata.tools.SqlConnTool.querySqlByTableId(order,
				com.sylarix.module.system.basicdata.tools.ViewDataTool.getListSql(view, java.util.Collections.singletonMap("NAME", "first")));
		assertTrue(rows.next());
		assertEquals("first order", rows.getString("NAME"));

		call("/system/comTempAction.do", "method", "addTemp", "tempName", "MT_QUERY", "status", "1");
		String temp = id("select TEMP_ID from COM_TEMP where TEMP_NAME = 'MT_QUERY'");
		// A template holds one main query table: the second table posted as main is refused, and
		// the template's table list keeps only the first.
		call("/system/comTempTabAction.do", "method", "addTempTab", "tempId", temp, "sylgTablId", order, "isMainTabl", "1", "status", "1");
		MockHttpServletRequest second = call("/system/comTempTabAction.do", "method", "addTempTab", "tempId", temp,
				"sylgTablId", line, "isMainTabl", "1", "status", "1");
		assertEquals("该模板下已经存在查询主表，请重新定义查询表", message(second));
		assertEquals(1, ((List) second.getAttribute("allTempTabs")).size());
		// addUserTemp returns the caller's user templates, here only the new one.
		MockHttpServletRequest mine = call("/system/comUserTempAction.do", "method", "addUserTemp", "userTempName", "MT_MINE",
				"tempId", temp, "userId", "meta-admin");
		assertEquals(1, ((List) mine.getAttribute("allUserTemps")).size());

		// checkedRelations with no ids empties the chosen relations, so the following updateView
		// drops the view's join rows for the relation.
		call("/system/viewMetadataAction.do", "method", "checkedRelations");
		call("/system/viewMetadataAction.do", "method", "updateView", "id", view, "viewName", "MT_VIEW", "mainTableId", order, "gisView", "0");
		assertEquals(0, DBAccess.getDBTool().querySql("platform", "select * from VIEW_VS_TABLEJOIN where REL_ID = '" + relation + "'").size());
		call("/system/viewMetadataAction.do", "method", "deleteView", "viewId", view);
		assertEquals("删除成功！！", message(call("/system/relationAction.do", "method", "deleteRelation", "ids", relation)));
		// After the view and then the relation are deleted, no search condition on NAME remains.
		assertEquals(0, DBAccess.getDBTool().querySql("platform", "select * from VIEW_SEARCH_CONDITION where COLUMN_ID = '" + orderName + "'").size());
	}

	@Test
	public void aUserTemplateIsEditedAndDeletedByItsOwnerOnly() throws Exception {
		TestApp.start();
		String act = "/system/comUserTempAction.do";
		session.setAttribute("userID", "mt-owner");
		// The owner creates a template, and the returned list holds it first.
		List mine = (List) call(act, "method", "addUserTemp", "userTempName", "MT_OWN", "tempId", "T", "userId", "mt-owner").getAttribute("allUserTemps");
		String own = ((ComUserTempVO) mine.get(0)).getUserTempId();
		// Another session user tries to rename and then delete the owner's template; neither takes
		// effect, since the owner's list still shows the original name.
		session.setAttribute("userID", "mt-other");
		call(act, "method", "editUserTemp", "userTempId", own, "userTempName", "MT_OTHER", "tempId", "T", "userId", "mt-other");
		call(act, "method", "delUserTemps", "userTempIdCheck", own);
		session.setAttribute("userID", "mt-owner");
		mine = (List) call(act, "method", "forwardUserTempMgr").getAttribute("allUserTemps");
		assertEquals("MT_OWN", ((ComUserTempVO) mine.get(0)).getUserTempName());
		// The owner's own edit and delete do take effect.
		mine = (List) call(act, "method", "editUserTemp", "userTempId", own, "userTempName", "MT_OWN2", "tempId", "T", "userId", "mt-owner").getAttribute("allUserTemps");
		assertEquals("MT_OWN2", ((ComUserTempVO) mine.get(0)).getUserTempName());
		assertEquals(0, ((List) call(act, "method", "delUserTemps", "userTempIdCheck", own).getAttribute("allUserTemps")).size());
	}

	@Test
	public void aCreatedColumnKeepsTheCaseOfItsDefault() throws Exception {
		TestApp.start();
		call("/system/tableAction.do", "method", "toAdd");
		call("/system/tableAction.do", "method", "addTable", "sylgTablCode", "MT_DEF", "sylgTablName", "MT_DEF",
				"dbSourceId", "1", "tableSort", "0", "status", "1");
		String table = id("select SYLG_TABL_ID from SYLG_TABL where SYLG_TABL_CODE = 'MT_DEF'");
		String key = field(table, "ID", "VARCHAR2", "32", "1");
		call("/system/fieldMgrAction.do", "method", "forwardFieldAdd", "sylgTablId", table);
		// The default is given in lower case; an insert that omits KIND must read the same case
		// back from the created column.
		String kind = (String) call("/system/fieldMgrAction.do", "method", "addField", "sylgTablId", table, "sylgColmCode", "KIND",
				"sylgColmName", "KIND", "sylgColmType", "VARCHAR2", "sylgColmLength", "20", "sylgColmDecimal", "0",
				"isKey", "0", "nullable", "1", "columnDefault", "open").getAttribute("id");
		call("/system/tableAction.do", "method", "createTable", "sylgTablId", table, "sylgMapId_str", key + "|" + kind);
		DBAccess.getDBTool().executeSql("platform", "insert into MT_DEF (ID) values ('d1')");
		assertEquals("open", id("select KIND from MT_DEF where ID = 'd1'"));
	}

	@Test
	public void tableOnTheDefaultDataSourceOpensForEdit() throws Exception {
		TestApp.start(); // data source "1" is the one gisInputMetadata gives each table imported from the GIS platform
		call("/system/tableAction.do", "method", "toAdd");
		call("/system/tableAction.do", "method", "addTable", "sylgTablCode", "MT_GIS", "sylgTablName", "MT_GIS",
				"dbSourceId", "1", "tableSort", "0", "status", "1");
		String table = id("select SYLG_TABL_ID from SYLG_TABL where SYLG_TABL_CODE = 'MT_GIS'");
		// Opening the edit screen must succeed for a table on data source 1, as shown by the
		// action attribute the form is given.
		assertEquals("updateTable", call("/system/tableAction.do", "method", "toUpdate", "id", table).getAttribute("action"));
	}

	@Test
	public void categoriesQueryColumnsConditionsAndTopContent() throws Exception {
		TestApp.start();
		session.setAttribute("userID", "meta-admin");
		session.setAttribute("userName", "meta-admin");
		call("/system/viewCategoryAction.do", "method", "toAddViewCategory");
		for (int i = 0; i < 2; i++) { // the form posted twice saves once
			call("/system/viewCategoryAction.do", "method", "addViewCategory", "categoryCode", "MT_CAT", "categoryName", "cat");
		}
		String category = id("select ID from VIEW_CATEGORY where CATEGORY_CODE = 'MT_CAT'");
		assertEquals(1, DBAccess.getDBTool().querySql("platform", "select * from VIEW_CATEGORY where CATEGORY_CODE = 'MT_CAT'").size());
		// The edit screen takes the category id in a parameter named sylgTabltypeId.
		assertEquals("updateViewCategory", call("/system/viewCategoryAction.do", "method", "toUpdateViewCategory", "sylgTabltypeId", category).getAttribute("action"));
		call("/system/viewCategoryAction.do", "method", "updateViewCategory", "id", category, "categoryCode", "MT_CAT", "categoryName", "renamed");
		assertEquals("renamed", id("select CATEGORY_NAME from VIEW_CATEGORY where ID = '" + category + "'"));
		assertEquals("删除成功！！", message(call("/system/viewCategoryAction.do", "method", "deleteViewCategory", "ids", category)));

		call("/system/tableAction.do", "method", "toAdd");
		call("/system/tableAction.do", "method", "addTable", "sylgTablCode", "MT_QCOL", "sylgTablName", "MT_QCOL", "tableSort", "0", "status", "1");
		String table = id("select SYLG_TABL_ID from SYLG_TABL where SYLG_TABL_CODE = 'MT_QCOL'");
		String a = field(table, "A", "VARCHAR2", "10", "1"), b = field(table, "B", "NUMBER", "10", "0");
		call("/system/comTempAction.do", "method", "addTemp", "tempName", "MT_QCOL", "status", "1");
		String temp = id("select TEMP_ID from COM_TEMP where TEMP_NAME = 'MT_QCOL'");
		call("/system/comTempTabAction.do", "method", "addTempTab", "tempId", temp, "sylgTablId", table, "isMainTabl", "1", "status", "1");
		String tab = id("select TEMP_TAB_ID from COM_TEMP_TAB where TEMP_ID = '" + temp + "'");
		String col = "/system/comTabColAction.do";
		// A is added as a condition and find column, and B, a number field, as a statistic column.
		call(col, "method", "addTabCol", "tempTabId", tab, "sylgColId", a, "conditionYn", "1", "findYn", "1", "statYn", "0");
		List cols = (List) call(col, "method", "addTabCol", "tempTabId", tab, "sylgColId", b, "conditionYn", "0", "findYn", "0", "statYn", "1").getAttribute("allTabCols");
		// Columns come back in the order added, so index 0 is A and index 1 is B.
		String ca = ((ComTabColVOE) cols.get(0)).getTabColId(), cb = ((ComTabColVOE) cols.get(1)).getTabColId();
		// orderTabCol takes the column ids comma-joined in the wanted order; posting B,A puts B
		// first.
		cols = (List) call(col, "method", "orderTabCol", "tempTabId", tab, "ids", cb + "," + ca).getAttribute("allTabCols");
		assertEquals(cb, ((ComTabColVOE) cols.get(0)).getTabColId());
		assertEquals("editTabCol", ((ComTabColVOE) call(col, "method", "forwardTabColEdit", "tempTabId", tab, "tabColId_edit", ca).getAttribute("comTabColVO")).getMethod());
		call(col, "method", "editTabCol", "tabColId", ca, "tempTabId", tab, "sylgColId", a, "conditionYn", "0", "findYn", "1", "statYn", "0", "orderNo", "1");
		// After the edit clears A's condition flag, A sits at index 1 behind B, and its flag is
		// listed as a word rather than as 0.
		assertEquals("否", ((ComTabColVOE) ((List) call(col, "method", "forwardGetTabCols", "tempTabId", tab).getAttribute("allTabCols")).get(1)).getConditionYn());
		assertEquals(1, ((List) call(col, "method", "delTabCols", "tempTabId", tab, "tabColIdCheck", cb).getAttribute("allTabCols")).size());

		String control = "/system/comTempControlAction.do";
		List controls = (List) call(control, "method", "addTempControl", "tempId", temp, "colType", "1", "tablId", table, "colId", b,
				"condition", ">", "value", "3").getAttribute("allTempControls");
		String con = ((ComTempControlVOE) controls.get(0)).getConId();
		// Conditions are stored as operators but listed as words: greater-than here, less-than
		// after the edit.
		assertEquals("大于", ((ComTempControlVOE) controls.get(0)).getCondition());
		call(control, "method", "editTempControl", "conId", con, "tempId", temp, "colType", "1", "tablId", table, "colId", b, "condition", "<", "value", "3");
		assertEquals("小于", ((ComTempControlVOE) ((List) call(control, "method", "forwardTempControlMgr", "tempId", temp).getAttribute("allTempControls")).get(0)).getCondition());
		// Column type 3 fills both value and note from the session, where userID and userName hold
		// the same text, so either could supply them.
		assertEquals("meta-admin", ((ComTempControlVOE) call(control, "method", "forwardGetColmDetail", "tempId", temp, "colType", "3").getAttribute("comTempControlVO")).getValue());
		assertEquals("meta-admin", ((ComTempControlVOE) call(control, "method", "forwardGetColmDetail", "tempId", temp, "colType", "3").getAttribute("comTempControlVO")).getNote());
		assertEquals(0, ((List) call(control, "method", "delTempControls", "tempId", temp, "conIdCheck", con).getAttribute("allTempControls")).size());

		// A bare GET, outside the shared session, still forwards addzhiding to the top-content
		// page.
		MockHttpServletRequest top = new MockHttpServletRequest("GET", "/system/scontentTopAction.do");
		top.addParameter("method", "addzhiding");
		assertEquals("/metadata/display/contentTop.jsp", TestApp.struts(top).getForwardedUrl());
	}
}
