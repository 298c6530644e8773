/*
 * Runs the SQL written in a JSP tag body as one page of rows and leaves the result in page scope
 * under "Page". doEndTag reads the start request parameter and calls getTotalCount for the row
 * count. It then rebuilds the body SQL with rebuild, wraps it in a rownum window and binds request
 * values to its ? markers in order. rebuild drops each condition whose request value is blank and
 * shrinks the comma-separated parameter list to match. Both queries use the conn, st and rs
 * fields, and after a run the parameter field holds the reduced list.
 */
package com.sylarix.sinoTag.sqlSplitPageNew;

import com.sylarix.dao.PoolManager;
import com.sylarix.log.LogHelper;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.LinkedList;

import javax.servlet.ServletRequest;
import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.tagext.BodyTagSupport;

import org.apache.oro.text.perl.Perl5Util;

public class QueryTagDa extends BodyTagSupport {

	private static LogHelper log = new LogHelper(QueryTagDa.class);

	/**
	 * Rows per page. release sets it to 0, and doEndTag turns 0 back into 15.
	 */
	int rowCount = 15;

	/**
	 * Shared by getTotalCount and doEndTag. getTotalCount sets them to null before it returns, so
	 * the page query starts from empty fields.
	 */
	Connection conn = null;

	PreparedStatement st = null;

	ResultSet rs = null;

	/**
	 * Comma-separated request parameter names, one for each ? in the body SQL, in the same order.
	 */
	String parameter = null;

	/**
	 * Name of the connection pool passed to PoolManager. Null or empty means daplatform.
	 */
	String dbSource = null;

	public int doEndTag() throws JspTagException {
		try {
			int start = 0;

			if (this.rowCount == 0) {
				this.rowCount = 15;
			}

			if (this.dbSource == null) {
				this.dbSource = "daplatform";
			}

			if (this.dbSource.equals("")) {
				this.dbSource = "daplatform";
			}

			// A non-numeric start makes parseInt throw, and the catch below reports that as a
			// JspTagException.
			if (this.pageContext.getRequest().getParameter("start") != null) {
				start = Integer.parseInt(this.pageContext.getRequest()
						.getParameter("start"));
			}
			if (start < 0) {
				start = 0;
			}

			// getTotalCount replaces this.parameter with the reduced list, so keep the original for the page query
			String originalParameter = this.parameter;
			int totalCount = this.getTotalCount();

			// Example: start 30, rowCount 15 and totalCount 40 give end 40, so the window keeps
			// rownum 31 to 40.
			int end = start + rowCount;
			if (end > totalCount) {
				end = totalCount;
			}
			String cmd = this.getBodyContent().getString().trim();
			if (originalParameter != null) {
				String[] tem = rebuild(cmd, this.pageContext.getRequest(),
						originalParameter);
				cmd = tem[0];
				parameter = tem[1];
			}
			// nm is the 1-based row number of the inner query, so rows start+1 through end are
			// returned.
			cmd = new StringBuilder("select * from (select rownum as nm,zzz.* from (").append(cmd).append(") zzz) where nm<=").append(end).append(" and nm>").append(start).toString();
			PoolManager poolMgr = PoolManager.getInstance();
			conn = poolMgr.getConnection(this.dbSource);
			st = conn.prepareStatement(cmd, ResultSet.TYPE_SCROLL_INSENSITIVE,
					ResultSet.CONCUR_READ_ONLY);
			// al holds the kept parameter names and al2 the SQL text between ? markers, so
			// al2.get(i) is the text just before marker i+1. The wrapper added above contains no
			// ?, so the indices still line up.
			if (this.parameter != null && !this.parameter.trim().equals("")) {
				ArrayList al = new ArrayList();
				ArrayList al2 = new ArrayList();
				Perl5Util util = new Perl5Util();
				util.split(al, "/,/", this.parameter);
				util.split(al2, "/\\?/", cmd);

				for (int i = 0; i < al.size(); i++) {
					String tem = this.pageContext.getRequest().getParameter(
							String.valueOf(al.get(i)));
					if (tem == null) {
						tem = "";
					}
					// Only a lowercase like directly before the marker triggers wrapping: name
					// like ? with name=ab binds %ab%. Values are bound as strings, and a missing
					// parameter binds an empty string.
					if (String.valueOf(al2.get(i)).trim().endsWith("like")) {
						tem = String.valueOf("%").concat((String.valueOf(tem))).concat(String.valueOf("%"));
					}
					st.setObject(i + 1, tem);
				}
			}

			rs = st.executeQuery();

			Page page = null;

			// Page receives the open result set, so it is built before rs is closed below.
			page = new Page(rs, rowCount,totalCount, start);

			this.pageContext.removeAttribute("Page");
			// TurnPageTag and TurnPageTagNew read this attribute. curPageNum is the page's start
			// value as text.
			this.pageContext.setAttribute("Page", page);
			this.pageContext.setAttribute("curPageNum", new StringBuilder(String.valueOf(page.getStart())).toString());
			rs.close();
			st.close();
			conn.close();

		} catch (Exception e) {
			try {
				if (rs != null) rs.close();
				if (st != null) st.close();
				if (conn != null) conn.close();
			} catch (Exception d) {
				d.printStackTrace();
			}

			throw new JspTagException(e.toString());
		} finally {
			try {
				if (rs != null) rs.close();
				if (st != null) st.close();
				if (conn != null) conn.close();
			} catch (Exception d) {
				d.printStackTrace();
			}
		}
		// release sets rowCount to 0, so the next call falls back to 15 unless setRowCount runs
		// again.
		this.release();

		return 6;
	}

	/**
	 * Counts the rows of the body query after rebuild has dropped conditions whose request value
	 * is empty. It also stores the reduced list in this.parameter. Any exception is passed on to
	 * doEndTag, which reports it as a JspTagException.
	 */
	private int getTotalCount() throws Exception {

		int totalCount = 0;
		try {
			String cmd = this.getBodyContent().getString().trim();
			// With no parameter list, the body SQL is counted unchanged and nothing is bound.
			if (this.parameter != null) {
				String[] tem = rebuild(cmd, this.pageContext.getRequest(),
						this.parameter);
				cmd = tem[0];
				parameter = tem[1];
			}
			cmd = getCountSql(cmd);
			PoolManager poolMgr = PoolManager.getInstance();
			conn = poolMgr.getConnection(this.dbSource);
			st = conn.prepareStatement(cmd, ResultSet.TYPE_SCROLL_INSENSITIVE,
					ResultSet.CONCUR_READ_ONLY);
			// Binding mirrors doEndTag: request values go in list order, with % around any value
			// that follows like.
			if (this.parameter != null && !this.parameter.trim().equals("")) {
				ArrayList al = new ArrayList();
				ArrayList al2 = new ArrayList();
				Perl5Util util = new Perl5Util();
				util.split(al, "/,/", this.parameter);
				util.split(al2, "/\\?/", cmd);

				for (int i = 0; i < al.size(); i++) {
					String tem = this.pageContext.getRequest().getParameter(
							String.valueOf(al.get(i)));
					if (tem == null) {
						tem = "";
					}
					if (String.valueOf(al2.get(i)).trim().endsWith("like")) {
						tem = String.valueOf("%")
								.concat((String.valueOf(tem)))
								.concat(String.valueOf("%"));
					}
					st.setObject(i + 1, tem);
				}
			}

			rs = st.executeQuery();
			// An empty result leaves totalCount at 0.
			if (rs != null && rs.next()) {
				totalCount = rs.getInt(1);
			}
			st.close();
			conn.close();
		} catch (Exception e) {
			throw e;
		} finally {
			try {

				if (st != null) st.close();
				if (conn != null) conn.close();
			} catch (Exception d) {
				d.printStackTrace();
			}
		}
		// Cleared so that doEndTag's later cleanup works only on the page query's objects.
		rs = null;
		st = null;
		conn = null;

		return totalCount;
	}

	/**
	 * Resets only the JDBC fields and rowCount. parameter and dbSource keep their values.
	 */
	public void release() {

		super.release();
		rs = null;
		st = null;
		rowCount = 0;
		this.conn = null;

	}

	public void setRowCount(int rowCount) {

		this.rowCount = rowCount;
	}

	/**
	 * @return String
	 */
	public String getParameter() {
		return this.parameter;
	}

	public void setParameter(String parameter) {
		this.parameter = parameter;
	}

	/**
	 * 把从request传递过来的值，和设置好的参数，再配置成一个PreparedStatement型的SQL语句
	 * 
	 * @param clause
	 *            sql语句
	 * @param sr
	 *            从request传递过来的值
	 * @param parameter
	 *            参数
	 * @return 重建后的SQL语句和参数
	 */
	public String[] rebuild(String clause, ServletRequest sr, String parameter) {

		LinkedList al_clause = new LinkedList();
		LinkedList al_parameter = new LinkedList();
		StringBuffer new_parameter = new StringBuffer();
		StringBuffer new_clause = new StringBuffer();
		Perl5Util util = new Perl5Util();
		// Splits the SQL into tokens: each of < > ! ( ) ? = is captured as its own token, and runs
		// of whitespace only separate tokens.
		util.split(al_parameter, "/,/", parameter);
		util.split(al_clause, "/([<>!()\\?=])|[\\s]+/", clause);

		for (int i = 0; i < al_clause.size(); i++) {
			// Blank tokens left by the split are removed before the ? markers are counted.
			if (String.valueOf(al_clause.get(i)).trim().equals("")) {
				al_clause.remove(i);
				i = 0;
			}
		}

		int i, j, tp, tc = 0;

		// Parameters are handled in order. A blank or missing request value removes that
		// parameter's condition; otherwise its name is kept in new_parameter.
		for (i = 0; i < al_parameter.size(); i++) {
			String tem = sr.getParameter(String.valueOf(al_parameter.get(i)));
			if (tem == null || tem.trim().equals("")) {
				tp = 0;

				for (j = 0; j < al_clause.size(); j++) {
					if (String.valueOf(al_clause.get(j)).equals("?")) {
						// tc counts conditions already removed, so parameter i matches the
						// remaining ? marker at 0-based position i - tc. Example: with list a,b
						// and both blank, a removes the first marker and tc becomes 1, so b then
						// matches the new first marker.
						if (tp++ + tc == i) {
							tc++;
							// Removes the marker and the operator token before it, such as = or
							// like. A >, < or ! at j-2 is part of a two-token operator like >= or
							// !=, so it is removed too and the column then sits at j-3.
							al_clause.remove(j);
							al_clause.remove(j - 1);
							if (String.valueOf(al_clause.get(j - 2)).equals(">")
									|| String.valueOf(al_clause.get(j - 2))
											.equals("<")
									|| String.valueOf(al_clause.get(j - 2))
											.equals("!")) {
								al_clause.remove(j - 2);
							} else {
								if (String.valueOf(al_clause.get(j - 2))
										.equals(")")) {
									// A ) before the operator means a call such as upper(col).
									// Tokens are removed back to the nearest (, and then the ( and
									// the token before it are replaced by 1=1.
									for (int jj = j - 2; jj > 0; jj--) {
										if (String.valueOf(al_clause.get(jj))
												.equals("(")) {
											al_clause.remove(jj);
											al_clause.remove(jj - 1);

											al_clause.add(jj - 1, "1=1");
											break;
										}

										al_clause.remove(jj);

									}
									break;
								} else {
									// Plain case: the column before the operator becomes 1=1. For
									// example, where name = ? and age > ? with name blank turns
									// into where 1=1 and age > ?.
									al_clause.remove(j - 2);
									al_clause.add(j - 2, "1=1");
									break;
								}
							}
							if (String.valueOf(al_clause.get(j - 3))
									.equals(")")) {
								for (int jj = j - 3; jj > 0; jj--) {
									if (String.valueOf(al_clause.get(jj))
											.equals("(")) {
										al_clause.remove(jj);
										al_clause.remove(jj - 1);

										al_clause.add(jj - 1, "1=1");
										break;
									}

									al_clause.remove(jj);

								}
								break;
							} else {
								al_clause.remove(j - 3);
								al_clause.add(j - 3, "1=1");
								break;
							}
						}
					}

				}

			} else {
				if (new_parameter.length() == 0) {
					new_parameter.append(String.valueOf(al_parameter.get(i)));
				} else {
					new_parameter
							.append(","
									.concat(String
											.valueOf(String.valueOf(String
													.valueOf(al_parameter
															.get(i))))));
				}
			}
		}

		// Tokens are joined with single spaces, so the spacing of the original SQL is not kept.
		for (i = 0; i < al_clause.size(); i++) {
			if (i == 0) {
				new_clause.append(String.valueOf(al_clause.get(i)));
			} else {
				new_clause
						.append(" "
								.concat(String.valueOf(String.valueOf(String
										.valueOf(al_clause.get(i))))));
			}

		}

		clause = new_clause.toString();
		// Lists only the names with non-blank values, comma-separated and in their original order.
		parameter = new_parameter.toString();

		return new String[] { clause, parameter };

	}

	/**
	 * Builds a count query around the body SQL, counting all rows with count(*). Example:
	 * "select a,b from t" becomes "select count(*) from (select a,b from t) c".
	 */
	private String getCountSql(String sqlStr) {

		return new StringBuilder("select count(*) from (").append(sqlStr).append(") c").toString();

	}

	public String getDbSource() {
		return dbSource;
	}

	public void setDbSource(String dbSource) {
		this.dbSource = dbSource;
	}

	/**
	 * Logs the count SQL for a sample query: select count(*) from (select aa from table1) c.
	 */
	public static void main(String[] args) {
		QueryTagDa query1 = new QueryTagDa();
		String sqlStr = "select aa from table1";
		String newsql = query1.getCountSql(sqlStr);
		log.info(new StringBuilder("newsql===").append(newsql).toString());
	}

}
