<%@ page contentType="text/html; charset=UTF-8" %>
<html>
<head><title>sylarix platform</title></head>
<body>
<h1>sylarix platform</h1>
</body>
</html>
