/*
 * Keeps user accounts in the FLOW_USER table of the "platform" connection and their department
 * memberships in S_USER_DPRB: lookups, login and certificate checks, uniqueness checks, creation,
 * updates, enabling, disabling and member ordering. Most methods build SQL text by hand, pass each
 * value through escapeQuotes and run it through a DBTool. Others hand value objects and key tables
 * to the FlowUserOP and FamilyCircsOP operate-table helpers. Creating a user collects the user
 * insert, the membership insert and an optional admin update in one vector that goes to a single
 * insertSql call. Query errors are mostly logged and turned into null, "" or false rather than
 * thrown.
 */
package com.sylarix.module.system.usr;

import com.sylarix.dao.DBAccess;
import com.sylarix.dao.DBTool;
import com.sylarix.dao.MakeSql;
import com.sylarix.dao.SeqManager;
import com.sylarix.dao.SeqMang;
import com.sylarix.dboperate.system.FamilyCircsOP;
import com.sylarix.dboperate.system.FlowUserOP;
import com.sylarix.log.LogHelper;
import com.sylarix.util.cache.StringUtils;
import com.sylarix.util.tool.JUtilities;
import com.sylarix.vo.system.FamilyCircsVO;
import com.sylarix.vo.system.FlowUserVO;

import java.util.Hashtable;
import java.util.Vector;

import sun.jdbc.rowset.CachedRowSet;

/**
 * <p>
 * Title: user class
 * </p>
 */
public class usr {

    /**
     * Logger tagged with this class; most methods send caught exceptions here at info level and
     * then return a fallback value instead of rethrowing.
     */
    private LogHelper log = new LogHelper(usr.class);
    /**
     * Database helper taken once per usr instance; every call through it names the "platform"
     * connection. Some methods fetch a local DBTool of their own instead.
     */
    private DBTool dbtool = DBAccess.getDBTool();
    private String zTime = "";
    private String userCode = "";
    private String userPassword = "";
    private String userCA = "";
    private String userName = "";
    private String userNM = "";
    private String userSex = "";
    private String userIDCard = "";
    private String userBirthday = "";
    private String userMobile = "";
    private String userTel = "";
    private String userBP = "";
    private String userFAX = "";
    private String userEmail = "";
    private String userAddr = "";
    private String userWWW = "";
    private String userPost = "";
    private String author_online = "";
    private String STATUS = "";
    private String Z_AUTHER = "";
    private String Z_NOTE = "";
    private String DB = "";
    private String ENGLISHNAME = "";
    private String Z_TIME = "";
    private String USERMODE = "";
    private String COLORTYPE = "";
    private String userIn = "";
    private String userMarry = "";
    private String userHomeAddr = "";

    public void usr() {
    }

    /**
     * Doubles each single quote so that a value such as O'Brien becomes O''Brien and stays inside
     * one SQL string literal. A null comes back as null, and string concatenation then writes the
     * text null between the quotes.
     */
    private static String escapeQuotes(String value) {
        if (value == null) {
            return null;
        }
        return value.replaceAll("'", "''");
    }

    /**
     * getuserid
     * 
     * @param username
     *            String
     * @return String
     */
    public String getuserid(String username) {
        // Only users with STATUS '1' match. The first row's USERID is returned; no row, or an
        // exception while reading, gives null.
        String sql = "select USERID from FLOW_USER where STATUS='1' and USERNAME='"
                + escapeQuotes(username) + "'";
        CachedRowSet crs = dbtool.querySql("platform", sql);
        try {
            if (crs.next()) {
                return crs.getString("USERID");
            }
        } catch (Exception e) {
            log.info(e);
        }
        return null;
    }

    /**
     * getUserName:get user name
     * 
     * @param userID
     *            post user_id
     * @return String
     */
    public String getUserName(String userID) {
        // Selects every column but reads only USERNAME from the first active row whose USERID
        // matches. Disabled users and unknown ids both give null.
        String sql = "select * from FLOW_USER where STATUS='1' and USERID='"
                + escapeQuotes(userID) + "'";
        CachedRowSet crs = dbtool.querySql("platform", sql);
        try {
            if (crs.next()) {
                return crs.getString("USERNAME");
            }
        } catch (Exception e) {
            log.info(e);
        }
        return null;
    }

    /**
     * 获取用户负责的地区
     * 
     * @param userId
     * @return String
     */
    public String getUserArea(String userId) {

        // Unlike the lookups above, this has no STATUS filter, so a disabled user's area is still
        // returned. Null means no row or a read error.
        String sql = "select user_area from FLOW_USER where userid='"
                + escapeQuotes(userId) + "'";

        CachedRowSet crs = dbtool.querySql("platform", sql);

        try {
            if (crs.next()) {
                return crs.getString("user_area");
            }

        } catch (Exception e) {
            log.info(e);
        }
        return null;
    }

    /**
     * checkUser:have or no user
     * 
     * @param userid
     *            user userid
     * @param password
     *            user password
     * @return boolean
     */
    public boolean checkUser(String userid, String password) {
        // The parameter named userid is compared with the USERNAME column, and the password is
        // compared as stored text. Any matching active row gives true. No row or a read error
        // gives false.
        String sql = "select * from FLOW_USER where STATUS='1' and USERNAME='"
                + escapeQuotes(userid) + "' and " + " user_password = '"
                + escapeQuotes(password) + "'";
        CachedRowSet crs = dbtool.querySql("platform", sql);
        try {

            if (crs.next()) {
                return true;
            }
        } catch (Exception e) {
            log.info(e);
        }
        return false;
    }

    /**
     * Certificate-style login: matches USER_CA for active users. The value is trimmed before
     * escaping, so surrounding spaces are ignored, and a null argument throws NullPointerException
     * before any query runs.
     */
    public boolean checkUser(String uniqueID) {
        String sql = "select * from FLOW_USER where STATUS='1' and USER_CA='"
                + escapeQuotes(uniqueID.trim()) + "'";
        // Writes the full query text, including the certificate value, to the log.
        log.info("userSql: " + sql);
        CachedRowSet crs = dbtool.querySql("platform", sql);
        try {
            if (crs.next()) {
                return true;
            }
        } catch (Exception e) {
            log.info(e);
        }
        return false;
    }

    /**
     * getUserNameByUID:user name for a unique ID
     * 
     * @param uniqueID
     *            user uniqueID
     * @return String
     */
    public String getUserNameByUID(String uniqueID) {
        // Starts as "" so that a missing user or a read error returns an empty string, not null as
        // getUserName does.
        String userName = "";
        String sql = "select username from flow_user where status='1' and USER_CA='"
                + escapeQuotes(uniqueID.trim()) + "'";
        log.info("userSql: " + sql);
        CachedRowSet crs = dbtool.querySql("platform", sql);
        try {

            if (crs.next()) {
                userName = JUtilities.getString(crs, "username");
                log.info("userName: " + userName);
            }

        } catch (Exception e) {
            log.info("class com.sylarix.module.system.usr | getUserNameByUID(String uniqueID) error : "
                            + e.getMessage());
        }
        return userName;
    }

    /**
     * selectDeptUserAll
     * 
     * @param DEPTID
     *            String
     * @param unit
     *            String
     * @return Vector
     */
    public Vector selectDeptUserAll(String DEPTID, String unit) {
        // Lists the active members of one department and unit as userassistant objects, one per
        // joined row, ordered by their S_ORDER position in S_USER_DPRB.
        Vector vt = new Vector();
        String sql = "select distinct FLOW_USER.USERID USERID,FLOW_USER.USER_CODE USER_CODE,FLOW_USER.USERNAME USERNAME, "
                + "FLOW_USER.USER_CA USER_CA,FLOW_USER.USER_NM USER_NM, FLOW_USER.STATUS STATUS,S_USER_DPRB.S_ORDER S_ORDER "
                + "from FLOW_USER,S_USER_DPRB  "
                + "WHERE S_USER_DPRB.USERID=FLOW_USER.USERID and FLOW_USER.STATUS='1'"
                + " AND S_USER_DPRB.DEPTID='" + escapeQuotes(DEPTID) + "' and  S_USER_DPRB.FROM_UNIT='"
                + escapeQuotes(unit) + "' order by S_USER_DPRB.S_ORDER";

        // A null or empty DEPTID swaps in a query over all departments that also drops the unit
        // filter. The first query was already built, but escapeQuotes lets a null through, so
        // building it does not throw.
        if (DEPTID == null || DEPTID.equals("")) {
            sql = "select distinct FLOW_USER.USERID USERID,FLOW_USER.USER_CODE USER_CODE,FLOW_USER.USERNAME USERNAME,"
                    + "FLOW_USER.USER_CA USER_CA,FLOW_USER.USER_NM USER_NM, FLOW_USER.STATUS STATUS,S_USER_DPRB.S_ORDER S_ORDER "
                    + "from FLOW_USER,S_USER_DPRB  "
                    + "WHERE S_USER_DPRB.USERID=FLOW_USER.USERID and FLOW_USER.STATUS='1'"
                    + " order by S_USER_DPRB.S_ORDER";
        }
        CachedRowSet crs = dbtool.querySql("platform",sql);

        try {
            while (crs.next()) {
                userassistant usrass = new userassistant();
                // S_ORDER becomes the object's sort value, the same number updateusersort and
                // addolduser write.
                usrass.setUSER_SORT(JUtilities.getInt(crs, "S_ORDER"));
                usrass.setUSER_CA(JUtilities.getString(crs, "USER_CA"));
                usrass.setUSER_CODE(JUtilities.getString(crs, "USER_CODE"));
                usrass.setUSERID(JUtilities.getString(crs, "USERID"));
                usrass.setUSERNAME(JUtilities.getString(crs, "USERNAME"));
                usrass.setZ_STATUS(JUtilities.getString(crs, "STATUS"));
                usrass.setUSER_NM(JUtilities.getString(crs, "USER_NM"));

                vt.add(usrass);
            }
            // The row set is closed only on the success path. An exception skips to the catch and
            // the method returns null, so callers can tell a failed query (null) from a department
            // with no members (empty vector).
            crs.close();
            return vt;
        } catch (Exception ex) {
            log.info(ex);
        }
        return null;
    }

    /**
     * updateusersort
     * 
     * @param usersort
     *            String
     * @param deptid
     *            String
     * @param unit
     *            String
     * @return boolean
     */
    public boolean updateusersort(String usersort, String deptid, String unit) {
        // usersort is a "|" separated list of user ids in their new display order. Each id's
        // S_ORDER within the given department and unit is set to its position, and all updates go
        // to one executeSql call.
        String[] usrst = StringUtils.split(usersort, "|");
        DBTool dbtool = DBAccess.getDBTool();
        userassistant usr = new userassistant();
        Vector mysqlVector = new Vector();
        String sql = "";
        // i is a double, so the order values appear in the SQL as 0.0, 1.0 and so on. j walks the
        // id array in step with i.
        double i = 0;
        int j = 0;
        // The loop stops one short of the array length. For pieces [7, 3, 9], id 7 gets 0.0, id 3
        // gets 1.0 and id 9 is not updated.
        for (i = 0; i < usrst.length - 1; i++) {
            String uid = usrst[j];
            j++;
            sql = "update S_USER_DPRB set S_ORDER=" + i + " where USERID='"
                    + escapeQuotes(uid) + "' and DEPTID='" + escapeQuotes(deptid)
                    + "' and FROM_UNIT='" + escapeQuotes(unit) + "'";
            mysqlVector.add(sql);
        }

        // The result is whatever executeSql reports for the whole batch of updates.
        if (dbtool.executeSql("platform", mysqlVector)) {
            return true;
        } else {
            return false;
        }

    }

    /**
     * Searches users by the user_nm and DEPTID criteria through FlowUserOP.findAllInOr, asking for
     * the columns in str. When userNM does not pass the guard, no search runs and null is
     * returned.
     */
    public Vector selectUserNM(String userNM, String DEPTID) {
        Hashtable hashtable = new Hashtable();
        if (!(userNM == "" || userNM == null)) {
            hashtable.put("user_nm", userNM);
            hashtable.put("DEPTID", DEPTID);
            String[] str = { "USERID", "USER_CODE", "USERNAME", "USER_CA",
                    "USER_NM", "USER_IDCARD", "USER_SEX", "USER_BIRTHDAY",
                    "USER_TEL", "MOBILEPHON", "USER_BP", "USER_FAX",
                    "USER_EMAIL", "USER_WWW", "USER_ADDR", "USER_POST" };

            FlowUserOP fop = FlowUserOP.getOperateTable("platform");
            Vector vo = fop.findAllInOr(hashtable, str);
            return vo;
        }
        return null;
    }

    /**
     * Looks up users whose userID matches, through findAllInAnd with only the criteria table.
     * Returns null when the guard rejects the id.
     */
    public Vector selectUserID(String userID) {
        Hashtable hashtable = new Hashtable();
        if (!(userID == "" || userID == null)) {
            hashtable.put("userID", userID);
            String[] str = { "USERID", "USER_CODE", "USERNAME", "USER_CA",
                    "USER_NM", "USER_IDCARD", "USER_SEX", "USER_BIRTHDAY",
                    "USER_TEL", "MOBILEPHON", "USER_BP", "USER_FAX",
                    "USER_EMAIL", "USER_WWW", "USER_ADDR", "USER_POST",
                    "USER_TELTHREE" };
            FlowUserOP fop = FlowUserOP.getOperateTable("platform");
            Vector vo = fop.findAllInAnd(hashtable);
            return vo;
        }
        return null;
    }

    /**
     * selectFamily
     * 
     * @param userID
     *            String
     * @return Vector
     */
    public Vector selectFamily(String userID) {
        // Reads the family records kept for one user through FamilyCircsOP. These are the same
        // records that insertotherinfo writes. Returns null when no id is given.
        Hashtable hashtable = new Hashtable();
        if (!(userID == "" || userID == null)) {
            hashtable.put("userID", userID);
            FamilyCircsOP fcp = FamilyCircsOP.getOperateTable("platform");
            Vector vo = fcp.findAllInAnd(hashtable);
            return vo;
        }
        return null;
    }

    /**
     * getZhiWu
     * 
     * @param userID
     *            String
     * @return String
     */
    public String getZhiWu(String userID) {
        String zhiwu = "";
        // Joins ADMIN_DUTY to FLOW_USER on DUTY_ID and returns the first column, DUTY_NAME. A user
        // with no duty, an unknown user or a read error leaves the result as "".
        String sql = "select a.DUTY_NAME from ADMIN_DUTY a,FLOW_USER b where a.DUTY_ID=b.DUTY_ID and b.USERID='"
                + escapeQuotes(userID) + "'";
        try {
            CachedRowSet crs = dbtool.querySql("platform", sql);
            if (crs.next()) {
                zhiwu = crs.getString(1);
            }
            crs.close();
        } catch (Exception e) {
            log.info(e);
        }
        return zhiwu;
    }

    /**
     * getMaxID: next user id from the sequence manager
     * 
     * @return String
     */
    public String getMaxID() {

        // Asks the sequence manager for an id for FLOW_USER and round-trips it through int. A
        // value that does not parse as an int is caught and logged, and the method returns "".
        String maxid = "";

        SeqMang seq = SeqManager.getSeqMang();
        try {
            log.info("================before get maxid");
            int userid = Integer.parseInt(seq.getMaxID("platform", "FLOW_USER"));
            log.info("================after get maxid");
            maxid = String.valueOf(userid);
        } catch (Exception e) {
            log.info(e);
        }
        return maxid;
    }

    /**
     * getCurrentID 本方法用来求出最大ID值（没有加一）
     * 
     * @return String
     */
    public String getCurrentID() {

        DBTool dbtool = DBAccess.getDBTool();
        String maxid = "";
        // to_number lets the maximum be taken numerically, so "10" ranks above "9". The highest
        // existing id is returned as is, not advanced.
        String mysql = "select max(to_number(userid)) as max from flow_user";
        CachedRowSet crs = dbtool.querySql("platform", mysql);

        try {
            if (crs.next()) {
                maxid = JUtilities.getString(crs, 1);
            }

        } catch (Exception ex) {
            log.info("usr.getCurrentID Error===="
                            + ex.getMessage());
        }
        return maxid;
    }

    /**
     * selectUserCode
     * 
     * @param userCode
     *            String
     * @return Vector
     */
    public Vector selectUserCode(String userCode) {
        // Same search pattern as selectUserNM, keyed on user_Code alone.
        Hashtable hashtable = new Hashtable();

        if (!(userCode == "" || userCode == null)) {
            hashtable.put("user_Code", userCode);
            String[] str = { "USERID", "USER_CODE", "USERNAME", "USER_CA",
                    "USER_NM", "USER_IDCARD", "USER_SEX", "USER_BIRTHDAY",
                    "USER_TEL", "MOBILEPHON", "USER_BP", "USER_FAX",
                    "USER_EMAIL", "USER_WWW", "USER_ADDR", "USER_POST" };
            FlowUserOP fop = FlowUserOP.getOperateTable("platform");

            Vector vt = fop.findAllInOr(hashtable, str);
            return vt;
        }
        return null;
    }

    /**
     * updateUser
     * 
     * @param userID
     *            String
     * @param userCode
     *            String
     * @param user_status
     *            String
     * @param userPassword
     *            String
     * @param userName
     *            String
     * @param userCA
     *            String
     * @param userNM
     *            String
     * @param userIDCard
     *            String
     * @param userBirthday
     *            String
     * @param userTel
     *            String
     * @param userMobile
     *            String
     * @param userBP
     *            String
     * @param userFAX
     *            String
     * @param userEmail
     *            String
     * @param userWWW
     *            String
     * @param userAddr
     *            String
     * @param userPost
     *            String
     * @param user_telthree
     *            String
     * @param admin
     *            String
     * @param unit
     *            String
     * @param deptid
     *            String
     * @param sinoq_id
     *            String
     * @param userMarry
     *            String
     * @param userIn
     *            String
     * @param userHome
     *            String
     * @return boolean
     */
    public boolean updateUser(String userID, String userCode,
            String user_status, String userPassword, String userName,
            String userCA, String userNM, String userIDCard,
            String userBirthday, String userTel, String userMobile,
            String userBP, String userFAX, String userEmail, String userWWW,
            String userAddr, String userPost, String user_telthree,
            String admin, String unit, String deptid, String sinoq_id,
            String userMarry, String userIn, String userHome) {
        // Writes the fields named in str from the value object to the FLOW_USER row whose userid
        // matches, joined with "and". Sex is not a parameter here, so it is not among the fields
        // passed. With admin "1", a second statement then makes this user the admin of the
        // organization or department.
        FlowUserOP fop = FlowUserOP.getOperateTable("platform");
        FlowUserVO vo = new FlowUserVO();
        Vector vec = new Vector();
        Hashtable hashtable = new Hashtable();
        String[] str = { "user_Code", "user_status", "userName",
                "user_password", "user_CA", "user_NM", "user_IDCard",
                "user_Birthday", "user_Tel", "MobilePHON", "user_BP",
                "user_FAX", "user_Email", "user_WWW", "user_Addr",
                "user_Post", "user_telthree", "sinoq_id", "USER_MARRY",
                "USER_IN", "USER_HOME" };

        hashtable.put("userid", userID);
        vo.setUserCode(userCode);
        vo.setUserStatus(user_status);
        vo.setUsername(userName);
        vo.setUserPassword(userPassword);
        vo.setUserCa(userCA);
        vo.setUserNm(userNM);
        vo.setUserIdcard(userIDCard);
        vo.setUserBirthday(userBirthday);
        vo.setUserTel(userTel);
        vo.setMobilephon(userMobile);
        vo.setUserBp(userBP);
        vo.setUserFax(userFAX);
        vo.setUserEmail(userEmail);
        vo.setUserWww(userWWW);
        vo.setUserAddr(userAddr);
        vo.setUserPost(userPost);
        vo.setUserTelthree(user_telthree);
        vo.setSinoQ_id(sinoq_id);
        vo.setUserMarry(userMarry);
        vo.setUserIn(userIn);
        vo.setUserHome(userHome);
        vec.add(vo);
        // A failed user update returns false straight away and skips the admin step. The two
        // writes are separate calls, so a false from the admin branch can follow a user row that
        // was already updated.
        if (fop.Update(vec, hashtable, "and", str, false)) {
            if (admin.equals("1")) {
                String sql = "";
                // unit "0" means deptid names an organization in FLOW_ORGANIZE. Any other unit
                // means a department in FLOW_DEPT.
                if (unit.equals("0")) {
                    sql = "update FLOW_ORGANIZE set ORG_ADMIN='" + escapeQuotes(userID)
                            + "'" + " where ORGANIZEID='" + escapeQuotes(deptid) + "'";
                } else {
                    sql = "update FLOW_DEPT set DPTM_ADMIN='" + escapeQuotes(userID) + "'"
                            + " where  DEPTID='" + escapeQuotes(deptid) + "'";
                }
                if (dbtool.executeSql("platform", sql)) {
                    return true;
                } else {
                    return false;
                }
            }
        } else {
            return false;
        }
        // Reached when the user update succeeded and admin was not "1".
        return true;
    }


    /**
     * checkusercode
     * 
     * @param userCode
     *            String
     * @param userid
     *            String
     * @return boolean
     */
    public boolean checkusercode(String userCode, String userid) {
        // Returns true when the code is free to use. Passing the user's own id excludes that row,
        // so an edit can keep its current code. Disabled users still count, since there is no
        // STATUS filter.
        String sql = "";
        if (userid != null && !userid.equals("")) {
            sql = "select * from FLOW_USER WHERE USER_CODE ='" + escapeQuotes(userCode)
                    + "' and USERID<>'" + escapeQuotes(userid) + "'";
        } else {
            sql = "select * from FLOW_USER WHERE USER_CODE ='" + escapeQuotes(userCode) + "'";
        }
        CachedRowSet crs = dbtool.querySql("platform", sql);
        log.info("usercode " + sql);
        try {
            if (crs.next()) {
                log.info(userCode + "usercode 已有");
                // Any other row holding the code means it is taken. A read error also gives false,
                // so callers cannot tell the two apart.
                return false;
            }
            crs.close();
            return true;
        } catch (Exception ex) {
            log.info(ex);
            return false;
        }
    }

    /**
     * checkusername
     * 
     * @param username
     *            String
     * @param userid
     *            String
     * @return boolean
     */
    public boolean checkusername(String username, String userid) {
        // Same check as checkusercode for USERNAME. Both an existing name and a read error give
        // false, with nothing logged.
        String sql = "";
        if (userid != null && !userid.equals("")) {
            sql = "select * from FLOW_USER WHERE USERNAME ='" + escapeQuotes(username)
                    + "' and USERID<>'" + escapeQuotes(userid) + "'";
        } else {
            sql = "select * from FLOW_USER WHERE USERNAME ='" + escapeQuotes(username) + "'";
        }
        CachedRowSet crs = dbtool.querySql("platform", sql);
        try {
            if (crs.next()) {
                return false;
            }
            crs.close();
            return true;
        } catch (Exception ex) {
            return false;
        }
    }

    /**
     * addUser
     * 
     * @param userCode
     *            String
     * @param user_status
     *            String
     * @param userName
     *            String
     * @param userPassword
     *            String
     * @param userCA
     *            String
     * @param userNM
     *            String
     * @param userIDCard
     *            String
     * @param userSex
     *            String
     * @param userBirthday
     *            String
     * @param userTel
     *            String
     * @param Mobilephon
     *            String
     * @param userBP
     *            String
     * @param userFAX
     *            String
     * @param userEmail
     *            String
     * @param userWWW
     *            String
     * @param userAddr
     *            String
     * @param author_online
     *            String
     * @param userPost
     *            String
     * @param Deptid
     *            String
     * @param Roleid
     *            String
     * @param unit
     *            String
     * @param usertelthree
     *            String
     * @param admin
     *            String
     * @return boolean
     */
    public boolean addUser(String userCode, String user_status,
            String userName, String userPassword, String userCA, String userNM,
            String userIDCard, String userSex, String userBirthday,
            String userTel, String Mobilephon, String userBP, String userFAX,
            String userEmail, String userWWW, String userAddr,
            String author_online, String userPost, String Deptid,
            String Roleid, String unit, String usertelthree, String admin) {

        // Creates an active user and places them in one department or organization. The user
        // insert, the membership insert and an optional admin update are queued in order in one
        // vector and sent to a single insertSql call.
        String[] str = { "userid", "user_Code", "user_status", "userName",
                "user_Password", "user_CA", "user_NM", "user_IDCard",
                "user_Sex", "user_Birthday", "user_Tel", "Mobilephon",
                "user_BP", "user_FAX", "user_Email", "user_WWW", "user_Addr",
                "AUTHOR_ONLINE", "STATUS", "user_Post", "USERMODE",
                "USER_TELTHREE" };
        SeqMang seq = SeqManager.getSeqMang();
        // Two ids are drawn before anything else: one for the new user and one for the S_ID of
        // their S_USER_DPRB row.
        String userid = seq.getMaxID("platform", "FLOW_USER");
        String dprbid = seq.getMaxID("platform", "S_USER_DPRB");

        Vector vec = new Vector();
        log.info("bjinfo user.adduser   usid:= " + userid);
        Hashtable hashTable = new Hashtable();
        hashTable.put("userid", userid);
        hashTable.put("user_Code", userCode);
        hashTable.put("user_status", user_status);
        hashTable.put("username", userName);
        hashTable.put("user_Password", userPassword);
        hashTable.put("user_CA", userCA);
        hashTable.put("user_NM", userNM);
        hashTable.put("user_IDCard", userIDCard);
        hashTable.put("user_Sex", userSex);
        hashTable.put("user_Birthday", userBirthday);
        hashTable.put("user_Tel", userTel);
        hashTable.put("Mobilephon", Mobilephon);
        hashTable.put("user_BP", userBP);
        hashTable.put("user_FAX", userFAX);
        hashTable.put("user_Email", userEmail);
        hashTable.put("user_WWW", userWWW);
        hashTable.put("user_Addr", userAddr);
        hashTable.put("AUTHOR_ONLINE", author_online);
        // STATUS and USERMODE are fixed at "1", so the new user is active whatever user_status
        // holds.
        hashTable.put("STATUS", "1");
        hashTable.put("USERMODE", "1");
        hashTable.put("user_Post", userPost);
        hashTable.put("USER_TELTHREE", usertelthree);

        // MakeSql builds the insert text from the table name and the key/value pairs in the table.
        String sql_userflow = MakeSql.ProduceInsertSql("flow_user", hashTable);

        vec.add(sql_userflow);
        log.info("sql=====111: " + sql_userflow);
        int max = 0;
        // Gives the next free position in this department and unit. With existing orders 1 to 4 it
        // yields 5, and for an empty department NVL turns the null maximum into 1.
        String sqlmaxsort = "select NVL(max(S_ORDER)+1,1) as maxsort from S_USER_DPRB where  DEPTID='"
                + escapeQuotes(Deptid) + "' and FROM_UNIT='" + escapeQuotes(unit) + "'";
        log.info(sqlmaxsort);
        CachedRowSet crsmax = dbtool.querySql("platform", sqlmaxsort);
        try {
            if (crsmax.next()) {
                String maxsort = crsmax.getString("maxsort");
                // The value can come back as text with a fraction, such as "5.0". It is cut at the
                // dot, leaving "5", before parseInt.
                if (maxsort.indexOf(".") != -1) {
                    maxsort = maxsort.substring(0, maxsort.indexOf("."));
                }
                max = Integer.parseInt(maxsort);
                log.info("max:" + max);
            }
        } catch (Exception ex) {
            log.info(ex);
            // A failed query or parse returns false before anything is sent to the database.
            return false;
        }

        String[] struserpdept = { "S_ID", "USERID", "DEPTID", "ROLEID",
                "S_ORDER", "FROM_UNIT" };

        Hashtable hashTable2 = new Hashtable();
        hashTable2.put("S_ID", dprbid);
        hashTable2.put("USERID", userid);
        hashTable2.put("DEPTID", Deptid);
        // The role id is wrapped in |$| markers on both sides, so role 12 is stored as |$|12|$|.
        hashTable2.put("ROLEID", "|$|" + Roleid + "|$|");
        hashTable2.put("S_ORDER", String.valueOf(max));
        hashTable2.put("FROM_UNIT", unit);

        String sql_dprb = MakeSql.ProduceInsertSql("s_user_dprb", hashTable2);
        vec.add(sql_dprb);
        log.info("sql=====222: " + sql_dprb);

        // Same admin rule as updateUser: unit "0" updates FLOW_ORGANIZE and any other unit updates
        // FLOW_DEPT, with Deptid as the key.
        if (admin.equals("1")) {
            String upsql = "";
            if (unit.equals("0")) {
                upsql = "update FLOW_ORGANIZE set ORG_ADMIN='" + escapeQuotes(userid) + "'"
                        + " where ORGANIZEID='" + escapeQuotes(Deptid) + "'";
                vec.add(upsql);
            } else {
                upsql = "update FLOW_DEPT set DPTM_ADMIN='" + escapeQuotes(userid) + "'"
                        + " where  DEPTID='" + escapeQuotes(Deptid) + "'";
                vec.add(upsql);
            }
        }
        // The queued statements run in the order they were added: user row, membership row, then
        // the admin update if any.
        if (dbtool.insertSql("platform", vec)) {
            return true;
        } else {
            return false;
        }

    }

    /**
     * addUser
     * 
     * @param userCode
     *            String
     * @param user_status
     *            String
     * @param userName
     *            String
     * @param userPassword
     *            String
     * @param userCA
     *            String
     * @param userNM
     *            String
     * @param userIDCard
     *            String
     * @param userSex
     *            String
     * @param userBirthday
     *            String
     * @param userTel
     *            String
     * @param Mobilephon
     *            String
     * @param userBP
     *            String
     * @param userFAX
     *            String
     * @param userEmail
     *            String
     * @param userWWW
     *            String
     * @param userAddr
     *            String
     * @param author_online
     *            String
     * @param userPost
     *            String
     * @param Deptid
     *            String
     * @param Roleid
     *            String
     * @param unit
     *            String
     * @param usertelthree
     *            String
     * @param admin
     *            String
     * @param sinoq_id
     *            String
     * @param userMarry
     *            String
     * @param userIn
     *            String
     * @param userHome
     *            String
     * @return boolean
     */
    public boolean addUser(String userCode, String user_status,
            String userName, String userPassword, String userCA, String userNM,
            String userIDCard, String userSex, String userBirthday,
            String userTel, String Mobilephon, String userBP, String userFAX,
            String userEmail, String userWWW, String userAddr,
            String author_online, String userPost, String Deptid,
            String Roleid, String unit, String usertelthree, String admin,
            String sinoq_id, String userMarry, String userIn, String userHome) {

        // Same steps as the shorter addUser, with four more columns on the flow_user row:
        // sinoq_id, USER_MARRY, USER_IN and USER_HOME.
        String[] str = { "userid", "user_Code", "user_status", "userName",
                "user_Password", "user_CA", "user_NM", "user_IDCard",
                "user_Sex", "user_Birthday", "user_Tel", "Mobilephon",
                "user_BP", "user_FAX", "user_Email", "user_WWW", "user_Addr",
                "AUTHOR_ONLINE", "STATUS", "user_Post", "USERMODE",
                "USER_TELTHREE", "sinoq_id", "USER_MARRY", "USER_IN",
                "USER_HOME" };
        SeqMang seq = SeqManager.getSeqMang();
        // As in the shorter overload, the user id and the membership S_ID are each drawn from the
        // sequence manager before the inserts are built.
        String userid = seq.getMaxID("platform", "FLOW_USER");
        String dprbid = seq.getMaxID("platform", "S_USER_DPRB");

        Vector vec = new Vector();
        log.info("bjinfo user.adduser   usid:= " + userid);
        Hashtable hashTable = new Hashtable();
        hashTable.put("userid", userid);
        hashTable.put("user_Code", userCode);
        hashTable.put("user_status", user_status);
        hashTable.put("username", userName);
        hashTable.put("user_Password", userPassword);
        hashTable.put("user_CA", userCA);
        hashTable.put("user_NM", userNM);
        hashTable.put("user_IDCard", userIDCard);
        hashTable.put("user_Sex", userSex);
        hashTable.put("user_Birthday", userBirthday);
        hashTable.put("user_Tel", userTel);
        hashTable.put("Mobilephon", Mobilephon);
        hashTable.put("user_BP", userBP);
        hashTable.put("user_FAX", userFAX);
        hashTable.put("user_Email", userEmail);
        hashTable.put("user_WWW", userWWW);
        hashTable.put("user_Addr", userAddr);
        hashTable.put("AUTHOR_ONLINE", author_online);
        hashTable.put("STATUS", "1");
        hashTable.put("USERMODE", "1");
        hashTable.put("user_Post", userPost);
        hashTable.put("USER_TELTHREE", usertelthree);
        hashTable.put("sinoq_id", sinoq_id);
        hashTable.put("USER_MARRY", userMarry);
        hashTable.put("USER_IN", userIn);
        hashTable.put("USER_HOME", userHome);
        String sql_userflow = MakeSql.ProduceInsertSql("flow_user", hashTable);

        vec.add(sql_userflow);
        int max = 0;
        // Same next-position query as the shorter overload. An empty department or unit starts at
        // 1.
        String sqlmaxsort = "select NVL(max(S_ORDER)+1,1) as maxsort from S_USER_DPRB where  DEPTID='"
                + escapeQuotes(Deptid) + "' and FROM_UNIT='" + escapeQuotes(unit) + "'";
        log.info(sqlmaxsort);
        CachedRowSet crsmax = dbtool.querySql("platform", sqlmaxsort);
        try {
            if (crsmax.next()) {
                String maxsort = crsmax.getString("maxsort");
                // Trims a fractional part such as "3.0" down to "3" so that parseInt accepts it.
                if (maxsort.indexOf(".") != -1) {
                    maxsort = maxsort.substring(0, maxsort.indexOf("."));
                }
                max = Integer.parseInt(maxsort);
                log.info("max:" + max);
            }
        } catch (Exception ex) {
            log.info(ex);
            return false;
        }

        String[] struserpdept = { "S_ID", "USERID", "DEPTID", "ROLEID",
                "S_ORDER", "FROM_UNIT" };

        Hashtable hashTable2 = new Hashtable();
        hashTable2.put("S_ID", dprbid);
        hashTable2.put("USERID", userid);
        hashTable2.put("DEPTID", Deptid);
        hashTable2.put("ROLEID", "|$|" + Roleid + "|$|");
        hashTable2.put("S_ORDER", String.valueOf(max));
        hashTable2.put("FROM_UNIT", unit);

        String sql_dprb = MakeSql.ProduceInsertSql("s_user_dprb", hashTable2);
        vec.add(sql_dprb);
        log.info("sql=====222: " + sql_dprb);

        // unit "0" makes the new user admin of the organization; any other unit makes them admin
        // of the department.
        if (admin.equals("1")) {
            String upsql = "";
            if (unit.equals("0")) {
                upsql = "update FLOW_ORGANIZE set ORG_ADMIN='" + escapeQuotes(userid) + "'"
                        + " where ORGANIZEID='" + escapeQuotes(Deptid) + "'";
                vec.add(upsql);
            } else {
                upsql = "update FLOW_DEPT set DPTM_ADMIN='" + escapeQuotes(userid) + "'"
                        + " where  DEPTID='" + escapeQuotes(Deptid) + "'";
                vec.add(upsql);
            }
        }
        // All statements go to one insertSql call, in the order user, membership, admin.
        if (dbtool.insertSql("platform", vec)) {
            return true;
        } else {
            return false;
        }

    }

    /**
     * addolduser
     * 
     * @param Deptid
     *            String
     * @param userid
     *            String
     * @param Roleid
     *            String
     * @param unit
     *            String
     * @return int
     */
    public int addolduser(String Deptid, String userid, String Roleid,
            String unit) {

        // Adds existing users to a department. userid is a comma-separated id list. The result
        // code is 1 on success, 2 when one of the users already belongs to this department and
        // unit, and 3 on any query or execute failure.
        Vector vt = new Vector();
        String sqluserdept = "";

        int max = 0;

        // Finds the first free S_ORDER position; new members then take consecutive values starting
        // from it.
        String sqlmaxsort = "select NVL(max(S_ORDER)+1,1) as maxsort from S_USER_DPRB where  DEPTID='"
                + escapeQuotes(Deptid) + "' and FROM_UNIT='" + escapeQuotes(unit) + "'";
        log.info("sqlmaxsort=========1" + sqlmaxsort);
        CachedRowSet crsmax = dbtool.querySql("platform",sqlmaxsort);
        try {
            if (crsmax.next()) {
                String maxsort = crsmax.getString("maxsort");
                if (maxsort.indexOf(".") != -1) {
                    maxsort = maxsort.substring(0, maxsort.indexOf("."));
                }
                max = Integer.parseInt(maxsort);
            }
            crsmax.close();
        } catch (Exception ex) {
            // A failed position query stops here with code 3, before any membership is checked.
            return 3;
        }
        log.info("当前最大序号"+max);
        if (Roleid == null || Roleid.equals("")) {
            Roleid = "";
        }

        String[] uid = StringUtils.split(userid, ",");
        String usrid = "";
        // Every id is checked before anything is written. A single existing membership returns 2
        // and leaves the vector unexecuted, so no id from the list is added.
        for (int i = 0; i < uid.length; i++) {
            String sql = "select USERID from S_USER_DPRB where  DEPTID='"
                    + escapeQuotes(Deptid) + "' AND USERID='" + escapeQuotes(uid[i])
                    + "' and FROM_UNIT='" + escapeQuotes(unit) + "'";
            log.info("sql========22222" + sql);
            CachedRowSet crsusr = dbtool.querySql("platform",sql);
            try {

                if (crsusr.next()) {
                    return 2;
                }
            } catch (Exception e) {
                return 3;
            }

            usrid = uid[i];
            // Each inserted row gets ROLEID |$||$|, whatever Roleid was passed, because it is
            // cleared here before the insert text is built.
            Roleid = "";
            sqluserdept = "insert into S_USER_DPRB(USERID,DEPTID,ROLEID,S_ORDER,FROM_UNIT) "
                    + "values('" + escapeQuotes(usrid) + "','" + escapeQuotes(Deptid) + "','|$|"
                    + escapeQuotes(Roleid) + "|$|'," + max + ",'" + escapeQuotes(unit) + "')";
            // Consecutive positions: with max 5 and ids "8,9", user 8 gets 5 and user 9 gets 6.
            max++;
            log.info("addolduser:" + sqluserdept);
            vt.add(sqluserdept);
        }
        // Inserts run together only after every id passed the check. A failed execute gives 3.
        if (dbtool.executeSql("platform",vt)) {
            return 1;
        }
        return 3;
    }

    /**
     * startUser
     * 
     * @param userID
     *            post user_id
     * @return boolean
     */
    public boolean startUser(String userID) {

        // Re-enables an account by setting STATUS back to '1'. Department memberships are not
        // touched, so any removed by logoutUser stay removed.
        String sqlstartuser = "update FLOW_USER set STATUS='1' where USERID='"
                + escapeQuotes(userID) + "'";
        if (dbtool.executeSql("platform",sqlstartuser)) {
            log.info(userID + "logoutuser OK");
            return true;
        } else {
            log.info(userID + "logoutuser false");
            return false;
        }
    }

    /**
     * logoutUser
     * 
     * @param userID
     *            String
     * @param deptid
     *            String
     * @param unit
     *            String
     * @return boolean
     */
    public boolean logoutUser(String userID, String deptid, String unit) {
        // Removes the user from one department and unit. The account is disabled (STATUS '0') only
        // when the user has no membership left anywhere else.
        Vector vt = new Vector();

        String sqldelete = "delete from S_USER_DPRB where USERID='" + escapeQuotes(userID)
                + "' AND DEPTID='" + escapeQuotes(deptid) + "' and FROM_UNIT ='"
                + escapeQuotes(unit) + "'";
        vt.add(sqldelete);

        // Finds the user's memberships outside this department-and-unit pair. The pair is excluded
        // in the WHERE clause, so checking before the delete runs gives the same answer as
        // checking after it.
        String sqlselect = "select DEPTID from S_USER_DPRB where (DEPTID <>'"
                + escapeQuotes(deptid) + "' or FROM_UNIT<>'"
                + escapeQuotes(unit) + "') and USERID='" + escapeQuotes(userID) + "'";
        String sqllogoutuser = "update FLOW_USER set STATUS='0' where USERID='"
                + escapeQuotes(userID) + "'";
        CachedRowSet crs = dbtool.querySql("platform",sqlselect);
        try {

            // A row found means the user still belongs elsewhere and stays active. Only an empty
            // result queues the disable.
            if (crs.next()) {

            } else {
                vt.add(sqllogoutuser);

            }
            crs.close();
        } catch (Exception e) {
            // A read error returns false before the queued delete runs.
            return false;
        }
        if (dbtool.executeSql("platform",vt)) {

            return true;
        } else {
            return false;
        }
    }

    /**
     * logoutUserID
     * 
     * @param userID
     *            String[]
     * @param deptid
     *            String
     * @param unit
     *            String
     * @return boolean
     */
    public boolean logoutUserID(String[] userID, String deptid, String unit) {
        // Same removal as logoutUser for each id in the array. All deletes and disables are queued
        // and run in one executeSql call at the end.
        Vector vt = new Vector();

        for (int i = 0; i < userID.length; i++) {
            String usrid = userID[i];

            String sqldelete = "delete from S_USER_DPRB where USERID='"
                    + escapeQuotes(usrid) + "' AND DEPTID='" + escapeQuotes(deptid)
                    + "' and FROM_UNIT='" + escapeQuotes(unit) + "'";
            vt.add(sqldelete);
            String sqlselect = "select DEPTID from S_USER_DPRB where (DEPTID <>'"
                    + escapeQuotes(deptid)
                    + "' or FROM_UNIT<>'"
                    + escapeQuotes(unit) + "') and USERID='" + escapeQuotes(usrid) + "'";
            String sqllogoutuser = "update FLOW_USER set STATUS='0' where USERID='"
                    + escapeQuotes(usrid) + "'";
            CachedRowSet crs = dbtool.querySql("platform",sqlselect);
            try {
                // Each user's other-membership check runs before any delete in the batch executes.
                // The pair being removed is excluded in the query, so the result does not depend
                // on that order.
                if (crs.next()) {

                } else {
                    vt.add(sqllogoutuser);

                }
            } catch (Exception e) {
                log.info(e);
                // A read error on any user returns false, and none of the queued statements for
                // earlier users run.
                return false;
            }

        }
        if (dbtool.executeSql("platform",vt)) {
            log.info("删除用户成功");

            return true;
        } else {
            return false;
        }
    }

    /**
     * addotherinfo
     * 
     * @param userid
     *            String
     * @param nation
     *            String
     * @param native_place
     *            String
     * @param pol_visage
     *            String
     * @param ru_dan_date
     *            String
     * @param join_job_date
     *            String
     * @param fold_date
     *            String
     * @param grad_unv
     *            String
     * @param specially
     *            String
     * @param edu_level
     *            String
     * @param degree
     *            String
     * @param grad_date
     *            String
     * @param hold_post
     *            String
     * @param zhi_ji
     *            String
     * @param assess_date
     *            String
     * @param jing_xian
     *            String
     * @param jx_grant_date
     *            String
     * @param wage_level
     *            String
     * @param wage_dangci
     *            String
     * @param check_circs
     *            String
     * @param award_punish
     *            String
     * @param main_live
     *            String
     * @param z_note
     *            String
     * @return boolean
     */
    public boolean addotherinfo(String userid, String nation,
            String native_place, String pol_visage, String ru_dan_date,
            String join_job_date, String fold_date, String grad_unv,
            String specially, String edu_level, String degree,
            String grad_date, String hold_post, String zhi_ji,
            String assess_date, String jing_xian, String jx_grant_date,
            String wage_level, String wage_dangci, String check_circs,
            String award_punish, String main_live, String z_note) {
        // Fills in the personnel detail columns of an existing FLOW_USER row. The userid entry is
        // the match key, and str lists the columns handed to Update with the value object.
        FlowUserOP fop = FlowUserOP.getOperateTable("platform");

        FlowUserVO vo = new FlowUserVO();

        Vector vec = new Vector();

        Hashtable hashtable = new Hashtable();

        String[] str = { "nation", "native_place", "pol_visage", "ru_dan_date",
                "join_job_date", "fold_date", "grad_unv", "specially",
                "edu_level", "degree", "grad_date", "hold_post", "zhi_ji",
                "assess_date", "jing_xian", "jx_grant_date", "wage_level",
                "wage_dangci", "check_circs", "award_punish", "main_live",
                "z_note" };

        hashtable.put("userid", userid);
        vo.setNation(nation);
        vo.setNativePlace(native_place);
        vo.setPolVisage(pol_visage);
        vo.setRuDanDate(ru_dan_date);
        vo.setJoinJobDate(join_job_date);
        vo.setFoldDate(fold_date);
        vo.setGradUnv(grad_unv);
        vo.setSpecially(specially);
        vo.setEduLevel(edu_level);
        vo.setDegree(degree);
        vo.setGradDate(grad_date);

        vo.setHoldPost(hold_post);
        vo.setZhiJi(zhi_ji);
        vo.setAssessDate(assess_date);
        vo.setJingXian(jing_xian);
        vo.setJxGrantDate(jx_grant_date);
        vo.setWageLevel(wage_level);
        vo.setWageDangci(wage_dangci);
        vo.setCheckCircs(check_circs);
        vo.setAwardPunish(award_punish);
        vo.setMainLive(main_live);
        vo.setZNote(z_note);
        vec.add(vo);

        // Returns the success flag of the single Update call.
        if (fop.Update(vec, hashtable, "and", str, false)) {
            return true;
        } else {
            return false;
        }

    }

    /**
     * insertotherinfo
     * 
     * @param USERID
     *            String
     * @param CHENG_WEI
     *            String
     * @param NAME
     *            String
     * @param BRITHDAY
     *            String
     * @param POL_VISAGE
     *            String
     * @param WORK_UNIT
     *            String
     * @param ZHIWU
     *            String
     * @return boolean
     */
    public boolean insertotherinfo(String USERID, String CHENG_WEI,
            String NAME, String BRITHDAY, String POL_VISAGE,
            String WORK_UNIT, String ZHIWU) {
        // Adds one family-member record for a user through FamilyCircsOP.insert with the columns
        // listed in str. selectFamily reads these records back by user id.
        FamilyCircsOP fop = FamilyCircsOP.getOperateTable("platform");
        FamilyCircsVO vo = new FamilyCircsVO();
        Vector vec = new Vector();
        String[] str = { "USERID", "CHENG_WEI", "NAME", "BRITHDAY",
                "POL_VISAGE", "WORK_UNIT", "ZHIWU" };
        vo.setUserid(USERID);
        vo.setChengWei(CHENG_WEI);
        vo.setName(NAME);
        vo.setBrithday(BRITHDAY);
        vo.setPolVisage(POL_VISAGE);
        vo.setWorkUnit(WORK_UNIT);
        vo.setZhiwu(ZHIWU);
        vec.add(vo);
        // Returns whatever the insert reports.
        if (fop.insert(vec, str, false)) {
            return true;
        } else {
            return false;
        }
    }

    public static void main(String[] args) {
        // Runs the certificate check with an empty string, which queries active users whose
        // USER_CA equals ''.
        usr usr1 = new usr();
        usr1.checkUser("");
    }

}
