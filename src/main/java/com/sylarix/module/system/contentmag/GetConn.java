/*
 * Opens a database connection directly through DriverManager, using the driver, URL, user and
 * password found in the properties that DatabaseOperate exposes. The main method calls it once and
 * logs whether a connection came back.
 */
package com.sylarix.module.system.contentmag;

import com.sylarix.dao.core.DatabaseOperate;
import com.sylarix.log.LogHelper;

import java.sql.Connection;
import java.sql.DriverManager;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class GetConn {
	private static LogHelper log = new LogHelper(GetConn.class);
	/** 用直连方式获得数据库连接. */
	public Connection getDirectConn() {
		Connection conn = null;
		try {
			// the JDBC settings of config/jdbc.properties: <pool>.driver/.url/.user/.password
			DatabaseOperate databaseOperate = DatabaseOperate.getInstance();
			Map map = new HashMap();
			try {
				// If the properties cannot be read, the method returns null at once without
				// loading any driver.
				map = databaseOperate.getProp();
			} catch (Exception e) {
				log.info("Can't read the properties file. " + "Make sure the CLASSPATH");
				return null;
			}
			String driverName = "";
			String url = "";
			String user = "";
			String password = "";
			// Get the value of the connection pools
			Set set = map.keySet();
			Iterator iterator = set.iterator();
			// Each key ending in ".url" names a pool and loads that pool's four settings; with
			// several pools each match overwrites the last, so the pool used is whichever the
			// map's iteration visits last.
			while (iterator.hasNext()) {
				String name = (String) iterator.next();
				if (name.endsWith(".url")) {
					String poolName = name.substring(0, name.lastIndexOf("."));
					url = (String) map.get(poolName + ".url");
					if (url == null) {
						log.info("No URL specified for " + poolName);
						continue;
					}
					driverName = (String) map.get(poolName + ".driver");
					user = (String) map.get(poolName + ".user");
					password = (String) map.get(poolName + ".password");
				}
			}
			log.info(" get direct conn " + "drever Name : " + driverName + " " + "url : " + url + "  user:  " + user + " ");
			// Loading the driver class by name before DriverManager is asked; any failure here or
			// in getConnection is logged and null is returned.
			Class.forName(driverName);
			conn = DriverManager.getConnection(url, user, password);
		} catch (Exception e) {
			log.info("Direct Connect to Database Server Error: " + e.getMessage());
		}
		return conn;
	}

	public static void main(String[] args) {
		GetConn gc = new GetConn();
    	Connection tCon = null;
    	tCon = gc.getDirectConn();
    	if (tCon == null) {
			log.info("  cannot get connection !!! ");
    	} else {
			log.info("  ok    !!!!!!!!!  ");
    	}
	}
}
