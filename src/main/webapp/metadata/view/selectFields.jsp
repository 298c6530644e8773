<%@ page contentType="text/html; charset=UTF-8" import="java.util.List,com.sylarix.module.system.basicdata.po.SylgMap" %>
<html><body>
<%@ include file="../messages.jspf" %>
<% List list = (List) request.getAttribute("fieldList"); %>
<form action="<%= request.getContextPath() %>/system/viewMetadataAction.do" method="post">
  <input type="hidden" name="method" value="checkedFields"/>
  <input type="hidden" name="mainTableId" value="<%= h(request.getAttribute("mainTableId")) %>"/>
<% for (int i = 0; list != null && i < list.size(); i++) { SylgMap f = (SylgMap) list.get(i); %>
  <input type="checkbox" name="ids" value="<%= h(f.getSylgMapId()) %>"/> <%= h(f.getSylgTablName()) %>.<%= h(f.getSylgColmName()) %><br/>
<% } %>
  <input type="submit" value="确定"/>
</form>
</body></html>
