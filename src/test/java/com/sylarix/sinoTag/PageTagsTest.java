package com.sylarix.sinoTag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sylarix.TestApp;
import com.sylarix.dao.DBAccess;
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

	private MockHttpServletResponse response = new MockHttpServletResponse();

	private MockPageContext page(ServletContext sc) {
		MockHttpServletRequest request = new MockHttpServletRequest(sc);
		request.addParameter("start", "2");
		request.addParameter("name", "tag");
		return new MockPageContext(sc, request, response);
	}

	private List rows(Object page) throws Exception {
		return (List) page.getClass().getMethod("getList").invoke(page);
	}

	@Test
	public void tagsShowTheSecondPage() throws Exception {
		ServletContext sc = TestApp.start();
		for (String tld : new String[] { "sinoTag.tld", "splitPage.tld", "sqlSplitPageNew.tld" }) {
			NodeList classes = DocumentBuilderFactory.newInstance().newDocumentBuilder()
					.parse(new File(sc.getRealPath("/WEB-INF/" + tld))).getElementsByTagName("tag-class");
			for (int i = 0; i < classes.getLength(); i++)
				assertTrue(Tag.class.isAssignableFrom(Class.forName(classes.item(i).getTextContent())));
		}
		for (int i = 1; i <= 5; i++)
			DBAccess.getDBTool().executeSql("platform", "MERGE INTO GRID_SCHE_CSS (GRID_CSS_ID,GRID_CSS_NAME) KEY(GRID_CSS_ID) VALUES ('TG" + i + "','tag" + i + "')");
		String sql = "select GRID_CSS_NAME from GRID_SCHE_CSS where GRID_CSS_NAME like ? order by GRID_CSS_NAME";

		MockPageContext pc = page(sc);
		com.sylarix.sinoTag.sqlSplitPage.QueryTag query = new com.sylarix.sinoTag.sqlSplitPage.QueryTag();
		query.setPageContext(pc);
		query.setRowCount(2);
		query.setParameter("name");
		query.setBodyContent(new MockBodyContent(sql, response));
		query.doEndTag();
		assertEquals(Arrays.asList(Arrays.asList("tag3"), Arrays.asList("tag4")), rows(pc.getAttribute("Page")));
		com.sylarix.sinoTag.sqlSplitPage.TurnPageTag turn = new com.sylarix.sinoTag.sqlSplitPage.TurnPageTag();
		turn.setPageContext(pc);
		turn.setUrl("list.jsp");
		turn.setType("url");
		turn.doEndTag();
		com.sylarix.sinoTag.sqlSplitPage.TotalCountTag total = new com.sylarix.sinoTag.sqlSplitPage.TotalCountTag();
		total.setPageContext(pc);
		total.doStartTag();
		pc.getOut().flush();
		String out = response.getContentAsString();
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
		while (split.doAfterBody() == IterationTag.EVAL_BODY_AGAIN)
			shown.add(pc.getAttribute("row"));
		assertEquals(Arrays.asList("c", "d"), shown);
		assertEquals(3, split.getTotalPage());
	}
}
