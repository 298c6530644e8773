/*
 * Static helpers that read and update flow users, their department and role assignments, and their
 * online state, all against the "platform" data source. Most lookups build SQL text with caller
 * values passed through escapeSql, run it through the shared DBTool and walk the returned
 * CachedRowSet. Role membership is matched by a LIKE pattern that wraps a role ID in "|$|"
 * delimiters inside the ROLEID column. Online tracking spans three stores: the
 * flow_user.user_online column, the GlobalNames.hsOnUsers session map and the yz_user_online
 * timing table. onlineUserOff clears the first two together, and updateUserOnLineTime with
 * getOnlineTime accumulates the count that getOnlineTimeForPage splits into hours and minutes.
 */
package com.sylarix.common;

import com.sylarix.dao.DBAccess;
import com.sylarix.dao.DBTool;
import com.sylarix.dboperate.common.CommonOP;
import com.sylarix.dboperate.system.FlowUserOP;
import com.sylarix.log.LogHelper;
import com.sylarix.module.person.util.UserTool;
import com.sylarix.util.DataMap;
import com.sylarix.util.tool.JDateToolkit;
import com.sylarix.util.tool.JUtilities;
import com.sylarix.vo.system.FlowUserVO;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;

import javax.servlet.http.HttpSession;

import sun.jdbc.rowset.CachedRowSet;

public class FlowUserTool {
    private static LogHelper log = new LogHelper(FlowUserTool.class);
    /**
     * Obtained once at class load and reused by most methods here; updateOnlineState fetches its
     * own DBTool instead.
     */
    private static DBTool dbTool = DBAccess.getDBTool();
    private static String dbSource = "platform";
    /**
     * Bound to the same data source; only the two getFlowUserVo methods use it, for single-row
     * lookups by column values.
     */
    private static FlowUserOP flowUserOP = FlowUserOP.getOperateTable(dbSource);

    /**
     * Not instantiable; every member is static.
     */
    private FlowUserTool() {
    }

    /**
     * Doubles single quotes so a value can sit inside a quoted SQL literal, e.g. O'Neil becomes
     * O''Neil. Null stays null, and StringBuilder.append then writes the text "null" into the
     * query.
     */
    private static String escapeSql(String value) {
        return value == null ? null : value.replace("'", "''");
    }

    /**
     * Only users whose STATUS is '1' match; reducing the result set to one string is left to
     * Common.getStringCrs.
     */
    public static String getUserName(String UserID) {
        log.info("类.方法：：：com.sylarix.FlowUserTool.getUserName(...)");
        String useNameSql = new StringBuilder("select USER_NM from FLOW_USER where USERID='").append(escapeSql(UserID)).append("' ").append(" and STATUS='1'").toString();
        CachedRowSet crsUserName = dbTool.querySql(dbSource, useNameSql);
        return Common.getStringCrs(crsUserName);
    }

    /**
     * Wraps the ID in a one-entry Hashtable so the lookup goes through the same findInAndOnlyOne
     * path as getFlowUserVo2.
     */
    public static FlowUserVO getFlowUserVo1(String UserID) {
        log.info("类.方法：：：com.sylarix.FlowUserTool.getFlowUserVO1(...)");
        Hashtable hashTable = new Hashtable();
        hashTable.put("USERID", UserID);
        return flowUserOP.findInAndOnlyOne(hashTable);
    }

    /**
     * The caller supplies the column-name/value pairs directly.
     */
    public static FlowUserVO getFlowUserVo2(Hashtable hashTable) {
        log.info("类.方法：：：com.sylarix.FlowUserTool.getFlowUserVo2(...)");
        return flowUserOP.findInAndOnlyOne(hashTable);
    }

    //获取指定用户的手机号码
    public static String getMobile(String UserID) {
        log.info("类.方法：：：com.sylarix.FlowUserTool.getMobile(...)");
        // Unlike getUserName there is no status filter, so the mobile number of an inactive user
        // is returned as well.
        String useMobileSql = new StringBuilder("select MOBILEPHON from FLOW_USER where USERID='").append(escapeSql(UserID)).append("'").toString();
        CachedRowSet crsMobileName = dbTool.querySql(dbSource, useMobileSql);
        return Common.getStringCrs(crsMobileName);
    }

    /**
     * Joins the names of every listed ID regardless of status; UserTool.toInList turns UserIDs
     * into the IN-list text.
     */
    public static String getUserNameAllStatus(String UserIDs) {
        String userName = "";
        String useNameSql = new StringBuilder("select USER_NM from FLOW_USER where USERID in(").append(UserTool.toInList(UserIDs)).append(")").toString();
        try {
            CachedRowSet rs = dbTool.querySql(dbSource, useNameSql);
            while (rs.next()) {
                // Each name is followed by a comma, so two rows "A" and "B" build "A,B,".
                userName += JUtilities.getString(rs, 1) + ",";
            }
            // Drops the trailing comma only when at least one row was added: "A,B," becomes "A,B",
            // and no rows leave "".
            if (userName.indexOf(",") != -1)
                userName = userName.substring(0, userName.length() - 1);
            return userName;
        } catch (Exception e) {
            // On failure the partly built string, which may still end in a comma, is returned.
            log.error(null, e);
        }
        return userName;
    }

    /**
     * For each active assignment of the user, joins S_USER_DPRB with FLOW_DEPT and adds one
     * sub-element to the DataMap. The key is {deptID, deptName, fromUnit} and the value is the
     * role map from FlowRoleTool.getRoleByRoleList. Returns null on an exception, so null means
     * failure while an empty DataMap means no assignments.
     */
    public static DataMap getDeptOrgRoleIDName(String UserID) {
        log.info("类.方法：：：com.sylarix.FlowUserTool.getDeptOrgRoleIDName(...)");
        DataMap dataMap = new DataMap();
        String deptIdNameSql = new StringBuilder("select a.DEPTID,a.ROLEID,a.FROM_UNIT,b.DEPTNAME").append(" from S_USER_DPRB a,FLOW_DEPT b").append(" where a.USERID='").append(escapeSql(UserID)).append("' ").append(" and a.Z_STATUS='1'").append(" and a.DEPTID=b.DEPTID").toString();

        // Reassigned on every row and used only inside the loop.
        String deptID = "";
        String roleID = "";
        String fromUnit = "";
        String deptName = "";

        CachedRowSet crsDeptOrg = dbTool.querySql(dbSource, deptIdNameSql);

        try {
            while (crsDeptOrg.next()) {
                //deptID 是流程部门,不是组织
                deptID = JUtilities.getString(crsDeptOrg, 1);
                roleID = JUtilities.getString(crsDeptOrg, 2);
                fromUnit = JUtilities.getString(crsDeptOrg, 3);
                deptName = JUtilities.getString(crsDeptOrg, 4);

                HashMap hashTemp = FlowRoleTool.getRoleByRoleList(roleID);
                // The key order is id, name, unit, which differs from the query's column order:
                // FROM_UNIT (column 3) goes to index 2 and DEPTNAME (column 4) to index 1.
                String[] strTemp = new String[3];

                strTemp[0] = deptID;
                strTemp[1] = deptName;
                strTemp[2] = fromUnit;

                dataMap.addSubElement(strTemp, hashTemp);
            }
            return dataMap;
        } catch (Exception ex) {
            log.error(null, ex);
        }
        return null;
    }

    /**
     * 注意:这里deptID 是流程部门,不是组织
     *
     * @param sUserID
     * @return
     */
    public static HashMap getDeptIdName(String sUserID) {
        // Maps each of the user's flow-department IDs to a name from DeptOrgTool.getDeptName, one
        // extra lookup per row. There is no Z_STATUS filter, so inactive assignments count too.
        // Blank IDs are skipped, and repeated IDs collapse into one key. Returns null on an
        // exception.
        log.info("类.方法：：：com.sylarix.FlowUserTool.getDeptIdName(...)");
        String mysql = new StringBuilder("select DEPTID from S_USER_DPRB where USERID='").append(escapeSql(sUserID)).append("'").toString();
        CachedRowSet crs = dbTool.querySql(dbSource, mysql);
        HashMap hashMap = new HashMap();
        try {
            while (crs.next()) {
                String deptID = JUtilities.getString(crs, 1);
                if (!deptID.equals("")) {
                    String deptName = DeptOrgTool.getDeptName(deptID);
                    hashMap.put(deptID, deptName);
                }
            }
            return hashMap;
        } catch (Exception ex) {
            log.error(null, ex);
        }
        return null;
    }

    /**
     * 根据userId取用户部门
     *
     * @param userId
     * @return
     */
    public static List getDeptIds(String userId) {
        // Returns department names rather than IDs, ordered by deptlevel and then order_no because
        // the outer query selects from flow_dept. The selected deptname column is not read; each
        // name is fetched again through DeptOrgTool.getDeptName.
        String mysql = new StringBuilder("select f.deptid,f.deptname from flow_dept f where f.deptid ").append(" in (select s.deptid from s_user_dprb s where s.userid = '").append(escapeSql(userId)).append("') order by f.deptlevel,f.order_no").toString();
        CachedRowSet crs = dbTool.querySql(dbSource, mysql);
        List list = null;
        try {
            // Created inside the try, so an exception while reading rows returns null rather than
            // a partial list.
            list = new ArrayList();
            while (crs.next()) {
                String deptID = JUtilities.getString(crs, 1);
                if (!deptID.equals("")) {
                    String deptName = DeptOrgTool.getDeptName(deptID);
                    list.add(deptName);
                }
            }
            return list;
        } catch (Exception ex) {
            log.error(null, ex);
        }
        return null;
    }

    /**
     * @param deptID   流程部门号(deptid)
     * @param fromUnit
     * @param userID
     * @return
     */
    public static HashMap getRoleIDName(String deptID, String fromUnit, String userID) {
        // Collects the active roles of one user in one department and unit. Each ROLEID cell holds
        // a role list that FlowRoleTool expands into a map. putAll merges the rows, so a role
        // found in several rows keeps a single entry and the later row's value wins.
        log.info("类.方法：：：com.sylarix.FlowUserTool.getRoleIDName(...)");
        HashMap hashMap = new HashMap();
        String mysql = new StringBuilder("select ROLEID from S_USER_DPRB where DEPTID='").append(escapeSql(deptID)).append("' ").append("and USERID='").append(escapeSql(userID)).append("' ").append("and FROM_UNIT='").append(escapeSql(fromUnit)).append("' ").append(" and Z_STATUS='1'").toString();
        CachedRowSet crs = dbTool.querySql(dbSource, mysql);
        try {
            while (crs.next()) {
                String roleList = JUtilities.getString(crs, 1);
                if (!roleList.equals("")) {
                    HashMap hashMapTemp = FlowRoleTool.getRoleByRoleList(roleList);
                    hashMap.putAll(hashMapTemp);
                }
            }
            return hashMap;
        } catch (Exception ex) {
            log.error(null, ex);
        }
        return null;
    }

    /**
     * Same merge as the three-argument overload, but across all of the user's active assignments,
     * whatever the department or unit.
     */
    public static HashMap getRoleIDName(String userID) {
        log.info("类.方法：：：com.sylarix.FlowUserTool.getRoleIDName(...)");
        HashMap hashMap = new HashMap();
        String mysql = new StringBuilder("select ROLEID from S_USER_DPRB where USERID='").append(escapeSql(userID)).append("' ").append(" and Z_STATUS='1'").toString();
        CachedRowSet crs = dbTool.querySql(dbSource, mysql);
        try {
            while (crs.next()) {
                String roleList = JUtilities.getString(crs, 1);
                if (!roleList.equals("")) {
                    hashMap.putAll(FlowRoleTool.getRoleByRoleList(roleList));
                }
            }
            return hashMap;
        } catch (Exception ex) {
            log.error(null, ex);
        }
        return null;
    }

    /**
     * 取得登录名对应的ID
     *
     * @param loginName 登录名
     * @return
     */
    public static String getIdByLoginName(String loginName) {
        log.info("类.方法：：：com.sylarix.FlowUserTool.getIdByLoginName(...)");
        // Matches the login name against USER_NM and filters on Z_STATUS, whereas getUserName
        // filters on STATUS.
        String mysql = new StringBuilder("select USERID from FLOW_USER where USER_NM='").append(escapeSql(loginName)).append("' ").append(" and Z_STATUS='1'").toString();
        CachedRowSet crs = dbTool.querySql(dbSource, mysql);
        return Common.getStringCrs(crs);
    }

    public static String[] getDeptId(String userID, String roleID) {
        log.info("类.方法：：：com.sylarix.FlowUserTool.getDeptId(...)");
        // The pattern '%|$|roleID|$|%' matches roleID only as a whole delimited entry. If a cell
        // reads |$|R1|$|R12|$|, roleID R1 matches through |$|R1|$|, while R2 does not match.
        String mysql = new StringBuilder("select DEPTID,FROM_UNIT from S_USER_DPRB where USERID='").append(escapeSql(userID)).append("' ").append("and ROLEID like '%|$|").append(escapeSql(roleID)).append("|$|%' ").append(" and Z_STATUS='1'").toString();
        CachedRowSet crs = dbTool.querySql(dbSource, mysql);
        String[] strRet = new String[2];
        try {
            // Each row overwrites the array, so the last matching row wins; with no rows both
            // slots stay null.
            while (crs.next()) {
                strRet[0] = JUtilities.getString(crs, 1);
                strRet[1] = JUtilities.getString(crs, 2);
            }
            return strRet;
        } catch (Exception ex) {
            log.error(null, ex);
        }
        return null;
    }

    /**
     * 取得部门/机构下，拥有指定角色的所有用户
     *
     * @param deptID
     * @param roleID
     * @param fromUnit
     * @return
     */
    public static DataMap getUserByDeptRole(String deptID, String roleID, String fromUnit) {
        log.info("类.方法：：：com.sylarix.FlowUserTool.getUserByDeptRole(...)");
        // Active holders of the role in the given department and unit, ordered by S_ORDER, with
        // names taken from FLOW_USER.
        String mysql = new StringBuilder("select a.USERID,b.USER_NM from S_USER_DPRB a,FLOW_USER b").append(" where a.DEPTID='").append(escapeSql(deptID)).append("' ").append(" and a.FROM_UNIT='").append(escapeSql(fromUnit)).append("' ").append(" and a.ROLEID like '%|$|").append(escapeSql(roleID)).append("|$|%' ").append(" and a.Z_STATUS='1'").append(" and a.USERID=b.USERID").append(" order by a.S_ORDER").toString();
        CachedRowSet crs = dbTool.querySql(dbSource, mysql);
        DataMap dataMap = new DataMap();
        // The key and value are set before reading rows, so the returned DataMap names the
        // department even when there are no users or the query fails; this method never returns
        // null.
        dataMap.setKey(deptID);
        dataMap.setValue(FlowDeptOrgTool.getDeptOrgName(deptID, fromUnit));
        try {
            while (crs.next()) {
                String userID = JUtilities.getString(crs, 1);
                String userName = JUtilities.getString(crs, 2);
                if (!userID.equals("")) {
                    dataMap.addSubElement(userID, userName);
                }
            }
        } catch (Exception ex) {
            log.error(null, ex);
        }
        return dataMap;
    }

    public static HashMap getUserByRole(String roleID) {
        // Finds the user IDs of every active assignment carrying the role and maps each one to
        // getUserName, one query per user, so that method's STATUS filter applies to the names.
        log.info("类.方法：：：com.sylarix.FlowUserTool.getUserByRole(...)");
        HashMap hashMap = new HashMap();
        String mysql = new StringBuilder("select USERID from S_USER_DPRB where ROLEID like '%|$|").append(escapeSql(roleID)).append("|$|%' ").append(" and Z_STATUS='1'").toString();
        CachedRowSet crs = dbTool.querySql(dbSource, mysql);
        try {
            while (crs.next()) {
                String userID = JUtilities.getString(crs, 1);
                if (!userID.equals("")) {
                    // A user holding the role in several departments becomes one map entry.
                    hashMap.put(userID, getUserName(userID));
                }
            }
            return hashMap;
        } catch (Exception ex) {
            log.error(null, ex);
        }
        return null;
    }

    public static boolean judgeUserRole(String sUserID, String sRoleID) {
        log.info("类.方法：：：com.sylarix.FlowUserTool.judgeUserRole(...)");
        // True when at least one active assignment of the user carries the role; any exception
        // leaves the answer false.
        String mysql = new StringBuilder("select S_ID from S_USER_DPRB where USERID='").append(escapeSql(sUserID)).append("' ").append(" and ROLEID like '%|$|").append(escapeSql(sRoleID)).append("|$|%' ").append(" and Z_STATUS='1'").toString();
        CachedRowSet crs = dbTool.querySql(dbSource, mysql);
        boolean flag = false;
        try {
            if (crs.next()) {
                flag = true;
            }
        } catch (Exception ex) {
            log.error(null, ex);
        }
        return flag;
    }

    public static String[] getUserInfo(String sUserID, String sRoleID) {
        log.info("类.方法：：：workflow.wf.WorkFlowTool.getUserInfo(...)");
        //先获得用户
        String sUserNameNow = getUserName(sUserID);
        //根据当前处理人将当前处理人根据角色所在的部门和机构选出来
        String[] sDeptFromUnit = getDeptId(sUserID, sRoleID);
        String sDeptNow = FlowDeptOrgTool.getDeptOrgName(sDeptFromUnit[0], sDeptFromUnit[1]);
        return new String[]{sUserNameNow, sDeptNow};
    }

    public static boolean matchRoleUser(String userID, String roleID) {
        log.info("类.方法：：：workflow.wf.WorkFlowTool.matchRoleUser(...)");
        // Gives the same answer as judgeUserRole for the same arguments, including false when
        // reading the result throws.
        String mysql = new StringBuilder("select S_ID from S_USER_DPRB where USERID='").append(escapeSql(userID)).append("' ").append(" and ROLEID like '%|$|").append(escapeSql(roleID)).append("|$|%' ").append(" and Z_STATUS='1'").toString();
        CachedRowSet crs = dbTool.querySql(dbSource, mysql);
        try {
            if (!crs.next()) {
                return false;
            }
        } catch (Exception e) {
            log.error(null, e);
            return false;
        }
        return true;
    }

    public static String[] getDiqv(String deptID) {
        String[] str = new String[2];
        // Reads only the first matching row; the result is {diqv_id, diqv_cd}, and both slots stay
        // null when there is no row or an error occurs.
        String mysql = new StringBuilder("select b.diqv_id,b.diqv_cd from flow_dept a,scd_diqv b  where deptid='").append(escapeSql(deptID)).append("' and a.diqvid=b.diqv_id and Z_STATUS='1'").toString();
        CachedRowSet crs = dbTool.querySql(dbSource, mysql);
        try {
            if (crs.next()) {
                str[0] = JUtilities.getString(crs, 1);
                str[1] = JUtilities.getString(crs, 2);
            }
        } catch (Exception ex) {
            log.error(null, ex);
        }
        return str;
    }

    //修改人员在线状态
    public static void updateOnlineState(HttpSession session, String userId, String onlineState) {
        // A null or empty userId does nothing. Any onlineState except "0" marks the user online
        // with '1', and "0" clears the column to an empty string.
        if (userId != null && !"".equals(userId)) {
            //修改数据库中的在线状态
            String _updateUserOnlineState = "update flow_user set user_online='1' where userid='" + escapeSql(userId) + "'";
            //下线时清空在线状态
            if ("0".equals(onlineState)) {
                _updateUserOnlineState = "update flow_user set user_online='' where userid='" + escapeSql(userId) + "'";
            }
            // Fetches the DBTool again and names the data source literally; the value equals
            // dbSource.
            DBAccess.getDBTool().executeSql("platform", _updateUserOnlineState);
        }
    }

    //管理在线人员的session
    //userId 可以为null，此时从session中获取 userID
    public static void userSessionHelper(HttpSession session, String userId, String flag) {
        String changeUserId = userId;
        // The session is read only when userId is blank, which lets onlineUserOff pass a null
        // session together with a real ID.
        if (userId == null || "".equals(userId)) {
            changeUserId = (String) session.getAttribute("userID");
        }
        // Flag "1" maps the ID to the session, "2" removes the entry, and any other flag leaves
        // the map unchanged.
        if ("1".equals(flag)) { //登入
            GlobalNames.hsOnUsers.put(changeUserId, session);
        } else if ("2".equals(flag)) {  //登出
            GlobalNames.hsOnUsers.remove(changeUserId);
        }
    }

    /**
     * Clears the database flag first, then drops and invalidates the user's session if one is
     * registered in GlobalNames.hsOnUsers.
     */
    public static void onlineUserOff(String userId) {
        if (userId == null || "".equals(userId)) return;
        Enumeration en = GlobalNames.hsOnUsers.keys();
        String hsKey = "";
        //让数据库的用户下线
        FlowUserTool.updateOnlineState(null, userId, "0");
        while (en.hasMoreElements()) {
            hsKey = en.nextElement() + "";
            // Keys are compared by their string form, so only an entry whose key text equals
            // userId is affected.
            if (userId.equals(hsKey)) {
                HttpSession onlineUserSession = (HttpSession) GlobalNames.hsOnUsers.get(userId);
                if (onlineUserSession != null) {
                    // The map entry is removed before invalidate, so it is gone even if
                    // invalidation fails.
                    FlowUserTool.userSessionHelper(null, userId, "2"); //从容器中删除
                    try {
                        onlineUserSession.invalidate();
                    } catch (Exception e) {
                        // invalidate throws IllegalStateException on a session that is already
                        // invalid; that case is logged and ignored.
                        log.info("Session already invalidated ");
                    }
                }
            }
        }
    }

    //计算登录人员在线时长
    public static void updateUserOnLineTime(String userId, String flag) {
        // The default statement stamps last_on_time, so calls whose flag is not "1" record a login
        // time.
        String sql = "update yz_user_online set last_on_time='" + JDateToolkit.getNowDate4() + "' where user_id='" + escapeSql(userId) + "'";
        boolean _isHaveResult = true;
        // A zero count means the user has no timing row yet, which selects the insert branch.
        String qqqqq = "select count(1) from yz_user_online where user_id='" + escapeSql(userId) + "'";
        if ("0".equals(CommonOP.getOperateTable().getRsFirstString(qqqqq)))
            _isHaveResult = false;
        if (_isHaveResult) {
            // Flag "1" records last_off_time and replaces online_time with the running total from
            // getOnlineTime.
            if ("1".equals(flag))
                sql = "update yz_user_online set last_off_time='" + JDateToolkit.getNowDate4() + "',online_time='" + FlowUserTool.getOnlineTime(userId) + "' where user_id='" + escapeSql(userId) + "'";
            dbTool.executeSql(dbSource, sql);
        } else {
            // The first call for a user inserts only last_on_time, whatever the flag, so a first
            // call with flag "1" stores no total.
            sql = "insert into yz_user_online(user_id,last_on_time)values('" + escapeSql(userId) + "','" + JDateToolkit.getNowDate4() + "')";
            dbTool.insertSql(dbSource, sql);
        }
    }

    /**
     * Adds the stored online_time to the gap that JDateToolkit.getOnlineTime reports between now
     * and last_on_time. For example, a stored 90 and a gap of 30 return "120", and an empty stored
     * value counts as 0.
     */
    public static String getOnlineTime(String userId) {
        String sql = "select last_on_time from yz_user_online where user_id='" + escapeSql(userId) + "'";
        String _startTime = CommonOP.getOperateTable().getRsFirstString(sql);
        Long _lTime = new Long("0");
        sql = "select online_time from yz_user_online where user_id='" + escapeSql(userId) + "'";
        String _oldTime = CommonOP.getOperateTable().getRsFirstString(sql);
        // A stored value that is not numeric makes Long.parseLong throw NumberFormatException,
        // which is not caught here.
        if (_oldTime != null && !"".equals(_oldTime)) _lTime = Long.parseLong(_oldTime);
        String diffTime = JDateToolkit.getOnlineTime(JDateToolkit.getNowDate4(), _startTime);
        if (diffTime != null && !"".equals(diffTime)) _lTime = _lTime + Long.parseLong(diffTime + "");
        return _lTime + "";
    }

    /**
     * Splits the stored count by 60 into hour and minute labels. For example, 135 gives hour 2 and
     * minute 15, so "2小时 15分". A value of 60 gives "1小时 " with no minute part, and a value of 0 or
     * an empty one gives "".
     */
    public static String getOnlineTimeForPage(String userId) {
        String sql = "select online_time from yz_user_online where user_id='" + escapeSql(userId) + "'";
        String online_time = CommonOP.getOperateTable().getRsFirstString(sql);
        String _temp = "";
        if (online_time != null && !"".equals(online_time)) {
            Long lOnlineTime = Long.parseLong(online_time);
            Long hour = lOnlineTime / 60;
            if (hour > 0) _temp = hour + "小时 ";
            Long minute = lOnlineTime % 60;
            if (minute > 0) _temp += minute + "分";
        }
        return _temp;
    }
}
