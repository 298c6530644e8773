<%@ page contentType="text/html; charset=UTF-8" import="java.util.List,com.sylarix.module.system.query.form.ComTempVO" %>
<html><body>
<%@ include file="../messages.jspf" %>
<%@ include file="list.jspf" %>
<% ComTempVO vo = (ComTempVO) request.getAttribute("comTempVO"); if (vo == null) vo = new ComTempVO();
   List all = (List) request.getAttribute("allTemps"); String act = request.getContextPath() + "/system/comTempAction.do"; %>
<p class="type"><%= h(request.getAttribute("type")) %></p>
<form action="<%= act %>" method="post">
  <input type="hidden" name="method" value="delTemps"/>
<% for (int i = 0; all != null && i < all.size(); i++) { Object t = all.get(i); %>
  <input type="checkbox" name="tempIdCheck" value="<%= p(t, "tempId") %>"/> <%= p(t, "tempName") %> <%= p(t, "viewUrl") %>
  <a href="<%= act %>?method=forwardTempEdit&amp;tempId_edit=<%= p(t, "tempId") %>">修改</a><br/>
<% } %>
  <input type="submit" value="删除"/>
</form>
<form action="<%= act %>" method="post">
  <input type="hidden" name="method" value="<%= h(vo.getMethod()) %>"/>
  <input type="hidden" name="tempId" value="<%= h(vo.getTempId()) %>"/>
  <input type="hidden" name="status" value="<%= h(vo.getStatus()) %>"/>
  <input type="hidden" name="orderNo" value="<%= vo.getOrderNo() %>"/>
  模板名称 <input type="text" name="tempName" value="<%= h(vo.getTempName()) %>"/><br/>
  模板文件 <input type="text" name="viewUrl" value="<%= h(vo.getViewUrl()) %>"/><br/>
  备注 <input type="text" name="note" value="<%= h(vo.getNote()) %>"/><br/>
  <input type="submit" value="保存"/>
</form>
</body></html>
