/*
 * Drives the JSP paging tags by hand through Spring mock page contexts. Each test starts the test
 * app, seeds rows in the platform database, sets tag properties and calls the tag lifecycle
 * methods directly, in the order a JSP would. It then checks the "Page" attribute the query tags
 * leave in the page context, the text written to the mock response, or the SQL a form tag builds.
 */
package com.sylarix.sinoTag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.sylarix.TestApp;
import com.sylarix.dao.DBAccess;
import com.sylarix.sinoTag.sqlSplitPage.FormInputInfoTag;
import com.sylarix.sinoTag.sqlSplitPage.FormSqlSplitTag;
import com.sylarix.sinoTag.splitPage.SplitPageTag;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.servlet.ServletContext;
import javax.servlet.jsp.tagext.IterationTag;
import javax.servlet.jsp.tagext.Tag;
import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.springframework.mock.web.MockBodyContent;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockPageContext;
import org.w3c.dom.NodeList;

/**
 * The paging tags of the tag libraries in WEB-INF, each showing the second page of rows entered here.
 */
public class PageTagsTest {

	/**
	 * One response is shared by every page context a test builds, so output from several tags in
	 * one test lands in one buffer. JUnit makes a new instance for each test method, so the buffer
	 * never carries over between tests.
	 */
	private MockHttpServletResponse response = new MockHttpServletResponse();

	private MockPageContext page(ServletContext sc) {
		MockHttpServletRequest request = new MockHttpServletRequest(sc);
		// start is the row offset the paging tags read: with a page size of 2, an offset of 2
		// selects the third and fourth rows, tag3 and tag4.
		request.addParameter("start", "2");
		// The value "tag" is what the query tags bind to the statement's ? when setParameter names
		// "name".
		request.addParameter("name", "tag");
		return new MockPageContext(sc, request, response);
	}

	/**
	 * Uses reflection because the Page classes of sqlSplitPage and sqlSplitPageNew share no type
	 * here; both expose getList, which returns rows as lists of column values.
	 */
	private List rows(Object page) throws Exception {
		return (List) page.getClass().getMethod("getList").invoke(page);
	}

	@Test
	public void tagsShowTheSecondPage() throws Exception {
		ServletContext sc = TestApp.start();
		// Every tag-class named in each descriptor must load and implement Tag. A misspelt class
		// fails with ClassNotFoundException; a class that is not a tag fails the assertion.
		for (String tld : new String[] { "sinoTag.tld", "splitPage.tld", "sqlSplitPageNew.tld" }) {
			NodeList classes = DocumentBuilderFactory.newInstance().newDocumentBuilder()
					.parse(new File(sc.getRealPath("/WEB-INF/" + tld))).getElementsByTagName("tag-class");
			for (int i = 0; i < classes.getLength(); i++)
				assertTrue(Tag.class.isAssignableFrom(Class.forName(classes.item(i).getTextContent())));
		}
		// MERGE keyed on GRID_CSS_ID makes seeding repeatable. Running it again in the same
		// database updates the five rows TG1..TG5 instead of adding duplicates, so the counts
		// below stay at five.
		for (int i = 1; i <= 5; i++)
			DBAccess.getDBTool().executeSql("platform", "MERGE INTO GRID_SCHE_CSS (GRID_CSS_ID,GRID_CSS_NAME) KEY(GRID_CSS_ID) VALUES ('TG" + i + "','tag" + i + "')");
		String sql = "select GRID_CSS_NAME from GRID_SCHE_CSS where GRID_CSS_NAME like ? order by GRID_CSS_NAME";

		MockPageContext pc = page(sc);
		com.sylarix.sinoTag.sqlSplitPage.QueryTag query = new com.sylarix.sinoTag.sqlSplitPage.QueryTag();
		query.setPageContext(pc);
		query.setRowCount(2);
		query.setParameter("name");
		// The statement reaches the tag as its body content; doEndTag runs it without a prior
		// doStartTag.
		query.setBodyContent(new MockBodyContent(sql, response));
		// Leaves a Page in the page context under "Page", read back by the assertion and by the
		// turn-page and total tags that share this context.
		query.doEndTag();
		assertEquals(Arrays.asList(Arrays.asList("tag3"), Arrays.asList("tag4")), rows(pc.getAttribute("Page")));
		com.sylarix.sinoTag.sqlSplitPage.TurnPageTag turn = new com.sylarix.sinoTag.sqlSplitPage.TurnPageTag();
		turn.setPageContext(pc);
		turn.setUrl("list.jsp");
		turn.setType("url");
		// Writes navigation links built from the url, the request's name parameter and start
		// offsets. From offset 2 with 2 rows a page, the first page is start=0 and the next is
		// start=4.
		turn.doEndTag();
		com.sylarix.sinoTag.sqlSplitPage.TotalCountTag total = new com.sylarix.sinoTag.sqlSplitPage.TotalCountTag();
		total.setPageContext(pc);
		total.doStartTag();
		// The tags write to the page's JspWriter; flushing moves that text into the response
		// before it is read.
		pc.getOut().flush();
		String out = response.getContentAsString();
		// The output must end in 5, the row count written by the total tag.
		assertTrue(out, out.contains("list.jsp?u&name=tag&start=0") && out.contains("&start=4") && out.endsWith("5"));

		pc = page(sc);
		com.sylarix.sinoTag.sqlSplitPageNew.QueryTag newQuery = new com.sylarix.sinoTag.sqlSplitPageNew.QueryTag();
		newQuery.setPageContext(pc);
		newQuery.setRowCount(2);
		newQuery.setParameter("name");
		newQuery.setBodyContent(new MockBodyContent(sql, response));
		newQuery.doEndTag();
		assertEquals(Arrays.asList(Arrays.asList("tag3"), Arrays.asList("tag4")), rows(pc.getAttribute("Page")));

		pc = page(sc);
		SplitPageTag split = new SplitPageTag();
		split.setPageContext(pc);
		split.setId("row");
		split.setCollection(Arrays.asList("a", "b", "c", "d", "e"));
		split.setSize("2");
		List shown = new ArrayList();
		split.doStartTag();
		// Only values present after a doAfterBody that asks for another pass are collected. The
		// expected c and d are the second page of five items at size 2.
		while (split.doAfterBody() == IterationTag.EVAL_BODY_AGAIN)
			shown.add(pc.getAttribute("row"));
		assertEquals(Arrays.asList("c", "d"), shown);
		// Five items at two a page: 5 / 2 rounded up gives 3 pages.
		assertEquals(3, split.getTotalPage());
	}

	private ServletContext fiveTagRows() throws Exception {
		ServletContext sc = TestApp.start();
		for (int i = 1; i <= 5; i++)
			DBAccess.getDBTool().executeSql("platform", "MERGE INTO GRID_SCHE_CSS (GRID_CSS_ID,GRID_CSS_NAME) KEY(GRID_CSS_ID) VALUES ('TG" + i + "','tag" + i + "')");
		return sc;
	}

	@Test
	public void aStartPastAResultOneRowShortOfAPageShowsItAsTheOnlyPage() throws Exception {
		MockPageContext pc = page(fiveTagRows());
		((MockHttpServletRequest) pc.getRequest()).setParameter("start", "8");
		com.sylarix.sinoTag.sqlSplitPage.QueryTag query = new com.sylarix.sinoTag.sqlSplitPage.QueryTag();
		query.setPageContext(pc);
		query.setRowCount(6);
		query.setParameter("name");
		query.setBodyContent(new MockBodyContent("select GRID_CSS_NAME from GRID_SCHE_CSS where GRID_CSS_NAME like ? order by GRID_CSS_NAME", response));
		query.doEndTag();
		com.sylarix.sinoTag.sqlSplitPage.Page page = (com.sylarix.sinoTag.sqlSplitPage.Page) pc.getAttribute("Page");
		assertEquals(0, page.getStart());
		assertEquals(5, page.getList().size());
		assertFalse(page.hasNext());
	}

	@Test
	public void aBlankSecondParameterIsLeftOutAndRowsWithANullFirstColumnAreCounted() throws Exception {
		MockPageContext pc = page(fiveTagRows());
		com.sylarix.sinoTag.sqlSplitPageNew.QueryTag query = new com.sylarix.sinoTag.sqlSplitPageNew.QueryTag();
		query.setPageContext(pc);
		query.setRowCount(2);
		query.setParameter("name,id");
		query.setBodyContent(new MockBodyContent("select GRID_CSS_URL, GRID_CSS_NAME from GRID_SCHE_CSS where GRID_CSS_NAME like ? and GRID_CSS_ID = ? order by GRID_CSS_NAME", response));
		query.doEndTag();
		com.sylarix.sinoTag.sqlSplitPageNew.Page page = (com.sylarix.sinoTag.sqlSplitPageNew.Page) pc.getAttribute("Page");
		assertEquals(5, page.getTotal());
		assertEquals(Arrays.asList(Arrays.asList(null, "tag3"), Arrays.asList(null, "tag4")), page.getList());
	}

	@Test
	public void aFormSearchForANameWithAnApostropheFindsIt() throws Exception {
		ServletContext sc = TestApp.start();
		// These rows describe one searchable, conditional column, GRID_CSS_NAME, on template table
		// fs-t1. The name holds an apostrophe, written doubled inside the SQL literal.
		DBAccess.getDBTool().executeSql("platform", new String[] {
				"insert into GRID_SCHE_CSS (GRID_CSS_ID, GRID_CSS_NAME) values ('FS1', 'O''Neil')",
				"insert into COM_TEMP_TAB (TEMP_TAB_ID) values ('fs-t1')",
				"insert into SYLG_MAP (SYLG_MAP_ID, SYLG_COLM_CODE, SYLG_COLM_TYPE) values ('fs-m1', 'GRID_CSS_NAME', 'VARCHAR2')",
				"insert into COM_TAB_COL (TAB_COL_ID, STATUS, TEMP_TAB_ID, SYLG_COL_ID, CONDITION_YN, FIND_YN, ORDER_NO) values ('fs-c1', '1', 'fs-t1', 'fs-m1', '1', '1', 1)" });
		MockHttpServletRequest request = new MockHttpServletRequest(sc);
		// The searched value is sent through request parameter field10, apostrophe included.
		request.addParameter("field10", "O'Neil");
		MockPageContext pc = new MockPageContext(sc, request, response);
		FormSqlSplitTag form = new FormSqlSplitTag();
		form.setPageContext(pc);
		form.setS_mod_tab_id("fs-t1");
		form.setSylg_tabl_code("GRID_SCHE_CSS");
		form.setMainTablKey("GRID_CSS_ID");
		form.doStartTag();
		// doStartTag leaves the SQL it builds in the request attribute "whjtestsql". Running that
		// SQL must find exactly the one O'Neil row, so the apostrophe has to survive the building
		// of the condition.
		assertEquals(1, DBAccess.getDBTool().querySql("platform", (String) request.getAttribute("whjtestsql")).size());
	}

	@Test
	public void aRangeFieldUnderAPartlyFilledRowSpansTheRestOfItsRow() throws Exception {
		ServletContext sc = TestApp.start();
		// Model fi-mod points through its queryTemp property to template fi-temp. Its main table
		// FI_TAB has two condition columns, NAME as VARCHAR2 and AGE as NUMBER, ordered 1 and 2.
		DBAccess.getDBTool().executeSql("platform", new String[] {
				"insert into SYS_MODL_PROP (ID, PROP_NAME, PROP_VALUE) values ('fi-mod', 'queryTemp', 'fi-temp')",
				"insert into COM_TEMP (TEMP_ID) values ('fi-temp')",
				"insert into SYLG_TABL (SYLG_TABL_ID, SYLG_TABL_CODE) values ('fi-tab', 'FI_TAB')",
				"insert into COM_TEMP_TAB (TEMP_TAB_ID, TEMP_ID, SYLG_TABL_ID, IS_MAIN_TABL) values ('fi-t1', 'fi-temp', 'fi-tab', '1')",
				"insert into SYLG_MAP (SYLG_MAP_ID, SYLG_COLM_CODE, SYLG_COLM_NAME, SYLG_COLM_TYPE) values ('fi-m1', 'NAME', '姓名', 'VARCHAR2')",
				"insert into SYLG_MAP (SYLG_MAP_ID, SYLG_COLM_CODE, SYLG_COLM_NAME, SYLG_COLM_TYPE) values ('fi-m2', 'AGE', '年龄', 'NUMBER')",
				"insert into COM_TAB_COL (TAB_COL_ID, STATUS, TEMP_TAB_ID, SYLG_COL_ID, CONDITION_YN, ORDER_NO) values ('fi-c1', '1', 'fi-t1', 'fi-m1', '1', 1)",
				"insert into COM_TAB_COL (TAB_COL_ID, STATUS, TEMP_TAB_ID, SYLG_COL_ID, CONDITION_YN, ORDER_NO) values ('fi-c2', '1', 'fi-t1', 'fi-m2', '1', 2)" });
		MockPageContext pc = new MockPageContext(sc, new MockHttpServletRequest(sc), response);
		FormInputInfoTag form = new FormInputInfoTag();
		form.setPageContext(pc);
		form.setModelId("fi-mod");
		form.doStartTag();
		pc.getOut().flush();
		String out = response.getContentAsString();
		// The form must contain a cell with colspan 3.
		assertTrue(out, out.contains("<td colspan='3'>"));
	}
}
