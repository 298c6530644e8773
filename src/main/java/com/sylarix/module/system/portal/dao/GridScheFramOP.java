/*
 * Reads and writes rows of the GRID_SCHE_FRAM table through a DBTool, against the data source
 * named when the instance is made, and maps each row's five columns to and from GridScheFramVO.
 * Instances come only from getOperateTable, and each keeps its source name for every call. The
 * finders either have MakeSql build the query from a field-value Hashtable joined by "or" or
 * "and", or take ready SQL, run it with querySql and walk the CachedRowSet. Single-record finders
 * fill one VO, while list finders add one VO per row. Write methods turn each VO into a
 * column-to-value map, skipping nulls, make one statement per VO, then run them one at a time or
 * hand the whole list to executeSql in one call, depending on isaffair.
 */
package com.sylarix.module.system.portal.dao;

import com.sylarix.dao.DBAccess;
import com.sylarix.dao.DBTool;
import com.sylarix.dao.MakeSql;
import com.sylarix.module.system.portal.form.GridScheFramVO;
import com.sylarix.util.tool.JUtilities;

import java.util.Hashtable;
import java.util.Vector;

import sun.jdbc.rowset.CachedRowSet;

/**
 * GRID_SCHE_FRAM表的操作类
 *
 **/
public class GridScheFramOP {
    /**
     * Fetched once per instance when it is created; every query and statement below goes through
     * this tool, always with dbSource as its first argument.
     */
    DBTool dbtool = DBAccess.getDBTool();

    /**
     * The "platform" default never survives construction, because the only constructor assigns the
     * given source over it, so even a null passed to getOperateTable becomes the source name.
     */
    private String dbSource = "platform";

    /**
     * Private, so the only way to get an instance is getOperateTable.
     */
    private GridScheFramOP(String source) {
        dbSource = source;
    }

    /**
     * Builds a new instance on every call, with no caching: two calls with the same source give
     * separate objects, each with its own DBTool reference.
     */
    public static GridScheFramOP getOperateTable(String source) {
        return new GridScheFramOP(source);
    }

    /**
     * 从单表中查询信息，可以查询多个字段，相互用or联接
     *
     * @param hash 包含多个字段的值的<code>Hashtable</code>
     * @param files 包含字段名的<code>String</code>数组
     *
     * @return 找到的结果VO对象------GridScheFramVO
     */
    public GridScheFramVO findInOrOnlyOne(Hashtable hash, String[] files) {
        // The conditions built from hash are joined with "or", and files goes to MakeSql along
        // with them; the table name is fixed.
        String sqlStr = MakeSql.produceSql(hash, "or", files, "GRID_SCHE_FRAM");
        CachedRowSet crs = dbtool.querySql(dbSource, sqlStr);
        // Made before the loop and reused for every row. With no rows, a fresh VO whose setters
        // were never called is returned. With several rows, each one overwrites the last, so rows
        // with ids A then B give B's values.
        GridScheFramVO tempvo = new GridScheFramVO();
        try {
            while (crs.next()) {
                tempvo.setGridFramName(JUtilities.getString(crs, "GRID_FRAM_NAME"));
                tempvo.setGridFramUrl(JUtilities.getString(crs, "GRID_FRAM_URL"));
                tempvo.setSNote(JUtilities.getString(crs, "S_NOTE"));
                tempvo.setSStatus(JUtilities.getString(crs, "S_STATUS"));
                tempvo.setGridFramId(JUtilities.getString(crs, "GRID_FRAM_ID"));
            }
            // The row set is closed only on this path. If next or a getter throws, the catch does
            // not pass the exception on, and the VO is returned as filled so far.
            crs.close();
            return tempvo;
        } catch (Exception ex) {}

        return tempvo;
    }

    /**
     *根据hash中的字段值查询一条记录，条件用or联接
     *@param hash,存放你要查询的字段、值对
     *@return GridScheFramVO对象
     */
    public GridScheFramVO findInOrOnlyOne(Hashtable hash) {
        // Works like the method above, but MakeSql gets no field-name array here.
        String sqlStr = MakeSql.produceSql(hash, "or", "GRID_SCHE_FRAM");
        CachedRowSet crs = dbtool.querySql(dbSource, sqlStr);
        GridScheFramVO tempvo = new GridScheFramVO();
        try {
            while (crs.next()) {
                tempvo.setGridFramName(JUtilities.getString(crs, "GRID_FRAM_NAME"));
                tempvo.setGridFramUrl(JUtilities.getString(crs, "GRID_FRAM_URL"));
                tempvo.setSNote(JUtilities.getString(crs, "S_NOTE"));
                tempvo.setSStatus(JUtilities.getString(crs, "S_STATUS"));
                tempvo.setGridFramId(JUtilities.getString(crs, "GRID_FRAM_ID"));
            }
            crs.close();
            return tempvo;
        } catch (Exception ex) {}

        return tempvo;
    }

    /**
     * 从单表中查询所有信息，条件用or联接
     *
     * @param hash 包含多个字段的值的<code>Hashtable</code>
     * @param files 包含字段名的<code>String</code>数组
     *
     * @return 找到的结果VO对象集合------GridScheFramVO
     */
    public Vector findAllInOr(Hashtable hash, String[] files) {
        // Starts empty, so a query with no rows, or one whose first read throws, yields an empty
        // Vector and never null.
        Vector tempvec = new Vector();
        String sqlStr = MakeSql.produceSql(hash, "or", files, "GRID_SCHE_FRAM");
        CachedRowSet crs = dbtool.querySql(dbSource, sqlStr);

        try {
            while (crs.next()) {
                // A new VO for each row, unlike the single-record finders, so every element keeps
                // its own row's values, in row-set order.
                GridScheFramVO tempvo = new GridScheFramVO();
                tempvo.setGridFramName(JUtilities.getString(crs, "GRID_FRAM_NAME"));
                tempvo.setGridFramUrl(JUtilities.getString(crs, "GRID_FRAM_URL"));
                tempvo.setSNote(JUtilities.getString(crs, "S_NOTE"));
                tempvo.setSStatus(JUtilities.getString(crs, "S_STATUS"));
                tempvo.setGridFramId(JUtilities.getString(crs, "GRID_FRAM_ID"));
                tempvec.add(tempvo);
            }
            crs.close();
            return tempvec;
        } catch (Exception ex) {}

        // Reached only when reading the row set throws; rows read before that point stay in the
        // returned list.
        return tempvec;
    }

    /**
     *根据hash中的字段值查询所有记录，条件用or联接
     *@param hash,存放你要查询的字段、值对
     *@return Vector GridScheFramVO对象集合
     */
    public Vector findAllInOr(Hashtable hash) {
        Vector tempvec = new Vector();
        // Same row mapping as above; only the field-name array is left out of the SQL build.
        String sqlStr = MakeSql.produceSql(hash, "or", "GRID_SCHE_FRAM");
        CachedRowSet crs = dbtool.querySql(dbSource, sqlStr);

        try {
            while (crs.next()) {
                GridScheFramVO tempvo = new GridScheFramVO();
                tempvo.setGridFramName(JUtilities.getString(crs, "GRID_FRAM_NAME"));
                tempvo.setGridFramUrl(JUtilities.getString(crs, "GRID_FRAM_URL"));
                tempvo.setSNote(JUtilities.getString(crs, "S_NOTE"));
                tempvo.setSStatus(JUtilities.getString(crs, "S_STATUS"));
                tempvo.setGridFramId(JUtilities.getString(crs, "GRID_FRAM_ID"));
                tempvec.add(tempvo);
            }
            crs.close();
            return tempvec;
        } catch (Exception ex) {}

        return tempvec;
    }

    /**
     * 从单表中查询信息，可以查询多个字段，相互用and联接
     *
     * @param hash 包含多个字段的值的<code>Hashtable</code>
     * @param files 包含字段名的<code>String</code>数组
     *
     * @return 找到的结果VO对象------GridScheFramVO
     */
    public GridScheFramVO findInAndOnlyOne(Hashtable hash, String[] files) {
        // "and" in place of "or", so every pair in hash must match; the last matching row still
        // decides the result.
        String sqlStr = MakeSql.produceSql(hash, "and", files, "GRID_SCHE_FRAM");
        CachedRowSet crs = dbtool.querySql(dbSource, sqlStr);
        GridScheFramVO tempvo = new GridScheFramVO();
        try {
            while (crs.next()) {
                tempvo.setGridFramName(JUtilities.getString(crs, "GRID_FRAM_NAME"));
                tempvo.setGridFramUrl(JUtilities.getString(crs, "GRID_FRAM_URL"));
                tempvo.setSNote(JUtilities.getString(crs, "S_NOTE"));
                tempvo.setSStatus(JUtilities.getString(crs, "S_STATUS"));
                tempvo.setGridFramId(JUtilities.getString(crs, "GRID_FRAM_ID"));
            }
            crs.close();
            return tempvo;
        } catch (Exception ex) {}

        return tempvo;
    }

    /**
     *根据hash中的字段值查询一条记录，条件用and联接
     *@param hash,存放你要查询的字段、值对
     *@return GridScheFramVO对象
     */
    public GridScheFramVO findInAndOnlyOne(Hashtable hash) {
        // Same "and" joining as above, with no field-name array passed to MakeSql.
        String sqlStr = MakeSql.produceSql(hash, "and", "GRID_SCHE_FRAM");
        CachedRowSet crs = dbtool.querySql(dbSource, sqlStr);
        GridScheFramVO tempvo = new GridScheFramVO();
        try {
            while (crs.next()) {
                tempvo.setGridFramName(JUtilities.getString(crs, "GRID_FRAM_NAME"));
                tempvo.setGridFramUrl(JUtilities.getString(crs, "GRID_FRAM_URL"));
                tempvo.setSNote(JUtilities.getString(crs, "S_NOTE"));
                tempvo.setSStatus(JUtilities.getString(crs, "S_STATUS"));
                tempvo.setGridFramId(JUtilities.getString(crs, "GRID_FRAM_ID"));
            }
            crs.close();
            return tempvo;
        } catch (Exception ex) {}

        return tempvo;
    }

    /**
     * 从单表中查询所有信息，条件用and联接
     *
     * @param hash 包含多个字段的值的<code>Hashtable</code>
     * @param files 包含字段名的<code>String</code>数组
     *
     * @return 找到的结果集合------GridScheFramVO
     **/
    public Vector findAllInAnd(Hashtable hash, String[] files) {
        Vector tempvec = new Vector();
        // Every row matching all pairs in hash becomes its own VO in the Vector.
        String sqlStr = MakeSql.produceSql(hash, "and", files, "GRID_SCHE_FRAM");
        CachedRowSet crs = dbtool.querySql(dbSource, sqlStr);
        try {
            while (crs.next()) {
                GridScheFramVO tempvo = new GridScheFramVO();
                tempvo.setGridFramName(JUtilities.getString(crs, "GRID_FRAM_NAME"));
                tempvo.setGridFramUrl(JUtilities.getString(crs, "GRID_FRAM_URL"));
                tempvo.setSNote(JUtilities.getString(crs, "S_NOTE"));
                tempvo.setSStatus(JUtilities.getString(crs, "S_STATUS"));
                tempvo.setGridFramId(JUtilities.getString(crs, "GRID_FRAM_ID"));
                tempvec.add(tempvo);
            }
            crs.close();
            return tempvec;
        } catch (Exception ex) {}

        return tempvec;
    }

    /**
     *根据hash中的字段值查询所有记录，条件用and联接
     *@param hash,存放你要查询的字段、值对
     *@return Vector GridScheFramVO对象集合
     */
    public Vector findAllInAnd(Hashtable hash) {
        Vector tempvec = new Vector();
        // Like the files variant, but MakeSql builds the query from hash and the table name alone.
        String sqlStr = MakeSql.produceSql(hash, "and", "GRID_SCHE_FRAM");
        CachedRowSet crs = dbtool.querySql(dbSource, sqlStr);
        try {

            while (crs.next()) {
                GridScheFramVO tempvo = new GridScheFramVO();
                tempvo.setGridFramName(JUtilities.getString(crs, "GRID_FRAM_NAME"));
                tempvo.setGridFramUrl(JUtilities.getString(crs, "GRID_FRAM_URL"));
                tempvo.setSNote(JUtilities.getString(crs, "S_NOTE"));
                tempvo.setSStatus(JUtilities.getString(crs, "S_STATUS"));
                tempvo.setGridFramId(JUtilities.getString(crs, "GRID_FRAM_ID"));
                tempvec.add(tempvo);
            }
            crs.close();
            return tempvec;
        } catch (Exception ex) {}

        return tempvec;
    }

    /**
     *根据条件查询出一条记录，具体条件写在sqlStr里
     *@param sqlStr，条件语句
     *@return  GridScheFramVO对象
     */
    public GridScheFramVO findOnlyOne(String sqlStr) {
        // sqlStr goes to querySql unchanged, so it must be a whole query whose result carries the
        // five column names read below; the last row returned wins.
        CachedRowSet crs = dbtool.querySql(dbSource, sqlStr);
        GridScheFramVO tempvo = new GridScheFramVO();
        try {
            while (crs.next()) {
                tempvo.setGridFramName(JUtilities.getString(crs, "GRID_FRAM_NAME"));
                tempvo.setGridFramUrl(JUtilities.getString(crs, "GRID_FRAM_URL"));
                tempvo.setSNote(JUtilities.getString(crs, "S_NOTE"));
                tempvo.setSStatus(JUtilities.getString(crs, "S_STATUS"));
                tempvo.setGridFramId(JUtilities.getString(crs, "GRID_FRAM_ID"));
            }
            crs.close();
            return tempvo;
        } catch (Exception ex) {}

        return tempvo;
    }

    /**
     *根据条件查询出所有记录，具体条件写在sqlStr里
     *@param sqlStr，条件语句
     *@return  Vector GridScheFramVO对象集合
     */
    public Vector findAll(String sqlStr) {
        Vector tempvec = new Vector();
        // The caller's SQL runs as given; each row becomes a new VO, in the order the row set
        // yields them.
        CachedRowSet crs = dbtool.querySql(dbSource, sqlStr);

        try {
            while (crs.next()) {
                GridScheFramVO tempvo = new GridScheFramVO();
                tempvo.setGridFramName(JUtilities.getString(crs, "GRID_FRAM_NAME"));
                tempvo.setGridFramUrl(JUtilities.getString(crs, "GRID_FRAM_URL"));
                tempvo.setSNote(JUtilities.getString(crs, "S_NOTE"));
                tempvo.setSStatus(JUtilities.getString(crs, "S_STATUS"));
                tempvo.setGridFramId(JUtilities.getString(crs, "GRID_FRAM_ID"));
                tempvec.add(tempvo);
            }
            crs.close();
            return tempvec;
        } catch (Exception ex) {}

        return tempvec;
    }

    /**
     * 更新操作
     *@param tempvec 存放你要更改的对象
     *@param hash 存放你那些对象中不必更改的字段信息
     *@param where 存放你的主键
     *@param files 存放你的字段名
     *@param isaffair  如果是事务操作，则设成true,否则设成false
     */
    public boolean Update(Vector tempvec, Hashtable hash, String where, String[] files, boolean isaffair) {
        // Starts true, so the non-transaction branch returns false only if some statement reports
        // failure.
        boolean isok = true;
        // A single VO is reused for every element; copyFrom loads the next element into it before
        // its getters are read.
        GridScheFramVO tempvo = new GridScheFramVO();
        Vector sqlvec = new Vector();

        for (int i = 0; i < tempvec.size(); i++) {
            // Each element must be a GridScheFramVO or the cast throws. Because execution starts
            // only after this loop, a bad element stops the call before any statement runs.
            tempvo.copyFrom((GridScheFramVO) tempvec.elementAt(i));
            String sqlStr = "";
            // A fresh map per element, so columns from one element cannot carry into the next
            // statement.
            Hashtable temphash = new Hashtable();
            hashPut(temphash, "GRID_FRAM_NAME", tempvo.getGridFramName());
            hashPut(temphash, "GRID_FRAM_URL", tempvo.getGridFramUrl());
            hashPut(temphash, "S_NOTE", tempvo.getSNote());
            hashPut(temphash, "S_STATUS", tempvo.getSStatus());
            hashPut(temphash, "GRID_FRAM_ID", tempvo.getGridFramId());
            // Per the parameter notes, temphash holds the values to write, files the column names,
            // hash the fields left unchanged and where the key condition.
            sqlStr = MakeSql.ProduceUpdateSql("GRID_SCHE_FRAM", temphash, files, hash, where);
            sqlvec.add(sqlStr);
        }

        // Without a transaction, each statement runs on its own and later ones still run after a
        // failure. For example, with three statements where the second fails, all three are
        // executed and false is returned. An empty tempvec runs nothing and returns true.
        if (!isaffair) {
            for (int j = 0; j < sqlvec.size(); j++) {
                boolean is = dbtool.executeSql(dbSource, sqlvec.elementAt(j).toString().trim());
                if (!is) {
                    isok = false;
                }
            }
            return isok;
        } else {
            // With a transaction, the whole list goes to executeSql in one call and its result is
            // returned unchanged; an empty tempvec still makes that call.
            boolean is = dbtool.executeSql(dbSource, sqlvec);
            if (is) {
                isok = true;
            } else {
                isok = false;
            }
            return isok;
        }
    }

    /**
     * 更新操作
     *@param tempvec 存放你要更改的对象
     *@param hash 存放你那些对象中不必更改的字段信息
     *@param where 存放你的主键
     *@param isaffair  如果是事务操作，则设成true,否则设成false
     */
    public boolean Update(Vector tempvec, Hashtable hash, String where, boolean isaffair) {
        boolean isok = true;
        GridScheFramVO tempvo = new GridScheFramVO();
        Vector sqlvec = new Vector();

        for (int i = 0; i < tempvec.size(); i++) {
            tempvo.copyFrom((GridScheFramVO) tempvec.elementAt(i));
            String sqlStr = "";
            Hashtable temphash = new Hashtable();
            hashPut(temphash, "GRID_FRAM_NAME", tempvo.getGridFramName());
            hashPut(temphash, "GRID_FRAM_URL", tempvo.getGridFramUrl());
            hashPut(temphash, "S_NOTE", tempvo.getSNote());
            hashPut(temphash, "S_STATUS", tempvo.getSStatus());
            hashPut(temphash, "GRID_FRAM_ID", tempvo.getGridFramId());
            // Same as the other Update, but no field-name array is passed to MakeSql.
            sqlStr = MakeSql.ProduceUpdateSql("GRID_SCHE_FRAM", temphash, hash, where);
            sqlvec.add(sqlStr);
        }

        if (!isaffair) {
            for (int j = 0; j < sqlvec.size(); j++) {
                boolean is = dbtool.executeSql(dbSource, sqlvec.elementAt(j).toString().trim());
                if (!is) {
                    isok = false;
                }
            }
            return isok;
        } else {
            // The transactional path hands over every statement at once, so success or failure
            // comes back as one result.
            boolean is = dbtool.executeSql(dbSource, sqlvec);
            if (is) {
                isok = true;
            } else {
                isok = false;
            }
            return isok;
        }
    }

    /**
     *批量插入操作
     *@param tempvec 你要插入的字段值
     *@param files 你的插入的字段名
     *@param isaffair  如果是事务操作，则设成true,否则设成false
     */
    public boolean insert(Vector tempvec, String[] files, boolean isaffair) {
        boolean isok = true;
        GridScheFramVO tempvo = new GridScheFramVO();
        Vector sqlvec = new Vector();
        for (int i = 0; i < tempvec.size(); i++) {
            tempvo.copyFrom((GridScheFramVO) tempvec.elementAt(i));

            String sqlStr = "";
            Hashtable temphash = new Hashtable();
            hashPut(temphash, "GRID_FRAM_NAME", tempvo.getGridFramName());
            hashPut(temphash, "GRID_FRAM_URL", tempvo.getGridFramUrl());
            hashPut(temphash, "S_NOTE", tempvo.getSNote());
            hashPut(temphash, "S_STATUS", tempvo.getSStatus());
            hashPut(temphash, "GRID_FRAM_ID", tempvo.getGridFramId());
            // Unlike the two-argument insert, this one passes no data source to ProduceInsertSql
            // but does pass the column names in files.
            sqlStr = MakeSql.ProduceInsertSql("GRID_SCHE_FRAM", temphash, files);
            sqlvec.add(sqlStr);
        }

        if (!isaffair) {
            for (int j = 0; j < sqlvec.size(); j++) {
                // Each statement is trimmed and run separately; a failure marks the result false
                // but the loop goes on.
                boolean is = dbtool.executeSql(dbSource, sqlvec.elementAt(j).toString().trim());
                if (!is) {
                    isok = false;
                }
            }
            return isok;
        } else {
            boolean is = dbtool.executeSql(dbSource, sqlvec);
            if (is) {
                isok = true;
            } else {
                isok = false;
            }
            return isok;
        }
    }

    /**
     * 批量插入操作
     *@param tempvec 你要插入的字段值
     *@param isaffair  如果是事务操作，则设成true,否则设成false
     */
    public boolean insert(Vector tempvec, boolean isaffair) {
        boolean isok = true;
        GridScheFramVO tempvo = new GridScheFramVO();
        Vector sqlvec = new Vector();

        for (int i = 0; i < tempvec.size(); i++) {
            tempvo.copyFrom((GridScheFramVO) tempvec.elementAt(i));
            String sqlStr = "";
            Hashtable temphash = new Hashtable();
            hashPut(temphash, "GRID_FRAM_NAME", tempvo.getGridFramName());
            hashPut(temphash, "GRID_FRAM_URL", tempvo.getGridFramUrl());
            hashPut(temphash, "S_NOTE", tempvo.getSNote());
            hashPut(temphash, "S_STATUS", tempvo.getSStatus());
            hashPut(temphash, "GRID_FRAM_ID", tempvo.getGridFramId());
            // Here dbSource is passed as the first argument of ProduceInsertSql in place of a
            // field-name array.
            sqlStr = MakeSql.ProduceInsertSql(dbSource, "GRID_SCHE_FRAM", temphash);
            sqlvec.add(sqlStr);
        }

        if (!isaffair) {
            for (int j = 0; j < sqlvec.size(); j++) {
                boolean is = dbtool.executeSql(dbSource, sqlvec.elementAt(j).toString().trim());
                if (!is) {
                    isok = false;
                }
            }
            return isok;
        } else {
            // All insert statements go to executeSql together, and its result becomes the return
            // value.
            boolean is = dbtool.executeSql(dbSource, sqlvec);
            if (is) {
                isok = true;
            } else {
                isok = false;
            }
            return isok;
        }
    }

    /**
     *插入操作，插入一条记录
     *@param tempvo 你要插入的字段值
     */
    public String insert(GridScheFramVO tempvo) {
        // Builds one statement from a single VO and runs it at once, with no batch or transaction
        // choice.
        Hashtable temphash = new Hashtable();
        hashPut(temphash, "GRID_FRAM_NAME", tempvo.getGridFramName());
        hashPut(temphash, "GRID_FRAM_URL", tempvo.getGridFramUrl());
        hashPut(temphash, "S_NOTE", tempvo.getSNote());
        hashPut(temphash, "S_STATUS", tempvo.getSStatus());
        hashPut(temphash, "GRID_FRAM_ID", tempvo.getGridFramId());
        String sqlstr = MakeSql.ProduceInsertSql(dbSource, "GRID_SCHE_FRAM", temphash);
        // The three-argument executeSql, called with true, yields a String, which goes back to the
        // caller unchanged.
        return dbtool.executeSql(dbSource, sqlstr,true);
    }

    /**
     * Skipping nulls matters because Hashtable.put throws NullPointerException on a null value. A
     * VO field that reads as null is left out of the map, so that column does not reach MakeSql.
     */
    private void hashPut(Hashtable hash, String key, Object object){
        if(object != null)
            hash.put(key, object);
    }
}
