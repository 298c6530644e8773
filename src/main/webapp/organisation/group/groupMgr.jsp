<%@ page contentType="text/html; charset=UTF-8" import="com.sylarix.module.system.group.form.*" %>
<html><body>
<%@ include file="../messages.jspf" %>
<h3>群组</h3>
<% SysGroupVO vo = (SysGroupVO) request.getAttribute("sysGroupVO"); if (vo == null) vo = new SysGroupVO(); %>
<table id="groups">
<% List l = (List) request.getAttribute("resultsList");
   for (int i = 0; l != null && i < l.size(); i++) { SysGroupVO g = (SysGroupVO) l.get(i); %>
  <tr><td class="grupId"><%= h(g.getGrupId()) %></td><td class="grupName"><%= h(g.getGrupName()) %></td><td><%= h(g.getGrupType()) %></td><td><%= h(g.getOrderNo()) %></td></tr>
<% } %>
</table>
<form action="<%= request.getContextPath() %>/organisation/group.do" method="post">
  方法 <input type="text" name="method" value="<%= h(vo.getMethod()) %>"/><br/>
  <input type="hidden" name="grupId" value="<%= h(vo.getGrupId()) %>"/>
  <input type="hidden" name="groupAdmin" value="<%= h(vo.getGroupAdmin()) %>"/>
  <input type="hidden" name="orderNo" value="<%= h(vo.getOrderNo()) %>"/>
  grupName <input type="text" name="grupName" value="<%= h(vo.getGrupName()) %>"/><br/>
  grupType <input type="text" name="grupType" value="<%= h(vo.getGrupType()) %>"/><br/>
  auther <input type="text" name="auther" value="<%= h(vo.getAuther()) %>"/><br/>
  note <input type="text" name="note" value="<%= h(vo.getNote()) %>"/><br/>
  选中的组 <input type="text" name="grupIdCheck"/> 编辑的组 <input type="text" name="grupId_edit"/><br/>
  <input type="submit" value="保存"/>
</form>
</body></html>
