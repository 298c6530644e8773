/*
 * Null-safe readers for CachedRowSet columns and request parameters. Each row-set reader catches
 * SQLException, logs it with a null message and returns the same fallback as for SQL NULL: "" for
 * strings, 0 for numbers and null for a Blob. Callers therefore cannot tell a failed read from an
 * empty value.
 */
package com.sylarix.util.tool;

import com.sylarix.log.LogHelper;

import java.sql.Blob;
import java.sql.SQLException;

import javax.servlet.http.HttpServletRequest;

import sun.jdbc.rowset.CachedRowSet;

/**
 * 结果集与请求取值工具：空值（NULL）取字符串时返回""，取数值时返回0；读取出错时记日志并返回同样的空值。
 */
public class JUtilities
{
	private static LogHelper log = new LogHelper(JUtilities.class);

	public static String getString(CachedRowSet crs, String column)
	{
		try
		{
			String value = crs.getString(column);
			return value == null ? "" : value;
		}
		catch (SQLException e)
		{
			log.error(null, e);
			return "";
		}
	}

	public static String getString(CachedRowSet crs, int column)
	{
		try
		{
			String value = crs.getString(column);
			return value == null ? "" : value;
		}
		catch (SQLException e)
		{
			log.error(null, e);
			return "";
		}
	}

	public static int getInt(CachedRowSet crs, String column)
	{
		try
		{
			// JDBC's getInt already returns 0 for SQL NULL, so unlike getString no null check is
			// needed.
			return crs.getInt(column);
		}
		catch (SQLException e)
		{
			log.error(null, e);
			return 0;
		}
	}

	public static int getInt(CachedRowSet crs, int column)
	{
		try
		{
			return crs.getInt(column);
		}
		catch (SQLException e)
		{
			log.error(null, e);
			return 0;
		}
	}

	public static long getLong(CachedRowSet crs, String column)
	{
		try
		{
			return crs.getLong(column);
		}
		catch (SQLException e)
		{
			log.error(null, e);
			return 0;
		}
	}

	public static Blob getBlob(CachedRowSet crs, String column)
	{
		try
		{
			return crs.getBlob(column);
		}
		catch (SQLException e)
		{
			log.error(null, e);
			return null;
		}
	}

	/**
	 * 取请求参数，参数不存在时返回""
	 */
	public static String getParameter(HttpServletRequest request, String name)
	{
		// An absent parameter gives "", while an empty one is returned as is.
		String value = request.getParameter(name);
		return value == null ? "" : value;
	}
}
