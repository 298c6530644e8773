<%@ page contentType="text/html; charset=UTF-8" %>
<html><body>
<%@ include file="../messages.jspf" %>
<a href="<%= request.getContextPath() %>/sinoform/form.do?method=queryForm">返回</a>
</body></html>
