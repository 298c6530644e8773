<%@ page contentType="text/html; charset=UTF-8" import="com.sylarix.module.system.deptuser.form.*,com.sylarix.module.system.flowrole.form.*" %>
<html><body>
<%@ include file="../messages.jspf" %>
<h3>迁移部门与岗位</h3>
<p>reload=<%= h(request.getAttribute("reload")) %></p>
<form action="<%= request.getContextPath() %>/organisation/deptMgr.do" method="post">
  方法 <input type="text" name="method" value="moveDept"/><br/>
  部门 <input type="text" name="movedeptid"/><br/>
  目标部门 <input type="text" name="movedptmManager"/><br/>
  用户(逗号分隔) <input type="text" name="userManager"/> <input type="text" name="moveuserManager"/><br/>
  <input type="submit" value="确定"/>
</form>
</body></html>
