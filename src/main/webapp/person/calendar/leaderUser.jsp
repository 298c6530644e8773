<%@ page contentType="text/html; charset=UTF-8" import="java.util.Vector,com.sylarix.module.person.calendar.LeaderUserDao,com.sylarix.module.person.calendar.form.LeaderUserVOE,com.sylarix.module.person.calendar.form.LeaderUserVO" %>
<%
  LeaderUserVOE vo = (LeaderUserVOE) request.getAttribute("LeaderUserVOE");
  if (vo == null) { // posted back here: save the comma-separated user IDs into the group
    vo = new LeaderUserVOE();
    vo.setGroupId(request.getParameter("groupId") == null ? "" : request.getParameter("groupId"));
    vo.setUserId(request.getParameter("userId") == null ? "" : request.getParameter("userId"));
    vo.setMethod("addSave");
    if ("addSave".equals(request.getParameter("method"))) {
%><p class="message"><%= new LeaderUserDao().addLeaderUsers(vo) ? "error.success" : "error.insert" %></p>
<%  }
  }
  Vector members = new LeaderUserDao().findAllLeaderUser(vo.getGroupId());
%>
<html><body>
<form action="<%= request.getContextPath() %>/person/calendar/leaderUser.jsp" method="post">
  <input type="hidden" name="method" value="<%= vo.getMethod() %>"/>
  <input type="hidden" name="groupId" value="<%= vo.getGroupId() %>"/>
  领导 <input type="text" name="userId" value=""/><br/>
  <input type="submit" value="保存"/>
</form>
<table>
<% for (int i = 0; i < members.size(); i++) { LeaderUserVO m = (LeaderUserVO) members.get(i); %>
  <tr><td><%= m.getLeaderId() %></td><td><%= m.getUserId() %></td></tr>
<% } %>
</table>
</body></html>
