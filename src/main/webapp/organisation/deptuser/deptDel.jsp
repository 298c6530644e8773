<%@ page contentType="text/html; charset=UTF-8" import="com.sylarix.module.system.deptuser.form.*,com.sylarix.module.system.flowrole.form.*" %>
<html><body>
<%@ include file="../messages.jspf" %>
<h3>删除部门</h3>
<% FlowDeptVOE vo = (FlowDeptVOE) request.getAttribute("flowDeptVOE"); if (vo == null) vo = new FlowDeptVOE(); %>
<p>已删除：<span id="deleted"><%= h(vo.getDeptid()) %></span></p>
<form action="<%= request.getContextPath() %>/organisation/deptMgr.do" method="post">
  <input type="hidden" name="method" value="<%= h(vo.getMethod()) %>"/>
  <input type="hidden" name="superId" value="<%= h(vo.getSuperId()) %>"/>
  部门号(可多个) <input type="text" name="deptid"/><br/>
  <input type="submit" value="删除"/>
</form>
</body></html>
