/*
 * Drives the department, user, role, group and role-package actions through Struts with mock POST
 * requests, then reads back the request attributes and saved messages the actions leave. run and
 * runAs build a request from name/value pairs and hand it to TestApp.struts. find pulls an id out
 * of a returned list by display name. organisation chains these calls into a fresh unit with two
 * levels, two departments and one user in each. Each test that needs an organisation builds its
 * own unit under a distinct name, which keeps department numbers and login names apart between
 * tests.
 */
package com.sylarix.module.system.deptuser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sylarix.TestApp;
import com.sylarix.dao.DBAccess;
import com.sylarix.dao.DBTool;
import com.sylarix.module.system.deptuser.form.FlowDeptVO;
import com.sylarix.module.system.deptuser.form.FlowDeptVOE;
import com.sylarix.module.system.deptuser.form.FlowUserVOE;
import com.sylarix.module.system.flowrole.form.FlowRoleVO;
import com.sylarix.module.system.group.form.SysGroupVO;
import com.sylarix.module.system.group.form.SysUserGrupVOE;
import com.sylarix.module.system.sysrole.service.SysRolePackServiceImpl;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.struts.Globals;
import org.apache.struts.action.ActionMessage;
import org.apache.struts.action.ActionMessages;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;

/**
 * Department, user, role and group screens through Struts, as organisation/*.jsp post them.
 */
public class OrgScreensTest {

    @BeforeClass
    public static void start() throws Exception {
        // Starts the application once for the whole class, and every request below goes through
        // it.
        TestApp.start();
    }

    public static MockHttpServletRequest run(String path, String... params) throws Exception {
        // Posts with no logged-in user: runAs stores a null userID in the session, and a servlet
        // session treats a null value as removing the attribute.
        return runAs(null, path, params);
    }

    /** as run, logged in as userID */
    static MockHttpServletRequest runAs(String userID, String path, String... params) throws Exception {
        // Parameters come as alternating name, value pairs, so an odd count throws
        // ArrayIndexOutOfBoundsException at the last name. A repeated name adds a second value
        // instead of replacing the first, which lets callers send several values under one name.
        MockHttpServletRequest request = new MockHttpServletRequest("POST", path);
        request.getSession().setAttribute("userID", userID);
        for (int i = 0; i < params.length; i += 2) {
            request.addParameter(params[i], params[i + 1]);
        }
        // The action's outputs are read back from this same request object, so the request is
        // returned rather than the response.
        TestApp.struts(request);
        return request;
    }

    /** key and values of the first message the action saved */
    static String message(MockHttpServletRequest request) {
        // Takes only the first message. If the action saved none, getAttribute returns null and
        // this throws. The key and values are joined: key messages.saveSuccess with the value 直属部门
        // gives messages.saveSuccess[直属部门].
        ActionMessage m = (ActionMessage) ((ActionMessages) request.getAttribute(Globals.MESSAGE_KEY)).get().next();
        return m.getKey() + Arrays.toString(m.getValues());
    }

    static String find(List list, String name) throws Exception {
        // Scans in list order and returns the id of the first element whose name matches, or null
        // when nothing matches. Each type is compared on its own name field. A FlowDeptVOE matches
        // on its level name and returns the level id. A user matches on login name. A group
        // membership matches on the member's display name and returns the membership row id, not
        // the user id.
        for (Iterator it = list.iterator(); it.hasNext();) {
            Object o = it.next();
            if (o instanceof FlowDeptVO && name.equals(((FlowDeptVO) o).getDeptname())) return ((FlowDeptVO) o).getDeptid();
            if (o instanceof FlowDeptVOE && name.equals(((FlowDeptVOE) o).getDplvName())) return ((FlowDeptVOE) o).getDeptlevel();
            if (o instanceof FlowUserVOE && name.equals(((FlowUserVOE) o).getUsername())) return ((FlowUserVOE) o).getUserid();
            if (o instanceof FlowRoleVO && name.equals(((FlowRoleVO) o).getRolename())) return ((FlowRoleVO) o).getRoleid();
            if (o instanceof SysGroupVO && name.equals(((SysGroupVO) o).getGrupName())) return ((SysGroupVO) o).getGrupId();
            if (o instanceof SysUserGrupVOE && name.equals(((SysUserGrupVOE) o).getUserNm())) return ((SysUserGrupVOE) o).getId();
        }
        return null;
    }

    /** a unit with a level and a child level, two departments under it and a user in each */
    public static String[] organisation(String unit) throws Exception {
        // The unit is a top-level department (superId 0) whose number is its own name, and its id
        // is read from the list the action returns.
        MockHttpServletRequest r = run("/organisation/deptMgr.do", "method", "addSuperDept", "superId", "0", "deptname", unit, "deptnumber", unit);
        String org = find((List) r.getAttribute("resultList"), unit);
        r = run("/organisation/deptMgr.do", "method", "getDeptLevelList", "deptid", org);
        // The first row of the unit's level list is taken as its top level. The two named levels
        // are chained under it: 处室 below the top level and 科室 below 处室.
        String top = ((FlowDeptVOE) ((List) r.getAttribute("delptLevelList")).get(0)).getDeptlevel();
        r = run("/organisation/deptMgr.do", "method", "addDeptLevel", "deptid", org, "superLevel", top, "dplvName", "处室");
        String level = find((List) r.getAttribute("delptLevelList"), "处室");
        run("/organisation/deptMgr.do", "method", "addDeptLevel", "deptid", org, "superLevel", level, "dplvName", "科室");
        // Department numbers take the unit name as a prefix, so units built by different tests
        // never share a number; the action refuses a duplicate number, as the first test shows.
        run("/organisation/deptMgr.do", "method", "addDept", "superId", org, "deptname", "财务处", "deptnumber", unit + "CW");
        r = run("/organisation/deptMgr.do", "method", "addDept", "superId", org, "deptname", "人事处", "deptnumber", unit + "RS");
        assertEquals("messages.saveSuccess[直属部门]", message(r));
        // Department ids are read back through the ordering screen and matched by name.
        List depts = (List) run("/organisation/deptMgr.do", "method", "forwardDeptOrder", "superId", org).getAttribute("resultsList");
        String d1 = find(depts, "财务处"), d2 = find(depts, "人事处");
        // Login names are prefixed with the unit for the same reason, and both password fields
        // carry the same value.
        run("/organisation/userMgr.do", "method", "addUser", "deptid", d1, "username", unit + "zs", "userNm", "张三", "userPassword", "pw", "userPassword2", "pw");
        run("/organisation/userMgr.do", "method", "addUser", "deptid", d2, "username", unit + "ls", "userNm", "李四", "userPassword", "pw", "userPassword2", "pw");
        // User ids are matched on login name, not on display name.
        String u1 = find((List) run("/organisation/userMgr.do", "method", "forwardUserOrder", "deptID", d1).getAttribute("resultsList"), unit + "zs");
        String u2 = find((List) run("/organisation/userMgr.do", "method", "forwardUserOrder", "deptID", d2).getAttribute("resultsList"), unit + "ls");
        // Every test relies on this order: 0 is the unit, 1 is the level 处室, 2 and 3 are the two
        // departments, and 4 and 5 are their users.
        return new String[] { org, level, d1, d2, u1, u2 };
    }

    @Test
    public void departmentsAndUsersAreAddedEditedListedAndDeleted() throws Exception {
        String[] o = organisation("甲单位");
        // Department ids extend the parent's id: the second department under the unit has the
        // unit's id followed by 002.
        assertEquals(o[0] + "002", o[3]);
        // Reusing the second department's number is refused even under a new name, and a login
        // name that is already held is refused as well.
        MockHttpServletRequest r = run("/organisation/deptMgr.do", "method", "addDept", "superId", o[0], "deptname", "人事二处", "deptnumber", "甲单位RS");
        assertEquals("messages.script[直属部门增加失败,原因:部门编号已存在]", message(r));
        r = run("/organisation/userMgr.do", "method", "addUser", "deptid", o[3], "username", "甲单位ls", "userNm", "李四", "userPassword", "x", "userPassword2", "x");
        assertEquals("messages.script[直属用户增加失败,登录名重复]", message(r));

        // The edit keeps the number and renames the department. The user update resends every
        // field with the first department and changes only the display name.
        run("/organisation/deptMgr.do", "method", "editDept", "deptid", o[3], "superId", o[0], "deptname", "人力资源处", "deptnumber", "甲单位RS");
        run("/organisation/userMgr.do", "method", "updateUser", "userid", o[4], "deptid", o[2], "username", "甲单位zs", "userNm", "张三丰", "userPassword", "pw", "userPassword2", "pw");
        r = run("/organisation/deptMgr.do", "method", "forwardDeptEdit", "deptID", o[3]);
        assertEquals("人力资源处", ((FlowDeptVOE) r.getAttribute("flowDeptVOE")).getDeptname());
        assertEquals("处室", ((FlowDeptVOE) r.getAttribute("flowDeptVOE")).getDplvName());
        r = run("/organisation/userMgr.do", "method", "forwardUserEdit", "userID", o[4], "pid", o[2]);
        assertEquals("张三丰", ((FlowUserVOE) r.getAttribute("flowUserVOE")).getUserNm());

        // A department that holds a user cannot be deleted. Once its user is removed the same
        // delete succeeds, and the unit is left with one department.
        r = run("/organisation/deptMgr.do", "method", "delDept", "superId", o[0], "deptid", o[3]);
        assertEquals("messages.script[删除直属部门失败,原因：存在直属用户]", message(r));
        run("/organisation/userMgr.do", "method", "delUser", "deptid", o[3], "userid", o[5]);
        r = run("/organisation/deptMgr.do", "method", "delDept", "superId", o[0], "deptid", o[3]);
        assertEquals("messages.script[删除直属部门成功]", message(r));
        List depts = (List) run("/organisation/deptMgr.do", "method", "forwardDeptOrder", "superId", o[0]).getAttribute("resultsList");
        assertEquals(1, depts.size());
    }

    @Test
    public void movedDepartmentTakesTheChildLevelOfItsNewParent() throws Exception {
        String[] o = organisation("乙单位");
        // 会计科 is created under the first department, so its id is that department's id followed by
        // 001.
        run("/organisation/deptMgr.do", "method", "addDept", "superId", o[2], "deptname", "会计科", "deptnumber", "乙KJ");
        // After the move the same name is found at the second department's id followed by 001. The
        // moved department is renumbered under its new parent and carries 科室, the level below its
        // parent's level 处室.
        MockHttpServletRequest r = run("/organisation/deptMgr.do", "method", "moveDept", "movedeptid", o[3], "movedptmManager", o[2] + "001");
        assertEquals("迁移成功", r.getAttribute("msg"));
        r = run("/organisation/deptMgr.do", "method", "forwardDeptEdit", "deptID", o[3] + "001");
        assertEquals("会计科", ((FlowDeptVOE) r.getAttribute("flowDeptVOE")).getDeptname());
        assertEquals("科室", ((FlowDeptVOE) r.getAttribute("flowDeptVOE")).getDplvName());
    }

    @Test
    public void rolesAndGroupsAreGrantedAndAGrantedRoleIsKept() throws Exception {
        String[] o = organisation("丙单位");
        // A role is defined for the unit at level 处室, and its id is found by name in the role
        // list.
        run("/organisation/operRole.do", "method", "addRole", "deptid", o[0], "dplvId", o[1], "rolename", "会计");
        String role = find((List) run("/organisation/operRole.do", "method", "forwardRoleAddNDel", "deptid", o[0], "dplvId", o[1])
                .getAttribute("resultsList"), "会计");
        // The role list for a user is keyed by D_ followed by the department id, and the new role
        // is its first entry.
        MockHttpServletRequest r = run("/organisation/userMgr.do", "method", "forwardUserRole", "userID", o[4], "pid", "D_" + o[2]);
        assertEquals("会计", ((FlowRoleVO) ((List) r.getAttribute("resultsList")).get(0)).getRolename());
        run("/organisation/userMgr.do", "method", "saveUserRole", "userid", o[4], "deptid", o[2], "roleid", role);
        // Once the role is granted it cannot be deleted, and chakan lists the user who holds it.
        r = run("/organisation/operRole.do", "method", "delRoles", "roleid", role);
        assertEquals("messages.script[业务角色删除失败,该角色已被授权给用户,请先删除授权]", message(r));
        r = run("/organisation/operRole.do", "method", "chakan", "roleid", role);
        assertEquals(o[4], ((FlowUserVOE) ((List) r.getAttribute("resultsList")).get(0)).getUserid());

        // Members are added as one comma-separated list of user ids. Membership rows are removed
        // by their own id, which is found through the member's display name.
        r = run("/organisation/group.do", "method", "addGroup", "grupName", "丙项目组", "grupType", "1", "auther", "public", "groupAdmin", "1");
        String group = find((List) r.getAttribute("resultsList"), "丙项目组");
        run("/organisation/userGrup.do", "method", "addGrupUser", "grupId", group, "grupType", "1", "auther", "public", "userid", o[4] + "," + o[5]);
        r = run("/organisation/group.do", "method", "selectGrup", "grupId", group, "grupType", "1", "auther", "public");
        assertEquals(2, ((List) r.getAttribute("usersList")).size());
        r = run("/organisation/userGrup.do", "method", "delGrupUsers", "grupId", group, "idCheck",
                find((List) run("/organisation/userGrup.do", "method", "forwardSelectGrup", "grupId", group).getAttribute("resultsList"), "李四"));
        assertEquals(1, ((List) r.getAttribute("resultsList")).size());

        // The newest common role is taken as the last row of the list. After saving, that row's
        // exists_roleid equals its own id, and this is how a held role is marked.
        run("/organisation/commonRole.do", "method", "addRole", "name", "丙审批人");
        r = run("/organisation/commonRoleUser.do", "method", "forwardUserRole", "userID", o[4]);
        List roles = (List) r.getAttribute("resultsList");
        String common = ((com.sylarix.module.system.common.role.form.SysUserCommonroleVOE) roles.get(roles.size() - 1)).getId();
        run("/organisation/commonRoleUser.do", "method", "saveUserRole", "userId", o[4], "roleid", common);
        r = run("/organisation/commonRoleUser.do", "method", "forwardUserRole", "userID", o[4]);
        roles = (List) r.getAttribute("resultsList");
        assertEquals(common, ((com.sylarix.module.system.common.role.form.SysUserCommonroleVOE) roles.get(roles.size() - 1)).getExists_roleid());
    }

    @Test
    public void rolePackageIsHandedOnAndDeletedAndATakenEmailIsRefused() throws Exception {
        String[] o = organisation("戊单位");
        // A system role is defined and then handed from the first user to the second for the
        // second department.
        run("/sourceconfig/sysRole.do", "method", "addRole", "rlsyId", "org-pk1", "rlsyNm", "包角色");
        run("/organisation/sysRolePack.do", "method", "addPackage", "inductorId", o[4], "accepterId", o[5], "subDeptId", o[3], "sysRole", "org-pk1");
        // Logged in as the receiver, the add screen maps the handed role id to its name.
        MockHttpServletRequest r = runAs(o[5], "/organisation/sysRolePack.do", "method", "forwardSysRolePackAdd");
        assertEquals("包角色", ((Map) r.getAttribute("resultInductorRoleMap")).get("org-pk1"));
        // The giver's list, filtered by the receiver's display name, is keyed by package id, and
        // its first key is taken as the package.
        r = runAs(o[4], "/organisation/sysRolePack.do", "method", "forwardSysRolePackList", "user_nm", "李四");
        String pack = (String) ((Map) r.getAttribute("resultMap")).keySet().iterator().next();
        r = runAs(o[4], "/organisation/sysRolePack.do", "method", "forwardSysRolePackEdit", "packId", pack);
        assertEquals("人事处", ((Map) r.getAttribute("resultAllPackInfoMap")).get("subDeptName"));
        // Editing resends every field and changes only the department, after which the edit screen
        // shows the new department's name. Deleting then leaves the giver's list empty.
        runAs(o[4], "/organisation/sysRolePack.do", "method", "editPackage", "packageId", pack, "inductorId", o[4], "accepterId", o[5], "subDeptId", o[2], "sysRole", "org-pk1");
        r = runAs(o[4], "/organisation/sysRolePack.do", "method", "forwardSysRolePackEdit", "packId", pack);
        assertEquals("财务处", ((Map) r.getAttribute("resultAllPackInfoMap")).get("subDeptName"));
        r = runAs(o[4], "/organisation/sysRolePack.do", "method", "forwardSysRolePackDel", "packId", pack);
        assertTrue(((Map) r.getAttribute("resultMap")).isEmpty());

        // getUserEmail writes the text false to the response for an address already held by a
        // user; here that user is added just before.
        run("/organisation/userMgr.do", "method", "addUser", "deptid", o[2], "username", "丁ww", "userNm", "王五", "userEmail", "ww@ding.cn", "userPassword", "pw", "userPassword2", "pw");
        MockHttpServletRequest email = new MockHttpServletRequest("POST", "/organisation/userRegister.do");
        email.addParameter("method", "getUserEmail");
        email.addParameter("useremail", "ww@ding.cn");
        assertEquals("false", TestApp.struts(email).getContentAsString());
    }

    @Test
    public void theDeptsAUserHoldsARoleInAreListedAsNamed() throws Exception {
        DBTool db = DBAccess.getDBTool();
        try {
            // Rows are inserted directly so the service is tested alone: one package hands role
            // aw-r to aw-u for department aw-d.
            db.executeSql("platform", "insert into SYS_ROLE_PACKAGE (PACKAGE_ID, INDUCTOR_ID, ACCEPTER_ID, SUB_DEPT_ID, PACKAGE_TIME) values ('aw-p', 'aw-i', 'aw-u', 'aw-d', '2024-01-01')");
            db.executeSql("platform", "insert into SYS_ROLE_PACKAGE_SUB (ID, SYSTEM_ROLE_ID, PACKAGE_ID) values ('aw-s', 'aw-r', 'aw-p')");
            List depts = new SysRolePackServiceImpl().getRoleAwardDept("aw-u", "aw-r");
            // Each entry is a String array of the department id and a second value, which is 1
            // here.
            assertEquals("[aw-d, 1]", Arrays.toString((String[]) depts.get(0)));
        } finally {
            // The sub row is deleted before the package row it references through PACKAGE_ID. Both
            // are deleted even when the assertion fails.
            db.executeSql("platform", "delete from SYS_ROLE_PACKAGE_SUB where ID = 'aw-s'");
            db.executeSql("platform", "delete from SYS_ROLE_PACKAGE where PACKAGE_ID = 'aw-p'");
        }
    }
}
