/*
 * Rewrites special characters in strings so they can be embedded in quoted text or shown in HTML.
 * Every helper returns null for null input. Each one rebuilds the string with substring at every
 * match while scanning, so the length and indexes change as it goes.
 */
package com.sylarix.util.tool;

public class StrParse {
	/**
     * 转义字符串中的控制字符、引号和反斜杠
     *
     * @param s String
     * @return String
     */
	public static String doubleStr(String s) {
		String str;
		str = s;
		if (str == null) return null;
		for (int i = 0; i < str.length(); i++) {
			if (str.charAt(i) == '\b') {
				str = str.substring(0, i) + "\\" + "b" + str.substring(i + 1);
				// Skips the inserted escape character so it is not processed again. Without this,
				// inserting a backslash before a backslash would rescan the original one forever.
				// For input a"b, index 1 becomes a backslash, the quote moves to index 2, and the
				// next step checks 'b'.
				i++;
			} else if (str.charAt(i) == '\t') {
				str = str.substring(0, i) + "\\" + "t" + str.substring(i + 1);
				i++;
			} else if (str.charAt(i) == '\r') {
				str = str.substring(0, i) + "\\" + "r" + str.substring(i + 1);
				i++;
			} else if (str.charAt(i) == '\n') {
				str = str.substring(0, i) + "\\" + "n" + str.substring(i + 1);
				i++;
			} else if (str.charAt(i) == '\f') {
				str = str.substring(0, i) + "\\" + "f" + str.substring(i + 1);
				i++;
			} else if (str.charAt(i) == '\"') {
				str = str.substring(0, i) + "\\" + "\"" + str.substring(i + 1);
				i++;
			} else if (str.charAt(i) == '\'') {
				str = str.substring(0, i) + "\\" + "'" + str.substring(i + 1);
				i++;
			} else if (str.charAt(i) == '\\') {
				str = str.substring(0, i) + "\\" + "\\" + str.substring(i + 1);
				i++;
			}
		}
		return str;
	}
	
	/**
     * 替换回车等字符为html标记
     *
     * @param s String
     * @return String
     */
	public static String replaceStr_html(String s) {
		String str;
		str = s;
		if (str == null) return null;
		for (int i = 0; i < str.length(); i++) {
			if (str.charAt(i) == '\r') {
				// No index adjustment is needed, because "<br>" and "&nbsp;" contain no carriage
				// return or space, so rescanning them changes nothing. For example, "a b" becomes
				// "a&nbsp;b".
				str = str.substring(0, i) + "<br>" + str.substring(i + 1);
			} else if (str.charAt(i) == '\n') {
				// 换行符保持不变
			} else if (str.charAt(i) == ' ') {
				str = str.substring(0, i) + "&nbsp;" + str.substring(i + 1);
			}
		}
		return str;
	}
	
	/**
     * 把html标记中的空格替换为正常的空格
     *
     * @param s String
     * @return String
     */
	public static String replacehtml_Str(String s) {
		String str;
		str = s;
		if (str == null) return null;
		int i = 0;
		// Only the 10-character sequence "&amp;nbsp;" is replaced, each by one space. A plain
		// "&nbsp;" is left as it is.
		while((i=str.indexOf("&amp;nbsp;"))!=-1) {
			str = str.substring(0, i) + " " + str.substring(i + 10);
		}
		return str;
	}
	
	/**
     * 去掉字符串中的\r\n
     *
     * @param s String
     * @return String
     */
	public static String removeLine(String s) {
		String str;
		str = s;
		if (str == null) return null;
		int i = 0;
		// Removes only CRLF pairs; a lone \r or \n stays. For example, "a\r\nb" becomes "ab".
		while((i=str.indexOf("\r\n"))!=-1) {
			str = str.substring(0, i) + str.substring(i + 2);
		}
		return str;
	}
}
