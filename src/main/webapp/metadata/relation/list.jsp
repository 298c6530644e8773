<%@ page contentType="text/html; charset=UTF-8" %>
<html><body>
<%@ include file="../messages.jspf" %>
<%@ include file="../records.jspf" %>
<%= records("select REL_ID, MAIN_TABL_NAME, MAIN_COLNM_NAME, SUB_TABL_NAME, SUB_COLNM_NAME from SYLG_RELATION order by REL_ID", new String[] {"REL_ID", "MAIN_TABL_NAME", "MAIN_COLNM_NAME", "SUB_TABL_NAME", "SUB_COLNM_NAME"}) %>
<% String act = request.getContextPath() + "/system/relationAction.do"; %>
<a href="<%= act %>?method=toAddRelation">添加表关联</a>
<form action="<%= act %>" method="post">
  <input type="hidden" name="method" value="toUpdateRelation"/>
  关联编号 <input type="text" name="sylgTabltypeId"/> <input type="submit" value="修改"/>
</form>
<form action="<%= act %>" method="post">
  <input type="hidden" name="method" value="deleteRelation"/>
  关联编号 <input type="text" name="ids"/> <input type="submit" value="删除"/>
</form>
<form action="<%= act %>" method="post">
  <input type="hidden" name="method" value="getColumns"/>
  <input type="hidden" name="selname" value="mainColnmId"/>
  表编号 <input type="text" name="tableId"/> <input type="submit" value="表的字段"/>
</form>
</body></html>
