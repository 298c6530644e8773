<%@ page contentType="text/html; charset=UTF-8" import="com.sylarix.module.system.deptuser.form.*,com.sylarix.module.system.flowrole.form.*" %>
<html><body>
<%@ include file="../messages.jspf" %>
<h3>部门</h3>
<% FlowDeptVOE vo = (FlowDeptVOE) request.getAttribute("flowDeptVOE"); if (vo == null) vo = new FlowDeptVOE(); %>
<p>下一个部门号：<%= h(request.getAttribute("deptId")) %></p>
<form action="<%= request.getContextPath() %>/organisation/deptMgr.do" method="post">
  <input type="hidden" name="method" value="<%= h(vo.getMethod()) %>"/>
  <input type="hidden" name="id" value="<%= h(vo.getId()) %>"/>
  <input type="hidden" name="deptid" value="<%= h(vo.getDeptid()) %>"/>
  <input type="hidden" name="superId" value="<%= h(vo.getSuperId()) %>"/>
  deptname <input type="text" name="deptname" value="<%= h(vo.getDeptname()) %>"/><br/>
  deptnumber <input type="text" name="deptnumber" value="<%= h(vo.getDeptnumber()) %>"/><br/>
  deptabbreviation <input type="text" name="deptabbreviation" value="<%= h(vo.getDeptabbreviation()) %>"/><br/>
  dptmManager <input type="text" name="dptmManager" value="<%= h(vo.getDptmManager()) %>"/><br/>
  dptmAdmin <input type="text" name="dptmAdmin" value="<%= h(vo.getDptmAdmin()) %>"/><br/>
  dptmMail <input type="text" name="dptmMail" value="<%= h(vo.getDptmMail()) %>"/><br/>
  note <input type="text" name="note" value="<%= h(vo.getNote()) %>"/><br/>
  级别 <%= h(vo.getDplvName()) %> 负责人 <%= h(vo.getDeptManagerName()) %> 管理员 <%= h(vo.getDptmAdminName()) %><br/>
  <input type="submit" value="保存"/>
</form>
</body></html>
