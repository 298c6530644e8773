/*
 * Takes a comma-separated string of ids from the request map under a fixed key, turns it into a
 * quoted SQL IN list, and runs the statement against the "platform" data source through DBTool.
 * Five methods run UPDATEs that set a FLAG or EXIST column on the rows whose id column matches,
 * and return a map whose single key holds an empty string. The other three run SELECTs and join
 * the matching names into one comma-separated string under the result key. The logger is the only
 * state the methods share, so they can be called in any order.
 */
package com.sylarix.formserver;

import com.sylarix.dao.DBAccess;
import com.sylarix.dao.DBTool;
import com.sylarix.log.LogHelper;
import com.sylarix.util.tool.JUtilities;

import java.util.HashMap;

import sun.jdbc.rowset.CachedRowSet;

public class WebService3
{
    /**
     * Receives the exceptions caught by the query methods; the update methods never pass anything
     * to it.
     */
    private LogHelper log = new LogHelper(WebService3.class);
    
    /**
     * 根据用户Id将人员信息的FLAG置为2
     * 
     * @param map
     * @return
     */
    public HashMap getUserName(HashMap map) {
        // Runs no SELECT: it sets FLAG=2 in PERSON_BASEINFO for every listed USER_ID and returns
        // userName mapped to an empty string. A missing userId key makes the replace call throw
        // NullPointerException.
        HashMap reMap = new HashMap();
        // 用户Id串
        String userId = (String) map.get("userId");
        // 转义单引号
        userId = userId.replace("'", "''");
        // 把userId中的,替换为','
        userId = userId.replaceAll(",", "','");
        String userName = "";
        // Example: userId "a,o'b" becomes a','o''b after the two replacements, giving where
        // USER_ID in ('a','o''b'). Doubling quotes first keeps each quote inside its literal;
        // doing it after the comma step would also double the quotes that step adds.
        String sql = "update  PERSON_BASEINFO set FLAG=2"
                + " where USER_ID in ('" + userId + "')";
        DBTool dbtool = DBAccess.getDBTool();    
        String dbSource = "platform";
        // Nothing here checks a result or catches an exception, so the returned map is the same
        // whether or not any rows changed.
        dbtool.executeSql(dbSource,sql);
        reMap.put("userName", "");
        reMap.put("userName", "");
        return reMap;
    }
   
    /**
     * Marks EQUIP_BUY_LIST rows EXIST=1 by PUBLIC_ID; getExist1, getExist2 and getExist3 repeat
     * the same steps against CONTRIBUTE_ID, COLLECT_ID and APPLY_ID, and all four return Name
     * mapped to an empty string.
     */
    public HashMap getExist(HashMap map) {
        HashMap reMap = new HashMap();
        // Id串
        String Id = (String) map.get("Id");
        // 转义单引号
        Id = Id.replace("'", "''");
        // 把Id中的,替换为','
        Id = Id.replaceAll(",", "','");
        String Name = "";
        String sql = "update  EQUIP_BUY_LIST set EXIST=1"
        + " where PUBLIC_ID in ('" + Id + "')";
        DBTool dbtool = DBAccess.getDBTool();          
        String dbSource = "platform";
        dbtool.executeSql(dbSource,sql);
        reMap.put("Name", "");
        reMap.put("Name", "");
        return reMap;
    }
    
    public HashMap getExist1(HashMap map) {
        HashMap reMap = new HashMap();
        // Id串
        String Id = (String) map.get("Id");
        // 转义单引号
        Id = Id.replace("'", "''");
        // 把Id中的,替换为','
        Id = Id.replaceAll(",", "','");
        String Name = "";
        String sql = "update  EQUIP_BUY_LIST set EXIST=1"
        + " where CONTRIBUTE_ID in ('" + Id + "')";
        DBTool dbtool = DBAccess.getDBTool();       
        String dbSource = "platform";
        dbtool.executeSql(dbSource,sql);
        reMap.put("Name", "");
        reMap.put("Name", "");
        return reMap;
    }
    
    public HashMap getExist2(HashMap map) {
        HashMap reMap = new HashMap();
        // Id串
        String Id = (String) map.get("Id");
        // 转义单引号
        Id = Id.replace("'", "''");
        // 把Id中的,替换为','
        Id = Id.replaceAll(",", "','");
        String Name = "";
        String sql = "update  EQUIP_BUY_LIST set EXIST=1"
        + " where COLLECT_ID in ('" + Id + "')";
        DBTool dbtool = DBAccess.getDBTool();       
        String dbSource = "platform";
        dbtool.executeSql(dbSource,sql);
        reMap.put("Name", "");
        reMap.put("Name", "");
        return reMap;
    }
    
    public HashMap getExist3(HashMap map) {
        HashMap reMap = new HashMap();
        // Id串
        String Id = (String) map.get("Id");
        // 转义单引号
        Id = Id.replace("'", "''");
        // 把Id中的,替换为','
        Id = Id.replaceAll(",", "','");
        String Name = "";
        String sql = "update  EQUIP_BUY_LIST set EXIST=1"
        + " where APPLY_ID in ('" + Id + "')";
        DBTool dbtool = DBAccess.getDBTool();     
        String dbSource = "platform";
        dbtool.executeSql(dbSource,sql);
        reMap.put("Name", "");
        reMap.put("Name", "");
        return reMap;
    }
    
    /**
     * Unlike the getExist group, this targets EQUIP_MANAGER, setting FLAG=2 on rows whose DEL_ID
     * is listed.
     */
    public HashMap getExist4(HashMap map) {
        HashMap reMap = new HashMap();
        // Id串
        String Id = (String) map.get("Id");
        // 转义单引号
        Id = Id.replace("'", "''");
        // 把Id中的,替换为','
        Id = Id.replaceAll(",", "','");
        String Name = "";
        String sql = "update  EQUIP_MANAGER set FLAG=2"
        + " where DEL_ID in ('" + Id + "')";
        DBTool dbtool = DBAccess.getDBTool();       
        String dbSource = "platform";
        dbtool.executeSql(dbSource,sql);
        reMap.put("Name", "");
        reMap.put("Name", "");
        return reMap;
    }
    
    /**
     * 根据部门Id获得部门名称
     * 
     * @param map
     * @return
     */
    public HashMap getDeptName(HashMap map) {
        // Reads names from PERSON_HUMAN_DEPT, while getSystemDeptName reads flow_dept; both build
        // the IN list the same way as the update methods.
        HashMap reMap = new HashMap();
        // 部门Id串
        String deptId = (String) map.get("deptId");
        // 转义单引号
        deptId = deptId.replace("'", "''");
        // 把deptId中的,替换为','
        deptId = deptId.replaceAll(",", "','");
        String deptName = "";
        String sql = "select DEPT_NAME from PERSON_HUMAN_DEPT where DEPT_ID in ('"
            + deptId + "')";
        DBTool dbtool = DBAccess.getDBTool();
        CachedRowSet crs = null;
        String dbSource = "platform";
        try {
            // Rows come back in whatever order the database returns them, once per matching row,
            // so an id repeated in the input does not repeat its name.
            crs = dbtool.querySql(dbSource,sql);
            while (crs != null && crs.next()) {
                // 取出部门名称
                deptName +=  JUtilities.getString(crs, "DEPT_NAME")
                + ",";
            }
        } catch (Exception e) {
            // A failed query is logged and the method still returns whatever names were gathered,
            // possibly an empty string.
            log.error(null, e);
        } finally {
            // Closing runs in finally so the row set is released on both the normal and the error
            // path; a failure to close is only logged.
            try {
                if (crs != null) {
                    crs.close();
                    crs = null;
                }
            } catch (Exception e) {
                log.error(null, e);
            }
        }
        // Drops the comma appended after the last name: "Sales,HR," becomes "Sales,HR"; with no
        // rows the string stays empty.
        if (deptName.length() > 0) {
            deptName = deptName.substring(0, deptName.length() - 1);
        }
        reMap.put("deptName", deptName);
        return reMap;
    }
    
    /**
     * 根据用户Id获得用户姓名
     * 
     * @param map
     * @return
     */
    public HashMap getSystemUserName(HashMap map) {
        // Same steps as getDeptName, reading username from flow_user by userid and returning the
        // joined names under userName.
        HashMap reMap = new HashMap();
        // 用户Id串
        String userId = (String) map.get("userId");
        // 转义单引号
        userId = userId.replace("'", "''");
        // 把userId中的,替换为','
        userId = userId.replaceAll(",", "','");
        String userName = "";
        String sql = "select username from flow_user where userid in ('"
            + userId + "')";
        DBTool dbtool = DBAccess.getDBTool();
        CachedRowSet crs = null;
        String dbSource = "platform";
        try {
            crs = dbtool.querySql(dbSource,sql);
            while (crs != null && crs.next()) {
                // 取出用户名
                userName +=  JUtilities.getString(crs, "username")
                + ",";
            }
        } catch (Exception e) {
            log.error(null, e);
        } finally {
            try {
                if (crs != null) {
                    crs.close();
                    crs = null;
                }
            } catch (Exception e) {
                log.error(null, e);
            }
        }
        if (userName.length() > 0) {
            userName = userName.substring(0, userName.length() - 1);
        }
        reMap.put("userName", userName);
        return reMap;
    }
    
    /**
     * 根据部门Id获得部门名称
     * 
     * @param map
     * @return
     */
    public HashMap getSystemDeptName(HashMap map) {
        HashMap reMap = new HashMap();
        // 部门Id串
        String deptId = (String) map.get("deptId");
        // 转义单引号
        deptId = deptId.replace("'", "''");
        // 把deptId中的,替换为','
        deptId = deptId.replaceAll(",", "','");
        String deptName = "";
        String sql = "select deptname from flow_dept where deptid in ('"
            + deptId + "')";
        DBTool dbtool = DBAccess.getDBTool();
        CachedRowSet crs = null;
        String dbSource = "platform";
        try {
            crs = dbtool.querySql(dbSource,sql);
            while (crs != null && crs.next()) {
                // 取出部门名称
                deptName +=  JUtilities.getString(crs, "deptname")
                + ",";
            }
        } catch (Exception e) {
            log.error(null, e);
        } finally {
            try {
                if (crs != null) {
                    crs.close();
                    crs = null;
                }
            } catch (Exception e) {
                log.error(null, e);
            }
        }
        if (deptName.length() > 0) {
            deptName = deptName.substring(0, deptName.length() - 1);
        }
        reMap.put("deptName", deptName);
        return reMap;
    }
}
