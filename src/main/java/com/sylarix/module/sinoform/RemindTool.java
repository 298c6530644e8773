/*
 * Reads flow types, remind types and the remind types one user has chosen for one flow, all from
 * the platform data source through the shared DBTool. Each method builds a SQL string, runs it
 * with querySql and copies each row's columns into a map or a comma-joined string. SQL errors are
 * only logged, and whatever was gathered up to that point is returned.
 */
package com.sylarix.module.sinoform;

import com.sylarix.dao.DBAccess;
import com.sylarix.dao.DBTool;
import com.sylarix.log.LogHelper;
import com.sylarix.util.cache.StringUtils;
import com.sylarix.util.tool.JUtilities;

import java.sql.SQLException;
import java.util.HashMap;

import sun.jdbc.rowset.CachedRowSet;

public class RemindTool {
	
	private LogHelper log = new LogHelper (RemindTool.class);
	/**
	 * Shared by every instance; every query here goes to the data source named by dbSource.
	 */
	private static DBTool dbTool=DBAccess.getDBTool();
	private static String dbSource = "platform";

	/**
	 * 获得所有流程名
	 * @return HashMap
	 **/
	public HashMap getFlow ()
	{
		HashMap hashMap = new HashMap ();
		String sql = "select distinct FILETYPEID,FILETYPENAME from FLOW_FILETYPE ORDER BY FILETYPENAME DESC";
		log.info("sql"+sql);
		CachedRowSet rs = dbTool.querySql(dbSource, sql);
		try
		{
			while(rs.next())
			{
				String key=JUtilities.getString(rs, "FILETYPEID");
				String name=JUtilities.getString(rs,"FILETYPENAME");
				log.info("---"+key+"----"+name);
				// A repeated FILETYPEID keeps the name from the last row read, which under the
				// descending order is the alphabetically smallest name.
				hashMap.put(key,name);
			}
		}
		catch(SQLException e)
		{
			log.error(null,e);
		}
		
		
		return hashMap;
	}
	/**
	 * 获得所有提醒类型
	 * @return HashMap
	 **/
	public HashMap getAllRemindType ()
	{
		HashMap hashMap = new HashMap ();
		String sql = "select distinct TYPE_ID,TYPE_NAME from REMIND_TYPE ";
		log.info("---------"+sql);
		CachedRowSet rs = dbTool.querySql(dbSource, sql);
		try
		{
			while(rs.next())
			{
				String key=JUtilities.getString(rs, "TYPE_ID");
				String name=JUtilities.getString(rs,"TYPE_NAME");
				log.info("---"+key+"----"+name);
				hashMap.put(key,name);
			}
			rs.close();
			
		}
		catch(SQLException e)
		{
			log.error(null,e);
		}
		
		
		
		return hashMap;
	}
	/**
	 * 根据操作员和流程类型 查找多个提醒id
	 * @return string
	 **/
	public String getFlowRemindType(String userID,String flowID)
	{
		String sqlRemindType="";
		sqlRemindType="select TYPE_ID from REMIND_TYPE where TYPE_ID in (select TYPE_ID from PERSON_REMIND ";
		// Both values go inside quotes after escapeSql doubles each single quote, so O'Neil is
		// written as O''Neil within the literal.
		sqlRemindType+=" where USER_ID='"+escapeSql(userID)+"' and FLOW_ID='"+escapeSql(flowID)+"')";
		sqlRemindType+=" order by TYPE_ID";
		log.info("---------"+sqlRemindType);
		String remindTypeIds="";
		CachedRowSet rs = dbTool.querySql(dbSource, sqlRemindType);
		try
		{
			while(rs.next())
			{
				// Each ID is prefixed with a comma, so IDs 3 and 7 build ",3,7" before trimming.
				remindTypeIds+=","+JUtilities.getString(rs, "TYPE_ID");
			}
			rs.close();
		}
		catch(SQLException e)
		{
			log.error(null,e);
		}
		// With no rows the empty string is returned as is, and trimComma is only called once at
		// least one ID was read.
		if(!remindTypeIds.equals(""))
		{
			remindTypeIds=StringUtils.trimComma(remindTypeIds);
		}
		
		return remindTypeIds;
	}

	/**
	 * 转义SQL字符串中的单引号
	 **/
	private static String escapeSql(String value)
	{
		// A null value passes through unchanged, and the concatenation in getFlowRemindType then
		// puts the text null between the quotes.
		return value == null ? null : value.replace("'", "''");
	}
	
}
