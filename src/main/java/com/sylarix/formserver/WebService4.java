/*
 * Looks up display values for comma-separated id strings taken from the request map, querying the
 * "platform" data source through DBTool and returning comma-joined results in a new map. Most
 * methods quote the whole id list into one SQL IN clause; getMultiUserName instead queries once
 * per id, so its names follow the input order. getMeetingInfo joins meeting applications to their
 * rooms and builds four parallel lists, one entry per row. Every method logs exceptions, closes
 * its row set in finally and trims the final comma before returning.
 */
package com.sylarix.formserver;

import com.sylarix.dao.DBAccess;
import com.sylarix.dao.DBTool;
import com.sylarix.log.LogHelper;
import com.sylarix.util.tool.JUtilities;

import java.util.HashMap;

import sun.jdbc.rowset.CachedRowSet;

public class WebService4
{
    /**
     * Receives exceptions from failed queries and from closing row sets.
     */
    private LogHelper log = new LogHelper(WebService4.class);
    
    /**
     * 根据ID获得会议室的name
     * 
     * @param map
     * @return
     */
    public HashMap getPlaceName(HashMap map) {
        // The room id list is read from the userId key and the names are returned under userName,
        // so callers must use those keys. A missing key throws NullPointerException at the replace
        // call.
        HashMap reMap = new HashMap();
        // 会议室Id串
        String userId = (String) map.get("userId");
        // 转义单引号
        userId = userId.replace("'", "''");
        // 把userId中的,替换为','
        userId = userId.replaceAll(",", "','");
        String userName = "";
        String sql = "select NAME from MEETINGROOM where ID in ('"
            + userId + "')";
        DBTool dbtool = DBAccess.getDBTool();
        CachedRowSet crs = null;
        String dbSource = "platform";
        try {
            // Names arrive in database order, one per matching MEETINGROOM row.
            crs = dbtool.querySql(dbSource,sql);
            while (crs != null && crs.next()) {
                // 取出会议室名称
                userName +=  JUtilities.getString(crs, "NAME")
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
        // Removes the trailing comma, so "A,B," becomes "A,B"; an empty result stays empty.
        if (userName.length() > 0) {
            userName = userName.substring(0, userName.length() - 1);
        }
        reMap.put("userName", userName);
        return reMap;
    }
    
    /**
     * 根据会议表ID获得会议名称，召集人，会议室，开会时间
     * 
     * @param map
     * @return
     */
    public HashMap getMeetingInfo(HashMap map) {
        // Returns four comma-joined strings under meetingName, compere, meetingRoom and
        // meetingTime, built from the same result rows.
        HashMap reMap = new HashMap();
        // 会议表ID串
        String meetingId = (String) map.get("meetingId");
        // 转义单引号
        meetingId = meetingId.replace("'", "''");
        // 把meetingId中的,替换为','
        meetingId = meetingId.replaceAll(",", "','");
        String meetingName = "";
        String compere = "";
        String meetingTime = "";
        String meetingRoom = "";
        // Inner join on m1.ID=m2.PLACE_ID: an application whose PLACE_ID has no MEETINGROOM row is
        // left out of every list.
        String sql = "select m1.PLACE,m2.SUBJECT,m2.COMPERE_ID,m2.BEGIN_TIME,m2.BEGIN_TIME_H,m2.BEGIN_TIME_M,m2.END_TIME,m2.END_TIME_H,m2.END_TIME_M"
            + " from MEETINGROOM m1 , MEETING_APPLY m2 where m2.MEETINGT_ID in ('"
            + meetingId + "') and m1.ID=m2.PLACE_ID";
        DBTool dbtool = DBAccess.getDBTool();
        CachedRowSet crs = null;
        String dbSource = "platform";
        try {
            crs = dbtool.querySql(dbSource,sql);
            // Each row appends to all four strings in turn, so the nth entry of meetingName,
            // compere, meetingRoom and meetingTime describe the same meeting.
            while (crs != null && crs.next()) {
                // 取出会议信息
                meetingName +=  JUtilities.getString(crs, "SUBJECT")
                + ",";
                // COMPERE_ID is returned as stored; no name lookup is done here.
                compere +=  JUtilities.getString(crs, "COMPERE_ID")
                + ",";
                meetingRoom +=  JUtilities.getString(crs, "PLACE") + ",";
                String beginTime = JUtilities.getString(crs,
                        "BEGIN_TIME");
                String beginTimeH = JUtilities.getString(crs,
                        "BEGIN_TIME_H");
                String beginTimeM = JUtilities.getString(crs,
                        "BEGIN_TIME_M");
                String endTime = JUtilities.getString(crs, "END_TIME");
                String endTimeH = JUtilities.getString(crs, "END_TIME_H");
                String endTimeM = JUtilities.getString(crs, "END_TIME_M");
                // With begin and end dates D, hours 9 and 11 and minutes 30 and 00, the entry is
                // "D 9:30至D 11:00"; the parts are joined as read, with no padding or validation.
                String time = beginTime + " " + beginTimeH + ":"
                        + beginTimeM + "至" + endTime + " " + endTimeH
                        + ":" + endTimeM;
                meetingTime += time + ",";
            }
        } catch (Exception e) {
            // Errors are logged and the strings built so far are still returned.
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
        // Each list is trimmed separately; every row appends a comma to all four, so after a
        // complete read they are either all empty or all non-empty.
        if (meetingName.length() > 0) {
            meetingName = meetingName
                    .substring(0, meetingName.length() - 1);
        }
        if (compere.length() > 0) {
            compere = compere.substring(0, compere.length() - 1);
        }
        if (meetingRoom.length() > 0) {
            meetingRoom = meetingRoom.substring(0, meetingRoom.length() - 1);
        }
        if (meetingTime.length() > 0) {
            meetingTime = meetingTime.substring(0, meetingTime.length() - 1);
        }
        reMap.put("meetingName", meetingName);
        reMap.put("compere", compere);
        reMap.put("meetingRoom", meetingRoom);
        reMap.put("meetingTime", meetingTime);
        return reMap;
    }
    
    /**
     * 根据部门Id获得部门名称
     * 
     * @param map
     * @return
     */
    public HashMap getDeptName(HashMap map) {
        // Reads DEPTNAME from FLOW_DEPT for all listed DEPTIDs in one query and returns the joined
        // names under deptName.
        HashMap reMap = new HashMap();
        // 部门Id串
        String deptId = (String) map.get("deptId");
        // 转义单引号
        deptId = deptId.replace("'", "''");
        // 把deptId中的,替换为','
        deptId = deptId.replaceAll(",", "','");
        String deptName = "";
        String sql = "select DEPTNAME from FLOW_DEPT where DEPTID in ('"
            + deptId + "')";
        DBTool dbtool = DBAccess.getDBTool();
        CachedRowSet crs = null;
        String dbSource = "platform";
        try {
            crs = dbtool.querySql(dbSource,sql);
            while (crs != null && crs.next()) {
                deptName +=  JUtilities.getString(crs, "DEPTNAME")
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
    
    /**
     * 根据用户Id获得用户姓名
     * 
     * @param map
     * @return
     */
    public HashMap getUserName(HashMap map) {
        // Joins usernames from flow_user for all listed userids in a single query;
        // getMultiUserName is the per-id form.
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
     * 根据用户Id获得用户姓名  多个用户Id串
     * 
     * @param map
     * @return
     */
    public HashMap getMultiUserName(HashMap map) {
        // Quotes are not escaped before splitting here: the comma replacement followed by split on
        // "','" just cuts the raw string at each comma, and each piece is escaped on its own when
        // its query is built.
        HashMap reMap = new HashMap();
        // 用户Id串
        String userId = (String) map.get("userId");
        // 把userId中的,替换为','
        userId = userId.replaceAll(",", "','");
        // Example: "u1,u2,u1" gives three pieces and three queries, so the result keeps input
        // order and repeats u1's name. String.split drops trailing empty pieces, so "u1," yields
        // only u1, while an empty input yields one empty piece and one query for userid ''.
        String[] userIds = userId.split("','");
        String userName = "";
        for(int i = 0; i < userIds.length; i++){
            // 单个Id中的单引号需转义
            String sql = "select username from flow_user where userid in ('"
                + userIds[i].replace("'", "''") + "')";
            // The tool and row set are set up again for each piece, so a failed query is logged
            // and the loop goes on to the next id.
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
        }
        // Strips the comma after the last name gathered across all the per-id queries.
        if (userName.length() > 0) {
            userName = userName.substring(0, userName.length() - 1);
        }
        reMap.put("userName", userName);
        return reMap;
    }
}
