<%@ page contentType="text/html; charset=UTF-8" import="com.sylarix.module.system.deptuser.form.*,com.sylarix.module.system.flowrole.form.*" %>
<html><body>
<%@ include file="../messages.jspf" %>
<h3>用户的岗位</h3>
<table id="rlsy">
<% List l = (List) request.getAttribute("rlsylist");
   for (int i = 0; l != null && i < l.size(); i++) { %>
  <tr><td><%= h(l.get(i)) %></td></tr>
<% } %>
</table>
</body></html>
