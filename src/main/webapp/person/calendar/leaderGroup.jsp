<%@ page contentType="text/html; charset=UTF-8" import="com.sylarix.module.person.calendar.form.LeaderGroupVO" %>
<% LeaderGroupVO vo = (LeaderGroupVO) request.getAttribute("LeaderGroupVO"); if (vo == null) vo = new LeaderGroupVO(); %>
<html><body>
<%@ include file="../messages.jspf" %>
<form action="<%= request.getContextPath() %>/person/leaderGroup.do" method="post">
  <input type="hidden" name="method" value="<%= vo.getMethod() %>"/>
  <input type="hidden" name="groupId" value="<%= vo.getGroupId() %>"/>
  组名 <input type="text" name="groupName" value="<%= vo.getGroupName() %>"/><br/>
  描述 <input type="text" name="memo" value="<%= vo.getMemo() %>"/><br/>
  排序 <input type="text" name="orderBy" value="<%= vo.getOrderBy() %>"/><br/>
  <input type="submit" value="保存"/>
</form>
</body></html>
