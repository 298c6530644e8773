<%@ page contentType="text/html; charset=UTF-8" import="java.util.*,com.sylarix.module.system.sourceconfig.form.SysRoleSystVOE" %>
<% SysRoleSystVOE vo = (SysRoleSystVOE) request.getAttribute("sysRoleSystVOE"); %>
<html><body>
<%@ include file="../messages.jspf" %>
<ol id="roles">
<% for (Iterator it = ((List) request.getAttribute("resultsList")).iterator(); it.hasNext();) { SysRoleSystVOE r = (SysRoleSystVOE) it.next(); %>
  <li><%= r.getRlsyId() %> <%= r.getRlsyNm() %> <%= r.getOrderNo() %></li>
<% } %>
</ol>
<form action="<%= request.getContextPath() %>/sourceconfig/sysRole.do" method="post">
  <input type="hidden" name="method" value="<%= v(vo.getMethod()) %>"/>
  <input type="hidden" name="modlId" value="<%= v(vo.getModlId()) %>"/>
  顺序(角色ID,逗号分隔) <input type="text" name="ids"/>
  <input type="submit" value="保存"/>
</form>
</body></html>
