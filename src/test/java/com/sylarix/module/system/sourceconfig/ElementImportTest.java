/*
 * Checks public page elements, which are created on pageId "0", in two ways. importPageElement.do
 * copies them onto a page as that page's own elements. importPubElement.do assigns them to a page,
 * and the assignment shows as a checked row. Each call goes through Screens.post, which also
 * asserts the JSP the action forwards to, and Screens.messages renders saved messages as "key
 * [values]".
 */
package com.sylarix.module.system.sourceconfig;

import static com.sylarix.module.system.sourceconfig.Screens.messages;
import static com.sylarix.module.system.sourceconfig.Screens.post;
import static org.junit.Assert.assertEquals;

import com.sylarix.TestApp;
import com.sylarix.module.system.sourceconfig.form.SysPageElementConfigVOE;
import com.sylarix.module.system.sourceconfig.form.SysPubElementConfigVOE;

import java.util.List;

import org.junit.Test;

/**
 * Public page elements, copied onto a page (import) or assigned to one (public element import).
 */
public class ElementImportTest {

    private static final String PUB = "/sourceconfig/pageConfigDefault.do", PUB_JSP = "/pageconfig/sourceconfig/pubElementMgr.jsp",
            ASSIGN = "/sourceconfig/importPubElement.do", ASSIGN_JSP = "/pageconfig/sourceconfig/importPubElement.jsp",
            RESULT_JSP = "/pageconfig/sourceconfig/importResult.jsp";

    /**
     * Adds a public element and returns the id of the last listed row. This relies on the new
     * element being listed last.
     */
    private static String addPublic(String name) throws Exception {
        List all = (List) post(PUB, PUB_JSP, "method", "addPageElement", "pageId", "0", "resourceType", "0",
                "pageElementId", name, "pageElementName", name, "orderNo", "1").getAttribute("resultsList");
        return ((SysPageElementConfigVOE) all.get(all.size() - 1)).getId();
    }

    /**
     * Lists the public elements for the page's assignment screen, each with its checked flag.
     */
    private static List assigned(String page) throws Exception {
        return (List) post(ASSIGN, ASSIGN_JSP, "method", "forwardPubElementMgr", "resourceType", "2", "pageId", page,
                "modlPid", "001").getAttribute("resultsList");
    }

    /**
     * Returns "none" when the id is not listed at all, which is distinct from any checked value.
     */
    private static String checked(List rows, String id) {
        for (int i = 0; i < rows.size(); i++) {
            SysPubElementConfigVOE row = (SysPubElementConfigVOE) rows.get(i);
            if (row.getId().equals(id)) return row.getChecked();
        }
        return "none";
    }

    @Test
    public void publicElementsAreCopiedOntoAPageOrAssignedToIt() throws Exception {
        TestApp.start();
        String save = addPublic("imp-save"), title = addPublic("imp-title");
        assertEquals("[messages.saveSuccess [导入页面元素]]", messages(post("/sourceconfig/importPageElement.do", RESULT_JSP,
                "method", "importElement", "resourceType", "2", "pageId", "imp-p1", "pageelement_modelId", "001",
                "pageElementIds", save)).toString());
        List copies = (List) post("/sourceconfig/pageElementConfig.do", "/pageconfig/sourceconfig/pageElementMgr.jsp",
                "method", "forwardPageElementMgr", "pageId", "imp-p1", "resourceType", "2").getAttribute("resultsList");
        assertEquals(1, copies.size());
        assertEquals("imp-save", ((SysPageElementConfigVOE) copies.get(0)).getPageElementName());
        // Without pageElementIds, the import reports saveFailure.
        assertEquals("[messages.saveFailure [导入页面元素]]", messages(post("/sourceconfig/importPageElement.do", RESULT_JSP,
                "method", "importElement", "resourceType", "2", "pageId", "imp-p1")).toString());

        // pageElementIds is repeated, so the request carries two values for one parameter name.
        post(ASSIGN, RESULT_JSP, "method", "importElement", "resourceType", "2", "pageId", "imp-p2", "pageElementIds", save,
                "pageElementIds", title);
        List rows = assigned("imp-p2");
        assertEquals("1", checked(rows, save));
        assertEquals("1", checked(rows, title));
    }

    @Test
    public void deletingAnAssignedPublicElementEndsItsAssignments() throws Exception {
        TestApp.start();
        String keep = addPublic("imp-keep"), gone = addPublic("imp-gone");
        post(ASSIGN, RESULT_JSP, "method", "importElement", "resourceType", "2", "pageId", "imp-p3", "pageElementIds", keep,
                "pageElementIds", gone);
        post(PUB, PUB_JSP, "method", "delPageElement", "deleteid", gone);
        List rows = assigned("imp-p3");
        assertEquals("1", checked(rows, keep));
        // After its public element is deleted, the assignment row disappears entirely instead of
        // becoming unchecked.
        assertEquals("none", checked(rows, gone));
    }
}
