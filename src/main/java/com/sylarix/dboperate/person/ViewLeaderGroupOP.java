/*
 * Reads and writes rows of VIEW_LEADER_GROUP, carrying each row's GROUP_ID, MEMO and GROUP_NAME in
 * a ViewLeaderGroupVO. Query methods get a SELECT either from MakeSql (a Hashtable of conditions
 * joined with "or" or "and", optionally narrowed by fieldArr) or as raw SQL. They run it through
 * the shared DBTool on dbSource and copy the three columns into one VO or a Vector of VOs. Write
 * methods turn each VO into a Hashtable of its non-null fields through hashPut and build one
 * statement per element. They then run the statements one at a time or as a batch, and the Rz
 * variants hand the batch with strUserId, strModlId and strPageId to executeRzSql.
 */
package com.sylarix.dboperate.person;

import com.sylarix.dao.DBAccess;
import com.sylarix.dao.DBTool;
import com.sylarix.dao.MakeSql;
import com.sylarix.log.LogHelper;
import com.sylarix.module.person.calendar.form.ViewLeaderGroupVO;
import com.sylarix.util.tool.JUtilities;

import java.util.Hashtable;
import java.util.Vector;

import sun.jdbc.rowset.CachedRowSet;

public class ViewLeaderGroupOP {
    private LogHelper log = new LogHelper(ViewLeaderGroupOP.class);
    /**
     * One DBTool is taken from DBAccess when the instance is created, and every query and write
     * below goes through it with dbSource.
     */
    DBTool dbtool = DBAccess.getDBTool();
    /**
     * 数据源名称
     */
    private String dbSource = "platform";


    /**
     * Private, so getOperateTable is the only way to get an instance; the name passed here
     * replaces the "platform" default in every case, including when it is null.
     */
    private ViewLeaderGroupOP(String dbSource) {
        this.dbSource = dbSource;
    }
    public static ViewLeaderGroupOP getOperateTable(String dbSource){
        return new ViewLeaderGroupOP(dbSource);
    }


    /**
     * Builds the SELECT from hashTable with conditions joined by "or" and the column list
     * fieldArr, and returns a single VO rather than a list.
     */
    public ViewLeaderGroupVO findInOrOnlyOne(Hashtable hashTable, String[] fieldArr) {

        // 生成SQL语句
        String sqlSelect = MakeSql.produceSql(hashTable, "or", fieldArr,
                "VIEW_LEADER_GROUP");
        CachedRowSet crs = dbtool.querySql(dbSource, sqlSelect);
        ViewLeaderGroupVO vo = new ViewLeaderGroupVO();
        try {
            // Each matching row overwrites the same VO, so with three matches the values of the
            // third row are returned; with no match the VO comes back as freshly constructed.
            while (crs.next()) {
                vo.setGroupId(JUtilities.getString(crs, "GROUP_ID"));
                vo.setMemo(JUtilities.getString(crs, "MEMO"));
                vo.setGroupName(JUtilities.getString(crs, "GROUP_NAME"));
            }
            crs.close();
            return vo;
        } catch (Exception ex) {
            // On any exception the error is only logged and the VO is returned as filled so far,
            // so a caller cannot tell a failed query from one that matched nothing.
            log.error(null, ex);
        }
        return vo;
    }


    /**
     * Same as the overload above, but MakeSql is called without fieldArr.
     */
    public ViewLeaderGroupVO findInOrOnlyOne(Hashtable hashTable) {

        // 生成SQL语句
        String sqlSelect = MakeSql.produceSql(hashTable, "or",
                "VIEW_LEADER_GROUP");
        CachedRowSet crs = dbtool.querySql(dbSource, sqlSelect);
        ViewLeaderGroupVO vo = new ViewLeaderGroupVO();
        try {
            while (crs.next()) {
                vo.setGroupId(JUtilities.getString(crs, "GROUP_ID"));
                vo.setMemo(JUtilities.getString(crs, "MEMO"));
                vo.setGroupName(JUtilities.getString(crs, "GROUP_NAME"));
            }
            crs.close();
            return vo;
        } catch (Exception ex) {
            log.error(null, ex);
        }
        return vo;
    }


    /**
     * Collects every row matched by the "or"-joined conditions; an empty Vector means either no
     * match or a logged failure before the first row, and a failure mid-read returns the rows read
     * so far.
     */
    public Vector findAllInOr(Hashtable hashTable, String[] fieldArr) {
        Vector vec = new Vector();
        // 生成SQL语句
        String sqlSelect = MakeSql.produceSql(hashTable, "or", fieldArr,
                "VIEW_LEADER_GROUP");
        CachedRowSet crs = dbtool.querySql(dbSource, sqlSelect);
        try {
            while (crs.next()) {

                // A new VO per row is required; reusing one object would leave every Vector
                // element pointing at the same VO holding the last row.
                ViewLeaderGroupVO vo = new ViewLeaderGroupVO();
                vo.setGroupId(JUtilities.getString(crs, "GROUP_ID"));
                vo.setMemo(JUtilities.getString(crs, "MEMO"));
                vo.setGroupName(JUtilities.getString(crs, "GROUP_NAME"));
                vec.add(vo);
            }
            crs.close();
            return vec;
        } catch (Exception ex) {
            log.error(null, ex);
        }
        return vec;
    }


    /**
     * Same as the overload above without fieldArr.
     */
    public Vector findAllInOr(Hashtable hashTable) {
        Vector vec = new Vector();
        // 生成SQL语句
        String sqlSelect = MakeSql.produceSql(hashTable, "or",
                "VIEW_LEADER_GROUP");
        CachedRowSet crs = dbtool.querySql(dbSource, sqlSelect);
        try {
            while (crs.next()) {

                ViewLeaderGroupVO vo = new ViewLeaderGroupVO();
                vo.setGroupId(JUtilities.getString(crs, "GROUP_ID"));
                vo.setMemo(JUtilities.getString(crs, "MEMO"));
                vo.setGroupName(JUtilities.getString(crs, "GROUP_NAME"));
                vec.add(vo);
            }
            crs.close();
            return vec;
        } catch (Exception ex) {
            log.error(null, ex);
        }
        return vec;
    }


    /**
     * Same contract as findInOrOnlyOne, with conditions joined by "and", so a row must satisfy
     * every entry of hashTable; the last matching row wins.
     */
    public ViewLeaderGroupVO findInAndOnlyOne(Hashtable hashTable,
                                              String[] fieldArr) {
        // 生成SQL语句
        String sqlSelect = MakeSql.produceSql(hashTable, "and", fieldArr,
                "VIEW_LEADER_GROUP");
        CachedRowSet crs = dbtool.querySql(dbSource, sqlSelect);
        ViewLeaderGroupVO vo = new ViewLeaderGroupVO();
        try {
            while (crs.next()) {
                vo.setGroupId(JUtilities.getString(crs, "GROUP_ID"));
                vo.setMemo(JUtilities.getString(crs, "MEMO"));
                vo.setGroupName(JUtilities.getString(crs, "GROUP_NAME"));
            }
            crs.close();
            return vo;
        } catch (Exception ex) {
            log.error(null, ex);
        }
        return vo;
    }


    /**
     * The "and" single-VO lookup without fieldArr.
     */
    public ViewLeaderGroupVO findInAndOnlyOne(Hashtable hashTable) {
        // 生成SQL语句
        String sqlSelect = MakeSql.produceSql(hashTable, "and",
                "VIEW_LEADER_GROUP");
        CachedRowSet crs = dbtool.querySql(dbSource, sqlSelect);
        ViewLeaderGroupVO vo = new ViewLeaderGroupVO();
        try {
            while (crs.next()) {
                vo.setGroupId(JUtilities.getString(crs, "GROUP_ID"));
                vo.setMemo(JUtilities.getString(crs, "MEMO"));
                vo.setGroupName(JUtilities.getString(crs, "GROUP_NAME"));
            }
            crs.close();
            return vo;
        } catch (Exception ex) {
            log.error(null, ex);
        }
        return vo;
    }


    /**
     * The "and" list lookup with fieldArr; each row becomes its own VO in result order.
     */
    public Vector findAllInAnd(Hashtable hashTable, String[] fieldArr) {
        Vector vec = new Vector();
        // 生成SQL语句
        String sqlSelect = MakeSql.produceSql(hashTable, "and", fieldArr,
                "VIEW_LEADER_GROUP");
        CachedRowSet crs = dbtool.querySql(dbSource, sqlSelect);
        try {
            while (crs.next()) {

                ViewLeaderGroupVO vo = new ViewLeaderGroupVO();
                vo.setGroupId(JUtilities.getString(crs, "GROUP_ID"));
                vo.setMemo(JUtilities.getString(crs, "MEMO"));
                vo.setGroupName(JUtilities.getString(crs, "GROUP_NAME"));
                vec.add(vo);
            }
            crs.close();
            return vec;
        } catch (Exception ex) {
            log.error(null, ex);
        }
        return vec;
    }


    /**
     * The "and" list lookup without fieldArr.
     */
    public Vector findAllInAnd(Hashtable hashTable) {
        Vector vec = new Vector();
        // 生成SQL语句
        String sqlSelect = MakeSql.produceSql(hashTable, "and",
                "VIEW_LEADER_GROUP");
        CachedRowSet crs = dbtool.querySql(dbSource, sqlSelect);
        try {
            while (crs.next()) {

                ViewLeaderGroupVO vo = new ViewLeaderGroupVO();
                vo.setGroupId(JUtilities.getString(crs, "GROUP_ID"));
                vo.setMemo(JUtilities.getString(crs, "MEMO"));
                vo.setGroupName(JUtilities.getString(crs, "GROUP_NAME"));
                vec.add(vo);
            }
            crs.close();
            return vec;
        } catch (Exception ex) {
            log.error(null, ex);
        }
        return vec;
    }


    /**
     * Runs sqlStr exactly as given; the result rows are read through the GROUP_ID, MEMO and
     * GROUP_NAME columns, and the last row's values are returned.
     */
    public ViewLeaderGroupVO findOnlyOne(String sqlStr) {
        CachedRowSet crs = dbtool.querySql(dbSource, sqlStr);
        ViewLeaderGroupVO vo = new ViewLeaderGroupVO();
        try {
            while (crs.next()) {
                vo.setGroupId(JUtilities.getString(crs, "GROUP_ID"));
                vo.setMemo(JUtilities.getString(crs, "MEMO"));
                vo.setGroupName(JUtilities.getString(crs, "GROUP_NAME"));
            }
            crs.close();
            return vo;
        } catch (Exception ex) {
            log.error(null, ex);
        }
        return vo;
    }


    /**
     * Runs sqlStr as given and returns one VO per row, or the rows read so far if an exception is
     * logged.
     */
    public Vector findAll(String sqlStr) {
        Vector vec = new Vector();
        CachedRowSet crs = dbtool.querySql(dbSource, sqlStr);
        try {
            while (crs.next()) {
                ViewLeaderGroupVO vo = new ViewLeaderGroupVO();
                vo.setGroupId(JUtilities.getString(crs, "GROUP_ID"));
                vo.setMemo(JUtilities.getString(crs, "MEMO"));
                vo.setGroupName(JUtilities.getString(crs, "GROUP_NAME"));
                vec.add(vo);
            }
            crs.close();
            return vec;
        } catch (Exception ex) {
            log.error(null, ex);
        }
        return vec;
    }


    /**
     * Builds one UPDATE per VO in vector, each with the same hashTable, cond and fieldArr, so
     * three VOs give three statements that all carry the same condition arguments.
     */
    public boolean Update(Vector vector, Hashtable hashTable, String cond,
                          String[] fieldArr, boolean isAffair) {
        boolean flag = true;
        String sql;
        // One VO is reused for every element via copyFrom; this works because its values are moved
        // into a fresh hashField before the next copyFrom.
        ViewLeaderGroupVO vo = new ViewLeaderGroupVO();
        Vector vecSql = new Vector();
        for (int i = 0; i < vector.size(); i++) {
            vo.copyFrom((ViewLeaderGroupVO) vector.elementAt(i));
            Hashtable hashField = new Hashtable();
            hashPut(hashField, "GROUP_ID", vo.getGroupId());
            hashPut(hashField, "MEMO", vo.getMemo());
            hashPut(hashField, "GROUP_NAME", vo.getGroupName());
            sql = MakeSql.ProduceUpdateSql("VIEW_LEADER_GROUP", hashField,
                    fieldArr, hashTable, cond);
            vecSql.add(sql);
        }
        // With isAffair false each trimmed statement runs in its own executeSql call, and the loop
        // does not stop on failure: if the second of three fails, the third still runs and the
        // method returns false.
        if (isAffair == false) {
            for (int i = 0; i < vecSql.size(); i++) {
                if (!dbtool.executeSql(dbSource, vecSql.elementAt(i)
                        .toString().trim())) {
                    flag = false;
                }
            }
        } else {
            // With isAffair true the whole Vector goes to executeSql in one call, and that call's
            // result becomes the return value.
            if (dbtool.executeSql(dbSource, vecSql))
                flag = true;
            else
                flag = false;
        }
        // An empty vector with isAffair false builds and runs nothing and returns true.
        return flag;
    }

    /**
     * Same flow as the overload above, but ProduceUpdateSql gets no fieldArr.
     */
    public boolean Update(Vector vector, Hashtable hashTable, String cond,
                          boolean isAffair) {
        boolean flag = true;
        String sql;
        ViewLeaderGroupVO vo = new ViewLeaderGroupVO();
        Vector vecSql = new Vector();
        for (int i = 0; i < vector.size(); i++) {
            vo.copyFrom((ViewLeaderGroupVO) vector.elementAt(i));
            Hashtable hashField = new Hashtable();
            hashPut(hashField, "GROUP_ID", vo.getGroupId());
            hashPut(hashField, "MEMO", vo.getMemo());
            hashPut(hashField, "GROUP_NAME", vo.getGroupName());
            sql = MakeSql.ProduceUpdateSql("VIEW_LEADER_GROUP", hashField,
                    hashTable, cond);
            vecSql.add(sql);
        }
        if (isAffair == false) {
            for (int i = 0; i < vecSql.size(); i++) {
                if (!dbtool.executeSql(dbSource, vecSql.elementAt(i)
                        .toString().trim())) {
                    flag = false;
                }
            }
        } else {
            if (dbtool.executeSql(dbSource, vecSql))
                flag = true;
            else
                flag = false;
        }
        return flag;
    }

    /**
     * Builds one INSERT per VO using fieldArr, then runs them singly or as one batch exactly as
     * Update does, chosen by isAffair.
     */
    public boolean insert(Vector vector, String[] fieldArr, boolean isAffair) {
        boolean flag = true;
        String sql;
        ViewLeaderGroupVO vo = new ViewLeaderGroupVO();
        Vector vecSql = new Vector();
        for (int i = 0; i < vector.size(); i++) {
            // The shared VO is refilled from each element before its fields are read; every
            // element must be a ViewLeaderGroupVO or the cast throws.
            vo.copyFrom((ViewLeaderGroupVO) vector.elementAt(i));
            Hashtable hashField = new Hashtable();
            hashPut(hashField, "GROUP_ID", vo.getGroupId());
            hashPut(hashField, "MEMO", vo.getMemo());
            hashPut(hashField, "GROUP_NAME", vo.getGroupName());
            sql = MakeSql.ProduceInsertSql("VIEW_LEADER_GROUP", hashField,
                    fieldArr);
            vecSql.add(sql);
        }
        if (isAffair == false) {
            for (int i = 0; i < vecSql.size(); i++) {
                if (!dbtool.executeSql(dbSource, vecSql.elementAt(i)
                        .toString().trim())) {
                    flag = false;
                }
            }
        } else {
            if (dbtool.executeSql(dbSource, vecSql))
                flag = true;
            else
                flag = false;
        }
        return flag;
    }

    /**
     * Unlike the fieldArr overload, this one passes dbSource to ProduceInsertSql and no field
     * list.
     */
    public boolean insert(Vector vector, boolean isAffair) {
        boolean flag = true;
        String sql;
        ViewLeaderGroupVO vo = new ViewLeaderGroupVO();
        Vector vecSql = new Vector();
        for (int i = 0; i < vector.size(); i++) {
            vo.copyFrom((ViewLeaderGroupVO) vector.elementAt(i));
            Hashtable hashField = new Hashtable();
            hashPut(hashField, "GROUP_ID", vo.getGroupId());
            hashPut(hashField, "MEMO", vo.getMemo());
            hashPut(hashField, "GROUP_NAME", vo.getGroupName());
            sql = MakeSql.ProduceInsertSql(dbSource,"VIEW_LEADER_GROUP", hashField);
            vecSql.add(sql);
        }
        // Statements run one by one; any failure turns the result false without halting the rest.
        if (isAffair == false) {
            for (int i = 0; i < vecSql.size(); i++) {
                if (!dbtool.executeSql(dbSource, vecSql.elementAt(i)
                        .toString().trim())) {
                    flag = false;
                }
            }
        } else {
            if (dbtool.executeSql(dbSource, vecSql))
                flag = true;
            else
                flag = false;
        }
        return flag;
    }

    /**
     * Inserts a single VO with no batch handling; the String returned by executeSql with its third
     * argument true is passed back unchanged.
     */
    public String insert(ViewLeaderGroupVO vo) {
        Hashtable hashField = new Hashtable();
        hashPut(hashField, "GROUP_ID", vo.getGroupId());
        hashPut(hashField, "MEMO", vo.getMemo());
        hashPut(hashField, "GROUP_NAME", vo.getGroupName());
        String sql = MakeSql.ProduceInsertSql(dbSource,"VIEW_LEADER_GROUP", hashField);
        return dbtool.executeSql(dbSource, sql, true);
    }

    /**
     * 值不为空时，以字段名为键放入hash表
     * @param hash
     *            Hashtable
     * @param fieldName
     *            String
     * @param obj
     *            Object
     */
    private void hashPut(Hashtable hash, String fieldName, Object obj) {
        // Null fields leave their key absent, so a VO with a null MEMO yields a Hashtable holding
        // only GROUP_ID and GROUP_NAME, and the generated statement gets only those keys.
        if (obj != null) {
            hash.put(fieldName, obj);
        }
    }

    ////////以下为Rz接口
    public boolean UpdateRz(Vector vector, Hashtable hashTable, String cond,
                            String[] fieldArr,String strUserId, String strModlId,
                            String strPageId) {
        // Same statement building as Update with fieldArr, but there is no isAffair choice; the
        // batch always goes to executeRzSql along with strUserId, strModlId and strPageId.
        boolean flag = true;
        String sql;
        ViewLeaderGroupVO vo = new ViewLeaderGroupVO();
        Vector vecSql = new Vector();
        for (int i = 0; i < vector.size(); i++) {
            vo.copyFrom((ViewLeaderGroupVO) vector.elementAt(i));
            Hashtable hashField = new Hashtable();
            hashPut(hashField, "GROUP_ID", vo.getGroupId());
            hashPut(hashField, "MEMO", vo.getMemo());
            hashPut(hashField, "GROUP_NAME", vo.getGroupName());
            sql = MakeSql.ProduceUpdateSql("VIEW_LEADER_GROUP", hashField,
                    fieldArr, hashTable, cond);
            // add(i, sql) appends in order because i always equals the current size: element 0
            // goes to slot 0, element 1 to slot 1.
            vecSql.add(i, sql);
        }
        // The boolean from executeRzSql is the only result; no statement is run on its own here.
        if (dbtool.executeRzSql(dbSource, vecSql, strUserId, strModlId, strPageId))
            flag = true;
        else
            flag = false;

        return flag;
    }

    public boolean UpdateRz(Vector vector, Hashtable hashTable, String cond,
                            String strUserId, String strModlId,
                            String strPageId) {
        // UpdateRz without fieldArr; each VO's non-null fields and the shared hashTable and cond
        // produce one UPDATE, and all are sent in one executeRzSql call.
        boolean flag = true;
        String sql;
        ViewLeaderGroupVO vo = new ViewLeaderGroupVO();
        Vector vecSql = new Vector();
        for (int i = 0; i < vector.size(); i++) {
            vo.copyFrom((ViewLeaderGroupVO) vector.elementAt(i));
            Hashtable hashField = new Hashtable();
            hashPut(hashField, "GROUP_ID", vo.getGroupId());
            hashPut(hashField, "MEMO", vo.getMemo());
            hashPut(hashField, "GROUP_NAME", vo.getGroupName());
            sql = MakeSql.ProduceUpdateSql("VIEW_LEADER_GROUP", hashField,
                    hashTable, cond);
            // Index i matches the Vector size, so statements keep the order of the input VOs.
            vecSql.add(i, sql);
        }
        if (dbtool.executeRzSql(dbSource, vecSql, strUserId, strModlId, strPageId))
            flag = true;
        else
            flag = false;
        return flag;
    }

    public boolean insertRz(Vector vector, String[] fieldArr,String strUserId, 
                            String strModlId, String strPageId) {
        // Builds one INSERT per VO with fieldArr and sends the whole batch, with the three id
        // strings, to executeRzSql.
        boolean flag = true;
        String sql;
        ViewLeaderGroupVO vo = new ViewLeaderGroupVO();
        Vector vecSql = new Vector();
        for (int i = 0; i < vector.size(); i++) {
            vo.copyFrom((ViewLeaderGroupVO) vector.elementAt(i));
            Hashtable hashField = new Hashtable();
            hashPut(hashField, "GROUP_ID", vo.getGroupId());
            hashPut(hashField, "MEMO", vo.getMemo());
            hashPut(hashField, "GROUP_NAME", vo.getGroupName());
            sql = MakeSql.ProduceInsertSql("VIEW_LEADER_GROUP", hashField,
                    fieldArr);
            // As in UpdateRz, inserting at index i is an append in input order.
            vecSql.add(i, sql);
        }

        if (dbtool.executeRzSql(dbSource, vecSql, strUserId, strModlId, strPageId))
            flag = true;
        else
            flag = false;
        return flag;
    }

    public boolean insertRz(Vector vector,String strUserId, String strModlId, 
                            String strPageId) {
        // Like the overload above, but ProduceInsertSql gets dbSource and no fieldArr, matching
        // insert(Vector, boolean).
        boolean flag = true;
        String sql;
        ViewLeaderGroupVO vo = new ViewLeaderGroupVO();
        Vector vecSql = new Vector();
        for (int i = 0; i < vector.size(); i++) {
            vo.copyFrom((ViewLeaderGroupVO) vector.elementAt(i));
            Hashtable hashField = new Hashtable();
            hashPut(hashField, "GROUP_ID", vo.getGroupId());
            hashPut(hashField, "MEMO", vo.getMemo());
            hashPut(hashField, "GROUP_NAME", vo.getGroupName());
            sql = MakeSql.ProduceInsertSql(dbSource,"VIEW_LEADER_GROUP", hashField);
            // Order of statements follows the order of VOs in vector.
            vecSql.add(i, sql);
        }
        // An empty vector still reaches executeRzSql, with an empty batch.
        if (dbtool.executeRzSql(dbSource, vecSql, strUserId, strModlId, strPageId))
            flag = true;
        else
            flag = false;
        return flag;
    }

    public String insertRz(ViewLeaderGroupVO vo,String strUserId, 
                           String strModlId, String strPageId) {
        // Single-VO insert through executeRzSql with its fourth argument true, returning that
        // call's String result unchanged.
        Hashtable hashField = new Hashtable();
        hashPut(hashField, "GROUP_ID", vo.getGroupId());
        hashPut(hashField, "MEMO", vo.getMemo());
        hashPut(hashField, "GROUP_NAME", vo.getGroupName());
        String sql = MakeSql.ProduceInsertSql(dbSource,"VIEW_LEADER_GROUP", hashField);
        return dbtool.executeRzSql(dbSource, sql, true, strUserId, strModlId, strPageId);
    }

    /**
     * Builds no SQL; vecSql must already hold complete statements, which are forwarded with the
     * three id strings in one executeRzSql call.
     */
    public boolean DeleteRz(Vector vecSql, String strUserId, String strModlId, 
                            String strPageId) {
        return dbtool.executeRzSql(dbSource, vecSql, strUserId, strModlId, strPageId);
    }


}
