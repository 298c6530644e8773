<%@ page contentType="text/html; charset=UTF-8" %>
<html><body>
<%@ include file="../messages.jspf" %>
<%@ include file="../records.jspf" %>
<%= records("select SYLG_TABLTYPE_ID, SYLG_TABLTYPE_NAME from SYLG_TABLTYPE order by SYLG_TABLTYPE_NAME", new String[] {"SYLG_TABLTYPE_ID", "SYLG_TABLTYPE_NAME"}) %>
<% String act = request.getContextPath() + "/system/tableTypeAction.do"; %>
<a href="<%= act %>?method=toAdd">添加表分类</a>
<form action="<%= act %>" method="post">
  <input type="hidden" name="method" value="toUpdate"/>
  分类编号 <input type="text" name="sylgTabltypeId"/> <input type="submit" value="修改"/>
</form>
<form action="<%= act %>" method="post">
  <input type="hidden" name="method" value="deleteTableType"/>
  分类编号 <input type="text" name="ids"/> <input type="submit" value="删除"/>
</form>
</body></html>
