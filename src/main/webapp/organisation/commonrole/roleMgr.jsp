<%@ page contentType="text/html; charset=UTF-8" import="com.sylarix.module.system.common.role.form.*" %>
<html><body>
<%@ include file="../messages.jspf" %>
<h3>通用角色</h3>
<% SysCommonRoleVO vo = (SysCommonRoleVO) request.getAttribute("commonRoleVO"); if (vo == null) vo = new SysCommonRoleVO(); %>
<table id="roles">
<% List l = (List) request.getAttribute("resultsList");
   for (int i = 0; l != null && i < l.size(); i++) { SysCommonRoleVO r = (SysCommonRoleVO) l.get(i); %>
  <tr><td class="id"><%= h(r.getId()) %></td><td class="name"><%= h(r.getName()) %></td><td><%= h(r.getMemo()) %></td><td><%= h(r.getOrderNo()) %></td></tr>
<% } %>
</table>
<form action="<%= request.getContextPath() %>/organisation/commonRole.do" method="post">
  方法 <input type="text" name="method" value="<%= h(vo.getMethod()) %>"/> 修改的角色 <input type="text" name="roleid_view"/> 删除的角色 <input type="text" name="roleid"/><br/>
  <input type="hidden" name="id" value="<%= h(vo.getId()) %>"/>
  <input type="hidden" name="creUserId" value="<%= h(vo.getCreUserId()) %>"/>
  name <input type="text" name="name" value="<%= h(vo.getName()) %>"/><br/>
  memo <input type="text" name="memo" value="<%= h(vo.getMemo()) %>"/><br/>
  <input type="submit" value="保存"/>
</form>
</body></html>
