<%@ page contentType="text/html; charset=UTF-8" import="com.sylarix.module.system.deptuser.form.*,com.sylarix.module.system.flowrole.form.*" %>
<html><body>
<%@ include file="../messages.jspf" %>
<h3>用户排序</h3>
<% FlowUserVOE vo = (FlowUserVOE) request.getAttribute("flowUserVOE"); if (vo == null) vo = new FlowUserVOE(); %>
<table id="users">
<% List l = (List) request.getAttribute("resultsList");
   for (int i = 0; l != null && i < l.size(); i++) { FlowUserVOE u = (FlowUserVOE) l.get(i); %>
  <tr><td class="userid"><%= h(u.getUserid()) %></td><td class="username"><%= h(u.getUsername()) %></td><td class="userNm"><%= h(u.getUserNm()) %></td><td class="dprb"><%= h(u.getId()) %></td><td><%= h(u.getOrderNo()) %></td><td><%= h(u.getRoleid()) %></td></tr>
<% } %>
</table>
<form action="<%= request.getContextPath() %>/organisation/userMgr.do" method="post">
  <input type="hidden" name="method" value="<%= h(vo.getMethod()) %>"/>
  <input type="hidden" name="deptid" value="<%= h(vo.getDeptid()) %>"/>
  顺序(用户部门关系ID,逗号分隔) <input type="text" name="ids"/><br/>
  <input type="submit" value="保存"/>
</form>
</body></html>
