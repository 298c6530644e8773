<%@ page contentType="text/html; charset=UTF-8" import="java.util.Iterator,org.apache.struts.Globals,org.apache.struts.action.ActionMessage,org.apache.struts.action.ActionMessages" %>
<html><body>
<%
  ActionMessages msgs = (ActionMessages) request.getAttribute(Globals.MESSAGE_KEY);
  for (Iterator it = msgs == null ? null : msgs.get(); it != null && it.hasNext();) {
    Object[] values = ((ActionMessage) it.next()).getValues();
%><p class="message"><%= values == null ? "" : values[0] %></p>
<% } %>
<form action="<%= request.getContextPath() %>/person/sms.do" method="post">
  <input type="hidden" name="method" value="sendMessage"/>
  系统用户 <input type="text" name="systemUserIds"/><br/>
  其他手机 <input type="text" name="otherMobiles"/><br/>
  内容 <input type="text" name="smsContent"/><br/>
  需要回复 <input type="text" name="revertflag"/><br/>
  <input type="hidden" name="modPid" value=""/>
  <input type="submit" value="发送"/>
</form>
</body></html>
