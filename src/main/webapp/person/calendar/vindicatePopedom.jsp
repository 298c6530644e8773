<%@ page contentType="text/html; charset=UTF-8" import="java.util.Map,java.util.Vector" %>
<% Vector rows = (Vector) request.getAttribute("vindicatePopedom"); %>
<html><body>
<table>
<% for (int i = 0; rows != null && i < rows.size(); i++) { Map row = (Map) rows.get(i); %>
  <tr><td><%= row %></td></tr>
<% } %>
</table>
<form action="<%= request.getContextPath() %>/person/plan.do" method="post">
  <input type="hidden" name="method" value="saveVindicate"/>
  <input type="text" name="userIdList" value=""/>
  <input type="submit" value="保存"/>
</form>
</body></html>
