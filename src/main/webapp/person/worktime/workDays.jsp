<%@ page contentType="text/html; charset=UTF-8" import="com.sylarix.module.worktime.DateDB,com.sylarix.module.worktime.DateUtil,com.sylarix.module.worktime.DayStatus" %>
<%
  // a department's month of working days; posting fullDay + dayType (1 working, 0 day off) sets one date
  String deptID = request.getParameter("deptID");
  int year = Integer.parseInt(request.getParameter("year"));
  int month = Integer.parseInt(request.getParameter("month")); // 0 = January
  if (request.getParameter("fullDay") != null) {
    new DateDB().setDayType(request.getParameter("fullDay"), deptID, request.getParameter("dayType"));
  }
  DayStatus[][] days = new DateUtil().getCalendar(request, year, month, deptID);
%>
<html><body>
<table>
<% for (int i = 0; i < days.length; i++) { %>
  <tr>
<%   for (int j = 0; j < days[i].length; j++) { DayStatus d = days[i][j]; %>
    <td style="background:<%= d.getDayPic() %>" title="<%= d.isValidate() ? d.getFullDay() : "" %>"><%= d.getDay() %> <%= d.getDayName() %></td>
<%   } %>
  </tr>
<% } %>
</table>
<form method="post">
  <input type="hidden" name="deptID" value="<%= deptID %>"/>
  <input type="hidden" name="year" value="<%= year %>"/>
  <input type="hidden" name="month" value="<%= month %>"/>
  日期 <input type="text" name="fullDay"/> 类型 <input type="text" name="dayType"/>
  <input type="submit" value="保存"/>
</form>
</body></html>
