/*
 * Keeps the rows of grid_sche_accr that grant a project to a user, a group or a department/role
 * pair, and works out which projects and frame URLs reach a given user. In the public methods, the
 * type argument picks the kind of grantee: 1 for user, 2 for group, 3 for a "dept|role" key.
 * addProjectAssign calls checkSameProject to drop ids that are already granted, then sends one
 * delete and the inserts together. getProjectUrl and getAllScheId run getObjectProject once per
 * grant kind, and read its results from the shared projectId and sendUrl fields. So each read must
 * follow the call that filled those fields.
 */
package com.sylarix.module.system.portal.service;

import com.sylarix.dao.DBAccess;
import com.sylarix.dao.DBTool;
import com.sylarix.log.LogHelper;
import com.sylarix.util.cache.StringUtils;
import com.sylarix.util.tool.JStringToolkit;
import com.sylarix.util.tool.JUtilities;

import java.util.ArrayList;
import java.util.Vector;

import sun.jdbc.rowset.CachedRowSet;

public class ProjectAssign {
    private static LogHelper log = new LogHelper(ProjectAssign.class);
    private DBTool dbTool = DBAccess.getDBTool();
    /**
     * Every query and update in this class goes to the data source named here.
     */
    private String dbSource = "platform";
    /**
     * Shared cursor field that most query methods overwrite; getGroupId and getRoleId read through
     * locals instead.
     */
    private CachedRowSet rs = null;
    /**
     * Schedule ids written by getObjectProject only when its query returns rows, so a query with
     * no rows leaves the previous value in place. That is why getAllScheId resets it to an empty
     * array before each stage.
     */
    private String[] projectId;
    /**
     * Frame URLs written in the same pass as projectId, so index x of both arrays comes from the
     * same row. It stays null until some query on this instance matches, and getProjectUrl can
     * then return null.
     */
    private String[] sendUrl;

    /**
     * Holds the last SQL built by selectNowObject for type 3 or by checkSameProject.
     */
    public String strDebug = "";

    /**
     * Lists the current grants of one project as a flat list that alternates grant id and display
     * name. For example, two rows give [id1, name1, id2, name2].
     */
    public ArrayList selectNowObject(String projectId, int type) {
        ArrayList altResult = new ArrayList();
        String selectSql = "";
        switch (type) {
            case 1:
                selectSql = "select a.grid_accr_id,b.user_nm objectname "
                        + "from grid_sche_accr a,flow_user b "
                        + "where a.grid_accr_user = b.userid "
                        + "and a.grid_sche_id='" + escape(projectId) + "'";
                break;
            case 2:
                selectSql = "select a.grid_accr_id,b.grup_name objectname "
                        + "from grid_sche_accr a,sys_group b "
                        + "where a.grid_accr_grou = b.grup_id "
                        + "and a.grid_sche_id='" + escape(projectId) + "'";
                break;
            case 3:
                // The Oracle (+) outer joins keep grants that have only a department or only a
                // role. Oracle treats a null in || as empty, so the label comes out as "dept|" or
                // "|role".
                selectSql = "select a.grid_accr_id,b.deptname || '|' || c.rolename objectname "
                        + "from grid_sche_accr a,flow_dept b,flow_role c "
                        + "where a.grid_sche_id='" + escape(projectId) + "' "
                        + "and a.grid_accr_dept=b.deptid(+) "
                        + "and a.grid_accr_role=c.roleid(+) "
                        + "and (a.grid_accr_dept is not null or a.grid_accr_role is not null)";
                strDebug = selectSql;
                break;

        }
        rs = dbTool.querySql(dbSource, selectSql);
        if (rs == null) return altResult;
        try {
		    while (rs.next()) {
				altResult.add(JUtilities.getString(rs,1));
				altResult.add(JUtilities.getString(rs,2));
			}
        } catch (Exception e) {
            log.info("error in ProjectAssign.selectNowObject()" + e.toString());
        }
        return altResult;
    }

    /**
     * Finds grants of the given objects in projects other than projectId. Each result entry is a
     * five-item list: project id, project name, grant id, object name and object id.
     */
    public ArrayList checkOtherProject(String projectId, int type, String theDataId) {
        // Leading and trailing commas are stripped so the comma split and quoteList do not produce
        // an empty '' item at either end.
        while (theDataId.startsWith(",")) {
            theDataId = theDataId.substring(1);
        }
        while (theDataId.endsWith(",")) {
            theDataId = theDataId.substring(0, theDataId.length() - 1);
        }

        ArrayList altResult = new ArrayList();
        String[] objectId = theDataId.split(",");
        if (objectId.length == 0) return altResult;
        String strSql = "";
        switch (type) {
            case 1:
                strSql = "select a.grid_sche_id,b.grid_sche_name,a.grid_accr_id,c.username,a.grid_accr_user "
                        + "from grid_sche_accr a,grid_sche_mang b,flow_user c "
                        + "where a.grid_sche_id !='" + escape(projectId) + "' and a.grid_sche_id"
                        + "=b.grid_sche_id and a.grid_accr_user = c.userid "
                        + "and a.grid_accr_user in(" + quoteList(theDataId) + ")";
                break;
            case 2:
                strSql = "select a.grid_sche_id,b.grid_sche_name,a.grid_accr_id,c.grup_name,a.grid_accr_grou "
                        + "from grid_sche_accr a,grid_sche_mang b,sys_group c "
                        + "where a.grid_sche_id !='" + escape(projectId) + "' and a.grid_sche_id"
                        + "=b.grid_sche_id and a.grid_accr_grou = c.grup_id "
                        + "and a.grid_accr_grou in(" + quoteList(theDataId) + ")";
                break;
            // For type 3, theDataId is one "dept|role" key compared whole against the joined
            // columns, not a comma list.
            case 3:
                strSql =
                        "select a.grid_sche_id,b.grid_sche_name,a.grid_accr_id,c.deptname || '|' || d.rolename objectname,"
                                + "a.grid_accr_dept || '|' || a.grid_accr_role bojeciid "
                                + "from grid_sche_accr a,grid_sche_mang b,flow_dept c,flow_role d "
                                + "where a.grid_sche_id !='" + escape(projectId) + "' "
                                + "and (a.grid_accr_dept is not null or a.grid_accr_role"
                                + " is not null) and a.grid_sche_id=b.grid_sche_id "
                                + "and a.grid_accr_dept = c.deptid(+) "
                                + "and a.grid_accr_role = d.roleid(+)"
                                + "and a.grid_accr_dept || '|' || a.grid_accr_role ='" + escape(theDataId)
                                + "'";
                break;
        }
        rs = dbTool.querySql(dbSource, strSql);
        try {
            while (rs.next()) {
                ArrayList altTemp = new ArrayList();
                altTemp.add(JUtilities.getString(rs, 1));
                altTemp.add(JUtilities.getString(rs, 2));
                altTemp.add(JUtilities.getString(rs, 3));
                altTemp.add(JUtilities.getString(rs, 4));
                altTemp.add(JUtilities.getString(rs, 5));
                altResult.add(altTemp);
            }
            rs.close();
        } catch (Exception e) {
            log.info("error in ProjectAssign.checkOtherProject():" + e.toString());
        }
        rs = null;
        return altResult;
    }

    /**
     * Deletes grants by a comma-separated list of grant ids. For example ",12,15," becomes "12,15"
     * and then in ('12','15').
     */
    public boolean delProjectAssign(String assignId) {

        while (assignId.startsWith(",")) {
            assignId = assignId.substring(1);
        }
        while (assignId.endsWith(",")) {
            assignId = assignId.substring(0, assignId.length() - 1);
        }

        // An id list that is empty after the commas are trimmed counts as success, and no SQL is
        // run.
        if (assignId.equals("")) return true;
        String strSql = "delete grid_sche_accr where grid_accr_id in (" + quoteList(assignId) + ")";
        return dbTool.executeSql(dbSource, strSql);
    }

    /**
     * Returns which of the requested ids projectId already grants, as the raw column values, so
     * addProjectAssign can match them against its own comma string. Type 3 checks a single
     * "dept|role" key.
     */
    public ArrayList checkSameProject(String projectId, int type, String theDataId) {
        ArrayList altResult = new ArrayList();
        String[] objectId = theDataId.split(",");
        if (objectId.length == 0) return altResult;
        String strSql = "";
        switch (type) {
            case 1:
                strSql = "select a.grid_accr_user from grid_sche_accr a where a.grid_sche_id ='" + escape(projectId)
                        + "' and a.grid_accr_user in ("
                        + quoteList(theDataId) + ")";
                break;
            case 2:
                strSql = "select a.grid_accr_grou from grid_sche_accr a where a.grid_sche_id ='" + escape(projectId) +
                        "' and a.grid_accr_grou in("
                        + quoteList(theDataId) + ")";
                break;
            case 3:
                strSql = "select a.grid_accr_dept || '|' || a.grid_accr_role objeciid "
                        + "from grid_sche_accr a where a.grid_sche_id ='"
                        + escape(projectId) + "' and a.grid_accr_dept || '|' || a.grid_accr_role ='"
                        + escape(theDataId) + "'";
                break;
        }
        strDebug = strSql;
        rs = dbTool.querySql(dbSource, strSql);
        try {
            while (rs.next()) {
                altResult.add(JUtilities.getString(rs, 1));
            }
            rs.close();
        } catch (Exception e) {
            log.info("error in ProjectAssign.checkSameProject():" + e.toString());
        }
        return altResult;
    }

    /**
     * Adds grants to a project, skipping those it already has, and also deletes the grant ids in
     * delData.
     */
    public boolean addProjectAssign(String projectId, int type, String theData, String delData) {
        while (theData.startsWith(",")) {
            theData = theData.substring(1);
        }
        while (theData.endsWith(",")) {
            theData = theData.substring(0, theData.length() - 1);
        }
        while (delData.startsWith(",")) {
            delData = delData.substring(1);
        }
        while (delData.endsWith(",")) {
            delData = delData.substring(0, delData.length() - 1);
        }

        // Example: theData "u1,u2,u3" where u2 is already granted gives arySame [u2]. The wrapped
        // string ",u1,u2,u3," then becomes ",u1,u3,", which trims to "u1,u3", so two inserts
        // follow.
        ArrayList arySame = checkSameProject(projectId, type, theData);
        // The outer commas let each match of ",id," remove one whole item, so the first and last
        // ids can match too. They are cut off again below.
        theData = "," + theData + ",";
        for (int i = 0; i < arySame.size(); i++) {
            theData = StringUtils.replace(theData, "," + arySame.get(i).toString() + ",", ",");
        }
        // If every item was removed, theData is ",", which has length 1; Math.max keeps the end
        // index at 1, so substring(1,1) gives "" and no exception is thrown.
        theData = theData.substring(1, Math.max(1, theData.length() - 1));
        // When every requested item is already granted, only the delete runs.
        if (theData.trim().equals("")) return delProjectAssign(delData);

        Vector vtSql = new Vector();
        // The delete is built every time but is queued only when delData is not empty. It goes
        // ahead of the inserts in the same vector passed to executeSql.
        String strSql = "delete grid_sche_accr where grid_accr_id in (" + quoteList(delData) + ")";
        if (!delData.equals("")) {
            vtSql.add(strSql);
        }

        String[] objectId = theData.split(",");
        for (int i = 0; i < objectId.length; i++) {
            // For types 1 and 2, only the text before the first '$' of an item is stored.
            String[] mm = JStringToolkit.splitString(objectId[i], '$');
            String temp = mm[0];

            switch (type) {
                case 1:
                    strSql = "insert into grid_sche_accr(grid_sche_id,grid_accr_user) values('" +
                            escape(projectId) + "','" + escape(temp) + "')";
                    break;
                case 2:
                    strSql = "insert into grid_sche_accr(grid_sche_id,grid_accr_grou) values('" +
                            escape(projectId) + "','" + escape(temp) + "')";
                    break;
                case 3:
                    // Type 3 items must hold a '|' between the department and role ids; tempAry[1]
                    // is the role.
                    String[] tempAry = StringUtils.split(objectId[i], "|");
                    strSql = "insert into grid_sche_accr(grid_sche_id,grid_accr_dept,grid_accr_role)"
                            + " values('"
                            + escape(projectId) + "','" + escape(tempAry[0]) + "','" + escape(tempAry[1]) + "')";
                    break;
            }
            vtSql.add(strSql);
        }
        return dbTool.executeSql(dbSource, vtSql);
    }

    /**
     * Runs getProjectUrl only for its effect on the projectId field, so the ids come from the
     * first stage that matched. If no stage matched, the value left over from earlier calls is
     * returned, or null.
     */
    public String[] getScheId(String userId) {
        getProjectUrl(userId);
        return projectId;
    }

    /**
     * Unlike getProjectUrl, runs every stage and joins all matches, in this order: the user, the
     * user's groups, department-with-role pairs, department-only grants, role-only grants, then
     * grants to user id "0". Duplicates are kept.
     */
    public String[] getAllScheId(String userId) {
        ArrayList altResult = new ArrayList();
        ArrayList altTemp = new ArrayList();
        String strTemp = "";
        altTemp.add(userId);
        projectId = new String[0];
        if (getObjectProject(altTemp, 1)) {
            for (int i = 0; i < projectId.length; i++) {
                if (!projectId[i].trim().equals(""))
                    altResult.add(projectId[i].trim());
            }
        }

        altTemp.clear();
        altTemp = getGroupId(userId);
        projectId = new String[0];

        if (altTemp.size() > 0) {
            if (getObjectProject(altTemp, 2)) {
                for (int i = 0; i < projectId.length; i++) {
                    if (!projectId[i].trim().equals(""))
                        altResult.add(projectId[i].trim());
                }
            }
        }

        altTemp.clear();
        altTemp = getRoleId(userId);
        ArrayList altDept = new ArrayList();
        ArrayList altRole = new ArrayList();
        // getRoleId returns pairs of dept id and role value. The role value's "|$|" separators
        // become commas, and stray commas are trimmed, so "r1|$|r2|$|" becomes "r1,r2".
        for (int i = 0; i < altTemp.size(); i += 2) {
            altDept.add(altTemp.get(i).toString());
            strTemp = StringUtils.replace(altTemp.get(i + 1).toString(), "|$|", ",");
            while (strTemp.startsWith(",")) {
                strTemp = strTemp.substring(1);
            }
            while (strTemp.endsWith(",")) {
                strTemp = strTemp.substring(0, strTemp.length() - 1);
            }
            altRole.add(strTemp);
        }

        // Only departments with a non-empty role list become pairs for the combined dept-and-role
        // query (type 5).
        ArrayList deptAndRole = new ArrayList();
        for (int i = 0; i < altDept.size(); i++) {
            if (!altRole.get(i).toString().trim().equals("")) {
                deptAndRole.add(altDept.get(i).toString());
                deptAndRole.add(altRole.get(i).toString());
            }
        }

        projectId = new String[0];
        if (deptAndRole.size() > 0) {
            if (getObjectProject(deptAndRole, 5)) {
                for (int i = 0; i < projectId.length; i++) {
                    if (!projectId[i].trim().equals(""))
                        altResult.add(projectId[i].trim());
                }
            }
        }

        projectId = new String[0];
        if (getObjectProject(altDept, 3)) {
            for (int i = 0; i < projectId.length; i++) {
                if (!projectId[i].trim().equals(""))
                    altResult.add(projectId[i].trim());
            }
        }
        altTemp.clear();
        for (int i = 0; i < altRole.size(); i++) {
            strTemp = altRole.get(i).toString().trim();
            if (!strTemp.equals("")) {
                String[] aryRole = StringUtils.split(strTemp, ",");
                for (int j = 0; j < aryRole.length; j++) {
                    altTemp.add(aryRole[j]);
                }
            }
        }
        String[] aryRole = null;
        projectId = new String[0];
        if (getObjectProject(altTemp, 4)) {
            for (int i = 0; i < projectId.length; i++) {
                if (!projectId[i].trim().equals(""))
                    altResult.add(projectId[i].trim());
            }
        }
        altTemp.clear();
        // Grants made to user id "0" are looked up for every user.
        altTemp.add("0");
        projectId = new String[0];
        if (getObjectProject(altTemp, 1)) {
            for (int i = 0; i < projectId.length; i++) {
                if (!projectId[i].trim().equals(""))
                    altResult.add(projectId[i].trim());
            }
        }
        String[] aryResult = new String[altResult.size()];
        for (int x = 0; x < altResult.size(); x++) {
            aryResult[x] = altResult.get(x).toString().trim();
        }
        return aryResult;

    }

    /**
     * Returns the frame URLs from the first stage with any match, in this priority: user, groups,
     * department-with-role, department only, role only, then user id "0". Later stages are not
     * queried once one matches.
     */
    public String[] getProjectUrl(String userId) {
        ArrayList altTemp = new ArrayList();
        String strTemp = "";
        altTemp.add(userId);
        if (getObjectProject(altTemp, 1)) {
            if (sendUrl.length > 0) return sendUrl;
        }

        altTemp.clear();
        altTemp = getGroupId(userId);
        if (altTemp.size() > 0) {
            if (getObjectProject(altTemp, 2)) {
                if (sendUrl.length > 0) return sendUrl;
            }
        }

        altTemp.clear();
        altTemp = getRoleId(userId);
        ArrayList altDept = new ArrayList();
        ArrayList altRole = new ArrayList();
        for (int i = 0; i < altTemp.size(); i += 2) {
            altDept.add(altTemp.get(i).toString());
            strTemp = StringUtils.replace(altTemp.get(i + 1).toString(), "|$|", ",");
            while (strTemp.startsWith(",")) {
                strTemp = strTemp.substring(1);
            }
            while (strTemp.endsWith(",")) {
                strTemp = strTemp.substring(0, strTemp.length() - 1);
            }
            altRole.add(strTemp);
        }

        ArrayList deptAndRole = new ArrayList();
        for (int i = 0; i < altDept.size(); i++) {
            if (!altRole.get(i).toString().trim().equals("")) {
                deptAndRole.add(altDept.get(i).toString());
                deptAndRole.add(altRole.get(i).toString());
            }
        }
        if (deptAndRole.size() > 0) {
            if (getObjectProject(deptAndRole, 5)) {
                if (sendUrl.length > 0) return sendUrl;
            }
        }

        // Each size check here skips a stage with no input, so no query is built for it.
        if (altDept.size() > 0) {
            if (getObjectProject(altDept, 3)) {
                if (sendUrl.length > 0) return sendUrl;
            }
        }
        altTemp.clear();
        for (int i = 0; i < altRole.size(); i++) {
            strTemp = altRole.get(i).toString().trim();
            if (!strTemp.equals("")) {
                String[] aryRole = StringUtils.split(strTemp, ",");
                for (int j = 0; j < aryRole.length; j++) {
                    altTemp.add(aryRole[j]);
                }
            }
        }
        String[] aryRole = null;
        if (altTemp.size() > 0) {
            if (getObjectProject(altTemp, 4)) {
                if (sendUrl.length > 0) return sendUrl;
            }
        }
        altTemp.clear();
        altTemp.add("0");
        if (getObjectProject(altTemp, 1)) {
            if (sendUrl.length > 0) return sendUrl;
        }
        return sendUrl;

    }

    /**
     * Joins grant, schedule and frame tables, and ORs one condition per input entry according to
     * type. It returns true when at least one row came back, and only then overwrites sendUrl and
     * projectId.
     */
    private boolean getObjectProject(ArrayList altData, int type) {
        boolean blnResult = false;

        String strSql =
                "select a.grid_sche_id,b.grid_fram_id,c.grid_fram_url from grid_sche_accr a,grid_sche_mang b,grid_sche_fram c "
                        + "where a.grid_sche_id=b.grid_sche_id and b.grid_fram_id=c.grid_fram_id ";
        String condition = "and (";
        for (int i = 0; i < altData.size(); i++) {
            if (i > 0) {
                condition += " or ";
            }
            switch (type) {
                case 1:
                    condition += "a.grid_accr_user='" + escape(altData.get(i).toString()) + "'";
                    break;
                case 2:
                    condition += "a.grid_accr_grou='" + escape(altData.get(i).toString()) + "'";
                    break;
                case 3:
                    condition += "(a.grid_accr_dept='" + escape(altData.get(i).toString())
                            + "' and a.grid_accr_role is null)";
                    break;
                case 4:
                    condition += "(a.grid_accr_role='" + escape(altData.get(i).toString())
                            + "' and a.grid_accr_dept is null)";
                    break;
                // Type 5 reads two entries per term and advances i past the second. For example
                // ["d1","r1,r2"] gives (a.grid_accr_dept='d1' and a.grid_accr_role in('r1','r2')).
                case 5:
                    // entries come in pairs: dept id, then its role id list
                    if (!altData.get(i).toString().equals("") &&
                            !altData.get(i + 1).toString().equals("")) {
                        condition += "(a.grid_accr_dept='" + escape(altData.get(i).toString())
                                + "'";
                        i++;
                        condition += " and a.grid_accr_role in(" + quoteList(altData.get(i).toString())
                                + "))";
                    }
                    break;
            }
        }

        strSql += condition + ")";

        ArrayList aryProjectId = new ArrayList();
        ArrayList aryUrl = new ArrayList();

        try {
            rs = dbTool.querySql(dbSource, strSql);
            if (rs != null) {
                // The first next() both tests for rows and moves onto the first row, so the
                // do-while reads that row before moving on.
                if (rs.next()) {
                    blnResult = true;
                    do {
                        aryUrl.add(JUtilities.getString(rs, "grid_fram_url"));
                        aryProjectId.add(JUtilities.getString(rs, "grid_sche_id"));
                    } while (rs.next());
                    rs.close();

                    sendUrl = new String[aryUrl.size()];
                    for (int x = 0; x < aryUrl.size(); x++) {
                        sendUrl[x] = aryUrl.get(x).toString().trim();
                    }
                    projectId = new String[aryProjectId.size()];
                    for (int x = 0; x < aryProjectId.size(); x++) {
                        projectId[x] = aryProjectId.get(x).toString().trim();
                    }
                }
            }
        } catch (Exception ee) {
            log.info("error in ProjectAssign.getObjectProject() 4" + ee.toString());
        }
        return blnResult;

    }


    /**
     * Returns the distinct group ids linked to the user in sys_user_grup.
     */
    private ArrayList getGroupId(String userId) {
        ArrayList altResult = new ArrayList();
        try {
            String strSql = "select distinct grup_id from sys_user_grup where userid ='" + escape(userId) + "'";
            CachedRowSet rs2 = dbTool.querySql(dbSource, strSql);
            while (rs2.next()) {
                altResult.add(JUtilities.getString(rs2, 1));
            }
            rs2.close();
        } catch (Exception e) {
            log.info("error in PorjectAssign.getGroupId()" + e.toString());
        }
        return altResult;
    }

    /**
     * Returns a flat list of department id followed by the role column value for each distinct
     * row. The role value can hold several roles joined by "|$|", which callers split.
     */
    private ArrayList getRoleId(String userId) {
        ArrayList altResult = new ArrayList();
        try {
            String strSql = "select distinct deptid,roleid from s_user_dprb where userid ='" + escape(userId) + "'";
            CachedRowSet rs1 = dbTool.querySql(dbSource, strSql);
            if (rs1 != null) {
                while (rs1.next()) {
                    altResult.add(JUtilities.getString(rs1, 1));
                    altResult.add(JUtilities.getString(rs1, 2));
                }
            }
            rs1.close();
        } catch (Exception e) {
            log.info("error in PorjectAssign.getRoleId()" + e.toString());
        } finally {
            // Clears the shared rs field, which this method does not read.
            rs = null;
        }
        return altResult;
    }

    /**
     * Doubles single quotes so the value can sit inside a '...' SQL literal; for example O'Neil
     * becomes O''Neil. Null is returned unchanged.
     */
    private static String escape(String value) {
        return value == null ? null : value.replace("'", "''");
    }

    /**
     * Turns a comma list into quoted, escaped SQL literals: "a, b" becomes 'a','b'. An empty
     * string becomes '' because split returns one empty item.
     */
    private static String quoteList(String list) {
        String[] items = list.split(",");
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < items.length; i++) {
            if (i > 0) sb.append(",");
            sb.append("'").append(escape(items[i].trim())).append("'");
        }
        return sb.toString();
    }

    /**
     * Only builds an instance, which runs the field initializers, including DBAccess.getDBTool().
     */
    public static void main(String args[]) {
        new ProjectAssign();
    }


}
