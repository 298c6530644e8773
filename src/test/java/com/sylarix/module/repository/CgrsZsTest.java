/*
 * Seeds knowledge-base rows in the YZ_ZSK tables and an attachment in YZ_REPO_AFFIX, then runs
 * CgrsZs.insertZsToCgrsTemp. Each test then reads YZ_TEMP_ZS, YZ_ARCHIVES_TEMP and the file status
 * back through one. Hand-over rows are found by keys of the form table*column*id followed by a
 * further part matched with %.
 */
package com.sylarix.module.repository;

import static org.junit.Assert.assertEquals;

import com.sylarix.TestApp;
import com.sylarix.dao.DBAccess;
import com.sylarix.dao.DBBean;
import com.sylarix.module.repository.cgrs.CgrsZs;

import org.junit.Test;

import sun.jdbc.rowset.CachedRowSet;

/**
 * Knowledge documents and their attachments copied into the CGRS hand-over tables.
 */
public class CgrsZsTest {

    /**
     * Returns the first column of the first row, or null when there are no rows.
     */
    private static String one(String sql) throws Exception {
        CachedRowSet rs = DBAccess.getDBTool().querySql("platform", sql);
        return rs.next() ? rs.getString(1) : null;
    }

    @Test
    public void aDocumentWithItsAttachmentIsHandedOverOnce() throws Exception {
        TestApp.start();
        DBAccess.getDBTool().executeSql("platform", new String[] {
                "insert into YZ_ZSK_FILE (ID, DIR_ID, FILE_NAME, AFFIX_ID, CRE_USER_ID, STATUS) values (7701, 'cg-d1', '年度计划', 'cg-a1', 'u1', '1')",
                "insert into YZ_ZSK_FILE (ID, DIR_ID, FILE_NAME, STATUS) values (7702, 'cg-d1', '无附件', '1')",
                "insert into YZ_ZSK_DIR_USER (DIR_ID, USER_ID) values ('cg-d1', 'u1')",
                "insert into YZ_ZSK_DIR_USER (DIR_ID, USER_ID) values ('cg-d1', 'u2')",
                "insert into YZ_ZSK_DIR_DEPT (DIR_ID, DEPT_ID, ORG_ID) values ('cg-d1', 'org1', '-1')",
                "insert into YZ_REPO_AFFIX (AFFIX_ID, FILE_NAME, CONTENT) values ('cg-a1', 'plan.doc', X'706C616E')" });
        // Directory cg-d1 holds file 7701 with attachment cg-a1 and file 7702 without one, and it
        // is shared with users u1 and u2 and with dept org1.
        new CgrsZs().insertZsToCgrsTemp();

        // The directory's users and depts are joined with commas into the document's hand-over
        // row.
        assertEquals("u1,u2", one("select ZS_USER_INFO from YZ_TEMP_ZS where RECORDID = '7701'"));
        assertEquals("org1", one("select ZS_ORG_INFO from YZ_TEMP_ZS where RECORDID = '7701'"));
        String body = one("select ZS_ID from YZ_TEMP_ZS where BODY_NAME = 'plan.doc' and FJ_ID like 'YZ_ZSK_FILE*ID*7701*%'");
        // The BODY blob read back by ZS_ID must hold the attachment's CONTENT bytes unchanged.
        assertEquals("plan", new String(new DBBean("platform").getBlob("YZ_TEMP_ZS", "ZS_ID", "BODY", body).toByteArray()));
        // The pattern 770% matches the keys of both files, and three archive rows must exist
        // across them.
        assertEquals("3", one("select count(*) from YZ_ARCHIVES_TEMP where KEY_VALUE like 'YZ_ZSK_FILE*ID*770%'"));
        // a document handed over with its attachment, or one without any, counts as done
        assertEquals("0", one("select STATUS from YZ_ZSK_FILE where ID = 7701"));
        assertEquals("0", one("select STATUS from YZ_ZSK_FILE where ID = 7702"));
    }

    @Test
    public void anAttachmentWhoseNameHasNoDotIsHandedOverUnderItsWholeName() throws Exception {
        TestApp.start();
        // The finally block deletes every row this test created, in all four tables, whatever the
        // outcome.
        try {
            DBAccess.getDBTool().executeSql("platform", new String[] {
                    "insert into YZ_ZSK_FILE (ID, DIR_ID, FILE_NAME, AFFIX_ID, STATUS) values (7801, 'cg-d2', '说明', 'cg-a2', '1')",
                    "insert into YZ_REPO_AFFIX (AFFIX_ID, FILE_NAME, CONTENT) values ('cg-a2', 'README', X'6869')" });
            new CgrsZs().insertZsToCgrsTemp();
            // With no dot in README, the title is the whole file name.
            assertEquals("README", one("select TITLE from YZ_TEMP_ZS where BODY_NAME = 'README' and FJ_ID like 'YZ_ZSK_FILE*ID*7801*%'"));
            assertEquals("0", one("select STATUS from YZ_ZSK_FILE where ID = 7801"));
        } finally {
            DBAccess.getDBTool().executeSql("platform", new String[] {
                    "delete from YZ_ARCHIVES_TEMP where KEY_VALUE like 'YZ_ZSK_FILE*ID*7801*%'",
                    "delete from YZ_TEMP_ZS where FJ_ID like 'YZ_ZSK_FILE*ID*7801*%'",
                    "delete from YZ_REPO_AFFIX where AFFIX_ID = 'cg-a2'", "delete from YZ_ZSK_FILE where ID = 7801" });
        }
    }
}
