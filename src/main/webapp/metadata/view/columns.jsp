<%@ page contentType="text/html; charset=UTF-8" %>
<html><body>
<%@ include file="../messages.jspf" %>
<p class="strMsg"><%= h(request.getAttribute("strMsg")) %></p>
<form action="<%= request.getContextPath() %>/system/viewColumnAction.do" method="post">
  <input type="hidden" name="method" value="updateColumn"/>
  <input type="hidden" name="viewId" value="<%= h(request.getAttribute("viewId")) %>"/>
  <input type="hidden" name="mainTableId" value="<%= h(request.getAttribute("mainTable")) %>"/>
  展示字段 <input type="text" name="ids"/> <input type="text" name="ids"/>
  <input type="submit" value="保存"/>
</form>
</body></html>
