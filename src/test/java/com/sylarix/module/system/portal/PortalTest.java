/*
 * Builds a portal scheme through the portal services and checks what a user then sees. The first
 * test chains the parts. A frame, a style and a module template are added, and their ids are
 * recovered by name. A scheme is made on the frame, a page row is placed in it with the style and
 * template, and the scheme is granted to a group that holds the user. The user's frame URL, scheme
 * id, page URL and to-do and to-read lists are then read back. Each of the other tests checks one
 * service on its own rows.
 */
package com.sylarix.module.system.portal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sylarix.TestApp;
import com.sylarix.dao.DBAccess;
import com.sylarix.dao.DBTool;
import com.sylarix.module.system.portal.form.ShowPortalVO;
import com.sylarix.module.system.portal.service.FrameConfig;
import com.sylarix.module.system.portal.service.GridScheCss;
import com.sylarix.module.system.portal.service.GridScheFram;
import com.sylarix.module.system.portal.service.GridScheMang;
import com.sylarix.module.system.portal.service.GridScheMangW;
import com.sylarix.module.system.portal.service.GridScheModl;
import com.sylarix.module.system.portal.service.ProjectAssign;
import com.sylarix.module.system.portal.service.ShowPortalList;

import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

import org.junit.Test;

/**
 * A portal scheme built from a frame, a style, a module and a page, granted to a user's group; the user's
 * portal then shows that scheme with the user's to-do and to-read items.
 */
public class PortalTest {

	/** the id of the row whose name getter gives name */
	private static String id(Vector all, String nameGetter, String idGetter, String name) throws Exception {
		// Calls the named public no-argument getters by reflection. Because the comparison starts
		// from name, a null getter result never matches. Returns null when no row has the name.
		for (Object o : all)
			if (name.equals(o.getClass().getMethod(nameGetter).invoke(o)))
				return (String) o.getClass().getMethod(idGetter).invoke(o);
		return null;
	}

	@Test
	public void groupMemberGetsTheSchemePagesAndLists() throws Exception {
		TestApp.start();
		DBTool db = DBAccess.getDBTool();
		String dbs = "platform";
		// addup reports success as the string 1.
		assertEquals("1", new GridScheFram(dbs).addup("", "两栏", "/portal/two.jsp", "", "1"));
		String fram = id(new GridScheFram(dbs).getAll(), "getGridFramName", "getGridFramId", "两栏");
		new GridScheCss(dbs).addup("", "蓝色", "blue.css", "", "1");
		String css = id(new GridScheCss(dbs).getAll(), "getGridCssName", "getGridCssId", "蓝色");
		new GridScheModl(dbs).addup("", "列表", "list_templ.jsp", "", "1");
		String modl = id(new GridScheModl(dbs).getAll(), "getGridModlName", "getGridModlId", "列表");
		GridScheMangW mang = new GridScheMangW(dbs);
		// The scheme id is the next free id with p appended.
		String sche = mang.findNewId() + "p";
		assertEquals("1", mang.addup(sche, fram, "办公", "1", "admin", "", "1"));
		db.executeSql(dbs, "MERGE INTO PAGE_CONFIG (PAGE_ID,TAG_NAME,URL,SHOW) KEY(PAGE_ID) VALUES ('PG1','待办','waitdo.jsp','1')");
		FrameConfig frame = new FrameConfig(dbs);
		// The page goes in position 1 of the scheme with line count 5 and word count 20.
		assertTrue(frame.insertPage(sche, 1, css, modl, "PG1", 5, 20, "首页"));
		db.executeSql(dbs, "MERGE INTO SYS_USER_GRUP (ID,USERID,GRUP_ID) KEY(ID) VALUES ('UG1','pu1','PG')");
		// The grant names group PG, which reaches user pu1 through the SYS_USER_GRUP row above.
		assertTrue(new ProjectAssign().addProjectAssign(sche, 2, "PG", ""));

		// The to-do title carries N, which the list replaces with NUM to give 3条短信待发. The list
		// shows only the date part of CRE_TIME, in brackets.
		db.executeSql(dbs, "MERGE INTO WAITDO_NOFLOW (ID,TITLE,OP_NAME,DO_URL,CRE_TIME,NUM,IN_USER_ID) KEY(ID) VALUES ('W1','N条短信待发','短信','/sms.do','2026-01-02 09:00','3','pu1')");
		db.executeSql(dbs, "MERGE INTO DOC_SEND (SEND_ID,SEND_TITLE,CRE_TIME,IN_USER_ID,SEE_FLAG) KEY(SEND_ID) VALUES ('D1','会议通知','2026-01-03 10:00:00','pu1','0')");

		ProjectAssign assign = new ProjectAssign();
		assertEquals("/portal/two.jsp", assign.getProjectUrl("pu1")[0]);
		assertEquals(sche, assign.getScheId("pu1")[0]);
		Hashtable inf = frame.getSchemaInf(sche);
		// The page URL is the module template followed by the page URL, stylesheet, line count and
		// word count as query parameters, and then the two counts again after @$ separators.
		assertEquals("list_templ.jsp?page_url=waitdo.jsp&css_url=blue.css&line_num=5&word_num=20@$5@$20", frame.getUrl("1", inf).get(0));
		List<ShowPortalVO> waitDo = new ShowPortalList().getWaitDoList("pu1", "desc");
		assertEquals(1, waitDo.size());
		assertEquals("3条短信待发", waitDo.get(0).getWaitDoTitle());
		assertEquals("[2026-01-02]", waitDo.get(0).getWaitDoTime());
		List<ShowPortalVO> toRead = new ShowPortalList().getToReadList("pu1");
		assertEquals("会议通知", toRead.get(0).getToReadSendTitle());
		// With 2 the count is 1, which matches the single DOC_SEND row for pu1.
		assertEquals(1, FrameConfig.getWaitDoOrRead("pu1", "2"));
	}

	@Test
	public void aSecondFrameConfigLeavesTheFirstOnItsOwnDataSource() throws Exception {
		TestApp.start();
		FrameConfig platform = new FrameConfig("platform");
		// The second FrameConfig, built on a source that does not exist, leaves the first one
		// bound to platform, and the first one's delete of an unknown id still returns true.
		new FrameConfig("no-such-source");
		assertTrue(platform.delPage(new String[] {"fc-none"}));
	}

	@Test
	public void aSchemeQueryFromTheSecondRowLoadsTheSecondRow() throws Exception {
		TestApp.start();
		DBTool db = DBAccess.getDBTool();
		try {
			for (int i = 1; i <= 3; i++)
				db.executeSql("platform", "MERGE INTO GRID_SCHE_MANG (GRID_SCHE_ID,GRID_SCHE_NAME) KEY(GRID_SCHE_ID) VALUES ('gq" + i + "','q" + i + "')");
			GridScheMang mang = new GridScheMang();
			// The second argument picks a row of the ordered result counting from 1, so 2 selects
			// gq2.
			assertTrue(mang.query("And GRID_SCHE_ID like 'gq%' order by GRID_SCHE_ID", 2));
			assertEquals("gq2", mang.getGrid_Sche_ID());
		} finally {
			db.executeSql("platform", "delete from GRID_SCHE_MANG where GRID_SCHE_ID like 'gq%'");
		}
	}

	@Test
	public void groupsAlreadyGrantedOnTheSchemeAreNotGrantedAgain() throws Exception {
		TestApp.start();
		ProjectAssign assign = new ProjectAssign();
		assertTrue(assign.addProjectAssign("pa-s1", 2, "PA1", ""));
		// Regranting PA1 together with PA2 adds only PA2, which leaves two grant rows rather than
		// three.
		assertTrue(assign.addProjectAssign("pa-s1", 2, "PA1,PA2", ""));
		assertEquals(2, DBAccess.getDBTool().querySql("platform", "select * from GRID_SCHE_ACCR where GRID_SCHE_ID = 'pa-s1'").size());
	}
}
