<%@ page contentType="text/html; charset=UTF-8" import="java.util.*,com.sylarix.sinoTag.sqlSplitPage.Page" %>
<%@ taglib uri="/WEB-INF/sinoTag.tld" prefix="sino" %>
<html><body>
<form name="form1" method="post">
<sino:queryTag rowCount="2" parameter="typeName">select TYPE_NAME, PARSE_CLASS from SYLG_TYPE where TYPE_NAME like ? order by TYPE_NAME</sino:queryTag>
<table>
<% for (Iterator it = ((Page) pageContext.getAttribute("Page")).getList().iterator(); it.hasNext();) { List row = (List) it.next(); %>
  <tr class="row"><td><%= row.get(0) %></td><td><%= row.get(1) %></td></tr>
<% } %>
</table>
共<sino:totalCountTag/>条 第<sino:currentPageTag/>/<sino:totalPageTag/>页
<sino:turnPageTag type="url" url="queryList.jsp"/>
<sino:turnPageTagNew type="button" url="queryList.jsp"/>
</form>
</body></html>
