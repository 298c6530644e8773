<%@ page contentType="text/html; charset=UTF-8" import="java.util.List,com.sylarix.module.system.basicdata.po.SylgRelation" %>
<html><body>
<%@ include file="../messages.jspf" %>
<% List list = (List) request.getAttribute("relationList"); %>
<form action="<%= request.getContextPath() %>/system/viewMetadataAction.do" method="post">
  <input type="hidden" name="method" value="checkedRelations"/>
<% for (int i = 0; list != null && i < list.size(); i++) { SylgRelation r = (SylgRelation) list.get(i); %>
  <input type="checkbox" name="ids" value="<%= h(r.getRelId()) %>"/> <%= h(r.getMainTablName()) %>.<%= h(r.getMainColnmName()) %> - <%= h(r.getSubTablName()) %>.<%= h(r.getSubColnmName()) %><br/>
<% } %>
  <input type="submit" value="确定"/>
</form>
</body></html>
