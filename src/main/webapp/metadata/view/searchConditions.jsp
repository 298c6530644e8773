<%@ page contentType="text/html; charset=UTF-8" import="java.util.List,org.apache.struts.util.LabelValueBean,com.sylarix.module.system.basicdata.po.ViewSearchCondition" %>
<%!
  static String options(List list) {
    StringBuffer sb = new StringBuffer();
    for (int i = 0; list != null && i < list.size(); i++) {
      LabelValueBean b = (LabelValueBean) list.get(i);
      sb.append("<option value=\"").append(h(b.getValue())).append("\">").append(h(b.getLabel())).append("</option>");
    }
    return sb.toString();
  }
%>
<html><body>
<%@ include file="../messages.jspf" %>
<% List conditions = (List) request.getAttribute("allTempControls");
   String act = request.getContextPath() + "/system/viewSearchConditionAction.do"; %>
<form action="<%= act %>" method="post">
  <input type="hidden" name="method" value="delSearchConditol"/>
  <input type="hidden" name="viewId" value="<%= h(request.getAttribute("viewId")) %>"/>
<% for (int i = 0; conditions != null && i < conditions.size(); i++) { ViewSearchCondition c = (ViewSearchCondition) conditions.get(i); %>
  <input type="checkbox" name="columnIdCheck" value="<%= h(c.getId()) %>"/> <%= h(c.getColumnName()) %> <%= h(c.getMatch()) %> <%= h(c.getMatchValue()) %> (<%= h(c.getFilterType()) %>)<br/>
<% } %>
  <input type="submit" value="删除"/>
</form>
<form action="<%= act %>" method="post">
  <input type="hidden" name="method" value="<%= h(request.getAttribute("method")) %>"/>
  <input type="hidden" name="viewId" value="<%= h(request.getAttribute("viewId")) %>"/>
  字段 <select name="columnId"><%= options((List) request.getAttribute("fieldList")) %></select>
  过滤方式 <select name="filterType"><%= options((List) request.getAttribute("tempControl")) %></select>
  运算符 <select name="match"><%= options((List) request.getAttribute("colType")) %></select>
  值 <input type="text" name="matchValue"/> 分隔符 <input type="text" name="splitStr"/>
  视图级(1是 0主表级) <input type="text" name="ctrldispcolumn" value="0"/>
  <input type="submit" value="添加"/>
</form>
</body></html>
