/*
 * Reads and writes rows of the GRID_SCHE_ACCR table in the data source chosen when an instance is
 * made through getOperateTable. Most queries get their SQL from MakeSql, which builds it from a
 * Hashtable of column conditions joined with "or" or "and"; two finders take a caller-supplied
 * string instead. Each query runs through the shared DBTool, and every row's nine columns are
 * mapped into GridScheAccrVO objects. Single-record finders return one VO filled from the last row
 * read, while list finders return a Vector with one new VO per row. Writes go the other way: each
 * VO's non-null fields become a column map, MakeSql turns each map into an update or insert
 * statement, and DBTool runs those statements one at a time or as one list, depending on a flag.
 */
package com.sylarix.module.system.portal.dao;

import com.sylarix.dao.DBAccess;
import com.sylarix.dao.DBTool;
import com.sylarix.dao.MakeSql;
import com.sylarix.module.system.portal.form.GridScheAccrVO;
import com.sylarix.util.tool.JUtilities;

import java.util.Hashtable;
import java.util.Vector;

import sun.jdbc.rowset.CachedRowSet;

public class GridScheAccrOP {
    /**
     * Obtained from DBAccess in the constructor; every query and every write in this class goes
     * through this one reference.
     */
    DBTool dbtool = null;

    /**
     * Private, so instances come only from getOperateTable, and each instance is tied to the
     * single data source name it was built with.
     */
    private GridScheAccrOP(String dpName) {
        dbtool = DBAccess.getDBTool();
        // Field initializers run before the constructor body, so the "platform" default declared
        // below is always overwritten here by whatever dpName the caller passed.
        this.dbSource = dpName;
    }

    /**
     * This name is passed to every DBTool call, and the two insert overloads without
     * showFieldsName also pass it to MakeSql.
     */
    private String dbSource = "platform";

    /**
     * Each call builds a new instance; nothing is cached or shared between calls apart from what
     * DBAccess.getDBTool returns.
     */
    public static GridScheAccrOP getOperateTable(String dpName) {
        return new GridScheAccrOP(dpName);
    }

    /**
     * Conditions from whereItem are joined with "or", and the condition array is passed to MakeSql
     * unchanged, so how it shapes the query is decided there.
     */
    public GridScheAccrVO findInOrOnlyOne(Hashtable whereItem, String[] condition) {
        String sql = MakeSql.produceSql(whereItem, "or", condition, "GRID_SCHE_ACCR");
        CachedRowSet rs = dbtool.querySql(dbSource, sql);
        GridScheAccrVO record = new GridScheAccrVO();
        try {
            // Every row is written into the same record, so for rows A then B the result holds B's
            // values; with no rows the caller gets the VO exactly as its constructor left it.
            while (rs.next()) {
                record.setGridAccrRole(JUtilities.getString(rs, "GRID_ACCR_ROLE"));
                record.setSAuther(JUtilities.getString(rs, "S_AUTHER"));
                record.setGridScheId(JUtilities.getString(rs, "GRID_SCHE_ID"));
                record.setGridAccrDept(JUtilities.getString(rs, "GRID_ACCR_DEPT"));
                record.setGridAccrId(JUtilities.getString(rs, "GRID_ACCR_ID"));
                record.setSStatus(JUtilities.getString(rs, "S_STATUS"));
                record.setGridAccrGrou(JUtilities.getString(rs, "GRID_ACCR_GROU"));
                record.setSNote(JUtilities.getString(rs, "S_NOTE"));
                record.setGridAccrUser(JUtilities.getString(rs, "GRID_ACCR_USER"));
            }
            rs.close();
        } catch (Exception e) {
            // failQuery always throws, so the return below is reached only after all rows were
            // read and the row set closed.
            failQuery(e);
        }
        return record;
    }

    /**
     * Same as the overload above, but MakeSql gets only the map, the "or" joiner and the table
     * name, with no condition array.
     */
    public GridScheAccrVO findInOrOnlyOne(Hashtable whereItem) {
        String sql = MakeSql.produceSql(whereItem, "or", "GRID_SCHE_ACCR");
        CachedRowSet rs = dbtool.querySql(dbSource, sql);
        GridScheAccrVO record = new GridScheAccrVO();
        try {
            while (rs.next()) {
                record.setGridAccrRole(JUtilities.getString(rs, "GRID_ACCR_ROLE"));
                record.setSAuther(JUtilities.getString(rs, "S_AUTHER"));
                record.setGridScheId(JUtilities.getString(rs, "GRID_SCHE_ID"));
                record.setGridAccrDept(JUtilities.getString(rs, "GRID_ACCR_DEPT"));
                record.setGridAccrId(JUtilities.getString(rs, "GRID_ACCR_ID"));
                record.setSStatus(JUtilities.getString(rs, "S_STATUS"));
                record.setGridAccrGrou(JUtilities.getString(rs, "GRID_ACCR_GROU"));
                record.setSNote(JUtilities.getString(rs, "S_NOTE"));
                record.setGridAccrUser(JUtilities.getString(rs, "GRID_ACCR_USER"));
            }
            rs.close();
        } catch (Exception e) {
            failQuery(e);
        }
        return record;
    }

    /**
     * Returns every matching row rather than one; an empty result gives an empty Vector, not null.
     */
    public Vector findAllInOr(Hashtable whereItem, String[] condition) {
        Vector vector = new Vector();
        String sql = MakeSql.produceSql(whereItem, "or", condition, "GRID_SCHE_ACCR");
        CachedRowSet rs = dbtool.querySql(dbSource, sql);

        try {
            GridScheAccrVO record = null;
            while (rs.next()) {
                // A fresh VO per row keeps the Vector's elements separate; reusing one object
                // would leave every element pointing at the same data, which would be the last
                // row's.
                record = new GridScheAccrVO();
                record.setGridAccrRole(JUtilities.getString(rs, "GRID_ACCR_ROLE"));
                record.setSAuther(JUtilities.getString(rs, "S_AUTHER"));
                record.setGridScheId(JUtilities.getString(rs, "GRID_SCHE_ID"));
                record.setGridAccrDept(JUtilities.getString(rs, "GRID_ACCR_DEPT"));
                record.setGridAccrId(JUtilities.getString(rs, "GRID_ACCR_ID"));
                record.setSStatus(JUtilities.getString(rs, "S_STATUS"));
                record.setGridAccrGrou(JUtilities.getString(rs, "GRID_ACCR_GROU"));
                record.setSNote(JUtilities.getString(rs, "S_NOTE"));
                record.setGridAccrUser(JUtilities.getString(rs, "GRID_ACCR_USER"));
                vector.add(record);
            }
            rs.close();
            // Normal exit; the return after the catch exists only for the compiler, because
            // failQuery never returns.
            return vector;
        } catch (Exception e) {
            failQuery(e);
        }
        return vector;
    }

    /**
     * List form of the "or" query without a condition array; rows map into new VOs exactly as in
     * findAllInOr above.
     */
    public Vector findAllInOr(Hashtable whereItem) {
        Vector vector = new Vector();
        String sql = MakeSql.produceSql(whereItem, "or", "GRID_SCHE_ACCR");
        CachedRowSet rs = dbtool.querySql(dbSource, sql);

        try {
            GridScheAccrVO record = null;
            while (rs.next()) {
                record = new GridScheAccrVO();
                record.setGridAccrRole(JUtilities.getString(rs, "GRID_ACCR_ROLE"));
                record.setSAuther(JUtilities.getString(rs, "S_AUTHER"));
                record.setGridScheId(JUtilities.getString(rs, "GRID_SCHE_ID"));
                record.setGridAccrDept(JUtilities.getString(rs, "GRID_ACCR_DEPT"));
                record.setGridAccrId(JUtilities.getString(rs, "GRID_ACCR_ID"));
                record.setSStatus(JUtilities.getString(rs, "S_STATUS"));
                record.setGridAccrGrou(JUtilities.getString(rs, "GRID_ACCR_GROU"));
                record.setSNote(JUtilities.getString(rs, "S_NOTE"));
                record.setGridAccrUser(JUtilities.getString(rs, "GRID_ACCR_USER"));
                vector.add(record);
            }
            rs.close();
            return vector;
        } catch (Exception e) {
            failQuery(e);
        }
        return vector;
    }

    /**
     * "and" counterpart of findInOrOnlyOne: every condition in whereItem must hold, and the last
     * matching row still wins when several match.
     */
    public GridScheAccrVO findInAndOnlyOne(Hashtable whereItem, String[] condition) {
        String sql = MakeSql.produceSql(whereItem, "and", condition, "GRID_SCHE_ACCR");
        CachedRowSet rs = dbtool.querySql(dbSource, sql);
        GridScheAccrVO record = new GridScheAccrVO();
        try {
            while (rs.next()) {
                record.setGridAccrRole(JUtilities.getString(rs, "GRID_ACCR_ROLE"));
                record.setSAuther(JUtilities.getString(rs, "S_AUTHER"));
                record.setGridScheId(JUtilities.getString(rs, "GRID_SCHE_ID"));
                record.setGridAccrDept(JUtilities.getString(rs, "GRID_ACCR_DEPT"));
                record.setGridAccrId(JUtilities.getString(rs, "GRID_ACCR_ID"));
                record.setSStatus(JUtilities.getString(rs, "S_STATUS"));
                record.setGridAccrGrou(JUtilities.getString(rs, "GRID_ACCR_GROU"));
                record.setSNote(JUtilities.getString(rs, "S_NOTE"));
                record.setGridAccrUser(JUtilities.getString(rs, "GRID_ACCR_USER"));
            }
            rs.close();
        } catch (Exception e) {
            failQuery(e);
        }
        return record;
    }

    /**
     * "and" query without a condition array; with no matching row the VO is returned unfilled
     * rather than null.
     */
    public GridScheAccrVO findInAndOnlyOne(Hashtable whereItem) {
        String sql = MakeSql.produceSql(whereItem, "and", "GRID_SCHE_ACCR");
        CachedRowSet rs = dbtool.querySql(dbSource, sql);
        GridScheAccrVO record = new GridScheAccrVO();
        try {
            while (rs.next()) {
                record.setGridAccrRole(JUtilities.getString(rs, "GRID_ACCR_ROLE"));
                record.setSAuther(JUtilities.getString(rs, "S_AUTHER"));
                record.setGridScheId(JUtilities.getString(rs, "GRID_SCHE_ID"));
                record.setGridAccrDept(JUtilities.getString(rs, "GRID_ACCR_DEPT"));
                record.setGridAccrId(JUtilities.getString(rs, "GRID_ACCR_ID"));
                record.setSStatus(JUtilities.getString(rs, "S_STATUS"));
                record.setGridAccrGrou(JUtilities.getString(rs, "GRID_ACCR_GROU"));
                record.setSNote(JUtilities.getString(rs, "S_NOTE"));
                record.setGridAccrUser(JUtilities.getString(rs, "GRID_ACCR_USER"));
            }
            rs.close();
        } catch (Exception e) {
            failQuery(e);
        }
        return record;
    }

    /**
     * Collects every row matching all conditions in whereItem together with the condition array,
     * one new VO per row, in the order the row set returns them.
     */
    public Vector findAllInAnd(Hashtable whereItem, String[] condition) {
        Vector vector = new Vector();
        String sql = MakeSql.produceSql(whereItem, "and", condition, "GRID_SCHE_ACCR");
        CachedRowSet rs = dbtool.querySql(dbSource, sql);

        try {
            GridScheAccrVO record = null;
            while (rs.next()) {
                record = new GridScheAccrVO();
                record.setGridAccrRole(JUtilities.getString(rs, "GRID_ACCR_ROLE"));
                record.setSAuther(JUtilities.getString(rs, "S_AUTHER"));
                record.setGridScheId(JUtilities.getString(rs, "GRID_SCHE_ID"));
                record.setGridAccrDept(JUtilities.getString(rs, "GRID_ACCR_DEPT"));
                record.setGridAccrId(JUtilities.getString(rs, "GRID_ACCR_ID"));
                record.setSStatus(JUtilities.getString(rs, "S_STATUS"));
                record.setGridAccrGrou(JUtilities.getString(rs, "GRID_ACCR_GROU"));
                record.setSNote(JUtilities.getString(rs, "S_NOTE"));
                record.setGridAccrUser(JUtilities.getString(rs, "GRID_ACCR_USER"));
                vector.add(record);
            }
            rs.close();
            return vector;
        } catch (Exception e) {
            failQuery(e);
        }
        return vector;
    }

    /**
     * "and" list query built from the map alone; empty input conditions and any row-set ordering
     * are left to MakeSql and the database.
     */
    public Vector findAllInAnd(Hashtable whereItem) {
        Vector vector = new Vector();
        String sql = MakeSql.produceSql(whereItem, "and", "GRID_SCHE_ACCR");
        CachedRowSet rs = dbtool.querySql(dbSource, sql);

        try {
            GridScheAccrVO record = null;
            while (rs.next()) {
                record = new GridScheAccrVO();
                record.setGridAccrRole(JUtilities.getString(rs, "GRID_ACCR_ROLE"));
                record.setSAuther(JUtilities.getString(rs, "S_AUTHER"));
                record.setGridScheId(JUtilities.getString(rs, "GRID_SCHE_ID"));
                record.setGridAccrDept(JUtilities.getString(rs, "GRID_ACCR_DEPT"));
                record.setGridAccrId(JUtilities.getString(rs, "GRID_ACCR_ID"));
                record.setSStatus(JUtilities.getString(rs, "S_STATUS"));
                record.setGridAccrGrou(JUtilities.getString(rs, "GRID_ACCR_GROU"));
                record.setSNote(JUtilities.getString(rs, "S_NOTE"));
                record.setGridAccrUser(JUtilities.getString(rs, "GRID_ACCR_USER"));
                vector.add(record);
            }
            rs.close();
            return vector;
        } catch (Exception e) {
            failQuery(e);
        }
        return vector;
    }

    /**
     * Runs sql exactly as given with no MakeSql step; its result is read through the same nine
     * column names as the generated queries, and the last row read fills the returned VO.
     */
    public GridScheAccrVO findOnlyOne(String sql) {
        CachedRowSet rs = dbtool.querySql(dbSource, sql);
        GridScheAccrVO record = new GridScheAccrVO();
        try {
            while (rs.next()) {
                record.setGridAccrRole(JUtilities.getString(rs, "GRID_ACCR_ROLE"));
                record.setSAuther(JUtilities.getString(rs, "S_AUTHER"));
                record.setGridScheId(JUtilities.getString(rs, "GRID_SCHE_ID"));
                record.setGridAccrDept(JUtilities.getString(rs, "GRID_ACCR_DEPT"));
                record.setGridAccrId(JUtilities.getString(rs, "GRID_ACCR_ID"));
                record.setSStatus(JUtilities.getString(rs, "S_STATUS"));
                record.setGridAccrGrou(JUtilities.getString(rs, "GRID_ACCR_GROU"));
                record.setSNote(JUtilities.getString(rs, "S_NOTE"));
                record.setGridAccrUser(JUtilities.getString(rs, "GRID_ACCR_USER"));
            }
            rs.close();
        } catch (Exception e) {
            failQuery(e);
        }
        return record;
    }

    /**
     * List form of findOnlyOne for caller-written SQL; each row becomes its own VO in the returned
     * Vector.
     */
    public Vector findAll(String sql) {
        Vector vector = new Vector();
        CachedRowSet rs = dbtool.querySql(dbSource, sql);
        try {
            GridScheAccrVO record = null;
            while (rs.next()) {
                record = new GridScheAccrVO();
                record.setGridAccrRole(JUtilities.getString(rs, "GRID_ACCR_ROLE"));
                record.setSAuther(JUtilities.getString(rs, "S_AUTHER"));
                record.setGridScheId(JUtilities.getString(rs, "GRID_SCHE_ID"));
                record.setGridAccrDept(JUtilities.getString(rs, "GRID_ACCR_DEPT"));
                record.setGridAccrId(JUtilities.getString(rs, "GRID_ACCR_ID"));
                record.setSStatus(JUtilities.getString(rs, "S_STATUS"));
                record.setGridAccrGrou(JUtilities.getString(rs, "GRID_ACCR_GROU"));
                record.setSNote(JUtilities.getString(rs, "S_NOTE"));
                record.setGridAccrUser(JUtilities.getString(rs, "GRID_ACCR_USER"));
                vector.add(record);
            }
            rs.close();
            return vector;
        } catch (Exception e) {
            failQuery(e);
        }
        return vector;
    }

    /**
     * Builds one update statement per element of data, then runs them according to AffairFlag;
     * returns true only if the chosen execution path reports success.
     */
    public boolean Update(Vector data, Hashtable conditions, String AndOrWithCondition, String[] showFieldsName, boolean AffairFlag) {
        boolean blopate = true;
        // One VO is reused across the loop; copyFrom loads each element into it before its getters
        // are read, and an element that is not a GridScheAccrVO makes the cast throw
        // ClassCastException.
        GridScheAccrVO record = new GridScheAccrVO();
        Vector sqlUpdate = new Vector();
        for (int i = 0; i < data.size(); i++) {
            record.copyFrom((GridScheAccrVO) data.elementAt(i));
            // A new map per element, filled through hashPut, so a field that is null on the record
            // has no entry in this row's map.
            Hashtable editedItem = new Hashtable();
            this.hashPut(editedItem, "GRID_ACCR_ROLE", record.getGridAccrRole());
            this.hashPut(editedItem, "S_AUTHER", record.getSAuther());
            this.hashPut(editedItem, "GRID_SCHE_ID", record.getGridScheId());
            this.hashPut(editedItem, "GRID_ACCR_DEPT", record.getGridAccrDept());
            this.hashPut(editedItem, "GRID_ACCR_ID", record.getGridAccrId());
            this.hashPut(editedItem, "S_STATUS", record.getSStatus());
            this.hashPut(editedItem, "GRID_ACCR_GROU", record.getGridAccrGrou());
            this.hashPut(editedItem, "S_NOTE", record.getSNote());
            this.hashPut(editedItem, "GRID_ACCR_USER", record.getGridAccrUser());
            // All statements share the same conditions table and AndOrWithCondition joiner, and
            // showFieldsName reaches MakeSql as is; only the edited values differ from one element
            // to the next.
            String squpdate = MakeSql.ProduceUpdateSql("GRID_SCHE_ACCR", editedItem, showFieldsName, conditions, AndOrWithCondition);
            sqlUpdate.add(squpdate);
        }
        // One statement at a time: a failure does not stop the loop, so with three statements
        // where the second fails, the first and third still run and false is returned. With empty
        // data nothing runs and true is returned.
        if (!AffairFlag) {
            for (int i = 0; i < sqlUpdate.size(); i++) {
                if (!dbtool.executeSql(dbSource, sqlUpdate.elementAt(i).toString().trim()))
                    blopate = false;
            }
            return blopate;
        } else {
            // The whole list goes to the Vector overload of executeSql in one call, and its result
            // becomes the return value directly.
            if (dbtool.executeSql(dbSource, sqlUpdate))
                return blopate = true;
            else
                return blopate = false;
        }
    }

    /**
     * Same flow as the Update above, but MakeSql builds each statement from the edited map, the
     * conditions and the joiner, without a field-name array.
     */
    public boolean Update(Vector data, Hashtable conditions, String AndOrWithCondition, boolean AffairFlag) {
        boolean blopate = true;
        GridScheAccrVO record = new GridScheAccrVO();
        Vector sqlUpdate = new Vector();
        for (int i = 0; i < data.size(); i++) {
            record.copyFrom((GridScheAccrVO) data.elementAt(i));
            Hashtable editedItem = new Hashtable();
            this.hashPut(editedItem, "GRID_ACCR_ROLE", record.getGridAccrRole());
            this.hashPut(editedItem, "S_AUTHER", record.getSAuther());
            this.hashPut(editedItem, "GRID_SCHE_ID", record.getGridScheId());
            this.hashPut(editedItem, "GRID_ACCR_DEPT", record.getGridAccrDept());
            this.hashPut(editedItem, "GRID_ACCR_ID", record.getGridAccrId());
            this.hashPut(editedItem, "S_STATUS", record.getSStatus());
            this.hashPut(editedItem, "GRID_ACCR_GROU", record.getGridAccrGrou());
            this.hashPut(editedItem, "S_NOTE", record.getSNote());
            this.hashPut(editedItem, "GRID_ACCR_USER", record.getGridAccrUser());
            // Every element is matched against the same conditions, so several elements produce
            // several statements aimed at those same conditions.
            String squpdate = MakeSql.ProduceUpdateSql("GRID_SCHE_ACCR", editedItem, conditions, AndOrWithCondition);
            sqlUpdate.add(squpdate);
        }
        if (!AffairFlag) {
            for (int i = 0; i < sqlUpdate.size(); i++) {
                if (!dbtool.executeSql(dbSource, sqlUpdate.elementAt(i).toString().trim()))
                    blopate = false;
            }
            return blopate;
        } else {
            if (dbtool.executeSql(dbSource, sqlUpdate))
                return blopate = true;
            else
                return blopate = false;
        }
    }

    /**
     * Insert counterpart of Update: one statement per element, run one by one or as a list
     * depending on AffairFlag.
     */
    public boolean insert(Vector data, String[] showFieldsName, boolean AffairFlag) {
        boolean blopate = true;
        GridScheAccrVO record = new GridScheAccrVO();
        Vector sqlInsert = new Vector();
        for (int i = 0; i < data.size(); i++) {
            record.copyFrom((GridScheAccrVO) data.elementAt(i));
            Hashtable editedItem = new Hashtable();
            this.hashPut(editedItem, "GRID_ACCR_ROLE", record.getGridAccrRole());
            this.hashPut(editedItem, "S_AUTHER", record.getSAuther());
            this.hashPut(editedItem, "GRID_SCHE_ID", record.getGridScheId());
            this.hashPut(editedItem, "GRID_ACCR_DEPT", record.getGridAccrDept());
            this.hashPut(editedItem, "GRID_ACCR_ID", record.getGridAccrId());
            this.hashPut(editedItem, "S_STATUS", record.getSStatus());
            this.hashPut(editedItem, "GRID_ACCR_GROU", record.getGridAccrGrou());
            this.hashPut(editedItem, "S_NOTE", record.getSNote());
            this.hashPut(editedItem, "GRID_ACCR_USER", record.getGridAccrUser());
            // This overload passes MakeSql only the table, the map and showFieldsName; dbSource is
            // not included, unlike the other two insert methods.
            String squpdate = MakeSql.ProduceInsertSql("GRID_SCHE_ACCR", editedItem, showFieldsName);
            sqlInsert.add(squpdate);
        }
        // As in Update, a failed insert does not stop the later ones; the result is false if any
        // single statement reported failure.
        if (!AffairFlag) {
            for (int i = 0; i < sqlInsert.size(); i++) {
                if (!dbtool.executeSql(dbSource, sqlInsert.elementAt(i).toString().trim()))
                    blopate = false;
            }
            return blopate;
        } else {
            if (dbtool.executeSql(dbSource, sqlInsert))
                return blopate = true;
            else
                return blopate = false;
        }
    }

    /**
     * Like the insert above, but without a field-name array; the data source name is handed to
     * MakeSql along with the table and map.
     */
    public boolean insert(Vector data, boolean AffairFlag) {
        boolean blopate = true;
        GridScheAccrVO record = new GridScheAccrVO();
        Vector sqlInsert = new Vector();
        for (int i = 0; i < data.size(); i++) {
            record.copyFrom((GridScheAccrVO) data.elementAt(i));
            Hashtable editedItem = new Hashtable();
            this.hashPut(editedItem, "GRID_ACCR_ROLE", record.getGridAccrRole());
            this.hashPut(editedItem, "S_AUTHER", record.getSAuther());
            this.hashPut(editedItem, "GRID_SCHE_ID", record.getGridScheId());
            this.hashPut(editedItem, "GRID_ACCR_DEPT", record.getGridAccrDept());
            this.hashPut(editedItem, "GRID_ACCR_ID", record.getGridAccrId());
            this.hashPut(editedItem, "S_STATUS", record.getSStatus());
            this.hashPut(editedItem, "GRID_ACCR_GROU", record.getGridAccrGrou());
            this.hashPut(editedItem, "S_NOTE", record.getSNote());
            this.hashPut(editedItem, "GRID_ACCR_USER", record.getGridAccrUser());
            // dbSource is passed to MakeSql here as well as to executeSql, so both steps see the
            // source chosen at construction.
            String squpdate = MakeSql.ProduceInsertSql(dbSource, "GRID_SCHE_ACCR", editedItem);
            sqlInsert.add(squpdate);
        }
        // Per-statement execution; empty data means no statements and a true result.
        if (!AffairFlag) {
            for (int i = 0; i < sqlInsert.size(); i++) {
                if (!dbtool.executeSql(dbSource, sqlInsert.elementAt(i).toString().trim()))
                    blopate = false;
            }
            return blopate;
        } else {
            if (dbtool.executeSql(dbSource, sqlInsert))
                return blopate = true;
            else
                return blopate = false;
        }
    }

    /**
     * Builds the map straight from record with no copy, so record must not be null, and returns
     * the String that the three-argument executeSql gives for the single statement.
     */
    public String insert(GridScheAccrVO record) {
        Hashtable editedItem = new Hashtable();
        this.hashPut(editedItem, "GRID_ACCR_ROLE", record.getGridAccrRole());
        this.hashPut(editedItem, "S_AUTHER", record.getSAuther());
        this.hashPut(editedItem, "GRID_SCHE_ID", record.getGridScheId());
        this.hashPut(editedItem, "GRID_ACCR_DEPT", record.getGridAccrDept());
        this.hashPut(editedItem, "GRID_ACCR_ID", record.getGridAccrId());
        this.hashPut(editedItem, "S_STATUS", record.getSStatus());
        this.hashPut(editedItem, "GRID_ACCR_GROU", record.getGridAccrGrou());
        this.hashPut(editedItem, "S_NOTE", record.getSNote());
        this.hashPut(editedItem, "GRID_ACCR_USER", record.getGridAccrUser());
        String sql = MakeSql.ProduceInsertSql(dbSource, "GRID_SCHE_ACCR", editedItem);
        // There is no failQuery here; whatever executeSql returns or throws reaches the caller
        // unchanged.
        return dbtool.executeSql(dbSource, sql, true);
    }

    // Null values are left out so they don't end up in the generated SQL.
    private void hashPut(Hashtable hash, String key, Object value) {
        // Hashtable.put throws NullPointerException for a null value, so this check also keeps the
        // map builders from failing on any unset field.
        if (value != null) {
            hash.put(key, value);
        }
    }

    /**
     * Wraps any exception raised while reading or closing the row set in an unchecked
     * RuntimeException, with the original kept as its cause, so the finders declare no checked
     * exceptions.
     */
    private void failQuery(Exception e) {
        throw new RuntimeException(e);
    }

}
