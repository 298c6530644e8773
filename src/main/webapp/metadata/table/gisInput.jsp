<%@ page contentType="text/html; charset=UTF-8" import="java.util.List,org.apache.struts.util.LabelValueBean,com.sylarix.module.system.basicdata.form.SylgTablVO" %>
<html><body>
<%@ include file="../messages.jspf" %>
<% SylgTablVO vo = (SylgTablVO) request.getAttribute("SylgTablVO"); if (vo == null) vo = new SylgTablVO();
   List list = (List) request.getAttribute("tableList"); %>
<form action="<%= request.getContextPath() %>/system/tableAction.do" method="post">
  <input type="hidden" name="method" value="gisInputMetadata"/>
  <input type="hidden" name="sylgTabltypeId" value="<%= h(vo.getSylgTabltypeId()) %>"/>
  <input type="hidden" name="sylgTabltypeName" value="<%= h(vo.getSylgTabltypeName()) %>"/>
  GIS表 <select name="sylgTablCode">
<% for (int i = 0; list != null && i < list.size(); i++) { LabelValueBean b = (LabelValueBean) list.get(i); %>
    <option value="<%= h(b.getValue()) %>"><%= h(b.getLabel()) %></option>
<% } %>
  </select>
  <input type="submit" value="导入"/>
</form>
</body></html>
