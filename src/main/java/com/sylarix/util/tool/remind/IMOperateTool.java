/*
 * Sends instant messages through one shared IMClient, built at class load from the IP and PORT
 * config values. Each public send method returns at once unless the COOPERATION setting equals
 * "true" in any letter case. Callers pass user ids or login names. Private helpers turn ids into
 * login names through userextinfo and fetch the sender's password from FLOW_USER, using queries on
 * the "platform" source that embed values passed through escapeSql. Notice sends take their text
 * from a NOTIFY title, and workflow sends check each recipient's remind type first. Failures from
 * the IM client and from reading result sets are logged rather than thrown.
 */
package com.sylarix.util.tool.remind;

import com.sylarix.dao.DBAccess;
import com.sylarix.dao.DBTool;
import com.sylarix.module.anyq.IMClient;
import com.sylarix.module.sinoform.RemindTool;
import com.sylarix.util.cache.StringUtils;
import com.sylarix.util.tool.JReadConfigFile;
import com.sylarix.util.tool.JUtilities;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

import sun.jdbc.rowset.CachedRowSet;

public class IMOperateTool
{
	private static final Log log = LogFactory.getLog(IMOperateTool.class);

	private static String imServerIp = JReadConfigFile.readFromConfigFile("IP");

	private static String imServerPort = JReadConfigFile
			.readFromConfigFile("PORT");

	/**
	 * Read once at class load; a PORT value that is not a decimal integer makes Integer.parseInt
	 * throw during class initialization, and the class then cannot be used at all.
	 */
	private static IMClient imTool = IMClient.getInstance(imServerIp, Integer
			.parseInt(imServerPort));

	/**
	 * Gate for every public send method: sending happens only when this reads "true" in any letter
	 * case, and null or any other value turns those methods into no-ops.
	 */
	private static String flag = JReadConfigFile.readFromConfigFile("COOPERATION");

	private static DBTool dbTool = DBAccess.getDBTool();

	/**
	 * Doubles each single quote so a value can sit inside a quoted SQL literal, for example a'b
	 * becomes a''b; null is returned as null.
	 */
	private static String escapeSql(String value)
	{
		return value == null ? null : value.replace("'", "''");
	}

	/**
	 * 点对点发送工作流消息
	 * 
	 * @param fromUserId
	 *            String
	 * @param toUserId
	 *            String
	 * @param content
	 *            String
	 */
	public static void sendMsg(String fromUserId, String toUserId,
			String content)
	{
		if (flag == null || (!flag.equalsIgnoreCase("true")))
			return;
		// The password is looked up by the sender id and comes back as "1" when FLOW_USER has no
		// such row; the sender login name is "" when userextinfo has none.
		String pass = getUserPassWord(fromUserId);
		String fromUserLoginName = getUserLoginName(fromUserId);
		// 判断toUserId是否包含',',如果包含,要批量群发
		int index = toUserId.indexOf(",");
		// A comma means several recipients: "u1,u2" yields two login-name lookups and one group
		// send with the resulting list; StringTokenizer skips empty tokens, so "u1,,u2" still
		// gives two names.
		if (index != -1)
		{
			List toUserLoginName = new ArrayList();
			StringTokenizer ids = new StringTokenizer(toUserId, ",");
			while (ids.hasMoreTokens())
			{
				String loginName = getUserLoginName(ids.nextToken());
				toUserLoginName.add(loginName);
			}
			try
			{
				imTool.IMSendMSG(fromUserLoginName, pass, content,
						toUserLoginName);
			}
			catch (Exception e)
			{
				log.error("协作平台 send message fail...", e);
			}
			// Returning here keeps the single-recipient path below from running on the
			// comma-joined id string.
			return;
		}
		String toUserLoginName = getUserLoginName(toUserId);
		try
		{
			imTool.IMSendMSG(fromUserLoginName, pass, content, toUserLoginName);
		}
		catch (Exception e)
		{
			log.error("协作平台 send message fail...", e);
		}
	}

	/**
	 * 批量群发工作流消息
	 * 
	 * @param fromUserLoginName
	 *            String
	 * @param toUserLoginName
	 *            List
	 * @param content
	 *            String
	 */
	public static void sendMsg(String fromUserLoginName, List toUserLoginName,
			String content)
	{
		if (flag == null || (!flag.equalsIgnoreCase("true")))
			return;
		// Unlike the id-based overload, the login name itself is used as the FLOW_USER USERID when
		// fetching the password.
		String pass = getUserPassWord(fromUserLoginName);
		try
		{
			imTool.IMSendMSG(fromUserLoginName, pass, content, toUserLoginName);
		}
		catch (Exception e)
		{
			log.error("发送失败...", e);
		}
	}

	/**
	 * 点对点发送公告/通知通告消息
	 * 
	 * @param fromUserLoginName
	 *            String
	 * @param toUserLoginName
	 *            String
	 * @param keyValue
	 *            String
	 */
	public static void sendNotifyMsg(String fromUserLoginName, String toUserLoginName,
			String keyValue)
	{
		if (flag == null || (!flag.equalsIgnoreCase("true")))
			return;
		// The message text is the fixed notice prefix plus the NOTIFY title, or the prefix alone
		// when no row matches keyValue.
		String content = getNotifyTitle(keyValue);
		String pass = getUserPassWord(fromUserLoginName);
		try
		{
			imTool.IMSendMSG(fromUserLoginName, pass, content, toUserLoginName);
		}
		catch (Exception e)
		{
			log.error("协作平台通知通告消息发送失败...", e);
		}
	}

	/**
	 * 批量群发公告/通知通告消息
	 * 
	 * @param fromUserLoginName
	 *            String
	 * @param toUserLoginName
	 *            List
	 * @param keyValue
	 *            String
	 */
	public static void sendNotifyMsg(String fromUserLoginName, List toUserLoginName,
			String keyValue)
	{
		if (flag == null || (!flag.equalsIgnoreCase("true")))
			return;
		String content = getNotifyTitle(keyValue);
		String pass = getUserPassWord(fromUserLoginName);
		try
		{
			imTool.IMSendMSG(fromUserLoginName, pass, content, toUserLoginName);
		}
		catch (Exception e)
		{
			log.error("协作平台通知通告消息发送失败...", e);
		}
	}

	/**
	 * [协作平台]取得NOTIFY表里的标题
	 * 
	 * @param keyValue
	 *            String
	 * @return String
	 */
	public static String getNotifyTitle(String keyValue)
	{
		String sql = "";
		// Default text, returned as it stands when the query yields no row or reading fails, so
		// the result is never null.
		String content = "您有公告信息！\n标题：";
		CachedRowSet rs = null;
		// Example: keyValue N1 gives select TITLE from NOTIFY where NOTIFY_ID = 'N1'; only the
		// first row's title is appended.
		sql = "select TITLE" + " from NOTIFY" + " where NOTIFY_ID = " + "'"
				+ escapeSql(keyValue) + "'";
		rs = dbTool.querySql("platform", sql);
		try
		{
			if (rs != null && rs.next())
			{
				content = content + JUtilities.getString(rs, "TITLE");
			}
			if (rs != null)
			{
				rs.close();
				rs = null;
			}
		}
		catch (SQLException le)
		{
			log.error(null, le);
		}
		return content;
	}

	/**
	 * 发送给全部人公告
	 * 
	 * @param fromUserLoginName
	 *            String
	 * @param keyValue
	 *            String
	 */
	public static void sendNotifyMsgToAll(String fromUserLoginName, String keyValue)
	{
		if (flag == null || (!flag.equalsIgnoreCase("true")))
			return;
		String content = getNotifyTitle(keyValue);
		String pass = getUserPassWord(fromUserLoginName);
		// Recipients are all FLOW_USER USERNAME values with Z_STATUS '1', read fresh on each call.
		List vec = getAllUserName();
		try
		{
			imTool.IMSendMSG(fromUserLoginName, pass, content, vec);
		}
		catch (Exception e)
		{
			log.error("协作平台通知通告消息发送失败...", e);
		}
	}

	/**
	 * 发送待批文件提醒消息
	 * 
	 * @param fromUserId
	 *            String
	 * @param toUserId
	 *            String
	 * @param fileTypeId
	 *            String
	 * @param title
	 *            String
	 * @param needGrade
	 *            String
	 */
	public static void sendWorkflowMsg(String fromUserId, String toUserId,
			String fileTypeId, String title, String needGrade)
	{
		if (flag == null || (!flag.equalsIgnoreCase("true")))
			return;
		String[] toUserIds = null;
		Vector toUserVec = new Vector();
		// Ids arrive wrapped in the "|$|" delimiter, and the sender's markers are removed
		// outright.
		fromUserId = StringUtils.replace(fromUserId, "|$|", "");
		// A doubled delimiter marks a multi-recipient list: the doubled markers become commas and
		// the remaining single markers are removed before splitting on commas; otherwise the
		// string is split on the delimiter itself.
		if (toUserId.indexOf("|$||$|") != -1)
		{
			toUserId = StringUtils.replace(toUserId, "|$||$|", ",");
			toUserId = StringUtils.replace(toUserId, "|$|", "");
			toUserIds = StringUtils.split(toUserId, ",");
		}
		else
		{
			toUserIds = StringUtils.split(toUserId, "|$|");
		}
		// Pieces that are null, a bare comma or a bare delimiter are dropped, so only real ids
		// reach the lookups below.
		for (int i = 0; i < toUserIds.length; i++)
			if (toUserIds[i] != null && !toUserIds[i].equals(",")
					&& !toUserIds[i].equals("|$|"))
			{
				toUserVec.add(toUserIds[i]);
			}
		// These are declared outside the loop, so a recipient whose lookups find no row is sent
		// with the values left from the previous recipient.
		String fromUserName = "";
		String fromUserPass = "";
		String toUserName = "";
		for (int i = 0; i < toUserVec.size(); i++)
		{
			toUserId = (String) toUserVec.elementAt(i);
			// A recipient is messaged only when their flow remind type for this file type contains
			// the digit 2; the others are skipped without any query.
			String remindType = new RemindTool().getFlowRemindType(toUserId,
					fileTypeId);
			if (remindType != null && remindType.indexOf("2") > -1)
			{
				String content = "您有待批文件！\n文件主题：" + title;
				// The sender's name and password are read again for every qualifying recipient;
				// when several rows match, the while loop keeps the last one.
				String sql = "select USERNAME,USER_PASSWORD"
						+ " from FLOW_USER"
						+ " where Z_STATUS='1' and USERID ='" + escapeSql(fromUserId)
						+ "'";
				CachedRowSet rs = null;
				rs = dbTool.querySql("platform", sql);
				try
				{
					while (rs != null && rs.next())
					{
						fromUserName = rs.getString(1);
						fromUserPass = rs.getString(2);
					}
					String strSql = "select USERNAME,USER_PASSWORD"
							+ " from FLOW_USER"
							+ " where Z_STATUS='1' and USERID ='" + escapeSql(toUserId)
							+ "'";
					rs = dbTool.querySql("platform", strSql);
					while (rs != null && rs.next())
					{
						toUserName = rs.getString(1);
					}
					if (rs != null)
					{
						rs.close();
						rs = null;
					}
				}
				catch (SQLException le)
				{
					log.error(null, le);
				}
				try
				{
					// Failures here are logged at info level without the exception, and the loop
					// goes on to the next recipient.
					imTool.IMSendMSG(fromUserName, fromUserPass, content,
							toUserName);
				}
				catch (Exception e)
				{
					log.info("消息发送失败...");
				}
			}
		}
	}

	/**
	 * 通过人员ID取得登入密码
	 * 
	 * @param userId
	 *            String
	 * @return String
	 */
	private static String getUserPassWord(String userId)
	{
		// "1" is returned when no FLOW_USER row matches or reading fails; a null userId fails at
		// trim before any query runs.
		String str = "1";
		CachedRowSet rs = null;
		String sql = "select USER_PASSWORD from FLOW_USER where USERID='"
				+ escapeSql(userId.trim()) + "'";
		rs = dbTool.querySql("platform", sql);
		try
		{
			if (rs != null && rs.next())
			{
				str = rs.getString("USER_PASSWORD");
			}
			if (rs != null)
			{
				rs.close();
				rs = null;
			}
		}
		catch (SQLException le)
		{
			log.error(null, le);
		}
		return str;
	}

	/**
	 * 通过人员ID取得登入帐号
	 * 
	 * @param userId
	 *            String
	 * @return String
	 */
	private static String getUserLoginName(String userId)
	{
		// "" is returned when userextinfo has no matching row, so callers then send to an empty
		// login name.
		String loginName = "";
		CachedRowSet rs = null;
		String sql = "select sinoq_id from userextinfo where userext_id='"
				+ escapeSql(userId.trim()) + "'";
		rs = dbTool.querySql("platform", sql);
		try
		{
			if (rs != null && rs.next())
			{
				loginName = rs.getString("sinoq_id");
			}
			if (rs != null)
			{
				rs.close();
				rs = null;
			}
		}
		catch (SQLException le)
		{
			log.error(null, le);
		}
		return loginName;
	}

	/**
	 * 取出所有有效人员的用户名
	 * 
	 * @return List
	 */
	private static List getAllUserName()
	{
		// Names are added in result order; on a read error, the names gathered so far are still
		// returned.
		List vec = new ArrayList();
		CachedRowSet rs = null;
		String sql = "select USERNAME from FLOW_USER where Z_STATUS='1'";
		rs = dbTool.querySql("platform", sql);
		try
		{
			while (rs != null && rs.next())
			{
				vec.add(JUtilities.getString(rs, 1));
			}
			if (rs != null)
			{
				rs.close();
				rs = null;
			}
		}
		catch (SQLException le)
		{
			log.error(null, le);
		}
		return vec;
	}

}
