/*
 * Seeds two users, a leader group holding both, and five plans once per class, sending the plans
 * through the Struts plan action. It then checks the weekly searches by group and by leader, and
 * two refusals by the same action. Setup runs in @BeforeClass, so every test sees the same group
 * id and plans. Four plans fall inside the searched week and one falls two days after it; the
 * counts depend on that.
 */
package com.sylarix.module.person.calendar.rp;

import static org.junit.Assert.assertEquals;

import com.sylarix.TestApp;
import com.sylarix.dao.DBAccess;
import com.sylarix.module.person.calendar.LeaderGroupDao;
import com.sylarix.module.person.calendar.LeaderUserDao;
import com.sylarix.module.person.calendar.PlanUtils;
import com.sylarix.module.person.calendar.form.LeaderGroupVO;
import com.sylarix.module.person.calendar.form.LeaderUserVOE;
import com.sylarix.module.person.calendar.form.PersonRcPlanVO;

import java.util.HashMap;
import java.util.Vector;

import org.apache.struts.Globals;
import org.apache.struts.action.ActionMessages;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;

/**
 * Plans of two leaders over the week of 4-10 March 2030 entered through the plan screen, the
 * leaders grouped, and the week viewed by group and by leader.
 */
public class LeaderPlanWeekTest {

    /**
     * Id of the group created in enterWeek, used by the group search in weekByGroupAndByLeader.
     */
    private static String groupId;

    /**
     * Builds a POST to the plan action from alternating name/value pairs. An odd count makes
     * params[i + 1] throw ArrayIndexOutOfBoundsException. Example: ("method", "add") adds
     * method=add.
     */
    private static MockHttpServletRequest post(String... params) {
        MockHttpServletRequest request = new MockHttpServletRequest("POST", "/person/plan.do");
        for (int i = 0; i < params.length; i += 2) {
            request.addParameter(params[i], params[i + 1]);
        }
        return request;
    }

    private static void plan(String userId, String userName, String title, String begin, String end) throws Exception {
        // Each plan is saved with isPublic=1 and must forward to the plan result page. Any other
        // forward fails the whole class setup.
        MockHttpServletRequest request = post("method", "saveLeader", "userId", userId, "userName", userName,
                "title", title, "setBeginTime", begin, "setEdnTime", end, "isPublic", "1");
        assertEquals("/person/calendar/planResult.jsp", TestApp.struts(request).getForwardedUrl());
    }

    /**
     * Adds up the plans over every day of a result map whose values are per-day Vectors. Example:
     * two days holding 1 and 3 plans give 4.
     */
    private static int count(HashMap byDay) {
        int n = 0;
        for (Object day : byDay.values()) {
            n += ((Vector) day).size();
        }
        return n;
    }

    @BeforeClass
    public static void enterWeek() throws Exception {
        TestApp.start();
        DBAccess.getDBTool().executeSql("platform", "insert into FLOW_USER (USERID, USERNAME) values ('pw-zhang', '张局长')");
        DBAccess.getDBTool().executeSql("platform", "insert into FLOW_USER (USERID, USERNAME) values ('pw-li', '李副局长')");
        LeaderGroupVO group = new LeaderGroupVO();
        group.setGroupName("本周局领导");
        new LeaderGroupDao().addLeaderGroup(group);
        // The id is read back as the last element of findAllLeaderGroup. This relies on that list
        // ending with the group just added.
        groupId = ((LeaderGroupVO) new LeaderGroupDao().findAllLeaderGroup().lastElement()).getGroupId();
        LeaderUserVOE leaders = new LeaderUserVOE();
        leaders.setGroupId(groupId);
        // Both members go in one comma-separated userId value.
        leaders.setUserId("pw-zhang,pw-li");
        new LeaderUserDao().addLeaderUsers(leaders);

        plan("pw-zhang", "张局长", "党组会", "2030-03-04 09:00", "2030-03-04 11:00");
        plan("pw-zhang", "张局长", "调研开发区", "2030-03-06 14:00", "2030-03-06 17:00");
        plan("pw-li", "李副局长", "接待来访", "2030-03-05 10:00", "2030-03-05 11:00");
        plan("pw-li", "李副局长", "全市大会", "2030-03-08 09:00", "2030-03-08 12:00");
        // This plan is dated after the 10 March end of the searched week, so neither search counts
        // it.
        plan("pw-li", "李副局长", "下周出差", "2030-03-12 08:00", "2030-03-12 18:00");
    }

    @Test
    public void weekByGroupAndByLeader() {
        // The range ends at 23:59 on the 10th, so that whole day is included. Results are keyed by
        // day: 2 plans for the first leader plus 2 in-week plans for the second give 4. The 12
        // March plan is left out.
        HashMap byGroup = PlanUtils.getInstance().searchGroupLeadersPlan(groupId, "2030-03-04", "2030-03-10 23:59", "", "pw-sec");
        assertEquals(4, count(byGroup));
        assertEquals("党组会", ((PersonRcPlanVO) ((Vector) byGroup.get("2030-03-04")).get(0)).getTitle());

        // Only the second leader is searched. Of that user's three plans, the one on 12 March is
        // out of range, which leaves 2.
        HashMap byLeader = PlanUtils.getInstance().searchMoreLeadersPlan("pw-li", "2030-03-04", "2030-03-10 23:59", "", "pw-sec");
        assertEquals(2, count(byLeader));
        assertEquals("李副局长", ((PersonRcPlanVO) ((Vector) byLeader.get("2030-03-08")).get(0)).getUserName());
    }

    @Test
    public void planWithoutTimeChoiceIsRefused() throws Exception {
        // An add request with only a creation date and no begin or end time must forward to the
        // failure page.
        MockHttpServletRequest request = post("method", "add", "userId", "pw-zhang", "title", "无时间", "creDate", "2030-03-07");
        assertEquals("/person/failure.jsp", TestApp.struts(request).getForwardedUrl());
    }

    @Test
    public void eachRefusedChangeReportsOnlyItsOwnMessage() throws Exception {
        // Two identical refused saves run in a row. Each must report exactly one error, so errors
        // from the first refusal must not build up into the second.
        for (int i = 0; i < 2; i++) {
            // The planId matches no stored plan, and only a begin time is given.
            MockHttpServletRequest request = post("method", "saveLeader", "planId", "no-such-plan", "userId", "pw-li",
                    "title", "改期", "setBeginTime", "2030-03-05 10:00");
            assertEquals("/person/failure.jsp", TestApp.struts(request).getForwardedUrl());
            assertEquals(1, ((ActionMessages) request.getAttribute(Globals.ERROR_KEY)).size());
        }
    }
}
