/*
 * Stores and removes access-right rows in the GRID_SCHE_ACCR table. addup packs its arguments into
 * one GridScheAccrVO and inserts it through GridScheAccrOP. The delete methods build SQL text and
 * run it through the shared DBTool. getAccrBySql reads rows through GridScheAccrOP. Every call
 * targets the data source held in dbSource.
 */
package com.sylarix.module.system.portal.service;

import com.sylarix.dao.DBAccess;
import com.sylarix.dao.DBTool;
import com.sylarix.log.LogHelper;
import com.sylarix.module.system.portal.dao.GridScheAccrOP;
import com.sylarix.module.system.portal.form.GridScheAccrVO;

import java.util.Hashtable;
import java.util.Vector;

public class GridScheAccr {
    private LogHelper log = new LogHelper(GridScheAccr.class);
    /**
     * Data source name passed to every database call; stays "platform" unless the one-argument
     * constructor replaces it.
     */
    private String dbSource = "platform";
    DBTool dbtool;

    public GridScheAccr(String db) {
        this.dbSource = db;
        this.dbtool = DBAccess.getDBTool();
    }

    public GridScheAccr() {
        this.dbtool = DBAccess.getDBTool();
    }

    /**
     * 配置权限
     *
     * @param gridAccrId   String
     * @param gridScheId   String
     * @param gridAccrUser String
     * @param gridAccrDept String
     * @param gridAccrRole String
     * @param gridAccrGrou String
     * @param sNote        String
     * @param sAuther      String
     * @param sStatus      String
     * @return String
     */
    public String addup(String gridAccrId, String gridScheId, String gridAccrUser,
                        String gridAccrDept, String gridAccrRole, String gridAccrGrou,
                        String sNote, String sAuther, String sStatus) {

        GridScheAccrOP accrop = GridScheAccrOP.getOperateTable(dbSource);
        Hashtable has = new Hashtable();
        GridScheAccrVO accrvo = new GridScheAccrVO();

        accrvo.setGridAccrDept(gridAccrDept);
        accrvo.setGridAccrGrou(gridAccrGrou);
        accrvo.setGridAccrId(gridAccrId);
        accrvo.setGridAccrRole(gridAccrRole);
        accrvo.setGridAccrUser(gridAccrUser);
        accrvo.setGridScheId(gridScheId);
        accrvo.setSAuther(sAuther);
        accrvo.setSNote(sNote);
        accrvo.setSStatus(sStatus);
        // insert takes a Vector of records, so the single value object is wrapped in one; the
        // false flag is passed through unchanged.
        Vector vtr = new Vector();
        vtr.addElement(accrvo);
        // Callers get a string status: "1" when insert reports success, "2" otherwise.
        if (accrop.insert(vtr, false))
            return "1";
        else
            return "2";
    }

    /**
     * 删除配置权限
     *
     * @param id String[]
     * @return boolean
     */
    public boolean delete(String[] id) {
        Vector vec = new Vector();
        // A null or empty array returns false before any SQL is built, so nothing runs.
        if ((id == null) || (id.length == 0))
            return false;
        for (int i = 0; i < id.length; i++) {
            // Rows are matched on GRID_SCHE_ID, so each id removes every access row of that
            // schedule; a value like O'Neil becomes O''Neil.
            String sqlstr = "DELETE from GRID_SCHE_ACCR where GRID_SCHE_ID ='" + escapeSql(id[i]) + "' ";
            vec.addElement(sqlstr);
        }
        // All statements go to executeSql in one call, and its boolean is returned as is.
        return dbtool.executeSql(dbSource, vec);
    }

    /**
     * delBySql
     *
     * @param condition String
     * @return boolean
     */
    public boolean deleteBySql(String condition) {
        boolean flag = false;
        // A null or empty condition returns false without running anything, so this method never
        // deletes the whole table.
        if (condition != null && !condition.equals("")) {
            String sqlstr = "DELETE from GRID_SCHE_ACCR";
            sqlstr += " where " + condition;
            log.info("  del accr sql is " + sqlstr);
            flag = dbtool.executeSql(dbSource, sqlstr);
        }

        return flag;
    }

    /**
     * 获取权限配置
     *
     * @param strWhere String
     * @return Vector
     */
    public Vector getAccrBySql(String strWhere) {
        Vector vec = new Vector();
        GridScheAccrOP accrop = GridScheAccrOP.getOperateTable(dbSource);
        String strSQL = "select * from GRID_SCHE_ACCR";
        // With no filter every row is selected.
        if (strWhere != null && !strWhere.equals(""))
            strSQL += " where " + strWhere;
        strSQL += " order by GRID_ACCR_ID ASC";
        log.info(" getAccrBySql sql=" + strSQL);
        vec = accrop.findAll(strSQL);
        return vec;
    }

    /**
     * Doubles each single quote so the value stays inside its quoted SQL literal; null stays null,
     * which string concatenation then writes as the text null.
     */
    private static String escapeSql(String value) {
        return value == null ? null : value.replaceAll("'", "''");
    }

    public static void main(String[] args) {
    }

}
