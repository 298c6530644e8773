<%@ page contentType="text/html; charset=UTF-8" import="sun.jdbc.rowset.CachedRowSet,com.sylarix.dao.DBAccess" %>
<%-- the action hands over the query (formSql); the page runs it, as the list tag of the form module does --%>
<html><body>
<form action="<%= request.getContextPath() %>/sinoform/form.do" method="post">
  <input type="hidden" name="method" value="queryForm"/>
  名称 <input type="text" name="form_name" value="<%= request.getAttribute("form_name") == null ? "" : request.getAttribute("form_name") %>"/>
  启用 <input type="text" name="is_show" value="<%= request.getAttribute("is_show") == null ? "" : request.getAttribute("is_show") %>"/>
  <input type="submit" value="查询"/>
</form>
<form action="<%= request.getContextPath() %>/sinoform/form.do" method="post">
<table id="forms">
<% CachedRowSet crs = DBAccess.getDBTool().querySql("platform", (String) request.getAttribute("formSql"));
   while (crs != null && crs.next()) { %>
  <tr><td><input type="checkbox" name="ids" value="<%= crs.getString("form_id") %>"/></td><td class="formId"><%= crs.getString("form_id") %></td>
  <td><%= crs.getString("form_name") %></td><td><%= crs.getString("form_file_name") %></td><td><%= crs.getString("cre_time") %></td><td class="isShow"><%= crs.getString("is_show") %></td></tr>
<% } %>
</table>
  启用 <input type="text" name="is_show"/> <button type="submit" name="method" value="update">修改</button>
  <button type="submit" name="method" value="delete">删除</button>
</form>
</body></html>
