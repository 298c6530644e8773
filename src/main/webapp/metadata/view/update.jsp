<%@ page contentType="text/html; charset=UTF-8" import="java.util.List,com.sylarix.module.system.basicdata.form.ViewMetadataForm,com.sylarix.module.system.basicdata.po.SylgRelation,com.sylarix.module.system.basicdata.po.SylgMap" %>
<html><body>
<%@ include file="../messages.jspf" %>
<% ViewMetadataForm vo = (ViewMetadataForm) request.getAttribute("ViewMetadataForm"); if (vo == null) vo = new ViewMetadataForm();
   List relations = (List) request.getAttribute("relationList"); List fields = (List) request.getAttribute("fieldList"); %>
<p class="view" id="<%= h(request.getAttribute("viewId")) %>"><%= h(request.getAttribute("viewName")) %> <%= h(request.getAttribute("viewCategoryId")) %></p>
<form action="<%= request.getContextPath() %>/system/viewMetadataAction.do" method="post">
  <input type="hidden" name="method" value="updateView"/>
  <input type="hidden" name="id" value="<%= h(vo.getId()) %>"/>
  视图名称 <input type="text" name="viewName" value="<%= h(vo.getViewName()) %>"/><br/>
  视图分类 <input type="text" name="viewCategoryId" value="<%= h(vo.getViewCategoryId()) %>"/>
  <input type="text" name="categoryName" value="<%= h(vo.getCategoryName()) %>"/><br/>
  主表 <input type="text" name="mainTableId" value="<%= h(vo.getMainTableId()) %>"/>
  <input type="text" name="mainTableName" value="<%= h(vo.getMainTableName()) %>"/><br/>
  <input type="hidden" name="gisView" value="<%= h(vo.getGisView()) %>"/>
  备注 <input type="text" name="note" value="<%= h(vo.getNote()) %>"/><br/>
  表关联: <% for (int i = 0; relations != null && i < relations.size(); i++) { SylgRelation r = (SylgRelation) relations.get(i); %><%= h(r.getMainTablName()) %>-<%= h(r.getSubTablName()) %> <% } %><br/>
  字段: <% for (int i = 0; fields != null && i < fields.size(); i++) { SylgMap f = (SylgMap) fields.get(i); %><%= h(f.getSylgColmName()) %> <% } %><br/>
  <input type="submit" value="保存"/>
</form>
</body></html>
