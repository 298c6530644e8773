<%@ page contentType="text/html; charset=UTF-8" import="java.util.*,com.sylarix.module.person.calendar.PlanUtils,com.sylarix.module.person.calendar.form.PersonRcPlanVO" %>
<%
  // leaders' plans between beginDate and endDate, by leader group (groupIds) or by leaders (leaderIds)
  String groupIds = request.getParameter("groupIds");
  String leaderIds = request.getParameter("leaderIds");
  String beginDate = request.getParameter("beginDate");
  String endDate = request.getParameter("endDate");
  String userId = request.getParameter("userId");
  HashMap plans = groupIds != null
      ? PlanUtils.getInstance().searchGroupLeadersPlan(groupIds, beginDate, endDate, "", userId)
      : PlanUtils.getInstance().searchMoreLeadersPlan(leaderIds, beginDate, endDate, "", userId);
  List days = new ArrayList(plans.keySet());
  Collections.sort(days);
%>
<html><body>
<table>
<% for (int i = 0; i < days.size(); i++) {
     Vector dayPlans = (Vector) plans.get(days.get(i));
     for (int j = 0; j < dayPlans.size(); j++) { PersonRcPlanVO vo = (PersonRcPlanVO) dayPlans.get(j); %>
  <tr><td><%= vo.getPlanId() %></td><td><%= days.get(i) %></td><td><%= vo.getUserName() %></td><td><%= vo.getSetBeginTime() %></td><td><%= vo.getTitle() %></td></tr>
<%   }
   } %>
</table>
</body></html>
