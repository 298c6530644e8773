/*
 * Seeds platform tables with plain SQL, then checks three things. ConfigSinoForm's form and flow
 * lookups by module and page, RemindTool's reminder-type lookups per user and flow, and the
 * waiting-work list filtered by the user in WRITEUSERID.
 */
package com.sylarix.module.sinoform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.sylarix.TestApp;
import com.sylarix.dao.DBAccess;
import com.sylarix.vo.sinoform.SinoFormModelVOE;

import java.util.List;
import java.util.Map;

import org.junit.Test;

/**
 * A custom form's settings as the form tags read them for a module's page, and the reminder kinds of a flow.
 */
public class ConfigSinoFormTest {

    @Test
    public void aPageFindsItsFormAndFlowThroughItsModuleOrItself() throws Exception {
        TestApp.start();
        // Module cs-m1 has its own formId and flowType properties. Page cs-p1 belongs to module
        // cs-m2, which has no properties, and the page carries only a flowType and a tab name.
        DBAccess.getDBTool().executeSql("platform", new String[] {
                "insert into FORM (FORM_ID, FORM_NAME, FORM_FILE_NAME, PATH, IS_SHOW) values ('cs-f1', '报销单', 'pay.xml', '/forms/pay', '1')",
                "insert into SYS_MODEL (MODL_ID, MODL_NAME, MODL_PID) values ('cs-m1', '报销', 'cs')",
                "insert into SYS_MODL_PROP (ID, PROP_NAME, PROP_VALUE) values ('cs-m1', 'formId', 'cs-f1')",
                "insert into SYS_MODL_PROP (ID, PROP_NAME, PROP_VALUE) values ('cs-m1', 'flowType', 'cs-flow')",
                "insert into PAGE_CONFIG (PAGE_ID, MODL_ID, TAG_NAME) values ('cs-p1', 'cs-m2', '借款登记')",
                "insert into SYS_MODL_PROP (ID, PROP_NAME, PROP_VALUE) values ('cs-p1', 'flowType', 'cs-flow2')" });
        ConfigSinoForm form = new ConfigSinoForm();
        // The form is found through the module's formId property even though a page id is also
        // given.
        assertEquals("cs-f1", form.getFormId("cs-m1", "cs-p1"));
        assertEquals("pay.xml", form.getFormInfo("cs-f1")[0]);
        // getParameter returns the flow type followed by a display name. For a module with its own
        // flow, the name is the module's name.
        assertEquals("[cs-flow, 报销]", java.util.Arrays.toString(form.getParameter("cs-m1", "cs-p1")));
        // a module without its own flow falls back to the page's flow and tab name
        assertEquals("[cs-flow2, 借款登记]", java.util.Arrays.toString(form.getParameter("cs-m2", "cs-p1")));
        boolean listed = false;
        // getForms yields maps keyed by field name, and formurl holds the form's PATH. One match
        // is enough.
        for (Map m : (List<Map<String, String>>) (List) form.getForms()) listed |= "/forms/pay".equals(m.get("formurl"));
        assertTrue(listed);
        // Two calls for the same table and key column must return different values, so every call
        // hands out a fresh key.
        assertNotEquals(form.getKeyValue("CS_TABLE", "ID"), form.getKeyValue("CS_TABLE", "ID"));
    }

    @Test
    public void remindKindsOfAUserForAFlow() throws Exception {
        TestApp.start();
        DBAccess.getDBTool().executeSql("platform", new String[] {
                "insert into REMIND_TYPE (TYPE_ID, TYPE_NAME) values ('1', '短信')",
                "insert into REMIND_TYPE (TYPE_ID, TYPE_NAME) values ('2', '即时消息')",
                "insert into PERSON_REMIND (FLOW_ID, USER_ID, TYPE_ID) values ('cs-flow', 'cs-u1', '2')",
                "insert into PERSON_REMIND (FLOW_ID, USER_ID, TYPE_ID) values ('cs-flow', 'cs-u1', '1')",
                "insert into FLOW_FILETYPE (FILETYPEID, FILETYPENAME) values ('cs-flow', '报销审批')" });
        RemindTool tool = new RemindTool();
        // The rows were inserted as type 2 and then type 1, yet the result is "1,2": the types
        // come back comma-joined in ascending order here.
        assertEquals("1,2", tool.getFlowRemindType("cs-u1", "cs-flow"));
        // A user with no reminder rows gets the empty string, not null.
        assertEquals("", tool.getFlowRemindType("cs-u2", "cs-flow"));
        // getFlow maps file-type ids to names from FLOW_FILETYPE.
        assertEquals("报销审批", tool.getFlow().get("cs-flow"));
        assertEquals("即时消息", tool.getAllRemindType().get("2"));
    }

    @Test
    public void waitingWorkIsListedOnlyForTheUserItWaitsOn() throws Exception {
        TestApp.start();
        DBAccess.getDBTool().executeSql("platform", new String[] {
                "insert into FLOW_WORKFLOWINFO (WORKFLOWINFOID, RECORDID, FILETYPE, TITLE, WRITEUSERID) values ('cs-w1', 'cs-r1', 'cs-ft', '报销一', '张三*cs-u1|$|王五*cs-u3|$|')",
                "insert into FLOW_WORKFLOWINFO (WORKFLOWINFOID, RECORDID, FILETYPE, TITLE, WRITEUSERID) values ('cs-w2', 'cs-r2', 'cs-ft', '报销二', '李四*cs-u11|$|')" });
        List waiting = new ConfigSinoForm().findInfo("cs-u1", "cs-ft", "wait");
        // Only one row is returned. cs-u11 contains cs-u1 as text but must not count as that user,
        // so matching is on the whole id.
        assertEquals(1, waiting.size());
        assertEquals("cs-r1", ((SinoFormModelVOE) waiting.get(0)).getId());
    }
}
