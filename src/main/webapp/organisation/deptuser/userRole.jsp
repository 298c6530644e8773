<%@ page contentType="text/html; charset=UTF-8" import="com.sylarix.module.system.deptuser.form.*,com.sylarix.module.system.flowrole.form.*" %>
<html><body>
<%@ include file="../messages.jspf" %>
<h3>用户的业务角色</h3>
<% FlowUserVOE vo = (FlowUserVOE) request.getAttribute("flowUserVOE"); if (vo == null) vo = new FlowUserVOE(); %>
<p>部门级别：<%= h(vo.getDeptLevel()) %></p>
<form action="<%= request.getContextPath() %>/organisation/userMgr.do" method="post">
  <input type="hidden" name="method" value="saveUserRole"/>
  <input type="hidden" name="userid" value="<%= h(vo.getUserid()) %>"/>
  <input type="hidden" name="deptid" value="<%= h(vo.getDeptid()) %>"/>
<% List l = (List) request.getAttribute("resultsList");
   for (int i = 0; l != null && i < l.size(); i++) { FlowRoleVOE r = (FlowRoleVOE) l.get(i); %>
  <input type="checkbox" name="roleid" value="<%= h(r.getRoleid()) %>" <%= r.getExists_roleid().length() > 0 ? "checked" : "" %>/><span class="role"><%= h(r.getRolename()) %></span><br/>
<% } %>
  <input type="submit" value="保存"/>
</form>
</body></html>
