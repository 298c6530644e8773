<%@ page contentType="text/html; charset=UTF-8" import="com.sylarix.module.system.basicdata.form.ViewMetadataForm" %>
<html><body>
<%@ include file="../messages.jspf" %>
<% ViewMetadataForm vo = (ViewMetadataForm) request.getAttribute("ViewMetadataForm"); if (vo == null) vo = new ViewMetadataForm();
   String act = request.getContextPath() + "/system/viewMetadataAction.do"; %>
<p class="view" id="<%= h(request.getAttribute("viewId")) %>"><%= h(request.getAttribute("viewName")) %> <%= h(request.getAttribute("type")) %> <%= h(request.getAttribute("viewCategoryId")) %> <%= h(request.getAttribute("refreshFlag")) %></p>
<form action="<%= act %>" method="post">
  <input type="hidden" name="method" value="addView"/>
  视图名称 <input type="text" name="viewName" value="<%= h(vo.getViewName()) %>"/><br/>
  视图分类 <input type="text" name="viewCategoryId" value="<%= h(vo.getViewCategoryId()) %>"/>
  <input type="text" name="categoryName" value="<%= h(vo.getCategoryName()) %>"/><br/>
  主表 <input type="text" name="mainTableId" value="<%= h(vo.getMainTableId()) %>"/>
  <input type="text" name="mainTableName" value="<%= h(vo.getMainTableName()) %>"/><br/>
  GIS视图(1是) <input type="text" name="gisView" value="<%= h(vo.getGisView()) %>"/><br/>
  备注 <input type="text" name="note" value="<%= h(vo.getNote()) %>"/><br/>
  <input type="submit" value="保存"/>
</form>
<form action="<%= act %>" method="post">
  <input type="hidden" name="method" value="toSelectRelations"/>
  主表 <input type="text" name="mainTableId"/> <input type="submit" value="选择表关联"/>
</form>
<form action="<%= act %>" method="post">
  <input type="hidden" name="method" value="toSelectFields"/>
  主表 <input type="text" name="mainTableId"/> <input type="submit" value="选择字段"/>
</form>
<a href="<%= act %>?method=dispCheckedRelations">已选关联</a>
<a href="<%= act %>?method=dispCheckedFields">已选字段</a>
<a href="<%= act %>?method=dispCheckedMainTable">更换主表</a>
<form action="<%= act %>" method="post">
  视图编号 <input type="text" name="viewId"/> 分类 <input type="text" name="viewCategoryId"/>
  <select name="method">
    <option value="toUpdateViewMetadata">修改</option>
    <option value="toUpdateGisView">修改GIS视图</option>
    <option value="toViewColumn">视图字段</option>
    <option value="toViewList">查询效果</option>
    <option value="toViewListData">浏览数据</option>
    <option value="deleteView">删除</option>
  </select>
  <input type="submit" value="确定"/>
</form>
<form action="<%= request.getContextPath() %>/system/viewSearchConditionAction.do" method="post">
  <input type="hidden" name="method" value="toTempContarol"/>
  视图编号 <input type="text" name="viewId"/> <input type="submit" value="查询条件"/>
</form>
</body></html>
