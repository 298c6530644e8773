<%@ page contentType="text/html; charset=UTF-8" %>
<html><body>
<p class="message"><%= request.getAttribute("successInfo") %></p>
</body></html>
