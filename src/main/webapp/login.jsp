<%@ page contentType="text/html; charset=UTF-8" import="com.sylarix.common.StrProcess,com.sylarix.module.system.common.DeptUserRoleTool,com.sylarix.module.system.common.UserRight,com.sylarix.module.system.deptuser.dao.FlowDeptDAOImpl,com.sylarix.module.system.deptuser.po.FlowDept,com.sylarix.module.system.login.service.SystemForOut,com.sylarix.module.system.usr.usr,java.util.Iterator" %>
<%-- Log in: puts the user into the session under the names the actions read (userID, userName,
     userDeptID, userDeptName, userSysRoleID). --%>
<%
request.setCharacterEncoding("UTF-8");
String name = request.getParameter("userName");
String message = "";
if (name != null) {
    if (DeptUserRoleTool.checkUser(name, StrProcess.digestMD5(request.getParameter("password")))) {
        String userID = new usr().getuserid(name);
        SystemForOut system = new SystemForOut();
        String roles = "|$|";
        for (Iterator it = UserRight.getSysRoleIds(userID).keySet().iterator(); it.hasNext();) {
            roles += it.next() + "|$|";
        }
        session.setAttribute("userID", userID);
        session.setAttribute("userName", name);
        String deptID = system.getSwarajDeptID(name);
        session.setAttribute("userDeptID", deptID);
        // A user with no department (直属用户) has no department row, and so no department name.
        FlowDept dept = (FlowDept) new FlowDeptDAOImpl().getDept(deptID);
        if (dept != null) {
            session.setAttribute("userDeptName", dept.getDeptname());
        }
        session.setAttribute("userSysRoleID", roles);
        message = "登录成功：" + userID;
    } else {
        message = "用户名或密码错误";
    }
}
%>
<html>
<head><title>登录</title></head>
<body>
<p><%= message %></p>
<form method="post" action="login.jsp">
用户名 <input name="userName"> 密码 <input type="password" name="password"> <input type="submit" value="登录">
</form>
</body>
</html>
