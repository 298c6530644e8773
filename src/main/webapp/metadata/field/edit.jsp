<%@ page contentType="text/html; charset=UTF-8" import="java.util.List,org.apache.struts.util.LabelValueBean,com.sylarix.module.system.basicdata.form.SylgMapVO" %>
<html><body>
<%@ include file="../messages.jspf" %>
<% SylgMapVO vo = (SylgMapVO) request.getAttribute("SylgMapVO"); if (vo == null) vo = new SylgMapVO();
   String act = request.getContextPath() + "/system/fieldMgrAction.do"; %>
<p class="saved" id="<%= h(request.getAttribute("id")) %>"><%= h(request.getAttribute("type")) %> <%= h(request.getAttribute("name")) %></p>
<form action="<%= act %>" method="post">
  <input type="hidden" name="method" value="<%= h(request.getAttribute("action")) %>"/>
  <%@ include file="../token.jspf" %>
  <input type="hidden" name="sylgMapId" value="<%= h(vo.getSylgMapId()) %>"/>
  <input type="hidden" name="sylgTablId" value="<%= h(vo.getSylgTablId()) %>"/>
  <input type="hidden" name="sylgTablName" value="<%= h(vo.getSylgTablName()) %>"/>
  表 <%= h(vo.getSylgTablName()) %><br/>
  字段名称 <input type="text" name="sylgColmName" value="<%= h(vo.getSylgColmName()) %>"/><br/>
  字段代码 <input type="text" name="sylgColmCode" value="<%= h(vo.getSylgColmCode()) %>"/><br/>
  类型 <select name="sylgColmType">
<% List types = (List) request.getAttribute("fieldTypeList");
   for (int i = 0; types != null && i < types.size(); i++) { LabelValueBean b = (LabelValueBean) types.get(i); %>
    <option value="<%= h(b.getValue()) %>"<%= b.getValue().equals(vo.getSylgColmType()) ? " selected" : "" %>><%= h(b.getLabel()) %></option>
<% } %>
  </select><br/>
  长度 <input type="text" name="sylgColmLength" value="<%= h(vo.getSylgColmLength()) %>"/>
  小数位 <input type="text" name="sylgColmDecimal" value="<%= h(vo.getSylgColmDecimal()) %>"/><br/>
  主键(1是) <input type="text" name="isKey" value="<%= h(vo.getIsKey()) %>"/>
  可为空(1是 0否) <input type="text" name="nullable" value="<%= h(vo.getNullable()) %>"/>
  默认值 <input type="text" name="columnDefault" value="<%= h(vo.getColumnDefault()) %>"/><br/>
  代码类型 <input type="text" name="codeType" value="<%= h(vo.getCodeType()) %>"/>
  代码表 <select name="codeTabNm"><option value=""></option>
<% List tabs = (List) request.getAttribute("codeTableList");
   for (int i = 0; tabs != null && i < tabs.size(); i++) { LabelValueBean b = (LabelValueBean) tabs.get(i); %>
    <option value="<%= h(b.getValue()) %>"<%= b.getValue().equals(vo.getCodeTabNm()) ? " selected" : "" %>><%= h(b.getLabel()) %></option>
<% } %>
  </select>
  代码字段 <select name="codeColId"><option value=""></option>
<% List cols = (List) request.getAttribute("codeFieldList");
   for (int i = 0; cols != null && i < cols.size(); i++) { LabelValueBean b = (LabelValueBean) cols.get(i); %>
    <option value="<%= h(b.getValue()) %>"<%= b.getValue().equals(vo.getCodeColId()) ? " selected" : "" %>><%= h(b.getLabel()) %></option>
<% } %>
  </select>
  <input type="hidden" name="codeViewCol" value="<%= h(vo.getCodeViewCol()) %>"/><br/>
  排序 <input type="text" name="orderNo" value="<%= h(vo.getOrderNo()) %>"/>
  <input type="hidden" name="status" value="<%= h(vo.getStatus()) %>"/>
  备注 <input type="text" name="note" value="<%= h(vo.getNote()) %>"/><br/>
  <input type="submit" value="保存"/>
</form>
<form action="<%= act %>" method="post">
  <input type="hidden" name="method" value="delField"/>
  <input type="hidden" name="sylgTablId" value="<%= h(vo.getSylgTablId()) %>"/>
  字段编号 <input type="text" name="sylgMapId" value="<%= h(vo.getSylgMapId()) %>"/> <input type="submit" value="删除"/>
</form>
</body></html>
