<%@ page contentType="text/html; charset=UTF-8" import="com.sylarix.module.system.deptuser.form.*,com.sylarix.module.system.flowrole.form.*" %>
<html><body>
<%@ include file="../messages.jspf" %>
<h3>部门排序</h3>
<% FlowDeptVOE vo = (FlowDeptVOE) request.getAttribute("flowDeptVOE"); if (vo == null) vo = new FlowDeptVOE(); %>
<table id="depts">
<% List l = (List) request.getAttribute("resultList"); if (l == null) l = (List) request.getAttribute("resultsList");
   for (int i = 0; l != null && i < l.size(); i++) { FlowDeptVO d = (FlowDeptVO) l.get(i); %>
  <tr><td class="deptid"><%= h(d.getDeptid()) %></td><td class="deptname"><%= h(d.getDeptname()) %></td><td><%= h(d.getDeptnumber()) %></td><td><%= h(d.getOrderNo()) %></td></tr>
<% } %>
</table>
<form action="<%= request.getContextPath() %>/organisation/deptMgr.do" method="post">
  <input type="hidden" name="method" value="<%= h(vo.getMethod()) %>"/>
  <input type="hidden" name="superId" value="<%= h(vo.getSuperId()) %>"/>
  顺序(部门号,逗号分隔) <input type="text" name="ids"/><br/>
  <input type="submit" value="保存"/>
</form>
</body></html>
