/*
 * Manages authorization records in the FLOW_SCCREDIT table of the "platform" database: inserting
 * them singly, in batches, or linked to a stencil through STENCIL_SCCREDIT_RELATION, then
 * updating, deleting, switching and querying them. Before a batch insert or an update, each file
 * type is checked by existSccrRecord or existSccrRecordUpdate, and the first overlapping period
 * stops the call with a message naming that file type, before anything is written. Most writes are
 * built as SQL strings, collected into a Vector and handed to DBTool in one call. Results come
 * back as message strings, booleans, row sets, value objects, or the int codes 1, 2 and 3.
 */
package com.sylarix.module.system.auth;

import com.sylarix.dao.DBAccess;
import com.sylarix.dao.DBTool;
import com.sylarix.dao.SeqManager;
import com.sylarix.dboperate.system.FlowSccreditOP;
import com.sylarix.log.LogHelper;
import com.sylarix.module.system.common.GlobalNames;
import com.sylarix.util.tool.JDateToolkit;
import com.sylarix.util.tool.JUtilities;
import com.sylarix.util.tool.ParamUtils;
import com.sylarix.vo.system.FlowSccreditVO;

import java.sql.SQLException;
import java.util.Calendar;
import java.util.Date;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;

import sun.jdbc.rowset.CachedRowSet;

public class Auth {
    private LogHelper log = new LogHelper(Auth.class);
    /**
     * Shared by isHaveStencil and getStencilID; each call to either replaces it with a new row
     * set, so an instance holds whichever row set was fetched last.
     */
    private CachedRowSet rs = null;
    /**
     * Taken once per instance; the private lookup helpers get their own DBTool locally instead of
     * using this one.
     */
    private DBTool dbtool = DBAccess.getDBTool();
    /**
     * Table operator bound to "platform"; the two addAuth overloads insert through it with
     * FlowSccreditVO objects instead of raw SQL.
     */
    FlowSccreditOP OP = FlowSccreditOP.getOperateTable("platform");

    private void savaStencil(String id) {
    }

    /**
     * Nothing is written until the loop has checked every file type, so a conflict on any type
     * returns before any insert. Each file type adds two statements in a fixed order: for
     * fileTypes {A, B} the Vector is [FLOW_SCCREDIT A, relation A, FLOW_SCCREDIT B, relation B].
     * The success text is the default and is replaced only when insertSql returns false.
     */
    public String addAuthByStencil(String[] fileTypes, String sccreditType, String isSccredit, String userID, String sccreditUserID, String stencilID, String startDate, String endDate, String userDeptId, String authedDeptId) {
        String addInfo = "添加授权信息成功!";
        String sql = null;
        String sql1 = null;
        String seqid = null;
        String sccreditid = null;
        String time = this.getNowDate();
        Vector v = new Vector();

        for (int i = 0; i < fileTypes.length; ++i) {
            if (!this.existSccrRecord(fileTypes[i], userID, startDate, endDate, userDeptId)) {
                addInfo = new FlowFileType().getFileTypeName(fileTypes[i]) + ":不能在同一时间段内授权给多个人";
                return addInfo;
            }

            // Both IDs are drawn inside the loop so that each file type gets fresh keys, and the
            // same sccreditid goes into both statements to link the relation row to its record.
            seqid = SeqManager.getSeqMang().getMaxID("platform", "STENCIL_SCCREDIT_RELATION");
            sccreditid = SeqManager.getSeqMang().getMaxID("platform", "FLOW_SCCREDIT");
            sql1 = "insert into FLOW_SCCREDIT(sccreditid,filetype,userid,sccredituserid,sccredittype,issccredit,sccreditdate,z_status,sccbegindate,sccenddate,deptid,sccreditdeptid) values('" + sccreditid + "','" + fileTypes[i] + "','" + userID + "','" + sccreditUserID + "','" + sccreditType + "','" + isSccredit + "','" + time + "','" + "" + "','" + startDate + "','" + endDate + "','" + userDeptId + "','" + authedDeptId + "')";
            sql = "insert into STENCIL_SCCREDIT_RELATION values('" + seqid + "','" + stencilID + "','" + sccreditid + "')";
            v.add(sql1);
            v.add(sql);
        }

        if (!this.dbtool.insertSql("platform", v)) {
            addInfo = "添加授权信息失败!";
        }

        return addInfo;
    }

    /**
     * Makes one record without dates, departments or an overlap check. sccreditdate comes from
     * Date.toString(), a different text format from getNowDate. Any exception returns the failure
     * text with the exception's text appended.
     */
    public String addAuth(String fileType, String sccreditType, String isSccredit, String userID, String sccreditUserID) {
        String addInfo = "添加授权信息失败！";
        String time = (new Date()).toString();

        try {
            FlowSccreditVO Vo = new FlowSccreditVO();
            Vo.setFiletype(fileType);
            Vo.setSccredittype(sccreditType);
            Vo.setIssccredit(isSccredit);
            Vo.setUserid(userID);
            Vo.setSccredituserid(sccreditUserID);
            Vo.setZStatus(GlobalNames.Z_STATUS);
            Vo.setSccreditdate(time);
            Vector vec = new Vector();
            vec.addElement(Vo);
            if (this.OP.insert(vec, false)) {
                addInfo = "添加授权信息成功！";
            }

            return addInfo;
        } catch (Exception e) {
            return addInfo + e.toString();
        }
    }

    /**
     * Dates and the authorized department come from request parameters and default to an empty
     * string. The message returned when OP.insert reports false is the default one, which says the
     * authorization already exists.
     */
    public String addAuth(String[] fileTypes, String sccreditType, String isSccredit, String userID, String sccreditUserID, HttpServletRequest request, String userDeptId) {
        String addInfo = "授权失败，授权信息已经存在！";
        String startDate = ParamUtils.getStringParameter(request, "startDate", "");
        String endDate = ParamUtils.getStringParameter(request, "endDate", "");
        String sccreditDeptId = ParamUtils.getStringParameter(request, "authedDeptID", "");
        String currentDate = JDateToolkit.getNowDate2();
        // The result has "','" after each department, e.g. "D1','D2','"; trimming it gives
        // "D1','D2", which the query wraps into in ('D1','D2').
        String deptIds = this.getMoreUserDeptID(userID);
        // strip the trailing "','" so the list fits inside in ('...')
        String deptID = deptIds.length() > 0 ? deptIds.substring(0, deptIds.lastIndexOf(",") - 1) : "";
        // Looks for an authorization that is active today (z_status '1', begin <= today <= end),
        // where userID is the grantee in one of its own departments. Its id becomes the parent
        // (topfsccreditid) of every new record. If several rows match, excutSqlAboutUsed keeps the
        // last one.
        String sccreditID = this.excutSqlAboutUsed("select sccreditid from flow_sccredit t where t.sccredituserid ='" + userID + "' and t.sccreditdeptid in ('" + deptID + "') and (t.sccbegindate <= '" + currentDate + "' and t.z_status='1' and t.sccenddate >= '" + currentDate + "')", "sccreditid");
        // No matching row, or a failed query, both leave an empty string, which is stored as
        // parent id "0".
        if ("".equals(sccreditID)) {
            sccreditID = "0";
        }

        String time = this.getNowDate();

        try {
            Vector vec = new Vector();

            // Same all-or-nothing check as addAuthByStencil: the first conflicting file type is
            // logged and returned before vec reaches the database.
            for (int i = 0; i < fileTypes.length; ++i) {
                if (!this.existSccrRecord(fileTypes[i], userID, startDate, endDate, userDeptId)) {
                    this.log.info("文件类型为" + fileTypes[i] + "的已经授权");
                    addInfo = new FlowFileType().getFileTypeName(fileTypes[i]) + ":不能在同一时间段内授权给多个人";
                    return addInfo;
                }

                FlowSccreditVO Vo = new FlowSccreditVO();
                Vo.setFiletype(fileTypes[i]);
                Vo.setSccredittype(sccreditType);
                Vo.setTopfsccreditid(sccreditID);
                Vo.setIssccredit(isSccredit);
                Vo.setUserid(userID);
                Vo.setDeptid(userDeptId);
                Vo.setSccredituserid(sccreditUserID);
                Vo.setSccreditdeptid(sccreditDeptId);
                Vo.setZStatus(GlobalNames.Z_STATUS);
                Vo.setSccbegindate(startDate);
                Vo.setSccenddate(endDate);
                Vo.setSccreditdate(time);
                vec.addElement(Vo);
            }

            if (vec != null && this.OP.insert(vec, false)) {
                addInfo = "添加授权信息成功！";
            }

            return addInfo;
        } catch (Exception e) {
            // Any exception is logged, and the caller gets the plain failure text, not the
            // exception's text.
            this.log.error(null, e);
            addInfo = "添加授权信息失败！";
            return addInfo;
        }
    }

    /**
     * Joins the user's department ids with a trailing comma, e.g. rows D1, D2 give "D1,D2,". No
     * rows or a null row set give an empty string. On SQLException the part built so far is
     * returned. updateAuth stores this whole string as sccreditdeptid.
     */
    private String getUserDeptID(String userID) {
        DBTool dbtool = DBAccess.getDBTool();
        String id = "";
        CachedRowSet rs = dbtool.querySql("platform", "select deptid from s_user_dprb  where  userid='" + userID + "'");

        try {
            while(rs != null && rs.next()) {
                id = id + rs.getString("deptid") + ",";
            }

            if (rs != null) {
                rs.close();
                rs = null;
            }
        } catch (SQLException e) {
            this.log.error(null, e);
        }

        return id;
    }

    /**
     * Same lookup as getUserDeptID, but it uses "','" as the separator so the result can be placed
     * inside a quoted IN list.
     */
    private String getMoreUserDeptID(String userID) {
        DBTool dbtool = DBAccess.getDBTool();
        String id = "";
        CachedRowSet rs = dbtool.querySql("platform", "select deptid from s_user_dprb  where  userid='" + userID + "'");

        try {
            while(rs != null && rs.next()) {
                id = id + rs.getString("deptid") + "','";
            }

            if (rs != null) {
                rs.close();
                rs = null;
            }
        } catch (SQLException e) {
            this.log.error(null, e);
        }

        return id;
    }

    /**
     * Runs any query and reads one column. Every row overwrites returnValue, so the last row wins;
     * no rows give an empty string.
     */
    private String excutSqlAboutUsed(String sql, String returnFeild) {
        DBTool dbtool = DBAccess.getDBTool();
        String returnValue = "";
        CachedRowSet rs = dbtool.querySql("platform", sql);

        try {
            while(rs != null && rs.next()) {
                returnValue = JUtilities.getString(rs, returnFeild);
            }

            if (rs != null) {
                rs.close();
                rs = null;
            }
        } catch (SQLException e) {
            this.log.error(null, e);
        }

        return returnValue;
    }

    /**
     * Both statements go to executeSql together. One sets FLAG on every USER_STENCIL row of the
     * user. The other sets z_status on every FLOW_SCCREDIT record linked to stencilID, so the same
     * flag turns all of the stencil's authorizations on or off. getInfoByID and getInfoBySccrID
     * return only rows whose status is '1'.
     */
    public boolean setFlag(String userID, String flag, String stencilID) {
        boolean result = false;
        Vector vet = new Vector();
        vet.add("update USER_STENCIL set USER_STENCIL.FLAG='" + flag + "' where userid='" + userID + "'");
        vet.add("update FLOW_SCCREDIT s set s.z_Status = '" + flag + "'" + "where s.sccreditid in " + "(select r.sccreditid from STENCIL_SCCREDIT_RELATION r " + " where r.stencilid ='" + stencilID + "')");
        result = this.dbtool.executeSql("platform", vet);
        return result;
    }

    /**
     * True when the query returns at least one row. The row set is left in this.rs rather than
     * closed.
     */
    public boolean isHaveStencil(String userID) {
        boolean have = false;
        String sql = "select STENCILID from USER_STENCIL where USERID='" + userID + "'";
        this.rs = this.dbtool.querySql("platform", sql);
        if (this.rs != null && this.rs.size() > 0) {
            have = true;
        }

        return have;
    }

    /**
     * Keeps the STENCILID of the last row read and then calls updateRecord even when no row was
     * found, in which case stencilid is still null.
     */
    private void getStencilID(String userID, String flag) {
        String stencilid = null;
        String sql = "select STENCILID from USER_STENCIL where USERID='" + userID + "'";
        this.rs = this.dbtool.querySql("platform", sql);
        if (this.rs != null) {
            try {
                while(this.rs.next()) {
                    stencilid = JUtilities.getString(this.rs, "STENCILID");
                }
            } catch (SQLException e) {
                this.log.error(null, e);
            }
        }

        this.updateRecord(stencilid, flag);
    }

    /**
     * Same z_status update as the second statement of setFlag, but run on its own and with the
     * result ignored.
     */
    private void updateRecord(String stencilid, String flag) {
        String sql = "update FLOW_SCCREDIT s set s.z_Status = '" + flag + "' " + "where s.sccreditid in " + "(select r.sccreditid from STENCIL_SCCREDIT_RELATION r " + " where r.stencilid ='" + stencilid + "')";
        this.dbtool.executeSql("platform", sql);
    }

    /**
     * Deletes only when a row matches all three of id, file type and user. If none matches, the
     * default failure text is returned and no delete runs. Only SQLException is caught here.
     */
    public String delAuth(String sccreditID, String fileType, String userID) {
        String sql = "";
        new Vector();
        String delInfo = "删除授权信息失败！";

        try {
            sql = "select * from FLOW_SCCREDIT where SCCREDITID = '" + sccreditID + "' and FILETYPE='" + fileType + "' and USERID='" + userID + "'";
            CachedRowSet crs = this.dbtool.querySql("platform", sql);
            if (crs.next()) {
                sql = "delete from FlOW_SCCREDIT where SCCREDITID = '" + sccreditID + "' and FILETYPE='" + fileType + "' and USERID='" + userID + "'";
                if (!this.dbtool.executeSql("platform", sql)) {
                    delInfo = "删除授权信息出错！请检查是否具有这样的授权.";
                } else {
                    delInfo = "删除授权信息成功！";
                }
            }

            return delInfo;
        } catch (SQLException e) {
            delInfo = "删除授权信息失败！";
            delInfo = delInfo + e.toString();
            return delInfo;
        }
    }

    /**
     * For each id, the relation row is queued before the FLOW_SCCREDIT row it points to. The
     * return value stays null when executeSql reports failure.
     */
    public String delSccreditByStencil(String stencilid, String[] sccredid) {
        Vector v = new Vector();
        String sqlParent = null;
        String sqlChild = null;
        String delInfo = null;

        for (int i = 0; i < sccredid.length; ++i) {
            sqlChild = "delete  from STENCIL_SCCREDIT_RELATION where STENCILID='" + stencilid + "' and SCCREDITID='" + sccredid[i] + "'";
            v.add(sqlChild);
            sqlParent = "delete from FlOW_SCCREDIT where SCCREDITID = '" + sccredid[i] + "'";
            v.add(sqlParent);
        }

        if (this.dbtool.executeSql("platform", v)) {
            delInfo = "删除授权信息成功！";
        }

        return delInfo;
    }

    /**
     * Deletes by id only and leaves relation rows alone. A false result from executeSql is
     * reported with the message that some records are bound to a template.
     */
    public String delAuth(String[] sccreditIDs) {
        Vector vecSql = new Vector();
        String delInfo = "删除授权信息失败！";

        try {
            for (int i = 0; i < sccreditIDs.length; ++i) {
                String delSql = "delete from FlOW_SCCREDIT where SCCREDITID = '" + sccreditIDs[i] + "'";
                vecSql.add(delSql);
            }

            if (this.dbtool.executeSql("platform", vecSql)) {
                delInfo = "删除授权信息成功！";
            } else {
                delInfo = "部分授权信息已经和模版绑定,请通知管理员进行删除!";
            }

            return delInfo;
        } catch (Exception e) {
            delInfo = "删除授权信息失败！";
            delInfo = delInfo + e.toString();
            return delInfo;
        }
    }

    /**
     * Splits a comma-separated id list. Java's split drops trailing empty strings, so "11,12,"
     * yields two deletes, for 11 and 12. The outcome messages match delAuth(String[]).
     */
    public String delAuths(String authIds) {
        String[] authId = authIds.split(",");
        String delsql = "";
        Vector vet = new Vector();
        String delInfo = "删除授权信息失败!";

        try {
            for (int i = 0; i < authId.length; ++i) {
                delsql = "delete from FlOW_SCCREDIT where SCCREDITID = '" + authId[i] + "'";
                this.log.info("for 内部！！delsql=====" + delsql);
                vet.add(delsql);
            }

            if (this.dbtool.executeSql("platform", vet)) {
                delInfo = "删除授权信息成功！";
            } else {
                delInfo = "部分授权信息已经和模版绑定,请通知管理员进行删除!";
            }

            return delInfo;
        } catch (Exception e) {
            delInfo = "删除授权信息失败！";
            delInfo = delInfo + e.toString();
            return delInfo;
        }
    }

    // true when no authorization for this file type overlaps the given period
    public boolean existSccrRecord(String fileType, String userID, String startDate, String endDate, String deptId) {
        // A stored period [b, e] matches the new [s, t] when it lies inside it, covers it,
        // overlaps its start, or overlaps its end. For example, stored 10–20 and new 15–25 hit the
        // third clause (10 <= 15, 20 <= 25, 20 >= 15), so false is returned. Dates are compared as
        // strings, so they only compare correctly in a format whose text order follows date order.
        // Any exception, including a null row set, also returns false and is treated as a
        // conflict.
        boolean flag = false;
        startDate = escapeSql(startDate);
        endDate = escapeSql(endDate);
        String sql = "select * from FLOW_SCCREDIT  where FILETYPE='" + fileType + "' and DEPTID='" + deptId + "' and USERID='" + userID + "'" + " and (" + "(sccbegindate >= '" + startDate + "' and sccenddate <= '" + endDate + "')" + "or (sccbegindate <= '" + startDate + "' and sccenddate >= '" + endDate + "')" + "or (sccbegindate <= '" + startDate + "' and sccenddate <= '" + endDate + "' and " + " sccenddate >= '" + startDate + "')" + "or (sccbegindate >= '" + startDate + "' and sccbegindate <= '" + endDate + "' and " + " sccenddate >= '" + endDate + "')" + ")";
        CachedRowSet crs = this.dbtool.querySql("platform", sql);

        try {
            if (crs.next()) {
                flag = false;
            } else {
                flag = true;
            }
        } catch (Exception e) {
            this.log.error(null, e);

            this.log.info(e);
            flag = false;
        }

        return flag;
    }

    /**
     * Doubles each single quote, so O'x becomes O''x; null passes through unchanged.
     */
    private static String escapeSql(String s) {
        return s == null ? null : s.replace("'", "''");
    }

    /**
     * Returns true when no record has this id, and false when one exists. An exception also
     * returns true.
     */
    public boolean existSccrDel(String sccreditID) {
        boolean flag = false;
        String sql = "select * from FLOW_SCCREDIT where SccreditID='" + sccreditID + "'";
        CachedRowSet crs = this.dbtool.querySql("platform", sql);

        try {
            if (crs.next()) {
                this.log.info("授权信息id" + sccreditID + "不存在！！");
                flag = false;
            } else {
                flag = true;
            }
        } catch (Exception e) {
            this.log.info(e);
            flag = true;
        }

        return flag;
    }

    /**
     * Matches on the USERID column, the granting user, and returns only active rows. The row set
     * is passed to the caller as is.
     */
    public CachedRowSet getInfoByID(String userID) {
        String sql = "";
        sql = "select * from FLOW_SCCREDIT where USERID='" + userID + "' and " + "Z_STATUS='1'";
        CachedRowSet crs = null;
        crs = this.dbtool.querySql("platform", sql);
        return crs;
    }

    /**
     * Same as getInfoByID, but keyed on the record id.
     */
    public CachedRowSet getInfoBySccrID(String sccreditID) {
        String sql = "";
        sql = "select * from FLOW_SCCREDIT where SCCREDITID='" + sccreditID + "' and " + "Z_STATUS='1'";
        CachedRowSet crs = null;
        crs = this.dbtool.querySql("platform", sql);
        return crs;
    }

    /**
     * Each non-empty filter adds a condition, joined with "and". For example, id "7", userid ""
     * and isAccrId "u2" give "where sccreditid='7' and sccredituserid='u2'". With all filters
     * empty, the whole table is read. Exceptions are swallowed, so the rows mapped before a
     * failure are still returned.
     */
    public Vector getRecord(String id, String userid, String isAccrId) {
        String strSql = "select * from flow_sccredit";
        String condition = "";
        if (id != null && !id.equals("")) {
            condition = condition + " sccreditid='" + id + "' ";
        }

        if (userid != null && !userid.equals("")) {
            if (condition != null && !condition.equals("")) {
                condition = condition + " and userid='" + userid + "' ";
            } else {
                condition = condition + " userid='" + userid + "' ";
            }
        }

        if (isAccrId != null && !isAccrId.equals("")) {
            if (condition != null && !condition.equals("")) {
                condition = condition + " and sccredituserid='" + isAccrId + "' ";
            } else {
                condition = condition + " sccredituserid='" + isAccrId + "' ";
            }
        }

        if (condition != null && !condition.equals("")) {
            strSql = strSql + " where " + condition;
        }

        Vector vec = new Vector();
        this.log.info("dev 测试   sql＝＝＝＝＝＝＝＝" + strSql);
        CachedRowSet rs = this.dbtool.querySql("platform", strSql);

        try {
            while(rs.next()) {
                FlowSccreditVO vo = new FlowSccreditVO();
                vo.setFiletype(rs.getString("FILETYPE"));
                vo.setFsccreditid(rs.getString("FSCCREDITID"));
                vo.setIssccredit(rs.getString("ISSCCREDIT"));
                vo.setSccreditdate(rs.getString("SCCREDITDATE"));
                vo.setSccreditid(rs.getString("SCCREDITID"));
                vo.setSccredittype(rs.getString("SCCREDITTYPE"));
                vo.setSccredituserid(rs.getString("SCCREDITUSERID"));
                vo.setTopfsccreditid(rs.getString("TOPFSCCREDITID"));
                vo.setUserid(rs.getString("USERID"));
                vo.setZStatus(rs.getString("Z_STATUS"));
                vo.setZWhen(rs.getString("Z_WHEN"));
                vo.setSccbegindate(rs.getString("sccbegindate"));
                vo.setSccenddate(rs.getString("sccenddate"));
                vo.setSccreditdeptid(rs.getString("sccreditdeptid"));
                vo.setDeptid(rs.getString("deptid"));
                vec.addElement(vo);
            }
        } catch (Exception e) {
        }

        return vec;
    }

    /**
     * Calendar fields 1, 2, 5, 11 and 12 are YEAR, MONTH, DAY_OF_MONTH, HOUR_OF_DAY and MINUTE.
     * MONTH is zero-based, hence the +1. Parts are not zero-padded, so a month is written "3" and
     * not "03".
     */
    public String getNowDate() {
        Calendar calendar = Calendar.getInstance();
        String NowYear = Integer.toString(calendar.get(1));
        String NowMonth = Integer.toString(calendar.get(2) + 1);
        String NowDay = Integer.toString(calendar.get(5));
        String NowHour = Integer.toString(calendar.get(11));
        String NowMinute = Integer.toString(calendar.get(12));
        String NowDate = NowYear + "年" + NowMonth + "月" + NowDay + "日" + " " + NowHour + "时" + NowMinute + "分";
        this.log.info("->>  nowdate in getNowDate : " + NowDate);
        return NowDate;
    }

    /**
     * Returns 3 when the new period overlaps another record, 1 when the update succeeds and 2 when
     * updateSql reports failure. sccreditdeptid is rebuilt from the grantee's departments via
     * getUserDeptID, and sccreditdate is reset to the current time.
     */
    public int updateAuth(String fileType, String sccreditType, String isSccredit, String userID, String sccreditUserID, String recordid, String startDate, String endDate, String userDeptId) {
        if (!this.existSccrRecordUpdate(fileType, userID, startDate, recordid, endDate, userDeptId)) {
            this.log.info("文件类型为" + fileType + "的已经授权");
            return 3;
        } else {
            String nowdate = this.getNowDate();
            String strsql = "update flow_sccredit";
            strsql = strsql + " set filetype='" + fileType + "',sccredittype='" + sccreditType + "',issccredit='" + isSccredit + "',userid='" + userID + "',sccredituserid='" + sccreditUserID + "',deptid='" + userDeptId + "',sccreditdeptid='" + this.getUserDeptID(sccreditUserID) + "',sccbegindate='" + startDate + "',sccenddate='" + endDate + "',sccreditdate='" + nowdate + "'" + " where sccreditid='" + recordid + "'";
            this.log.info("--------- sql in auth.updateauth : " + strsql);
            boolean flag = this.dbtool.updateSql("platform", strsql);
            if (flag) {
                return 1;
            } else {
                return 2;
            }
        }
    }

    /**
     * Same check and update as updateAuth, but it returns message strings, and the caller supplies
     * sccreditdeptid directly instead of it being derived.
     */
    public String updateAuthReturnStrin(String fileType, String sccreditType, String isSccredit, String userID, String sccreditUserID, String recordid, String startDate, String endDate, String userDeptId, String sccredotdeptId) {
        if (!this.existSccrRecordUpdate(fileType, userID, startDate, recordid, endDate, userDeptId)) {
            this.log.info("文件类型为" + fileType + "的已经授权");
            return (new FlowFileType().getFileTypeName(fileType)) + ":不能在同一时间段内授权给多个人";
        } else {
            String nowdate = this.getNowDate();
            String strsql = "update flow_sccredit";
            strsql = strsql + " set filetype='" + fileType + "',sccredittype='" + sccreditType + "',issccredit='" + isSccredit + "',userid='" + userID + "',sccredituserid='" + sccreditUserID + "',deptid='" + userDeptId + "',sccreditdeptid='" + sccredotdeptId + "',sccbegindate='" + startDate + "',sccenddate='" + endDate + "',sccreditdate='" + nowdate + "'" + " where sccreditid='" + recordid + "'";
            boolean flag = this.dbtool.updateSql("platform", strsql);
            if (flag) {
                return "更新成功";
            } else {
                return "更新失败";
            }
        }
    }

    // like existSccrRecord, but ignores the record being updated
    public boolean existSccrRecordUpdate(String fileType, String userID, String startDate, String id, String endDate, String deptid) {
        // The sccreditid != id clause keeps the record being edited from conflicting with its own
        // old period. The four overlap clauses match existSccrRecord. Any exception returns false,
        // which callers treat as a conflict.
        boolean flag = false;
        String sql = "select * from FLOW_SCCREDIT  where sccreditid!='" + id + "' " + "and FILETYPE='" + fileType + "' and DEPTID='" + deptid + "' and USERID='" + userID + "' " + "and (" + "(sccbegindate >= '" + startDate + "' and sccenddate <= '" + endDate + "')" + "or (sccbegindate <= '" + startDate + "' and sccenddate >= '" + endDate + "')" + "or (sccbegindate <= '" + startDate + "' and sccenddate <= '" + endDate + "' and " + " sccenddate >= '" + startDate + "')" + "or (sccbegindate >= '" + startDate + "' and sccbegindate <= '" + endDate + "' and " + " sccenddate >= '" + endDate + "')" + ")  ";
        CachedRowSet crs = this.dbtool.querySql("platform", sql);

        try {
            if (crs.next()) {
                flag = false;
            } else {
                flag = true;
            }
        } catch (Exception e) {
            this.log.error(null, e);

            flag = false;
        }

        return flag;
    }
}
