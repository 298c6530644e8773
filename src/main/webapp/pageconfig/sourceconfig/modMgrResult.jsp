<%@ page contentType="text/html; charset=UTF-8" import="com.sylarix.module.system.sourceconfig.form.SysModelVOE" %>
<% SysModelVOE vo = (SysModelVOE) request.getAttribute("sysModelVOE"); %>
<html><body>
<%@ include file="../messages.jspf" %>
<p>操作 <span id="methodsEXT"><%= request.getAttribute("methodsEXT") %></span>
 删除 <span id="deleteModel"><%= request.getAttribute("deleteModel") %></span>
 修改 <span id="editModel"><%= request.getAttribute("editModel") %></span></p>
<p>模块 <span id="modlId"><%= vo.getModlId() %></span> 上级 <span id="modlPid"><%= vo.getModlPid() %></span></p>
<a href="<%= request.getContextPath() %>/sourceconfig/moduleMgr.do?method=forwardModMgr&amp;modlPid=<%= vo.getModlPid() %>">返回</a>
</body></html>
