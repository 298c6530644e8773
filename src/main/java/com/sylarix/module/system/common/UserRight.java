/*
 * Works out which system roles a user holds, which modules those roles open, and the role names.
 * Role ids are gathered from three sources: direct user grants, scene groups the user belongs to,
 * and the user's departments and department roles. These are merged into one map of id to name.
 * getModlIdBySysRoleId then turns a comma-separated role id list into a module id list, adding
 * resource lists read from the config file. Every query is built by string concatenation, with
 * values passed through escapeSql, and runs on the shared dbTool against dbSource.
 */
package com.sylarix.module.system.common;

import com.sylarix.dao.DBAccess;
import com.sylarix.dao.DBTool;
import com.sylarix.log.LogHelper;
import com.sylarix.util.cache.StringUtils;
import com.sylarix.util.tool.JReadConfigFile;
import com.sylarix.util.tool.JUtilities;
import com.sylarix.util.tool.Message;

import java.sql.SQLException;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import sun.jdbc.rowset.CachedRowSet;

public class UserRight {
    private static LogHelper log = new LogHelper(UserRight.class);

    /**
     * Set once in the static block below and shared by every static method.
     */
    private static DBTool dbTool;

    /**
     * Data source name for all queries here except the department-admin lookup in
     * getModlIdBySysRoleId, which queries "platform".
     */
    private static String dbSource;

    static {
        dbTool = DBAccess.getDBTool();
        dbSource = GlobalNames.dbSource;
    }

    //将字符串中的单引号转义，用于拼接SQL
    static String escapeSql(String value) {
        return value == null ? null : value.replace("'", "''");
    }

    //根据用户id判断用户拥有的所有系统角色id参数格式：userID
    public static Map getSysRoleIds(String userID) {
        // An empty id returns null rather than an empty map, so callers must check for null.
        if (userID.equals("") || userID.length() <= 0) {
            return null;
        } else {
            HashMap hashMap = new HashMap();
            HashMap hashMapUser = getSysRoleByUser(userID);
            HashMap hashMapGroup = getSysRoleByGroup(userID);
            HashMap hashMapDeptARole = getSysRoleByDeptRoleAll(userID);
            setMapToMap(hashMap, hashMapUser);
            setMapToMap(hashMap, hashMapGroup);
            setMapToMap(hashMap, hashMapDeptARole);
            return hashMap;
        }
    }

    //根据用户id系统拥有的角色userID
    public static HashMap getSysRoleByUser(String sUserID) {
        HashMap hashMap = new HashMap();
        // Only rows with STATUS '1' count for direct grants.
        String mysql = "select RLSY_ID from SYS_RLSY_USER where USERID='" +
                escapeSql(sUserID) + "' and STATUS='1'";
        CachedRowSet crs = dbTool.querySql(dbSource, mysql);

        try {
            while (crs.next()) {
                String sysRoleID = JUtilities.getString(crs, 1);

                if (!sysRoleID.equals("")) {
                    // One RLSY_ID cell can hold several role ids joined by "|$|".
                    String[] temparray = StringUtils.split(sysRoleID, "|$|");

                    // The loop stops one short of the array length, so the final piece returned by
                    // the split is never added.
                    for (int i = 0; i < temparray.length - 1; i++) {

                        if ((temparray[i] != null) && !temparray[i].equals("")) {
                            hashMap.put(temparray[i], getSysRoleName(temparray[i]));
                        }
                    }
                }
            }

            return hashMap;
        } catch (Exception ex) {
            Message.printException(ex, true);
        }

        return hashMap;
    }

    //根据用户id系统拥有的通过场景组关联的系统角色
    public static HashMap getSysRoleByGroup(String sUserID) {
        HashMap hashMap = new HashMap();
        // The subquery finds the user's groups, and the outer query takes the roles bound to those
        // groups.
        String mysql =
                "select RLSY_ID from SYS_RLSY_GRUP " +
                        " where GRUP_ID in(select GRUP_ID from SYS_USER_GRUP" +
                        " where USERID='" + escapeSql(sUserID) + "')";
        CachedRowSet crs = dbTool.querySql(dbSource, mysql);

        try {
            while (crs.next()) {
                String sysRoleID = JUtilities.getString(crs, 1);

                if (!sysRoleID.equals("")) {
                    String[] temparray = StringUtils.split(sysRoleID, "|$|");

                    for (int i = 0; i < temparray.length - 1; i++) {

                        if ((temparray[i] != null) && !temparray[i].equals("")) {
                            hashMap.put(temparray[i], getSysRoleName(temparray[i]));
                        }
                    }
                }
            }

            return hashMap;
        } catch (Exception ex) {
            Message.printException(ex, true);
        }

        return hashMap;
    }

    //根据用户id系统所属部门和所属部门角色拥有的系统角色id参数格式：userID
    public static HashMap getSysRoleByDeptRoleAll(String sUserID) {
        HashMap hashMap = new HashMap();
        HashMap hashMapDept = DeptUserRoleTool.getDeptIdName(sUserID);
        Collection coll = hashMapDept.entrySet();
        Iterator it = coll.iterator();

        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            String deptID = entry.getKey().toString();
            HashMap hashMapRole = DeptUserRoleTool.getRoleIdName(deptID, sUserID);

            if ((hashMapRole != null) && (hashMapRole.size() != 0)) {
                Collection collTemp = hashMapRole.entrySet();
                Iterator itTemp = collTemp.iterator();

                while (itTemp.hasNext()) {
                    Map.Entry entryTemp = (Map.Entry) itTemp.next();
                    HashMap hashMapTemp = getSysRoleByDeptRoleOnly(deptID,
                            entryTemp.getKey().toString());
                    setMapToMap(hashMap, hashMapTemp);
                }
            } else {
                HashMap hashMapTemp = getSysRoleByRoleNull(deptID);
                setMapToMap(hashMap, hashMapTemp);
            }
        }

        return hashMap;
    }

    //根据系统所属部门拥有的角色判断用户是否有相应的系统角色权限，该两个参数为空时
    public static HashMap getSysRoleByRoleNull(String deptID) {
        HashMap hashMap = new HashMap();
        String mysql1 = "";
        String mysql2 = "";
        String mysql3 = "";
        //获取部门deptId直属领导部门
        Map allSuperDept = DeptUserRoleTool.getAllSuperDept(deptID);
        //拼成的部门id字符串
        String allSuperDeptStr = "";
        //    赋初值为空
        String inStr = "''";
        Iterator itor = null;

        if ((allSuperDept != null) && (allSuperDept.size() > 0)) {
            itor = allSuperDept.keySet().iterator();

            // For keys D1 and D2 this builds ','D1','D2. Dropping the first two characters and
            // appending a quote gives 'D1','D2'.
            while (itor.hasNext()) {
                allSuperDeptStr = allSuperDeptStr + "','" + escapeSql((String) itor.next());
            }

            allSuperDeptStr = allSuperDeptStr.substring(2,
                    allSuperDeptStr.length()) + "'";
        }

        // With no superiors the IN list stays '', which keeps the SQL valid and matches no
        // department.
        if (!allSuperDeptStr.equals("")) {
            inStr = allSuperDeptStr;
        }

        // It matches rows that have no role and are either granted to this department (FLAG 1) or
        // to a superior with FLAG 0. It also matches rows with neither department nor role.
        mysql1 = "select RLSY_ID from SYS_RLSY_DPRB " +
                "where (((DEPTID='" + escapeSql(deptID) +
                "' and FLAG='1') or (DEPTID in(" + inStr +
                ") and flag='0'))" +
                " and (ROLEID='' or ROLEID is null))" + "or ((DEPTID='' or DEPTID is null)" +
                " and (ROLEID='' OR ROLEID is null))";

        CachedRowSet crs1 = dbTool.querySql(dbSource, mysql1);

        try {
            while (crs1.next()) {
                String sysRoleID = JUtilities.getString(crs1, 1);

                if (!sysRoleID.equals("")) {
                    String[] roleIDArr = StringUtils.split(sysRoleID, "|$|");

                    for (int i = 0; i < roleIDArr.length; i++) {

                        if ((roleIDArr[i] != null) && !roleIDArr[i].equals("")) {
                            hashMap.put(roleIDArr[i],
                                    getSysRoleName(roleIDArr[i]));
                        }
                    }
                }
            }

            return hashMap;
        } catch (Exception ex) {
            Message.printException(ex, true);
        }

        return hashMap;

    }

    //根据系统所属部门和角色只学有的系统角色只有在部门和角色都存在的情况下起作用
    public static HashMap getSysRoleByDeptRoleOnly(String deptID,
                                                   String roleID) {
        HashMap hashMap = new HashMap();
        String mysql1 = "";
        String mysql2 = "";
        String mysql3 = "";
        //获取部门deptId直属领导部门
        Map allSuperDept = DeptUserRoleTool.getAllSuperDept(deptID);
        //拼成的部门id字符串
        String allSuperDeptStr = "";
        //    赋初值为空
        String inStr = "''";
        Iterator itor = null;

        if ((allSuperDept != null) && (allSuperDept.size() > 0)) {
            itor = allSuperDept.keySet().iterator();

            while (itor.hasNext()) {
                allSuperDeptStr = allSuperDeptStr + "','" + escapeSql((String) itor.next());
            }

            allSuperDeptStr = allSuperDeptStr.substring(2,
                    allSuperDeptStr.length()) + "'";
        }

        if (!allSuperDeptStr.equals("")) {
            inStr = allSuperDeptStr;
        }

        mysql1 = "select RLSY_ID from SYS_RLSY_DPRB " +
                "where ((DEPTID='" + escapeSql(deptID) +
                "' and FLAG='1') or (DEPTID in(" + inStr +
                ") and flag='0'))" + " and ROLEID='" + escapeSql(roleID) + "'";
        mysql2 = "select RLSY_ID from SYS_RLSY_DPRB " +
                "where((DEPTID='" + escapeSql(deptID) +
                "' and FLAG='1') or (DEPTID in(" + inStr +
                ") and flag='0'))" + " and (ROLEID='' or ROLEID is null)";
        mysql3 = "select RLSY_ID from SYS_RLSY_DPRB " +
                "where ROLEID='" + escapeSql(roleID) +
                "' and (DEPTID='' or DEPTID is null)";

        // All three row sets are fetched before reading, and their results go into the same map.
        CachedRowSet crs1 = dbTool.querySql(dbSource, mysql1);
        CachedRowSet crs2 = dbTool.querySql(dbSource, mysql2);
        CachedRowSet crs3 = dbTool.querySql(dbSource, mysql3);

        try {
            while (crs1.next()) {
                String sysRoleID = JUtilities.getString(crs1, 1);

                if (!sysRoleID.equals("")) {
                    String[] roleIDArr = StringUtils.split(sysRoleID, "|$|");

                    for (int i = 0; i < roleIDArr.length; i++) {

                        if ((roleIDArr[i] != null) && !roleIDArr[i].equals("")) {
                            hashMap.put(roleIDArr[i],
                                    getSysRoleName(roleIDArr[i]));
                        }
                    }
                }
            }

            while (crs2.next()) {
                String sysRoleID = JUtilities.getString(crs2, 1);

                if (!sysRoleID.equals("")) {
                    String[] roleIDArr = StringUtils.split(sysRoleID, "|$|");

                    for (int i = 0; i < roleIDArr.length; i++) {

                        if ((roleIDArr[i] != null) && !roleIDArr[i].equals("")) {
                            hashMap.put(roleIDArr[i],
                                    getSysRoleName(roleIDArr[i]));
                        }
                    }
                }
            }

            while (crs3.next()) {
                String sysRoleID = JUtilities.getString(crs3, 1);

                if (!sysRoleID.equals("")) {
                    String[] roleIDArr = StringUtils.split(sysRoleID, "|$|");

                    for (int i = 0; i < roleIDArr.length; i++) {

                        if ((roleIDArr[i] != null) && !roleIDArr[i].equals("")) {
                            hashMap.put(roleIDArr[i],
                                    getSysRoleName(roleIDArr[i]));
                        }
                    }
                }
            }

            return hashMap;
        } catch (Exception ex) {
            Message.printException(ex, true);
        }

        return hashMap;
    }

    //根据系统角色id获取系统角色名称
    public static String getSysRoleName(String sysRoleID) {
        String returnStr = "";
        String mysql = "select RLSY_NM from SYS_ROLE_SYST " +
                "where RLSY_ID='" + escapeSql(sysRoleID) + "'";
        CachedRowSet crs = dbTool.querySql(dbSource, mysql);

        try {

            if (crs != null) {

                if (crs.next()) {
                    returnStr = crs.getString(1);
                }
            }

            crs.close();
        }
        catch (SQLException SE) {
            log.error(null, SE);
        }

        return returnStr;
    }

    //将一个hashmap中的数据复制到另外一个hashmap
    public static void setMapToMap(HashMap toMap, HashMap fromMap) {
        Collection coll = fromMap.entrySet();
        Iterator it = coll.iterator();

        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();

            if ((entry.getKey() != null) && !entry.getKey().toString().equals("")) {
                toMap.put(entry.getKey(), entry.getValue());
            }
        }
    }

    /**
     * Takes role ids joined by commas, with or without a trailing comma, and returns module ids
     * joined by commas plus configured resource lists. It returns "" on any exception.
     */
    public static String getModlIdBySysRoleId(String userSysRoleStr,
                                              String userID) {
        String modelStr = "";

        if (userSysRoleStr.endsWith(",")) {
            userSysRoleStr = userSysRoleStr.substring(0,
                    userSysRoleStr.length() - 1);
        }

        // For R1,R2 this yields R1','R2, and wrapping it gives 'R1','R2' for the IN clause.
        userSysRoleStr = com.sylarix.util.cache.StringUtils.replace(escapeSql(userSysRoleStr), ",", "','");
        userSysRoleStr = "'" + userSysRoleStr + "'";

        String mysql = "select distinct modl_id from sys_ctrl_record where rlsy_id in (" +
                userSysRoleStr + ")";
        CachedRowSet crs = dbTool.querySql(dbSource, mysql);
        try {
            while (crs.next()) {
                String modl_id = crs.getString("modl_id");

                // Module ids stored as the text "null" are skipped as well as real nulls.
                if ((modl_id != null) && !modl_id.equals("null")) {
                    modelStr = modelStr + "," + modl_id;
                }
            }

            // For M1 and M2 the string is ,M1,M2 and becomes ,M1,M2, here. Merging doubled commas
            // and trimming both ends gives M1,M2.
            if (!modelStr.equals("")) {
                modelStr = modelStr + ",";
            }

            if (!modelStr.equals("")) {
                modelStr = StringUtils.replace(modelStr, ",,", ",");
                modelStr = modelStr.substring(1,
                        modelStr.length() - 1);
            }

            // Finds departments whose admin is this user; any row means DEPTADMINRESOURCE is
            // appended below.
            String str = "select * from flow_dept where  status='"
                    + GlobalNames.Z_STATUS
                    + "' and dptm_admin='"
                    + escapeSql(userID)
                    + "' order by order_no asc";

            // The crs variable is reused, so from here it holds the department rows.
            crs = dbTool.querySql("platform", str);

            String deptModel = JReadConfigFile.readFromConfigFile(
                    "DEPTADMINRESOURCE");
            String adminModetl = JReadConfigFile.readFromConfigFile(
                    "MODELADMINRESOURCE");
            String usersModel = JReadConfigFile.readFromConfigFile(
                    "USERRESOURCE");

            // A user whose roles map to no module gets only USERRESOURCE. Otherwise both
            // USERRESOURCE and MODELADMINRESOURCE are appended.
            if ((modelStr == null) || modelStr.trim().equals("")) {
                modelStr = usersModel;
            } else {
                modelStr = modelStr + "," + usersModel + "," + adminModetl;
            }

            if ((crs.size() > 0) && (deptModel != null) &&
                !deptModel.trim().equals("")) {
                if ((modelStr == null) || modelStr.trim().equals("")) {
                    modelStr = deptModel;
                } else {
                    modelStr = modelStr + "," + deptModel;
                }
            }
        } catch (Exception ex) {
            Message.printException(ex, true);
            return "";
        }

        return modelStr;
    }

}
