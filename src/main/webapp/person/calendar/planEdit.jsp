<%@ page contentType="text/html; charset=UTF-8" import="com.sylarix.module.person.calendar.form.PersonRcPlanVO" %>
<% PersonRcPlanVO vo = (PersonRcPlanVO) request.getAttribute("PersonRcPlanVO"); if (vo == null) vo = new PersonRcPlanVO(); %>
<html><body>
<p><%= vo.getLockInfo() == null ? "" : vo.getLockInfo() %></p>
<form action="<%= request.getContextPath() %>/person/plan.do" method="post">
  <input type="hidden" name="method" value="saveLeader"/>
  <input type="hidden" name="planId" value="<%= vo.getPlanId() %>"/>
  <input type="hidden" name="userId" value="<%= vo.getUserId() %>"/>
  领导 <input type="text" name="userName" value="<%= vo.getUserName() %>"/><br/>
  标题 <input type="text" name="title" value="<%= vo.getTitle() %>"/><br/>
  地点 <input type="text" name="address" value="<%= vo.getAddress() %>"/><br/>
  开始 <input type="text" name="setBeginTime" value="<%= vo.getSetBeginTime() %>"/><br/>
  结束 <input type="text" name="setEdnTime" value="<%= vo.getSetEdnTime() %>"/><br/>
  公开 <input type="text" name="isPublic" value="<%= vo.getIsPublic() %>"/><br/>
  内容 <input type="text" name="memo" value="<%= vo.getMemo() %>"/><br/>
  <input type="submit" value="保存"/>
</form>
</body></html>
