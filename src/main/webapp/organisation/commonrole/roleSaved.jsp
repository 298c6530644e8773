<%@ page contentType="text/html; charset=UTF-8" import="com.sylarix.module.system.common.role.form.*" %>
<html><body>
<%@ include file="../messages.jspf" %>
<h3>通用角色</h3>
<form action="<%= request.getContextPath() %>/organisation/commonRole.do" method="post">
  <input type="hidden" name="method" value="forwardRoleMgr"/>
  <input type="submit" value="返回"/>
</form>
</body></html>
