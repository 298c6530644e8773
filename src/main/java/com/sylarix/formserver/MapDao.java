/*
 * Manages the FORM_MAP table on the "platform" source with a DBTool fetched once per instance.
 * insert scans every FORM_MAP row to check whether map_name is already taken as a MAP_ID before
 * inserting. update runs caller-built SQL unchanged. delete also clears the MAP_ID of each FORM
 * row that points at the removed map, so those forms no longer reference it.
 */
package com.sylarix.formserver;

import com.sylarix.dao.DBAccess;
import com.sylarix.dao.DBTool;
import com.sylarix.log.LogHelper;
import com.sylarix.util.tool.JDateToolkit;
import com.sylarix.util.tool.JUtilities;

import java.sql.SQLException;
import java.util.Vector;

import sun.jdbc.rowset.CachedRowSet;

public class MapDao {
    private LogHelper       log      = new LogHelper(MapDao.class);
    private DBTool          dbtool   = DBAccess.getDBTool();
    private String          dbsource = "platform";

    // doubles single quotes so a value stays inside its SQL string literal
    private static String escapeSql(String value) {
        return value == null ? null : value.replace("'", "''");
    }

    /**
     * map_name is stored as both map_id and map_name; it must not be null when FORM_MAP has rows,
     * since each MAP_ID is compared against it.
     */
    public String insert(String map_name, String cre_user_name, String memo, String map_file_name) {
        boolean istrue = true;
        String dbSource = "platform";
        String sql1 = "";
        String insertSql = "";

        // Every FORM_MAP row is fetched, and the duplicate test is done in Java.
        sql1 = "select * from FORM_MAP";
        CachedRowSet crs = null;
        crs = dbtool.querySql(dbSource, sql1);

        int counter = 0;
        try {
            while (crs != null && crs.next()) {
                String map_id = JUtilities.getString(crs, "MAP_ID");
                if (map_name.equals(map_id)) {
                    counter++;
                }
            }
        } catch (SQLException e) {
            log.error(null, e);
        }
        if (counter == 0) {
            insertSql = "insert into form_map (map_id,map_name,cre_time,cre_user_name,memo,map_file_name) values ('"
                    + escapeSql(map_name)
                    + "','"
                    + escapeSql(map_name)
                    + "','"
                    + JDateToolkit.getNowDate2()
                    + "','"
                    + escapeSql(cre_user_name)
                    + "','"
                    + escapeSql(memo)
                    + "','"
                    + escapeSql(map_file_name)
                    + "')";
            boolean b = dbtool.insertSql(dbsource, insertSql);
            // The result is inverted: map_name is returned only when insertSql reported true,
            // while an existing MAP_ID or a false report both give "".
            b = (b == false) ? true : false;
            istrue = b;
        }
        if (istrue) {
            return "";
        } else {
            return map_name;
        }
    }

    public boolean update(String sql) {
        return dbtool.updateSql(dbsource, sql);
    }

    /**
     * A null id returns false without running any statement.
     */
    public boolean delete(String mapId) {
        if (mapId == null) {
            return false;
        }
       
        Vector vec = new Vector();
        // Both statements go to executeSql as one vector, the map delete first and then the FORM
        // update that blanks MAP_ID wherever it named this map.
        vec.add("delete FORM_MAP where map_id = '" + escapeSql(mapId) + "'");
        vec.add("update FORM set MAP_ID='' where MAP_ID='" + escapeSql(mapId) + "'");
        
        return dbtool.executeSql(dbsource, vec);
        
    }
}
