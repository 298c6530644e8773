<%@ page contentType="text/html; charset=UTF-8" %>
<html><body>
<h3>短信</h3>
<%
	Object message = session.getAttribute("message");
	session.removeAttribute("message");
	if (message != null) {
%><p class="message"><%= message %></p><%
	}
%>
<a href="sms/edit.jsp">写短信</a>
</body></html>
