<%@ page contentType="text/html; charset=UTF-8" import="com.sylarix.module.system.flowrole.form.*,com.sylarix.module.system.deptuser.form.FlowUserVOE" %>
<html><body>
<%@ include file="../messages.jspf" %>
<h3>业务角色</h3>
<% FlowRoleVO vo = (FlowRoleVO) request.getAttribute("flowRoleVO"); if (vo == null) vo = new FlowRoleVO(); %>
<table id="roles">
<% List l = (List) request.getAttribute("resultsList");
   for (int i = 0; l != null && i < l.size(); i++) { FlowRoleVO r = (FlowRoleVO) l.get(i); %>
  <tr><td class="roleid"><%= h(r.getRoleid()) %></td><td class="rolename"><%= h(r.getRolename()) %></td><td><%= h(r.getOrderNo()) %></td><td><%= h(r.getSysDef()) %></td></tr>
<% } %>
</table>
<form action="<%= request.getContextPath() %>/organisation/operRole.do" method="post">
  方法 <input type="text" name="method" value="<%= h(vo.getMethod()) %>"/> 修改的角色 <input type="text" name="roleid_view"/><br/>
  <input type="hidden" name="roleid" value="<%= h(vo.getRoleid()) %>"/>
  <input type="hidden" name="deptid" value="<%= h(vo.getDeptid()) %>"/>
  <input type="hidden" name="dplvId" value="<%= h(vo.getDplvId()) %>"/>
  rolename <input type="text" name="rolename" value="<%= h(vo.getRolename()) %>"/><br/>
  sysDef <input type="text" name="sysDef" value="<%= h(vo.getSysDef()) %>"/><br/>
  note <input type="text" name="note" value="<%= h(vo.getNote()) %>"/><br/>
  <input type="submit" value="保存"/>
</form>
</body></html>
