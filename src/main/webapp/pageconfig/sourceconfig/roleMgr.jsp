<%@ page contentType="text/html; charset=UTF-8" import="java.util.*,com.sylarix.module.system.sourceconfig.form.SysRoleSystVOE" %>
<% SysRoleSystVOE vo = (SysRoleSystVOE) request.getAttribute("sysRoleSystVOE"); %>
<html><body>
<%@ include file="../messages.jspf" %>
<h3>系统角色 <%= vo.getModlId() %></h3>
<table id="roles">
<% for (Iterator it = ((List) request.getAttribute("resultsList")).iterator(); it.hasNext();) { SysRoleSystVOE r = (SysRoleSystVOE) it.next(); %>
  <tr><td class="rlsyId"><%= r.getRlsyId() %></td><td><%= r.getRlsyNm() %></td><td><%= r.getOrderNo() %></td><td><%= v(r.getNote()) %></td><td><%= r.getSysDef() %></td>
  <td><a href="<%= request.getContextPath() %>/sourceconfig/sysRole.do?method=getRole&amp;rlsyId_view=<%= r.getRlsyId() %>">修改</a>
  <a href="<%= request.getContextPath() %>/sourceconfig/sysRole.do?method=delRole&amp;modlId=<%= v(vo.getModlId()) %>&amp;rlsyId=<%= r.getRlsyId() %>">删除</a></td></tr>
<% } %>
</table>
<a href="<%= request.getContextPath() %>/sourceconfig/sysRole.do?method=forwardRoleOrder&amp;modlPid=<%= v(vo.getModlId()) %>">排序</a>
<form action="<%= request.getContextPath() %>/sourceconfig/sysRole.do" method="post">
  <input type="hidden" name="method" value="<%= v(vo.getMethod()) %>"/>
  <input type="hidden" name="modlId" value="<%= v(vo.getModlId()) %>"/>
  <input type="hidden" name="rlsyId_view" value="<%= v(vo.getRlsyId()) %>"/>
  责任代码 <input type="text" name="rlsyId" value="<%= v(vo.getRlsyId()) %>"/><br/>
  名称 <input type="text" name="rlsyNm" value="<%= v(vo.getRlsyNm()) %>"/><br/>
  说明 <input type="text" name="note" value="<%= v(vo.getNote()) %>"/><br/>
  系统缺省 <input type="text" name="sysDef" value="<%= v(vo.getSysDef()) %>"/><br/>
  <input type="submit" value="保存"/>
</form>
</body></html>
