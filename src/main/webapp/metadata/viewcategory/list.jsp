<%@ page contentType="text/html; charset=UTF-8" %>
<html><body>
<%@ include file="../messages.jspf" %>
<%@ include file="../records.jspf" %>
<%= records("select ID, CATEGORY_CODE, CATEGORY_NAME from VIEW_CATEGORY order by CATEGORY_CODE", new String[] {"ID", "CATEGORY_CODE", "CATEGORY_NAME"}) %>
<% String act = request.getContextPath() + "/system/viewCategoryAction.do"; %>
<a href="<%= act %>?method=toAddViewCategory">添加视图分类</a>
<form action="<%= act %>" method="post">
  <input type="hidden" name="method" value="toUpdateViewCategory"/>
  分类编号 <input type="text" name="sylgTabltypeId"/> <input type="submit" value="修改"/>
</form>
<form action="<%= act %>" method="post">
  <input type="hidden" name="method" value="deleteViewCategory"/>
  分类编号 <input type="text" name="ids"/> <input type="submit" value="删除"/>
</form>
</body></html>
