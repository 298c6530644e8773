<%@ page contentType="text/html; charset=UTF-8" import="java.util.Vector,com.sylarix.module.person.calendar.ViewLeaderUserDao,com.sylarix.module.person.calendar.form.ViewLeaderUserVOE,com.sylarix.module.person.calendar.form.ViewLeaderUserVO" %>
<%
  ViewLeaderUserVOE vo = (ViewLeaderUserVOE) request.getAttribute("ViewLeaderUserVOE");
  if (vo == null) { // posted back here: save the comma-separated user IDs into the group
    vo = new ViewLeaderUserVOE();
    vo.setGroupId(request.getParameter("groupId") == null ? "" : request.getParameter("groupId"));
    vo.setUserId(request.getParameter("userId") == null ? "" : request.getParameter("userId"));
    vo.setMethod("addSave");
    if ("addSave".equals(request.getParameter("method"))) {
%><p class="message"><%= new ViewLeaderUserDao().addViewLeaderUsers(vo) ? "error.success" : "error.insert" %></p>
<%  }
  }
  Vector members = new ViewLeaderUserDao().findAllViewLeaderUser(vo.getGroupId());
%>
<html><body>
<form action="<%= request.getContextPath() %>/person/calendar/viewLeaderUser.jsp" method="post">
  <input type="hidden" name="method" value="<%= vo.getMethod() %>"/>
  <input type="hidden" name="groupId" value="<%= vo.getGroupId() %>"/>
  领导 <input type="text" name="userId" value=""/><br/>
  <input type="submit" value="保存"/>
</form>
<table>
<% for (int i = 0; i < members.size(); i++) { ViewLeaderUserVO m = (ViewLeaderUserVO) members.get(i); %>
  <tr><td><%= m.getLeaderId() %></td><td><%= m.getUserId() %></td></tr>
<% } %>
</table>
</body></html>
