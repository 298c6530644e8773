/*
 * Checks login and system-role rights against the platform database. The first test builds a unit
 * through OrgScreensTest, checks passwords by MD5 digest and the outward lookups, then grants a
 * role to a user and reads a page's buttons from SYS_CTRL_RECORD. The others save and update
 * group, department and user role rows through SysRlsyServiceImpl and delete them in finally
 * blocks so reruns start clean. Role lists are written as ids enclosed in |$| markers.
 */
package com.sylarix.module.system.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.sylarix.TestApp;
import com.sylarix.common.StrProcess;
import com.sylarix.dao.DBAccess;
import com.sylarix.dao.DBTool;
import com.sylarix.dao.IHDAO;
import com.sylarix.module.system.AccessCtrl;
import com.sylarix.module.system.deptuser.OrgScreensTest;
import com.sylarix.module.system.deptuser.po.FlowUser;
import com.sylarix.module.system.login.service.SystemForOut;
import com.sylarix.module.system.sysrole.form.SysRlsyDprbVO;
import com.sylarix.module.system.sysrole.form.SysRlsyGrupVO;
import com.sylarix.module.system.sysrole.form.SysRlsyUserVO;
import com.sylarix.module.system.sysrole.po.SysRlsyUser;
import com.sylarix.module.system.sysrole.service.SysRlsyServiceImpl;
import com.sylarix.util.springhelper.SpringBeanUtil;

import org.junit.Test;

import sun.jdbc.rowset.CachedRowSet;

/**
 * Logging in (password check, the user's unit for the outside systems) and the rights a user's
 * system roles give on a page.
 */
public class RightsTest {

    @Test
    public void userLogsInAndGetsTheButtonsOfHisSystemRole() throws Exception {
        // From the lookups below, o[2] is the unit's department id and o[4] the user's id; o[2]
        // and o[3] are both passed to getAllUsers and hold two users between them.
        String[] o = OrgScreensTest.organisation("己单位");
        // checkUser compares digests: the MD5 of the right password passes, and that of another
        // fails.
        assertTrue(DeptUserRoleTool.checkUser("己单位zs", StrProcess.digestMD5("pw")));
        assertFalse(DeptUserRoleTool.checkUser("己单位zs", StrProcess.digestMD5("px")));
        SystemForOut out = new SystemForOut();
        assertEquals(o[2], out.getSwarajDeptID("己单位zs"));
        assertEquals("财务处", out.getDeptNameforDeptID(o[2]));
        assertEquals("张三", out.getUserVOEforUserID(o[4]).getUserNm());
        assertEquals(2, new UserRightExt().getAllUsers(o[2]).size() + new UserRightExt().getAllUsers(o[3]).size());

        SysRlsyUser grant = new SysRlsyUser();
        grant.setFlowUser(new FlowUser(o[4]));
        // The role list encloses each id in |$|; getSysRoleIds must parse R9 out of it.
        grant.setRlsyId("|$|R9|$|");
        grant.setStatus("1");
        ((IHDAO) SpringBeanUtil.getBean("HDAO")).save(grant);
        assertTrue(UserRight.getSysRoleIds(o[4]).containsKey("R9"));

        DBAccess.getDBTool().executeSql("platform",
                "insert into SYS_CTRL_RECORD (ID, RLSY_ID, PAGE_ID, BUTTON_STR) values ('c9', 'R9', 'P9', '|$|add|$|')");
        // getPageButton takes a role list and a page id and returns the stored button string,
        // which isExistButton searches for a button name.
        String buttons = new AccessCtrl().getPageButton("|$|R9|$|", "P9");
        assertTrue(AccessCtrl.isExistButton(buttons, "add"));
        assertFalse(AccessCtrl.isExistButton(buttons, "del"));
    }

    /** the one value of a one-row query */
    private static String value(DBTool db, String sql) throws Exception {
        CachedRowSet rs = db.querySql("platform", sql);
        rs.next();
        return rs.getString(1);
    }

    @Test
    public void aGroupsSystemRolesAreSavedAndUpdated() throws Exception {
        TestApp.start();
        DBTool db = DBAccess.getDBTool();
        SysRlsyServiceImpl service = new SysRlsyServiceImpl();
        try {
            service.saveSysRlsyGrup(new SysRlsyGrupVO(null, "rg-g", "|$|R1|$|", "组", "admin", "1", "2024-01-01", null));
            String id = value(db, "select ID from SYS_RLSY_GRUP where GRUP_ID = 'rg-g'");
            // The update replaces the role list written by the save, here adding R2.
            service.updateSysRlsyGrup(new SysRlsyGrupVO(id, "rg-g", "|$|R1|$|R2|$|", "组", "admin", "1", "2024-01-02", null));
            assertEquals("|$|R1|$|R2|$|", value(db, "select RLSY_ID from SYS_RLSY_GRUP where GRUP_ID = 'rg-g'"));
        } finally {
            db.executeSql("platform", "delete from SYS_RLSY_GRUP where GRUP_ID = 'rg-g'");
        }
    }

    @Test
    public void aDeptsSecondRoleIsAddedToItsRecord() throws Exception {
        TestApp.start();
        DBTool db = DBAccess.getDBTool();
        SysRlsyServiceImpl service = new SysRlsyServiceImpl();
        try {
            service.saveSysRlsyDprb(new SysRlsyDprbVO(null, "|$|R1|$|", "rd-d", "1", "rd-r", "2024-01-01", null, "admin", "1", null));
            String id = value(db, "select RSDR_ID from SYS_RLSY_DPRB where DEPTID = 'rd-d'");
            // Saving again with the record's id and a bare R2 appends R2 to the stored list:
            // |$|R1|$| becomes |$|R1|$|R2|$|.
            service.saveSysRlsyDprb(new SysRlsyDprbVO(id, "R2", "rd-d", "1", "rd-r", "2024-01-02", null, "admin", "1", null));
            assertEquals("|$|R1|$|R2|$|", value(db, "select RLSY_ID from SYS_RLSY_DPRB where DEPTID = 'rd-d'"));
        } finally {
            db.executeSql("platform", "delete from SYS_RLSY_DPRB where DEPTID = 'rd-d'");
        }
    }

    @Test
    public void aUsersSystemRolesAreSavedAndUpdated() throws Exception {
        TestApp.start();
        DBTool db = DBAccess.getDBTool();
        SysRlsyServiceImpl service = new SysRlsyServiceImpl();
        try {
            service.saveSysRlsyUser(new SysRlsyUserVO(null, "ru-u", "|$|R1|$|", "人", "admin", "1", "2024-01-01", null));
            String id = value(db, "select ID from SYS_RLSY_USER where USERID = 'ru-u'");
            // Same save-then-update path as for groups, on SYS_RLSY_USER keyed by USERID.
            service.updateSysRlsyUser(new SysRlsyUserVO(id, "ru-u", "|$|R1|$|R2|$|", "人", "admin", "1", "2024-01-02", null));
            assertEquals("|$|R1|$|R2|$|", value(db, "select RLSY_ID from SYS_RLSY_USER where USERID = 'ru-u'"));
        } finally {
            db.executeSql("platform", "delete from SYS_RLSY_USER where USERID = 'ru-u'");
        }
    }

    @Test
    public void aRoleTemplateWhoseInsertFailsKeepsTheRightsItHad() throws Exception {
        TestApp.start();
        DBTool db = DBAccess.getDBTool();
        try {
            db.executeSql("platform", "insert into SYS_CTRL_RECORD (ID, RLSY_ID, MODL_ID, PAGE_ID, BUTTON_STR) values ('ss-1', 'ss-r', 'ss-m', 'ss-p', '|$|add|$|')");
            // a record of another role already holds the id that the next insert takes
            CachedRowSet seq = db.querySql("platform", "select MAX_ID from SYS_SEQ where TABLE_NAME = 'SYS_CTRL_RECORD'");
            // MAX_ID plus one, or 1 when SYS_SEQ has no row; for example, MAX_ID 41 gives 42, the
            // id the blocking row then takes.
            long next = (seq.next() ? seq.getLong(1) : 0) + 1;
            db.executeSql("platform", "insert into SYS_CTRL_RECORD (ID, RLSY_ID, MODL_ID, PAGE_ID, BUTTON_STR) values ('" + next + "', 'ss-x', 'ss-n', 'ss-q', '|$|add|$|')");
            // saveAcess gets module@page entries with their button strings, the role and the
            // module; its insert collides with the blocking row, so it returns false.
            assertFalse(new SRoleSystTool("platform").saveAcess(new String[] { "ss-m@ss-p" }, new String[] { "|$|del|$|" }, "ss-r", "ss-m"));
            // The role still has its old add button and not del, because the failed save left the
            // earlier record in place.
            assertEquals("|$|add|$|", new AccessCtrl().getPageButton("|$|ss-r|$|", "ss-p"));
        } finally {
            // Removes the rows of both roles, including the blocking one.
            db.executeSql("platform", "delete from SYS_CTRL_RECORD where RLSY_ID in ('ss-r', 'ss-x')");
        }
    }
}
