<%@ page contentType="text/plain; charset=UTF-8" trimDirectiveWhitespaces="true"
    import="java.util.*,com.sylarix.dboperate.common.*,com.sylarix.vo.common.*" %><%
    // The common table classes: op=insert, find, update, delete on table=notion (COMMON_NOTION,
    // deleted by Z_STATUS 0) or portal (YZ_PORTAL); table=affix lists a record's attachments
    // through AffixOP and CommonOP
    request.setCharacterEncoding("UTF-8");
    String op = request.getParameter("op");
    String id = request.getParameter("id");
    Hashtable key = new Hashtable();
    Vector rows = new Vector();
    if ("notion".equals(request.getParameter("table"))) {
        CommonNotionOP notions = CommonNotionOP.getOperateTable("platform");
        CommonNotionVO vo = new CommonNotionVO();
        if (id != null) {
            key.put("NOTION_ID", id);
            vo = notions.findInAndOnlyOne(key);
        }
        if (request.getParameter("user") != null) vo.setUserId(request.getParameter("user"));
        if (request.getParameter("content") != null) vo.setContent(request.getParameter("content"));
        rows.add(vo);
        if ("insert".equals(op)) {
            vo.setStatus("1");
            out.println(notions.insert(rows));
        } else if ("update".equals(op)) {
            out.println(notions.Update(rows, key, "and"));
        } else if ("delete".equals(op)) {
            vo.setStatus("0");
            out.println(notions.Update(rows, key, "and", new String[0]));
        } else {
            Hashtable cond = new Hashtable();
            cond.put("Z_STATUS", "1");
            for (Iterator it = notions.findAllInAnd(cond).iterator(); it.hasNext();) {
                CommonNotionVO n = (CommonNotionVO) it.next();
                out.println(n.getNotionId() + "\t" + n.getUserId() + "\t" + n.getContent());
            }
        }
    } else if ("portal".equals(request.getParameter("table"))) {
        YzPortalOP portal = YzPortalOP.getOperateTable("platform");
        YzPortalVO vo = new YzPortalVO();
        if (id != null) {
            key.put("ID", id);
            vo = portal.findInAndOnlyOne(key);
        }
        if (request.getParameter("code") != null) vo.setResCode(request.getParameter("code"));
        if (request.getParameter("path") != null) vo.setResPath(request.getParameter("path"));
        if (request.getParameter("state") != null) vo.setState(request.getParameter("state"));
        rows.add(vo);
        if ("insert".equals(op)) {
            out.println(portal.insert(rows));
        } else if ("update".equals(op)) {
            out.println(portal.Update(rows, key, "and"));
        } else {
            for (Iterator it = portal.findAllInOr(new Hashtable()).iterator(); it.hasNext();) {
                YzPortalVO p = (YzPortalVO) it.next();
                out.println(p.getId() + "\t" + p.getResCode() + "\t" + p.getResPath() + "\t" + p.getState());
            }
        }
    } else if ("affix".equals(request.getParameter("table"))) {
        key.put("TABLE_ID", request.getParameter("tableId"));
        for (Iterator it = AffixOP.getOperateTable("platform").findAllInAnd(key).iterator(); it.hasNext();) {
            AffixVO a = (AffixVO) it.next();
            out.println(a.getAffixId() + "\t" + a.getTableName() + "\t" + a.getTitle());
        }
        out.println(CommonOP.getOperateTable().findAll("select AFFIX_ID, TITLE from AFFIX where TABLE_ID = '"
                + request.getParameter("tableId").replace("'", "''") + "'"));
    }
%>
