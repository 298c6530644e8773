<%@ page contentType="text/html; charset=UTF-8" %>
<html><body>
<%@ include file="../messages.jspf" %>
<p>模块 <span id="pageelement_modelId"><%= request.getAttribute("pageelement_modelId") %></span></p>
</body></html>
