/*
 * Creates, updates and deletes rows of the FORM table on the "platform" source through a DBTool
 * fetched once per instance. insert first reads every FORM row to check whether form_name is
 * already used as a FORM_ID, and inserts only when it is not. update runs caller-built SQL as
 * given, and delete removes one row by form_id.
 */
package com.sylarix.formserver;

import com.sylarix.dao.DBAccess;
import com.sylarix.dao.DBTool;
import com.sylarix.log.LogHelper;
import com.sylarix.util.tool.JDateToolkit;
import com.sylarix.util.tool.JUtilities;

import java.sql.SQLException;

import sun.jdbc.rowset.CachedRowSet;

public class FormDao {
    private LogHelper       log      = new LogHelper(FormDao.class);
    private DBTool          dbtool   = DBAccess.getDBTool();
    private String          dbsource = "platform";

    // doubles single quotes so a value stays inside its SQL string literal
    private static String escapeSql(String value) {
        return value == null ? null : value.replace("'", "''");
    }

    /**
     * form_name is written as both form_id and form_name, with an empty map_id; form_name must not
     * be null when FORM has rows, since it is compared with each one.
     */
    public String insert(String form_name, String cre_user_name, String memo, String form_file_name) {
        boolean istrue = true;
        String dbSource = "platform";
        String sql1 = "";
        String insertSql = "";

        // The whole table is read and matched in Java rather than filtered in SQL.
        sql1 = "select * from FORM";
        CachedRowSet crs = null;
        crs = dbtool.querySql(dbSource, sql1);

        int counter = 0;
        try {
            while (crs != null && crs.next()) {
                String form_id = JUtilities.getString(crs, "FORM_ID");
                if (form_name.equals(form_id)) {
                    counter++;
                }
            }
        } catch (SQLException e) {
            log.error(null, e);
        }
        // counter stays 0 only when no existing FORM_ID equals form_name; otherwise nothing is
        // inserted, istrue stays true and "" is returned.
        if (counter == 0) {
            insertSql = "insert into form (form_id,map_id,form_name,cre_time,cre_user_name,memo,form_file_name) values ('"
                    + escapeSql(form_name)
                    + "','','"
                    + escapeSql(form_name)
                    + "','"
                    + JDateToolkit.getNowDate2()
                    + "','"
                    + escapeSql(cre_user_name)
                    + "','"
                    + escapeSql(memo)
                    + "','"
                    + escapeSql(form_file_name) + "')";
            boolean b = dbtool.insertSql(dbsource, insertSql);
            // The insert result is inverted, so the method returns form_name only when insertSql
            // reported true, and returns "" when it reported false.
            b = (b == false) ? true : false;
            istrue = b;
        }
        if (istrue) {
            return "";
        } else {
            return form_name;
        }
    }

    public boolean update(String sql) {
        return dbtool.updateSql(dbsource, sql);
    }

    /**
     * A null id returns false without touching the database.
     */
    public boolean delete(String formId) {

        if (formId == null) {
            return false;
        }
        String sql = "delete form where form_id = '" + escapeSql(formId) + "'";
        return dbtool.updateSql(dbsource, sql);
    }
}
