/*
 * Drives the flow-type action at workFlowManager.do through Screens.post, reading the message list
 * and the voe request attribute that the action leaves behind. The first test adds a root type and
 * then a child type, checks the child's number, sees a repeated root name refused, and renames the
 * child, confirming each step through the view method. The second test confirms that saving a type
 * under its own unchanged name is accepted and stores the new note.
 */
package com.sylarix.module.system.workflow;

import static com.sylarix.module.system.sourceconfig.Screens.messages;
import static com.sylarix.module.system.sourceconfig.Screens.post;
import static org.junit.Assert.assertEquals;

import com.sylarix.TestApp;
import com.sylarix.module.system.workflow.form.FlowmanagerFlowtypeVOE;

import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;

/**
 * Work-flow types: numbered under their parent, names kept unique.
 */
public class WorkFlowManagerActionTest {

    /**
     * PATH is the action every post goes to, and JSP is the view page passed along with it.
     */
    private static final String PATH = "/workflow/workFlowManager.do", JSP = "/pageconfig/workflow/flowTypeView.jsp";

    @Test
    public void flowTypesAreNumberedUnderTheirParentAndNamesStayUnique() throws Exception {
        TestApp.start();
        // superId 0 makes a top-level type; its generated flowtypeId becomes the parent for the
        // next add.
        MockHttpServletRequest r = post(PATH, JSP, "method", "addFlowManagerFlowType", "superId", "0", "flowtypeName", "wf-行政审批");
        assertEquals("[messages.script [新增成功]]", messages(r).toString());
        String parent = ((FlowmanagerFlowtypeVOE) r.getAttribute("voe")).getFlowtypeId();
        r = post(PATH, JSP, "method", "addFlowManagerFlowType", "superId", parent, "flowtypeName", "wf-请假审批");
        FlowmanagerFlowtypeVOE child = (FlowmanagerFlowtypeVOE) r.getAttribute("voe");
        // A child's id is its parent's id with 001 appended, so a parent numbered P gives P001 to
        // this first child.
        assertEquals(parent + "001", child.getFlowtypeId());
        // Adding the root's name again under superId 0 must be refused with 该名称流程类别已存在 and must
        // not create a second type.
        assertEquals("[messages.script [该名称流程类别已存在]]", messages(post(PATH, JSP, "method", "addFlowManagerFlowType",
                "superId", "0", "flowtypeName", "wf-行政审批")).toString());

        FlowmanagerFlowtypeVOE shown = (FlowmanagerFlowtypeVOE) post(PATH, JSP, "method", "forwardFlowManagerFlowTypeView",
                "flowtypeId", child.getFlowtypeId()).getAttribute("voe");
        assertEquals("wf-请假审批", shown.getFlowtypeName());
        // A modify call sends id, flowtypeId and superId together with the new name.
        assertEquals("[messages.script [修改成功]]", messages(post(PATH, JSP, "method", "modifyFlowManagerFlowType",
                "id", shown.getId(), "flowtypeId", shown.getFlowtypeId(), "superId", parent, "flowtypeName", "wf-休假审批")).toString());
        assertEquals("wf-休假审批", ((FlowmanagerFlowtypeVOE) post(PATH, JSP, "method", "forwardFlowManagerFlowTypeView",
                "flowtypeId", child.getFlowtypeId()).getAttribute("voe")).getFlowtypeName());
    }

    @Test
    public void aFlowTypeKeepsItsNameWhenOnlyItsNoteIsEdited() throws Exception {
        TestApp.start();
        MockHttpServletRequest r = post(PATH, JSP, "method", "addFlowManagerFlowType", "superId", "0", "flowtypeName", "wf-报销审批");
        FlowmanagerFlowtypeVOE added = (FlowmanagerFlowtypeVOE) r.getAttribute("voe");
        // The name is sent unchanged, and the expected 修改成功 shows that the uniqueness check does
        // not count the type's own name as a duplicate.
        assertEquals("[messages.script [修改成功]]", messages(post(PATH, JSP, "method", "modifyFlowManagerFlowType", "id", added.getId(),
                "flowtypeId", added.getFlowtypeId(), "superId", "0", "flowtypeName", "wf-报销审批", "flowtypeNote", "财务")).toString());
        assertEquals("财务", ((FlowmanagerFlowtypeVOE) post(PATH, JSP, "method", "forwardFlowManagerFlowTypeView",
                "flowtypeId", added.getFlowtypeId()).getAttribute("voe")).getFlowtypeNote());
    }
}
