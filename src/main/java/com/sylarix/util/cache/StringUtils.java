/*
 * Literal string helpers. replace and split scan with indexOf from a moving start, so no regular
 * expression is involved, and trimComma strips commas from both ends only.
 */
package com.sylarix.util.cache;

import java.util.ArrayList;
import java.util.List;

/**
 * 字符串工具：按字面串替换与拆分（分隔符不是正则），去掉首尾逗号。
 */
public class StringUtils
{
	/**
	 * 把 text 中所有的 from 换成 to；text 为 null 时返回 null
	 */
	public static String replace(String text, String from, String to)
	{
		// A null or empty from returns text unchanged rather than looping on empty matches.
		if (text == null || from == null || from.length() == 0)
			return text;
		StringBuffer sb = new StringBuffer();
		int start = 0;
		int idx;
		while ((idx = text.indexOf(from, start)) != -1)
		{
			sb.append(text, start, idx).append(to);
			// The scan resumes after each match, so inserted text is never rescanned; for example,
			// replace("aa", "a", "aa") gives "aaaa".
			start = idx + from.length();
		}
		sb.append(text.substring(start));
		return sb.toString();
	}

	/**
	 * 按分隔符拆分，保留所有段（包括首尾和相邻分隔符间的空段），如 "|$|a|$|" 拆为 {"", "a", ""}；
	 * null 或空串拆为空数组
	 */
	public static String[] split(String text, String separator)
	{
		if (text == null || text.length() == 0)
			return new String[0];
		List<String> parts = new ArrayList<String>();
		int start = 0;
		int idx;
		while ((idx = text.indexOf(separator, start)) != -1)
		{
			parts.add(text.substring(start, idx));
			start = idx + separator.length();
		}
		parts.add(text.substring(start));
		return parts.toArray(new String[parts.size()]);
	}

	/**
	 * 去掉首尾的逗号，如 ",a,b," 为 "a,b"
	 */
	public static String trimComma(String text)
	{
		if (text == null)
			return null;
		int begin = 0;
		int end = text.length();
		while (begin < end && text.charAt(begin) == ',')
			begin++;
		// end never drops below begin, so an all-comma string such as ",," yields "".
		while (end > begin && text.charAt(end - 1) == ',')
			end--;
		return text.substring(begin, end);
	}
}
