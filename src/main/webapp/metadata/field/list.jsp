<%@ page contentType="text/html; charset=UTF-8" %>
<html><body>
<%@ include file="../messages.jspf" %>
<% String act = request.getContextPath() + "/system/fieldMgrAction.do"; %>
<form action="<%= act %>" method="post">
  <input type="hidden" name="method" value="forwardFieldAdd"/>
  表编号 <input type="text" name="sylgTablId"/> <input type="submit" value="添加字段"/>
</form>
<form action="<%= act %>" method="post">
  <input type="hidden" name="method" value="forwardFieldUpdate"/>
  字段编号 <input type="text" name="sylgMapId"/> <input type="submit" value="修改字段"/>
</form>
<form action="<%= act %>" method="post">
  <input type="hidden" name="method" value="getTablesById"/>
  同数据源的表 <input type="text" name="tableId"/> <input type="submit" value="查询"/>
</form>
<a href="<%= act %>?method=getGisTableNames">GIS表名</a>
</body></html>
