<%@ page contentType="text/html; charset=UTF-8" import="java.util.*,com.sylarix.module.system.sourceconfig.form.SysPageElementConfigVOE" %>
<html><body>
<%@ include file="../messages.jspf" %>
<form action="<%= request.getContextPath() %>/sourceconfig/importPageElement.do" method="post">
  <input type="hidden" name="method" value="importElement"/>
  <input type="hidden" name="pageelement_modelId" value="<%= request.getAttribute("pageelement_modelId") %>"/>
  资源类型 <input type="text" name="resourceType"/> 页面 <input type="text" name="pageId"/><br/>
<% for (Iterator it = ((List) request.getAttribute("resultsList")).iterator(); it.hasNext();) { SysPageElementConfigVOE e = (SysPageElementConfigVOE) it.next(); %>
  <input type="checkbox" name="pageElementIds" value="<%= e.getId() %>"/><%= e.getPageElementName() %><br/>
<% } %>
  <input type="submit" value="导入"/>
</form>
</body></html>
