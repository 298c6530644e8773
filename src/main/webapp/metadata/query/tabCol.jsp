<%@ page contentType="text/html; charset=UTF-8" import="java.util.List,com.sylarix.module.system.query.form.ComTabColVOE" %>
<html><body>
<%@ include file="../messages.jspf" %>
<%@ include file="list.jspf" %>
<% ComTabColVOE vo = (ComTabColVOE) request.getAttribute("comTabColVO"); if (vo == null) vo = new ComTabColVOE();
   List all = (List) request.getAttribute("allTabCols"); String act = request.getContextPath() + "/system/comTabColAction.do"; %>
<form action="<%= act %>" method="post">
  <input type="hidden" name="method" value="forwardGetTabCols"/>
  <input type="hidden" name="tempId" value="<%= h(vo.getTempId()) %>"/>
  查询表 <input type="text" name="tempTabId" value="<%= h(vo.getTempTabId()) %>"/> <input type="submit" value="字段"/>
</form>
<form action="<%= act %>" method="post">
  <input type="hidden" name="method" value="delTabCols"/>
  <input type="hidden" name="tempId" value="<%= h(vo.getTempId()) %>"/>
  <input type="hidden" name="tempTabId" value="<%= h(vo.getTempTabId()) %>"/>
<% for (int i = 0; all != null && i < all.size(); i++) { Object t = all.get(i); %>
  <input type="checkbox" name="tabColIdCheck" value="<%= p(t, "tabColId") %>"/> <%= p(t, "sylgColmName") %> <%= p(t, "conditionYn") %> <%= p(t, "findYn") %>
  <a href="<%= act %>?method=forwardTabColEdit&amp;tempId=<%= h(vo.getTempId()) %>&amp;tempTabId=<%= h(vo.getTempTabId()) %>&amp;tabColId_edit=<%= p(t, "tabColId") %>">修改</a><br/>
<% } %>
  <input type="submit" value="删除"/>
</form>
<form action="<%= act %>" method="post">
  <input type="hidden" name="method" value="<%= h(vo.getMethod()) %>"/>
  <input type="hidden" name="tempId" value="<%= h(vo.getTempId()) %>"/>
  <input type="hidden" name="tempTabId" value="<%= h(vo.getTempTabId()) %>"/>
  <input type="hidden" name="tabColId" value="<%= h(vo.getTabColId()) %>"/>
  <input type="hidden" name="status" value="<%= h(vo.getStatus()) %>"/>
  <input type="hidden" name="orderNo" value="<%= vo.getOrderNo() %>"/>
  <input type="hidden" name="opTrans" value="<%= h(vo.getOpTrans()) %>"/>
  <input type="hidden" name="isDistinct" value="<%= h(vo.getIsDistinct()) %>"/>
  <input type="hidden" name="isPercent" value="<%= h(vo.getIsPercent()) %>"/>
  字段编号 <input type="text" name="sylgColId" value="<%= h(vo.getSylgColId()) %>"/><br/>
  作为条件(1是) <input type="text" name="conditionYn" value="<%= h(vo.getConditionYn()) %>"/>
  条件固定(1是) <input type="text" name="conditionFixYn" value="<%= h(vo.getConditionFixYn()) %>"/>
  查找条件(1是) <input type="text" name="findYn" value="<%= h(vo.getFindYn()) %>"/><br/>
  统计(1是) <input type="text" name="statYn" value="<%= h(vo.getStatYn()) %>"/>
  统计类别 <input type="text" name="statType" value="<%= h(vo.getStatType()) %>"/>
  单位 <input type="text" name="unit" value="<%= h(vo.getUnit()) %>"/><br/>
  备注 <input type="text" name="note" value="<%= h(vo.getNote()) %>"/><br/>
  <input type="submit" value="保存"/>
</form>
<a href="<%= act %>?method=forwardTabColOrder&amp;tempId=<%= h(vo.getTempId()) %>">字段排序</a>
</body></html>
