/*
 * Builds modules, tab pages, buttons, page elements and system roles through the sourceconfig
 * screens. It then checks both the stored results and what a role holder is shown. addModule and
 * addPage put the fixed action parameters before the caller's name/value pairs and read the new
 * module or page off the request. tree calls the module tree handler directly with a session's
 * role ids. Role grants use |$|-delimited strings and module@page keys, and several tests read
 * them back through AccessCtrl and the parse service.
 */
package com.sylarix.module.system.sourceconfig;

import static com.sylarix.module.system.sourceconfig.Screens.messages;
import static com.sylarix.module.system.sourceconfig.Screens.post;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.sylarix.TestApp;
import com.sylarix.dao.DBAccess;
import com.sylarix.dao.DBTool;
import com.sylarix.dao.IHDAO;
import com.sylarix.ep.dev.ajax.Ajax_ContextFactory;
import com.sylarix.module.system.AccessCtrl;
import com.sylarix.module.system.common.SysRoleTool;
import com.sylarix.module.system.sourceconfig.form.PageConfigVO;
import com.sylarix.module.system.sourceconfig.form.PageConfigVOE;
import com.sylarix.module.system.sourceconfig.form.SysModelVOE;
import com.sylarix.module.system.sourceconfig.form.SysPageElementConfigVOE;
import com.sylarix.module.system.sourceconfig.po.FlowFiletype;
import com.sylarix.module.system.sourceconfig.service.IParseService;
import com.sylarix.module.system.tree.ExtModelTree;
import com.sylarix.util.springhelper.SpringBeanUtil;

import java.util.List;

import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;

import sun.jdbc.rowset.CachedRowSet;

/**
 * Modules, their tab pages, buttons, page elements and system roles, built through the configuration screens.
 */
public class ModulePageScreensTest {

    /**
     * These are the action paths and the JSP paths that the tests pass to post alongside them.
     */
    private static final String MOD = "/sourceconfig/moduleMgr.do", PAGE = "/sourceconfig/pageConfig.do",
            ROLE = "/sourceconfig/sysRole.do", PAGE_JSP = "/pageconfig/sourceconfig/pageConfig.jsp",
            RESULT_JSP = "/pageconfig/sourceconfig/modMgrResult.jsp";

    private static String addModule(String pid, String... params) throws Exception {
        // The four fixed entries, method addModel and modlPid, go first and the caller's pairs
        // follow. The new module's id is read from the sysModelVOE the action leaves on the
        // request.
        String[] all = new String[params.length + 4];
        System.arraycopy(new String[] { "method", "addModel", "modlPid", pid }, 0, all, 0, 4);
        System.arraycopy(params, 0, all, 4, params.length);
        return ((SysModelVOE) post(MOD, RESULT_JSP, all).getAttribute("sysModelVOE")).getModlId();
    }

    private static PageConfigVOE addPage(String modlId, String tagName, String... more) throws Exception {
        // The eight fixed entries go first: method, modlId, tagName, and show set to 1. The last
        // row of the returned page list is taken as the new page, which holds only while that list
        // keeps new pages last.
        String[] all = new String[more.length + 8];
        System.arraycopy(new String[] { "method", "addPage", "modlId", modlId, "tagName", tagName, "show", "1" }, 0, all, 0, 8);
        System.arraycopy(more, 0, all, 8, more.length);
        List pages = (List) post(PAGE, PAGE_JSP, all).getAttribute("resultsList");
        return (PageConfigVOE) pages.get(pages.size() - 1);
    }

    @Test
    public void twoModulesWithPagesButtonsElementsAndRoles() throws Exception {
        TestApp.start();
        // This form row lets the leave module be published on template t-leave.
        DBAccess.getDBTool().executeSql("platform", "insert into FORM (FORM_ID, FORM_NAME, IS_SHOW) values ('t-leave', '请假单', '1')");
        post("/sourceconfig/buttonMgr.do", "/pageconfig/sourceconfig/buttonMgr.jsp", "method", "addButton", "buttonId", "t-add", "buttonName", "新增");
        String office = addModule("0", "modlName", "办公", "color", "blue");
        // The office module is plain apart from color, which is stored as an extra property. The
        // leave module is published with tempType 1 on the form.
        String leave = addModule("0", "modlName", "请假", "isPublish", "1", "tempType", "1", "template", "t-leave", "isPer", "1", "flow", "0");

        // the module published on a form gets its list and search pages and its approval file type
        List pages = (List) post(PAGE, PAGE_JSP, "method", "forwardPageConfig", "modlPid", leave).getAttribute("resultsList");
        // Generated page names are the module name plus 列表 and plus 查询, in that order. The file
        // type is keyed by module id and named with the module name plus 审批流程.
        assertEquals("请假列表", ((PageConfigVOE) pages.get(0)).getTagName());
        assertEquals("请假查询", ((PageConfigVOE) pages.get(1)).getTagName());
        IHDAO hdao = (IHDAO) SpringBeanUtil.getBean("HDAO");
        assertEquals("请假审批流程", ((FlowFiletype) hdao.get(FlowFiletype.class, leave)).getFiletypename());
        assertEquals("blue", ((SysModelVOE) post(MOD, "/pageconfig/sourceconfig/modMgr.jsp", "method", "getModel",
                "modelId_view", office).getAttribute("sysModelVOE")).getNewMap().get("color"));

        PageConfigVOE page = addPage(office, "收文", "url", "/office/in.jsp", "buttonConfig", "t-add");
        // Button ids are stored wrapped in |$| delimiters.
        assertEquals("|$|t-add|$|", page.getButtonConfig());
        // what the element form sends beyond the element's own fields becomes its properties
        List elements = (List) post("/sourceconfig/pageElementConfig.do", "/pageconfig/sourceconfig/pageElementMgr.jsp",
                "method", "addPageElement", "pageId", page.getPageId(), "resourceType", "2", "pageElementId", "selDept",
                "pageElementName", "部门", "pageElementType", "select", "orderNo", "1", "source", "dept").getAttribute("resultsList");
        // Fields that the element form does not define, here source, are kept as named properties.
        assertEquals("dept", ((SysPageElementConfigVOE) elements.get(0)).getProperty("source"));

        post(ROLE, "/pageconfig/sourceconfig/roleMgr.jsp", "method", "addRole", "modlId", office, "rlsyId", "t-r1", "rlsyNm", "办公员");
        SysModelVOE config = (SysModelVOE) post(ROLE, "/pageconfig/sourceconfig/roleConfig.jsp", "method", "getRoleConfig",
                "modlId", office, "rlsyId", "t-r1").getAttribute("sysModelVOE");
        // The role configuration lists the module's pages with button names resolved from their
        // ids.
        PageConfigVOE configured = config.getPageConfig().get(0);
        assertEquals("收文", configured.getTagName());
        assertEquals("新增", configured.getButtonConfigs().get(0).getButtonName());
    }

    @Test
    public void aModuleOnATextTemplateHasItsContentTableUntilItIsDeleted() throws Exception {
        TestApp.start();
        // tempType 0 on a text template creates a content table named S_CONTENT_ plus the module
        // id, which has a DEPATEMENT column.
        String module = addModule("0", "modlName", "公告", "isPublish", "1", "tempType", "0", "template", "bulletin");
        DBTool db = DBAccess.getDBTool();
        assertNotNull(db.querySql("platform", "select DEPATEMENT from S_CONTENT_" + module));
        List pages = (List) post(PAGE, PAGE_JSP, "method", "forwardPageConfig", "modlPid", module).getAttribute("resultsList");
        // Pages are deleted first, since a module that has pages cannot be deleted, as the next
        // test shows.
        for (int i = 0; i < pages.size(); i++) {
            post(PAGE, PAGE_JSP, "method", "delPage", "modlId", module, "pageId", ((PageConfigVOE) pages.get(i)).getPageId());
        }
        post(MOD, RESULT_JSP, "method", "delModel", "modlId", module);
        // querySql yields null once the table is gone, and the module's rows in SYS_MODL_PROP are
        // removed as well.
        assertEquals(null, db.querySql("platform", "select * from S_CONTENT_" + module));
        assertEquals(0, db.querySql("platform", "select * from SYS_MODL_PROP where ID = '" + module + "'").size());
    }

    @Test
    public void deletingWhatIsStillInUseIsRefused() throws Exception {
        TestApp.start();
        String parent = addModule("0", "modlName", "上级");
        addModule(parent, "modlName", "下级");
        // Each refusal is checked by a fragment of the first message: child modules, tab pages,
        // page elements, and then a role that is already granted.
        assertTrue(messages(post(MOD, RESULT_JSP, "method", "delModel", "modlId", parent)).get(0).toString().contains("存在子模块"));

        String module = addModule("0", "modlName", "有标签页");
        PageConfigVOE page = addPage(module, "登记");
        assertTrue(messages(post(MOD, RESULT_JSP, "method", "delModel", "modlId", module)).get(0).toString().contains("存在标签页"));
        post("/sourceconfig/pageElementConfig.do", "/pageconfig/sourceconfig/pageElementMgr.jsp", "method", "addPageElement",
                "pageId", page.getPageId(), "resourceType", "2", "pageElementName", "标题");
        assertTrue(messages(post(PAGE, PAGE_JSP, "method", "delPage", "modlId", module, "pageId", page.getPageId()))
                .get(0).toString().contains("已经添加页面元素"));

        post(ROLE, "/pageconfig/sourceconfig/roleMgr.jsp", "method", "addRole", "modlId", module, "rlsyId", "t-r2", "rlsyNm", "登记员");
        // The grant is written directly through SysRoleTool as module@page with an empty button
        // string.
        new SysRoleTool("platform").saveAcess(new String[] { module + "@" + page.getPageId() }, new String[] { "" }, "t-r2", module);
        assertTrue(messages(post(ROLE, "/pageconfig/sourceconfig/roleMgr.jsp", "method", "delRole", "modlId", module,
                "rlsyId", "t-r2")).get(0).toString().contains("已经授权"));
        // The refused role is still stored.
        assertNotNull(((IHDAO) SpringBeanUtil.getBean("HDAO")).get(com.sylarix.module.system.sourceconfig.po.SysRoleSyst.class, "t-r2"));
    }

    @Test
    public void deptUserTagsShowTheAuthorisedPagesWithTheTreeNode() throws Exception {
        TestApp.start();
        // Two tags of module 001002 share the flag dept, but role tag-r1 is granted only tag-2.
        DBAccess.getDBTool().executeSql("platform", new String[] {
                "MERGE INTO SYS_MODEL (MODL_ID, MODL_NAME, MODL_PID) KEY(MODL_ID) VALUES ('001002', '部门用户', '001')",
                "insert into PAGE_CONFIG (PAGE_ID, MODL_ID, TAG_NAME, URL, SHOW, FLAG, ORDER_NO) values ('tag-1', '001002', '部门信息', 'dept.jsp?a=1', '1', 'dept', 1)",
                "insert into PAGE_CONFIG (PAGE_ID, MODL_ID, TAG_NAME, URL, SHOW, FLAG, ORDER_NO) values ('tag-2', '001002', '部门人员', 'users.jsp?a=1', '1', 'dept', 2)",
                "insert into SYS_CTRL_RECORD (ID, RLSY_ID, MODL_ID, PAGE_ID) values ('tag-c1', 'tag-r1', '001002', 'tag-2')" });
        MockHttpServletRequest r = new MockHttpServletRequest("GET", MOD);
        r.addParameter("method", "parseDeptUserTag");
        r.addParameter("flag", "dept");
        r.addParameter("deptID", "D9");
        r.getSession().setAttribute("userID", "u-tag");
        // Role ids in the session are a |$|-delimited string.
        r.getSession().setAttribute("userSysRoleID", "|$|tag-r1|$|");
        assertEquals("/pageconfig/sourceconfig/parseTag.jsp", TestApp.struts(r).getForwardedUrl());
        List tags = (List) r.getAttribute("resultList");
        assertEquals(1, tags.size());
        // The one authorised tag comes back with deptID appended to its URL.
        assertEquals("users.jsp?a=1&deptID=D9", ((PageConfigVO) tags.get(0)).getUrl());
    }

    @Test
    public void theRoleConfigurationGrantsTheTickedPagesAndButtons() throws Exception {
        TestApp.start();
        post("/sourceconfig/buttonMgr.do", "/pageconfig/sourceconfig/buttonMgr.jsp", "method", "addButton", "buttonId", "rc-1", "buttonName", "登记");
        post("/sourceconfig/buttonMgr.do", "/pageconfig/sourceconfig/buttonMgr.jsp", "method", "addButton", "buttonId", "rc-2", "buttonName", "注销");
        String parent = addModule("0", "modlName", "档案"), in = addModule(parent, "modlName", "收件"), out = addModule(parent, "modlName", "发件");
        // Each key is module@page. A page takes two buttons when the buttonConfig name is
        // repeated.
        String a = in + "@" + addPage(in, "收件箱", "url", "/in.jsp", "buttonConfig", "rc-1", "buttonConfig", "rc-2").getPageId();
        String b = out + "@" + addPage(out, "发件箱", "url", "/out.jsp", "buttonConfig", "rc-1", "buttonConfig", "rc-2").getPageId();
        String roleJsp = "/pageconfig/sourceconfig/roleMgr.jsp", configJsp = "/pageconfig/sourceconfig/roleConfig.jsp";
        post(ROLE, roleJsp, "method", "addRole", "modlId", parent, "rlsyId", "rc-a", "rlsyNm", "收件员");
        post(ROLE, roleJsp, "method", "addRole", "modlId", parent, "rlsyId", "rc-b", "rlsyNm", "发件员");

        // A ticked page is sent as pageId, and its ticked button is sent as a parameter named by
        // the page key, with the button id as its value. The third save replaces rc-a's first
        // save, swapping rc-1 for rc-2.
        post(ROLE, configJsp, "method", "saveRoleConfig", "modlId", parent, "rlsyId", "rc-a", "pageId", a, a, "rc-1");
        post(ROLE, configJsp, "method", "saveRoleConfig", "modlId", parent, "rlsyId", "rc-b", "pageId", b);
        MockHttpServletRequest r = post(ROLE, configJsp, "method", "saveRoleConfig", "modlId", parent, "rlsyId", "rc-a", "pageId", a, a, "rc-2");
        // The first message reads messages.saveSuccess, then a space, then the bracketed values.
        assertEquals("messages.saveSuccess [系统权限配置]", messages(r).get(0));
        assertNotNull(r.getAttribute("sysModelVOE"));

        // a user holding role rc-a gets its page with the button of the last save, and nothing of rc-b's page
        IParseService parse = (IParseService) SpringBeanUtil.getBean("parseService");
        assertEquals(1, parse.parseModelTag("u-rc", in, "|$|rc-a|$|").size());
        assertEquals(0, parse.parseModelTag("u-rc", out, "|$|rc-a|$|").size());
        // The page id is the key without its module@ prefix: for a key m@p, taking the substring
        // from m's length plus 1 gives p.
        assertEquals("|$|rc-2|$|", new AccessCtrl().getPageButton("|$|rc-a|$|", a.substring(in.length() + 1)));
        assertEquals("", new AccessCtrl().getPageButton("|$|rc-a|$|", b.substring(out.length() + 1)));
        // A role that has been granted cannot be deleted.
        assertTrue(messages(post(ROLE, roleJsp, "method", "delRole", "modlId", parent, "rlsyId", "rc-a")).get(0).toString().contains("已经授权"));
        // saving with no page ticked revokes the role's pages
        assertEquals("messages.saveSuccess [系统权限配置]", messages(post(ROLE, configJsp, "method", "saveRoleConfig", "modlId", parent, "rlsyId", "rc-a")).get(0));
        assertEquals(0, parse.parseModelTag("u-rc", in, "|$|rc-a|$|").size());
    }

    @Test
    public void updatingAPageKeepsOnlyItsOwnSettingsAsProperties() throws Exception {
        TestApp.start();
        String module = addModule("0", "modlName", "发文");
        PageConfigVOE page = addPage(module, "发文登记", "url", "/out.jsp", "pageColor", "red");
        // The update resends pageColor as blue, and the stored properties then hold only that one
        // entry.
        post(PAGE, PAGE_JSP, "method", "updatePage", "modlId", module, "pageId_view", page.getPageId(), "tagName", "发文管理",
                "url", "/out.jsp", "show", "1", "pageColor", "blue");
        PageConfigVOE stored = (PageConfigVOE) post(PAGE, PAGE_JSP, "method", "getPage", "pageId_view", page.getPageId()).getAttribute("pageConfigVOE");
        assertEquals("发文管理", stored.getTagName());
        assertEquals("{pageColor=blue}", stored.getNewMap().toString());
    }

    @Test
    public void aRoleHoldersModuleTreeShowsTheGrantedModuleUnderItsTopModule() throws Exception {
        TestApp.start();
        String top = addModule("0", "modlName", "公文"), in = addModule(top, "modlName", "收文"), out = addModule(top, "modlName", "发文");
        addPage(out, "发文箱", "url", "/out.jsp");
        String page = in + "@" + addPage(in, "收文箱", "url", "/in.jsp").getPageId();
        post(ROLE, "/pageconfig/sourceconfig/roleMgr.jsp", "method", "addRole", "modlId", top, "rlsyId", "mt-a", "rlsyNm", "收文员");
        post(ROLE, "/pageconfig/sourceconfig/roleConfig.jsp", "method", "saveRoleConfig", "modlId", top, "rlsyId", "mt-a", "pageId", page);

        // With mt-a, the tree under the top module shows the granted child and not its ungranted
        // sibling. With no role ids the tree is empty.
        String tree = tree(top, "|$|mt-a|$|");
        assertTrue(tree, tree.contains(in));
        assertFalse(tree, tree.contains(out));
        assertEquals("", tree(top, "|$|"));
    }

    @Test
    public void aRoleConfigurationWhoseInsertFailsKeepsTheRightsItHad() throws Exception {
        TestApp.start();
        DBTool db = DBAccess.getDBTool();
        try {
            db.executeSql("platform", "insert into SYS_CTRL_RECORD (ID, RLSY_ID, MODL_ID, PAGE_ID, BUTTON_STR) values ('sa-1', 'sa-r', 'sa-m', 'sa-p', '|$|add|$|')");
            // a record of another role already holds the id that the next insert takes
            CachedRowSet seq = db.querySql("platform", "select MAX_ID from SYS_SEQ where TABLE_NAME = 'SYS_CTRL_RECORD'");
            // SYS_SEQ holds the last id handed out, so the next insert takes MAX_ID + 1, or 1 when
            // there is no row. A record of role sa-x is placed at that id first.
            long next = (seq.next() ? seq.getLong(1) : 0) + 1;
            db.executeSql("platform", "insert into SYS_CTRL_RECORD (ID, RLSY_ID, MODL_ID, PAGE_ID, BUTTON_STR) values ('" + next + "', 'sa-x', 'sa-n', 'sa-q', '|$|add|$|')");
            // saveAcess returns false, and role sa-r keeps its earlier button string because its
            // old record survives the failed save.
            assertFalse(new SysRoleTool("platform").saveAcess(new String[] { "sa-m@sa-p" }, new String[] { "|$|del|$|" }, "sa-r", "sa-m"));
            assertEquals("|$|add|$|", new AccessCtrl().getPageButton("|$|sa-r|$|", "sa-p"));
        } finally {
            // Both roles' records are deleted whether or not the assertions pass.
            db.executeSql("platform", "delete from SYS_CTRL_RECORD where RLSY_ID in ('sa-r', 'sa-x')");
        }
    }

    private static String tree(String node, String roles) {
        // The handler is called directly with a context built on a mock request and response. node
        // is the module whose children are listed, and the role ids come from the session.
        MockHttpServletRequest request = new MockHttpServletRequest("GET", "/ajax/com.sylarix.module.system.tree.ExtModelTree");
        request.setParameter("node", node);
        request.getSession().setAttribute("userID", "u-mt");
        request.getSession().setAttribute("userSysRoleID", roles);
        return new ExtModelTree().get(new Ajax_ContextFactory(request, new MockHttpServletResponse()));
    }
}
