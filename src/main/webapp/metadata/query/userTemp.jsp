<%@ page contentType="text/html; charset=UTF-8" import="java.util.List,com.sylarix.module.system.query.form.ComUserTempVO" %>
<html><body>
<%@ include file="../messages.jspf" %>
<%@ include file="list.jspf" %>
<% ComUserTempVO vo = (ComUserTempVO) request.getAttribute("comUserTempVO"); if (vo == null) vo = new ComUserTempVO();
   List all = (List) request.getAttribute("allUserTemps"); String act = request.getContextPath() + "/system/comUserTempAction.do"; %>
<form action="<%= act %>" method="post">
  <input type="hidden" name="method" value="delUserTemps"/>
<% for (int i = 0; all != null && i < all.size(); i++) { Object t = all.get(i); %>
  <input type="checkbox" name="userTempIdCheck" value="<%= p(t, "userTempId") %>"/> <%= p(t, "userTempName") %>
  <a href="<%= act %>?method=forwardUserTempEdit&amp;userTempId_edit=<%= p(t, "userTempId") %>">修改</a><br/>
<% } %>
  <input type="submit" value="删除"/>
</form>
<form action="<%= act %>" method="post">
  <input type="hidden" name="method" value="<%= h(vo.getMethod()) %>"/>
  <input type="hidden" name="userTempId" value="<%= h(vo.getUserTempId()) %>"/>
  <input type="hidden" name="userId" value="<%= h(session.getAttribute("userID")) %>"/>
  模板名称 <input type="text" name="userTempName" value="<%= h(vo.getUserTempName()) %>"/><br/>
  查询模板 <input type="text" name="tempId" value="<%= h(vo.getTempId()) %>"/><br/>
  查询条件 <input type="text" name="queryCondition" value="<%= h(vo.getQueryCondition()) %>"/><br/>
  显示字段 <input type="text" name="tabColView" value="<%= h(vo.getTabColView()) %>"/><br/>
  备注 <input type="text" name="memo" value="<%= h(vo.getMemo()) %>"/><br/>
  <input type="submit" value="保存"/>
</form>
</body></html>
