/*
 * Exercises the module tree in S_MODEL through model, ModeInfo and ConWait, reading results back
 * with single-value queries. The first test builds a root module with two children and checks
 * generated ids, levels, the MODL_BOTTOM flag, ordering and the delete rules. The second inserts a
 * module with MODL_PROP and SYS_MODL_PROP rows and checks that it is reported as a module with
 * content audit and its flow type.
 */
package com.sylarix.module.system.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sylarix.TestApp;
import com.sylarix.dao.DBAccess;
import com.sylarix.vo.system.SModelVO;

import java.util.Vector;

import org.junit.Test;

import sun.jdbc.rowset.CachedRowSet;

/**
 * The old module tree (S_MODEL / MODL_PROP) that the content publishing pages keep, and the modules shown in front.
 */
public class ModelTest {

    /**
     * Returns the first column of the first row, or null when the query finds no row.
     */
    private static String value(String sql) throws Exception {
        CachedRowSet rs = DBAccess.getDBTool().querySql("platform", sql);
        return rs.next() ? rs.getString(1) : null;
    }

    @Test
    public void modulesAreNumberedUnderTheirParentAndShownByPosition() throws Exception {
        TestApp.start();
        model m = new model();
        // An empty parent id adds a top-level module. Its generated id is then read back by name.
        assertTrue(m.addModel("", "om-门户", "/portal", "门户", "1", "om-root", "6", "/logo.gif", "admin"));
        String root = value("select MODL_ID from S_MODEL where MODL_NAME = 'om-门户'");
        assertTrue(m.addModel(root, "om-新闻", "/news", "", "1", "om-top", "6", "", "admin"));
        assertTrue(m.addModel(root, "om-公告", "/notice", "", "1", "om-left", "6", "", "admin"));
        // A child's id is its parent's id plus a two-digit sequence number, so the first child is
        // root + "01" at level 2.
        assertEquals(root + "01", value("select MODL_ID from S_MODEL where MODL_NAME = 'om-新闻'"));
        assertEquals("2", value("select MODL_LEVL from S_MODEL where MODL_ID = '" + root + "01'"));
        assertEquals("0", value("select MODL_BOTTOM from S_MODEL where MODL_ID = '" + root + "'"));

        Vector top = new ModeInfo().getChildMod(root, "om-top");
        assertEquals(1, top.size());
        assertEquals("om-新闻", ((SModelVO) top.get(0)).getModlName());
        assertEquals("该模块下具有子模块，不能被删除！", m.isCanDel(root));
        // The ids are given in their new order, separated by "|". root02 comes first, so its
        // S_ORDER becomes 1.
        assertTrue(m.modelOrderBy(root + "02|" + root + "01"));
        assertEquals("1", value("select S_ORDER from S_MODEL where MODL_ID = '" + root + "02'"));
        assertEquals("删除成功！", m.delModel(root + "01", root));
        assertEquals("0", value("select MODL_BOTTOM from S_MODEL where MODL_ID = '" + root + "'"));
        assertEquals("删除成功！", m.delModel(root + "02", root));
        assertEquals("1", value("select MODL_BOTTOM from S_MODEL where MODL_ID = '" + root + "'"));
        // isCanDel returns "1" when a module can be deleted and a message when it cannot.
        assertEquals("1", m.isCanDel(root));
    }

    @Test
    public void modulesWithContentAuditAndTheirFlows() throws Exception {
        TestApp.start();
        DBAccess.getDBTool().executeSql("platform", new String[] {
                "insert into S_MODEL (MODL_ID, MODL_PID, MODL_NAME) values ('9901', '99', '审核栏目')",
                "insert into MODL_PROP (MODL_ID, PROP_NAME, PROP_VALUE) values ('9901', 'modConf', '2')",
                "insert into MODL_PROP (MODL_ID, PROP_NAME, PROP_VALUE) values ('9901', 'tempType', '0')",
                "insert into MODL_PROP (MODL_ID, PROP_NAME, PROP_VALUE) values ('9901', 'flowType', 'cw-flow')",
                "insert into SYS_MODL_PROP (ID, PROP_NAME, PROP_VALUE) values ('9901', 'isPer', '1')" });
        ConWait wait = new ConWait();
        // Padding both sides with commas makes the check match the whole id 9901 and not a longer
        // id that merely contains it.
        assertTrue(("," + wait.GConModl("u1", "") + ",").contains(",9901,"));
        assertTrue(wait.getFlowTypes("u1", "").contains("cw-flow"));
        assertTrue(new ModeInfo().modelAudit("9901"));
    }
}
