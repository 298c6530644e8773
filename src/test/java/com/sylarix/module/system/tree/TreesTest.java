/*
 * Checks the department, user, group and module trees against data entered through the
 * organisation screens. The ajax helper sends a mocked GET through a fresh AjaxServlet and returns
 * the JSON text, which the tests search for id, text, nodename and icon fragments. GroupTree,
 * DeptUserTreeExt and both ModelTree classes are called directly. The array from
 * OrgScreensTest.organisation is read by position: element 0 is the new unit's node id and element
 * 2 a department holding user 张三. The module-tree test adds its own rows and deletes them in a
 * finally block.
 */
package com.sylarix.module.system.tree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sylarix.TestApp;
import com.sylarix.common.tree.DeptUserTreeExt;
import com.sylarix.dao.DBAccess;
import com.sylarix.dao.DBTool;
import com.sylarix.ep.dev.ajax.AjaxServlet;
import com.sylarix.module.system.deptuser.OrgScreensTest;

import java.util.List;

import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockServletConfig;

/**
 * The asynchronous department and user trees as the browser asks for them (/ajax/<tree>?node=),
 * and the group and department trees the pages build from.
 */
public class TreesTest {

    /**
     * The servlet is built and initialised on every call with the context from TestApp.start().
     * The tree is named by its class name in this package, set both in the URI and as path info.
     * The node parameter is the parent node id, and userID 1 in the session is the requesting
     * user.
     */
    private static String ajax(String tree, String node) throws Exception {
        AjaxServlet servlet = new AjaxServlet();
        servlet.init(new MockServletConfig(TestApp.start(), "AjaxServlet"));
        MockHttpServletRequest request = new MockHttpServletRequest("GET", "/ajax/com.sylarix.module.system.tree." + tree);
        request.setPathInfo("/com.sylarix.module.system.tree." + tree);
        request.addParameter("node", node);
        request.getSession().setAttribute("userID", "1");
        MockHttpServletResponse response = new MockHttpServletResponse();
        servlet.service(request, response);
        return response.getContentAsString();
    }

    @Test
    public void treesAnswerWithTheDepartmentsUsersAndGroupsEntered() throws Exception {
        String[] o = OrgScreensTest.organisation("丁单位");
        OrgScreensTest.run("/organisation/group.do", "method", "addGroup", "grupName", "丁学习组", "grupType", "2", "auther", "public", "groupAdmin", "1");

        // Node 0 asks for the top level, so the new unit must be listed with its id directly
        // followed by its name.
        assertTrue(ajax("ExtDeptTree", "0").contains("\"id\":\"" + o[0] + "\",\"text\":\"丁单位\""));
        String depts = ajax("ExtDeptTree", o[0]);
        assertTrue(depts, depts.contains("\"text\":\"财务处\"") && depts.contains("\"text\":\"人事处\""));
        // A user-tree node id is the prefix D_, the department id and flow_dept, joined by the
        // separator |$|.
        String users = ajax("ExtDeptUserTree", "D_|$|" + o[2] + "|$|flow_dept");
        assertTrue(users, users.contains("\"text\":\"张三\",\"icon\":\"/js/resources/images/default/tree/person.gif\""));

        // Type 2 and user 1 match the group just added, so it is expected as the last node
        // returned.
        List groups = new GroupTree().getChildrenNodes("2", "1");
        assertEquals("丁学习组", ((NodeBean) groups.get(groups.size() - 1)).getOwnname());
        List sub = new DeptUserTreeExt().getChildrenDepts(o[0], "flow_organize", "");
        // The unit created by organisation has two child departments, 财务处 and 人事处.
        assertEquals(2, sub.size());
    }

    @Test
    public void eachChildDepartmentNodeCarriesItsOwnName() throws Exception {
        String[] o = OrgScreensTest.organisation("庚单位");
        String depts = ajax("ExtDeptTree", o[0]);
        assertTrue(depts, depts.contains("\"nodename\":\"财务处\"") && depts.contains("\"nodename\":\"人事处\""));
    }

    @Test
    public void aDepartmentTreeListsChildrenAgainOnItsNextCall() throws Exception {
        String[] o = OrgScreensTest.organisation("辛单位");
        // Both calls use the same instance; the second must still give two children, not none and
        // not a doubled list.
        DeptUserTreeExt tree = new DeptUserTreeExt();
        tree.getChildrenDepts(o[0], "flow_organize", "");
        assertEquals(2, tree.getChildrenDepts(o[0], "flow_organize", "").size());
    }

    @Test
    public void aUserWithARoleGetsTheRootModuleNodes() throws Exception {
        TestApp.start();
        DBTool db = DBAccess.getDBTool();
        try {
            // Module 977 has parent 0, so it is a root module, and the control record ties it to
            // role mt-role.
            db.executeSql("platform", "insert into SYS_MODEL (MODL_ID,MODL_NAME,ORDER_NO,MODL_URL,MODL_PID,NOTE,AUTHER,STATUS,TIME) values ('977','根模块',1,'/m.do','0','n','1','1','2026-01-01')");
            db.executeSql("platform", "insert into SYS_CTRL_RECORD (ID,BUTTON_STR,RLSY_ID,PAGE_ID,MODL_ID) values ('mt-c1','','mt-role','mt-p','977')");
            List nodes = new ModelTree().getAllNodes("0", "mt-user", "mt-role");
            assertEquals(1, nodes.size());
            assertEquals("977", ((NodeBean) nodes.get(0)).getOwnid());
            assertEquals(1, new com.sylarix.common.tree.ModelTree().getAllNodes("0", "mt-user", "mt-role").size());
        } finally {
            // The rows are removed even when an assertion fails, so later tests never see module
            // 977.
            db.executeSql("platform", "delete from SYS_CTRL_RECORD where ID='mt-c1'");
            db.executeSql("platform", "delete from SYS_MODEL where MODL_ID='977'");
        }
    }
}
