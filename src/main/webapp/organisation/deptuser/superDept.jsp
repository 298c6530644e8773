<%@ page contentType="text/html; charset=UTF-8" import="com.sylarix.module.system.deptuser.form.*,com.sylarix.module.system.flowrole.form.*" %>
<html><body>
<%@ include file="../messages.jspf" %>
<h3>组织体系</h3>
<% FlowDeptVOE vo = (FlowDeptVOE) request.getAttribute("showVO"); if (vo == null) vo = new FlowDeptVOE(); %>
<table id="depts">
<% List l = (List) request.getAttribute("resultList"); if (l == null) l = (List) request.getAttribute("resultsList");
   for (int i = 0; l != null && i < l.size(); i++) { FlowDeptVO d = (FlowDeptVO) l.get(i); %>
  <tr><td class="deptid"><%= h(d.getDeptid()) %></td><td class="deptname"><%= h(d.getDeptname()) %></td><td><%= h(d.getDeptnumber()) %></td><td><%= h(d.getOrderNo()) %></td></tr>
<% } %>
</table>
<p>下一个机构号前缀：<span id="nextKey"><%= h(request.getAttribute("FlowDeptVOEKey")) %></span> 已删除：<%= h(request.getAttribute("deptId")) %></p>
<form action="<%= request.getContextPath() %>/organisation/deptMgr.do" method="post">
  方法 <input type="text" name="method" value="<%= request.getAttribute("update") != null ? "updateSuperDept" : "addSuperDept" %>"/><br/>
  删除机构(delSuperDept) <input type="text" name="deletedDeptid"/><br/>
  <input type="hidden" name="superId" value="<%= h(vo.getSuperId()) %>"/>
  <input type="hidden" name="deptid" value="<%= h(vo.getDeptid()) %>"/>
  deptname <input type="text" name="deptname" value="<%= h(vo.getDeptname()) %>"/><br/>
  deptnumber <input type="text" name="deptnumber" value="<%= h(vo.getDeptnumber()) %>"/><br/>
  deptabbreviation <input type="text" name="deptabbreviation" value="<%= h(vo.getDeptabbreviation()) %>"/><br/>
  note <input type="text" name="note" value="<%= h(vo.getNote()) %>"/><br/>
  <input type="submit" value="保存"/>
</form>
</body></html>
