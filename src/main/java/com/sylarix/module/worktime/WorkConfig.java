/*
 * Reads every row of the WORK_CONFIG table from the "platform" source into the static map, keyed
 * by ID and holding name and picture. getInstance creates the instance the first time it is
 * called, and only that first call can load. A failed or empty first load is therefore not
 * repeated on later calls.
 */
package com.sylarix.module.worktime;

import com.sylarix.dao.DBAccess;
import com.sylarix.dao.DBTool;
import com.sylarix.util.tool.JUtilities;

import java.util.HashMap;

import sun.jdbc.rowset.CachedRowSet;

/**
 * 获得工作时间配置方法
 * 
 */
public class WorkConfig {
    /**单实例*/
	private static WorkConfig instance = null;
	
	public static HashMap<String,String[]> map  = new HashMap<String,String[]>();
	
	public static WorkConfig getInstance(){
		if(instance == null){
			instance = new WorkConfig();
			if(map.size()<1){
				getDayConfig();
			}
		}
		return instance;
	}
	
	/**
	 * 取配置信息
	 */
	private static void getDayConfig(){
		DBTool dbtool = DBAccess.getDBTool();
		//取配置信息
		String sql = "select * from WORK_CONFIG ";
		try {
			CachedRowSet crs = dbtool.querySql("platform", sql);
			if (crs != null && crs.size() > 0) {
				while (crs.next()) {
					String dayType = JUtilities.getString(crs, "ID");
					String dayName = JUtilities.getString(crs, "NAME");
					String dayPic = JUtilities.getString(crs, "PICTURE");
					// The value array is always ordered {NAME, PICTURE}, and a duplicate ID
					// replaces the earlier entry.
					map.put(dayType, new String[]{dayName,dayPic});
				} 
			} else {
				return;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
}
