<%@ page contentType="text/html; charset=UTF-8" import="com.sylarix.module.system.basicdata.form.SylgTablVO" %>
<html><body>
<%@ include file="../messages.jspf" %>
<% SylgTablVO vo = (SylgTablVO) request.getAttribute("sylgTablVO"); %>
<form action="<%= request.getContextPath() %>/system/tableAction.do" method="post">
  <input type="hidden" name="method" value="<%= h(request.getAttribute("method")) %>"/>
  <input type="hidden" name="sylgTablId" value="<%= h(vo == null ? null : vo.getSylgTablId()) %>"/>
  未生成字段 <select name="select1" multiple="multiple"><%= request.getAttribute("select1") %></select><br/>
  已生成字段 <select name="select2" multiple="multiple"><%= request.getAttribute("select2") %></select><br/>
  生成字段(以|分隔) <input type="text" name="sylgMapId_str"/><br/>
  <input type="submit" value="生成"/>
</form>
</body></html>
