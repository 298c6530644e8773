/*
 * Request and session lookups that always return strings: missing values become "" or the given
 * default, and attribute objects are turned into text with toString.
 */
package com.sylarix.util.tool;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

/**
 * 请求参数、请求属性与会话属性的取值工具：取不到时返回""（或给定的默认值），不返回null。
 */
public class ParamUtils
{
	public static String getParameter(HttpServletRequest request, String name)
	{
		String value = request.getParameter(name);
		return value == null ? "" : value;
	}

	/**
	 * 参数不存在或为空串时返回默认值
	 */
	public static String getParameter(HttpServletRequest request, String name, String defaultValue)
	{
		String value = request.getParameter(name);
		// Unlike the two-argument form, an empty value also falls back to defaultValue.
		return (value == null || value.equals("")) ? defaultValue : value;
	}

	public static String getStringParameter(HttpServletRequest request, String name, String defaultValue)
	{
		return getParameter(request, name, defaultValue);
	}

	/**
	 * 同名参数的全部取值，参数不存在时为null
	 */
	public static String[] getParameters(HttpServletRequest request, String name)
	{
		// The one method here that can return null.
		return request.getParameterValues(name);
	}

	public static String getAttribute(HttpServletRequest request, String name)
	{
		Object value = request.getAttribute(name);
		return value == null ? "" : value.toString();
	}

	public static String getSession(HttpSession session, String name)
	{
		// The session must not be null; only a missing attribute is mapped to "".
		Object value = session.getAttribute(name);
		return value == null ? "" : value.toString();
	}
}
