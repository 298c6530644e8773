<%@ page contentType="text/html; charset=UTF-8" import="com.sylarix.module.system.basicdata.tools.GenerateHtml" %>
<html><body>
<%@ include file="../messages.jspf" %>
<%@ include file="rows.jspf" %>
<form action="<%= request.getContextPath() %>/system/viewMetadataAction.do" method="post">
  <input type="hidden" name="method" value="dispViewList"/>
  <input type="hidden" name="viewId12345" value="<%= h(viewId) %>"/>
  <table><%= GenerateHtml.getSearchCondition(viewId, paraMap) %></table>
</form>
</body></html>
