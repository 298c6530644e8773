<%@ page contentType="text/html; charset=UTF-8" import="java.util.*,com.sylarix.module.system.log.form.SylgTypeVOE" %>
<% SylgTypeVOE vo = (SylgTypeVOE) request.getAttribute("sylgTypeVO"); if (vo == null) vo = new SylgTypeVOE();
   List list = (List) request.getAttribute("resultsList"); if (list == null) list = new ArrayList(); %>
<html><body>
<%@ include file="../messages.jspf" %>
<form action="<%= request.getContextPath() %>/platform/sylgType.do" method="post">
  <input type="hidden" name="method" value="<%= vo.getMethod() %>"/>
  <input type="hidden" name="id" value="<%= vo.getId() %>"/>
  类型名 <input type="text" name="typeName" value="<%= vo.getTypeName() %>"/><br/>
  主表 <input type="text" name="sylgTablId" value="<%= vo.getSylgTablId() %>"/><br/>
  标题字段 <input type="text" name="sylgTablTitl" value="<%= vo.getSylgTablTitl() %>"/><br/>
  解析类 <input type="text" name="parseClass" value="<%= vo.getParseClass() %>"/><br/>
  解析方法 <input type="text" name="parseMethod" value="<%= vo.getParseMethod() %>"/><br/>
  <input type="submit" value="保存"/>
</form>
<form action="<%= request.getContextPath() %>/platform/sylgType.do" method="post">
  <input type="hidden" name="method" value="delSylgTypes"/>
  <table>
<% for (Iterator it = list.iterator(); it.hasNext();) { SylgTypeVOE t = (SylgTypeVOE) it.next(); %>
    <tr class="row"><td><input type="checkbox" name="idCheck" value="<%= t.getId() %>"/></td>
      <td><a href="<%= request.getContextPath() %>/platform/sylgType.do?method=forwardEditSylgType&sylgTypeId_edit=<%= t.getId() %>"><%= t.getTypeName() %></a></td>
      <td><%= t.getSylgTablName() %></td><td><%= t.getSylgTablTitlName() %></td>
      <td><%= t.getParseClass() %>.<%= t.getParseMethod() %></td></tr>
<% } %>
  </table>
  <input type="submit" value="删除"/>
</form>
</body></html>
