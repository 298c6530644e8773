<%@ page contentType="text/html; charset=UTF-8" import="com.sylarix.module.system.group.form.*" %>
<html><body>
<%@ include file="../messages.jspf" %>
<h3>组用户排序</h3>
<% SysUserGrupVOE vo = (SysUserGrupVOE) request.getAttribute("sysUserGrupVO"); if (vo == null) vo = new SysUserGrupVOE(); %>
<table id="grupUsers">
<% List l = (List) request.getAttribute("resultsList");
   for (int i = 0; l != null && i < l.size(); i++) { SysUserGrupVOE g = (SysUserGrupVOE) l.get(i); %>
  <tr><td class="userid"><%= h(g.getUserid()) %></td><td class="userNm"><%= h(g.getUserNm()) %></td><td class="id"><%= h(g.getId()) %></td></tr>
<% } %>
</table>
<form action="<%= request.getContextPath() %>/organisation/userGrup.do" method="post">
  方法 <input type="text" name="method" value="<%= h(vo.getMethod()) %>"/><br/>
  <input type="hidden" name="grupAuther" value="<%= h(vo.getGrupAuther()) %>"/>
  grupId <input type="text" name="grupId" value="<%= h(vo.getGrupId()) %>"/><br/>
  grupType <input type="text" name="grupType" value="<%= h(vo.getGrupType()) %>"/><br/>
  顺序(组用户ID,逗号分隔) <input type="text" name="ids"/><br/>
  <input type="submit" value="保存"/>
</form>
</body></html>
