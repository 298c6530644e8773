<%@ page contentType="text/html; charset=UTF-8" import="com.sylarix.module.worktime.form.WorkTimeVOE" %>
<% WorkTimeVOE vo = (WorkTimeVOE) request.getAttribute("theForm"); %>
<html><body>
<table>
  <tr><td>类型</td><td><%= vo.getTypeName() %></td></tr>
  <tr><td>部门</td><td><%= vo.getDeptid() %></td></tr>
  <tr><td>日期</td><td><%= vo.getBeginTime() %> - <%= vo.getEndTime() %></td></tr>
  <tr><td>上午</td><td><%= vo.getMorningBegin() %> - <%= vo.getMorningEnd() %></td></tr>
  <tr><td>下午</td><td><%= vo.getAfternoonBegin() %> - <%= vo.getAfternoonEnd() %></td></tr>
</table>
</body></html>
