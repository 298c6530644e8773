/*
 * Looks up the groups a user belongs to and joins their IDs into one comma-separated string. It
 * queries the shared data source and keeps only rows whose status equals GlobalNames.Z_STATUS.
 */
package com.sylarix.module.system.common;

import com.sylarix.dao.DBAccess;
import com.sylarix.dao.DBTool;
import com.sylarix.log.LogHelper;
import com.sylarix.util.tool.JUtilities;

import java.sql.SQLException;

import sun.jdbc.rowset.CachedRowSet;

/**
 * GroupTool:用户组处理
 */
public class GroupTool {
	private static  LogHelper log = new LogHelper(GroupTool.class);
	private static DBTool dbTool = DBAccess.getDBTool();
	private static String  dbSource = GlobalNames.dbSource;
	public static String getGroupIds(String userID) {
		
		String groupIds = "";
		
		// The user ID has its single quotes doubled by escapeSql before it is embedded in the SQL
		// text.
		CachedRowSet crs = dbTool.querySql(dbSource,"select t.grup_id from sys_user_grup t where t.userid = '"+escapeSql(userID)+"' and t.status = '"+GlobalNames.Z_STATUS+"'");
		if (crs != null&&crs.size()>0) {
			try {
				while (crs.next()) {
					
					// The first ID is stored bare and later ones get a leading comma, so groups 7
					// and 9 give "7,9". No rows or a null row set give an empty string.
					if(groupIds.equals(""))
					groupIds =JUtilities.getString(crs, "grup_id");
					else
					groupIds += ","+JUtilities.getString(crs, "grup_id");
					
				}
			} catch (SQLException e) {
				log.error(null, e);
			}finally{
				try {
					crs.close();
				} catch (SQLException e) {
					log.error(null, e);
				}
			}
		}
		return groupIds;
	}

	// 转义单引号，防止SQL注入
	private static String escapeSql(String value) {
		return value == null ? null : value.replace("'", "''");
	}
	
}
