<%@ page contentType="text/html; charset=UTF-8" import="com.sylarix.module.system.flowrole.form.*,com.sylarix.module.system.deptuser.form.FlowUserVOE" %>
<html><body>
<%@ include file="../messages.jspf" %>
<h3>业务角色的用户</h3>
<table id="roleUsers">
<% List l = (List) request.getAttribute("resultsList");
   for (int i = 0; l != null && i < l.size(); i++) { FlowUserVOE u = (FlowUserVOE) l.get(i); %>
  <tr><td class="userid"><%= h(u.getUserid()) %></td><td class="userNm"><%= h(u.getUserNm()) %></td><td><%= h(u.getDeptid()) %></td></tr>
<% } %>
</table>
</body></html>
