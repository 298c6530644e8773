/*
 * Parses a flow-course string of records separated by "^", each record shaped
 * orgId|orgName|userName|text|date, and renders the records as HTML table rows, comma lists or
 * plain text. Most methods fill the shared instance Vector vet through getFlowCourseHelp, read it,
 * then clear it, so they expect vet to be empty when called and one instance must not serve
 * overlapping calls. vet1 holds four display values for the record currently being rendered and is
 * emptied after each record. getSortNotion orders the records by date and then feeds each one back
 * through getFlowCourse. getNotionView and escapeHtml are static and use neither vector.
 */
package com.sylarix.module.archives.common;

import com.sylarix.log.LogHelper;
import com.sylarix.util.cache.StringUtils;
import com.sylarix.util.tool.JStringToolkit;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.TreeMap;
import java.util.Vector;

public class FlowCourseNotion {

	private static LogHelper log = new LogHelper(FlowCourseNotion.class);

	/**
	 * Parsed records, appended by getFlowCourseHelp; every reader indexes it from 0, so leftovers
	 * from an earlier call would be rendered again.
	 */
	Vector vet = new Vector();
	/**
	 * Per-record display values: index 0 is userName/orgName, 1 the full date, 2 the text and 3
	 * userName plus the date part.
	 */
	Vector vet1 = new Vector();

	public FlowCourseNotion() {
	}

	public Vector getVec() {
		return vet;
	}

	/**
	 * Sorts the records by date text and renders them newest first. Each record's key is its date
	 * plus a four-digit position, so equal dates keep their input order. For example, the second
	 * record dated "2007-12-27 15:35:55" gets the key "2007-12-27 15:35:55 0001". The TreeMap
	 * compares keys as strings, so dates sort chronologically only when they share one fixed-width
	 * format.
	 */
	public String getSortNotion(String flowCourse) {
		ArrayList test = new ArrayList();
		TreeMap map = new TreeMap();
		StringBuffer str = new StringBuffer();
		String num = "";
		NumberFormat nf = new DecimalFormat("0000");
		str.append("");
		try {
			if (!"".equals(flowCourse) && flowCourse != null
					&& !"null".equals(flowCourse)) {
				getFlowCourseHelp(flowCourse);
				for (int i = 0; i < vet.size(); i++) {
					String[] notion = StringUtils.split(vet.get(i).toString(),
							"|");
					num = nf.format(i);
					map.put(notion[4] + " " + num, vet.get(i).toString());
				}
				// getFlowCourse appends to the same vet, so vet must be emptied here or every
				// earlier record would be rendered again with each sorted one.
				vet.clear();
				Collection col = map.values();
				Iterator it = col.iterator();
				while (it.hasNext()) {
					test.add(it.next().toString());
				}
				// Walking the sorted list backwards puts the latest date at the top.
				for (int j = test.size() - 1; j >= 0; j--) {
					str.append(this.getFlowCourse(test.get(j).toString()));
				}
			}
		} catch (Exception e) {
			log.error(null, e);
			vet.clear();
		}
		return str.toString();
	}

	/**
	 * Appends each non-empty "^" piece to vet without clearing it first, so the caller owns the
	 * clearing.
	 */
	protected void getFlowCourseHelp(String flowCourse) {
		String[] personnotion = JStringToolkit.splitString(flowCourse, "^");
		for (int i = 0; i < personnotion.length; i++) {
			if (!"".equals(personnotion[i]) && personnotion[i] != null
					&& !"null".equals(personnotion[i]))
				vet.add(personnotion[i]);
		}
	}

	/**
	 * Renders each record as five table rows: handler, time, a label, the opinion text and a
	 * signature line. An opinion of exactly "TRUE" is shown blank. Any exception, including a
	 * record with fewer than five fields, is logged and both vectors are cleared, so the rows
	 * built before it are still returned.
	 */
	public String getFlowCourse(String flowCourse) {
		StringBuffer str = new StringBuffer();
		str.append("");
		try {
			if (!"".equals(flowCourse) && flowCourse != null
					&& !"null".equals(flowCourse)) {
				getFlowCourseHelp(flowCourse);
				for (int i = 0; i < vet.size(); i++) {
					// orgId|orgName|userName|text|date
					String[] notion = JStringToolkit.splitString(vet.get(i)
							.toString(), "|");
					vet1.add(notion[2] + "/" + notion[1]);
					vet1.add(notion[4]);
					if ("TRUE".equals(notion[3]))
						notion[3] = "";
					vet1.add(notion[3]);
					// Keeps only the part before the first space, e.g. "2007-12-27 15:35:55"
					// becomes "2007-12-27".
					if (notion[4].indexOf(" ") != -1) {
						vet1.add(notion[2] + "    "
								+ (notion[4].substring(0, notion[4]
										.indexOf(" "))));
					} else {
						vet1.add(notion[2] + "    " + notion[4]);
					}
					// 把结果输出到客户端

					str
							.append("<tr><td height='20' align='left' valign='top' class='listtddata'>&nbsp;&nbsp;&nbsp;&nbsp;办理人:&nbsp;&nbsp;&nbsp;");
					str.append(escapeHtml(vet1.get(0)));
					str.append("</td></tr>");
					str
							.append("<tr><td height='20' align='left' valign='top'  class='listtddata'>办理时间:&nbsp;&nbsp;&nbsp;");
					str.append(escapeHtml(vet1.get(1)));
					str.append("</td></tr>");
					str
							.append("<tr><td height='20' align='left' valign='top'  class='listtddata'>办理意见:</td></tr>");
					str
							.append("<tr><td align='left' valign='top'  class='listtddata'>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;<font size='3' color='blue'>");
					str.append(escapeHtml(vet1.get(2)));
					str.append("</font></td></tr>");
					str
							.append("<tr><td height='20' align='left' valign='top'  class='listtddata'>"
									+ "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;"
									+ "<font size='3' color='blue'>");
					str.append(escapeHtml(vet1.get(3)));
					str.append("</font></td></tr>");
					str
							.append("<tr><td height='20' align='center' valign='top'  class='listtddata'></td></tr>");
					// Cleared after each record so that get(0) to get(3) always refer to the
					// record just built.
					vet1.clear();
				}
				vet.clear();
			}
		} catch (Exception e) {
			log.error(null, e);
			vet.clear();
			vet1.clear();
		}
		return str.toString();
	}

	/**
	 * There is no try here. A date with no space is kept whole.
	 */
	public String getFlowCourseInfo(String flowCourse) {
		// Same rows as getFlowCourse without the CSS class, with size-4 fonts and a 40-pixel
		// opinion row; "TRUE" is blanked on a copy, so the parsed array is left unchanged.
		StringBuffer str = new StringBuffer();
		String notionInfo = "";
		str.append("");
		if (!"".equals(flowCourse) && flowCourse != null
				&& !"null".equals(flowCourse)) {
			getFlowCourseHelp(flowCourse);
			for (int i = 0; i < vet.size(); i++) {
				// orgId|orgName|userName|text|date
				String[] notion = JStringToolkit.splitString(vet.get(i)
						.toString(), "|");
				notionInfo = notion[3];
				vet1.add(notion[2] + "/" + notion[1]);
				vet1.add(notion[4]);
				if ("TRUE".equals(notionInfo))
					notionInfo = "";
				vet1.add(notionInfo);
				if (notion[4].indexOf(" ") != -1) {
					vet1.add(notion[2] + "    "
							+ (notion[4].substring(0, notion[4].indexOf(" "))));
				} else {
					vet1.add(notion[2] + "    " + notion[4]);
				}

				// 把结果输出到客户端
				str
						.append("<tr><td height='20' align='left' valign='top'>&nbsp;&nbsp;办理人:&nbsp;&nbsp;&nbsp;");
				str.append(escapeHtml(vet1.get(0)));
				str.append("</td></tr>");
				str
						.append("<tr><td height='20' align='left' valign='top'>办理时间:&nbsp;&nbsp;&nbsp;");
				str.append(escapeHtml(vet1.get(1)));
				str.append("</td></tr>");
				str
						.append("<tr><td height='20' align='left' valign='top'>办理意见:</td></tr>");
				str
						.append("<tr><td height='40' align='left' valign='top'>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;<font size='4' color='blue'>");
				str.append(escapeHtml(vet1.get(2)));
				str.append("</font></td></tr>");
				str
						.append("<tr><td height='20' align='left' valign='top'>"
								+ "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;"
								+ "<font size='4' color='blue'>");
				str.append(escapeHtml(vet1.get(3)));
				str.append("</font></td></tr>");
				str.append("<tr><td height='20' align='center' valign='top'></td></tr>");
				vet1.clear();
			}
			vet.clear();
		}
		return str.toString();
	}

	/**
	 * Returns the second "|" field up to its last "^" when the input starts with "mynotion|" and
	 * contains "^", else the input itself. For example, "mynotion|abc^def^" gives "abc^def".
	 */
	public String getTurnNotion(String notion) {
		String notionInfo = "";
		String tempnotion = "";
		if (!"".equals(notion) && notion != null) {
			// Only the first nine characters are compared, and only for inputs of at least ten, so
			// "mynotion|" alone is returned unchanged.
			if (notion.length() >= 10)
				tempnotion = notion.substring(0, 9);
			if ("mynotion|".equals(tempnotion) && notion.indexOf("^") != -1) {
				String[] turnnotion = JStringToolkit.splitString(notion, "|");
				if (turnnotion != null) {

					notionInfo = turnnotion[1].substring(0, turnnotion[1]
							.lastIndexOf("^"));
				}
			}
		}
		// An extracted empty value also falls back to the input, e.g. "mynotion|^x" yields "" and
		// then returns "mynotion|^x".
		if ("".equals(notionInfo))
			notionInfo = notion;
		return notionInfo;
	}

	/**
	 * The userName fields are joined with commas, and the final comma is removed.
	 */
	public String getRatifier(String flowCourse) {
		StringBuffer str = new StringBuffer();
		str.append("");
		if (!"".equals(flowCourse) && flowCourse != null
				&& !"null".equals(flowCourse)) {
			getFlowCourseHelp(flowCourse);
			for (int i = 0; i < vet.size(); i++) {
				// orgId|orgName|userName|text|date
				String[] notion = JStringToolkit.splitString(vet.get(i)
						.toString(), "|");
				str.append(notion[2] + ",");
			}
			vet.clear();
		}
		String strs = str.toString();
		// When every userName is empty, the result is "," before trimming and "" after.
		if (strs.lastIndexOf(",") != -1)
			strs = strs.substring(0, strs.lastIndexOf(","));
		return strs;
	}

	/**
	 * Reverses the order of space-separated words. When dots are present, words are reversed
	 * within each dot segment while the segment order is kept, and every word is followed by a
	 * space. For example, "a b.c d" becomes "b a .d c ". A null input throws inside the try and
	 * returns an empty string.
	 */
	public String getconverdeptanduser(String deptanduser) {
		StringBuffer useranddept = new StringBuffer();
		try {
			if (deptanduser.indexOf('.') != -1) {
				String[] dot = JStringToolkit.splitString(deptanduser, ".");
				String[] div = null;
				for (int i = 0; i < dot.length; i++) {
					div = JStringToolkit.splitString(dot[i], " ");
					for (int j = div.length - 1; j >= 0; j--) {
						useranddept.append(div[j]);
						useranddept.append(" ");
					}
					if (i < dot.length - 1) {
						useranddept.append(".");
					}
				}
			} else if (deptanduser.indexOf(" ") != -1) {
				String[] div = JStringToolkit.splitString(deptanduser, " ");
				for (int i = div.length - 1; i >= 0; i--) {
					useranddept.append(div[i]);
					useranddept.append(" ");
				}
			} else {
				useranddept.append(deptanduser);
			}
		} catch (Exception e) {
			// The message is discarded, so a failure returns whatever was appended before it.
			e.getMessage();
		}
		return useranddept.toString();
	}

	/**
	 * Builds plain text with each record placed before the previous ones, so the last record comes
	 * first. Each block is the text, a newline, indentation, the userName and the date part, and a
	 * newline. Input without "^" returns "", and only lowercase "true" is blanked here.
	 */
	public String getNotion(String notion) {
		String result = "";
		try {
			if (!"".equals(notion) && notion != null && notion.indexOf("^") != -1) {
				String[] str = JStringToolkit.splitString(notion, "^");
				for (int i = 0; i < str.length; i++) {
					if (!"".equals(str[i]) && str[i] != null) {
						String[] div = JStringToolkit.splitString(str[i], "|");
						String notion_t = div[3];
						if ("true".equals(notion_t))
							notion_t = "";
						if (div[4].indexOf(" ") != -1) {
							// Seven spaces of indentation when the date has a time part and eight
							// when it does not.
							result = notion_t + "\n" + "       " + div[2]
									+ " " + div[4].substring(0, div[4].indexOf(" ")) + "\n" + result;
						} else {
							result = notion_t + "\n" + "        " + div[2]
									+ " " + div[4] + "\n" + result;
						}
					}
				}
				return result;
			}
		} catch (Exception e) {
			log.error(null, e);
		}
		return result;
	}

	/**
	 * 类型：FUNCTION 名称：getNotionTime 功能：办理时间
	 * 
	 * 参数：flowCourse 返回：以逗号分隔的办理时间
	 */
	public String getNotionTime(String flowCourse) {
		StringBuffer str = new StringBuffer();
		str.append("");
		try {
			if (!"".equals(flowCourse) && flowCourse != null
					&& !"null".equals(flowCourse)) {
				getFlowCourseHelp(flowCourse);
				for (int i = 0; i < vet.size(); i++) {
					// orgId|orgName|userName|text|date
					String[] notion = JStringToolkit.splitString(vet.get(i)
							.toString(), "|");
					// Each date is followed by a comma, and the trailing comma is kept, unlike in
					// getRatifier.
					str.append(notion[4] + ",");

				}
				vet.clear();
			}
		} catch (Exception e) {
			log.error(null, e);
			vet.clear();
		}
		return str.toString();
	}

	/**
	 * 类型：FUNCTION 名称：getNotionPerson 功能：办理人 参数：flowCourse 返回：以逗号分隔的办理人
	 */
	public String getNotionPerson(String flowCourse) {
		StringBuffer str = new StringBuffer();
		str.append("");
		try {
			if (!"".equals(flowCourse) && flowCourse != null
					&& !"null".equals(flowCourse)) {
				getFlowCourseHelp(flowCourse);
				for (int i = 0; i < vet.size(); i++) {
					// orgId|orgName|userName|text|date
					String[] notion = JStringToolkit.splitString(vet.get(i)
							.toString(), "|");
					// The trailing comma is kept here as well, so two handlers give
					// "userA,userB,".
					str.append(notion[2] + ",");

				}
				vet.clear();
			}
		} catch (Exception e) {
			log.error(null, e);
			vet.clear();
		}
		return str.toString();
	}

	/**
	 * 类型：FUNCTION 名称：getNotionContent 功能：办理意见 参数：flowCourse 返回：办理人:办理意见;
	 */
	public String getNotionContent(String flowCourse) {
		StringBuffer str = new StringBuffer();
		str.append("");
		try {
			if (!"".equals(flowCourse) && flowCourse != null
					&& !"null".equals(flowCourse)) {
				getFlowCourseHelp(flowCourse);
				for (int i = 0; i < vet.size(); i++) {
					// orgId|orgName|userName|text|date
					String[] notion = JStringToolkit.splitString(vet.get(i)
							.toString(), "|");
					// A "TRUE" opinion is shown as the approval-mark text, giving for example
					// "userA:圈阅;".
					if ("TRUE".equals(notion[3]))
						notion[3] = "圈阅";
					str.append(notion[2] + ":" + notion[3] + ";");
				}
				vet.clear();
			}
		} catch (Exception e) {
			log.error(null, e);
			vet.clear();
		}
		return str.toString();
	}

	/**
	 * 类型：FUNCTION
	 * 
	 * 名称：getNotionView
	 * 
	 * 功能：将办理意见串转换为页面显示用的HTML
	 * 
	 * 参数：idea
	 * 
	 * 返回：办理意见
	 */
	public static String getNotionView(String idea) {
		String disIdea = "";
		if (idea != null && !idea.equals("")) {
			String str = "";
			String arr[] = JStringToolkit.splitString(idea, "^");
			if (arr != null) {
				for (int i = 0; i < arr.length; i++) {
					if (arr[i] != null && !arr[i].equals("")) {
						// Drops everything up to the first "]"; without a "]", indexOf gives -1
						// and the whole record is kept.
						arr[i] = arr[i].substring(arr[i].indexOf("]") + 1);
						str = str + escapeHtml(arr[i]) + "^";
					}
				}
			}
			// The order of these replacements matters: "|:|" must collapse to "|" before every "|"
			// becomes "/", and "//" is merged last. Escaping ran before the "<br>" tags were
			// added, so they stay live markup. For example, "]|org|user|ok|date^" becomes
			// "/org/user/ok/date<br>".
			str = StringUtils.replace(str, "^", "<br>");
			str = StringUtils.replace(str, "|:|", "|");
			str = StringUtils.replace(str, "|", "/");
			str = StringUtils.replace(str, "TRUE", "");
			str = StringUtils.replace(str, "//", "/");
			str = DoSpecialCharTool.reverStr(str);

			disIdea = str;
		}
		if (disIdea == null) {
			return "";
		} else {
			return disIdea;
		}
	}

	/**
	 * Replaces the five characters & < > " and ' with entities. A null value becomes the text
	 * "null" through String.valueOf.
	 */
	private static String escapeHtml(Object value) {
		String s = String.valueOf(value);
		StringBuffer sb = new StringBuffer(s.length());
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			switch (c) {
			case '&':
				sb.append("&amp;");
				break;
			case '<':
				sb.append("&lt;");
				break;
			case '>':
				sb.append("&gt;");
				break;
			case '"':
				sb.append("&quot;");
				break;
			case '\'':
				sb.append("&#39;");
				break;
			default:
				sb.append(c);
			}
		}
		return sb.toString();
	}

	/**
	 * Logs the getNotionView output for a two-record sample string.
	 */
	public static void main(String args[]) {
		String str = "[001*8a8c86c20e9bdd10010e9bfbbc8b0003]|示例单位|测试用户|拟同意！|2007-12-27 15:35:55^[001*8a8c86c20e9bdd10010e9bfbbc8b0003]|示例单位|测试用户|拟同意！|2007-12-27 15:35:55^";
		log.info("===============" + FlowCourseNotion.getNotionView(str));
	}

}
