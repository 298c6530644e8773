<%@ page contentType="text/html; charset=UTF-8" %>
<html><body>
<%@ include file="../messages.jspf" %>
<%@ include file="rows.jspf" %>
</body></html>
