<%@ page contentType="text/html; charset=UTF-8" import="java.util.List,com.sylarix.module.worktime.form.WorkTimeVOE,com.sylarix.module.worktime.service.IWorkTimeService,com.sylarix.util.springhelper.SpringBeanUtil" %>
<% List rows = ((IWorkTimeService) SpringBeanUtil.getBean("WorkTimeService")).listWorkTimeAll(); %>
<html><body>
<table>
<% for (int i = 0; i < rows.size(); i++) { WorkTimeVOE vo = (WorkTimeVOE) rows.get(i); %>
  <tr><td><%= vo.getId() %></td><td><%= vo.getTypeName() %></td><td><%= vo.getDeptid() %></td>
      <td><%= vo.getBeginTime() %> - <%= vo.getEndTime() %></td>
      <td><%= vo.getMorningBegin() %>-<%= vo.getMorningEnd() %> <%= vo.getAfternoonBegin() %>-<%= vo.getAfternoonEnd() %></td></tr>
<% } %>
</table>
</body></html>
