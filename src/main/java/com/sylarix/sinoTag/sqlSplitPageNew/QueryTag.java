/*
 * JSP body tag that runs the SQL in its body one page at a time and stores the result as a Page in
 * page scope. doEndTag first calls getTotalCount to run the body wrapped by getCountSql, then runs
 * the body again inside a rownum window that begins at the request's start offset. Before each
 * run, rebuild drops conditions whose request parameter is blank, and the remaining names are
 * bound in order to the ? placeholders. Both queries share the conn, st and rs fields, which
 * getTotalCount clears before doEndTag reuses them.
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

public class QueryTag extends BodyTagSupport {
	private static LogHelper log = new LogHelper(QueryTag.class);
	int rowCount = 15;
	Connection conn = null;
	PreparedStatement st = null;
	ResultSet rs = null;
	/**
	 * Comma-separated request parameter names, one per ? in the body SQL, given in placeholder
	 * order.
	 */
	String parameter = null;
	String dbSource = null;

	public int doEndTag() throws JspTagException {
		int start = 0;
		int end = 0;
		try {
			if (this.rowCount == 0) {
				this.rowCount = 15;
			}
			if (this.dbSource == null) {
				this.dbSource = "platform";
			}
			if (this.dbSource.equals("")) {
				this.dbSource = "platform";
			}
			if (this.pageContext.getRequest().getParameter("start") != null) {
				// A non-numeric start throws NumberFormatException, which the catch below turns
				// into a JspTagException.
				start = Integer.parseInt(this.pageContext.getRequest().getParameter("start"));
			}
			if (start < 0) {
				start = 0;
			}
			// This runs first because end is clamped to the count. It overwrites parameter with
			// the list rebuild() has filtered, so the original list is put back afterwards.
			String origParameter = this.parameter;
			int totalCount = getTotalCount();
			this.parameter = origParameter;

			// Example: start 30, rowCount 15 and totalCount 40 give end 45, which is clamped to
			// 40, so the window selects nm 31 to 40.
			end = start + this.rowCount;
			if (end > totalCount) {
				end = totalCount;
			}
			String cmd = getBodyContent().getString().trim();
			if (this.parameter != null) {
				String[] tem = rebuild(cmd, this.pageContext.getRequest(), this.parameter);
				cmd = tem[0];
				this.parameter = tem[1];
			}
			// The body rows are numbered by rownum as nm, and the outer filter keeps start < nm <=
			// end.
			cmd = "select * from (select rownum as nm,zzz.* from (" + cmd + ") zzz) where nm<=" + end + " and nm>"
					+ start;
			log.info("cmd---------------" + cmd);
			PoolManager poolMgr = PoolManager.getInstance();
			this.conn = poolMgr.getConnection(this.dbSource);
			// 1004 is ResultSet.TYPE_SCROLL_INSENSITIVE and 1007 is CONCUR_READ_ONLY;
			// Page.populate needs the scrollable cursor for absolute(1).
			this.st = this.conn.prepareStatement(cmd, 1004, 1007);
			if ((this.parameter != null) && (!this.parameter.trim().equals(""))) {
				ArrayList al = new ArrayList();
				ArrayList al2 = new ArrayList();
				Perl5Util util = new Perl5Util();
				// al holds the kept parameter names and al2 the SQL pieces split at each ?, so
				// al2.get(i) is the text just before the i-th placeholder; a value ab whose
				// placeholder follows like is bound as %ab%.
				util.split(al, "/,/", this.parameter);
				util.split(al2, "/\\?/", cmd);
				for (int i = 0; i < al.size(); i++) {
					String tem = this.pageContext.getRequest().getParameter(String.valueOf(al.get(i)));
					if (tem == null) {
						tem = "";
					}
					if (String.valueOf(al2.get(i)).trim().endsWith("like")) {
						tem = String.valueOf(String.valueOf(new StringBuffer("%").append(tem).append("%")));
					}
					this.st.setObject(i + 1, tem);
				}
			}
			this.rs = this.st.executeQuery();

			Page page = new Page(this.rs, this.rowCount, totalCount, start);

			this.pageContext.removeAttribute("Page");

			this.pageContext.setAttribute("Page", page);
			// curPageNum holds the row offset, not a page number: start 30 is stored as "30".
			this.pageContext.setAttribute("curPageNum", page.getStart() + "");

			this.rs.close();
			this.st.close();
			this.conn.close();
		} catch (Exception e) {
			try {
				if (this.rs != null) this.rs.close();
				if (this.st != null) this.st.close();
				if (this.conn != null) this.conn.close();
			} catch (Exception e1) {
				e1.printStackTrace();
			}
			throw new JspTagException(e.toString());
		} finally {
			try {
				if (this.rs != null) this.rs.close();
				if (this.st != null) this.st.close();
				if (this.conn != null) this.conn.close();
			} catch (Exception e1) {
				e1.printStackTrace();
			}
		}
		release();
		// 6 is Tag.EVAL_PAGE, so the rest of the JSP page is evaluated.
		return 6;
	}

	/**
	 * Uses the same rebuild and binding steps as doEndTag, so the count reflects the same filters
	 * as the paged query. It also overwrites this.parameter with the filtered name list.
	 */
	private int getTotalCount() throws Exception {
		int totalCount = 0;
		try {
			String cmd = getBodyContent().getString().trim();
			if (this.parameter != null) {
				String[] tem = rebuild(cmd, this.pageContext.getRequest(), this.parameter);
				cmd = tem[0];
				this.parameter = tem[1];
			}
			cmd = getCountSql(cmd);
			PoolManager poolMgr = PoolManager.getInstance();
			this.conn = poolMgr.getConnection(this.dbSource);

			this.st = this.conn.prepareStatement(cmd, 1004, 1007);
			if ((this.parameter != null) && (!this.parameter.trim().equals(""))) {
				ArrayList al = new ArrayList();
				ArrayList al2 = new ArrayList();
				Perl5Util util = new Perl5Util();
				util.split(al, "/,/", this.parameter);
				util.split(al2, "/\\?/", cmd);
				for (int i = 0; i < al.size(); i++) {
					String tem = this.pageContext.getRequest().getParameter(String.valueOf(al.get(i)));
					if (tem == null) {
						tem = "";
					}
					if (String.valueOf(al2.get(i)).trim().endsWith("like")) {
						tem = String.valueOf(String.valueOf(new StringBuffer("%").append(tem).append("%")));
					}
					this.st.setObject(i + 1, tem);
				}
			}
			this.rs = this.st.executeQuery();
			// A failed count query is passed on to doEndTag, which reports it as a JspTagException.
			if ((this.rs != null) && (this.rs.next())) {
				totalCount = this.rs.getInt(1);
			}
			this.st.close();
			this.conn.close();
		} catch (Exception e) {
			try {
				if (this.st != null) this.st.close();
				if (this.conn != null) this.conn.close();
			} catch (Exception e1) {
				e1.printStackTrace();
			}
			throw e;
		} finally {
			try {
				if (this.st != null) this.st.close();
				if (this.conn != null) this.conn.close();
			} catch (Exception e1) {
				e1.printStackTrace();
			}
		}
		this.rs = null;
		this.st = null;
		this.conn = null;

		return totalCount;
	}

	/**
	 * Clears the JDBC fields and sets rowCount to 0, which doEndTag turns back into 15, so a
	 * reused instance needs rowCount set again to get a different size.
	 */
	public void release() {
		super.release();
		this.rs = null;
		this.st = null;
		this.rowCount = 0;
		this.conn = null;
	}

	public void setRowCount(int rowCount) {
		this.rowCount = rowCount;
	}

	public String getParameter() {
		return this.parameter;
	}

	public void setParameter(String parameter) {
		this.parameter = parameter;
	}

	/**
	 * Returns the clause with each condition whose request parameter is null or blank replaced by
	 * 1=1, plus the comma list of the names that kept a value. Example: "where a = ? and b = ?"
	 * with parameter a,b, a empty and b set, gives "where 1=1 and b = ?" and "b".
	 */
	public String[] rebuild(String clause, ServletRequest request, String parameter) {
		LinkedList al_clause = new LinkedList();
		LinkedList al_parameter = new LinkedList();
		StringBuffer new_parameter = new StringBuffer();
		StringBuffer new_clause = new StringBuffer();

		Perl5Util util = new Perl5Util();
		util.split(al_parameter, "/,/", parameter);
		// Whitespace separates tokens, and each of < > ! ( ) ? = becomes a token of its own; blank
		// tokens are then removed.
		util.split(al_clause, "/([<>!()\\?=])|[\\s]+/", clause);
		for (int i = 0; i < al_clause.size(); i++) {
			if (String.valueOf(al_clause.get(i)).trim().equals("")) {
				al_clause.remove(i);
				i = 0;
			}
		}
		int tc = 0;
		for (int i = 0; i < al_parameter.size(); i++) {
			String tem = request.getParameter(String.valueOf(al_parameter.get(i)));
			if ((tem == null) || (tem.trim().equals(""))) {
				int tp = 0;

				label1182: for (int j = 0; j < al_clause.size(); j++) {
					if (al_clause.get(j).equals("?")) {
						tp++;
						// tc counts placeholders already removed, so the i-th original ? is the (i
						// - tc)-th one still in the list.
						if (tp - 1 + tc != i)
							continue;
						tc++;
						al_clause.remove(j);
						al_clause.remove(j - 1);
						// After the ? and its operator are removed, a preceding <, > or ! is the
						// first half of <=, >= or != and is removed too; the token before that is
						// the column, which is replaced by 1=1.
						if ((al_clause.get(j - 2).equals(">"))
								|| (al_clause.get(j - 2).equals("<"))
								|| (al_clause.get(j - 2).equals("!"))) {
							al_clause.remove(j - 2);
							if (String.valueOf(al_clause.get(j - 3)).equals(")")) {
								int jj = j - 3;
								while (true) {
									if (jj <= 0)
										break label1182;
									if (String.valueOf(al_clause.get(jj)).equals("("))
										break;
									al_clause.remove(jj);
									jj--;
								}
								al_clause.remove(jj);
								al_clause.remove(jj - 1);
								al_clause.add(jj - 1, "1=1");
								break label1182;
							}
							al_clause.remove(j - 3);
							al_clause.add(j - 3, "1=1");
							break;
						}
						// A column written as a call, such as f ( x ) = ?, is removed back to its
						// (, together with the name before it, and 1=1 takes its place.
						if (String.valueOf(al_clause.get(j - 2)).equals(")")) {
							int jj = j - 2;
							while (true) {
								if (jj <= 0)
									break label1182;
								if (String.valueOf(al_clause.get(jj)).equals("("))
									break;
								al_clause.remove(jj);
								jj--;
							}
							al_clause.remove(jj);
							al_clause.remove(jj - 1);
							al_clause.add(jj - 1, "1=1");
							break;
						}
						al_clause.remove(j - 2);
						al_clause.add(j - 2, "1=1");
						break;
					}
				}
			} else {
				if (new_parameter.length() == 0) {
					new_parameter.append(String.valueOf(al_parameter.get(i)));
					continue;
				}

				new_parameter.append("," + String.valueOf(al_parameter.get(i)));
			}
		}

		for (int i = 0; i < al_clause.size(); i++) {
			if (i == 0) {
				new_clause.append(String.valueOf(al_clause.get(i)));
				continue;
			}

			new_clause.append(" " + String.valueOf(al_clause.get(i)));
		}

		clause = new_clause.toString();
		parameter = new_parameter.toString();
		return new String[] { clause, parameter };
	}

	private String getCountSql(String sqlStr) {
		// The whole query is wrapped in count(*), so every row counts, whatever its first column
		// holds and wherever the commas stand.
		return "select count(*) from (" + sqlStr + ") c";
	}

	/**
	 * Logs the count query for a sample statement: select count(*) from (select aa from table1) c.
	 */
	public static void main(String[] args) {
		QueryTag query = new QueryTag();
		String sqlStr = "select aa from table1";
		String newsql = query.getCountSql(sqlStr);
		log.info("newsql===" + newsql);

	}

	public String getDbSource() {
		return this.dbSource;
	}

	public void setDbSource(String dbSource) {
		this.dbSource = dbSource;
	}
}
