/*
 * Maintains the portal's GRID_SCHE_CSS style rows. addup inserts or updates one row from form
 * fields, delete removes rows by id in one batch, and getAll lists them ordered by id. Access goes
 * through GridScheCssOP or DBTool against dbSource, which is "platform" unless the one-argument
 * constructor names another.
 */
package com.sylarix.module.system.portal.service;

import com.sylarix.dao.DBAccess;
import com.sylarix.dao.DBTool;
import com.sylarix.module.system.portal.dao.GridScheCssOP;
import com.sylarix.module.system.portal.form.GridScheCssVO;

import java.util.Hashtable;
import java.util.Vector;

public class GridScheCss {
    private String dbSource = "platform";
    DBTool dbtool;

    public GridScheCss(String db) {
        this.dbtool = DBAccess.getDBTool();
        this.dbSource = db;
    }

    public GridScheCss() {
        this.dbtool = DBAccess.getDBTool();
    }

    /**
     * 数据更新操作
     *
     * @param ID     String
     * @param CSSNAME   String
     * @param URL     String
     * @param NOTE       String
     * @param STATUS       String
     * @return String
     */
    public String addup(String ID, String CSSNAME, String URL, String NOTE, String STATUS) {

        // A blank ID inserts a new row and answers "1" on success or "2" on failure. Any other ID
        // updates that row's name, URL, note and status, matched on GRID_CSS_ID, and answers "3"
        // or "4".
        GridScheCssOP cssop = GridScheCssOP.getOperateTable(dbSource);
        String strorder = "";

        if (ID == null || ID.equals("")) {
            GridScheCssVO cssVo = new GridScheCssVO();
            cssVo.setGridCssName(CSSNAME);
            cssVo.setGridCssUrl(URL);
            cssVo.setSNote(NOTE);
            cssVo.setSStatus(STATUS);
            Vector ve = new Vector();
            ve.addElement(cssVo);
            if (cssop.insert(ve, false))
                return "1";
            else
                return "2";

        } else {
            Hashtable hashtable = new Hashtable();
            hashtable.put("GRID_CSS_ID", ID);
            String[] str = {
                "GRID_CSS_NAME", "GRID_CSS_URL", "S_NOTE", "S_STATUS"
            };
            GridScheCssVO cssVo = new GridScheCssVO();
            cssVo.setGridCssName(CSSNAME);
            cssVo.setGridCssUrl(URL);
            cssVo.setSNote(NOTE);
            cssVo.setSStatus(STATUS);
            Vector vtr = new Vector();
            vtr.addElement(cssVo);
            if (cssop.Update(vtr, hashtable, "and", str, false))
                return "3";
            else
                return "4";

        }

    }

    /**
     * 删除对象
     *
     * @param id String[]
     * @return boolean
     */
    public boolean delete(String[] id) {
        Vector vec = new Vector();
        // A null or empty array returns false without a query. Otherwise each id becomes its own
        // DELETE, and all of them go to executeSql together.
        if ((id == null) || (id.length == 0))
            return false;
        for (int i = 0; i < id.length; i++) {
            String sqlstr = "DELETE from GRID_SCHE_CSS where GRID_CSS_ID ='" + escapeSql(id[i]) + "' ";
            vec.addElement(sqlstr);
        }
        return dbtool.executeSql(dbSource, vec);
    }
    /**
     * 获得全部风格信息
     *
     * @return Vector
     */
    public Vector getAll() {
        Vector vec = new Vector();
        GridScheCssOP css = GridScheCssOP.getOperateTable(dbSource);
        String sql = "select * from GRID_SCHE_CSS ORDER BY GRID_CSS_ID ASC";
        vec = css.findAll(sql);
        return vec;
    }

    /**
     * Doubles single quotes so the id stays inside its quoted SQL literal; null stays null.
     */
    private static String escapeSql(String value) {
        return value == null ? null : value.replaceAll("'", "''");
    }

    public static void main(String[] args) {
    }

}
