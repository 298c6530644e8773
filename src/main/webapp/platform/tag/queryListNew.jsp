<%@ page contentType="text/html; charset=UTF-8" import="java.util.*,com.sylarix.sinoTag.sqlSplitPageNew.Page" %>
<%@ taglib uri="/WEB-INF/sqlSplitPageNew.tld" prefix="sinoNew" %>
<html><body>
<form name="form1" method="post">
<% if ("da".equals(request.getParameter("tag"))) { %>
<sinoNew:queryTagDa rowCount="2">select TYPE_NAME from SYLG_TYPE order by TYPE_NAME</sinoNew:queryTagDa>
<% } else { %>
<sinoNew:queryTag rowCount="2">select TYPE_NAME from SYLG_TYPE order by TYPE_NAME</sinoNew:queryTag>
<% } %>
<table>
<% for (Iterator it = ((Page) pageContext.getAttribute("Page")).getList().iterator(); it.hasNext();) { List row = (List) it.next(); %>
  <tr class="row"><td><%= row.get(0) %></td></tr>
<% } %>
</table>
<sinoNew:turnPageTag type="url" url="queryListNew.jsp" formname="form1"/>
<sinoNew:turnPageTagNew type="button" url="queryListNew.jsp" formname="form1"/>
</form>
</body></html>
