<%@ page contentType="text/html; charset=UTF-8" import="java.util.List,com.sylarix.module.system.query.form.ComTempTabVO" %>
<html><body>
<%@ include file="../messages.jspf" %>
<%@ include file="list.jspf" %>
<% ComTempTabVO vo = (ComTempTabVO) request.getAttribute("comTempTabVO"); if (vo == null) vo = new ComTempTabVO();
   List all = (List) request.getAttribute("allTempTabs"); String act = request.getContextPath() + "/system/comTempTabAction.do"; %>
<form action="<%= act %>" method="post">
  <input type="hidden" name="method" value="delTempTabs"/>
  <input type="hidden" name="tempId" value="<%= h(vo.getTempId()) %>"/>
<% for (int i = 0; all != null && i < all.size(); i++) { Object t = all.get(i); %>
  <input type="checkbox" name="tempTabIdCheck" value="<%= p(t, "tempTabId") %>"/> <%= p(t, "sylgTablName") %> <%= p(t, "isMainTabl") %>
  <a href="<%= act %>?method=forwardTempTabEdit&amp;tempId=<%= h(vo.getTempId()) %>&amp;tempTabId_edit=<%= p(t, "tempTabId") %>">修改</a><br/>
<% } %>
  <input type="submit" value="删除"/>
</form>
<form action="<%= act %>" method="post">
  <input type="hidden" name="method" value="<%= h(vo.getMethod()) %>"/>
  <input type="hidden" name="tempId" value="<%= h(vo.getTempId()) %>"/>
  <input type="hidden" name="tempTabId" value="<%= h(vo.getTempTabId()) %>"/>
  <input type="hidden" name="status" value="<%= h(vo.getStatus()) %>"/>
  表编号 <input type="text" name="sylgTablId" value="<%= h(vo.getSylgTablId()) %>"/><br/>
  主表(1是) <input type="text" name="isMainTabl" value="<%= h(vo.getIsMainTabl()) %>"/><br/>
  备注 <input type="text" name="note" value="<%= h(vo.getNote()) %>"/><br/>
  <input type="submit" value="保存"/>
</form>
</body></html>
