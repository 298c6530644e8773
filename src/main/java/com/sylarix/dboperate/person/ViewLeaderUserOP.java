/*
 * Reads and writes rows of VIEW_LEADER_USER (USER_ID, LEADER_ID, GROUP_ID) on one data source,
 * mapping each row to and from a ViewLeaderUserVO. Instances come only from getOperateTable, which
 * fixes the data source every later call uses. Queries build SQL through MakeSql from a Hashtable
 * of conditions joined by "or" or "and", run it on the shared DBTool and copy rows into VOs,
 * logging and returning what was read so far on failure. Writes turn each VO into a field
 * Hashtable that drops null values, build one statement per VO, then run them one at a time, in
 * one batched executeSql call, or through executeRzSql together with the caller's user, module and
 * page ids.
 */
package com.sylarix.dboperate.person;

import com.sylarix.dao.DBAccess;
import com.sylarix.dao.DBTool;
import com.sylarix.dao.MakeSql;
import com.sylarix.log.LogHelper;
import com.sylarix.module.person.calendar.form.ViewLeaderUserVO;
import com.sylarix.util.tool.JUtilities;

import java.util.Hashtable;
import java.util.Vector;

import sun.jdbc.rowset.CachedRowSet;

public class ViewLeaderUserOP {
    /**
     * Errors from the read methods are logged here with no message, only the exception.
     */
    private LogHelper log = new LogHelper(ViewLeaderUserOP.class);
    /**
     * Obtained once per instance from DBAccess and used by every query and write below;
     * package-private, so classes in the same package can reach it.
     */
    DBTool dbtool = DBAccess.getDBTool();
    /**
     * The "platform" default is always overwritten by the only constructor, so the value in effect
     * is whatever the factory was given, null included.
     */
    private String dbSource = "platform";

    /**
     * Private so that instances are created only through getOperateTable.
     */
    private ViewLeaderUserOP(String dbSource) {
        this.dbSource = dbSource;
    }

    /**
     * Returns a fresh instance on each call; nothing is cached, so two calls with the same name
     * give two independent objects sharing nothing but what DBAccess hands out.
     */
    public static ViewLeaderUserOP getOperateTable(String dbSource) {
        return new ViewLeaderUserOP(dbSource);
    }

    /**
     * Loops over every matching row and overwrites the same VO each time, so with several matches
     * the last row read wins. With no match the result is a new, unfilled VO, never null. fieldArr
     * is handed to MakeSql unchanged.
     */
    public ViewLeaderUserVO findInOrOnlyOne(Hashtable hashTable, String[] fieldArr) {
        String sqlSelect = MakeSql.produceSql(hashTable, "or", fieldArr, "VIEW_LEADER_USER");
        CachedRowSet crs = dbtool.querySql(dbSource, sqlSelect);
        ViewLeaderUserVO vo = new ViewLeaderUserVO();
        try {
            // If querySql hands back null, the NullPointerException thrown here is caught below
            // and the empty VO is returned.
            while (crs.next()) {
                vo.setUserId(JUtilities.getString(crs, "USER_ID"));
                vo.setLeaderId(JUtilities.getString(crs, "LEADER_ID"));
                vo.setGroupId(JUtilities.getString(crs, "GROUP_ID"));
            }
            crs.close();
        } catch (Exception e) {
            log.error(null, e);
            return vo;
        }
        return vo;

    }

    /**
     * Same as the overload above but uses the MakeSql form without a field array; conditions are
     * still joined with "or".
     */
    public ViewLeaderUserVO findInOrOnlyOne(Hashtable hashTable) {
        String sqlSelect = MakeSql.produceSql(hashTable, "or", "VIEW_LEADER_USER");
        CachedRowSet crs = dbtool.querySql(dbSource, sqlSelect);
        ViewLeaderUserVO vo = new ViewLeaderUserVO();
        try {
            while (crs.next()) {
                vo.setUserId(JUtilities.getString(crs, "USER_ID"));
                vo.setLeaderId(JUtilities.getString(crs, "LEADER_ID"));
                vo.setGroupId(JUtilities.getString(crs, "GROUP_ID"));
            }
            crs.close();
        } catch (Exception e) {
            log.error(null, e);
            return vo;
        }
        return vo;

    }

    /**
     * Creates a new VO for each row, so every Vector entry is a separate object, in the order the
     * rowset yields them. No match gives an empty Vector; a failure part way returns the entries
     * added before it.
     */
    public Vector findAllInOr(Hashtable hashTable, String[] fieldArr) {
        Vector vec = new Vector();
        String sqlSelect = MakeSql.produceSql(hashTable, "or", fieldArr, "VIEW_LEADER_USER");
        CachedRowSet crs = dbtool.querySql(dbSource, sqlSelect);
        try {
            while (crs.next()) {
                ViewLeaderUserVO vo = new ViewLeaderUserVO();
                vo.setUserId(JUtilities.getString(crs, "USER_ID"));
                vo.setLeaderId(JUtilities.getString(crs, "LEADER_ID"));
                vo.setGroupId(JUtilities.getString(crs, "GROUP_ID"));
                vec.add(vo);
            }
            crs.close();
        } catch (Exception e) {
            log.error(null, e);
            return vec;
        }
        return vec;

    }

    /**
     * Same row-per-VO mapping as the overload above, with the shorter MakeSql call and "or"
     * between conditions.
     */
    public Vector findAllInOr(Hashtable hashTable) {
        Vector vec = new Vector();
        String sqlSelect = MakeSql.produceSql(hashTable, "or", "VIEW_LEADER_USER");
        CachedRowSet crs = dbtool.querySql(dbSource, sqlSelect);
        try {
            while (crs.next()) {
                ViewLeaderUserVO vo = new ViewLeaderUserVO();
                vo.setUserId(JUtilities.getString(crs, "USER_ID"));
                vo.setLeaderId(JUtilities.getString(crs, "LEADER_ID"));
                vo.setGroupId(JUtilities.getString(crs, "GROUP_ID"));
                vec.add(vo);
            }
            crs.close();
        } catch (Exception e) {
            log.error(null, e);
            return vec;
        }
        return vec;

    }

    /**
     * Like findInOrOnlyOne, but the conditions are joined with "and"; the last matching row still
     * overwrites earlier ones.
     */
    public ViewLeaderUserVO findInAndOnlyOne(Hashtable hashTable, String[] fieldArr) {
        String sqlSelect = MakeSql.produceSql(hashTable, "and", fieldArr, "VIEW_LEADER_USER");
        CachedRowSet crs = dbtool.querySql(dbSource, sqlSelect);
        ViewLeaderUserVO vo = new ViewLeaderUserVO();
        try {
            while (crs.next()) {
                vo.setUserId(JUtilities.getString(crs, "USER_ID"));
                vo.setLeaderId(JUtilities.getString(crs, "LEADER_ID"));
                vo.setGroupId(JUtilities.getString(crs, "GROUP_ID"));
            }
            crs.close();
        } catch (Exception e) {
            log.error(null, e);
            return vo;
        }
        return vo;

    }

    /**
     * "and" variant without a field array; returns an empty VO when nothing matches.
     */
    public ViewLeaderUserVO findInAndOnlyOne(Hashtable hashTable) {
        String sqlSelect = MakeSql.produceSql(hashTable, "and", "VIEW_LEADER_USER");
        CachedRowSet crs = dbtool.querySql(dbSource, sqlSelect);
        ViewLeaderUserVO vo = new ViewLeaderUserVO();
        try {
            while (crs.next()) {
                vo.setUserId(JUtilities.getString(crs, "USER_ID"));
                vo.setLeaderId(JUtilities.getString(crs, "LEADER_ID"));
                vo.setGroupId(JUtilities.getString(crs, "GROUP_ID"));
            }
            crs.close();
        } catch (Exception e) {
            log.error(null, e);
            return vo;
        }
        return vo;

    }

    /**
     * "and" variant that collects every matching row into its own VO.
     */
    public Vector findAllInAnd(Hashtable hashTable, String[] fieldArr) {
        Vector vec = new Vector();
        String sqlSelect = MakeSql.produceSql(hashTable, "and", fieldArr, "VIEW_LEADER_USER");
        CachedRowSet crs = dbtool.querySql(dbSource, sqlSelect);
        try {
            while (crs.next()) {
                ViewLeaderUserVO vo = new ViewLeaderUserVO();
                vo.setUserId(JUtilities.getString(crs, "USER_ID"));
                vo.setLeaderId(JUtilities.getString(crs, "LEADER_ID"));
                vo.setGroupId(JUtilities.getString(crs, "GROUP_ID"));
                vec.add(vo);
            }
            crs.close();
        } catch (Exception e) {
            log.error(null, e);
            return vec;
        }
        return vec;

    }

    /**
     * "and" variant without a field array; an empty Vector means no rows matched or the query
     * failed before the first row.
     */
    public Vector findAllInAnd(Hashtable hashTable) {
        Vector vec = new Vector();
        String sqlSelect = MakeSql.produceSql(hashTable, "and", "VIEW_LEADER_USER");
        CachedRowSet crs = dbtool.querySql(dbSource, sqlSelect);
        try {
            while (crs.next()) {
                ViewLeaderUserVO vo = new ViewLeaderUserVO();
                vo.setUserId(JUtilities.getString(crs, "USER_ID"));
                vo.setLeaderId(JUtilities.getString(crs, "LEADER_ID"));
                vo.setGroupId(JUtilities.getString(crs, "GROUP_ID"));
                vec.add(vo);
            }
            crs.close();
        } catch (Exception e) {
            log.error(null, e);
            return vec;
        }
        return vec;

    }

    /**
     * Runs the caller's SQL as given, with no MakeSql step, so the query must produce the USER_ID,
     * LEADER_ID and GROUP_ID columns read below; as with the other single-row finders, the last
     * row wins.
     */
    public ViewLeaderUserVO findOnlyOne(String sqlStr) {
        CachedRowSet crs = dbtool.querySql(dbSource, sqlStr);
        ViewLeaderUserVO vo = new ViewLeaderUserVO();
        try {
            while (crs.next()) {
                vo.setUserId(JUtilities.getString(crs, "USER_ID"));
                vo.setLeaderId(JUtilities.getString(crs, "LEADER_ID"));
                vo.setGroupId(JUtilities.getString(crs, "GROUP_ID"));
            }
            crs.close();
        } catch (Exception e) {
            log.error(null, e);
            return vo;
        }
        return vo;
    }

    /**
     * Caller-supplied SQL, one VO per returned row.
     */
    public Vector findAll(String sqlStr) {
        Vector vec = new Vector();
        CachedRowSet crs = dbtool.querySql(dbSource, sqlStr);

        try {
            while (crs.next()) {
                ViewLeaderUserVO vo = new ViewLeaderUserVO();
                vo.setUserId(JUtilities.getString(crs, "USER_ID"));
                vo.setLeaderId(JUtilities.getString(crs, "LEADER_ID"));
                vo.setGroupId(JUtilities.getString(crs, "GROUP_ID"));
                vec.add(vo);
            }
            crs.close();
        } catch (Exception e) {
            log.error(null, e);
            return vec;
        }
        return vec;
    }

    /**
     * One VO is reused as scratch space: copyFrom refills it from each element and its values are
     * read into a new Hashtable straight away, so nothing from the previous element survives.
     * Every element must be a ViewLeaderUserVO, otherwise the cast throws and nothing is executed.
     * The same hashTable and cond go into every statement, so the built statements differ only by
     * each VO's values.
     */
    public boolean Update(Vector vector, Hashtable hashTable, String cond, String[] fieldArr, boolean isAffair) {
        boolean flag = true;
        ViewLeaderUserVO vo = new ViewLeaderUserVO();
        Vector vecSql = new Vector();
        for (int i = 0; i < vector.size(); i++) {
            vo.copyFrom((ViewLeaderUserVO) vector.elementAt(i));
            Hashtable hashField = new Hashtable();
            // hashPut drops null values, so a VO with a null field leaves that column out of the
            // generated statement.
            hashPut(hashField, "USER_ID", vo.getUserId());
            hashPut(hashField, "LEADER_ID", vo.getLeaderId());
            hashPut(hashField, "GROUP_ID", vo.getGroupId());
            String sql = null;
            sql = MakeSql.ProduceUpdateSql("VIEW_LEADER_USER", hashField, fieldArr,
                    hashTable, cond);
            vecSql.add(sql);
        }
        // Each statement runs on its own and a failure does not stop the rest: with three
        // statements where the second fails, the third still runs and the method returns false. An
        // empty input runs nothing and returns true.
        if (!isAffair) {//不是事物处理方式,即逐条执行
            for (int i = 0; i < vecSql.size(); i++) {
                // Only this path trims each statement; the batched path below hands the Vector
                // over as built.
                if (!dbtool.executeSql(dbSource, vecSql.elementAt(i).toString().trim()))
                    flag = false;
            }
        } else {//执行事物处理
            // The whole Vector goes to DBTool in one call, and the method's result is exactly that
            // call's result.
            if (dbtool.executeSql(dbSource, vecSql))
                flag = true;
            else
                flag = false;
        }
        return flag;
    }

    /**
     * Same flow as the Update above, using the MakeSql update form that takes no field array.
     */
    public boolean Update(Vector vector, Hashtable hashTable, String cond, boolean isAffair) {
        boolean flag = true;
        ViewLeaderUserVO vo = new ViewLeaderUserVO();
        Vector vecSql = new Vector();
        for (int i = 0; i < vector.size(); i++) {
            vo.copyFrom((ViewLeaderUserVO) vector.elementAt(i));
            Hashtable hashField = new Hashtable();
            hashPut(hashField, "USER_ID", vo.getUserId());
            hashPut(hashField, "LEADER_ID", vo.getLeaderId());
            hashPut(hashField, "GROUP_ID", vo.getGroupId());
            String sql = null;
            sql = MakeSql.ProduceUpdateSql("VIEW_LEADER_USER", hashField,
                    hashTable, cond);
            vecSql.add(sql);
        }
        // Per-statement mode: any single failure makes the result false while later statements
        // still run.
        if (!isAffair) {//不是事物处理方式,即逐条执行
            for (int i = 0; i < vecSql.size(); i++) {
                if (!dbtool.executeSql(dbSource, vecSql.elementAt(i).toString().trim()))
                    flag = false;
            }
        } else {//执行事物处理
            if (dbtool.executeSql(dbSource, vecSql))
                flag = true;
            else
                flag = false;
        }
        return flag;
    }

    /**
     * Builds one INSERT per VO with the field array and the table name; this MakeSql form is not
     * given the data source, unlike the overload below.
     */
    public boolean insert(Vector vector, String[] fieldArr, boolean isAffair) {
        boolean flag = true;
        ViewLeaderUserVO vo = new ViewLeaderUserVO();
        Vector vecSql = new Vector();
        for (int i = 0; i < vector.size(); i++) {
            vo.copyFrom((ViewLeaderUserVO) vector.elementAt(i));
            Hashtable hashField = new Hashtable();
            hashPut(hashField, "USER_ID", vo.getUserId());
            hashPut(hashField, "LEADER_ID", vo.getLeaderId());
            hashPut(hashField, "GROUP_ID", vo.getGroupId());
            String sql = null;
            sql = MakeSql.ProduceInsertSql("VIEW_LEADER_USER", hashField, fieldArr);
            vecSql.add(sql);
        }
        // With isAffair false, partial success is possible: earlier inserts stay executed even if
        // a later one fails.
        if (!isAffair) {//不是事物处理方式,即逐条执行
            for (int i = 0; i < vecSql.size(); i++) {
                if (!dbtool.executeSql(dbSource, vecSql.elementAt(i).toString().trim()))
                    flag = false;
            }
        } else {//执行事物处理
            if (dbtool.executeSql(dbSource, vecSql))
                flag = true;
            else
                flag = false;
        }
        return flag;
    }

    /**
     * Builds each INSERT with the MakeSql form that receives the data source name as well as the
     * table.
     */
    public boolean insert(Vector vector, boolean isAffair) {
        boolean flag = true;
        ViewLeaderUserVO vo = new ViewLeaderUserVO();
        Vector vecSql = new Vector();
        for (int i = 0; i < vector.size(); i++) {
            vo.copyFrom((ViewLeaderUserVO) vector.elementAt(i));
            Hashtable hashField = new Hashtable();
            hashPut(hashField, "USER_ID", vo.getUserId());
            hashPut(hashField, "LEADER_ID", vo.getLeaderId());
            hashPut(hashField, "GROUP_ID", vo.getGroupId());
            String sql = null;
            sql = MakeSql.ProduceInsertSql(dbSource, "VIEW_LEADER_USER", hashField);
            vecSql.add(sql);
        }
        if (!isAffair) {//不是事物处理方式,即逐条执行
            for (int i = 0; i < vecSql.size(); i++) {
                if (!dbtool.executeSql(dbSource, vecSql.elementAt(i).toString().trim()))
                    flag = false;
            }
        } else {//执行事物处理
            if (dbtool.executeSql(dbSource, vecSql))
                flag = true;
            else
                flag = false;
        }
        return flag;
    }

    /**
     * Inserts one VO and returns the String that DBTool's three-argument executeSql yields for it.
     * A null vo throws at the first getter before any SQL is built.
     */
    public String insert(ViewLeaderUserVO vo) {
        Hashtable hashField = new Hashtable();
        hashPut(hashField, "USER_ID", vo.getUserId());
        hashPut(hashField, "LEADER_ID", vo.getLeaderId());
        hashPut(hashField, "GROUP_ID", vo.getGroupId());
        String sql = MakeSql.ProduceInsertSql(dbSource, "VIEW_LEADER_USER", hashField);
        return dbtool.executeSql(dbSource, sql, true);
    }

    /**
     * Hashtable refuses null values with a NullPointerException, so skipping nulls keeps every
     * builder above from failing on a VO with unset fields; empty strings are still stored.
     */
    private void hashPut(Hashtable hash, String fieldName, Object obj) {
        if (obj != null)
            hash.put(fieldName, obj);
    }

    /**
     * Has no per-statement mode: all built statements go to executeRzSql in a single call along
     * with the three ids. add(i, sql) appends, since the Vector's size equals i at each step.
     */
    public boolean UpdateRz(Vector vector, Hashtable hashTable, String cond, String[] fieldArr, String strUserId, String strModlId, String strPageId) {
        boolean flag = true;
        ViewLeaderUserVO vo = new ViewLeaderUserVO();
        Vector vecSql = new Vector();
        for (int i = 0; i < vector.size(); i++) {
            vo.copyFrom((ViewLeaderUserVO) vector.elementAt(i));
            Hashtable hashField = new Hashtable();
            hashPut(hashField, "USER_ID", vo.getUserId());
            hashPut(hashField, "LEADER_ID", vo.getLeaderId());
            hashPut(hashField, "GROUP_ID", vo.getGroupId());
            String sql = null;
            // The same condition Hashtable and cond are applied to each VO's update, as in Update.
            sql = MakeSql.ProduceUpdateSql("VIEW_LEADER_USER", hashField, fieldArr, hashTable, cond);
            vecSql.add(i, sql);
        }
        if (dbtool.executeRzSql(dbSource, vecSql, strUserId, strModlId, strPageId))
            flag = true;
        else
            flag = false;
        return flag;
    }

    /**
     * As above, using the update form without a field array; an empty input still makes one
     * executeRzSql call with an empty Vector.
     */
    public boolean UpdateRz(Vector vector, Hashtable hashTable, String cond, String strUserId, String strModlId, String strPageId) {
        boolean flag = true;
        ViewLeaderUserVO vo = new ViewLeaderUserVO();
        Vector vecSql = new Vector();
        for (int i = 0; i < vector.size(); i++) {
            vo.copyFrom((ViewLeaderUserVO) vector.elementAt(i));
            Hashtable hashField = new Hashtable();
            hashPut(hashField, "USER_ID", vo.getUserId());
            hashPut(hashField, "LEADER_ID", vo.getLeaderId());
            hashPut(hashField, "GROUP_ID", vo.getGroupId());
            String sql = null;
            sql = MakeSql.ProduceUpdateSql("VIEW_LEADER_USER", hashField, hashTable, cond);
            vecSql.add(i, sql);
        }
        if (dbtool.executeRzSql(dbSource, vecSql, strUserId, strModlId, strPageId))
            flag = true;
        else
            flag = false;
        return flag;
    }

    /**
     * Insert counterpart of UpdateRz with a field array; the result is only the single
     * executeRzSql outcome, with no per-statement result.
     */
    public boolean insertRz(Vector vector, String[] fieldArr, String strUserId, String strModlId, String strPageId) {
        boolean flag = true;
        ViewLeaderUserVO vo = new ViewLeaderUserVO();
        Vector vecSql = new Vector();
        for (int i = 0; i < vector.size(); i++) {
            vo.copyFrom((ViewLeaderUserVO) vector.elementAt(i));
            Hashtable hashField = new Hashtable();
            hashPut(hashField, "USER_ID", vo.getUserId());
            hashPut(hashField, "LEADER_ID", vo.getLeaderId());
            hashPut(hashField, "GROUP_ID", vo.getGroupId());
            String sql = null;
            sql = MakeSql.ProduceInsertSql("VIEW_LEADER_USER", hashField, fieldArr);
            vecSql.add(i, sql);
        }
        if (dbtool.executeRzSql(dbSource, vecSql, strUserId, strModlId, strPageId))
            flag = true;
        else
            flag = false;
        return flag;
    }

    /**
     * Uses the MakeSql insert form that takes the data source, then one executeRzSql call for the
     * whole list.
     */
    public boolean insertRz(Vector vector, String strUserId, String strModlId, String strPageId) {
        boolean flag = true;
        ViewLeaderUserVO vo = new ViewLeaderUserVO();
        Vector vecSql = new Vector();
        for (int i = 0; i < vector.size(); i++) {
            vo.copyFrom((ViewLeaderUserVO) vector.elementAt(i));
            Hashtable hashField = new Hashtable();
            hashPut(hashField, "USER_ID", vo.getUserId());
            hashPut(hashField, "LEADER_ID", vo.getLeaderId());
            hashPut(hashField, "GROUP_ID", vo.getGroupId());
            String sql = null;
            sql = MakeSql.ProduceInsertSql(dbSource, "VIEW_LEADER_USER", hashField);
            vecSql.add(i, sql);
        }
        if (dbtool.executeRzSql(dbSource, vecSql, strUserId, strModlId, strPageId))
            flag = true;
        else
            flag = false;
        return flag;
    }

    /**
     * Single-VO insert through the Rz call, which here takes the SQL string plus a true flag and
     * returns a String, like insert(ViewLeaderUserVO).
     */
    public String insertRz(ViewLeaderUserVO vo, String strUserId, String strModlId, String strPageId) {
        Hashtable hashField = new Hashtable();
        hashPut(hashField, "USER_ID", vo.getUserId());
        hashPut(hashField, "LEADER_ID", vo.getLeaderId());
        hashPut(hashField, "GROUP_ID", vo.getGroupId());
        String sql = MakeSql.ProduceInsertSql(dbSource, "VIEW_LEADER_USER", hashField);
        return dbtool.executeRzSql(dbSource, sql, true, strUserId, strModlId, strPageId);
    }

    /**
     * The caller's Vector goes straight to executeRzSql, the same call the other Rz methods feed
     * with built SQL strings, so callers must supply the statements themselves; no VO mapping or
     * MakeSql step happens here.
     */
    public boolean DeleteRz(Vector vector, String strUserId, String strModlId, String strPageId) {
        return dbtool.executeRzSql(dbSource, vector, strUserId, strModlId, strPageId);
    }

}
