<%@ page contentType="text/html; charset=UTF-8" import="java.util.*,com.sylarix.module.system.sourceconfig.form.*,com.sylarix.module.system.AccessCtrl,com.sylarix.module.system.common.GlobalNames,com.sylarix.module.system.common.SysRoleTool" %>
<%! void tree(JspWriter out, SysModelVOE m, String roles, Hashtable held) throws java.io.IOException {
      out.println("<li>" + m.getModlId() + " " + m.getModlName() + "<ul>");
      if (m.getPageConfig() != null) for (Iterator it = m.getPageConfig().iterator(); it.hasNext();) {
        PageConfigVOE p = (PageConfigVOE) it.next();
        String entry = m.getModlId() + "@" + p.getPageId();
        Hashtable buttons = SysRoleTool.containBut(new AccessCtrl().getPageButton(roles, p.getPageId()));
        out.print("<li><input type=\"checkbox\" name=\"pageId\" value=\"" + entry + "\" " + (held.containsKey(p.getPageId()) ? "checked" : "") + "/>" + p.getTagName());
        if (p.getButtonConfigs() != null) for (Iterator b = p.getButtonConfigs().iterator(); b.hasNext();) { ButtonConfigVOE c = (ButtonConfigVOE) b.next();
          out.print(" <input type=\"checkbox\" name=\"" + entry + "\" value=\"" + c.getButtonId() + "\" " + (buttons.containsKey(c.getButtonId()) ? "checked" : "") + "/>" + c.getButtonName()); }
        out.println("</li>");
      }
      if (m.getChildModel() != null) for (Iterator it = m.getChildModel().iterator(); it.hasNext();) tree(out, (SysModelVOE) it.next(), roles, held);
      out.println("</ul></li>");
    } %>
<% SysRoleSystVOE vo = (SysRoleSystVOE) request.getAttribute("sysRoleSystVOE"); SysModelVOE roleConfig = (SysModelVOE) request.getAttribute("sysModelVOE"); %>
<html><body>
<%@ include file="../messages.jspf" %>
<form action="<%= request.getContextPath() %>/sourceconfig/sysRole.do" method="post">
  <input type="hidden" name="method" value="getRoleConfig"/>
  <input type="hidden" name="modlId" value="<%= vo.getModlId() %>"/>
  <input type="hidden" name="modlName" value="<%= vo.getModlName() %>"/>
  角色 <select name="rlsyId">
<% for (Iterator it = ((List) request.getAttribute("sysRoleList")).iterator(); it.hasNext();) { SysRoleSystVOE r = (SysRoleSystVOE) it.next(); %>
    <option value="<%= r.getRlsyId() %>" <%= r.getRlsyId().equals(vo.getRlsyId()) ? "selected" : "" %>><%= r.getRlsyNm() %></option>
<% } %>
  </select> <input type="submit" value="配置"/>
</form>
<% if (roleConfig != null) { %>
<form action="<%= request.getContextPath() %>/sourceconfig/sysRole.do" method="post">
  <input type="hidden" name="method" value="<%= v(vo.getMethod()) %>"/>
  <input type="hidden" name="modlId" value="<%= vo.getModlId() %>"/>
  <input type="hidden" name="modlName" value="<%= vo.getModlName() %>"/>
  <input type="hidden" name="rlsyId" value="<%= vo.getRlsyId() %>"/>
  <ul id="config"><% tree(out, roleConfig, "|$|" + vo.getRlsyId() + "|$|", (Hashtable) new SysRoleTool(GlobalNames.dbSource).getPage(vo.getRlsyId()).get(0)); %></ul>
  <input type="submit" value="保存"/>
</form>
<% } %>
</body></html>
