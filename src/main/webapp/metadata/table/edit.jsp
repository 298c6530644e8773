<%@ page contentType="text/html; charset=UTF-8" import="com.sylarix.module.system.basicdata.form.SylgTablVO" %>
<html><body>
<%@ include file="../messages.jspf" %>
<% SylgTablVO vo = (SylgTablVO) request.getAttribute("SylgTablVO"); if (vo == null) vo = new SylgTablVO(); %>
<form action="<%= request.getContextPath() %>/system/tableAction.do" method="post">
  <input type="hidden" name="method" value="<%= h(request.getAttribute("action")) %>"/>
  <%@ include file="../token.jspf" %>
  <input type="hidden" name="sylgTablId" value="<%= h(vo.getSylgTablId()) %>"/>
  <input type="hidden" name="secondId" value="<%= h(vo.getSecondId()) %>"/>
  <input type="hidden" name="cntId" value="<%= h(vo.getCntId()) %>"/>
  <input type="hidden" name="spaceId" value="<%= h(vo.getSpaceId()) %>"/>
  表代码 <input type="text" name="sylgTablCode" value="<%= h(vo.getSylgTablCode()) %>"/><br/>
  表名称 <input type="text" name="sylgTablName" value="<%= h(vo.getSylgTablName()) %>"/><br/>
  表分类 <input type="text" name="sylgTabltypeId" value="<%= h(vo.getSylgTabltypeId()) %>"/>
  <input type="text" name="sylgTabltypeName" value="<%= h(vo.getSylgTabltypeName()) %>"/><br/>
  数据源 <input type="text" name="dbSourceId" value="<%= h(vo.getDbSourceId()) %>"/> <%= h(vo.getSourceName()) %><br/>
  表类别(0关系 1空间) <input type="text" name="tableSort" value="<%= h(vo.getTableSort()) %>"/><br/>
  图形类型 <input type="text" name="gisType" value="<%= h(vo.getGisType()) %>"/><br/>
  状态 <input type="text" name="status" value="<%= h(vo.getStatus()) %>"/><br/>
  备注 <input type="text" name="note" value="<%= h(vo.getNote()) %>"/><br/>
  <input type="submit" value="保存"/>
</form>
</body></html>
