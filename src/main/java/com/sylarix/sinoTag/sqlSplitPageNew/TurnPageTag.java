/*
 * Writes paging controls for the Page that QueryTagDa leaves in page scope under "Page", so this
 * tag must come after that tag on the same page. doEndTag copies every request parameter except
 * start into a URL-encoded query string. It then builds first, previous, next and last URLs that
 * differ only in their start value. With type "url", previous and next are plain links while first
 * and last submit the named form; otherwise all four are buttons that set the form's action and
 * submit it. A page-number box that calls a go script function is added when there is more than
 * one page.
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

public class TurnPageTag extends BodyTagSupport {
	/**
	 * Text placed right after ? in every URL. When it is null, the query string begins with ?u
	 * instead.
	 */
	String q = null;

	/**
	 * Target page for the links. When unset, doEndTag uses the last slash-separated part of the
	 * servlet name.
	 */
	String url = null;

	/**
	 * Name of the HTML form whose action the generated scripts set before submitting.
	 */
	String formname = null;

	Page page = null;

	String nextUrl = null;

	String previousUrl = null;

	String firstUrl = null;

	String endUrl = null;

	private String type;

	public int doEndTag() throws JspTagException {
		int start = 0;
		int num = 0;
		int total = 0;
		String temp = null;
		String text = "";

		if (this.url == null) {
			// Any exception here is ignored, so url may stay null or hold the full servlet name.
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
		if (page == null) {
			throw new JspTagException(
					"error:TurnPageTag must after sino:queryTag!");
		}
		num = page.getPageSize();
		total = page.getTotal();
		start = page.getStart();

		// start is kept within 0..total before any URL is built.
		if (start < 0) {
			start = 0;
		}

		if (start > total) {
			start = total;
		}

		try {
			// Builds &name=value pairs from the current request, encoding both parts with
			// encodeQueryPart. start is skipped so each URL can append its own, and a multi-valued
			// parameter contributes only its first value.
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
			// Example: url list.jsp, q null, one parameter name=ab, start 15 and num 15 give
			// list.jsp?u&name=ab&start=0 for previous and the same with start=30 for next.
			previousUrl = String.valueOf(String.valueOf(String.valueOf(url))
					.concat(String.valueOf(String.valueOf(request)))
					.concat(String.valueOf(String.valueOf("&start="))).concat(
							String.valueOf(String.valueOf(start - num))));
			nextUrl = String.valueOf(String.valueOf(String.valueOf(url))
					.concat(String.valueOf(String.valueOf(request)))
					.concat(String.valueOf(String.valueOf("&start="))).concat(
							String.valueOf(String.valueOf(start + num))));
			firstUrl = String.valueOf(String.valueOf(String.valueOf(url))
					.concat(String.valueOf(String.valueOf(request)))
					.concat(String.valueOf(String.valueOf("&start=")))
					.concat(String.valueOf(String.valueOf(0))));
			// Start of the last page: total 40 with num 15 gives 40 - 10 = 30. Total 45 divides
			// evenly and gives 45 - 15 = 30.
			if ((total % num) != 0) {
				endUrl = String.valueOf(String.valueOf(String.valueOf(url))
						.concat(String.valueOf(String.valueOf(request)))
						.concat(String.valueOf(String.valueOf("&start=")))
						.concat(
								String.valueOf(String.valueOf(total
										- (total % num)))));
			} else {
				endUrl = String.valueOf(String.valueOf(String.valueOf(url))
						.concat(String.valueOf(String.valueOf(request)))
						.concat(String.valueOf(String.valueOf("&start=")))
						.concat(
								String.valueOf(String.valueOf(total - num))));
			}
			// Base URL without start, passed to the go script together with the page count and the
			// form name.
			String goUrl = String.valueOf(String.valueOf(String.valueOf(url))
					.concat(String.valueOf(String.valueOf(request))));

			// Any value of type other than "url", including null, renders buttons.
			if (start > 0) {
				// First and previous appear only past the first row. In link mode, the first
				// control still submits the form.
				if ("url".equals(type)) {
					text = String
							.valueOf(String.valueOf(new StringBuffer(
									"<a href=\"javascript:var objForm = document.forms['")
									.append(this.formname).append(
											"'];objForm.action='").append(
											firstUrl).append(
											"';objForm.submit();\">[首 页]</a>&nbsp;")));
					text = String.valueOf(String.valueOf(text))
							.concat(
									String.valueOf(String.valueOf(new StringBuffer(
											"<a href=\"").append(previousUrl)
											.append("\">[上一页]</a>&nbsp;&nbsp;"))));
				} else {
					text = String
							.valueOf(String
									.valueOf(new StringBuffer(
											"<input type=\"button\" name=\"Button\" class=\"ListButton\" value=\" 首 页 \" onClick=\"javascript:var objForm = document.forms['")
											.append(this.formname).append(
													"'];objForm.action='")
											.append(firstUrl).append(
													"';objForm.submit();\">&nbsp;")));

					text = String
							.valueOf(String.valueOf(text))
							.concat(
									String
											.valueOf(String
													.valueOf(new StringBuffer(
															"<input class=\"ListButton\" type=\"button\" name=\"Button\" value=\" 上一页 \" onClick=\"javascript:var objForm = document.forms['")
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
			// Next and last appear only while rows remain after this page. For example, start 30,
			// num 15 and total 40 show neither.
			if ((start + num) < total) {
				if ("url".equals(type)) {
					text = String.valueOf(String.valueOf(text))
							.concat(
									String.valueOf(String.valueOf(new StringBuffer(
											"<a href=\"").append(nextUrl)
											.append("\">[下一页]</a>"))));
					text = String.valueOf(String.valueOf(text))
							.concat(
									String.valueOf(String.valueOf(new StringBuffer(
											"<a href=\"javascript:var objForm = document.forms['")
											.append(this.formname).append(
													"'];objForm.action='")
											.append(endUrl).append(
													"';objForm.submit();\">[末 页]</a>&nbsp;"))));
				} else {
					text = String
							.valueOf(String.valueOf(text))
							.concat(
									String
											.valueOf(String
													.valueOf(new StringBuffer(
															"<input type=\"button\" class=\"ListButton\"  name=\"Button\" value=\" 下一页 \" onClick=\"javascript:var objForm = document.forms['")
															.append(
																	this.formname)
															.append(
																	"'];objForm.action='")
															.append(nextUrl)
															.append(
																	"';objForm.submit();\">&nbsp;"))));

					text = String
							.valueOf(String.valueOf(text))
							.concat(
									String
											.valueOf(String
													.valueOf(new StringBuffer(
															"<input type=\"button\" class=\"ListButton\"  name=\"Button\" value=\" 末 页 \" onClick=\"javascript:var objForm = document.forms['")
															.append(
																	this.formname)
															.append(
																	"'];objForm.action='")
															.append(endUrl)
															.append(
																	"';objForm.submit();\">&nbsp;"))));
				}

			}

			// The jump box image path begins with a slash, so it resolves from the site root
			// whatever url is.
			if (page.getTotalPage() > 1) {
				text = String
						.valueOf(text)
						.concat(
								String
										.valueOf(String
												.valueOf(new StringBuffer(
														"&nbsp;&nbsp;到<input type=\"text\" size='6' name=\"pagenumber\" class=\"inputtext\" style=\"text-align:center\">页&nbsp;<img  src=\"/images/go.gif\" onclick=\"go(")
														.append(
																page
																		.getTotalPage())
														.append(",'").append(
																goUrl).append(
																"','").append(
																this.formname)
														.append(
																"')\">&nbsp;&nbsp;"))));
			}

			// The whole string is printed in one call. Any failure above, including output errors,
			// becomes a JspTagException prefixed with TurnPageTag:.
			this.pageContext.getOut().print(text);

		}

		catch (Exception e) {
			throw new JspTagException("TurnPageTag: "
					.concat(String.valueOf(String.valueOf(e.getMessage()))));
		}
		return 6;
	}

	private String encodeQueryPart(String value)
			throws UnsupportedEncodingException {
		// Uses the response's character encoding, or UTF-8 when none is set. String.valueOf turns
		// a null value into the text null.
		String enc = this.pageContext.getResponse().getCharacterEncoding();
		return URLEncoder.encode(String.valueOf(value), enc == null ? "UTF-8"
				: enc);
	}

	/**
	 * q, url, formname and type keep their values, so a reused handler still has them.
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
