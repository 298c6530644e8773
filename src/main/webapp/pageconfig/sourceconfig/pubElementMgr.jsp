<%@ page contentType="text/html; charset=UTF-8" import="java.util.*,com.sylarix.module.system.sourceconfig.form.SysPageElementConfigVOE" %>
<% SysPageElementConfigVOE vo = (SysPageElementConfigVOE) request.getAttribute("pageElementConfigVO"); %>
<html><body>
<%@ include file="../messages.jspf" %>
<h3>公共页面元素 <span id="pageelement_pageid"><%= request.getAttribute("pageelement_pageid") %></span>
 <span id="pageelement_modelId"><%= request.getAttribute("pageelement_modelId") %></span></h3>
<form action="<%= request.getContextPath() %>/sourceconfig/pageConfigDefault.do" method="post">
  <input type="hidden" name="method" value="delPageElement"/>
  <input type="hidden" name="modelId" value="<%= v(vo.getModelId()) %>"/>
  <input type="hidden" name="pageId" value="0"/>
  <input type="hidden" name="resourceType" value="0"/>
<table id="elements">
<% for (Iterator it = ((List) request.getAttribute("resultsList")).iterator(); it.hasNext();) { SysPageElementConfigVOE e = (SysPageElementConfigVOE) it.next(); %>
  <tr><td><input type="checkbox" name="deleteid" value="<%= e.getId() %>"/></td><td class="id"><%= e.getId() %></td><td><%= e.getPageElementId() %></td>
  <td><%= e.getPageElementName() %></td><td><%= e.getPageElementType() %></td><td><%= e.getOrderNo() %></td><td><pre><%= e.getPageElementProperties() %></pre></td>
  <td><a href="<%= request.getContextPath() %>/sourceconfig/pageConfigDefault.do?method=getPageElement&amp;id=<%= e.getId() %>&amp;pageId=0">修改</a></td></tr>
<% } %>
</table>
  <input type="submit" value="删除"/>
</form>
<form action="<%= request.getContextPath() %>/sourceconfig/pageConfigDefault.do" method="post">
  <input type="hidden" name="method" value="<%= v(vo.getMethod()) %>"/>
  <input type="hidden" name="id" value="<%= v(vo.getId()) %>"/>
  <input type="hidden" name="modelId" value="<%= v(vo.getModelId()) %>"/>
  <input type="hidden" name="pageId" value="0"/>
  <input type="hidden" name="resourceType" value="0"/>
  元素ID <input type="text" name="pageElementId" value="<%= v(vo.getPageElementId()) %>"/><br/>
  名称 <input type="text" name="pageElementName" value="<%= v(vo.getPageElementName()) %>"/><br/>
  类型 <input type="text" name="pageElementType" value="<%= v(vo.getPageElementType()) %>"/><br/>
  排序 <input type="text" name="orderNo" value="<%= v(vo.getOrderNo()) %>"/><br/>
<% Properties props = new Properties(); if (vo.getPageElementProperties() != null) props.load(new java.io.StringReader(vo.getPageElementProperties()));
   props.remove("resourceType"); for (Iterator it = props.entrySet().iterator(); it.hasNext();) { Map.Entry e = (Map.Entry) it.next(); %>
  <%= e.getKey() %> <input type="text" name="<%= e.getKey() %>" value="<%= e.getValue() %>"/><br/>
<% } %>
  <input type="submit" value="保存"/>
</form>
</body></html>
