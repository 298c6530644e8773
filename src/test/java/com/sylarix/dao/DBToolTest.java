/*
 * Tests DBTool, MakeSql, SeqMang, KeyHelper and DBBean on the connection pool that TestApp.start
 * configures, using two tables created once in start. Failures are seen through return values: a
 * false flag, a null row set, or an empty string from the count form of executeSql. The tables
 * keep their rows between test methods, so rows such as q1 and 001 remain for the methods that run
 * later.
 */
package com.sylarix.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.sylarix.TestApp;

import java.io.ByteArrayInputStream;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Vector;

import org.junit.BeforeClass;
import org.junit.Test;

import sun.jdbc.rowset.CachedRowSet;

/**
 * The JDBC layer as the web application starts it (HandleServlet's handle-config.xml).
 */
public class DBToolTest {

    /**
     * Shared by every test and assigned only after the application has started.
     */
    private static DBTool db;

    @BeforeClass
    public static void start() throws Exception {
        TestApp.start();
        db = DBAccess.getDBTool();
        // "if not exists" lets start run again on a database that already holds these tables.
        db.executeSql("platform", "create table if not exists DAO_TEST (ID varchar2(20) primary key, "
                + "NAME varchar2(50), PID varchar2(20))");
        db.executeSql("platform", "create table if not exists DAO_LOB (ID varchar2(20) primary key, "
                + "NAME varchar2(50), TEXT clob, BODY blob)");
    }

    @Test
    public void queryInsertUpdateThroughConfiguredPool() throws Exception {
        // The shipped prop.xml is expected to keep COOPERATION false.
        assertEquals("false", new PorpOperate().getProp().get("COOPERATION"));
        assertTrue(db.insertSql("platform", "insert into DAO_TEST (ID, NAME) values ('q1', 'a')"));
        assertTrue(db.updateSql("platform", "update DAO_TEST set NAME = 'b' where ID = 'q1'"));
        // The read uses the pool name daplatform while the writes used platform, and the test
        // expects both to reach the same table; the lower-case label works because JDBC column
        // labels ignore case.
        CachedRowSet rs = db.querySql("daplatform", "select NAME from DAO_TEST where ID = 'q1'");
        assertEquals(1, rs.size());
        assertTrue(rs.next());
        assertEquals("b", rs.getString("name"));
    }

    @Test
    public void badSqlIsReportedByReturnValue() {
        assertNull(db.querySql("platform", "select * from NO_SUCH_TABLE"));
        assertFalse(db.executeSql("platform", "update NO_SUCH_TABLE set X = 1"));
        // The three-argument form returns the update count as a string and an empty string on
        // failure, where the two-argument form returns false.
        assertEquals("", db.executeSql("platform", "update NO_SUCH_TABLE set X = 1", true));
    }

    @Test
    public void vectorIsOneTransaction() {
        Vector sqls = new Vector();
        sqls.add("insert into DAO_TEST (ID) values ('v1')");
        sqls.add("insert into NO_SUCH_TABLE (ID) values ('v2')");
        // The second statement fails, and the zero count on the next line shows the first insert
        // was rolled back with it.
        assertFalse(db.executeSql("platform", sqls));
        assertEquals(0, db.querySql("platform", "select * from DAO_TEST where ID = 'v1'").size());
    }

    @Test
    public void insertSqlQuotesValuesAndFillsKey() throws Exception {
        Hashtable row = new Hashtable();
        row.put("NAME", "O'Brien");
        // ProduceInsertSql is expected to escape the apostrophe in O'Brien and to supply the ID
        // itself, since the row has none; the returned "1" is the update count.
        assertEquals("1", db.executeSql("platform", MakeSql.ProduceInsertSql("platform", "DAO_TEST", row), true));
        // produceSql builds a where clause from the same row joined with "and", so the new row is
        // found by NAME.
        CachedRowSet rs = db.querySql("platform", MakeSql.produceSql(row, "and", "DAO_TEST"));
        assertTrue(rs.next());
        assertNotEquals("", rs.getString("ID"));
    }

    @Test
    public void keysAreDistinct() {
        SeqMang seq = SeqManager.getSeqMang();
        // Ids requested under two cases of the same table name are expected to differ.
        assertNotEquals(seq.getMaxID("platform", "DAO_TEST"), seq.getMaxID("platform", "dao_test"));
        KeyHelper keys = new KeyHelper();
        // getKey hands out three-digit keys per level: the first child of PID 0 is 001, the next
        // is 002 once 001 exists, and the first child of 001 is 001001.
        assertEquals("001", keys.getKey("DAO_TEST", "ID", "PID", "0"));
        db.executeSql("platform", "insert into DAO_TEST (ID, PID) values ('001', '0')");
        assertEquals("002", keys.getKey("DAO_TEST", "ID", "PID", "0"));
        assertEquals("001001", keys.getKey("DAO_TEST", "ID", "PID", "001"));
        assertEquals("003", keys.getKey("DAO_TEST", "ID", "PID", "0", "002001", 1));
    }

    @Test
    public void lobColumnsAreWrittenAndRead() throws Exception {
        DBBean bean = new DBBean("platform");
        HashMap fields = new HashMap();
        fields.put("NAME", "log");
        // insertClob generates the ID itself, so the row is found again by NAME.
        bean.insertClob("DAO_LOB", "ID", "TEXT", fields, "first");
        CachedRowSet rs = db.querySql("platform", "select ID from DAO_LOB where NAME = 'log'");
        assertTrue(rs.next());
        String id = rs.getString(1);
        bean.updateClob("DAO_LOB", "ID", id, "TEXT", fields, "second");
        assertEquals("second", bean.getCLOB("DAO_LOB", "ID", id, "TEXT"));

        bean.insertBlob("DAO_LOB", "ID", "b1", "BODY", new HashMap<String, String>(),
                new ByteArrayInputStream(new byte[] { 1, 2, 3 }));
        // getBlob is expected to return a collection of size three, one element per stored byte.
        assertEquals(3, bean.getBlob("DAO_LOB", "ID", "BODY", "b1").size());
    }
}
