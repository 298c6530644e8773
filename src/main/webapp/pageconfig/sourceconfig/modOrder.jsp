<%@ page contentType="text/html; charset=UTF-8" import="java.util.*,com.sylarix.module.system.sourceconfig.form.SysModelVOE" %>
<% SysModelVOE vo = (SysModelVOE) request.getAttribute("sysModelVOE"); %>
<html><body>
<%@ include file="../messages.jspf" %>
<ol id="modules">
<% for (Iterator it = ((List) request.getAttribute("resultsList")).iterator(); it.hasNext();) { SysModelVOE m = (SysModelVOE) it.next(); %>
  <li><%= m.getModlId() %> <%= m.getModlName() %> <%= m.getOrderNo() %></li>
<% } %>
</ol>
<form action="<%= request.getContextPath() %>/sourceconfig/moduleMgr.do" method="post">
  <input type="hidden" name="method" value="<%= v(vo.getMethod()) %>"/>
  <input type="hidden" name="modlPid" value="<%= v(vo.getModlPid()) %>"/>
  顺序(模块ID,逗号分隔) <input type="text" name="ids"/>
  <input type="submit" value="保存"/>
</form>
</body></html>
