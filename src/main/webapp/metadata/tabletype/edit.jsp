<%@ page contentType="text/html; charset=UTF-8" import="org.apache.struts.action.DynaActionForm" %>
<html><body>
<%@ include file="../messages.jspf" %>
<% DynaActionForm f = (DynaActionForm) request.getAttribute("SylgTabltypeForm"); %>
<form action="<%= request.getContextPath() %>/system/tableTypeAction.do" method="post">
  <input type="hidden" name="method" value="<%= h(request.getAttribute("action")) %>"/>
  <%@ include file="../token.jspf" %>
  <input type="hidden" name="sylgTabltypeId" value="<%= h(f == null ? null : f.get("sylgTabltypeId")) %>"/>
  分类名称 <input type="text" name="sylgTabltypeName" value="<%= h(f == null ? null : f.get("sylgTabltypeName")) %>"/><br/>
  <input type="submit" value="保存"/>
</form>
</body></html>
