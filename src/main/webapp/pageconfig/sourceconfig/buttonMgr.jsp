<%@ page contentType="text/html; charset=UTF-8" import="java.util.*,com.sylarix.module.system.sourceconfig.form.ButtonConfigVOE" %>
<% ButtonConfigVOE vo = (ButtonConfigVOE) request.getAttribute("buttonConfigVOE"); %>
<html><body>
<%@ include file="../messages.jspf" %>
<form action="<%= request.getContextPath() %>/sourceconfig/buttonMgr.do" method="post">
  <input type="hidden" name="method" value="delButton"/>
<table id="buttons">
<% for (Iterator it = ((List) request.getAttribute("resultsList")).iterator(); it.hasNext();) { ButtonConfigVOE b = (ButtonConfigVOE) it.next(); %>
  <tr><td><input type="checkbox" name="id" value="<%= b.getId() %>"/></td><td class="id"><%= b.getId() %></td><td><%= b.getButtonId() %></td><td><%= b.getButtonName() %></td>
  <td><a href="<%= request.getContextPath() %>/sourceconfig/buttonMgr.do?method=getButton&amp;id_view=<%= b.getId() %>">修改</a></td></tr>
<% } %>
</table>
  <input type="submit" value="删除"/>
</form>
<form action="<%= request.getContextPath() %>/sourceconfig/buttonMgr.do" method="post">
  <input type="hidden" name="method" value="<%= v(vo.getMethod()) %>"/>
  <input type="hidden" name="id_view" value="<%= v(vo.getId()) %>"/>
  按钮ID <input type="text" name="buttonId" value="<%= v(vo.getButtonId()) %>"/><br/>
  按钮名称 <input type="text" name="buttonName" value="<%= v(vo.getButtonName()) %>"/><br/>
  <input type="submit" value="保存"/>
</form>
</body></html>
