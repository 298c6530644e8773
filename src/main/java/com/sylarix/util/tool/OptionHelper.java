/*
 * Builds the HTML option elements for a select list from the rows of a database table. Most
 * variants build a "select * from" query and may add equality filters, with single quotes in
 * values doubled, plus an order by clause. They run the query through the DBTool from DBAccess, on
 * the "platform" source unless a source is passed in. Each row becomes one option, with
 * primaryField as its value and nameField as its text; the row whose value equals myValue is
 * marked selected. The shorter overloads forward to the array version with empty filters, and any
 * exception produces an empty string.
 */
package com.sylarix.util.tool;

import com.sylarix.dao.DBAccess;
import com.sylarix.dao.DBTool;
import com.sylarix.log.LogHelper;

import sun.jdbc.rowset.CachedRowSet;

/**
 * 业务工具类
 *
 */

public class OptionHelper {

    private static final LogHelper log = new LogHelper(OptionHelper.class);

    /**
     * Passes empty flag field, flag value and order, so no filter and no order by clause are
     * added.
     */
    public static String getDynamicOption(String myValue, String keyTable,
                                          String primaryField, String nameField) {

        return getDynamicOption(myValue, keyTable, primaryField, nameField,
                                "", "", "");

    }

    /**
     * Same as the plain overload, but sorts by the given order clause.
     */
    public static String getDynamicOption(String myValue, String keyTable,
                                          String primaryField, String nameField, String order) {

        return getDynamicOption(myValue, keyTable, primaryField, nameField,
                                "", "", order);

    }

    /**
     * 拼select的option
     *
     * @param myValue String
     * @param keyTable String
     * @param primaryField String
     * @param nameField String
     * @param flagField String
     * @param flagValue String
     * @param order String
     * @return String
     */

    public static String getDynamicOption(String myValue, String keyTable,
                                          String primaryField, String nameField,
                                          String flagField, String flagValue,
                                          String order) {
        // Wraps the single field and value in one-element arrays. An empty flagField is skipped by
        // the filter loop, so passing "" adds no condition.
        return getDynamicOption(myValue, keyTable, primaryField, nameField,
                                new String[] {flagField}, new String[] {flagValue},
                                order);
    }

    /**
     * 拼select的option
     *
     * @param myValue String
     * @param keyTable String
     * @param primaryField String
     * @param nameField String
     * @param flagField String[]
     * @param flagValue String[]
     * @param order String
     * @return String
     */

    public static String getDynamicOption(String myValue, String keyTable,
                                          String primaryField, String nameField,
                                          String[] flagField, String[] flagValue,
                                          String order) {
        CachedRowSet rsThis = null;
        String result = "";
        String primaryValue = "";
        String nameValue = "";

        DBTool oaDb = DBAccess.getDBTool();
        StringBuffer sb = new StringBuffer(); ;
        sb.append("select * from " + keyTable + " ");
        // The always-true "where 1 = 1" lets every later filter be appended uniformly as "and
        // ...".
        sb.append("where 1 = 1 ");
        // 构造条件语句
        if (flagField != null && flagField.length != 0 &&
            flagField.length == flagValue.length) {
            // Filters are applied only when both arrays have the same length; otherwise all of
            // them are dropped. A null flagValue with a non-null flagField throws before the try
            // block. For example, fields {"type","state"} with values {"a","O'K"} append "and type
            // = 'a' and state = 'O''K' ".
            for (int i = 0; i < flagField.length; i++) {
                // A pair is skipped when the field name is empty or the value is null. A null
                // field name throws.
                if (!flagField[i].equals("") && flagValue[i] != null) {
                    sb.append("and " + flagField[i] + " = '" +
                              flagValue[i].replace("'", "''") + "' ");
                }
            }
        }
        // 构造order by语句
        if (!order.equals("")) {
            // order is inserted as written and must not be null. An empty string means no
            // ordering.
            sb.append("order by " + order);
        }

        String strSql = sb.toString();
        try {
            // The placeholder option always comes first and is pre-selected. A row matching
            // myValue is then marked selected as well.
            result = "<option value='' selected>--请选择--</option>";
            rsThis = oaDb.querySql("platform", strSql);
            // A null row set from querySql leaves only the placeholder.
            while (rsThis != null && rsThis.next()) {
                primaryValue = JUtilities.getString(rsThis, primaryField);
                nameValue = JUtilities.getString(rsThis, nameField);
                // The value is written without quotes. For example, primary "12", name "Sales" and
                // myValue "12" give <option value=12 selected>Sales</option>.
                result += "<option value=" + primaryValue;
                if (primaryValue.equals(myValue)) {
                    result += " selected";
                }
                result += ">" + nameValue + "</option>";
            }
        } catch (Exception e) {
            // Any failure discards the partial output, including the placeholder, so the caller
            // gets "".
            result = "";
            log.error(null, e);
            System.err.println(e.getMessage());
        }

        return result;
    }

    /**
     * 拼select的option
     *
     * @param myValue String
     * @param keyTable String
     * @param primaryField String
     * @param nameField String
     * @param dbSource String
     * @return String
     */

    public static String getDynamicOption1(String myValue, String keyTable,
                                           String primaryField, String nameField, String dbSource) {
        // Lists every row of keyTable from the given dbSource, with the placeholder first but no
        // filter or ordering.
        CachedRowSet rsThis = null;
        String result = "";
        String primaryValue = "";
        String nameValue = "";

        DBTool oaDb = DBAccess.getDBTool();
        StringBuffer sb = new StringBuffer(); ;
        sb.append("select * from " + keyTable + " ");
        sb.append("where 1 = 1 ");

        String strSql = sb.toString();
        try {
            result = "<option value='' selected>--请选择--</option>";
            rsThis = oaDb.querySql(dbSource, strSql);
            while (rsThis != null && rsThis.next()) {
                primaryValue = JUtilities.getString(rsThis, primaryField);
                nameValue = JUtilities.getString(rsThis, nameField);
                result += "<option value=" + primaryValue;
                if (primaryValue.equals(myValue)) {
                    result += " selected";
                }
                result += ">" + nameValue + "</option>";
            }
        } catch (Exception e) {
            result = "";
            log.error(null, e);
            System.err.println(e.getMessage());
        }

        return result;
    }

    /**
     * 拼select的option
     *
     * @param myValue String
     * @param keyTable String
     * @param primaryField String
     * @param nameField String
     * @param flagField String[]
     * @param flagValue String[]
     * @param order String
     * @return String
     */

    public static String getDynamicOption2(String myValue, String keyTable,
                                           String primaryField, String nameField,
                                           String[] flagField, String[] flagValue,
                                           String order) {
        // Same query building as the array overload, but no placeholder option is added. No rows,
        // or an error, gives "".
        CachedRowSet rsThis = null;
        String result = "";
        String primaryValue = "";
        String nameValue = "";

        DBTool oaDb = DBAccess.getDBTool();
        StringBuffer sb = new StringBuffer(); ;
        sb.append("select * from " + keyTable + " ");
        sb.append("where 1 = 1 ");
        // 构造条件语句
        if (flagField != null && flagField.length != 0 &&
            flagField.length == flagValue.length) {
            for (int i = 0; i < flagField.length; i++) {
                if (!flagField[i].equals("") && flagValue[i] != null) {
                    sb.append("and " + flagField[i] + " = '" +
                              flagValue[i].replace("'", "''") + "' ");
                }
            }
        }
        // 构造order by语句
        if (!order.equals("")) {
            sb.append("order by " + order);
        }

        String strSql = sb.toString();
        try {
            rsThis = oaDb.querySql("platform", strSql);
            while (rsThis != null && rsThis.next()) {
                primaryValue = JUtilities.getString(rsThis, primaryField);
                nameValue = JUtilities.getString(rsThis, nameField);
                result += "<option value=" + primaryValue;
                if (primaryValue.equals(myValue)) {
                    result += " selected";
                }
                result += ">" + nameValue + "</option>";
            }
        } catch (Exception e) {
            result = "";
            log.error(null, e);
            System.err.println(e.getMessage());
        }
        return result;
    }

    /**
     * 从一个表中取出一个字段的值
     *
     * @param myValue String
     * @param keyTable String
     * @param primaryField String
     * @param nameField String
     * @return String
     */

    public static String getOneKeyWordString(String myValue, String keyTable,
                                             String primaryField, String nameField) {
        // Returns nameField from the first row whose primaryField equals myValue, or "" when there
        // is no row or an error occurs.
        CachedRowSet rsThis = null;
        String nameValue = "";

        DBTool oaDb = DBAccess.getDBTool();
        // String.valueOf turns a null myValue into the text "null". Single quotes are doubled
        // before the value is quoted.
        String strSql = "select * from " + keyTable + " where " +
                        primaryField + " = '" + String.valueOf(myValue).replace("'", "''") + "'";
        try {
            rsThis = oaDb.querySql("platform", strSql);
            if (rsThis != null && rsThis.next()) {
                nameValue = JUtilities.getString(rsThis, nameField);
            }
        } catch (Exception e) {
            nameValue = "";
            log.error(null, e);
            System.err.println(e.getMessage());
        }
        return nameValue;
    }

    /**
     * 同样也是拼select的option，此方法带部门权限判断功能
     *
     * @param userId String
     * @param myValue String
     * @param keyTable String
     * @param primaryField String
     * @param nameField String
     * @param flagField String[]
     * @param flagValue String[]
     * @param order String
     * @return String
     */

    public static String getDynamicOption(String userId, String myValue,
                                          String keyTable,
                                          String primaryField, String nameField,
                                          String[] flagField, String[] flagValue,
                                          String order) {
        // Same as the array overload, with an extra restriction for the flow_dept table based on
        // userId.
        CachedRowSet rsThis = null;
        String result = "";
        String primaryValue = "";
        String nameValue = "";

        DBTool oaDb = DBAccess.getDBTool();
        StringBuffer sb = new StringBuffer(); ;
        sb.append("select * from " + keyTable + " ");
        sb.append("where 1 = 1 ");
        // 构造条件语句
        if (flagField != null && flagField.length != 0 &&
            flagField.length == flagValue.length) {
            for (int i = 0; i < flagField.length; i++) {
                if (!flagField[i].equals("") && flagValue[i] != null) {
                    sb.append("and " + flagField[i] + " = '" +
                              flagValue[i].replace("'", "''") + "' ");
                }
            }
        }

        // For flow_dept, only rows whose dptm_admin equals userId are kept, unless userId is "1".
        // userId must not be null here. This condition is appended after the filters and before
        // order by, so the SQL stays in a valid order.
        if (keyTable.equals("flow_dept") && !userId.equals("1")) {
            sb.append("and dptm_admin='" +
                      userId.replace("'", "''") + "' ");

        }
        // 构造order by语句
        if (!order.equals("")) {
            sb.append("order by " + order);
        }

        String strSql = sb.toString();
        try {
            result = "<option value='' selected>--请选择--</option>";
            rsThis = oaDb.querySql("platform", strSql);
            while (rsThis != null && rsThis.next()) {
                primaryValue = JUtilities.getString(rsThis, primaryField);
                nameValue = JUtilities.getString(rsThis, nameField);
                result += "<option value=" + primaryValue;
                if (primaryValue.equals(myValue)) {
                    result += " selected";
                }
                result += ">" + nameValue + "</option>";
            }
        } catch (Exception e) {
            result = "";
            log.error(null, e);
            System.err.println(e.getMessage());
        }

        return result;
    }

    /**
     * 拼select的option，不带“请选择”项和过滤条件
     *
     * @param myValue String
     * @param keyTable String
     * @param primaryField String
     * @param nameField String
     * @return String
     */

    public static String getOptionForDir(String myValue, String keyTable,
                                         String primaryField, String nameField) {
        // Lists every row of keyTable from "platform" with no placeholder, filter or ordering. An
        // empty table gives "".
        CachedRowSet rsThis = null;
        String result = "";
        String primaryValue = "";
        String nameValue = "";

        DBTool oaDb = DBAccess.getDBTool();
        StringBuffer sb = new StringBuffer(); ;
        sb.append("select * from " + keyTable + " ");
        sb.append("where 1 = 1 ");

        String strSql = sb.toString();
        try {
            rsThis = oaDb.querySql("platform", strSql);
            while (rsThis != null && rsThis.next()) {
                primaryValue = JUtilities.getString(rsThis, primaryField);
                nameValue = JUtilities.getString(rsThis, nameField);
                result += "<option value=" + primaryValue;
                if (primaryValue.equals(myValue)) {
                    result += " selected";
                }
                result += ">" + nameValue + "</option>";
            }
        } catch (Exception e) {
            result = "";
            log.error(null, e);
            System.err.println(e.getMessage());
        }

        return result;
    }

}
