<%@ page contentType="text/html; charset=UTF-8" import="com.sylarix.module.system.common.role.form.*" %>
<html><body>
<%@ include file="../messages.jspf" %>
<h3>用户的通用角色</h3>
<% SysUserCommonroleVOE vo = (SysUserCommonroleVOE) request.getAttribute("commonRoleVOE"); if (vo == null) vo = new SysUserCommonroleVOE(); %>
<form action="<%= request.getContextPath() %>/organisation/commonRoleUser.do" method="post">
  <input type="hidden" name="method" value="saveUserRole"/>
  <input type="hidden" name="userId" value="<%= h(vo.getUserId()) %>"/>
<% List l = (List) request.getAttribute("resultsList");
   for (int i = 0; l != null && i < l.size(); i++) { SysUserCommonroleVOE r = (SysUserCommonroleVOE) l.get(i); %>
  <input type="checkbox" name="roleid" value="<%= h(r.getId()) %>" <%= r.getExists_roleid().length() > 0 ? "checked" : "" %>/><span class="role"><%= h(r.getName()) %></span><br/>
<% } %>
  <input type="submit" value="保存"/>
</form>
</body></html>
