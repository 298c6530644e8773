/*
 * Writes previous and next controls for the Page that the query tag left in the page attribute
 * "Page", building their targets as TurnPageTag does: url, the current request parameters except
 * start, and a new start offset. With type "url" the controls are plain hyperlinks to those
 * targets; otherwise they are buttons that set the action of form1 and submit it, so the page
 * needs a form of that name.
 */
package com.sylarix.sinoTag.sqlSplitPage;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Enumeration;

import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.tagext.BodyTagSupport;

import org.apache.oro.text.perl.Perl5Util;

public class TurnPageTagNew extends BodyTagSupport {

  String q = null;
  /**
   * When null, it is replaced by the last slash-separated part of the servlet name; any failure
   * there is ignored, and a null url becomes the text "null".
   */
  String url = null;
  Page page = null;
  String nextUrl = null;
  String previousUrl = null;
  private String type;
  //结束标记，当到达标记尾时候执行的操作
  public int doEndTag() throws JspTagException {
    //总行数 每页显示个数 当前页行数 格式如 swb_cin?alm_id=whatsssss
    int start=0,num=0,total=0;
    String text="";
    if (this.url == null) {
      try {
        ArrayList al = new ArrayList();
        Perl5Util util = new Perl5Util();
        this.url = this.pageContext.getServletConfig().getServletName();
        util.split(al, "/\\//", this.url);
        this.url = (String)al.get(al.size() - 1);
      }
      catch (Exception err) {
      }
    }
    String request = "";
    page = (Page) this.pageContext.getAttribute("Page");
    if (page == null) {
      throw new JspTagException(
          "error:TurnPageTag must after sino:queryTag!");
    }
    num = page.getPageSize();
    total = page.getTotal();
    start = page.getStart();
    if (start < 0) {
      start = 0;
    }
    if (start > total) {
      start = total;
    }
    try {
      String temp="";
      Enumeration en = this.pageContext.getRequest().
          getParameterNames();
      // start is skipped because both links append their own; each other name keeps only its first
      // value, URL-encoded.
      while(en.hasMoreElements()){
        temp=(String)en.nextElement();
        if(!temp.equals("start"))
          request+=(new StringBuffer("&")).append(encodeParam(temp)).append("=").append(
            encodeParam(String.valueOf(this.pageContext.getRequest().
            getParameter(temp)))).toString();
      }
      // With q null, "?u" opens the query string so the "&" pairs can follow, e.g.
      // list.jsp?u&a=1&start=45.
      if(q!=null)
        request=(new StringBuffer("?")).append(q).append(request).toString();
      else
        request="?u"+request;
      // previousUrl can carry a negative start when start is below the page size, e.g. 10-15 = -5;
      // the query tag turns a negative start into 0.
      previousUrl = (new StringBuffer(String.valueOf(url))).append(request).append("&start=").
          append(start - num).toString();
      nextUrl = (new StringBuffer(String.valueOf(url))).append(request).append("&start=").
          append
          (start + num).toString();
      if (start > 0) {
        // A null type gives buttons.
        if("url".equals(type)){
            text = (new StringBuffer("<a href=\"")).append(previousUrl).
                append("\">上一页</a>&nbsp;&nbsp;").toString();
        }else{
             text = (new StringBuffer("<input type=\"button\" name=\"Button\" value=\" 上一页 \" class=\"ListButton\" onClick=\"javascript:form1.action='")).
                                    append(previousUrl).append("';form1.submit()\">&nbsp;").toString();
        }
      }
      // Shown only while rows remain past this page; with 47 rows, size 15 and start 45, nothing
      // is shown.
      if (start + num < total) {
        if("url".equals(type)){
          text += (new StringBuffer("<a href=\"")).append(nextUrl).
              append("\">下一页</a>").toString();
        }else{
             text += (new StringBuffer("<input type=\"button\" class=\"ListButton\" name=\"Button\" value=\" 下一页 \" onClick=\"javascript:form1.action='")).
                                    append(nextUrl).append("';form1.submit()\">").toString();
        }
      }
      this.pageContext.getOut().print(text);
    }
    catch (Exception err) {
      throw new JspTagException("TurnPageTag: "+err.getMessage());
    }
    return EVAL_PAGE;
  }
  public void release() {
    super.release();
  }

  /**
   * Encodes with the response's character encoding, or ISO-8859-1 when none is set.
   */
  private String encodeParam(String value) throws UnsupportedEncodingException {
    String enc = this.pageContext.getResponse().getCharacterEncoding();
    return URLEncoder.encode(value, enc == null ? "ISO-8859-1" : enc);
  }

  public void setQ(String q) {
    this.q = q;
  }

  public String getQ() {
    return q;
  }

  public String getUrl() {
    return url;
  }

  public void setUrl(String url) {
    this.url = url;
  }

  public String getType() {
    return type;
  }

  public void setType(String type) {
    this.type = type;
  }

}
