<%@ page contentType="text/html; charset=UTF-8" import="com.sylarix.module.system.deptuser.form.*,com.sylarix.module.system.flowrole.form.*" %>
<html><body>
<%@ include file="../messages.jspf" %>
<h3>部门级别</h3>
<% FlowDeptVOE vo = (FlowDeptVOE) request.getAttribute("showVO"); if (vo == null) vo = new FlowDeptVOE(); %>
<table id="levels">
<% List l = (List) request.getAttribute("delptLevelList");
   for (int i = 0; l != null && i < l.size(); i++) { FlowDeptVOE d = (FlowDeptVOE) l.get(i); %>
  <tr><td class="deptlevel"><%= h(d.getDeptlevel()) %></td><td class="dplvName"><%= h(d.getDplvName()) %></td><td><%= h(d.getSuperLevel()) %></td><td><%= h(d.getSuperLevelName()) %></td></tr>
<% } %>
</table>
<form action="<%= request.getContextPath() %>/organisation/deptMgr.do" method="post">
  方法 <input type="text" name="method" value="<%= request.getAttribute("update") != null ? "updateDeptLevel" : "addDeptLevel" %>"/><br/>
  删除级别(delDeptLevel) <input type="text" name="deletedDeptLevel"/><br/>
  <input type="hidden" name="deptid" value="<%= h(vo.getDeptid()) %>"/>
  <input type="hidden" name="deptlevel" value="<%= h(vo.getDeptlevel()) %>"/>
  superLevel <input type="text" name="superLevel" value="<%= h(vo.getSuperLevel()) %>"/><br/>
  dplvName <input type="text" name="dplvName" value="<%= h(vo.getDplvName()) %>"/><br/>
  <input type="submit" value="保存"/>
</form>
</body></html>
