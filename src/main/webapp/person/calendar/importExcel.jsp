<%@ page contentType="text/html; charset=UTF-8" import="java.io.*,java.util.Vector,com.sylarix.module.person.calendar.form.CalendarVO,com.sylarix.module.person.calendar.upload.CalendarExcelOperate" %>
<%
  // the posted body is the Excel (.xls) file of calendar items
  ByteArrayOutputStream buf = new ByteArrayOutputStream();
  InputStream in = request.getInputStream();
  byte[] b = new byte[8192];
  for (int n; (n = in.read(b)) > 0;) buf.write(b, 0, n);
  Vector items = new CalendarExcelOperate().getCalendarObj(new ByteArrayInputStream(buf.toByteArray()));
%>
<html><body>
<table>
<% for (int i = 0; items != null && i < items.size(); i++) { CalendarVO vo = (CalendarVO) items.get(i); %>
  <tr><td><%= vo.getSubject() %></td><td><%= vo.getBeginTime() %></td><td><%= vo.getEndTime() %></td><td><%= vo.getPlace() %></td><td><%= vo.getPlanH() %></td></tr>
<% } %>
</table>
</body></html>
