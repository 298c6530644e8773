<%@ page contentType="text/html; charset=UTF-8" import="com.sylarix.module.system.group.form.*" %>
<html><body>
<%@ include file="../messages.jspf" %>
<h3>群组用户</h3>
<% SysGroupVO vo = (SysGroupVO) request.getAttribute("sysGroupVO"); if (vo == null) vo = new SysGroupVO(); %>
<table id="groups">
<% List l = (List) request.getAttribute("groupsList");
   for (int i = 0; l != null && i < l.size(); i++) { SysGroupVO g = (SysGroupVO) l.get(i); %>
  <tr><td class="grupId"><%= h(g.getGrupId()) %></td><td class="grupName"><%= h(g.getGrupName()) %></td><td><%= h(g.getGrupType()) %></td><td><%= h(g.getOrderNo()) %></td></tr>
<% } %>
</table>
<table id="groupUsers">
<% List u = (List) request.getAttribute("usersList");
   for (int i = 0; u != null && i < u.size(); i++) { SysUserGrupVO g = (SysUserGrupVO) u.get(i); %>
  <tr><td class="userid"><%= h(g.getUserid()) %></td><td><%= h(g.getId()) %></td></tr>
<% } %>
</table>
<form action="<%= request.getContextPath() %>/organisation/group.do" method="post">
  方法 <input type="text" name="method" value="<%= vo.getGrupType() == null || vo.getGrupType().equals("") ? "selectGrupType" : "selectGrup" %>"/><br/>
  grupType <input type="text" name="grupType" value="<%= h(vo.getGrupType()) %>"/><br/>
  auther <input type="text" name="auther" value="<%= h(vo.getAuther()) %>"/><br/>
  grupId <input type="text" name="grupId" value="<%= h(vo.getGrupId()) %>"/><br/>
  <input type="submit" value="查看"/>
</form>
</body></html>
