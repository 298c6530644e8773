<%@ page contentType="text/html; charset=UTF-8" import="org.apache.struts.action.DynaActionForm" %>
<html><body>
<%@ include file="../messages.jspf" %>
<% DynaActionForm f = (DynaActionForm) request.getAttribute("ViewCategoryForm"); %>
<form action="<%= request.getContextPath() %>/system/viewCategoryAction.do" method="post">
  <input type="hidden" name="method" value="<%= h(request.getAttribute("action")) %>"/>
  <%@ include file="../token.jspf" %>
  <input type="hidden" name="id" value="<%= h(f == null ? null : f.get("id")) %>"/>
  分类代码 <input type="text" name="categoryCode" value="<%= h(f == null ? null : f.get("categoryCode")) %>"/><br/>
  分类名称 <input type="text" name="categoryName" value="<%= h(f == null ? null : f.get("categoryName")) %>"/><br/>
  备注 <input type="text" name="note" value="<%= h(f == null ? null : f.get("note")) %>"/><br/>
  <input type="submit" value="保存"/>
</form>
</body></html>
