/*
 * Looks up every department id recorded for a user in S_USER_DPRB on the "platform" data source
 * and returns them comma-joined, or an empty string when there are none or the query fails.
 */
package com.sylarix.module.system.common;

import com.sylarix.dao.DBAccess;
import com.sylarix.log.LogHelper;
import com.sylarix.util.tool.JUtilities;

import sun.jdbc.rowset.CachedRowSet;

public class UserDeptUtil 
{
	private static LogHelper log = new LogHelper(UserDeptUtil.class);
	public static String getDeptIdByUserId(String userId)
	{
		String sql = "select DEPTID from S_USER_DPRB where USERID='"+quoteValue(userId)+"'";
		CachedRowSet crs = null;	
		String value="";
		try
		{
			crs = DBAccess.getDBTool().querySql(
					"platform", sql);
	
			if (crs != null) 
			{
				while (crs.next()) 
				{
					value += JUtilities.getString(crs, "DEPTID") + ",";
				}
			}
		}catch (Exception e) 
		{					
			log.error(null,e);
		}
		
		// Strips the trailing comma, so "d1,d2," becomes "d1,d2"; with no rows the value stays
		// empty.
		if (value.endsWith(",")) 
		{
			value=value.substring(0,value.lastIndexOf(","));
		}
		return value;
	}

	private static String quoteValue(String value)
	{
		return value == null ? null : value.replace("'", "''");
	}
}
