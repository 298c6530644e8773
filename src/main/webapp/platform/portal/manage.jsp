<%@ page contentType="text/html; charset=UTF-8" import="java.util.*,com.sylarix.module.system.portal.service.*,com.sylarix.module.system.portal.form.*" %>
<% request.setCharacterEncoding("UTF-8");
   String db = "platform";
   String op = request.getParameter("op");
   String result = "";
   if ("fram".equals(op)) result = new GridScheFram(db).addup("", request.getParameter("name"), request.getParameter("url"), "", "1");
   else if ("css".equals(op)) result = new GridScheCss(db).addup("", request.getParameter("name"), request.getParameter("url"), "", "1");
   else if ("modl".equals(op)) result = new GridScheModl(db).addup("", request.getParameter("name"), request.getParameter("url"), "", "1");
   else if ("sche".equals(op)) { GridScheMangW w = new GridScheMangW(db);
     result = w.addup(w.findNewId(), request.getParameter("framId"), request.getParameter("name"), "1", request.getParameter("auther"), "", "1"); }
   else if ("page".equals(op)) result = String.valueOf(new FrameConfig(db).insertPage(request.getParameter("scheId"), Integer.parseInt(request.getParameter("pageCode")),
       request.getParameter("cssId"), request.getParameter("modlId"), request.getParameter("pageId"), 5, 20, request.getParameter("tagName")));
   else if ("assign".equals(op)) result = String.valueOf(new ProjectAssign().addProjectAssign(request.getParameter("scheId"), 1, request.getParameter("userId"), ""));
%>
<html><body>
<p class="result"><%= result %></p>
<table>
<% for (Object o : new GridScheFram(db).getAll()) { GridScheFramVO v = (GridScheFramVO) o; %>
  <tr class="fram"><td><%= v.getGridFramId() %></td><td><%= v.getGridFramName() %></td><td><%= v.getGridFramUrl() %></td></tr>
<% } for (Object o : new GridScheCss(db).getAll()) { GridScheCssVO v = (GridScheCssVO) o; %>
  <tr class="css"><td><%= v.getGridCssId() %></td><td><%= v.getGridCssName() %></td><td><%= v.getGridCssUrl() %></td></tr>
<% } for (Object o : new GridScheModl(db).getAll()) { GridScheModlVO v = (GridScheModlVO) o; %>
  <tr class="modl"><td><%= v.getGridModlId() %></td><td><%= v.getGridModlName() %></td><td><%= v.getGridModlUrl() %></td></tr>
<% } for (Object o : new GridScheMangW(db).getAll()) { GridScheMangVO v = (GridScheMangVO) o; %>
  <tr class="sche"><td><%= v.getGridScheId() %></td><td><%= v.getGridScheName() %></td><td><%= v.getGridFramId() %></td>
    <td><% for (Object p : new GridSchePage(db).findPageByGID(v.getGridScheId())) { GridSchePageVO pv = (GridSchePageVO) p; %>[<%= pv.getGridPageCode() %>:<%= pv.getGridModlId() %>/<%= pv.getGridCssId() %>/<%= pv.getGridJspId() %>]<% } %></td>
    <td><% for (Object a : new GridScheAccr(db).getAccrBySql("GRID_SCHE_ID='" + v.getGridScheId().replace("'", "''") + "'")) { %><%= ((GridScheAccrVO) a).getGridAccrUser() %> <% } %></td></tr>
<% } %>
</table>
</body></html>
