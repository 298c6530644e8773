<%@ page contentType="text/plain; charset=UTF-8" trimDirectiveWhitespaces="true"
    import="com.sylarix.common.*,com.sylarix.module.archives.common.DoSpecialCharTool,com.sylarix.module.archives.common.IdToNameExt,com.sylarix.vo.DostatusVO" %><%
    // Look-ups (op=enter, name), edit locks (lock, check, release), flow histories (course),
    // to-do links (waitdo) and the string helpers (str)
    request.setCharacterEncoding("UTF-8");
    String op = request.getParameter("op");
    String id = request.getParameter("id");
    String table = request.getParameter("table"), keyName = request.getParameter("keyName");
    String keyValue = request.getParameter("keyValue"), user = request.getParameter("user");
    com.sylarix.module.archives.common.IdToName archives = new com.sylarix.module.archives.common.IdToName();
    if ("enter".equals(op)) {
        out.println(new IdToName().insertFlowWorkflowinfoExt(id, request.getParameter("name"), "1", "0"));
        out.println(archives.insertFlowWorkflowinfoExt(id, request.getParameter("name"), "1"));
    } else if ("name".equals(op)) {
        out.println("IdToName: " + new IdToName().getOneKeyWordString("NAME", "FLOW_WORKFLOWINFO_EXT", "ID", id, ","));
        out.println("archives IdToName: " + archives.selectFlowWorkflowinfoExt(id, "1"));
        out.println("IdToNameExt: " + new IdToNameExt().getOneKeyWordString(id, "FLOW_WORKFLOWINFO_EXT", "ID", "NAME"));
        out.println("next code year: " + new IdToName().selectMaxCodeYear());
    } else if ("lock".equals(op)) {
        out.println(new RecordLockHelper().startEditing(table, keyName, keyValue, user));
    } else if ("check".equals(op)) {
        out.println("locked for " + user + ": " + RecordLockHelper.isEditing(table, keyName, keyValue, user)
                + " / " + new DoStatus().isEditing(table, keyName, keyValue, user));
        DostatusVO vo = new DoStatus().getStatus(table, keyName, keyValue);
        out.println(vo == null ? "no lock" : "held by " + vo.getUserId() + " since " + vo.getDoTime());
    } else if ("release".equals(op)) {
        out.println(RecordLockHelper.endEditing(table, keyName, keyValue));
    } else if ("course".equals(op)) {
        String course = request.getParameter("text");
        out.println(new FlowCourseNotion().getSortNotion(course));
        out.println("ratifiers: " + new com.sylarix.module.archives.common.FlowCourseNotion().getRatifier(course));
    } else if ("waitdo".equals(op)) {
        String fileType = request.getParameter("fileType"), record = request.getParameter("record");
        String title = request.getParameter("title");
        out.println(new FlowWaitDoTool().getWaitDoUrl(fileType, record, "", title));
        out.println(new FlowWaitDoTool().getAlreadyDoUrl(fileType, record, "", title));
        out.println(new com.sylarix.module.archives.common.FlowWaitDoTool().getWaitDoUrl(fileType, record, "", title));
    } else if ("str".equals(op)) {
        String s = request.getParameter("s");
        out.println("doubleStr: " + StrParse.doubleStr(s) + " | " + StrProcess.doubleStr(s));
        out.println("html: " + StrParse.switchHtmlToString(s) + " | " + StrProcess.replaceStr_html(s));
        out.println("utf8: " + StrParse.toUTF8String(s));
        out.println("split: " + SysParameter.toStringVector(s, ',') + " " + java.util.Arrays.asList(StrProcess.split(s, ",")));
        out.println("chr96: " + DoSpecialCharTool.convertStr(s) + " | " + DoSpecialCharTool.transferredStr(s));
        out.println("showFlow: IN ('" + com.sylarix.module.archives.common.JBaseSymbol.showFlow + "')");
    }
%>
