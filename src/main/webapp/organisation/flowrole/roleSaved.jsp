<%@ page contentType="text/html; charset=UTF-8" import="com.sylarix.module.system.flowrole.form.*,com.sylarix.module.system.deptuser.form.FlowUserVOE" %>
<html><body>
<%@ include file="../messages.jspf" %>
<h3>业务角色</h3>
<% FlowRoleVO vo = (FlowRoleVO) request.getAttribute("flowRoleVO"); if (vo == null) vo = new FlowRoleVO(); %>
<form action="<%= request.getContextPath() %>/organisation/operRole.do" method="post">
  <input type="hidden" name="method" value="forwardRoleAddNDel"/>
  <input type="hidden" name="deptid" value="<%= h(vo.getDeptid()) %>"/>
  <input type="hidden" name="dplvId" value="<%= h(vo.getDplvId()) %>"/>
  <input type="submit" value="返回"/>
</form>
</body></html>
