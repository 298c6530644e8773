/*
 * String helpers. split uses StringTokenizer, so each delimiter character counts alone and runs of
 * delimiters give no empty pieces; for example, "a,,b" with "," gives [a, b].
 */
package com.sylarix.service.util;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

/**
 * 字符串工具
 */
public class StringUtil {

	/** 按分隔符中的任一字符拆分字符串，不含空段；str 为 null 时返回 null */
	public static List split(String str, String delim) {
		if (str == null) {
			return null;
		}
		List list = new ArrayList();
		StringTokenizer st = new StringTokenizer(str, delim);
		while (st.hasMoreTokens()) {
			list.add(st.nextToken());
		}
		return list;
	}
}
