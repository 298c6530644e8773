<%@ page contentType="text/html; charset=UTF-8" %>
<html><body>
<%@ include file="../messages.jspf" %>
<a href="<%= request.getContextPath() %>/system/tableAction.do?method=getTables">表列表</a>
</body></html>
