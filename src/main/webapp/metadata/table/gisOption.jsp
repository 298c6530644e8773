<%@ page contentType="text/html; charset=UTF-8" %>
<html><body>
<%@ include file="../messages.jspf" %>
<form action="<%= request.getContextPath() %>/system/tableAction.do" method="post">
  <input type="hidden" name="method" value="gisOption"/>
  <input type="hidden" name="sylgTablId" value="<%= h(request.getAttribute("sylgTablId")) %>"/>
  <input type="hidden" name="sylgTablName" value="<%= h(request.getAttribute("sylgTablName")) %>"/>
  <%= h(request.getAttribute("sylgTablName")) %><br/>
  操作(1新建 2修改 3删除) <input type="text" name="objType" value="1"/><br/>
  方式(1系统 2手动) <input type="text" name="opt" value="2"/><br/>
  数据集 <input type="text" name="datasetName"/><br/>
  <input type="submit" value="同步"/>
</form>
</body></html>
