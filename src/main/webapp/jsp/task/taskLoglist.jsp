<%@ page contentType="text/html; charset=UTF-8" import="com.sylarix.scheduling.*" %>
<% LoginUser loginUser = (LoginUser) session.getAttribute("loginUser");
   String sid = request.getParameter("id"); %>
<html><body>
<table>
<% if (loginUser != null) for (Schedule sc : loginUser.getSchedules()) if (sc.getSid().equals(sid) && sc.getLogs() != null) for (ScheduleLog l : sc.getLogs()) { %>
  <tr class="log"><td><%= l.getLid() %></td><td><%= l.getBeginTime() %></td><td><%= l.getEndTime() %></td><td><%= l.getResult() %></td></tr>
<% } %>
</table>
<form action="<%= request.getContextPath() %>/servlet/DeleteLogServlet" method="get">
  <input type="hidden" name="sid" value="<%= sid %>"/>
  日志 <input type="text" name="logids"/> <input type="submit" value="删除"/>
</form>
</body></html>
