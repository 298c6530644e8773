<%@ page contentType="text/html; charset=UTF-8" %>
<html><body>
<%@ include file="messages.jspf" %>
<% String strMsg = (String) request.getAttribute("strMsg"); String url = (String) request.getAttribute("url"); %>
<p class="strMsg"><%= h(strMsg) %></p>
<a href="<%= request.getContextPath() %><%= h(url) %><%= h(java.net.URLEncoder.encode(strMsg == null ? "" : strMsg, "UTF-8")) %>">返回</a>
</body></html>
