/*
 * Fills a Hashtable that maps a TextModel's bookmark names to values from one database row: the
 * row whose tableKey column equals keyValue in the model's tableName. Each set* method scans one
 * of the model's bookmark lists and acts only on bookmarks of its mode. It puts its results into
 * the table passed in and returns that same table. Two further helpers find the TEXT bookmark's
 * stored content and its name. Lookups go through DBTool on the platform source, with keyValue
 * quote-escaped; table and column names come straight from the model and its bookmarks.
 * getInstance creates the single instance on first use.
 */
package com.sylarix.common.textprop;

import com.sylarix.common.IdToName;
import com.sylarix.dao.DBAccess;
import com.sylarix.dao.DBTool;
import com.sylarix.log.LogHelper;
import com.sylarix.util.cache.StringUtils;
import com.sylarix.util.tool.JDateToolkit;
import com.sylarix.util.tool.JUtilities;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Vector;

import sun.jdbc.rowset.CachedRowSet;

public class ComposeProccess {
    private LogHelper log = new LogHelper(ComposeProccess.class);

    private static ComposeProccess instance;

    private TextModelCache modelCache = new TextModelCache();

    private DBTool dbTool = DBAccess.getDBTool();

    /**
     * Data-source name passed to every dbTool query in this class.
     */
    private String dbSource = "platform";

    private ComposeProccess() {

    }

    public static ComposeProccess getInstance() {
        if (instance == null) {
            instance = new ComposeProccess();
        }
        return instance;
    }

    /**
     * 核心编辑类_处理"连接"书签方式
     */
    private Hashtable setConnect(TextModel textModel, Hashtable returnTable,
            String keyValue) {
        // CONNECT bookmarks are read from the print list, not the text list.
        Vector printXmlC = (Vector) textModel.getPrintXmlC();
        String tableName = textModel.getTableName();
        String key = textModel.getTableKey();
        String sql = "";
        for (int i = 0; i < printXmlC.size(); i++) {
            BookMarkModel bookMark = (BookMarkModel) printXmlC.get(i);
            if (bookMark.getMode() != null
                    && bookMark.getMode().equals("CONNECT")) {
                String field = bookMark.getFiled();
                // Runs one query per CONNECT bookmark, with the bookmark's field string used as
                // the whole select list.
                sql = "select " + field + " from " + tableName + " where "
                        + key + " = '" + escapeLiteral(keyValue) + "'";
                CachedRowSet rs = dbTool.querySql(dbSource, sql);
                try {
                    if (rs != null) {
                        if (rs.next()) {
                            // The value is the first and second columns of the first row joined as
                            // strings, so the field string is expected to select two columns. If
                            // no row comes back, the bookmark is left out of the table.
                            returnTable.put(bookMark.getName(), JUtilities
                                    .getString(rs, 1)
                                    + JUtilities.getString(rs, 2));
                        }
                    }
                } catch (SQLException e) {
                    log.error(null,e);
                }
            }

        }
        return returnTable;
    }

    /**
     * 核心编辑类_处理"普通"书签方式
     */
    private Hashtable setCommon(TextModel textModel, Hashtable returnTable,
            String keyValue) {
        // Common bookmarks are those whose mode is null or empty; they are all read with a single
        // select on the model's table.
        Vector textXmlC = (Vector) textModel.getTextXmlC();
        String valueSql = "select ";
        Vector bookMarkVec = new Vector();
        Vector valueVec = new Vector();
        int tempSize = 0;
        int size = textXmlC.size();
        // Sized for every bookmark, but only the first tempSize rows are filled, in list order.
        // Query column i+1 therefore matches row i.
        String[][] filed = new String[size][2];
        for (int i = 0; i < size; i++) {
            BookMarkModel bookMark = (BookMarkModel) textXmlC.get(i);
            if (bookMark.getMode() == null
                    || bookMark.getMode().equals("")) {
                bookMarkVec.add(bookMark.getName());

                filed[tempSize][0] = bookMark.getFiled();//field
                filed[tempSize][1] = bookMark.getType();//type
                tempSize++;
            }
        }

        for (int i = 0; i < tempSize; i++) {
            valueSql = valueSql + filed[i][0] + ",";
        }

        // Drops the trailing comma. Example: fields TITLE and SENDER give "select TITLE,SENDER
        // from T where ID='k'".
        valueSql = valueSql.substring(0, valueSql.length() - 1);
        valueSql = valueSql + " from " + textModel.getTableName() + " where "
                + textModel.getTableKey() + "='" + escapeLiteral(keyValue) + "'";

        log.info(valueSql);

        CachedRowSet rs = dbTool.querySql(dbSource, valueSql);

        try {
            if (rs != null) {

                if (rs.next()) {
                    String type;
                    String temp;
                    for (int i = 0; i < tempSize; i++) {
                        type = filed[i][1];
                        // Only String-typed bookmarks contribute a value, so any other type leaves
                        // valueVec shorter than bookmarkVec.
                        if (type != null && type.equals("String")) {
                            temp = JUtilities.getString(rs, i + 1);//通过序列来获取Value的值
                            if (temp != "") {
                                // Each line-break form becomes the two characters backslash and n,
                                // applied in this order. So "a\r\nb" becomes a\n\nb with two
                                // escapes, and "a<br>b" becomes a\nb.
                                temp = StringUtils.replace(temp, "<br>", "\\n");
                                temp = StringUtils.replace(temp, "\n", "\\n");
                                temp = StringUtils.replace(temp, "\r", "\\n");
                            }
                            valueVec.add(temp);
                        }
                    }
                }
                if (rs != null) {
                    rs.close();
                    rs = null;
                }
            }
        } catch (SQLException e) {
            log.error(null,e);
        }
        // Names and values are paired only when every common bookmark produced a value; otherwise
        // none of them are added.
        if (bookMarkVec.size() == valueVec.size()) {
            for (int i = 0; i < bookMarkVec.size(); i++) {
                returnTable.put(bookMarkVec.get(i), valueVec.get(i));
            }
        } else {
            return returnTable;
        }

        return returnTable;
    }

    /**
     * 核心编辑类_处理"id_to_name"转换书签类型
     */
    private Hashtable setIdToNameMode(TextModel textModel,
            Hashtable returnTable, String keyValue) {
        // ID_TO_NAME takes two lookups. First, the bookmark's field on the model's row gives an
        // id. Then prop's target table is searched where its key column equals that id, and its
        // field column is returned. Example: target USERS, key USER_ID and field NAME turn a
        // stored id 7 into that user's NAME.
        Vector textXmlC = (Vector) textModel.getTextXmlC();

        for (int i = 0; i < textXmlC.size(); i++) {
            BookMarkModel bookMark = (BookMarkModel) textXmlC.get(i);
            if (bookMark.getMode() != null
                    && bookMark.getMode().equals("ID_TO_NAME")) {
                HashMap prop = bookMark.getProp();
                String target = (String) prop.get("target");
                String key = (String) prop.get("key");
                String keyid = getDataByKey(textModel.getTableName(),
                        bookMark.getFiled(), textModel.getTableKey(), keyValue);
                String filed = (String) prop.get("field");
                returnTable.put(bookMark.getName(), getDataByKey(target, filed, key, keyid));
            }
        }

        return returnTable;
    }

    /**
     * 核心编辑类_处理"keyword"类型
     */
    private Hashtable setKeyWord(TextModel textModel, Hashtable returnTable,
            String keyValue) {
        Vector printXmlC = (Vector) textModel.getPrintXmlC();

        for (int i = 0; i < printXmlC.size(); i++) {
            BookMarkModel bookMark = (BookMarkModel) printXmlC.get(i);
            if (bookMark.getMode() != null
                    && bookMark.getMode().equals("KEYWORD")) {
                HashMap prop = bookMark.getProp();
                //取出要转换的id中的字段属性的值,即:string1,取出字段的值
                String keySort = getDataByKey(textModel.getTableName(),
                        bookMark.getFiled(), textModel.getTableKey(), keyValue);
                //获取相应的名字描述
                IdToName idToName = new IdToName();
                // The stored value and the prop entries tableName, tableID and returnField go to
                // IdToName, and its result is stored as is.
                String keyName = idToName.getOneKeyWordString(keySort,
                        (String) prop.get("tableName"), (String) prop
                                .get("tableID"),
                        (String) prop.get("returnField"));
                returnTable.put(bookMark.getName(), keyName);
            }
        }

        return returnTable;
    }

    /**
     * 核心编辑类_处理"附件"转换
     */
    private Hashtable setAffix(TextModel textModel, Hashtable returnTable,
            String keyValue) {
        Vector textXmlC = (Vector) textModel.getTextXmlC();
        String sql = "";
        CachedRowSet rs = null;

        for (int i = 0; i < textXmlC.size(); i++) {
            BookMarkModel bookMark = (BookMarkModel) textXmlC.get(i);
            if (bookMark.getMode() != null
                    && bookMark.getMode().equals("AFFIX")) {
                // Collects the TITLE of every AFFIX row whose TABLE_ID equals keyValue, oldest
                // cre_time first.
                sql = "select TITLE from AFFIX where  TABLE_ID = '" + escapeLiteral(keyValue)
                        + "'  order by  cre_time asc";
                rs = dbTool.querySql(dbSource, sql);
                try {
                    String title = "";
                    while (rs != null && rs.next()) {
                        // Each title is followed by a backslash-n pair, so titles A and B give
                        // A\nB\n. With no rows, the bookmark gets an empty string.
                        title += (rs.getString("TITLE") + "\\n");
                    }

                    if (rs != null) {
                        rs.close();
                        rs = null;
                    }

                    returnTable.put(bookMark.getName(), title);
                } catch (SQLException e) {
                    log.error(null,e);
                }
            }

        }
        return returnTable;
    }

    /**
     * 核心编辑类_处理"DATE_CH"类型
     */
    private Hashtable setDateChMode(TextModel textModel, Hashtable returnTable,
            String keyValue) {
        Vector textXmlC = (Vector) textModel.getTextXmlC();

        for (int i = 0; i < textXmlC.size(); i++) {
            BookMarkModel bookMark = (BookMarkModel) textXmlC.get(i);
            if (bookMark.getMode() != null
                    && bookMark.getMode().equals("DATE_CH")) {
                // Reads this bookmark's stored date and stores the string that
                // JDateToolkit.getDate3 makes of it.
                String date = getDataByKey(textModel.getTableName(), bookMark
                        .getFiled(), textModel.getTableKey(), keyValue);
                String date_ch = JDateToolkit.getDate3(date);
                returnTable.put(bookMark.getName(), date_ch);
            }

        }

        return returnTable;
    }

    /**
     * 获得正文名称
     * 
     * @param textModel
     *            TextModel 正文模板
     * @param keyValue
     *            String 主键值
     * @return String 正文名称
     */
    public String getTextFileName(TextModel textModel, String keyValue) {
        String str = "";
        Vector textXmlC = (Vector) textModel.getTextXmlC();
        // Used when no TEXT bookmark exists; if several exist, the last one's field wins.
        String field = "CONTENT";
        for (int i = 0; i < textXmlC.size(); i++) {
            BookMarkModel bookMark = (BookMarkModel) textXmlC.get(i);
            if (bookMark.getMode() != null
                    && bookMark.getMode().equals("TEXT")) {
                field = bookMark.getFiled();

            }
        }

        String sql = "select " + field + " from " + textModel.getTableName()
                + " where " + textModel.getTableKey() + " = '" + escapeLiteral(keyValue)
                + "'";
        CachedRowSet rs = dbTool.querySql(dbSource, sql);

        try {
            // Returns the first column of the matching row, or an empty string if no row comes
            // back or the query fails.
            if (rs != null && rs.next()) {
                str = JUtilities.getString(rs, 1);
            }
            if (rs != null) {
                rs.close();
                rs = null;
            }
        } catch (SQLException e) {
            log.error(null,e);
        }

        return str;
    }

    /**
     * 获得textbookmark的名称
     * 
     * @param textModel
     *            TextModel
     * @return String
     */
    public String getTextBookMarkName(TextModel textModel) {
        // Defaults to "text", and the last TEXT bookmark's name overrides it.
        String str = "text";
        Vector textXmlC = (Vector) textModel.getTextXmlC();
        for (int i = 0; i < textXmlC.size(); i++) {
            BookMarkModel bookMark = (BookMarkModel) textXmlC.get(i);
            if (bookMark.getMode() != null
                    && bookMark.getMode().equals("TEXT")) {
                str = bookMark.getName();
            }
        }
        return str;
    }

    private Hashtable setDispenseMode(TextModel textModel,
            Hashtable returnTable, String keyValue) {
        return returnTable;
    }

    /**
     * 根据key获取value
     */
    private String getDataByKey(String table, String filed, String key,
            String keyValue) {
        // Shared single-value lookup: returns the first column of the first matching row, or ""
        // when the row set is null, empty or throws.
        String str = "";
        String sql = "select " + filed + " from " + table + " where " + key
                + " = '" + escapeLiteral(keyValue) + "'";
        CachedRowSet rs = dbTool.querySql(dbSource, sql);

        try {
            if (rs != null && rs.next()) {
                str = JUtilities.getString(rs, 1);
            }
            if (rs != null) {
                rs.close();
                rs = null;
            }
        } catch (SQLException e) {
            log.error(null,e);
        }

        return str;
    }

    private static String escapeLiteral(String value) {
        // Doubles each single quote so the value can sit inside a quoted SQL literal, e.g. O'Neil
        // becomes O''Neil. null stays null.
        return value == null ? null : StringUtils.replace(value, "'", "''");
    }
}
