<%@ page contentType="text/html; charset=UTF-8" import="com.sylarix.module.system.sysrole.form.*" %>
<html><body>
<%@ include file="../messages.jspf" %>
<h3>系统角色包</h3>
<% SysRolePackageVOE vo = (SysRolePackageVOE) request.getAttribute("sysRolePackageVOE"); if (vo == null) vo = new SysRolePackageVOE();
   Map info = (Map) request.getAttribute("resultAllPackInfoMap"); Map packRoles = (Map) request.getAttribute("resultPackRoleMap");
   Map roles = (Map) request.getAttribute("resultInductorRoleMap");
   if (info != null && "".equals(vo.getAccepterId())) { vo.setAccepterId((String) info.get("accepterId")); vo.setSubDeptId((String) info.get("subDeptId")); } %>
<p>包：<%= h(info == null ? null : info.get("packId")) %> 受理人 <%= h(info == null ? null : info.get("accepterName")) %> 机构 <%= h(info == null ? null : info.get("subDeptName")) %></p>
<form action="<%= request.getContextPath() %>/organisation/sysRolePack.do" method="post">
  <input type="hidden" name="method" value="<%= h(vo.getMethod()) %>"/>
  <input type="hidden" name="packageId" value="<%= h(vo.getPackageId()) %>"/>
  <input type="hidden" name="inductorId" value="<%= h(vo.getInductorId()) %>"/>
  accepterId <input type="text" name="accepterId" value="<%= h(vo.getAccepterId()) %>"/><br/>
  subDeptId <input type="text" name="subDeptId" value="<%= h(vo.getSubDeptId()) %>"/><br/>
<% for (Iterator it = roles == null ? Collections.EMPTY_MAP.entrySet().iterator() : roles.entrySet().iterator(); it.hasNext();) { Map.Entry e = (Map.Entry) it.next(); %>
  <input type="checkbox" name="sysRole" value="<%= h(e.getKey()) %>" <%= packRoles != null && packRoles.containsKey(e.getKey()) ? "checked" : "" %>/><span class="sysRole"><%= h(e.getValue()) %></span><br/>
<% } %>
  <input type="submit" value="保存"/>
</form>
</body></html>
