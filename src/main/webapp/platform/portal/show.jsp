<%@ page contentType="text/html; charset=UTF-8" import="java.util.*,com.sylarix.module.system.portal.service.*,com.sylarix.module.system.portal.form.ShowPortalVO" %>
<% String userId = request.getParameter("userId");
   ProjectAssign assign = new ProjectAssign();
   String[] framUrls = assign.getProjectUrl(userId);
   String[] scheIds = assign.getScheId(userId);
   FrameConfig frame = new FrameConfig("platform");
   ShowPortalList portal = new ShowPortalList(); %>
<html><body>
<% if (scheIds != null && scheIds.length > 0) { Hashtable inf = frame.getSchemaInf(scheIds[0]); %>
<p class="frame"><%= framUrls[0] %> <%= frame.getFramUrl(scheIds[0]) %></p>
<% for (Iterator it = new TreeSet(inf.keySet()).iterator(); it.hasNext();) { String code = (String) it.next(); %>
<% for (Object url : frame.getUrl(code, inf)) { %><p class="module"><%= code %>: <%= url %></p><% } %>
<% } } %>
<p class="count">待办 <%= FrameConfig.getWaitDoOrRead(userId, "1") %> 待阅 <%= FrameConfig.getWaitDoOrRead(userId, "2") %></p>
<% for (ShowPortalVO vo : portal.getWaitDoList(userId, "desc")) { %>
<p class="waitdo"><%= vo.getFileTypeName() %><%= ShowPortalList.trimTitle(vo.getWaitDoTitle(), 20) %> <%= vo.getWaitDoTime() %> <%= vo.getWaitDoLinkUrl() %></p>
<% } for (ShowPortalVO vo : portal.getToReadList(userId)) { %>
<p class="toread"><%= vo.getFileTypeName() %><%= vo.getToReadSendTitle() %> <%= vo.getToReadSendTime() %></p>
<% } %>
</body></html>
