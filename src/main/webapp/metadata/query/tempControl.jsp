<%@ page contentType="text/html; charset=UTF-8" import="java.util.List,com.sylarix.module.system.query.form.ComTempControlVOE" %>
<html><body>
<%@ include file="../messages.jspf" %>
<%@ include file="list.jspf" %>
<% ComTempControlVOE vo = (ComTempControlVOE) request.getAttribute("comTempControlVO"); if (vo == null) vo = new ComTempControlVOE();
   List all = (List) request.getAttribute("allTempControls"); String act = request.getContextPath() + "/system/comTempControlAction.do"; %>
<form action="<%= act %>" method="post">
  <input type="hidden" name="method" value="delTempControls"/>
  <input type="hidden" name="tempId" value="<%= h(vo.getTempId()) %>"/>
<% for (int i = 0; all != null && i < all.size(); i++) { Object t = all.get(i); %>
  <input type="checkbox" name="conIdCheck" value="<%= p(t, "conId") %>"/> <%= p(t, "sylgColmName") %> <%= p(t, "condition") %> <%= p(t, "value") %>
  <a href="<%= act %>?method=forwardTempControlEdit&amp;tempId=<%= h(vo.getTempId()) %>&amp;conId_edit=<%= p(t, "conId") %>">修改</a><br/>
<% } %>
  <input type="submit" value="删除"/>
</form>
<form action="<%= act %>" method="post">
  <input type="hidden" name="method" value="<%= h(vo.getMethod()) %>"/>
  <input type="hidden" name="tempId" value="<%= h(vo.getTempId()) %>"/>
  <input type="hidden" name="conId" value="<%= h(vo.getConId()) %>"/>
  <input type="hidden" name="status" value="<%= h(vo.getStatus()) %>"/>
  控件类型 <input type="text" name="colType" value="<%= h(vo.getColType()) %>"/><br/>
  表编号 <input type="text" name="tablId" value="<%= h(vo.getTablId()) %>"/>
  字段编号 <input type="text" name="colId" value="<%= h(vo.getColId()) %>"/><br/>
  条件 <input type="text" name="condition" value="<%= h(vo.getCondition()) %>"/>
  分割个数 <input type="text" name="split" value="<%= h(vo.getSplit()) %>"/>
  值 <input type="text" name="value" value="<%= h(vo.getValue()) %>"/><br/>
  备注 <input type="text" name="note" value="<%= h(vo.getNote()) %>"/><br/>
  <input type="submit" value="保存"/>
</form>
<form action="<%= act %>" method="post">
  <input type="hidden" name="method" value="forwardGetColmDetail"/>
  <input type="hidden" name="tempId" value="<%= h(vo.getTempId()) %>"/>
  控件类型 <input type="text" name="colType"/> <input type="submit" value="控件默认值"/>
</form>
</body></html>
