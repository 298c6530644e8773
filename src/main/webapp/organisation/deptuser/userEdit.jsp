<%@ page contentType="text/html; charset=UTF-8" import="com.sylarix.module.system.deptuser.form.*,com.sylarix.module.system.flowrole.form.*" %>
<html><body>
<%@ include file="../messages.jspf" %>
<h3>用户</h3>
<% FlowUserVOE vo = (FlowUserVOE) request.getAttribute("flowUserVOE"); if (vo == null) vo = new FlowUserVOE(); %>
<p>用户：<span id="userid"><%= h(vo.getUserid()) %></span> <%= h(request.getAttribute("addFalse")) %></p>
<form action="<%= request.getContextPath() %>/organisation/userMgr.do" method="post">
  <input type="hidden" name="method" value="<%= h(vo.getMethod()) %>"/>
  <input type="hidden" name="userid" value="<%= h(vo.getUserid()) %>"/>
  <input type="hidden" name="deptid" value="<%= h(vo.getDeptid()) %>"/>
  username <input type="text" name="username" value="<%= h(vo.getUsername()) %>"/><br/>
  userNm <input type="text" name="userNm" value="<%= h(vo.getUserNm()) %>"/><br/>
  usernamefull <input type="text" name="usernamefull" value="<%= h(vo.getUsernamefull()) %>"/><br/>
  userCode <input type="text" name="userCode" value="<%= h(vo.getUserCode()) %>"/><br/>
  userSex <input type="text" name="userSex" value="<%= h(vo.getUserSex()) %>"/><br/>
  userTitle <input type="text" name="userTitle" value="<%= h(vo.getUserTitle()) %>"/><br/>
  userEmail <input type="text" name="userEmail" value="<%= h(vo.getUserEmail()) %>"/><br/>
  note <input type="text" name="note" value="<%= h(vo.getNote()) %>"/><br/>
  密码 <input type="password" name="userPassword"/> 确认 <input type="password" name="userPassword2"/><br/>
  <input type="hidden" name="oldpassword" value="<%= h(vo.getUserPassword()) %>"/>
  <input type="hidden" name="useremail" value=""/>
  <input type="submit" value="保存"/>
</form>
</body></html>
