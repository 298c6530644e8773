/*
 * Opens one JDBC connection from the platform.* properties. It uses that connection either to
 * rename users whose usernames repeat within a department scope, or to total distinct usernames
 * per scope. Departments are those whose super_id equals GlobalNames.SUPER_ID. Users are joined
 * through s_user_dprb by deptid prefix, so a department's scope is every deptid that begins with
 * its id. repeating and test each close the shared connection when they finish, so an instance
 * serves one such call. main builds an instance and runs repeating.
 */
package com.sylarix.common.data.util;

import com.sylarix.dao.core.DatabaseOperate;
import com.sylarix.log.LogHelper;
import com.sylarix.module.system.common.GlobalNames;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Properties;

public class DataUtil {
	private LogHelper log = new LogHelper(DataUtil.class);

	/**
	 * Stays null if loading the driver or connecting fails in the constructor, because those
	 * errors are only logged.
	 */
	private Connection conn;

	public DataUtil() {
		try {
			// the platform source's JDBC settings of config/jdbc.properties
			Properties db = DatabaseOperate.getInstance().getProp();
			// Loading and instantiating the driver class registers it with DriverManager before
			// getConnection asks for a connection.
			Class.forName(db.getProperty("platform.driver")).newInstance();
			conn = DriverManager.getConnection(
					db.getProperty("platform.url"),
					db.getProperty("platform.user"), db.getProperty("platform.password"));
			log
					.info("<<<<<<<<<<<<<" + db.getProperty("platform.url") + " 's Connection is complete>>>>>>>>>>>>>");
		} catch (InstantiationException e) {
			log.error(null, e);
		} catch (IllegalAccessException e) {
			log.error(null, e);
		} catch (ClassNotFoundException e) {
			log.error(null, e);
		} catch (SQLException e) {
			log.error(null, e);
		}
	}

	public void repeating() {
		try {
			int count = 0;

			Statement stmt = conn.createStatement();
			ResultSet org_rs = stmt
					.executeQuery("select deptid from flow_dept where super_id = '"
							+ GlobalNames.SUPER_ID
							+ "' order by deptid");
			while (org_rs.next()) {
				String orgId = org_rs.getString("deptid");

				PreparedStatement stmt2 = conn
						.prepareStatement("select userid, username from flow_user where userid in(select distinct userid from s_user_dprb where deptid like ?) order by userid");
				// A prefix match, so orgId 01 also takes users of deptid 0103.
				stmt2.setString(1, orgId + "%");
				ResultSet user_rs = stmt2.executeQuery();
				while (user_rs.next()) {
					String userId = user_rs.getString("userid");
					String username = user_rs.getString("username");

					// Lists every user in the same scope who has this username, ordered by userid,
					// so the lowest userid holding a name keeps it unchanged.
					PreparedStatement stmt3 = conn
							.prepareStatement("select userid, username from flow_user where userid in(select distinct userid from s_user_dprb where deptid like ?) and username = ? order by userid");
					stmt3.setString(1, orgId + "%");
					stmt3.setString(2, username);
					ResultSet chong_user_rs = stmt3.executeQuery();

					int i = 0;
					while (chong_user_rs.next()) {
						String temp_userid = chong_user_rs.getString("userid");
						String temp_username = chong_user_rs
								.getString("username");

						// Only the outer user's own row is renamed, and only when a lower userid
						// already holds the name. Example: users 001 and 002 are both named Li. On
						// 002's pass its row is at i = 1, so digui("Li", orgId, 1) yields Li1, or
						// Li2 if Li1 is already taken.
						if (userId.equals(temp_userid) && i > 0) {
							temp_username = digui(temp_username, orgId, i);
							// separate statement so the open org_rs on stmt stays usable
							PreparedStatement updateStmt = conn
									.prepareStatement("update flow_user set username=? where userid=?");
							updateStmt.setString(1, temp_username);
							updateStmt.setString(2, temp_userid);
							updateStmt.execute();
							updateStmt.close();
							log.info("去重成功的用户:" + temp_username + "_"
									+ temp_userid);
							count++;
						}
						i++;
					}

					chong_user_rs.close();
					stmt3.close();
				}
				user_rs.close();
				stmt2.close();
			}
			org_rs.close();
			stmt.close();
			conn.close();

			log.info("排出重名用户共计:" + count + "人");
		} catch (SQLException e) {
			log.error(null, e);
		}

	}

	/**
	 * Returns username followed by the first number, counting up from i, that no user in the orgId
	 * scope already has. Each taken candidate bumps i and recurses. Example: with Li1 taken,
	 * digui("Li", org, 1) recurses with 2 and returns Li2. A query error is logged and the current
	 * candidate is returned.
	 */
	private String digui(String username, String orgId, int i) {
		boolean isdigui = false;
		try {
			PreparedStatement stmt = conn
					.prepareStatement("select userid from flow_user where userid in(select distinct userid from s_user_dprb where deptid like ?) and username = ? order by userid");
			stmt.setString(1, orgId + "%");
			stmt.setString(2, username + i);
			ResultSet rss = stmt.executeQuery();
			if (rss != null) {
				if (rss.next()) {
					i++;
					isdigui = true;
					rss.close();
				}
			}
			stmt.close();

			if (isdigui) {
				return digui(username, orgId, i);
			}
		} catch (SQLException e) {
			log.error(null, e);
		}
		return username + i;
	}

	/**
	 * Adds up the count of distinct usernames for each top department scope and logs the total, so
	 * a name present in two scopes counts twice.
	 */
	public void test() {
		try {
			int count = 0;

			Statement stmt = conn.createStatement();
			ResultSet org_rs = stmt
					.executeQuery("select deptid from flow_dept where super_id = '"
							+ GlobalNames.SUPER_ID
							+ "' order by deptid");
			while (org_rs.next()) {
				String orgId = org_rs.getString("deptid");

				PreparedStatement stmt2 = conn
						.prepareStatement("select count(distinct username) as aa from flow_user where userid in(select distinct userid from s_user_dprb where deptid like ?)");
				stmt2.setString(1, orgId + "%");
				ResultSet user_rs = stmt2.executeQuery();
				while (user_rs.next()) {
					count += user_rs.getInt("aa");
				}
				user_rs.close();
				stmt2.close();
			}
			org_rs.close();
			stmt.close();
			conn.close();

			log.info(count);
		} catch (SQLException e) {
			log.error(null, e);
		}

	}

	public static void main(String[] args) {
		DataUtil dataUtil = new DataUtil();

		dataUtil.repeating();
	}

}
