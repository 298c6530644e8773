/*
 * Builds a SQL select statement for a configured form module inside a JSP custom tag and leaves
 * the text in a request attribute for the page to run. doStartTag loads the module's
 * search-condition and display-column configuration through ConfigSinoForm. It turns each display
 * column into a select item, either on the main table alias or on a left-joined code table. It
 * then appends WHERE filters taken from request parameters named by position, and finally an ORDER
 * BY clause. The tag attributes must be set by the container before doStartTag runs, since every
 * SQL fragment depends on them.
 */
package com.sylarix.sinoTag.sqlSplitPage;

import com.sylarix.module.sinoform.ConfigSinoForm;
import com.sylarix.util.tool.ParamUtils;
import com.sylarix.vo.sinoform.SinoFormModelVOE;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

/**
 * The three attributes come from the tag's use in a JSP. The tag writes nothing to the page output
 * itself; its only effect is the request attribute set at the end of doStartTag.
 */
public class FormSqlSplitTag extends TagSupport {
    /**
     * Passed to getConCol and getDispCol to load this module's search and display column
     * configuration.
     */
    private String s_mod_tab_id = "";// 模块标识

    /**
     * Used both as the FROM table and, with the suffix _0, as its alias, so every main-table
     * column in the SQL is written as <table>_0.<column>.
     */
    private String sylg_tabl_code = "";// 主表名

    /**
     * Selected as the first column of every generated query, ahead of the configured display
     * columns.
     */
    private String mainTablKey = ""; // 主键

    public void setS_mod_tab_id(String s_mod_tab_id) {
        this.s_mod_tab_id = s_mod_tab_id;
    }

    public String getS_mod_tab_id() {
        return s_mod_tab_id;
    }

    public void setSylg_tabl_code(String sylg_tabl_code) {
        this.sylg_tabl_code = sylg_tabl_code;
    }

    public String getSylg_tabl_code() {
        return sylg_tabl_code;
    }

    public void setMainTablKey(String mainTablKey) {
        this.mainTablKey = mainTablKey;
    }

    public String getMainTablKey() {
        return mainTablKey;
    }

    /**
     * Returns EVAL_PAGE so the rest of the page is processed. Any exception, including an empty
     * display configuration hit by get(0) below, is wrapped in a JspException.
     */
    public int doStartTag() throws JspException {
        try {

            HttpServletRequest request = (HttpServletRequest) pageContext
                    .getRequest();
            HttpSession session = pageContext.getSession();
            // A fresh ConfigSinoForm per call supplies both the column configuration and the
            // code-table and code-column name lookups.
            ConfigSinoForm sinoform = new ConfigSinoForm();

            // 模块设置查询条件的集合
            List searchList = new ArrayList();
            // 模块设置显示字段集合
            List viewList = new ArrayList();

            String strStatSql = "";
            String strWhereSql = "";
            // Not assigned after this, so it adds nothing when joined to the WHERE text at the
            // end.
            String conWhereSql = "";

            // The session user id, the loneDep session value and the manage parameter are only
            // used at the end to choose how the sort clause is appended.
            String cre_userid = ParamUtils.getSession(session, "sUserID");
            String lone_dep = ParamUtils.getSession(session, "loneDep");
            String manage = ParamUtils.getParameter(request, "manage");
            // A non-empty config_id switches on the SUBFLAG filter further down.
            String config_id = ParamUtils.getParameter(request, "config_id");

            /* 获取查询条件及结果集 */
            searchList = sinoform.getConCol(s_mod_tab_id);// 查询条件
            viewList = sinoform.getDispCol(s_mod_tab_id);// 结果集

            // The first display column gives the default sort key, so with no orderBy parameter
            // the query sorts on it; table T and column C give 'order by T_0.C'.
            SinoFormModelVOE voe1 = (SinoFormModelVOE) viewList.get(0);
            // 排序方式
            String orderBy = ParamUtils.getStringParameter(request, "orderBy",
                    "order by " + sylg_tabl_code + "_0."
                            + voe1.getSylgColmCode());
            String orderAD = ParamUtils.getStringParameter(request, "orderAD",
                    "desc");
            // Request-supplied sort text is kept only if it is empty, or is 'order by' (in any
            // letter case) followed by word characters, dots, commas and spaces. Anything else,
            // such as text with a quote or parenthesis, falls back to the default first-column
            // sort.
            if (!orderBy.matches("(?i)(order\\s+by\\s+[\\w.,\\s]*)?"))
                orderBy = "order by " + sylg_tabl_code + "_0." + voe1.getSylgColmCode();
            // Direction must be asc, desc or empty, in any letter case; other values become desc.
            if (!orderAD.matches("(?i)(asc|desc)?"))
                orderAD = "desc";

            String sql = "";

            // 根据结果集中配置的字段设置点表名、字段名
            int size = viewList.size();
            String selecttable = ""; // 查询表
            // Each CODE column adds ' and <code>_<j>.<key>=<main>_0.<column>' here; the text is
            // reused by the dropdown filters below.
            String selectCon = ""; // 查询条件
            int j = 1;// 主表别名下标为0,编码表别名下标从1开始
            // Grows into a parenthesised chain of left outer joins from the main table to each
            // code table, and becomes the FROM clause whenever at least one CODE column exists.
            String outerJoin =""; //使用外连接

            // Select items follow the order of the display configuration.
            for (int i = 0; i < size; i++) {
                SinoFormModelVOE voe = (SinoFormModelVOE) viewList.get(i);

                // A CODE column shows a value from a lookup table instead of the raw main-table
                // column. Each one gets its own alias numbered j, so two columns on the same code
                // table join it twice under different names.
                if (voe.getColumnSort().equals("CODE")) {// 编码表取数据

                    // 获取codetab_code
                    String codeTabNm = voe.getCodeTabNm();
                    // These lookups turn configured identifiers into the real code table name, its
                    // key column and the column to display.
                    String codeTabName = sinoform.getCodetabCode(codeTabNm);

                    // 获取codetab_colm_code
                    String codeColId = voe.getCodeColId();
                    String codeColName = sinoform.getCodeColCode(codeColId);

                    // 获取view_colm_code
                    String codeViewCol = voe.getCodeViewCol();
                    String codeViewColName = sinoform
                            .getCodeColCode(codeViewCol);

                    // 拼接查询字段
                    strStatSql += codeTabName + "_" + j + "." + codeViewColName
                            + ",";
                    // 拼接查询表
                    selecttable += codeTabName + " " + codeTabName + "_" + j
                            + ",";
                    // 拼接查询条件
                    selectCon = selectCon + " and " + codeTabName + "_" + j
                            + "." + codeColName + "=" + sylg_tabl_code + "_0."
                            + voe.getSylgColmCode();
                    // The first code table opens the parenthesised join from the main table; later
                    // ones are appended after it. For example, code tables A and B on main table M
                    // give '(M M_0 left outer join A A_1 on A_1.k=M_0.c) left outer join B B_2 on
                    // B_2.k=M_0.d'.
                    if (j == 1){
                        outerJoin = "(" + sylg_tabl_code + " " + sylg_tabl_code + "_0" +
                        " left outer join " + codeTabName + " " +
                        codeTabName + "_" + j + " on " +
                        codeTabName + "_" + j + "." + codeColName + "=" + sylg_tabl_code + "_0." +
                        voe.getSylgColmCode() + ")";
                    } else {
                        outerJoin = outerJoin + " left outer join "+codeTabName + " " + codeTabName
                        + "_" + j +" on " + codeTabName + "_" + j + "." + codeColName + "=" +sylg_tabl_code + "_0." +
                         voe.getSylgColmCode();
                    }
                    // j advances only for CODE columns, so aliases stay consecutive (1, 2, 3)
                    // however many plain columns lie between them.
                    j++;
                } else {// 非编码表取数据
                    // 拼接查询字段
                    strStatSql += sylg_tabl_code + "_0." + voe.getSylgColmCode()
                            + ",";
                }
            }

            // 查询表
            if (!(selecttable.equals("")))
                selecttable = selecttable.substring(0, selecttable.length() - 1);

            //全局配置条件
            String flagCon = ""; // 查询条件
            String subflag = "";
            // When a config_id is present, a missing subflag parameter defaults to '1'. Given
            // values are escaped and compared as a string literal.
            if(!config_id.equals("")){
                subflag = ParamUtils.getParameter(request,"subflag");
                if(subflag.equals("")){
                    subflag = "1";
                    flagCon = " and " + sylg_tabl_code + "_0." +"SUBFLAG='"+subflag+"'";
                } else {
                    flagCon = " and " + sylg_tabl_code + "_0." +"SUBFLAG='"+sqlEsc(subflag)+"'";
                }
            }

            // selecttable is non-empty only once a CODE column was seen, so this branch selects
            // straight from the main table. selectCon is also empty here.
            if ("".equals(selecttable)) {
                // The substring drops the comma left after the last select item; 'M_0.a,M_0.b,'
                // becomes 'M_0.a,M_0.b'.
                strStatSql = "select " +sylg_tabl_code+"_0." +mainTablKey + "," + strStatSql.substring(0, strStatSql.length() - 1) + " from "+ sylg_tabl_code + " "
                + sylg_tabl_code + "_0 where 1=1" + selectCon + flagCon;
            } else {
                // With code tables, the outer-join chain is the FROM clause and its ON parts carry
                // the join conditions, so selectCon is not added here.
                strStatSql = "select " +sylg_tabl_code+"_0." +mainTablKey + "," + strStatSql.substring(0, strStatSql.length() - 1) + " from " + outerJoin + " where 1=1"
                + flagCon;
            }

            // 拼接SQL语句
            // 筛选文本及下拉类型的查询条件
            ArrayList list = null;
            list = new ArrayList();
            // Only kinds 1, 2 and CODE are copied into list. The index used in the parameter names
            // below therefore counts positions in this filtered list, not in searchList.
            for (int i = 0; i < searchList.size(); i++) {
                SinoFormModelVOE voe = (SinoFormModelVOE) searchList.get(i);
                if (voe.getColumnSort().equals("1")
                        || voe.getColumnSort().equals("2")
                        || voe.getColumnSort().equals("CODE")) {
                    list.add(voe);
                }
            }

            for (int i = 0; i < list.size(); i++) {
                // 拼接查询条件
                SinoFormModelVOE voe = (SinoFormModelVOE) list.get(i);
                // Parameter names are 'field1' followed by the list index, so index 0 reads
                // field10 and index 3 reads field13. An empty value adds no filter; a value ab on
                // column C adds " and M_0.C like '%ab%'".
                if (voe.getColumnSort().equals("1")) { // 文本
                    if (!ParamUtils
                            .getParameter(request, "field1" + i).equals("")) {
                        strWhereSql += " and " + sylg_tabl_code + "_0."
                                + voe.getSylgColmCode() + " like " + "'%"
                                + sqlEsc(ParamUtils.getParameter(request, "field1" + i))
                                + "%'";
                    }
                } else if (voe.getColumnSort().equals("2")
                        || voe.getColumnSort().equals("CODE")) { // 下拉选择框

                    // Dropdown and CODE filters use the same contains match on the main-table
                    // column, then append selectCon.
                    if (!ParamUtils.getParameter(request, "field1" + i).equals(
                            "")) {// 有查询条件
                        strWhereSql += " and " + sylg_tabl_code + "_0."
                                + voe.getSylgColmCode() + " like " + "'%"
                                + sqlEsc(ParamUtils.getParameter(request, "field1" + i))
                                + "%'" + selectCon;
                    }
                } else if (voe.getColumnSort().equals("3")) { // 年份

                    if (!ParamUtils.getParameter(request, "field1" + i).equals(
                            "")
                            && !ParamUtils.getParameter(request, "field2" + i)
                                    .equals("")) {
                        // 既有开始日期又有结束日期
                        strWhereSql += " and (" + sylg_tabl_code + "_0."
                                + voe.getSylgColmCode() + " >= "
                                + ParamUtils.getParameter(request, "field1" + i)
                                + " and " + sylg_tabl_code + "_0."
                                + voe.getSylgColmCode() + " <= "
                                + ParamUtils.getParameter(request, "field2" + i)
                                + ")";
                    }

                } else if (voe.getColumnSort().equals("4")) { // 日期

                    if (!ParamUtils.getParameter(request, "field1" + i).equals(
                            "")
                            && !ParamUtils.getParameter(request, "field2" + i)
                                    .equals("")) {
                        // 既有开始日期又有结束日期
                        strWhereSql += " and (" + sylg_tabl_code + "_0."
                                + voe.getSylgColmCode() + " >= "
                                + ParamUtils.getParameter(request, "field1" + i)
                                + " and " + sylg_tabl_code + "_0."
                                + voe.getSylgColmCode() + " <= "
                                + ParamUtils.getParameter(request, "field2" + i)
                                + ")";
                    }

                } else if (voe.getColumnSort().equals("5")) { // 日期与时间

                    if (!ParamUtils.getParameter(request, "field1" + i).equals(
                            "")
                            && !ParamUtils.getParameter(request, "field2" + i)
                                    .equals("")) {
                        // 既有开始日期又有结束日期
                        strWhereSql += " and (" + sylg_tabl_code + "_0."
                                + voe.getSylgColmCode() + " >= " + "'"
                                + ParamUtils.getParameter(request, "field1" + i)
                                + "'" + " and " + sylg_tabl_code + "_0."
                                + voe.getSylgColmCode() + " <= " + "'"
                                + ParamUtils.getParameter(request, "field2" + i)
                                + "')";
                    }

                }
            }

            // A second pass over the full searchList reads other parameters: 'field10' plus the
            // searchList index for single values and start bounds, and 'field20' plus the index
            // for end bounds. Index 2 therefore reads field102 and field202.
            for (int i = 0; i < searchList.size(); i++) {
                // 拼接查询条件
                SinoFormModelVOE voe = (SinoFormModelVOE) searchList.get(i);
                if (voe.getColumnSort().equals("1")) { // 文本
                    if (!ParamUtils
                            .getParameter(request, "field10" + i).equals("")) {
                        strWhereSql += " and " + sylg_tabl_code + "_0."
                                + voe.getSylgColmCode() + " like " + "'%"
                                + sqlEsc(ParamUtils.getParameter(request, "field10" + i))
                                + "%'";
                    }
                } else if (voe.getColumnSort().equals("2")
                        || voe.getColumnSort().equals("CODE")) { // 下拉选择框

                    if (!ParamUtils.getParameter(request, "field10" + i)
                            .equals("")) {// 有查询条件
                        strWhereSql += " and " + sylg_tabl_code + "_0."
                                + voe.getSylgColmCode() + " like " + "'%"
                                + sqlEsc(ParamUtils.getParameter(request, "field10" + i))
                                + "%'" + selectCon;
                    }
                } else if (voe.getColumnSort().equals("3")) { // 年份

                    // Range filters need both bounds; if either is empty the column is not
                    // filtered. Bounds are escaped and quoted, so 2020 and 2022 give " and (M_0.C
                    // >= '2020' and M_0.C <= '2022')".
                    if (!ParamUtils.getParameter(request, "field10" + i)
                            .equals("")
                            && !ParamUtils.getParameter(request, "field20" + i)
                                    .equals("")) {
                        // 既有开始日期又有结束日期
                        strWhereSql += " and (" + sylg_tabl_code + "_0."
                                + voe.getSylgColmCode() + " >= '"
                                + sqlEsc(ParamUtils
                                        .getParameter(request, "field10" + i))
                                + "' and "
                                + sylg_tabl_code
                                + "_0."
                                + voe.getSylgColmCode()
                                + " <= '"
                                + sqlEsc(ParamUtils
                                        .getParameter(request, "field20" + i))
                                + "')";
                    }

                } else if (voe.getColumnSort().equals("4")) { // 日期

                    if (!ParamUtils.getParameter(request, "field10" + i)
                            .equals("")
                            && !ParamUtils.getParameter(request, "field20" + i)
                                    .equals("")) {
                        // 既有开始日期又有结束日期
                        strWhereSql += " and (" + sylg_tabl_code + "_0."
                                + voe.getSylgColmCode() + " >= '"
                                + sqlEsc(ParamUtils
                                        .getParameter(request, "field10" + i))
                                + "' and "
                                + sylg_tabl_code
                                + "_0."
                                + voe.getSylgColmCode()
                                + " <= '"
                                + sqlEsc(ParamUtils
                                        .getParameter(request, "field20" + i))
                                + "')";
                    }

                } else if (voe.getColumnSort().equals("5")) { // 日期与时间

                    // Date-time ranges are built the same way as year and date ranges, as quoted,
                    // escaped string bounds.
                    if (!ParamUtils.getParameter(request, "field10" + i)
                            .equals("")
                            && !ParamUtils.getParameter(request, "field20" + i)
                                    .equals("")) {
                        // 既有开始日期又有结束日期
                        strWhereSql += " and (" + sylg_tabl_code + "_0."
                                + voe.getSylgColmCode() + " >= " + "'"
                                + sqlEsc(ParamUtils
                                        .getParameter(request, "field10" + i))
                                + "'"
                                + " and "
                                + sylg_tabl_code
                                + "_0."
                                + voe.getSylgColmCode()
                                + " <= "
                                + "'"
                                + sqlEsc(ParamUtils
                                        .getParameter(request, "field20" + i))
                                + "')";
                    }

                }
            }

            strWhereSql = strWhereSql + strWhereSql + conWhereSql + " ";

            // orderBy is empty only when the request value passed the pattern check as empty. In
            // that case every branch appends an empty sort clause and no direction.
            if (orderBy.equals("")) {
                if (("1".equals(cre_userid) || "yes".equals(manage))
                        && "".equals(lone_dep)) {
                    sql = strStatSql + strWhereSql + " " + orderBy;
                } else if (("1".equals(cre_userid) || "yes".equals(manage))
                        && !"".equals(lone_dep)) {
                    sql = strStatSql + strWhereSql + orderBy;
                } else if (!"".equals(lone_dep))
                    sql = strStatSql + strWhereSql + orderBy;
                else
                    sql = strStatSql + strWhereSql + orderBy;
            } else {
                // Each branch appends the sort clause. The direction follows it in all cases
                // except when the user id is 1 or manage is yes and loneDep is set.
                if (("1".equals(cre_userid) || "yes".equals(manage))
                        && "".equals(lone_dep)) {
                    sql = strStatSql + strWhereSql + " " + orderBy + " "
                            + orderAD;
                } else if (("1".equals(cre_userid) || "yes".equals(manage))
                        && !"".equals(lone_dep)) {
                    sql = strStatSql + strWhereSql + orderBy;
                } else if (!"".equals(lone_dep))
                    sql = strStatSql + strWhereSql + orderBy + " " + orderAD;
                else
                    sql = strStatSql + strWhereSql + orderBy + " " + orderAD;
            }

            // The finished SQL reaches the page and later tags only through this request
            // attribute; nothing is executed here.
            pageContext.getRequest().setAttribute("whjtestsql", sql);
            return EVAL_PAGE;
        } catch (Exception e) {
            throw new JspException(e);
        }
    }

    /**
     * Doubles each single quote so the value stays inside its surrounding '...' literal, turning
     * it's into it''s. A null value becomes the empty string.
     */
    private static String sqlEsc(String s) {
        return s == null ? "" : s.replace("'", "''");
    }

    public static void main(String[] args) {

    }
}
