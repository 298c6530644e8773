/*
 * Renders a JSP search form whose fields come from a form module's condition columns. It finds the
 * main table for modelId and pageid through ConfigSinoForm, fetches that table's condition
 * columns, and writes HTML in two passes. The first pass lays out text, code and picker columns
 * (sort 1, 2, CODE) with tdNum label/input pairs per row. The second gives each range column (sort
 * 3, 4, 5) its own row. Values already submitted under each generated field name are read back
 * from the request, so the form redisplays the last search.
 */
package com.sylarix.sinoTag.sqlSplitPage;

import com.sylarix.log.LogHelper;
import com.sylarix.module.sinoform.ConfigSinoForm;
import com.sylarix.util.tool.JUtilities;
import com.sylarix.util.tool.ParamUtils;
import com.sylarix.vo.sinoform.SinoFormModelVOE;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.TagSupport;

import sun.jdbc.rowset.CachedRowSet;

/**
 * Tag state is set from JSP attributes before doStartTag runs; colspan must hold an integer
 * string.
 */
public class FormInputInfoTag extends TagSupport {
	private LogHelper log = new LogHelper(FormInputInfoTag.class);
	private String url = ""; //分页显示
	private String pageid = ""; //参数
	/**
	 * contextPath and css together build the image paths contextPath/images/css/... for the picker
	 * and calendar icons.
	 */
	private String contextPath = ""; //项目路径
	private String css = ""; //样式
	private String modelId = ""; //模块ID，取table名称
	/**
	 * Number of label/input pairs per row in the first pass; each pair takes two table cells.
	 */
	private String colspan = "2"; //合并列数
	
	public void setColspan(String colspan){
		this.colspan = colspan;
	}
	
	public String getColspan(){
		return this.colspan;
	}
	
	public void setModelId(String modelId){
		this.modelId = modelId;
	}
	
	public String getModelId(){
		return this.modelId;
	}
	
	public void setContextPath(String contextPath){
		this.contextPath = contextPath;
	}
	
	public String getContentPath(){
		return this.contextPath;
	}
	
	public void setPageid(String pageid){
		this.pageid = pageid;
	}
	
	public String getPageid(){
		return this.pageid;
	}
	
	public void setCss(String css) {
		this.css = css;
	}
	
	public String getCss() {
		return css;
	}

	public String getUrl() {
		return url;
	}
	
	public void setUrl(String url) {
		this.url = url;
	}
	
	//对请求参数做HTML转义后再输出到页面
	private static String escapeHtml(String value) {
		if (value == null) {
			return null;
		}
		return value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
				.replace("\"", "&quot;").replace("'", "&#39;");
	}
	
	public int doStartTag() throws JspException {
		try {
			// A non-numeric colspan throws here, and a zero one fails at the later modulo; both
			// end up wrapped in JspException by the outer catch.
			int tdNum = Integer.parseInt(this.colspan);
			JspWriter out = pageContext.getOut();
			HttpServletRequest request = (HttpServletRequest) pageContext.getRequest();
			ConfigSinoForm sinoform = new ConfigSinoForm();
			//根据modelId找到主表内部名称
			String[] tabl = sinoform.getMainTable(modelId,pageid);
			// Only the first element of the lookup result is used, as the table id for fetching
			// condition columns.
			String s_mod_tab_id = tabl[0];
			
			CachedRowSet rs = null;		
			List searchList = sinoform.getConCol(s_mod_tab_id); 
			List list = new ArrayList();
			//先筛选出类型为1、2、CODE的查询列
			for (int i = 0; i < searchList.size(); i++) {
				SinoFormModelVOE voe = (SinoFormModelVOE) searchList.get(i);			
				
				if (voe.getColumnSort().equals("1") || voe.getColumnSort().equals("2") || voe.getColumnSort().equals("CODE")) {
					list.add(voe);
				}					
			}
			
			int n = 0;
			for (int i = 0; i < list.size(); i++) {
				SinoFormModelVOE voe = (SinoFormModelVOE) list.get(i);	
				// A row opens before each group of tdNum items, e.g. with tdNum 2 at i = 0, 2, 4.
				if(i == 0){
					out.print("<TR>");
				}else if(i%tdNum==0){
					out.print("<TR>");
				}
				out.print("<td height=\"25\" align=\"right\" >" + voe.getSylgColmName() + ":");
				// Every column emits a hidden sylgColmCol, so the submitted parameter lists column
				// codes in display order.
				out.print("<input type=\"hidden\" name=\"sylgColmCol\" value=\"" + voe.getSylgColmCode() + "\"> </td>");
				if (voe.getColumnSort().equals("1")) { 
					out.print("<td  align=\"left\">");
					// Field names join "field1" with the index in the filtered list, e.g. i = 3
					// gives field13; the same name is read back to refill the box.
					out.print("<input type=\"text\" name=\"field1"+i+"\" class=\"textkuang\" style=\"width:150;\" value=\""+escapeHtml(ParamUtils.getParameter(request, "field1"+i))+"\">");
					out.print("</td>");
				} else if (voe.getColumnSort().equals("3") || voe.getColumnSort().equals("4")|| voe.getColumnSort().equals("5")) {
					continue;
				} else if(voe.getColumnSort().equals("2") || voe.getColumnSort().equals("CODE")){
					String codeTabNm = voe.getCodeTabNm();
					String codeTabName = sinoform.getCodetabCode(codeTabNm);
					String codeColId = voe.getCodeColId();
					String codeColName = sinoform.getCodeColCode(codeColId);
					String codeViewCol = voe.getCodeViewCol();
					String codeViewColName = sinoform.getCodeColCode(codeViewCol);
					// User and department pickers show the chosen name in a readonly box and keep
					// the value in hidden field1i; the icon passes both field names to the page
					// script.
					if("FLOW_USER".equals(codeTabName)){
						out.print("<td >");
						out.print("<input type=\"text\" name=\"field1"+i+"UserName\" class=\"textkuang\" style=\"width:150;\" value=\""+escapeHtml(ParamUtils.getParameter(request, "field1"+i+"UserName"))+"\" readonly>");
						out.print("<img src=\""+contextPath+"/images/"+css+"/addressbook.gif\" style=\"cursor:hand;\" onclick=\"selectFlowUser('field1"+i+"','field1"+i+"UserName',1);\" title=\"选择人员\">");
						out.print("<input type=\"hidden\" name=\"field1"+i+"\" value=\""+escapeHtml(ParamUtils.getParameter(request, "field1"+i))+"\">");
						out.print("</td>");
					}else if("FLOW_DEPT".equals(codeTabName)){
						out.print("<td >");
						out.print("<input type=\"text\" name=\"field1"+i+"DeptName\" class=\"textkuang\" style=\"width:150;\" value=\""+escapeHtml(ParamUtils.getParameter(request, "field1"+i+"DeptName"))+"\" readonly>");
						out.print("<img src=\""+contextPath+"/images/"+css+"/addressbook.gif\" style=\"cursor:hand;\" onclick=\"selectFlowDept('field1"+i+"','field1"+i+"DeptName',1);\" title=\"选择部门\">");
						out.print("<input type=\"hidden\" name=\"field1"+i+"\" value=\""+escapeHtml(ParamUtils.getParameter(request, "field1"+i))+"\">");
						out.print("</td>");
					}else{
						out.print("<td >");					
						// Ordinary code tables become a select filled from getInfo, using result
						// column 1 as option value and column 2 as text.
						out.print("<select name=\"field1"+i+"\" class=\"ListSelect\">");
						out.print("<option value=\"\"> ---请选择查询字段--- </option>");  
						// A failed lookup is logged and the select is still closed, so the page
						// keeps rendering with whatever options were written.
						try{   
							rs = sinoform.getInfo(codeColName,codeViewColName,codeTabName,voe.getSylgColmName());	   		
					   		while (rs.next()) {
		                        // The option matching the submitted field1i value is marked
		                        // selected to keep the previous choice.
		                        if (JUtilities.getString(rs, 1).equals(ParamUtils.getParameter(request, "field1"+i))) {
		                            out.print("<option value=\"" + JUtilities.getString(rs, 1) + "\" selected>" + JUtilities.getString(rs, 2) + "</option>");
		                        } else {
		                        	out.print("<option value=\"" + JUtilities.getString(rs, 1) + "\" >" + JUtilities.getString(rs, 2) + "</option>");
		                        }
		                    }
					   		rs.close();
					   	}catch(Exception e){
					   		log.error(null, e);
					   	}	
						out.print("</select>");
						// Code columns send a blank upper value and a fixed equality condition.
						out.print("<input type='hidden' name='field2"+i+"' value=''>");
						//增加条件选择
						out.print("<input type='hidden' name='condition1"+i+"' value='等于'>");
						out.print("<input type='hidden' name='condition2"+i+"' value=''>");
						out.print("</td>");
					}
				}
				// Closes the row after its last pair, e.g. with tdNum 2 after i = 1, 3, 5.
				if(i%tdNum == tdNum-1){
					out.print("</tr>");
				}
				n++;
				voe = null;
			}
			int cTdNum = 0;
			// A partly filled last row is closed with one empty cell spanning the missing pairs,
			// e.g. tdNum 3 and n 4 give cTdNum 1 and colspan (3-1)*2 = 4.
			if((cTdNum=n%tdNum)!=0){
				out.print("<td colspan=\""+((tdNum-cTdNum)*2)+"\"> </td></tr>");
			}
			for(int i = 0; i < searchList.size(); i++) {											
				SinoFormModelVOE voe = (SinoFormModelVOE) searchList.get(i);
				if(voe.getColumnSort().equals("3") || voe.getColumnSort().equals("4") || voe.getColumnSort().equals("5")){
					out.print("<TR>");
					out.print("<td height=\"25\" align=\"right\" >" + voe.getSylgColmName() + "：");
					out.print("<input type=\"hidden\" name=\"sylgColmCol\" value=\"" + voe.getSylgColmCode() + "\">");
					out.print("</td>");
				}
				if(cTdNum!=0){
					// Range cells span the columns left beside their label, e.g. colspan 3 and
					// cTdNum 1 give 5; when cTdNum is 0, tdNum keeps the parsed colspan value.
					tdNum = (Integer.parseInt(this.colspan)-cTdNum)*2+1;
				}						
				if (voe.getColumnSort().equals("1")) {
					continue;
				}else if(voe.getColumnSort().equals("3")){
					out.print("<td colspan='"+tdNum+"'>");
					// Range columns are numbered by their index in the full column list, with
					// field10i as lower bound and field20i as upper bound; sort 3 filters keys
					// with IntText, sort 4 with NumberText.
					out.print("<input type='text' name='field10"+i+"' onKeyPress='return IntText(event)' class=\"textkuang\" value=\""+escapeHtml(ParamUtils.getParameter(request, "field10"+i))+"\">&nbsp;至：");
					out.print("<input type='text' name='field20"+i+"' onKeyPress='return IntText(event)' class=\"textkuang\" value=\""+escapeHtml(ParamUtils.getParameter(request, "field20"+i))+"\">");
					out.print("</td>");
				}else if(voe.getColumnSort().equals("4")){
					out.print("<td colspan='"+tdNum+"'>");
					out.print("<input type='text' name='field10"+i+"' onKeyPress='return NumberText(event)' class=\"textkuang\" value=\""+escapeHtml(ParamUtils.getParameter(request, "field10"+i))+"\">&nbsp;至：");
					out.print("<input type='text' name='field20"+i+"' onKeyPress='return NumberText(event)' class=\"textkuang\" value=\""+escapeHtml(ParamUtils.getParameter(request, "field20"+i))+"\">");
					out.print("</td>");
				}else if (voe.getColumnSort().equals("5")) {
					// Date ranges use readonly boxes with ids Time_Box10i and Time_Box20i, filled
					// by the page's CalenderPop script, plus hidden greater-than and less-than
					// conditions.
					out.print("<td  colspan='"+tdNum+"' align=\"left\">&nbsp;从：<input name=\"field10"+i+"\" type=\"text\" id = 'Time_Box10"+i+"' value ='"+escapeHtml(ParamUtils.getParameter(request, "field10"+i))+"' style = \"CURSOR: hand;FONT-SIZE: 14px; HEIGHT: 20px;  WIDTH: 80px\" readonly class=\"textkuang\">");
					out.print("&nbsp;<img src=\""+contextPath+"/images/"+css+"/datetime.gif\" width=\"16\" height=\"16\" alt=\"弹出日历下拉菜单\" onClick=\"CalenderPop(document.all.Time_Box10"+i+",document.all.Time_Box10"+i+".value);return false\" style = \"CURSOR: hand;\" align=\"middle\">");
					out.print("<input type='hidden' name='condition10"+i+"' value='大于'>到：<input  name=\"field20"+i+"\" type=\"text\" id = 'Time_Box20"+i+"' value ='"+escapeHtml(ParamUtils.getParameter(request, "field20"+i))+"' style = \"CURSOR: hand;FONT-SIZE: 14px; HEIGHT: 20px;  WIDTH: 80px\" readonly  class=\"textkuang\" >");
					out.print("&nbsp;<img src=\""+contextPath+"/images/"+css+"/datetime.gif\" width=\"16\" height=\"16\" alt=\"弹出日历下拉菜单\" onClick=\"CalenderPop(document.all.Time_Box20"+i+",document.all.Time_Box20"+i+".value);return false\" style = \"CURSOR: hand;\" align=\"middle\">");
					out.print("<input type='hidden' name='conditon20"+i+"' value='小于'>");
					out.print("</td>");			
				}else if (voe.getColumnSort().equals("2") || voe.getColumnSort().equals("CODE")) {
					// Code columns were written in the first pass; continuing also skips the
					// closing TR, matching the TR that was never opened for them.
					continue;
				}
				voe = null;
				out.print("</TR>");  					
			}			
			return EVAL_PAGE;
		} catch (Exception e) {
			// Any failure, including a bad colspan or table lookup, reaches the page as a
			// JspException.
			throw new JspException(e);
		}
	}
	
}
