package com.sylarix.module.system.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.sylarix.common.StrProcess;
import com.sylarix.dao.DBAccess;
import com.sylarix.dao.IHDAO;
import com.sylarix.module.system.AccessCtrl;
import com.sylarix.module.system.deptuser.OrgScreensTest;
import com.sylarix.module.system.deptuser.po.FlowUser;
import com.sylarix.module.system.login.service.SystemForOut;
import com.sylarix.module.system.sysrole.po.SysRlsyUser;
import com.sylarix.util.springhelper.SpringBeanUtil;

import org.junit.Test;

/**
 * Logging in (password check, the user's unit for the outside systems) and the rights a user's
 * system roles give on a page.
 */
public class RightsTest {

    @Test
    public void userLogsInAndGetsTheButtonsOfHisSystemRole() throws Exception {
        // organisation returns {unit, level, 财务处, 人事处, 张三, 李四}; 张三 (o[4]) sits in 财务处 (o[2]).
        String[] o = OrgScreensTest.organisation("己单位");
        assertTrue(DeptUserRoleTool.checkUser("己单位zs", StrProcess.digestMD5("pw")));
        assertFalse(DeptUserRoleTool.checkUser("己单位zs", StrProcess.digestMD5("px")));
        SystemForOut out = new SystemForOut();
        assertEquals(o[2], out.getSwarajDeptID("己单位zs"));
        assertEquals("财务处", out.getDeptNameforDeptID(o[2]));
        assertEquals("张三", out.getUserVOEforUserID(o[4]).getUserNm());
        // There is one user in each department, two in all.
        assertEquals(2, new UserRightExt().getAllUsers(o[2]).size() + new UserRightExt().getAllUsers(o[3]).size());

        SysRlsyUser grant = new SysRlsyUser();
        grant.setFlowUser(new FlowUser(o[4]));
        // Role ids are stored between "|$|" marks, and getSysRoleIds hands them back bare, as
        // "R9".
        grant.setRlsyId("|$|R9|$|");
        grant.setStatus("1");
        ((IHDAO) SpringBeanUtil.getBean("HDAO")).save(grant);
        assertTrue(UserRight.getSysRoleIds(o[4]).containsKey("R9"));

        DBAccess.getDBTool().executeSql("platform",
                "insert into SYS_CTRL_RECORD (ID, RLSY_ID, PAGE_ID, BUTTON_STR) values ('c9', 'R9', 'P9', '|$|add|$|')");
        String buttons = new AccessCtrl().getPageButton("|$|R9|$|", "P9");
        assertTrue(AccessCtrl.isExistButton(buttons, "add"));
        assertFalse(AccessCtrl.isExistButton(buttons, "del"));
    }
}
