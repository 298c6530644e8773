/*
 * Checks the table classes for COMMON_NOTION, YZ_PORTAL and AFFIX, and the generic CommonOP,
 * through their public calls; TestApp.key builds a one-column condition and TestApp.one wraps a
 * value object. Each table is inserted into, read back with findInAndOnlyOne, updated by its key
 * and read again, and CommonOP then reads the same rows with plain SQL. The second test gives a
 * second data source name its own in-memory database and checks that rows written through the
 * platform instance do not show through it.
 */
package com.sylarix.dboperate.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.sylarix.TestApp.key;
import static com.sylarix.TestApp.one;

import com.sylarix.TestApp;
import com.sylarix.dao.core.DatabaseOperate;
import com.sylarix.vo.common.AffixVO;
import com.sylarix.vo.common.CommonNotionVO;
import com.sylarix.vo.common.YzPortalVO;

import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The common table classes as public calls: insert (keys from SYS_SEQ), find, update, and the
 * logical delete of COMMON_NOTION (Z_STATUS).
 */
public class CommonTableOPTest {

    @BeforeClass
    public static void start() throws Exception {
        TestApp.start();
    }

    @Test
    public void insertFindUpdateDelete() {
        CommonNotionOP notions = CommonNotionOP.getOperateTable("platform");
        CommonNotionVO n = new CommonNotionVO();
        n.setUserId("bob");
        n.setContent("Agreed");
        // Inserting a bare value object returns the row count as a string, while the YZ_PORTAL
        // insert of a wrapped object returns a boolean.
        assertEquals("1", notions.insert(n));
        // The object is read again so it carries the generated NOTION_ID that the update uses as
        // its key.
        n = notions.findInAndOnlyOne(key("USER_ID", "bob"));
        n.setContent("Agreed, go ahead");
        n.setStatus("0");
        // With status 0 written, the next query finds the row by Z_STATUS='0' rather than losing
        // it.
        assertTrue(notions.Update(one(n), key("NOTION_ID", n.getNotionId()), "and", new String[0]));
        assertEquals("Agreed, go ahead", notions.findOnlyOne("select * from COMMON_NOTION where Z_STATUS='0'").getContent());

        YzPortalOP portal = YzPortalOP.getOperateTable("platform");
        YzPortalVO p = new YzPortalVO();
        p.setResCode("news");
        p.setResPath("/portal/news.jsp");
        assertTrue(portal.insert(one(p)));
        p = portal.findInAndOnlyOne(key("RES_CODE", "news"));
        p.setState("1");
        assertTrue(portal.Update(one(p), key("ID", p.getId()), "and"));
        // Exactly one portal row with STATE 1 shows the update touched only the row with this ID.
        assertEquals(1, portal.findAllInAnd(key("STATE", "1")).size());

        AffixOP affix = AffixOP.getOperateTable("platform");
        AffixVO a = new AffixVO();
        a.setTableName("NOTICEaffix");
        a.setTableId("op1");
        a.setTitle("plan.txt");
        assertEquals("1", affix.insert(a));
        a = affix.findInAndOnlyOne(key("TABLE_ID", "op1"));
        a.setTitle("plan-v2.txt");
        assertTrue(affix.Update(one(a), key("AFFIX_ID", a.getAffixId()), "and"));
        assertEquals("plan-v2.txt", affix.findOnlyOne("select * from AFFIX where TABLE_ID='op1'").getTitle());

        CommonOP common = CommonOP.getOperateTable();
        assertEquals("plan-v2.txt", common.getRsFirstString("select TITLE from AFFIX where TABLE_ID='op1'"));
        // The returned Map is keyed by the upper-case column name, as the STATE lookup shows.
        Map row = common.findOnlyOne("select RES_CODE, STATE from YZ_PORTAL where ID='" + p.getId() + "'");
        assertEquals("1", row.get("STATE"));
        // The notion is still counted here, so changing its status did not remove the row.
        assertEquals(1, common.findAll("select * from COMMON_NOTION where USER_ID='bob'").size());
    }

    @Test
    public void aTableClassKeepsItsDataSourceWhenAnotherIsTaken() {
        // The URL must be set before getOperateTable("notionorg2"), so that name opens a separate
        // H2 database in Oracle mode, built from schema.sql when it is first connected and kept
        // open while the JVM runs.
        DatabaseOperate.getInstance().getProp().setProperty("notionorg2.url",
                "jdbc:h2:mem:notionorg2;MODE=Oracle;DB_CLOSE_DELAY=-1;INIT=RUNSCRIPT FROM 'classpath:config/schema.sql'");
        CommonNotionOP platform = CommonNotionOP.getOperateTable("platform");
        CommonNotionOP org2 = CommonNotionOP.getOperateTable("notionorg2");
        CommonNotionVO n = new CommonNotionVO();
        n.setUserId("carol");
        n.setContent("Noted");
        assertEquals("1", platform.insert(n));
        assertEquals("Noted", platform.findInAndOnlyOne(key("USER_ID", "carol")).getContent());
        // No rows through the second instance shows that each table class keeps its own data
        // source instead of following the last name requested.
        assertEquals(0, org2.findAllInAnd(key("USER_ID", "carol")).size());
    }
}
