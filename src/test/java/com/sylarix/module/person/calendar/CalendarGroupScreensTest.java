package com.sylarix.module.person.calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sylarix.TestApp;
import com.sylarix.dao.DBAccess;
import com.sylarix.module.person.calendar.form.LeaderGroupVO;
import com.sylarix.module.person.calendar.form.LeaderUserVO;
import com.sylarix.module.person.calendar.form.LeaderUserVOE;

import java.util.Vector;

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

    private static MockHttpServletRequest post(String path, String... params) {
        MockHttpServletRequest request = new MockHttpServletRequest("POST", path);
        for (int i = 0; i < params.length; i += 2) {
            request.addParameter(params[i], params[i + 1]);
        }
        return request;
    }

    private static String message(MockHttpServletRequest request) {
        ActionMessages msgs = (ActionMessages) request.getAttribute(Globals.ERROR_KEY);
        return ((ActionMessage) msgs.get().next()).getKey();
    }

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

    @Test
    public void leaderGroupIsAddedEditedAndAnEmptyDeleteRefused() throws Exception {
        MockHttpServletRequest request = post("/person/leaderGroup.do", "method", "add");
        assertEquals("/person/calendar/leaderGroup.jsp", TestApp.struts(request).getForwardedUrl());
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
        leaders.setUserId("del-u1,del-u2");
        assertTrue(new LeaderUserDao().addLeaderUsers(leaders));
        String leaderId = ((LeaderUserVO) new LeaderUserDao().findAllLeaderUser(id).get(0)).getLeaderId();
        assertTrue(DBAccess.getDBTool().executeSql("platform",
                "insert into LEADER_PLAN_ACCESS (MANAGER_USER, LEADER_ID) values ('del-sec', '" + leaderId + "')"));

        MockHttpServletRequest request = post("/person/leaderGroup.do", "method", "delete", "groupId", id);
        TestApp.struts(request);
        assertEquals("error.success", message(request));
        assertEquals(0, new LeaderUserDao().findAllLeaderUser(id).size());
        assertEquals(0, DBAccess.getDBTool().querySql("platform",
                "select * from LEADER_PLAN_ACCESS where MANAGER_USER = 'del-sec'").size());
    }
}
