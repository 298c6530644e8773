<%@ page contentType="text/html; charset=UTF-8" import="java.util.*,com.sylarix.module.system.sourceconfig.form.PageConfigVOE" %>
<% PageConfigVOE vo = (PageConfigVOE) request.getAttribute("pageConfigVOE"); %>
<html><body>
<%@ include file="../messages.jspf" %>
<ol id="pages">
<% for (Iterator it = ((List) request.getAttribute("resultsList")).iterator(); it.hasNext();) { PageConfigVOE p = (PageConfigVOE) it.next(); %>
  <li><%= p.getPageId() %> <%= p.getTagName() %> <%= p.getOrderNo() %></li>
<% } %>
</ol>
<form action="<%= request.getContextPath() %>/sourceconfig/pageConfig.do" method="post">
  <input type="hidden" name="method" value="<%= v(vo.getMethod()) %>"/>
  <input type="hidden" name="modlId" value="<%= v(vo.getModlId()) %>"/>
  顺序(标签页ID,逗号分隔) <input type="text" name="ids"/>
  <input type="submit" value="保存"/>
</form>
</body></html>
