/*
 * Looks up one column of the FLOW_USER row whose USERID matches the given id, on the platform data
 * source: getUsername returns USERNAME and getUserNM returns USER_NM.
 */
package com.sylarix.module.system.contentmag;

import com.sylarix.dao.DBAccess;
import com.sylarix.dao.DBTool;
import com.sylarix.log.LogHelper;

import sun.jdbc.rowset.CachedRowSet;

public class Common {

	private LogHelper log = new LogHelper(Common.class);

	private DBTool dbtool = DBAccess.getDBTool();

	private String dbSource = "platform";

	public String getUsername(String uid) {
		// A null or empty id returns null without querying; no matching row, or any exception,
		// also returns null.
		if (uid != null && uid.length() > 0) {
			String sql;
			CachedRowSet rs;
			String username = null;
			try {
				// Single quotes in the id are doubled so the value stays inside the SQL string
				// literal.
				sql = "select * from FLOW_USER where USERID = '" + uid.replace("'", "''") + "'";
				rs = dbtool.querySql(dbSource, sql);
				if (rs.next()) {
					username = rs.getString("USERNAME");
				}
				rs.close();
				return username;
			} catch (Exception e) {
				log.error(null, e);
				return null;
			}
		} else {
			return null;
		}
	}

	public String getUserNM(String uid) {
		if (uid != null && uid.length() > 0) {
			String sql;
			CachedRowSet rs;
			String username = null;
			try {
				sql = "select * from FLOW_USER where USERID = '" + uid.replace("'", "''") + "'";
				rs = dbtool.querySql(dbSource, sql);
				if (rs.next()) {
					username = rs.getString("USER_NM");
				}
				rs.close();
				return username;
			} catch (Exception e) {
				log.error(null, e);
				return null;
			}
		} else {
			return null;
		}
	}
}
