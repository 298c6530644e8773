<%@ page contentType="text/html; charset=UTF-8" %>
<html><body>
<%@ include file="../messages.jspf" %>
<%@ include file="../records.jspf" %>
<%= records("select SYLG_TABL_ID, SYLG_TABL_CODE, SYLG_TABL_NAME, SYLG_TABLTYPE_ID, STATUS from SYLG_TABL order by SYLG_TABL_CODE", new String[] {"SYLG_TABL_ID", "SYLG_TABL_CODE", "SYLG_TABL_NAME", "SYLG_TABLTYPE_ID", "STATUS"}) %>
<% String act = request.getContextPath() + "/system/tableAction.do"; %>
<a href="<%= act %>?method=toAdd">添加表</a>
<form action="<%= act %>" method="post">
  <input type="hidden" name="method" value="toUpdate"/>
  表编号 <input type="text" name="id"/> <input type="submit" value="修改"/>
</form>
<form action="<%= act %>" method="post">
  <input type="hidden" name="method" value="deleteTable"/>
  表编号 <input type="text" name="ids"/> <input type="submit" value="删除"/>
</form>
<form action="<%= act %>" method="post">
  <input type="hidden" name="method" value="forwardTableCreate"/>
  表编号 <input type="text" name="sylgTablId"/> <input type="submit" value="生成表"/>
</form>
<form action="<%= act %>" method="post">
  <input type="hidden" name="method" value="extractionFiledDollarData"/>
  表编号 <input type="text" name="ids"/> <input type="submit" value="抽取字段"/>
</form>
<form action="<%= act %>" method="post">
  <input type="hidden" name="method" value="toGisOption"/>
  表编号 <input type="text" name="sylgTablId"/> 表名 <input type="text" name="sylgTablName"/> <input type="submit" value="同步GIS"/>
</form>
<form action="<%= act %>" method="post">
  <input type="hidden" name="method" value="toGisInputMetadata"/>
  表分类 <input type="text" name="tableTypeId"/> 分类名 <input type="text" name="tableTypeName"/> <input type="submit" value="导入GIS表"/>
</form>
<a href="<%= act %>?method=getTableId">表详细</a>
</body></html>
