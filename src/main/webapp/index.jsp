<%@ page contentType="text/html; charset=UTF-8" %>
<html>
<head><title>sylarix platform</title></head>
<body>
<h1>sylarix platform</h1>
<p><a href="login.jsp">登录</a></p>
</body>
</html>
