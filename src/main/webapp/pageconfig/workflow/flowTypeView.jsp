<%@ page contentType="text/html; charset=UTF-8" import="com.sylarix.module.system.workflow.form.FlowmanagerFlowtypeVOE" %>
<% FlowmanagerFlowtypeVOE vo = (FlowmanagerFlowtypeVOE) request.getAttribute("voe"); boolean update = request.getAttribute("update") != null; %>
<html><body>
<%@ include file="../messages.jspf" %>
<h3>流程类别 <span id="flowtypeId"><%= vo.getFlowtypeId() %></span> <%= vo.getFlowtypeAdminName() %></h3>
<form action="<%= request.getContextPath() %>/workflow/workFlowManager.do" method="post">
  <input type="hidden" name="method" value="<%= update ? "modifyFlowManagerFlowType" : "addFlowManagerFlowType" %>"/>
  <input type="hidden" name="flag" value="<%= v(request.getAttribute("flag")) %>"/>
  <input type="hidden" name="id" value="<%= v(vo.getId()) %>"/>
  <input type="hidden" name="flowtypeId" value="<%= v(vo.getFlowtypeId()) %>"/>
  <input type="hidden" name="superId" value="<%= v(vo.getSuperId()) %>"/>
  <input type="hidden" name="ZStatus" value="<%= v(vo.getZStatus()) %>"/>
  名称 <input type="text" name="flowtypeName" value="<%= v(vo.getFlowtypeName()) %>"/><br/>
  管理员 <input type="text" name="flowtypeAdmin" value="<%= v(vo.getFlowtypeAdmin()) %>"/><br/>
  说明 <input type="text" name="flowtypeNote" value="<%= v(vo.getFlowtypeNote()) %>"/><br/>
  <input type="submit" value="保存"/>
</form>
</body></html>
