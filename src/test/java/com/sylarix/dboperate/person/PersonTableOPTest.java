/*
 * Each OP class is obtained for the "platform" source and must return "1" from insert. Records are
 * then found through key maps built with TestApp.key and updated with TestApp.one. Each later
 * record refers to an id read back after an earlier insert, so the steps must run in order. The
 * copy test checks that getData carries state and reminder fields. The audit test attaches a
 * java.util.logging handler to the DBTool logger name and looks for the user, module and page in
 * what DeleteRz logs.
 */
package com.sylarix.dboperate.person;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.sylarix.TestApp.key;
import static com.sylarix.TestApp.one;

import com.sylarix.TestApp;
import com.sylarix.module.person.calendar.form.AttendGroupVO;
import com.sylarix.module.person.calendar.form.AttendUserVO;
import com.sylarix.module.person.calendar.form.LeaderGroupVO;
import com.sylarix.module.person.calendar.form.LeaderPlanAccessVO;
import com.sylarix.module.person.calendar.form.LeaderUserVO;
import com.sylarix.module.person.calendar.form.PersonRcPlanVO;
import com.sylarix.module.person.calendar.form.ViewLeaderGroupVO;
import com.sylarix.module.person.calendar.form.ViewLeaderUserVO;

import java.util.Vector;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The person table classes against the tables the mappings create: insert (keys from SYS_SEQ),
 * find, update and delete.
 */
public class PersonTableOPTest {

    @BeforeClass
    public static void start() throws Exception {
        TestApp.start();
    }

    @Test
    public void insertFindUpdateDeleteOnEachTable() {
        LeaderGroupOP lg = LeaderGroupOP.getOperateTable("platform");
        LeaderGroupVO g = new LeaderGroupVO();
        g.setGroupName("OP-leaders");
        assertEquals("1", lg.insert(g));
        // Read back by name to learn the GROUP_ID that insert generated.
        g = lg.findOnlyOne("select * from LEADER_GROUP where GROUP_NAME='OP-leaders'");
        g.setMemo("m");
        assertTrue(lg.Update(one(g), key("GROUP_ID", g.getGroupId()), "and", false));
        assertEquals("m", lg.findInAndOnlyOne(key("GROUP_ID", g.getGroupId())).getMemo());

        LeaderUserOP lu = LeaderUserOP.getOperateTable("platform");
        // The empty first argument leaves the key for insert to fill.
        LeaderUserVO u = new LeaderUserVO("", "op-u1", g.getGroupId(), "");
        assertEquals("1", lu.insert(u));
        u = lu.findInAndOnlyOne(key("USER_ID", "op-u1"));
        assertEquals(g.getGroupId(), u.getGroupId());
        // After the update, exactly one row is found under the new user id.
        u.setUserId("op-u2");
        assertTrue(lu.Update(one(u), key("LEADER_ID", u.getLeaderId()), "and", false));
        assertEquals(1, lu.findAllInAnd(key("USER_ID", "op-u2")).size());

        LeaderPlanAccessOP pa = LeaderPlanAccessOP.getOperateTable("platform");
        LeaderPlanAccessVO a = new LeaderPlanAccessVO();
        a.setManagerUser("op-m");
        // Links the access row to the leader id generated above.
        a.setLeaderId(u.getLeaderId());
        assertEquals("1", pa.insert(a));
        assertEquals(u.getLeaderId(), pa.findInAndOnlyOne(key("MANAGER_USER", "op-m")).getLeaderId());

        AttendGroupOP ag = AttendGroupOP.getOperateTable("platform");
        AttendGroupVO atg = new AttendGroupVO();
        atg.setGroupName("OP-attend");
        atg.setCreUserId("op-m");
        assertEquals("1", ag.insert(atg));
        atg = ag.findInAndOnlyOne(key("CRE_USER_ID", "op-m"));
        AttendUserOP au = AttendUserOP.getOperateTable("platform");
        assertEquals("1", au.insert(new AttendUserVO("", "op-u3", atg.getGroupId(), "1", "")));
        assertEquals(1, au.findAllInAnd(key("GROUP_ID", atg.getGroupId())).size());

        ViewLeaderGroupOP vg = ViewLeaderGroupOP.getOperateTable("platform");
        ViewLeaderGroupVO vgo = new ViewLeaderGroupVO();
        vgo.setGroupName("OP-view");
        assertEquals("1", vg.insert(vgo));
        vgo = vg.findInAndOnlyOne(key("GROUP_NAME", "OP-view"));
        ViewLeaderUserOP vu = ViewLeaderUserOP.getOperateTable("platform");
        assertEquals("1", vu.insert(new ViewLeaderUserVO("", "op-u4", vgo.getGroupId(), "")));
        assertEquals("op-u4", vu.findInAndOnlyOne(key("GROUP_ID", vgo.getGroupId())).getUserId());

        PersonRcPlanOP rp = PersonRcPlanOP.getOperateTable("platform");
        PersonRcPlanVO p = new PersonRcPlanVO();
        p.setUserId("op-u1");
        p.setTitle("OP plan");
        p.setSetBeginTime("2030-03-04 09:00");
        assertEquals("1", rp.insert(p));
        p = rp.findInAndOnlyOne(key("TITLE", "OP plan"));
        assertEquals("2030-03-04 09:00", p.getSetBeginTime());

        Vector del = new Vector();
        del.add("delete from PERSON_RC_PLAN where PLAN_ID='" + p.getPlanId() + "'");
        assertTrue(rp.DeleteRz(del, "op-m", "", ""));
        // After the delete, the lookup is expected to return an object whose title differs, not
        // null.
        assertFalse(rp.findInAndOnlyOne(key("TITLE", "OP plan")).getTitle().equals("OP plan"));
    }

    @Test
    public void aCopiedPlanKeepsItsStateAndReminder() {
        PersonRcPlanVO p = new PersonRcPlanVO();
        p.setState("1");
        p.setAllDayAffair("true");
        p.setAwokeDate("2030-03-04");
        p.setAwokeTime("08:30");
        PersonRcPlanVO copy = p.getData();
        // One string checks all four copied fields at once.
        assertEquals("1 true 2030-03-04 08:30", copy.getState() + " " + copy.getAllDayAffair() + " " + copy.getAwokeDate() + " " + copy.getAwokeTime());
    }

    /** the audited variants record who made the change, as their queries do */
    @Test
    public void auditedChangesRecordTheUserModuleAndPage() {
        final StringBuilder audit = new StringBuilder();
        Handler handler = new Handler() {
            // Collects every logged message, one per line.
            public void publish(LogRecord r) { audit.append(r.getMessage()).append('\n'); }
            public void flush() {}
            public void close() {}
        };
        // The handler goes on the logger named after DBTool, where the audited lines are expected.
        Logger logger = Logger.getLogger("com.sylarix.dao.DBTool");
        logger.addHandler(handler);
        try {
            Vector del = new Vector();
            // No row matches; the delete still succeeds, because success does not depend on the
            // row count.
            del.add("delete from LEADER_USER where USER_ID='rz-none'");
            assertTrue(LeaderUserOP.getOperateTable("platform").DeleteRz(del, "rz-u1", "leaders", "p1"));
            del.set(0, "delete from PERSON_RC_PLAN where PLAN_ID='rz-none'");
            assertTrue(PersonRcPlanOP.getOperateTable("platform").DeleteRz(del, "rz-u2", "plans", "p2"));
        } finally {
            // Removed in finally so the handler does not outlive the test.
            logger.removeHandler(handler);
        }
        // Matches the user, module and page format of DBTool's audited log lines.
        assertTrue(audit.toString(), audit.indexOf("用户 rz-u1 模块 leaders 页面 p1") >= 0);
        assertTrue(audit.toString(), audit.indexOf("用户 rz-u2 模块 plans 页面 p2") >= 0);
    }
}
