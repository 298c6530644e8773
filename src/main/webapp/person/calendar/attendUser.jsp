<%@ page contentType="text/html; charset=UTF-8" import="java.util.Vector,com.sylarix.module.person.calendar.AttendUserDao,com.sylarix.module.person.calendar.form.AttendUserVOE,com.sylarix.module.person.calendar.form.AttendUserVO" %>
<%
  AttendUserVOE vo = (AttendUserVOE) request.getAttribute("AttendUserVOE");
  if (vo == null) { // posted back here: save the comma-separated user IDs into the group
    vo = new AttendUserVOE();
    vo.setGroupId(request.getParameter("groupId") == null ? "" : request.getParameter("groupId"));
    vo.setUserId(request.getParameter("userId") == null ? "" : request.getParameter("userId"));
    vo.setMethod("addSave");
    if ("addSave".equals(request.getParameter("method"))) {
%><p class="message"><%= new AttendUserDao().addAttendUsers(vo) ? "error.success" : "error.insert" %></p>
<%  }
  }
  Vector members = new AttendUserDao().findAllAttendUser(vo.getGroupId());
%>
<html><body>
<form action="<%= request.getContextPath() %>/person/calendar/attendUser.jsp" method="post">
  <input type="hidden" name="method" value="<%= vo.getMethod() %>"/>
  <input type="hidden" name="groupId" value="<%= vo.getGroupId() %>"/>
  成员 <input type="text" name="userId" value=""/><br/>
  <input type="submit" value="保存"/>
</form>
<table>
<% for (int i = 0; i < members.size(); i++) { AttendUserVO m = (AttendUserVO) members.get(i); %>
  <tr><td><%= m.getLeaderId() %></td><td><%= m.getUserId() %></td></tr>
<% } %>
</table>
</body></html>
