<%@ page contentType="text/html; charset=UTF-8" import="java.util.*,com.sylarix.module.system.sourceconfig.form.*" %>
<%! void tree(JspWriter out, SysModelVOE m) throws java.io.IOException {
      out.println("<li>" + m.getModlId() + " " + m.getModlName() + "<ul>");
      if (m.getPageConfig() != null) for (Iterator it = m.getPageConfig().iterator(); it.hasNext();) {
        PageConfigVOE p = (PageConfigVOE) it.next();
        out.print("<li>" + p.getTagName());
        if (p.getButtonConfigs() != null) for (Iterator b = p.getButtonConfigs().iterator(); b.hasNext();) out.print(" [" + ((ButtonConfigVOE) b.next()).getButtonName() + "]");
        out.println("</li>");
      }
      if (m.getChildModel() != null) for (Iterator it = m.getChildModel().iterator(); it.hasNext();) tree(out, (SysModelVOE) it.next());
      out.println("</ul></li>");
    } %>
<% SysRoleSystVOE vo = (SysRoleSystVOE) request.getAttribute("sysRoleSystVOE"); SysModelVOE roleConfig = (SysModelVOE) request.getAttribute("sysModelVOE"); %>
<html><body>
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
<% if (roleConfig != null) { %><ul id="config"><% tree(out, roleConfig); %></ul><% } %>
</body></html>
