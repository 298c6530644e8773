<%@ page contentType="text/html; charset=UTF-8" import="com.sylarix.module.system.deptuser.form.*,com.sylarix.module.system.flowrole.form.*" %>
<html><body>
<%@ include file="../messages.jspf" %>
<h3>协作平台</h3>
<form action="<%= request.getContextPath() %>/organisation/userMgr.do" method="post">
  <input type="hidden" name="method" value="addxzpt"/>
  用户 <input type="text" name="itemid"/><br/>
  <input type="submit" value="注册到协作平台"/>
</form>
</body></html>
