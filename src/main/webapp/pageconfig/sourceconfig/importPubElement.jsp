<%@ page contentType="text/html; charset=UTF-8" import="java.util.*,com.sylarix.module.system.sourceconfig.form.SysPubElementConfigVOE" %>
<html><body>
<%@ include file="../messages.jspf" %>
<form action="<%= request.getContextPath() %>/sourceconfig/importPubElement.do" method="post">
  <input type="hidden" name="method" value="importElement"/>
  <input type="hidden" name="resourceType" value="<%= request.getAttribute("resourceType") %>"/>
  <input type="hidden" name="pageId" value="<%= request.getAttribute("pageelement_pageid") %>"/>
  <input type="hidden" name="pageelement_modelId" value="<%= request.getAttribute("pageelement_modelId") %>"/>
<% for (Iterator it = ((List) request.getAttribute("resultsList")).iterator(); it.hasNext();) { SysPubElementConfigVOE e = (SysPubElementConfigVOE) it.next(); %>
  <input type="checkbox" name="pageElementIds" value="<%= e.getId() %>" <%= "1".equals(e.getChecked()) ? "checked" : "" %>/><%= e.getPageElementName() %><br/>
<% } %>
  <input type="submit" value="分配"/>
</form>
</body></html>
