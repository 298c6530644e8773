<%@ page contentType="text/html; charset=UTF-8" import="java.util.*,com.sylarix.module.system.log.form.SylgTypeVOE,com.sylarix.module.system.log.service.ISylgTypeService,com.sylarix.util.springhelper.SpringBeanUtil" %>
<%@ taglib uri="/WEB-INF/splitPage.tld" prefix="split" %>
<% List types = ((ISylgTypeService) SpringBeanUtil.getBean("sylgTypeService")).getSylgTypes(); %>
<html><body>
<table>
<split:splitPageTag id="type" collection="<%= types %>" size="2">
  <split:pageHeaderTag><tr><th>类型</th></tr></split:pageHeaderTag>
  <split:dispBodyTag><tr class="row"><td><%= ((SylgTypeVOE) pageContext.getAttribute("type")).getTypeName() %></td></tr></split:dispBodyTag>
  <split:dispButtonTag><tr><td>共<split:totalCountTag/>条 第<split:currentPageTag/>/<split:totalPageTag/>页
    <split:turnPageTag type="url" url="splitList.jsp"/></td></tr></split:dispButtonTag>
</split:splitPageTag>
</table>
</body></html>
