<%@ page contentType="text/html; charset=UTF-8" import="com.sylarix.module.sms.model.YzSmsInfo,com.sylarix.util.token.TokenGlobals,com.sylarix.util.token.TokenHelper" %>
<%
	// 每次显示表单都发一个新令牌，提交时由 SmsInfoAction 核对，防止重复提交
	TokenHelper.getInstance().saveToken(request);
	YzSmsInfo sms = (YzSmsInfo) request.getAttribute("smsInfo");
	if (sms == null)
		sms = new YzSmsInfo();
%>
<%!
	private static String v(Object o) {
		return o == null ? "" : o.toString().replace("&", "&amp;").replace("\"", "&quot;").replace("<", "&lt;");
	}
%>
<html><body>
<h3>短信</h3>
<% if (request.getAttribute("message") != null) { %><p class="message"><%= v(request.getAttribute("message")) %></p><% } %>
<form method="post" action="<%= request.getContextPath() %>/messaging/smsInfo.do">
<input type="hidden" name="method" value="save"/>
<input type="hidden" name="<%= TokenGlobals.REQUEST_TOKEN_KEY %>" value="<%= v(request.getAttribute(TokenGlobals.REQUEST_TOKEN_KEY)) %>"/>
<input type="hidden" name="smsInfoId" value="<%= v(sms.getId()) %>"/>
发送人 <input name="senduserid" value="<%= v(sms.getSenduserid()) %>"/><br/>
部门 <input name="deptid" value="<%= v(sms.getDeptid()) %>"/>
单位 <input name="orgid" value="<%= v(sms.getOrgid()) %>"/><br/>
内容 <textarea name="content"><%= v(sms.getContent()) %></textarea><br/>
<input type="submit" value="保存"/>
</form>
</body></html>
