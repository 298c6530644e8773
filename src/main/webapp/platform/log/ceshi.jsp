<%@ page contentType="text/html; charset=UTF-8" %>
<html><body>
<p>日志解析完成</p>
</body></html>
