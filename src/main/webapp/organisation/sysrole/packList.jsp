<%@ page contentType="text/html; charset=UTF-8" import="com.sylarix.module.system.sysrole.form.*" %>
<html><body>
<%@ include file="../messages.jspf" %>
<h3>系统角色包列表</h3>
<% Map packs = (Map) request.getAttribute("resultMap"); %>
<table id="packs">
<% for (Iterator it = packs == null ? Collections.EMPTY_MAP.entrySet().iterator() : packs.entrySet().iterator(); it.hasNext();) { Map.Entry e = (Map.Entry) it.next(); %>
  <tr><td class="packId"><%= h(e.getKey()) %></td><td><%= h(e.getValue()) %></td></tr>
<% } %>
</table>
<form action="<%= request.getContextPath() %>/organisation/sysRolePack.do" method="post">
  <input type="hidden" name="method" value="forwardSysRolePackList"/>
  受理人 <input type="text" name="user_nm" value="<%= h(request.getAttribute("user_nm")) %>"/>
  机构 <input type="text" name="deptname" value="<%= h(request.getAttribute("deptname")) %>"/>
  角色 <input type="text" name="rlsy_nm" value="<%= h(request.getAttribute("rlsy_nm")) %>"/><br/>
  <input type="submit" value="查询"/>
</form>
</body></html>
