<%@ page contentType="text/html; charset=UTF-8" import="java.util.*,com.sylarix.module.system.sourceconfig.form.PageConfigVO" %>
<html><body>
<ul id="tags">
<% for (Iterator it = ((List) request.getAttribute("resultList")).iterator(); it.hasNext();) { PageConfigVO p = (PageConfigVO) it.next(); %>
  <li><a href="<%= p.getUrl() %>"><%= p.getTagName() %></a></li>
<% } %>
</ul>
</body></html>
