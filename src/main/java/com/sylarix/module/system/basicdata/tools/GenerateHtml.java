/*
 * Builds HTML fragments for a view: a search form with paging boxes, and a read-only detail
 * display of a record and its child records. getViewDetailData fetches a TableDataWapper tree
 * through ViewDetailDataTool and passes it to getHtml, which walks the tree recursively and
 * indents each level by its depth. getSearchCondition reads search field metadata from
 * ViewDataTool and echoes the values submitted in paraMap back into the inputs. Echoed parameters
 * and displayed record values go through escapeHtml, and values placed in inline script calls go
 * through escapeJs first.
 */
package com.sylarix.module.system.basicdata.tools;

import com.sylarix.module.system.basicdata.po.FieldWapper;
import com.sylarix.module.system.basicdata.po.SylgMap;
import com.sylarix.module.system.basicdata.po.TableDataWapper;

import java.util.List;
import java.util.Map;

/**
 * 查根据表数据与默认的Tag生成HTML
 */
public class GenerateHtml {

    /**
     * CSS class names written into the generated tags: tdClass and textClass style the search
     * form, and the variants ending in 1 style the detail rows built by getHtml.
     */
    private static String tdClass = "fonttd";
    private static String trClass = "biaotifont";
    private static String thClass = "tab-left";
    private static String tdClass1 = "fonttd1";
    private static String trClass1 = "biaotifont1";
    private static String thClass1 = "tab-left1";
    private static String textClass = "textkuang";



    /**
     * 根据视图id 和 主键值返回生成的HTML
     * @param viewId
     * @param pkValue
     * @return
     */
    public static String getViewDetailData(String viewId, String pkValue ) {
        TableDataWapper tdw = ViewDetailDataTool.getDetailData(viewId, pkValue,true);
        String html = getHtml( tdw ) ;
        return html;
    }
    /**
     * 获得查询条件
     * @param viewId
     * @param paraMap
     * @return
     */
    public static String getSearchCondition(String viewId,Map paraMap ) {
        // Each SylgMap describes one search field. With a null or empty list no field rows are
        // written, but the paging and submit row below is still produced.
        List<SylgMap> list = ViewDataTool.getSearchCondition(viewId);
        StringBuffer sb = new StringBuffer();
        String temp="";
        if(list!=null && list.size()>0){
            sb.append("<tr>");
            for(int i=0;i<list.size();i++){
                SylgMap field = list.get(i);
                // Fields are laid out two to a row: an even index opens a row and an odd index
                // closes it. Each field takes a label cell and an input cell.
                if(i%2==0) {
                    sb.append("<tr>");
                }
                // A last field at an even index has no partner, so its input cell spans three
                // columns to fill the row. With three fields, index 2 gets colspan='3'.
                if(i==list.size()-1&&i%2==0){
                    temp=" colspan='3' ";
                }else{
                    temp="";
                }
                // A CODE field of code type 3 gets a user picker. The visible input name_<code>
                // shows a display value, and the hidden input <code> carries the submitted value.
                // The icon calls selectFlowUser with both input names.
                if("3".equals(field.getCodeType()) && field.getSylgColmType().equals("CODE")){
                    sb.append("<td class=\"").append(tdClass).append("\">").append(field.getSylgColmName()).append(":").append("</td>");
                    sb.append("<td "+temp+"class=\"").append(tdClass).append("\">").append("<input type=\"text\" name=\"name_").append(field.getSylgColmCode());
                    sb.append("\" class=\"").append(textClass);
                    sb.append("\"").append(" value=\"").append(escapeHtml(paraMap.get(field.getSylgColmCode())==null?"":paraMap.get("name_"+field.getSylgColmCode()))).append("\"").append(">");
                    sb.append("<input type=\"hidden\" name=\"").append(field.getSylgColmCode());
                    sb.append("\" class=\"").append(textClass);
                    sb.append("\"").append(" value=\"").append(escapeHtml(paraMap.get(field.getSylgColmCode())==null?"":paraMap.get(field.getSylgColmCode()))).append("\"").append(">");
                    sb.append("<img src=\"/images/blue/addressbook.gif\""+"	style=\"cursor:hand;\" onclick=\"selectFlowUser('").append(field.getSylgColmCode()).append("','").append("name_").append(field.getSylgColmCode()).append("',2);\" title=\"选择用户\">");
                    sb.append("</td>");
                }else if("2".equals(field.getCodeType()) && field.getSylgColmType().equals("CODE")){
                    sb.append("<td class=\"").append(tdClass).append("\">").append(field.getSylgColmName()).append(":").append("</td>");
                    sb.append("<td "+temp+"class=\"").append(tdClass).append("\">").append("<input type=\"text\" name=\"name_").append(field.getSylgColmCode());
                    sb.append("\" class=\"").append(textClass);
                    sb.append("\"").append(" value=\"").append(escapeHtml(paraMap.get(field.getSylgColmCode())==null?"":paraMap.get("name_"+field.getSylgColmCode()))).append("\"").append(">");
                    sb.append("<input type=\"hidden\" name=\"").append(field.getSylgColmCode());
                    sb.append("\" class=\"").append(textClass);
                    sb.append("\"").append(" value=\"").append(escapeHtml(paraMap.get(field.getSylgColmCode())==null?"":paraMap.get(field.getSylgColmCode()))).append("\"").append(">");
                    sb.append("<img src=\"/images/blue/addressbook.gif\""+"	style=\"cursor:hand;\" onclick=\"selectFlowDept('").append(field.getSylgColmCode()).append("','").append("name_").append(field.getSylgColmCode()).append("',1);\" title=\"选择部门\">");
                    sb.append("</td>");
                }else{
                    // Any other field gets one text input named after the column code, prefilled
                    // with the submitted value.
                    sb.append("<td class=\"").append(tdClass).append("\">").append(field.getSylgColmName()).append(":").append("</td>");
                    sb.append("<td "+temp+"class=\"").append(tdClass).append("\">").append("<input type=\"text\" name=\"").append(field.getSylgColmCode());
                    sb.append("\" class=\"").append(textClass);
                    sb.append("\"");
                    sb.append("\"").append(" value=\"").append(escapeHtml(paraMap.get(field.getSylgColmCode())==null?"":paraMap.get(field.getSylgColmCode()))).append("\"").append(">");
                }
                if(i%2==1){
                    sb.append("</tr>");
                }

            }
            sb.append("</tr>");
        }
        // Paging bounds come back under the fixed names begin12345 and end12345. numFormat falls
        // back to 1 and 20 when they are missing or invalid, so a first request fills the boxes
        // with 1 and 20.
        int begin = numFormat((String)paraMap.get("begin12345"),1);
        int end = numFormat((String)paraMap.get("end12345"),20);
        sb.append("<tr><td align='left' colspan='2' class='").append(tdClass).append("'> ");
        sb.append("从：").append("<input name='begin12345' style='width:50' value='"+begin+"'>");
        sb.append("&nbsp;&nbsp;&nbsp;&nbsp;");
        sb.append("到：").append("<input name='end12345' style='width:50' value='"+end+"'>");
        sb.append("</td>");
        sb.append("<td align='center' colspan='2' class='").append(tdClass).append("'> ");
        sb.append("<input type=\"submit\" value=\"查询\" class=\"button\">");
        sb.append("</tr></td>");
        return sb.toString();
    }
    /**
     * Returns defaultVal for null, the literal text "null", blank, unparseable or negative input.
     * For example "07" gives 7, while "-3" gives the default, and so does "5 " because parseInt
     * does not trim.
     */
    public static int numFormat(String str,int defaultVal){
        if(str == null || str.equals("null")||str.trim().equals("") ) return defaultVal;
        try {
            int num = Integer.parseInt(str);
            if(num >= 0 ) return num;
            else return defaultVal;
        }catch(Exception e){ return defaultVal; }
    }

    /**
     * 转义HTML特殊字符，用于回显到属性值中的参数
     * @param value
     * @return
     */
    private static String escapeHtml(Object value) {
        // "&" is replaced first so entities made by later replacements are not escaped again. For
        // example "<" becomes "&lt;", not "&amp;lt;".
        return String.valueOf(value).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
                .replace("\"", "&quot;").replace("'", "&#39;");
    }

    /**
     * 转义JavaScript字符串中的特殊字符，用于脚本参数
     * @param value
     * @return
     */
    private static String escapeJs(Object value) {
        String s = String.valueOf(value);
        StringBuilder out = new StringBuilder(s.length());
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c < 0x20 || c == '\\' || c == '\'' || c == '"' || c == '<' || c == '>' || c == '&'
                    || c == '\u2028' || c == '\u2029') {
                out.append(String.format("\\u%04x", (int) c));
            } else {
                out.append(c);
            }
        }
        return out.toString();
    }

    /**
     * 根据组装好的数据生成HTML
     * @param tdw
     * @return
     */
    protected static String getHtml( TableDataWapper tdw ){

        // Header row: the table name, indented four spaces per depth level so child tables appear
        // under their parent.
        StringBuffer sb = new StringBuffer("<tr height='20' class='")
                .append(trClass1).append("' ><th class= '")
                .append(thClass1).append("' >");
        for( int j = 0 ; j < tdw.getDepth() ; j ++ ) {
            sb.append("&nbsp;&nbsp;&nbsp;&nbsp;");
        }
        sb.append("<font color='＃076A8A'>").append( escapeHtml(tdw.getTable().getSylgTablName()) ).append("</fort>");
        sb.append("</th></tr>");
        sb.append("<tr height='25'><td noWrap class='")
                .append(tdClass1).append("' >");
        List fields = tdw.getFields();
        List values = tdw.getValues();
        // With no values, the header built so far is dropped and only an error message is
        // returned. For a child table, that message is appended in place of the child's rows.
        if( values == null || values.size() < 1 )
            return "<h5><font color='red'>抓取数据时出现错误：<br>请检查数据源,表元数据,字段元数据,表关联设置是否正确,网络是否连接!</font></h5>";
        List children = tdw.getChildren();
        // The value line is indented twice as far as the header, eight spaces per level.
        for( int j = 0 ; j < tdw.getDepth() ; j ++ ) {
            sb.append("&nbsp;&nbsp;&nbsp;&nbsp;");
            sb.append("&nbsp;&nbsp;&nbsp;&nbsp;");
        }
        // fields and values are parallel lists read by the same index j. Hidden fields are skipped
        // but still use up their index, so later values stay matched to their fields.
        for( int j = 0 ; j < fields.size() ; j ++ ) {
            FieldWapper fw = (FieldWapper) fields.get(j);
            if( !fw.isDisplay() ) continue;
            sb.append("<font color='＃575B57'>").append( escapeHtml(fw.getField().getSylgColmName()) ).append(":</font>");
            sb.append("&nbsp;&nbsp;");
            if (fw.getField().getShowGIS().equals("1")){ //是否显示为gis图
                sb.append("<font color=\"blue\" style=\"cursor:hand\" onClick=\"dispGisImg('").append(escapeHtml(escapeJs(fw.getField().getLayername()))).append("'").append(",'").append(escapeHtml(escapeJs(values.get(j)))).append("')\">" +
                        "<u>");
                sb.append(escapeHtml(values.get(j))).append("</u></font>");
            }else{
                sb.append( escapeHtml(values.get(j)) );
            }
            sb.append("&nbsp;&nbsp;&nbsp;&nbsp;");
        }
        // Each child is rendered by this same method and appended after the current table's line,
        // so a tree of any depth becomes a flat run of rows nested only by indentation.
        if( children != null && children.size() > 0 ) {
            for (int i = 0; i < children.size(); i++) {
                TableDataWapper subTwd = (TableDataWapper) children.get(i);
                sb.append(getHtml(subTwd));
            }
        }

        return sb.toString();
    }

}
