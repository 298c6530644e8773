<%@ page contentType="text/html; charset=UTF-8" import="java.util.List,org.apache.struts.util.LabelValueBean,com.sylarix.module.system.basicdata.form.SylgRelationVO" %>
<html><body>
<%@ include file="../messages.jspf" %>
<% SylgRelationVO vo = (SylgRelationVO) request.getAttribute("SylgRelationVO"); if (vo == null) vo = new SylgRelationVO(); %>
<form action="<%= request.getContextPath() %>/system/relationAction.do" method="post">
  <input type="hidden" name="method" value="<%= h(request.getAttribute("action")) %>"/>
  <%@ include file="../token.jspf" %>
  <input type="hidden" name="relId" value="<%= h(vo.getRelId()) %>"/>
  主表 <input type="text" name="mainTablId" value="<%= h(vo.getMainTablId()) %>"/>
  <input type="text" name="mainTablName" value="<%= h(vo.getMainTablName()) %>"/>
  主表字段 <input type="text" name="mainColnmId" value="<%= h(vo.getMainColnmId()) %>"/><br/>
  从表 <input type="text" name="subTablId" value="<%= h(vo.getSubTablId()) %>"/>
  <input type="text" name="subTablName" value="<%= h(vo.getSubTablName()) %>"/>
  从表字段 <input type="text" name="subColnmId" value="<%= h(vo.getSubColnmId()) %>"/><br/>
<% String[] lists = {"mainList", "subList"};
   for (int k = 0; k < lists.length; k++) { List l = (List) request.getAttribute(lists[k]); %>
  <%= lists[k] %>: <% for (int i = 0; l != null && i < l.size(); i++) { LabelValueBean b = (LabelValueBean) l.get(i); %><%= h(b.getValue()) %>=<%= h(b.getLabel()) %> <% } %><br/>
<% } %>
  连接(1外连接 0内连接) <input type="text" name="joinType" value="<%= h(vo.getJoinType()) %>"/><br/>
  备注 <input type="text" name="note" value="<%= h(vo.getNote()) %>"/><br/>
  <input type="submit" value="保存"/>
</form>
</body></html>
