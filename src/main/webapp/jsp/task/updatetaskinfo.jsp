<%@ page contentType="text/html; charset=UTF-8" import="com.sylarix.scheduling.*,com.sylarix.service.util.*" %>
<% Schedule sc = (Schedule) session.getAttribute("schedule"); %>
<html><body>
<% if (sc != null) { %>
<form action="<%= request.getContextPath() %>/servlet/UpdateServlet" method="get">
  名称 <input type="text" name="name" value="<%= sc.getSname() %>"/>
  报表 <input type="text" name="report" value="<%= Utils.getPath(sc) %>"/>
  描述 <input type="text" name="desc" value="<%= sc.getSdesc() %>"/>
  邮件 <input type="text" name="email" value="<%= Utils.getMails(sc) %>"/>
  周几 <input type="text" name="week" value="0"/>
  方式 <input type="text" name="sort" value="<%= sc.getSortable() %>"/>
  时间 <input type="text" name="time" value="<%= sc.getBeginTime() %>"/>
  <input type="submit" value="保存"/>
</form>
<% } %>
</body></html>
