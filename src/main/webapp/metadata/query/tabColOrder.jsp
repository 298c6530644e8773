<%@ page contentType="text/html; charset=UTF-8" import="java.util.List,com.sylarix.module.system.query.form.ComTabColVOE" %>
<html><body>
<%@ include file="../messages.jspf" %>
<%@ include file="list.jspf" %>
<% ComTabColVOE vo = (ComTabColVOE) request.getAttribute("comTabColVO"); if (vo == null) vo = new ComTabColVOE();
   List all = (List) request.getAttribute("allTabCols"); String act = request.getContextPath() + "/system/comTabColAction.do"; %>
<form action="<%= act %>" method="post">
  <input type="hidden" name="method" value="forwardListCols"/>
  <input type="hidden" name="tempId" value="<%= h(vo.getTempId()) %>"/>
  查询表 <input type="text" name="tempTabId" value="<%= h(vo.getTempTabId()) %>"/> <input type="submit" value="字段"/>
</form>
<% for (int i = 0; all != null && i < all.size(); i++) { Object t = all.get(i); %>
  <span class="col" id="<%= p(t, "tabColId") %>"><%= p(t, "sylgColmName") %></span><br/>
<% } %>
<form action="<%= act %>" method="post">
  <input type="hidden" name="method" value="<%= h(vo.getMethod()) %>"/>
  <input type="hidden" name="tempId" value="<%= h(vo.getTempId()) %>"/>
  <input type="hidden" name="tempTabId" value="<%= h(vo.getTempTabId()) %>"/>
  顺序(字段编号以,分隔) <input type="text" name="ids"/>
  <input type="submit" value="保存"/>
</form>
</body></html>
