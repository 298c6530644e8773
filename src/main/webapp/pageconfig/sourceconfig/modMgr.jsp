<%@ page contentType="text/html; charset=UTF-8" import="java.util.*,com.sylarix.module.system.sourceconfig.form.SysModelVOE,com.sylarix.module.system.common.Model" %>
<% SysModelVOE vo = (SysModelVOE) request.getAttribute("sysModelVOE"); %>
<html><body>
<%@ include file="../messages.jspf" %>
<h3>模块管理</h3>
<table id="modules">
<% for (Iterator it = ((List) request.getAttribute("resultsList")).iterator(); it.hasNext();) { SysModelVOE m = (SysModelVOE) it.next(); %>
  <tr><td class="modlId"><%= m.getModlId() %></td><td><%= m.getModlName() %></td><td><%= m.getOrderNo() %></td><td><%= m.getModlUrl() %></td>
  <td><a href="<%= request.getContextPath() %>/sourceconfig/moduleMgr.do?method=getModel&amp;modelId_view=<%= m.getModlId() %>">修改</a></td></tr>
<% } %>
</table>
<a href="<%= request.getContextPath() %>/sourceconfig/moduleMgr.do?method=forwardModelOrder&amp;modlPid=<%= v(vo.getModlPid()) %>">排序</a>
<form action="<%= request.getContextPath() %>/sourceconfig/moduleMgr.do" method="post">
  <input type="hidden" name="method" value="<%= v(vo.getMethod()) %>"/>
  <input type="hidden" name="modlPid" value="<%= v(vo.getModlPid()) %>"/>
  <input type="hidden" name="modelId_view" value="<%= v(vo.getModlId()) %>"/>
  名称 <input type="text" name="modlName" value="<%= v(vo.getModlName()) %>"/><br/>
  URL <input type="text" name="modlUrl" value="<%= v(vo.getModlUrl()) %>"/><br/>
  说明 <input type="text" name="note" value="<%= v(vo.getNote()) %>"/><br/>
  图片 <input type="text" name="modlPic" value="<%= v(vo.getModlPic()) %>"/><br/>
  查询模板 <input type="text" name="queryTemp" value="<%= v(vo.getQueryTemp()) %>"/><br/>
  日志模板 <input type="text" name="logTemp" value="<%= v(vo.getLogTemp()) %>"/><br/>
  公开 <input type="text" name="gongkai" value="<%= v(vo.getGongkai()) %>"/><br/>
  发布 <input type="text" name="isPublish" value="<%= v(vo.getIsPublish()) %>"/>
  审核 <input type="text" name="isBBS" value="<%= v(vo.getIsBBS()) %>"/>
  模板类型 <input type="text" name="tempType" value="<%= v(vo.getTempType()) %>"/>
  个人流程 <input type="text" name="isPer" value="<%= v(vo.getIsPer()) %>"/><br/>
  模板 <select name="template">
<% for (Iterator it = ((List) request.getAttribute("templatesList")).iterator(); it.hasNext();) { Model t = (Model) it.next(); %>
    <option value="<%= t.getId() %>"><%= t.getName() %></option>
<% } for (Iterator it = ((List) request.getAttribute("formTempsList")).iterator(); it.hasNext();) { Model t = (Model) it.next(); %>
    <option value="<%= t.getId() %>" <%= t.getId().equals(vo.getTemplate()) ? "selected" : "" %>><%= t.getName() %></option>
<% } %>
  </select>
  流程 <select name="flow"><option value="0"></option>
<% for (Iterator it = ((List) request.getAttribute("workflowsList")).iterator(); it.hasNext();) { SysModelVOE w = (SysModelVOE) it.next(); %>
    <option value="<%= w.getWorkflowid() %>" <%= w.getWorkflowid().equals(vo.getFlow()) ? "selected" : "" %>><%= w.getWorkflowname() %></option>
<% } %>
  </select><br/>
<% for (Iterator it = vo.getNewMap().entrySet().iterator(); it.hasNext();) { Map.Entry e = (Map.Entry) it.next(); %>
  <%= e.getKey() %> <input type="text" name="<%= e.getKey() %>" value="<%= e.getValue() %>"/><br/>
<% } %>
  <input type="submit" value="保存"/>
</form>
<form action="<%= request.getContextPath() %>/sourceconfig/moduleMgr.do" method="post">
  <input type="hidden" name="method" value="delModel"/>
  <input type="hidden" name="modlPid" value="<%= v(vo.getModlPid()) %>"/>
  删除模块 <input type="text" name="modlId"/> <input type="submit" value="删除"/>
</form>
</body></html>
