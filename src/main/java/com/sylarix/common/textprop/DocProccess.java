/*
 * Writes the AFFIX_IDS column of one DOCUMENTATION row through the shared DBTool on the platform
 * source.
 */
package com.sylarix.common.textprop;

import com.sylarix.dao.DBAccess;
import com.sylarix.dao.DBTool;
import com.sylarix.util.cache.StringUtils;

public class DocProccess {

    private DBTool dbTool = DBAccess.getDBTool();

    private String dbSource = "platform";

    public String sendToDoc(String dirId, String title, String secGrade,
            String isEnc, String cre_user, String own_dept) {
        String returnId = "";

        return returnId;
    }

    /**
     * 更新DOCUMENTATION的AFFIX_IDS字段
     * 
     * @param ids
     * @param docId
     * @return
     */
    public boolean updateDocAffixIds(String ids, String docId) {
        // Both values are quote-escaped and ids is stored as given; the result is whatever
        // executeSql reports.
        String sql = "update DOCUMENTATION set AFFIX_IDS = '" + escapeLiteral(ids)
                + "' where DOC_ID = '" + escapeLiteral(docId) + "'";
        return dbTool.executeSql(dbSource, sql);
    }

    /**
     * Doubles single quotes so the value can sit inside a SQL literal; null stays null.
     */
    private static String escapeLiteral(String value) {
        return value == null ? null : StringUtils.replace(value, "'", "''");
    }
}
