/*
 * Renders paging controls when the tag ends. doEndTag takes the current and total page from the
 * nearest enclosing SplitPageTag and rebuilds the request's parameters into a query string. It
 * appends a start value to that string to form the first, previous, next and last page URLs.
 * Depending on type, it prints previous and next links, or first, previous, next and last buttons;
 * each control appears only when its page exists. encodeParam URL-encodes every name and value.
 */
package com.sylarix.sinoTag.splitPage;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Enumeration;

import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.tagext.TagSupport;

import org.apache.oro.text.perl.Perl5Util;

public class TurnPageTag extends TagSupport {
    /**
     * Target of every generated link. It is set by the url attribute, or otherwise filled in
     * doEndTag from the servlet name.
     */
    String url;
    /**
     * These URL fields are rebuilt on each doEndTag call and read only there.
     */
    String nextUrl;
    String previousUrl;
    String firstUrl;
    String endUrl;

    //行转页标记
    private String type; //url:链接转换 button:按钮转换 

    public TurnPageTag() {

    }


    public int doEndTag() throws JspTagException {
        int curPage = 0;
        int totalPage = 0;
        String button = "";


        // 未指定url时取servlet名称的最后一段
        if (url == null) {

            try {
                ArrayList aPatt = new ArrayList();
                Perl5Util perl = new Perl5Util(); 
                url = pageContext.getServletConfig().getServletName();
                // The Perl5 pattern splits on slashes. Any failure here is ignored and url keeps
                // the value it had reached; a null url later appears as the text null in every
                // link.
                perl.split(aPatt, "/\\//", url);               
                url=String.valueOf(aPatt.get(aPatt.size() - 1));       
            } catch (Exception ex) {
            }
        }
                                    
        //找出最近的ancestor分页标签
        String temp = "";

        try {
            // A missing enclosing SplitPageTag leaves spt null, and the catch turns that into this
            // fixed message.
            SplitPageTag spt = (SplitPageTag) findAncestorWithClass(this, SplitPageTag.class);

            curPage = spt.getCurPage();
            totalPage = spt.getTotalPage();
        } catch (Exception e) {
            throw new JspTagException("error:TurnPageTag must after sino:splitPageTag!");  
        }

        // Example: start 9 with 3 pages becomes 3, so only the previous-side controls render and
        // no next link points past the end.
        if (curPage > totalPage) {
            curPage = totalPage;
        }
                  
        try {
            String parameter = "";

          // 得到当前上下文所有参数
            Enumeration er = pageContext.getRequest().getParameterNames();

            // Every request parameter except start is carried over with only its first value, so
            // each link has a single start.
            while (er.hasMoreElements()) {
                temp = (String) er.nextElement();

             //排除 start 的情况
                if (!temp.equals("start")) {
                               //结果为parameter='&temp=（被预定义）参数
                    parameter = parameter +
                            String.valueOf(new StringBuffer("&").append(
                                    encodeParam(temp)).append("=").append(encodeParam(pageContext
                                                .getRequest().getParameter(
                                                        temp))));
                }
            }
            //结果为?u+&temp=（被预定义）参数
            parameter = "?u".concat(String.valueOf(parameter)); 
            
            
            //得到了parameter
            
            //四个url合并: url+parameter+start
            previousUrl = String.valueOf(new StringBuffer(String.valueOf(url)).append(parameter).append("&start=").append(curPage - 1));
            // Example: url list.jsp, a request of a=x y&start=2 and 5 pages give
            // list.jsp?u&a=x+y&start=1 for previous, start=3 for next, start=5 for last and
            // start=1 for first.
            nextUrl = String.valueOf(new StringBuffer(String.valueOf(url)).append(parameter).append("&start=").append(curPage + 1));
            endUrl = String.valueOf(new StringBuffer(String.valueOf(url)).append(parameter).append("&start=").append(totalPage));
            firstUrl = String.valueOf(new StringBuffer(String.valueOf(url)).append(parameter).append("&start=").append(1));
                        
            String previousBuStr =
            "<input type=\"button\" class=\"ButtonN3\"  name=\"Button\" value=\" 上一页 \" onClick=\"javascript:location.href='url'\">";

            String nextBuStr =
                "<input type=\"button\" class=\"ButtonN3\"  name=\"Button\" value=\" 下一页 \" onClick=\"javascript:location.href='url'\">";
            
            String firstBuStr = "<input type=\"button\" class=\"ButtonN3\"  name=\"Button\" value=\" 首 页 \" onClick=\"javascript:location.href='url'\">";
            
            String endBuStr = "<input type=\"button\" class=\"ButtonN3\"  name=\"Button\" value=\" 末 页 \" onClick=\"javascript:location.href='url'\">";

            // Previous controls need an earlier page, so page 1 outputs none.
            if (curPage > 1) {
                // A type attribute of "url" produces links; any other value, or none, produces
                // buttons.
                if ("url".equals(this.type)) {
                    // Link mode leaves out the first and last controls; only button mode adds
                    // them.
                    button = String.valueOf(new StringBuffer("<a href=\"")
                                                .append(previousUrl)
                                                .append("\">上一页</a>&nbsp;&nbsp;"));
                } else {
                  //加压上一页和首页参数
                  button=String.valueOf(new StringBuffer("<input type=\"button\" name=\"Button\" class=\"ButtonN3\" value=\" 首 页 \" onClick=\"javascript:location.href='").append(firstUrl).append("'\">&nbsp;"));
                  button=String.valueOf(button)+String.valueOf(new StringBuffer("<input class=\"ButtonN3\" type=\"button\" name=\"Button\" value=\" 上一页 \" onClick=\"javascript:location.href='").append(previousUrl).append("'\">&nbsp;"));
                }
            }

            // Next controls need a later page, so a single page produces an empty string.
            if (curPage < totalPage) {
                if ("url".equals(this.type)) {
                    button = String.valueOf(String.valueOf(button)) +
                                 String.valueOf(String.valueOf(new StringBuffer("<a href=\"")
                                                                   .append(nextUrl)
                                                                   .append
                                                                   ("\">下一页</a>")));
                } else {
                   //加压下一页和末页 参数
                    button = String.valueOf(button)+String.valueOf(new StringBuffer("<input type=\"button\" class=\"ButtonN3\"  name=\"Button\" value=\" 下一页 \" onClick=\"javascript:location.href='").append(nextUrl).append("'\">&nbsp;"));
                    button = String.valueOf(button)+String.valueOf(new StringBuffer("<input type=\"button\" class=\"ButtonN3\"  name=\"Button\" value=\" 末 页 \" onClick=\"javascript:location.href='").append(endUrl).append("'\">&nbsp;"));
                }
            }

            // Output is written at end-tag time, after any body, and the rest of the page is still
            // evaluated.
            pageContext.getOut().print(button);
            return EVAL_PAGE;
        } catch (Exception e) {
            // Any failure, including an unsupported response encoding, is rethrown with the
            // TurnPageTag prefix.
            throw new JspTagException(String.valueOf("TurnPageTag: " +
                                                         String.valueOf(e.
                            getMessage())));
        }
    }

    private String encodeParam(String s) throws UnsupportedEncodingException {
        // A null name or value encodes to an empty string instead of failing.
        if (s == null) {
            return "";
        }
        // Falls back to UTF-8 when the response reports no character encoding.
        String enc = pageContext.getResponse().getCharacterEncoding();
        return URLEncoder.encode(s, enc == null ? "UTF-8" : enc);
    }

    public String getUrl() {
        return url;
    }

    /**
     * Setting url skips the servlet-name lookup in doEndTag.
     */
    public void setUrl(String newUrl) {
        url = newUrl;
    }


    public String getType() {
        return type;
    }

    /**
     * The value is compared case-sensitively with url; null selects buttons.
     */
    public void setType(String type) {
        this.type = type;
    }

}
