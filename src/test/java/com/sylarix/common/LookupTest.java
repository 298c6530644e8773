/*
 * Creates lookup rows through the classes themselves, then reads them back as names, option HTML
 * or URLs. Both IdToName copies and both FlowWaitDoTool copies are compared where they differ.
 * Record locks are taken, checked from another user and released, both through RecordLockHelper
 * and through DoStatus. The last tests feed encoded flow histories and raw strings to the parsing
 * helpers and check the exact output.
 */
package com.sylarix.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.sylarix.TestApp;
import com.sylarix.dao.DBAccess;
import com.sylarix.module.archives.common.DoSpecialCharTool;
import com.sylarix.module.archives.common.IdToNameExt;
import com.sylarix.util.tool.JDateToolkit;

import java.util.Collections;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Look-ups from ids to names, edit locks, flow histories and the string helpers.
 */
public class LookupTest {

    @BeforeClass
    public static void start() throws Exception {
        TestApp.start();
    }

    @Test
    public void idsEnteredTurnIntoNames() {
        assertTrue(new IdToName().insertFlowWorkflowinfoExt("w1", "Budget request", "1", "0"));
        // Each name is followed by the separator, so one match gives "Budget request,".
        assertEquals("Budget request,", new IdToName().getOneKeyWordString("NAME", "FLOW_WORKFLOWINFO_EXT", "ID", "w1", ","));
        com.sylarix.module.archives.common.IdToName archives = new com.sylarix.module.archives.common.IdToName();
        // The archives copy takes three arguments and reads back by id plus the same type value.
        assertTrue(archives.insertFlowWorkflowinfoExt("rec9", "Incoming letter", "2"));
        assertEquals("Incoming letter", archives.selectFlowWorkflowinfoExt("rec9", "2"));
        assertEquals("Budget request", new IdToNameExt().getOneKeyWordString("w1", "FLOW_WORKFLOWINFO_EXT", "ID", "NAME"));
    }

    @Test
    public void aNameWithAnApostropheIsStoredAsTyped() {
        // The apostrophe must come back single, neither doubled nor escaped.
        assertTrue(new IdToName().insertFlowWorkflowinfoExt("w2", "Director's memo", "1", "0"));
        assertEquals("Director's memo,", new IdToName().getOneKeyWordString("NAME", "FLOW_WORKFLOWINFO_EXT", "ID", "w2", ","));
    }

    @Test
    public void aListOfUserIdsTurnsIntoTheirNames() {
        // MERGE keyed on USERID inserts or overwrites, so rerunning the test does not fail on
        // duplicate keys.
        DBAccess.getDBTool().executeSql("platform", "MERGE INTO FLOW_USER (USERID,USERNAME,USER_NM) KEY(USERID) VALUES ('lk-u1','lk1','Zhang'),('lk-u2','lk2','Li')");
        // Names come back in the order of the given ids, joined by commas.
        assertEquals("Zhang,Li", FlowUserTool.getUserNameAllStatus("lk-u1,lk-u2"));
    }

    @Test
    public void optionsAreFoundByANameWithAnApostrophe() {
        assertTrue(new IdToName().insertFlowWorkflowinfoExt("w3", "Head's note", "1", "0"));
        Map condition = Collections.singletonMap("NAME", "Head's");
        String options = new com.sylarix.module.archives.common.IdToName().getDynamicOption("", "FLOW_WORKFLOWINFO_EXT", "ID", "NAME", condition);
        // The condition "Head's" is only part of the stored name and still has to match.
        assertTrue(options, options.contains("<option value=w3>Head's note</option>"));
    }

    @Test
    public void maxCodeYearWithoutCodesIsNextYear() {
        // With the table empty the result is next year; one code for 2030 makes it 2031.
        DBAccess.getDBTool().executeSql("platform", "delete from YZ_ARCHIVES_CODE");
        assertEquals(JDateToolkit.getNowYear() + 1, new IdToName().selectMaxCodeYear());
        DBAccess.getDBTool().executeSql("platform", "insert into YZ_ARCHIVES_CODE values ('c1', 'No. 1', '2030')");
        assertEquals(2031, new IdToName().selectMaxCodeYear());
    }

    @Test
    public void lockCheckRelease() throws Exception {
        assertTrue(new RecordLockHelper().startEditing("ARCHIVES_IN", "IN_ID", "r1", "alice"));
        // Another user sees the record as being edited, while the lock holder does not.
        assertTrue(RecordLockHelper.isEditing("ARCHIVES_IN", "IN_ID", "r1", "bob"));
        assertFalse(RecordLockHelper.isEditing("ARCHIVES_IN", "IN_ID", "r1", "alice"));
        assertTrue(RecordLockHelper.endEditing("ARCHIVES_IN", "IN_ID", "r1"));
        assertFalse(RecordLockHelper.isEditing("ARCHIVES_IN", "IN_ID", "r1", "bob"));

        DoStatus status = new DoStatus();
        assertTrue(status.startEditing_returnback("ARCHIVES_IN", "IN_ID", "r2", "alice", "sent back"));
        assertTrue(status.isEditing("ARCHIVES_IN", "IN_ID", "r2", "bob"));
        // The returnback variant also stores the given reason with the lock.
        assertEquals("sent back", status.getStatus("ARCHIVES_IN", "IN_ID", "r2").getReason());
        assertTrue(status.endEditing("ARCHIVES_IN", "IN_ID", "r2"));
        // After endEditing no status row is left, so null comes back.
        assertEquals(null, status.getStatus("ARCHIVES_IN", "IN_ID", "r2"));
    }

    @Test
    public void waitDoAndDoneUrlsFromConfig() {
        DBAccess.getDBTool().executeSql("platform", "insert into WAITDO_CONFIG (CONFIG_ID, FILETYPE_ID, TARGET_KEY, "
                + "WAITDO_URL, OVERDO_URL) values ('cfg1', 'F_01', 'IN_ID', 'in/edit.do?m=1', 'in/view.do')");
        // The common tool appends key=id, model_id, flowTypeFromDB and title to the configured
        // wait-do URL. The archives copy appends only the key and title.
        assertEquals("in/edit.do?m=1&IN_ID=r5&model_id=F_01&flowTypeFromDB=F_01&title=T",
                new FlowWaitDoTool().getWaitDoUrl("F_01", "r5", "", "T"));
        com.sylarix.module.archives.common.FlowWaitDoTool archives = new com.sylarix.module.archives.common.FlowWaitDoTool();
        assertEquals("in/edit.do?m=1&IN_ID=r5&title=T", archives.getWaitDoUrl("F_01", "r5", "", "T"));
        assertEquals("in/view.do?Japanese=pig&IN_ID=r5&model_id=F_01&title=T", archives.getAlreadyDoUrl("F_01", "r5", "", "T"));
        // A file type with no config row gives the "###" placeholder.
        assertEquals("###", archives.getWaitDoUrl("F_99", "r5", "", "T"));
    }

    @Test
    public void flowHistoryAndStrings() {
        // Records are split on ^ and fields on |; the later record must be listed first, as
        // department/name.
        String course = "u1|Zhang|Office|Agreed|2024-03-01 09:00^u2|Li|Finance|TRUE|2024-03-02 10:00";
        String html = new FlowCourseNotion().getSortNotion(course);
        assertTrue(html.indexOf("Finance/Li") < html.indexOf("Office/Zhang"));

        // Quotes and newlines are backslash-escaped.
        assertEquals("a\\'b\\n", StrParse.doubleStr("a'b\n"));
        assertEquals("&lt;b&gt; &amp; &quot;", StrParse.switchHtmlToString("<b> & \""));
        // The non-ASCII character becomes percent-encoded UTF-8 while ".doc" stays as it is.
        assertEquals("%E4%B8%AD.doc", StrParse.toUTF8String("\u4e2d.doc"));
        assertEquals("\u4e2d", StrParse.gb2Unicode(new String(new char[] {0xd6, 0xd0})));
        // A space turns into &nbsp; and a carriage return into <br>.
        assertEquals("a&nbsp;b<br>", StrProcess.replaceStr_html("a b\r"));
        // A trailing separator adds no empty element, so "a,b,c," gives 3.
        assertEquals(3, SysParameter.toStringVector("a,b,c,", ',').size());
        // convertStr followed by reverStr must give back the input.
        assertEquals("O'Neil", DoSpecialCharTool.reverStr(DoSpecialCharTool.convertStr("O'Neil")));
    }

    /** the approving persons are the records' person field, as getNotionPerson reads it, not their opinions */
    @Test
    public void ratifiersAreTheApprovingPersons() {
        // The person is the third field of each record, taken in record order: Zhang, then Li.
        String course = "[o1]|Office|Zhang|Agreed|2024-03-01 09:00^[o2]|Finance|Li|TRUE|2024-03-02 10:00";
        assertEquals("Zhang,Li", new FlowCourseNotion().getRatifier(course));
        assertEquals("Zhang,Li", new com.sylarix.module.archives.common.FlowCourseNotion().getRatifier(course));
    }
}
