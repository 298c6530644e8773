<%@ page contentType="text/html; charset=UTF-8" %>
<html><body>
<h3>操作失败</h3>
<%@ include file="messages.jspf" %>
</body></html>
