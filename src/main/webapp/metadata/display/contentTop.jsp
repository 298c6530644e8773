<%@ page contentType="text/html; charset=UTF-8" %>
<html><body>
<p>置顶功能管理</p>
</body></html>
