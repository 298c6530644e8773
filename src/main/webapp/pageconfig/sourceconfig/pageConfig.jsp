<%@ page contentType="text/html; charset=UTF-8" import="java.util.*,com.sylarix.module.system.sourceconfig.form.*,com.sylarix.module.system.common.Model" %>
<% PageConfigVOE vo = (PageConfigVOE) request.getAttribute("pageConfigVOE"); List checked = vo.getButtons() == null ? new ArrayList() : vo.getButtons(); %>
<html><body>
<%@ include file="../messages.jspf" %>
<h3>标签页配置 <%= vo.getModlId() %></h3>
<table id="pages">
<% for (Iterator it = ((List) request.getAttribute("resultsList")).iterator(); it.hasNext();) { PageConfigVOE p = (PageConfigVOE) it.next(); %>
  <tr><td class="pageId"><%= p.getPageId() %></td><td><%= p.getTagName() %></td><td><%= p.getUrl() %></td><td><%= p.getOrderNo() %></td><td><%= p.getButtonConfig() %></td>
  <td><a href="<%= request.getContextPath() %>/sourceconfig/pageConfig.do?method=getPage&amp;pageId_view=<%= p.getPageId() %>">修改</a></td></tr>
<% } %>
</table>
<a href="<%= request.getContextPath() %>/sourceconfig/pageConfig.do?method=forwardPageOrder&amp;modlPid=<%= v(vo.getModlId()) %>">排序</a>
<form action="<%= request.getContextPath() %>/sourceconfig/pageConfig.do" method="post">
  <input type="hidden" name="method" value="<%= v(vo.getMethod()) %>"/>
  <input type="hidden" name="modlId" value="<%= v(vo.getModlId()) %>"/>
  <input type="hidden" name="pageId_view" value="<%= v(vo.getPageId()) %>"/>
  标签名 <input type="text" name="tagName" value="<%= v(vo.getTagName()) %>"/><br/>
  URL <input type="text" name="url" value="<%= v(vo.getUrl()) %>"/><br/>
  显示 <input type="text" name="show" value="<%= v(vo.getShow()) %>"/>
  标记 <input type="text" name="flag" value="<%= v(vo.getFlag()) %>"/><br/>
  查询模板 <input type="text" name="queryTemp" value="<%= v(vo.getQueryTemp()) %>"/>
  日志模板 <input type="text" name="logTemp" value="<%= v(vo.getLogTemp()) %>"/><br/>
  发布 <input type="text" name="isPublish" value="<%= v(vo.getIsPublish()) %>"/>
  审核 <input type="text" name="isBBS" value="<%= v(vo.getIsBBS()) %>"/>
  模板类型 <input type="text" name="tempType" value="<%= v(vo.getTempType()) %>"/>
  个人流程 <input type="text" name="isPer" value="<%= v(vo.getIsPer()) %>"/><br/>
  模板 <select name="template"><option value=""></option>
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
  按钮
<% for (Iterator it = ((List) request.getAttribute("buttonsList")).iterator(); it.hasNext();) { ButtonConfigVO b = (ButtonConfigVO) it.next(); %>
  <input type="checkbox" name="buttonConfig" value="<%= b.getButtonId() %>" <%= checked.contains(b.getButtonId()) ? "checked" : "" %>/><%= b.getButtonName() %>
<% } %><br/>
<% for (Iterator it = vo.getNewMap().entrySet().iterator(); it.hasNext();) { Map.Entry e = (Map.Entry) it.next(); %>
  <%= e.getKey() %> <input type="text" name="<%= e.getKey() %>" value="<%= e.getValue() %>"/><br/>
<% } %>
  <input type="submit" value="保存"/>
</form>
<form action="<%= request.getContextPath() %>/sourceconfig/pageConfig.do" method="post">
  <input type="hidden" name="method" value="delPage"/>
  <input type="hidden" name="modlId" value="<%= v(vo.getModlId()) %>"/>
  删除标签页 <input type="text" name="pageId"/> <input type="submit" value="删除"/>
</form>
</body></html>
