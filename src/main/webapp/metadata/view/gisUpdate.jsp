<%@ page contentType="text/html; charset=UTF-8" import="com.sylarix.module.system.basicdata.form.ViewMetadataForm" %>
<html><body>
<%@ include file="../messages.jspf" %>
<% ViewMetadataForm vo = (ViewMetadataForm) request.getAttribute("ViewMetadataForm"); if (vo == null) vo = new ViewMetadataForm(); %>
<form action="<%= request.getContextPath() %>/system/viewMetadataAction.do" method="post">
  <input type="hidden" name="method" value="updateView"/>
  <input type="hidden" name="id" value="<%= h(vo.getId()) %>"/>
  <input type="hidden" name="gisView" value="1"/>
  视图名称 <input type="text" name="viewName" value="<%= h(vo.getViewName()) %>"/><br/>
  视图分类 <input type="text" name="viewCategoryId" value="<%= h(vo.getViewCategoryId()) %>"/>
  <input type="text" name="categoryName" value="<%= h(vo.getCategoryName()) %>"/><br/>
  主表 <input type="text" name="mainTableId" value="<%= h(vo.getMainTableId()) %>"/>
  <input type="text" name="mainTableName" value="<%= h(vo.getMainTableName()) %>"/><br/>
  备注 <input type="text" name="note" value="<%= h(vo.getNote()) %>"/><br/>
  <input type="submit" value="保存"/>
</form>
</body></html>
