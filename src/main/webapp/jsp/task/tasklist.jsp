<%@ page contentType="text/html; charset=UTF-8" import="java.util.*,com.sylarix.scheduling.*,com.sylarix.service.util.*" %>
<% String ctx = request.getContextPath();
   LoginUser loginUser = (LoginUser) session.getAttribute("loginUser");
   String userName = request.getParameter("userName");
   if (userName != null) { // 进入任务管理：读入该用户的任务
     loginUser = new LoginUser();
     loginUser.setUserName(userName);
     List<Schedule> schedules = DataBaseUtils.selectByName(userName);
     if (schedules != null) loginUser.setSchedules(schedules);
     session.setAttribute("loginUser", loginUser);
   }
   List<Schedule> schedules = loginUser == null ? new ArrayList<Schedule>() : loginUser.getSchedules(); %>
<html><body>
<table>
<% for (Schedule sc : schedules) { %>
  <tr class="task"><td><%= sc.getSid() %></td><td><%= sc.getSname() %></td><td><%= Utils.getDateType(sc.getSortable()) %></td>
    <td><%= sc.getBeginTime() %></td><td><%= sc.getNum() < 0 ? "停止" : "运行" %></td><td><%= Utils.getMails(sc) %></td>
    <td><a href="<%= ctx %>/servlet/EditServlet?scheduleid=<%= sc.getSid() %>">修改</a>
      <a href="taskLoglist.jsp?id=<%= sc.getSid() %>">日志</a></td></tr>
<% } %>
</table>
<form action="<%= ctx %>/servlet/OperatorServlet" method="get">
  任务 <input type="text" name="scheduleids"/>
  <select name="id"><option value="start">启动</option><option value="stop">停止</option></select>
  <input type="submit" value="执行"/>
</form>
<form action="<%= ctx %>/servlet/DeleteServlet" method="get">
  任务 <input type="text" name="scheduleids"/> <input type="submit" value="删除"/>
</form>
<form action="<%= ctx %>/servlet/AddServlet" method="get">
  名称 <input type="text" name="name"/> 报表 <input type="text" name="report"/> 描述 <input type="text" name="desc"/>
  邮件 <input type="text" name="email"/> 周几 <input type="text" name="week" value="0"/>
  方式 <input type="text" name="sort"/> 时间 <input type="text" name="time"/>
  <input type="submit" value="添加"/>
</form>
</body></html>
