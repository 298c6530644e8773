<%@ page contentType="text/html; charset=UTF-8" import="java.util.*,com.sylarix.module.system.log.form.SylgContentVOE" %>
<% SylgContentVOE vo = (SylgContentVOE) request.getAttribute("sylgContentVO"); if (vo == null) vo = new SylgContentVOE();
   List list = (List) request.getAttribute("resultsList"); if (list == null) list = new ArrayList(); %>
<html><body>
<%@ include file="../messages.jspf" %>
<form action="<%= request.getContextPath() %>/platform/sylgContent.do" method="post">
  <input type="hidden" name="method" value="<%= vo.getMethod() %>"/>
  <input type="hidden" name="id" value="<%= vo.getId() %>"/>
  <input type="hidden" name="typeId" value="<%= vo.getTypeId() %>"/>
  子表 <input type="text" name="sylgTablId" value="<%= vo.getSylgTablId() %>"/><br/>
  操作类型 <input type="text" name="sylgOperType" value="<%= vo.getSylgOperType() %>"/><br/>
  <input type="submit" value="保存"/>
</form>
<form action="<%= request.getContextPath() %>/platform/sylgContent.do" method="post">
  <input type="hidden" name="method" value="delSylgContents"/>
  <input type="hidden" name="typeId" value="<%= vo.getTypeId() %>"/>
  <table>
<% for (Iterator it = list.iterator(); it.hasNext();) { SylgContentVOE c = (SylgContentVOE) it.next(); %>
    <tr class="row"><td><input type="checkbox" name="idCheck" value="<%= c.getId() %>"/></td>
      <td><a href="<%= request.getContextPath() %>/platform/sylgContent.do?method=forwardEditSylgContent&typeId=<%= c.getTypeId() %>&sylgContentId_edit=<%= c.getId() %>"><%= c.getSylgTablName() %></a></td>
      <td><%= c.getSylgOperType() %></td></tr>
<% } %>
  </table>
  <input type="submit" value="删除"/>
</form>
</body></html>
