<%@ page contentType="text/html; charset=UTF-8" %>
<html><body>
<%@ include file="../messages.jspf" %>
<%@ include file="../records.jspf" %>
<%= records("select ID, SOURCE_NAME, URL from DBSOURCE_METADATA order by SOURCE_NAME", new String[] {"ID", "SOURCE_NAME", "URL"}) %>
<% String act = request.getContextPath() + "/system/dbSourceAction.do"; %>
<a href="<%= act %>?method=toAddDbSource">添加数据源</a>
<form action="<%= act %>" method="post">
  <input type="hidden" name="method" value="toUpdateDbSource"/>
  数据源编号 <input type="text" name="id"/> <input type="submit" value="修改"/>
</form>
<form action="<%= act %>" method="post">
  <input type="hidden" name="method" value="deleteDbSource"/>
  数据源编号 <input type="text" name="ids"/> <input type="submit" value="删除"/>
</form>
</body></html>
