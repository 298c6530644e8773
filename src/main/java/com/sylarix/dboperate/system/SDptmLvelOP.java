/*
 * Reads and writes rows of the S_DPTM_LVEL table on one named data source. Each row maps to and
 * from an SDptmLvelVO with seven columns: Z_STATUS, DEPTLEVEL, DPLV_NAME, F_DEPTLEVEL, Z_NOTE,
 * Z_AUTHER and ORGN_ID. Callers get an instance from getOperateTable, which fixes the data source
 * used by every later query and statement on that object. Finders build a SELECT through MakeSql
 * from a column-to-value Hashtable, passing "or" or "and", or they take raw SQL, then run it
 * through the DBTool and copy the cached rows into VOs. Update and insert turn each VO into a
 * column map with hashPut, build one SQL string per VO, then run the strings one by one or in a
 * single call, depending on isAffair.
 */
package com.sylarix.dboperate.system;

import com.sylarix.dao.DBAccess;
import com.sylarix.dao.DBTool;
import com.sylarix.dao.MakeSql;
import com.sylarix.log.LogHelper;
import com.sylarix.util.tool.JUtilities;
import com.sylarix.vo.system.SDptmLvelVO;

import java.util.Hashtable;
import java.util.Vector;

import sun.jdbc.rowset.CachedRowSet;

public class SDptmLvelOP {
    /**
     * Used only to record exceptions thrown while reading rows; the write methods log nothing.
     */
    private LogHelper log = new LogHelper(SDptmLvelOP.class);
    /**
     * Taken once when the object is built; every query and statement below goes through this tool,
     * with dbSource as its first argument.
     */
    DBTool dbtool = DBAccess.getDBTool();
	//数据库操作，使用系统数据源													
	private String dbSource = "platform";
	/**
	 * Private, so instances can only come from getOperateTable.
	 */
	private SDptmLvelOP(String _dbSource){
		dbSource=_dbSource;
	}
	
	/**
	 * 获取当前数据源的操作对象
	 * @param _dbSource 当前数据源
	 * @return
	 */
    public static SDptmLvelOP getOperateTable(String _dbSource){
    	// Builds a new object on every call and caches nothing, so two calls with the same source
    	// name give two separate instances.
    	return new SDptmLvelOP(_dbSource);
    }

    /*### 查询 S_DPTM_LVEL 表类 (or)*/
    public SDptmLvelVO findInOrOnlyOne(Hashtable HW,String []strOrder){
        // The Hashtable of column conditions, the word "or", the ordering array and the table name
        // all go to MakeSql, which decides how they become SQL.
        String sqlSelect = MakeSql.produceSql(HW, "or", strOrder, "S_DPTM_LVEL");
        CachedRowSet crs = dbtool.querySql(dbSource,sqlSelect);
        SDptmLvelVO vo =new SDptmLvelVO();
        try {
            // Every row writes into the same VO, so when several rows match, the last row's values
            // remain. When nothing matches, the VO comes back freshly constructed with no field
            // set.
            while (crs.next()) {
                    vo.setZStatus(JUtilities.getString(crs,"Z_STATUS"));
                    vo.setDeptlevel(JUtilities.getString(crs,"DEPTLEVEL"));
                    vo.setDplvName(JUtilities.getString(crs,"DPLV_NAME"));
                    vo.setFDeptlevel(JUtilities.getString(crs,"F_DEPTLEVEL"));
                    vo.setZNote(JUtilities.getString(crs,"Z_NOTE"));
                    vo.setZAuther(JUtilities.getString(crs,"Z_AUTHER"));
                    vo.setOrgnId(JUtilities.getString(crs,"ORGN_ID"));
            }
            // Reached only when the loop ends normally; if a getter or next() throws, control
            // jumps to the catch and skips this close.
            crs.close();
        } catch (Exception ex) {
            // Errors are logged, not rethrown. The caller still gets the VO filled so far, so an
            // empty VO can mean either no match or a failure.
            log.error(null, ex);
        }
        return vo;
    }

    /*### 查询 S_DPTM_LVEL 表类 (or)*/
    public SDptmLvelVO findInOrOnlyOne(Hashtable HW){
        // Same as the ordered variant, but no ordering array is passed to MakeSql.
        String sqlSelect = MakeSql.produceSql(HW, "or", "S_DPTM_LVEL");
        CachedRowSet crs = dbtool.querySql(dbSource,sqlSelect);
        SDptmLvelVO vo =new SDptmLvelVO();
        try {
            while (crs.next()) {
                    vo.setZStatus(JUtilities.getString(crs,"Z_STATUS"));
                    vo.setDeptlevel(JUtilities.getString(crs,"DEPTLEVEL"));
                    vo.setDplvName(JUtilities.getString(crs,"DPLV_NAME"));
                    vo.setFDeptlevel(JUtilities.getString(crs,"F_DEPTLEVEL"));
                    vo.setZNote(JUtilities.getString(crs,"Z_NOTE"));
                    vo.setZAuther(JUtilities.getString(crs,"Z_AUTHER"));
                    vo.setOrgnId(JUtilities.getString(crs,"ORGN_ID"));
            }
            crs.close();
        } catch (Exception ex) {
            log.error(null, ex);
        }
        return vo;
    }

    /*### 查询 S_DPTM_LVEL 表类 (or)*/
    public Vector findAllInOr(Hashtable HW,String []strOrder){
        // Starts empty and is returned as is when nothing matches or the query fails early, so
        // callers get an empty Vector rather than null.
        Vector vec = new Vector();
        String sqlSelect = MakeSql.produceSql(HW, "or", strOrder, "S_DPTM_LVEL");
        CachedRowSet crs = dbtool.querySql(dbSource,sqlSelect);
        try {
            while (crs.next()) {
                // A fresh VO per row keeps the Vector's elements independent; reusing one object
                // here would make every element the same instance.
                SDptmLvelVO vo =new SDptmLvelVO();
                    vo.setZStatus(JUtilities.getString(crs,"Z_STATUS"));
                    vo.setDeptlevel(JUtilities.getString(crs,"DEPTLEVEL"));
                    vo.setDplvName(JUtilities.getString(crs,"DPLV_NAME"));
                    vo.setFDeptlevel(JUtilities.getString(crs,"F_DEPTLEVEL"));
                    vo.setZNote(JUtilities.getString(crs,"Z_NOTE"));
                    vo.setZAuther(JUtilities.getString(crs,"Z_AUTHER"));
                    vo.setOrgnId(JUtilities.getString(crs,"ORGN_ID"));
                vec.add(vo);
            }
            crs.close();
        } catch (Exception ex) {
            // On failure the rows read before the exception are kept, so the returned Vector can
            // be a partial result.
            log.error(null, ex);
        }
        return vec;
    }

    /*### 查询 S_DPTM_LVEL 表类 (or)*/
    public Vector findAllInOr(Hashtable HW){
        Vector vec = new Vector();
        String sqlSelect = MakeSql.produceSql(HW, "or", "S_DPTM_LVEL");
        CachedRowSet crs = dbtool.querySql(dbSource,sqlSelect);
        try {
            while (crs.next()) {
                SDptmLvelVO vo =new SDptmLvelVO();
                    vo.setZStatus(JUtilities.getString(crs,"Z_STATUS"));
                    vo.setDeptlevel(JUtilities.getString(crs,"DEPTLEVEL"));
                    vo.setDplvName(JUtilities.getString(crs,"DPLV_NAME"));
                    vo.setFDeptlevel(JUtilities.getString(crs,"F_DEPTLEVEL"));
                    vo.setZNote(JUtilities.getString(crs,"Z_NOTE"));
                    vo.setZAuther(JUtilities.getString(crs,"Z_AUTHER"));
                    vo.setOrgnId(JUtilities.getString(crs,"ORGN_ID"));
                vec.add(vo);
            }
            crs.close();
        } catch (Exception ex) {
            log.error(null, ex);
        }
        return vec;
    }

    /*### 查询 S_DPTM_LVEL 表类 (AND)*/
    public SDptmLvelVO findInAndOnlyOne(Hashtable HW,String []strOrder){
        // Identical to the "or" finder except that "and" is passed to MakeSql as the joining word.
        String sqlSelect = MakeSql.produceSql(HW, "and", strOrder, "S_DPTM_LVEL");
        CachedRowSet crs = dbtool.querySql(dbSource,sqlSelect);
        SDptmLvelVO vo =new SDptmLvelVO();
        try {
            while (crs.next()) {
                    vo.setZStatus(JUtilities.getString(crs,"Z_STATUS"));
                    vo.setDeptlevel(JUtilities.getString(crs,"DEPTLEVEL"));
                    vo.setDplvName(JUtilities.getString(crs,"DPLV_NAME"));
                    vo.setFDeptlevel(JUtilities.getString(crs,"F_DEPTLEVEL"));
                    vo.setZNote(JUtilities.getString(crs,"Z_NOTE"));
                    vo.setZAuther(JUtilities.getString(crs,"Z_AUTHER"));
                    vo.setOrgnId(JUtilities.getString(crs,"ORGN_ID"));
            }
            crs.close();
        } catch (Exception ex) {
            log.error(null, ex);
        }
        return vo;
    }

    /*### 查询 S_DPTM_LVEL 表类 (AND)*/
    public SDptmLvelVO findInAndOnlyOne(Hashtable HW){
        String sqlSelect = MakeSql.produceSql(HW, "and", "S_DPTM_LVEL");
        CachedRowSet crs = dbtool.querySql(dbSource,sqlSelect);
        SDptmLvelVO vo =new SDptmLvelVO();
        try {
            while (crs.next()) {
                    vo.setZStatus(JUtilities.getString(crs,"Z_STATUS"));
                    vo.setDeptlevel(JUtilities.getString(crs,"DEPTLEVEL"));
                    vo.setDplvName(JUtilities.getString(crs,"DPLV_NAME"));
                    vo.setFDeptlevel(JUtilities.getString(crs,"F_DEPTLEVEL"));
                    vo.setZNote(JUtilities.getString(crs,"Z_NOTE"));
                    vo.setZAuther(JUtilities.getString(crs,"Z_AUTHER"));
                    vo.setOrgnId(JUtilities.getString(crs,"ORGN_ID"));
            }
            crs.close();
        } catch (Exception ex) {
            log.error(null, ex);
        }
        return vo;
    }

    /*### 查询 S_DPTM_LVEL 表类 (AND)*/
    public Vector findAllInAnd(Hashtable HW,String []strOrder){
        // Collects every matching row, like findAllInOr, but with "and" passed to MakeSql.
        Vector vec = new Vector();
        String sqlSelect = MakeSql.produceSql(HW, "and", strOrder, "S_DPTM_LVEL");
        CachedRowSet crs = dbtool.querySql(dbSource,sqlSelect);
        try {
            while (crs.next()) {
                SDptmLvelVO vo =new SDptmLvelVO();
                    vo.setZStatus(JUtilities.getString(crs,"Z_STATUS"));
                    vo.setDeptlevel(JUtilities.getString(crs,"DEPTLEVEL"));
                    vo.setDplvName(JUtilities.getString(crs,"DPLV_NAME"));
                    vo.setFDeptlevel(JUtilities.getString(crs,"F_DEPTLEVEL"));
                    vo.setZNote(JUtilities.getString(crs,"Z_NOTE"));
                    vo.setZAuther(JUtilities.getString(crs,"Z_AUTHER"));
                    vo.setOrgnId(JUtilities.getString(crs,"ORGN_ID"));
                vec.add(vo);
            }
            crs.close();
        } catch (Exception ex) {
            log.error(null, ex);
        }
        return vec;
    }

    /*### 查询 S_DPTM_LVEL 表类 (AND)*/
    public Vector findAllInAnd(Hashtable HW){
        Vector vec = new Vector();
        String sqlSelect = MakeSql.produceSql(HW, "and", "S_DPTM_LVEL");
        CachedRowSet crs = dbtool.querySql(dbSource,sqlSelect);
        try {
            while (crs.next()) {
                SDptmLvelVO vo =new SDptmLvelVO();
                    vo.setZStatus(JUtilities.getString(crs,"Z_STATUS"));
                    vo.setDeptlevel(JUtilities.getString(crs,"DEPTLEVEL"));
                    vo.setDplvName(JUtilities.getString(crs,"DPLV_NAME"));
                    vo.setFDeptlevel(JUtilities.getString(crs,"F_DEPTLEVEL"));
                    vo.setZNote(JUtilities.getString(crs,"Z_NOTE"));
                    vo.setZAuther(JUtilities.getString(crs,"Z_AUTHER"));
                    vo.setOrgnId(JUtilities.getString(crs,"ORGN_ID"));
                vec.add(vo);
            }
            crs.close();
        } catch (Exception ex) {
            log.error(null, ex);
        }
        return vec;
    }

    /*### 查询 S_DPTM_LVEL 表类 （唯一）*/
    public SDptmLvelVO findOnlyOne(String sqlStr){
        // The SQL string runs exactly as given. The row reading below looks up all seven column
        // names, so the query's result set has to provide them.
        CachedRowSet crs = dbtool.querySql(dbSource,sqlStr);
        SDptmLvelVO vo =new SDptmLvelVO();
        try {
            while (crs.next()) {
                    vo.setZStatus(JUtilities.getString(crs,"Z_STATUS"));
                    vo.setDeptlevel(JUtilities.getString(crs,"DEPTLEVEL"));
                    vo.setDplvName(JUtilities.getString(crs,"DPLV_NAME"));
                    vo.setFDeptlevel(JUtilities.getString(crs,"F_DEPTLEVEL"));
                    vo.setZNote(JUtilities.getString(crs,"Z_NOTE"));
                    vo.setZAuther(JUtilities.getString(crs,"Z_AUTHER"));
                    vo.setOrgnId(JUtilities.getString(crs,"ORGN_ID"));
            }
            crs.close();
        } catch (Exception ex) {
            log.error(null, ex);
        }
        return vo;
    }

    /*### 查询 S_DPTM_LVEL 表类  (all) */
    public Vector findAll(String sqlStr){
        // Same row-to-VO copy as the other list finders, but driven by a caller-written query
        // instead of a condition Hashtable.
        Vector vec = new Vector();
        CachedRowSet crs = dbtool.querySql(dbSource,sqlStr);
        try {
            while (crs.next()) {
                SDptmLvelVO vo =new SDptmLvelVO();
                    vo.setZStatus(JUtilities.getString(crs,"Z_STATUS"));
                    vo.setDeptlevel(JUtilities.getString(crs,"DEPTLEVEL"));
                    vo.setDplvName(JUtilities.getString(crs,"DPLV_NAME"));
                    vo.setFDeptlevel(JUtilities.getString(crs,"F_DEPTLEVEL"));
                    vo.setZNote(JUtilities.getString(crs,"Z_NOTE"));
                    vo.setZAuther(JUtilities.getString(crs,"Z_AUTHER"));
                    vo.setOrgnId(JUtilities.getString(crs,"ORGN_ID"));
                    vec.add(vo);
            }
            crs.close();
        } catch (Exception ex) {
            log.error(null, ex);
        }
        return vec;
    }

    /*### 更新 S_DPTM_LVEL 方法（带条件） */
    public boolean Update(Vector load,Hashtable HW,String s,String []oder,boolean isAffair){
        // Starts true, so in per-statement mode an empty load returns true without touching the
        // database.
        boolean flag=true;
        // One VO is reused for every element, and copyFrom refills it each time. Every element
        // must be an SDptmLvelVO, or the cast throws ClassCastException before any SQL runs.
        SDptmLvelVO vo = new SDptmLvelVO();
        Vector vecSql=new Vector();
        for(int i=0;i<load.size();i++){
            vo.copyFrom((SDptmLvelVO) load.elementAt(i));
            Hashtable hashField = new Hashtable();
                // hashPut skips null values, so only set fields reach the SET list. Example: a VO
                // with only DEPTLEVEL and DPLV_NAME set gives a two-entry map, and the other five
                // columns are left out of the update.
                hashPut(hashField,"Z_STATUS",vo.getZStatus());
                hashPut(hashField,"DEPTLEVEL",vo.getDeptlevel());
                hashPut(hashField,"DPLV_NAME",vo.getDplvName());
                hashPut(hashField,"F_DEPTLEVEL",vo.getFDeptlevel());
                hashPut(hashField,"Z_NOTE",vo.getZNote());
                hashPut(hashField,"Z_AUTHER",vo.getZAuther());
                hashPut(hashField,"ORGN_ID",vo.getOrgnId());
            // HW, s and oder are the same for every element, so each generated UPDATE carries the
            // same condition and differs only in the values taken from its VO.
            String sql = MakeSql.ProduceUpdateSql("S_DPTM_LVEL", hashField, oder, HW, s);
            vecSql.add(sql);
        }
        if(!isAffair){
            // Each statement runs on its own. A failure only turns flag false and the loop carries
            // on, so statements before and after a failed one still execute.
            for(int j=0;j<vecSql.size();j++){
            boolean valueReturn =dbtool.executeSql(dbSource,vecSql.elementAt(j).toString().trim());
                if (!valueReturn) {
                    flag = false;
                }
            }
        }
        else{
            // The whole list of statements goes to the Vector overload of executeSql in one call,
            // and its boolean result becomes the method's result.
            if(dbtool.executeSql(dbSource,vecSql)){
                flag=true;
            }else{
                flag=false;
            }
        }
        return flag;
    }

    /*### 更新 S_DPTM_LVEL 方法（带条件） */
    public boolean Update(Vector load,Hashtable HW,String s,boolean isAffair){
        boolean flag=true;
        SDptmLvelVO vo = new SDptmLvelVO();
        Vector vecSql=new Vector();
        for(int i=0;i<load.size();i++){
            vo.copyFrom((SDptmLvelVO) load.elementAt(i));
            Hashtable hashField = new Hashtable();
                hashPut(hashField,"Z_STATUS",vo.getZStatus());
                hashPut(hashField,"DEPTLEVEL",vo.getDeptlevel());
                hashPut(hashField,"DPLV_NAME",vo.getDplvName());
                hashPut(hashField,"F_DEPTLEVEL",vo.getFDeptlevel());
                hashPut(hashField,"Z_NOTE",vo.getZNote());
                hashPut(hashField,"Z_AUTHER",vo.getZAuther());
                hashPut(hashField,"ORGN_ID",vo.getOrgnId());
            // Unlike the overload above, no ordering array goes to ProduceUpdateSql here.
            String sql = MakeSql.ProduceUpdateSql("S_DPTM_LVEL", hashField, HW, s);
            vecSql.add(sql);
        }
        if(!isAffair){
            for(int j=0;j<vecSql.size();j++){
            boolean valueReturn =dbtool.executeSql(dbSource,vecSql.elementAt(j).toString().trim());
                if (!valueReturn) {
                    flag = false;
                }
            }
        }
        else{
            if(dbtool.executeSql(dbSource,vecSql)){
                flag=true;
            }else{
                flag=false;
            }
        }
        return flag;
    }

    /*### 插入 */
    public boolean insert(Vector load,String[] strField,boolean isAffair) {
        // True unless a per-statement execution reports failure, or the single batch call returns
        // false.
        boolean flag =true;
        SDptmLvelVO vo = new SDptmLvelVO();
        Vector vecSql=new Vector();
        for(int i=0;i<load.size();i++){
            // Same reuse as in Update: one VO refilled from each element, so the map always
            // reflects the current element only.
            vo.copyFrom((SDptmLvelVO) load.elementAt(i));
            Hashtable hashField = new Hashtable();
                hashPut(hashField,"Z_STATUS",vo.getZStatus());
                hashPut(hashField,"DEPTLEVEL",vo.getDeptlevel());
                hashPut(hashField,"DPLV_NAME",vo.getDplvName());
                hashPut(hashField,"F_DEPTLEVEL",vo.getFDeptlevel());
                hashPut(hashField,"Z_NOTE",vo.getZNote());
                hashPut(hashField,"Z_AUTHER",vo.getZAuther());
                hashPut(hashField,"ORGN_ID",vo.getOrgnId());
            // strField is handed to MakeSql together with the non-null column map; this overload
            // passes no data source name to ProduceInsertSql.
            String sql = MakeSql.ProduceInsertSql("S_DPTM_LVEL", hashField, strField);
            vecSql.add(sql);
        }
        if (!isAffair) {
            // Statements are trimmed and run one at a time. A failing insert does not stop the
            // later ones, so some rows may be written while the method still returns false.
            for (int i = 0; i < vecSql.size(); i++) {
                String sqlStr = vecSql.elementAt(i).toString().trim();
                boolean valueReturn = dbtool.executeSql(dbSource, sqlStr);
                if (valueReturn == false) {
                    flag = false;
                }
            }
        } else {
            // isAffair true sends all inserts in one executeSql call, and only that call's result
            // is reported.
            if (dbtool.executeSql(dbSource, vecSql)) {
                flag = true;
            } else {
                flag = false;
            }
        }

        return flag;
    }

    /*### 插入 */
    public boolean insert(Vector load,boolean isAffair) {
        boolean flag =true;
        SDptmLvelVO vo = new SDptmLvelVO();
        Vector vecSql=new Vector();
        for(int i=0;i<load.size();i++){
            vo.copyFrom((SDptmLvelVO) load.elementAt(i));
            Hashtable hashField = new Hashtable();
                hashPut(hashField,"Z_STATUS",vo.getZStatus());
                hashPut(hashField,"DEPTLEVEL",vo.getDeptlevel());
                hashPut(hashField,"DPLV_NAME",vo.getDplvName());
                hashPut(hashField,"F_DEPTLEVEL",vo.getFDeptlevel());
                hashPut(hashField,"Z_NOTE",vo.getZNote());
                hashPut(hashField,"Z_AUTHER",vo.getZAuther());
                hashPut(hashField,"ORGN_ID",vo.getOrgnId());
            // Here the data source name goes to ProduceInsertSql as its first argument, ahead of
            // the table name and column map.
            String sql = MakeSql.ProduceInsertSql(dbSource,"S_DPTM_LVEL", hashField);
            vecSql.add(sql);
        }
        // Same two execution paths as the other insert overload: per-statement with failures
        // recorded, or one call for the whole Vector.
        if (!isAffair) {
            for (int i = 0; i < vecSql.size(); i++) {
                String sqlStr = vecSql.elementAt(i).toString().trim();
                boolean valueReturn = dbtool.executeSql(dbSource, sqlStr);
                if (valueReturn == false) {
                    flag = false;
                }
            }
        } else {
            if (dbtool.executeSql(dbSource, vecSql)) {
                flag = true;
            } else {
                flag = false;
            }
        }

        return flag;
    }

    /*插入一条新数据行*/
    public String insert(SDptmLvelVO vo){
       String sql = "";
       // Fixed to true and passed as the third argument of executeSql; callers of this overload
       // cannot choose the other mode.
       boolean isAffair=true;
       // The map is built straight from the caller's VO, with no copy, using the same
       // null-skipping rule as the batch methods.
       Hashtable hashField = new Hashtable();
                hashPut(hashField,"Z_STATUS",vo.getZStatus());
                hashPut(hashField,"DEPTLEVEL",vo.getDeptlevel());
                hashPut(hashField,"DPLV_NAME",vo.getDplvName());
                hashPut(hashField,"F_DEPTLEVEL",vo.getFDeptlevel());
                hashPut(hashField,"Z_NOTE",vo.getZNote());
                hashPut(hashField,"Z_AUTHER",vo.getZAuther());
                hashPut(hashField,"ORGN_ID",vo.getOrgnId());
       sql=MakeSql.ProduceInsertSql(dbSource,"S_DPTM_LVEL",hashField);
       // Returns the String result of the three-argument executeSql unchanged. Nothing here
       // catches exceptions, so any thrown by MakeSql or the tool reaches the caller.
       return dbtool.executeSql(dbSource,sql, isAffair);
    }

    /**
     * Hashtable.put throws NullPointerException for a null value, so this check lets VOs with
     * unset fields pass, and those columns are simply missing from the map.
     */
    private void hashPut(Hashtable hash,String fieldName,Object obj){
        if(obj != null){
            hash.put(fieldName,obj);
        }else{
            return;
        }
    }
}
