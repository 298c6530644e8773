/*
 * Writes only previous and next controls for the Page that QueryTagDa stores under "Page". It
 * builds URLs the same way as TurnPageTag but has no first, last or page-number controls. doEndTag
 * copies every request parameter except start into a URL-encoded query string and appends start -
 * num or start + num. It then prints either plain links (type "url") or buttons that set the named
 * form's action and submit it.
 */
package com.sylarix.sinoTag.sqlSplitPageNew;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Enumeration;

import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.tagext.BodyTagSupport;

import org.apache.oro.text.perl.Perl5Util;

/**
 * 
 * <p>
 * Title: 显示翻页
 * </p>
 * <p>
 * Description: 显示数据库查询换页
 * </p>
 * 
 */

public class TurnPageTagNew extends BodyTagSupport {
	/**
	 * Text placed after ? in each URL. When it is null, the query string begins with ?u.
	 */
	String q = null;

	/**
	 * When null, doEndTag sets it to the last slash-separated part of the servlet name.
	 */
	String url = null;

	String formname = null;

	Page page = null;

	String nextUrl = null;

	String previousUrl = null;

	private String type;

	public int doEndTag() throws JspTagException {
		int start = 0;
		int num = 0;
		int total = 0;
		String temp = null;
		String text = "";

		if (this.url == null) {
			// Failures are ignored, so url may stay null or hold the whole servlet name.
			try {
				ArrayList al = new ArrayList();
				Perl5Util util = new Perl5Util();
				this.url = this.pageContext.getServletConfig().getServletName();
				util.split(al, "/\\//", this.url);
				this.url = String.valueOf(al.get(al.size() - 1));
			} catch (Exception e) {

			}
		}
		String request = "";
		page = (Page) this.pageContext.getAttribute("Page");
		// Without the attribute there is nothing to page, so the tag fails instead of printing
		// controls.
		if (page == null) {
			throw new JspTagException(
					"error:TurnPageTag must after sino:queryTag!");
		}
		num = page.getPageSize();
		total = page.getTotal();
		start = page.getStart();

		// start is kept within 0..total.
		if (start < 0) {
			start = 0;
		}

		if (start > total) {
			start = total;
		}

		try {
			// Each parameter except start becomes &name=value with both parts encoded, using the
			// first value of a multi-valued parameter.
			Enumeration en = this.pageContext.getRequest().getParameterNames();
			while (en.hasMoreElements()) {
				temp = (String) en.nextElement();
				if (!temp.equals("start")) {
					request = String.valueOf(String.valueOf(request))
							.concat(String.valueOf(String.valueOf(String
									.valueOf(new StringBuffer("&").append(encodeQueryPart(temp))
											.append("=")
											.append(encodeQueryPart(this.pageContext
													.getRequest().getParameter(
															temp)))))));
				}
			}

			if (this.q != null) {
				request = String.valueOf(String.valueOf(new StringBuffer("?")
						.append(this.q).append(request)));
			} else {
				request = "?u"
						.concat(String.valueOf(String.valueOf(request)));
			}
			// Example: url list.jsp, q null, name=ab, start 15 and num 15 give
			// list.jsp?u&name=ab&start=0 for previous and list.jsp?u&name=ab&start=30 for next.
			previousUrl = String.valueOf(String.valueOf(String.valueOf(url))
					.concat(String.valueOf(String.valueOf(request)))
					.concat(String.valueOf(String.valueOf("&start="))).concat(
							String.valueOf(String.valueOf(start - num))));
			nextUrl = String.valueOf(String.valueOf(String.valueOf(url))
					.concat(String.valueOf(String.valueOf(request)))
					.concat(String.valueOf(String.valueOf("&start="))).concat(
							String.valueOf(String.valueOf(start + num))));

			// Previous is shown only past the first row. Next is shown only while rows remain
			// beyond this page. A null type gives buttons.
			if (start > 0) {
				// Link mode uses plain hrefs, so the form named by formname is not submitted.
				if ("url".equals(type)) {

					text = String.valueOf(String.valueOf(text))
							.concat(
									String.valueOf(String.valueOf(new StringBuffer(
											"<a href=\"").append(previousUrl)
											.append("\">上一页</a>&nbsp;&nbsp;"))));
				} else {
					text = String
							.valueOf(String.valueOf(text))
							.concat(
									String
											.valueOf(String
													.valueOf(new StringBuffer(
															"<input type=\"button\" name=\"Button\" value=\" 上一页 \" class=\"ListButton\" onClick=\"javascript:var objForm = document.forms['")
															.append(
																	this.formname)
															.append(
																	"'];objForm.action='")
															.append(
																	previousUrl)
															.append(
																	"';objForm.submit();\">&nbsp;"))));
				}

			}
			if ((start + num) < total) {
				if ("url".equals(type)) {
					text = String.valueOf(String.valueOf(text))
							.concat(
									String.valueOf(String.valueOf(new StringBuffer(
											"<a href=\"").append(nextUrl)
											.append("\">下一页</a>"))));

				} else {
					text = String
							.valueOf(String.valueOf(text))
							.concat(
									String
											.valueOf(String
													.valueOf(new StringBuffer(
															"<input type=\"button\" class=\"ListButton\" name=\"Button\" value=\" 下一页 \" onClick=\"javascript:var objForm = document.forms['")
															.append(
																	this.formname)
															.append(
																	"'];objForm.action='")
															.append(nextUrl)
															.append(
																	"';objForm.submit();\">"))));
				}
			}
			// Prints an empty string when both controls are hidden, for example with start 0 and
			// total no more than num.
			this.pageContext.getOut().print(text);

		}

		catch (Exception e) {
			// Any failure, including encoding or output errors, is rethrown with the prefix
			// TurnPageTag:.
			throw new JspTagException("TurnPageTag: "
					.concat(String.valueOf(String.valueOf(e.getMessage()))));
		}
		return 6;
	}

	private String encodeQueryPart(String value)
			throws UnsupportedEncodingException {
		// Falls back to UTF-8 when the response has no character encoding.
		String enc = this.pageContext.getResponse().getCharacterEncoding();
		return URLEncoder.encode(String.valueOf(value), enc == null ? "UTF-8"
				: enc);
	}

	/**
	 * Does not clear q, url, formname or type.
	 */
	public void release() {

		super.release();
	}

	/**
	 * 
	 * 
	 * @param q
	 *            query string
	 */
	public void setQ(String q) {

		this.q = q;
	}

	/**
	 * 
	 * 
	 * @return String
	 */
	public String getQ() {

		return this.q;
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

	public String getFormname() {
		return formname;
	}

	public void setFormname(String formname) {
		this.formname = formname;
	}
}
