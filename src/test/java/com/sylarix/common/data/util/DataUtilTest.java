/*
 * Builds a unit in FLOW_DEPT and two users of the same name, Li, whose department ids begin with
 * the unit's DEPTID. It runs DataUtil.repeating and checks that the first user by USERID keeps the
 * name and the second gets a numeric suffix. The finally block removes every row it added in one
 * transaction.
 */
package com.sylarix.common.data.util;

import static org.junit.Assert.assertEquals;

import com.sylarix.TestApp;
import com.sylarix.dao.DBAccess;
import com.sylarix.dao.DBTool;

import org.junit.Test;

import sun.jdbc.rowset.CachedRowSet;

/**
 * Renaming users of one unit who share a name, over the JDBC settings the web application starts with.
 */
public class DataUtilTest {

    @Test
    public void secondUserOfAUnitWithTheSameNameGetsASuffix() throws Exception {
        // Started inside the test because the class has no BeforeClass step.
        TestApp.start();
        DBTool db = DBAccess.getDBTool();
        db.executeSql("platform", "insert into FLOW_DEPT (ID, DEPTID, SUPER_ID) values ('du-org', 'du9', '0')");
        for (String id : new String[] {"du-u1", "du-u2"}) {
            db.executeSql("platform", "insert into FLOW_USER (USERID, USERNAME) values ('" + id + "', 'Li')");
            db.executeSql("platform", "insert into S_USER_DPRB (ID, DEPTID, USERID) values ('" + id + "', 'du901', '" + id + "')");
        }
        try {
            new DataUtil().repeating();
            // Sorting by USERID makes du-u1 the first row and the one expected to keep the plain
            // name.
            CachedRowSet rs = db.querySql("platform", "select USERNAME from FLOW_USER where USERID like 'du-u%' order by USERID");
            rs.next();
            assertEquals("Li", rs.getString(1));
            rs.next();
            assertEquals("Li1", rs.getString(1));
        } finally {
            // The array overload runs the three deletes in one transaction, so one failing delete
            // rolls back all three.
            db.executeSql("platform", new String[] {"delete from FLOW_DEPT where ID = 'du-org'",
                    "delete from FLOW_USER where USERID like 'du-u%'", "delete from S_USER_DPRB where ID like 'du-u%'"});
        }
    }
}
