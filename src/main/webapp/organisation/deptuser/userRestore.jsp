<%@ page contentType="text/html; charset=UTF-8" import="com.sylarix.module.system.deptuser.form.*,com.sylarix.module.system.flowrole.form.*" %>
<html><body>
<%@ include file="../messages.jspf" %>
<h3>恢复用户</h3>
<% FlowUserVOE vo = (FlowUserVOE) request.getAttribute("flowUserVOE"); if (vo == null) vo = new FlowUserVOE(); %>
<p>已恢复到：<%= h(request.getAttribute("ids")) %></p>
<form action="<%= request.getContextPath() %>/organisation/userMgr.do" method="post">
  <input type="hidden" name="method" value="saveRestoresUser"/>
  <input type="hidden" name="deptid" value="<%= h(vo.getDeptid()) %>"/>
  用户(可多个) <input type="text" name="userid"/><br/>
  <input type="submit" value="恢复"/>
</form>
</body></html>
