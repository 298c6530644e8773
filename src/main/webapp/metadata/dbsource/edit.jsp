<%@ page contentType="text/html; charset=UTF-8" import="com.sylarix.module.system.basicdata.form.DbsourceVO" %>
<html><body>
<%@ include file="../messages.jspf" %>
<% DbsourceVO vo = (DbsourceVO) request.getAttribute("DbsourceVO"); if (vo == null) vo = new DbsourceVO(); %>
<form action="<%= request.getContextPath() %>/system/dbSourceAction.do" method="post">
  <input type="hidden" name="method" value="<%= h(request.getAttribute("action")) %>"/>
  <%@ include file="../token.jspf" %>
  <input type="hidden" name="id" value="<%= h(vo.getId()) %>"/>
  名称 <input type="text" name="sourceName" value="<%= h(vo.getSourceName()) %>"/><br/>
  URL <input type="text" name="url" value="<%= h(vo.getUrl()) %>"/><br/>
  用户 <input type="text" name="dbUserName" value="<%= h(vo.getDbUserName()) %>"/><br/>
  口令 <input type="password" name="dbPassword" value="<%= h(vo.getDbPassword()) %>"/><br/>
  <input type="hidden" name="jdbcDriverClass" value="<%= h(vo.getJdbcDriverClass()) %>"/>
  <input type="hidden" name="dbCategory" value="<%= h(vo.getDbCategory()) %>"/>
  备注 <input type="text" name="note" value="<%= h(vo.getNote()) %>"/><br/>
  <input type="submit" value="保存"/>
</form>
</body></html>
