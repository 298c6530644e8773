<%@ page contentType="text/html; charset=UTF-8" import="com.sylarix.module.person.calendar.form.PersonRcPlanVO" %>
<% PersonRcPlanVO vo = (PersonRcPlanVO) request.getAttribute("PersonRcPlanVO"); %>
<html><body>
<p><%= vo.getLockInfo() == null ? "" : vo.getLockInfo() %></p>
<table>
  <tr><td>领导</td><td><%= vo.getUserName() %></td></tr>
  <tr><td>标题</td><td><%= vo.getTitle() %></td></tr>
  <tr><td>地点</td><td><%= vo.getAddress() %></td></tr>
  <tr><td>时间</td><td><%= vo.getSetBeginTime() %> - <%= vo.getSetEdnTime() %></td></tr>
  <tr><td>内容</td><td><%= vo.getMemo() %></td></tr>
</table>
</body></html>
