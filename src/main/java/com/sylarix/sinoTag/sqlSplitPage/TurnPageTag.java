/*
 * Writes paging controls for the Page that the query tag left in the page attribute "Page". Every
 * target is url plus the current request parameters except start, plus a new start offset, which
 * the query tag on the target page reads. First and previous controls appear when start is above
 * 0, next and last while rows remain, and a page-number box when there is more than one page. The
 * controls set the action of a form named form1 and submit it, and the box calls a script function
 * go, so the page must provide both.
 */
package com.sylarix.sinoTag.sqlSplitPage;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Enumeration;

import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.tagext.BodyTagSupport;

import org.apache.oro.text.perl.Perl5Util;

public class TurnPageTag extends BodyTagSupport {

  /**
   * Text placed right after ?; when null, "?u" is used instead so the "&name=value" pairs can
   * follow.
   */
  String q = null;
  /**
   * Target page; when null, doEndTag takes the last slash-separated part of the servlet name.
   */
  String url = null;
  Page page = null;
  String nextUrl = null;
  String previousUrl = null;
  String firstUrl = null;
  String endUrl = null;
  private String type;
  //结束标记，当到达标记尾时候执行的操作
  public int doEndTag() throws JspTagException {
    //总行数 每页显示个数 当前页行数 格式如 swb_cin?alm_id=whatsssss
    int start=0,num=0,total=0;
    String text="";
    // Failures here are ignored; a url that is still null is written as the text "null" by
    // String.valueOf below.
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
      // start is left out because every link appends its own; each other name carries only its
      // first value, URL-encoded.
      while(en.hasMoreElements()){
        temp=(String)en.nextElement();
        if(!temp.equals("start"))
          request+=(new StringBuffer("&")).append(encodeParam(temp)).append("=").append(
            encodeParam(String.valueOf(this.pageContext.getRequest().
            getParameter(temp)))).toString();
      }
      if(q!=null)
        request=(new StringBuffer("?")).append(q).append(request).toString();
      else
        request="?u"+request;

      // Example: url list.jsp, q null, request a=1&start=30, page size 15: previous is
      // list.jsp?u&a=1&start=15 and next is list.jsp?u&a=1&start=45.
      previousUrl = (new StringBuffer(String.valueOf(url))).append(request).append("&start=").
          append(start - num).toString();
      nextUrl = (new StringBuffer(String.valueOf(url))).append(request).append("&start=").
          append
          (start + num).toString();
      firstUrl = (new StringBuffer(String.valueOf(url))).append(request).append("&start=").
          append(0).toString();
      // Offset of the last page: total 47 with size 15 gives 47-2=45, and total 45 gives 30. A
      // page size of 0 makes % throw ArithmeticException, which the catch below reports as a
      // JspTagException.
      if (total%num != 0)
        endUrl = (new StringBuffer(String.valueOf(url))).append(request).append("&start=").
            append
            (total - total%num).toString();
      else
        endUrl = (new StringBuffer(String.valueOf(url))).append(request).append("&start=").
            append
            (total - num).toString();
            // goUrl has no start; go receives it together with the page count.
            String goUrl =(new StringBuffer(String.valueOf(url))).append(request).toString();
      String previousBuStr = "<input type=\"button\" class=\"ListButton\"  name=\"Button\" value=\" 上一页 \" onClick=\"javascript:form1.action='url';form1.submit()\">";
      String nextBuStr = "<input type=\"button\" class=\"ListButton\"  name=\"Button\" value=\" 下一页 \" onClick=\"javascript:form1.action='url';form1.submit()\">";
      String firstBuStr = "<input type=\"button\" class=\"ListButton\"  name=\"Button\" value=\" 首 页 \" onClick=\"javascript:form1.action='url';form1.submit()\">";
      String endBuStr = "<input type=\"button\" class=\"ListButton\"  name=\"Button\" value=\" 末 页 \" onClick=\"javascript:form1.action='url';form1.submit()\">";
      if (start > 0) {
        // Any type other than "url", including null, gives buttons.
        if("url".equals(type)){
            text = (new StringBuffer("<a   href=\"javascript:form1.action='")).
                                    append(firstUrl).append("';form1.submit()\">[首 页]</a>&nbsp;").toString();
            text += (new StringBuffer("<a   href=\"javascript:form1.action='")).
                                    append(previousUrl).append("';form1.submit()\">[上一页]</a>&nbsp;").toString();
        }else{
            text = (new StringBuffer("<input type=\"button\" name=\"Button\" class=\"ListButton\" value=\" 首 页 \" onClick=\"javascript:form1.action='")).
                                    append(firstUrl).append("';form1.submit()\">&nbsp;").toString();
            text += (new StringBuffer("<input class=\"ListButton\" type=\"button\" name=\"Button\" value=\" 上一页 \" onClick=\"javascript:form1.action='")).
                                    append(previousUrl).append("';form1.submit()\">&nbsp;").toString();
        }
      }
      // True while at least one row lies past this page, e.g. 30+15 < 47.
      if (start + num < total) {
        if ("url".equals(type)) {
            text += (new StringBuffer("<a    href=\"javascript:form1.action='")).
                                     append(nextUrl).append("';form1.submit()\">[下一页]</a>&nbsp;").toString();
            text +=( new StringBuffer("<a    href=\"javascript:form1.action='")).
                                     append(endUrl).append("';form1.submit()\">[末 页]</a>&nbsp;").toString();
        }else{
            text += (new StringBuffer("<input type=\"button\" class=\"ListButton\"  name=\"Button\" value=\" 下一页 \" onClick=\"javascript:form1.action='")).
                                     append(nextUrl).append("';form1.submit()\">&nbsp;").toString();
            text +=( new StringBuffer("<input type=\"button\" class=\"ListButton\"  name=\"Button\" value=\" 末 页 \" onClick=\"javascript:form1.action='")).
                                     append(endUrl).append("';form1.submit()\">&nbsp;").toString();
        }
      }

      if(page.getTotalPage()>1){
          if("url".equals(type))
              text += "转到<input type=\"text\" size='6' name=\"pagenumber\">&nbsp;<img  src=\"/images/go.gif\" onclick=\"go("+page.getTotalPage()+",'"+goUrl+"')\">&nbsp;&nbsp;";
          else
              text += "&nbsp;&nbsp;&nbsp<input type=\"button\" class=\"ListButton\"  name=\"Button\" value=\" 跳 到 \" onClick=\"go("+page.getTotalPage()+",'"+goUrl+"')\"> <input type=\"text\" size='6' name=\"pagenumber\">&nbsp;页&nbsp;";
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
