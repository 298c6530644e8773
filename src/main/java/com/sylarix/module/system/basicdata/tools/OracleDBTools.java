/*
 * Reads the column metadata of one table from the Oracle data dictionary of that table's own data
 * source. Each column becomes a SylgMap that also carries the table's identity and audit fields.
 */
package com.sylarix.module.system.basicdata.tools;

import com.sylarix.module.system.basicdata.po.SylgMap;
import com.sylarix.module.system.basicdata.po.SylgTabl;
import com.sylarix.module.system.basicdata.service.IFieldService;
import com.sylarix.util.springhelper.SpringBeanUtil;

import java.util.ArrayList;
import java.util.List;

import sun.jdbc.rowset.CachedRowSet;

/**
 * <p>Description: 用于Oracle数据库基本操作</p>
 */
public class OracleDBTools {

    /**
     * 根据表信息读取数据库中该表的字段信息
     *
     * @param table
     * @return
     * @throws Exception
     */
    public static List<SylgMap> getFieldsByTab(SylgTabl table) throws Exception {
        IFieldService fieldService = (IFieldService) SpringBeanUtil.getBean("fieldService");
        List<SylgMap> list = new ArrayList<SylgMap>();
        // Columns come from USER_TAB_COLS in COLUMN_ID order. The column comment serves as the
        // display name, and nvl falls back to the column name when there is no comment. The table
        // code is compared in upper case, and single quotes in it are doubled so it stays one SQL
        // literal.
        String sql = "select nvl((select comments from user_col_comments where USER_TAB_COLS.TABLE_NAME=TABLE_NAME " +
                "and USER_TAB_COLS.Column_Name = COLUMN_NAME),COLUMN_NAME) column_chnName," +
                "COLUMN_NAME, DATA_TYPE, DATA_LENGTH,DATA_PRECISION,DATA_SCALE, NULLABLE" +
                " from USER_TAB_COLS where TABLE_NAME=UPPER('" + String.valueOf(table.getSylgTablCode()).replace("'", "''") + "') order by COLUMN_ID";
        CachedRowSet rs = SqlConnTool.querySql(table.getDbSourceId(), sql);
        while (rs.next()) {
            SylgMap tempMap = new SylgMap();
            tempMap.setSylgTablName(table.getSylgTablName());
            tempMap.setSylgTablCode(table.getSylgTablCode());
            tempMap.setSylgTablId(table.getSylgTablId());
            tempMap.setSylgColmCode(rs.getString("COLUMN_NAME"));
            tempMap.setSylgColmName(rs.getString("COLUMN_CHNNAME"));
            tempMap.setSylgColmType(rs.getString("DATA_TYPE"));
            // NUMBER columns report their precision as length, and other types report DATA_LENGTH.
            // A missing precision reads as 0 through getInt.
            tempMap.setSylgColmLength(rs.getString("DATA_TYPE").equals("NUMBER") ? rs.getInt("DATA_PRECISION") : rs.getInt("DATA_LENGTH"));
            // NULLABLE Y maps to "1", and any other value maps to "0".
            tempMap.setNullable(rs.getString("NULLABLE").equals("Y") ? "1" : "0");
            tempMap.setSylgColmDecimal(rs.getInt("DATA_SCALE"));
            tempMap.setModifyTime(table.getModifyTime());
            tempMap.setLastModifer(table.getLastModifier());
            list.add(tempMap);
        }
        return list;
    }
}
