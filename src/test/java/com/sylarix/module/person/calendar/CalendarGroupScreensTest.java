/*
 * Drives the calendar's group screens through TestApp.struts with POSTs built by post. Each test
 * then checks the forward, the Struts message or form bean left in the request, or the rows in the
 * group tables. New groups are found again by name, through LeaderGroupDao for leader groups and
 * through a GROUP_ID query for the others. Members are added through the DAOs with comma-separated
 * user ids, and plans are saved through plan.do. PlanUtils searches then count the plans in a week
 * to show which ones each viewer may see.
 */
package com.sylarix.module.person.calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.sylarix.TestApp;
import com.sylarix.dao.DBAccess;
import com.sylarix.module.person.calendar.form.AttendUserVOE;
import com.sylarix.module.system.deptuser.OrgScreensTest;
import com.sylarix.module.system.usr.usr;
import com.sylarix.module.person.calendar.form.LeaderGroupVO;
import com.sylarix.module.person.calendar.form.LeaderUserVO;
import com.sylarix.module.person.calendar.form.LeaderUserVOE;
import com.sylarix.module.person.calendar.form.PersonRcPlanVO;
import com.sylarix.module.person.calendar.form.ViewLeaderUserVOE;

import java.util.HashMap;
import java.util.Vector;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.struts.Globals;
import org.apache.struts.action.ActionMessage;
import org.apache.struts.action.ActionMessages;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;

/**
 * Leader and attendance group screens through Struts, as person/calendar/*.jsp post them.
 */
public class CalendarGroupScreensTest {

    @BeforeClass
    public static void start() throws Exception {
        TestApp.start();
    }

    /**
     * Takes name/value pairs in order; an odd count makes params[i + 1] run past the end of the
     * array.
     */
    private static MockHttpServletRequest post(String path, String... params) {
        MockHttpServletRequest request = new MockHttpServletRequest("POST", path);
        for (int i = 0; i < params.length; i += 2) {
            request.addParameter(params[i], params[i + 1]);
        }
        return request;
    }

    /**
     * Returns the key of the first message stored under Globals.ERROR_KEY; the action must have
     * saved at least one message there, or this throws.
     */
    private static String message(MockHttpServletRequest request) {
        ActionMessages msgs = (ActionMessages) request.getAttribute(Globals.ERROR_KEY);
        return ((ActionMessage) msgs.get().next()).getKey();
    }

    /**
     * Scans every leader group and returns the id of the first one whose name matches exactly, or
     * null when none does.
     */
    private static String groupId(String name) {
        Vector groups = new LeaderGroupDao().findAllLeaderGroup();
        for (int i = 0; i < groups.size(); i++) {
            LeaderGroupVO vo = (LeaderGroupVO) groups.get(i);
            if (vo.getGroupName().equals(name)) {
                return vo.getGroupId();
            }
        }
        return null;
    }

    /**
     * Reads GROUP_ID by GROUP_NAME from the given table, first row only, or null when no group has
     * that name; the attend-group delete check relies on that null.
     */
    private static String id(String table, String name) throws Exception {
        java.sql.ResultSet rs = DBAccess.getDBTool().querySql("platform", "select GROUP_ID from " + table + " where GROUP_NAME = '" + name + "'");
        return rs.next() ? rs.getString(1) : null;
    }

    /**
     * Posts saveLeader with the same time as both begin and end. isPublic is 1 or 0, and
     * viewGroups lists the view-group ids that may also see a private plan. Returns the page the
     * action forwarded to.
     */
    private static String plan(String userId, String title, String begin, String isPublic, String viewGroups) throws Exception {
        return TestApp.struts(post("/person/plan.do", "method", "saveLeader", "userId", userId, "title", title, "setBeginTime", begin,
                "setEdnTime", begin, "isPublic", isPublic, "viewGroups", viewGroups)).getForwardedUrl();
    }

    /**
     * Adds up the plans over every day of a result map whose values are Vectors of plans; for
     * example, two days holding 2 and 1 plans give 3.
     */
    private static int count(HashMap byDay) {
        int n = 0;
        for (Object day : byDay.values()) {
            n += ((Vector) day).size();
        }
        return n;
    }

    /** Two leaders' week (1-7 March 2032) grouped and viewed by group and by leader; a view group shares a private plan. */
    @Test
    public void attendAndViewGroupsAndTwoLeadersWeekThroughTheScreens() throws Exception {
        // o[2] is used below as the department, and o[4] and o[5] as the two leaders' user ids.
        String[] o = OrgScreensTest.organisation("督查局");
        OrgScreensTest.run("/organisation/userMgr.do", "method", "addUser", "deptid", o[2], "username", "督查局ms", "userNm", "秘书",
                "userPassword", "pw", "userPassword2", "pw");
        String secretary = new usr().getuserid("督查局ms");
        // Each row holds the action name, its table and the request attribute that carries the
        // form bean. Both screens go through the same add, addSave, editSave, edit and
        // empty-delete steps.
        String[][] screens = { { "attendGroup", "ATTEND_GROUP", "AttendGroupVO" }, { "viewLeaderGroup", "VIEW_LEADER_GROUP", "ViewLeaderGroupVO" } };
        for (String[] screen : screens) {
            String path = "/person/" + screen[0] + ".do";
            assertEquals("/person/calendar/" + screen[0] + ".jsp", TestApp.struts(post(path, "method", "add")).getForwardedUrl());
            TestApp.struts(post(path, "method", "addSave", "groupName", "督查" + screen[0], "orderBy", "1"));
            String id = id(screen[1], "督查" + screen[0]);
            // The rename gives both groups the same name, 督查组, and the id lookups after the loop
            // tell them apart by table.
            MockHttpServletRequest request = post(path, "method", "editSave", "groupId", id, "groupName", "督查组", "memo", "秘书");
            TestApp.struts(request);
            assertEquals("error.success", message(request));
            request = post(path, "method", "edit", "groupId", id);
            TestApp.struts(request);
            assertEquals("督查组", BeanUtils.getProperty(request.getAttribute(screen[2]), "groupName"));
            // An empty groupId on delete is answered with the error.delete message.
            request = post(path, "method", "delete", "groupId", "");
            TestApp.struts(request);
            assertEquals("error.delete", message(request));
        }
        String attend = id("ATTEND_GROUP", "督查组"), view = id("VIEW_LEADER_GROUP", "督查组");
        AttendUserVOE members = new AttendUserVOE();
        members.setGroupId(attend);
        // The comma-separated ids add both leaders as members in one call.
        members.setUserId(o[4] + "," + o[5]);
        assertTrue(new AttendUserDao().addAttendUsers(members)); // as attendUser.jsp posts them
        // Deleting the attend group must also clear its members, which the empty member list for
        // the old id shows.
        TestApp.struts(post("/person/attendGroup.do", "method", "delete", "groupId", attend));
        assertNull(id("ATTEND_GROUP", "督查组"));
        assertEquals(0, new AttendUserDao().findAllAttendUser(attend).size());

        TestApp.struts(post("/person/leaderGroup.do", "method", "addSave", "groupName", "督查局领导"));
        String group = groupId("督查局领导");
        // Each row holds the member screen, the group id its add form should carry, and the form
        // bean's attribute name.
        String[][] userScreens = { { "attendUser", attend, "AttendUserVOE" }, { "leaderUser", group, "LeaderUserVOE" },
                { "viewLeaderUser", view, "ViewLeaderUserVOE" } };
        for (String[] screen : userScreens) {
            MockHttpServletRequest request = post("/person/" + screen[0] + ".do", "method", "add", "groupId", screen[1]);
            assertEquals("/person/calendar/" + screen[0] + ".jsp", TestApp.struts(request).getForwardedUrl());
            Object voe = request.getAttribute(screen[2]);
            // Concatenating groupId and method checks both at once: for a group id of 12 the
            // result must read 12addSave.
            assertEquals(screen[1] + "addSave", BeanUtils.getProperty(voe, "groupId") + BeanUtils.getProperty(voe, "method"));
            request = post("/person/" + screen[0] + ".do", "method", "add"); // no group chosen: the form has none
            TestApp.struts(request);
            assertEquals("", BeanUtils.getProperty(request.getAttribute(screen[2]), "groupId"));
        }
        LeaderUserVOE leaders = new LeaderUserVOE(); // as leaderUser.jsp and viewLeaderUser.jsp post them
        leaders.setGroupId(group);
        leaders.setUserId(o[4] + "," + o[5]);
        assertTrue(new LeaderUserDao().addLeaderUsers(leaders));
        ViewLeaderUserVOE viewers = new ViewLeaderUserVOE();
        viewers.setGroupId(view);
        viewers.setUserId(secretary);
        assertTrue(new ViewLeaderUserDao().addViewLeaderUsers(viewers));

        // Plans for 1-7 March: o[4] has a public plan on the 1st and a private one on the 3rd
        // shared with the view group. o[5] has a public plan on the 2nd and another on the 9th,
        // outside the week.
        assertEquals("/person/calendar/planResult.jsp", plan(o[4], "党组会", "2032-03-01 09:00", "1", ""));
        plan(o[4], "约谈", "2032-03-03 15:00", "0", view);
        plan(o[5], "接待来访", "2032-03-02 10:00", "1", "");
        plan(o[5], "下周出差", "2032-03-09 08:00", "1", "");
        // The secretary, a view-group member, sees all three plans in the week, while o[5] sees
        // two because o[4]'s private plan is hidden from him. The 23:59 end bound keeps the 7th
        // inside the range.
        assertEquals(3, count(PlanUtils.getInstance().searchGroupLeadersPlan(group, "2032-03-01", "2032-03-07 23:59", "", secretary)));
        assertEquals(2, count(PlanUtils.getInstance().searchGroupLeadersPlan(group, "2032-03-01", "2032-03-07 23:59", "", o[5])));
        // Searching the single leader o[4] as the secretary gives his two plans keyed by day, with
        // the shared private one under 2032-03-03.
        HashMap byLeader = PlanUtils.getInstance().searchMoreLeadersPlan(o[4], "2032-03-01", "2032-03-07 23:59", "", secretary);
        assertEquals("约谈", ((PersonRcPlanVO) ((Vector) byLeader.get("2032-03-03")).get(0)).getTitle());
        assertEquals(2, count(byLeader));
    }

    /** A private plan shared with the viewer's group is shown only in the week it falls in. */
    @Test
    public void aPlanSharedWithAViewGroupIsShownOnlyInItsWeek() throws Exception {
        String[] o = OrgScreensTest.organisation("信访局");
        TestApp.struts(post("/person/leaderGroup.do", "method", "addSave", "groupName", "信访局领导"));
        String group = groupId("信访局领导");
        TestApp.struts(post("/person/viewLeaderGroup.do", "method", "addSave", "groupName", "信访查看", "orderBy", "1"));
        String view = id("VIEW_LEADER_GROUP", "信访查看");
        LeaderUserVOE leaders = new LeaderUserVOE();
        leaders.setGroupId(group);
        leaders.setUserId(o[4]);
        assertTrue(new LeaderUserDao().addLeaderUsers(leaders));
        ViewLeaderUserVOE viewers = new ViewLeaderUserVOE();
        viewers.setGroupId(view);
        viewers.setUserId(o[5]);
        assertTrue(new ViewLeaderUserDao().addViewLeaderUsers(viewers));

        // o[4] is the only leader and o[5] the only viewer. The shared private plan falls on 10
        // May, after the 2-8 May week searched, so only the public plan of the 2nd counts.
        plan(o[4], "周例会", "2033-05-02 09:00", "1", "");
        plan(o[4], "下周约谈", "2033-05-10 15:00", "0", view);
        assertEquals(1, count(PlanUtils.getInstance().searchGroupLeadersPlan(group, "2033-05-02", "2033-05-08 23:59", "", o[5])));
    }

    @Test
    public void leaderGroupIsAddedEditedAndAnEmptyDeleteRefused() throws Exception {
        MockHttpServletRequest request = post("/person/leaderGroup.do", "method", "add");
        assertEquals("/person/calendar/leaderGroup.jsp", TestApp.struts(request).getForwardedUrl());
        // The add step leaves the form set to post back as addSave; after edit below, the same
        // form carries editSave.
        assertEquals("addSave", ((LeaderGroupVO) request.getAttribute("LeaderGroupVO")).getMethod());

        request = post("/person/leaderGroup.do", "method", "addSave", "groupName", "局领导", "orderBy", "1");
        TestApp.struts(request);
        assertEquals("error.success", message(request));
        String id = groupId("局领导");

        request = post("/person/leaderGroup.do", "method", "editSave", "groupId", id, "groupName", "局领导班子", "memo", "正副局长");
        TestApp.struts(request);
        assertEquals("error.success", message(request));
        request = post("/person/leaderGroup.do", "method", "edit", "groupId", id);
        assertEquals("/person/calendar/leaderGroup.jsp", TestApp.struts(request).getForwardedUrl());
        LeaderGroupVO vo = (LeaderGroupVO) request.getAttribute("LeaderGroupVO");
        assertEquals("局领导班子", vo.getGroupName());
        assertEquals("editSave", vo.getMethod());

        request = post("/person/leaderGroup.do", "method", "delete", "groupId", "");
        TestApp.struts(request);
        assertEquals("error.delete", message(request));
    }

    @Test
    public void deletingAGroupRemovesItsLeadersAndTheirViewGrants() throws Exception {
        TestApp.struts(post("/person/leaderGroup.do", "method", "addSave", "groupName", "待撤组"));
        String id = groupId("待撤组");
        LeaderUserVOE leaders = new LeaderUserVOE();
        leaders.setGroupId(id);
        // One comma-separated post adds two leaders, and the first leader's id then gets a view
        // grant for manager del-sec.
        leaders.setUserId("del-u1,del-u2");
        assertTrue(new LeaderUserDao().addLeaderUsers(leaders));
        String leaderId = ((LeaderUserVO) new LeaderUserDao().findAllLeaderUser(id).get(0)).getLeaderId();
        assertTrue(DBAccess.getDBTool().executeSql("platform",
                "insert into LEADER_PLAN_ACCESS (MANAGER_USER, LEADER_ID) values ('del-sec', '" + leaderId + "')"));

        // Deleting the group must remove both its leader rows and the LEADER_PLAN_ACCESS grant
        // that pointed at one of them.
        MockHttpServletRequest request = post("/person/leaderGroup.do", "method", "delete", "groupId", id);
        TestApp.struts(request);
        assertEquals("error.success", message(request));
        assertEquals(0, new LeaderUserDao().findAllLeaderUser(id).size());
        assertEquals(0, DBAccess.getDBTool().querySql("platform",
                "select * from LEADER_PLAN_ACCESS where MANAGER_USER = 'del-sec'").size());
    }

    /** a manager posted without a leader has no grant to save; the screen comes back */
    @Test
    public void aManagerWithoutALeaderIsSkippedOnSave() throws Exception {
        // userIdList joins a manager to leaders around the separator, and here the leader part
        // after it is empty.
        assertEquals("/person/calendar/vindicatePopedom.jsp", TestApp.struts(post("/person/plan.do", "method", "saveVindicate",
                "userIdList", "vp-m1<:-:>")).getForwardedUrl());
    }
}
