/*
 * Resends short messages recorded in sms_send_info and reads their history, including replies
 * stored in sms_revert_info, from the "platform" data source. sendSmsAgain collects matching
 * sendid values and hands them to a background thread, which rebuilds each message and calls
 * SMSNEW.sendSMS. The query methods build SQL from escaped arguments and turn rows into string
 * maps through fillSendInfo or fillRevertInfo. addUserInfo then adds the username and phone of
 * each message's receiver, found through its sendid. Read errors are logged, and the rows gathered
 * so far are returned.
 */
package com.sylarix.util.tool.remind;

import com.sylarix.dao.DBAccess;
import com.sylarix.dao.DBTool;
import com.sylarix.dao.PorpOperate;
import com.sylarix.log.LogHelper;
import com.sylarix.module.sms.SMSNEW;
import com.sylarix.module.sms.bean.Attributes;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import sun.jdbc.rowset.CachedRowSet;

/**
 * 短消息工具类
 * 
 * @see com.sylarix.module.sms
 *
 */
public class RemindUtility
{

	// 日志记录
	private static LogHelper log = new LogHelper(RemindUtility.class);

	// 数据库链接
	private static DBTool dbTool = DBAccess.getDBTool();

	/**
	 * Doubles single quotes for use inside quoted SQL literals, for example a'b becomes a''b; null
	 * passes through unchanged.
	 */
	private static String escapeSql(String value)
	{
		return value == null ? null : value.replace("'", "''");
	}

	// 重发短消息
	/**
	 * @see com.sylarix.module.sms.service.SystemSend
	 * @param moduleId String，模块编号，指的是Sinox的菜单编号
	 * @param businessRecordId String，业务记录的ID号
	 * @param receiverId String，接收人的ID号
	 * @throws NullPointerException 上面几个参数都是null
	 * @throws Exception 	短消息服务没有配置
	 */
	public static void sendSmsAgain(final String moduleId,
			final String businessRecordId, final String receiverId)
			throws NullPointerException, Exception
	{
		// 首先要判断是否有短消息服务，如果有再下一步
		boolean isHave = false;
		// The SMS switch and the server address come from the property map; only an ISHAVESMS
		// value of "true" in any case lets the resend proceed, and anything else ends in the
		// configuration Exception at the bottom.
		Map map = (new PorpOperate()).getProp();
		isHave = (map.get("ISHAVESMS").toString()).equalsIgnoreCase("true");
		// 如果有，下一步
		if (isHave)
		{
			String smsServerIp = map.get("SMSSERVER").toString();
			String smsServerPort = map.get("SMSPORT").toString();
			// 第一步，生成SQL，如上三个参数都是null值，则抛出空指针异常
			if (moduleId == null && businessRecordId == null
					&& receiverId == null)
			{
				throw new NullPointerException("sendSmsAgain");
			}
			// 至少有一个参数不为空，进入这里
			String condition = " where ";// 用于生成SQL的条件
			// Holds the joiner for the next clause: it stays empty until a clause is written, so
			// the first present argument is never prefixed. Example: moduleId M1, businessRecordId
			// null and receiverId U9 give where t.modid='M1' and t.acceptuser_id='U9'.
			String and = "";// 用于当前的判断，如果该条件生效，则需要加上and
			// 模块编号不为空，生成模块编号条件
			if (moduleId != null)
			{
				condition = condition + " t.modid='" + escapeSql(moduleId) + "' ";
				and = " and ";
			}
			// 业务记录ID号不为空，生成业务记录ID号条件
			if (businessRecordId != null)
			{
				condition = condition + and + " t.record_id='"
						+ escapeSql(businessRecordId) + "' ";
				and = " and ";
			}
			// 接收人ID号不为空，生成接收人ID号条件
			if (receiverId != null)
			{
				condition = condition + and + " t.acceptuser_id='"
						+ escapeSql(receiverId) + "'";
			}
			// Every message matching all the given conditions is selected, so passing only
			// receiverId resends all of that receiver's messages across modules and records.
			String sql = "select t.sendid from sms_send_info t" + condition;
			// 需要重发短消息的短消息ID号
			final Vector<String> sendIdVector = new Vector<String>();
			// 执行SQL语句，并且加入内存中
			CachedRowSet rs = null;
			rs = dbTool.querySql("platform", sql);
			try
			{
				while (rs != null && rs.next())
				{
					sendIdVector.addElement(rs.getString("sendid"));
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
			// 第三步，设定线程，重发短消息
			Thread tr = new Thread()
			{
				public void run()
				{
					sendSmsAgain(sendIdVector, smsServerIp, smsServerPort);
				}
			};
			tr.start();
		}
		else
		// 如果没有，则抛出异常
		{
			throw new Exception("系统没有配置短消息服务!");
		}
	}

	/**
	 * 多条短消息重发
	 * @param sendIdVector Vector，需要重发的那些短消息
	 */
	private static void sendSmsAgain(Vector<String> sendIdVector,
			String smsServerIP, String smsServerPort)
	{
		// One request map and one Attributes object are shared by all ids; ip, port, class and
		// method stay fixed, while content, mobile and the attribute fields are refreshed for each
		// message.
		Map map = new HashMap();
		map.put("ip", smsServerIP);
		map.put("port", smsServerPort);
		map.put("class", "com.sylarix.module.sms.service.SystemSend");
		map.put("method", "systemSaveData");
		String sql = "";
		String acceptuserId = "";
		// 配置参数类attributes
		Attributes attributes = new Attributes();
		map.put("attributes", attributes);
		// 从SMS_SEND_INFO中取出各短消息的内容、flowid、code、revert、sendid
		CachedRowSet rs = null;
		Iterator iter = sendIdVector.iterator();
		while (iter.hasNext())
		{
			sql = "select * from sms_send_info t where t.sendid='"
					+ escapeSql((String) iter.next()) + "'";
			rs = dbTool.querySql("platform", sql);
			// Clearing content and mobile and resetting acceptuserId keeps one message's data from
			// carrying into the next when that message's row is missing.
			map.remove("content");
			map.put("mobile", "");
			acceptuserId = "";
			try
			{
				if (rs != null && rs.next())
				{
					map.put("content", rs.getString("send_msg"));
					acceptuserId = rs.getString("acceptuser_id");
					attributes.setRevertFlag(rs.getString("revert"));
					// The send flag is always set to "1" for a resend, whatever the stored row
					// holds.
					attributes.setSendFlag("1");
					attributes.setCode(rs.getString("code"));
					attributes.setFlowId(rs.getString("flowid"));
					attributes.setSeqId(rs.getString("sendid"));
				}
				if (rs != null)
				{
					rs.close();
					rs = null;
				}
			}
			catch (SQLException e)
			{
				log.error(null, e);
			}
			// The phone is fetched by the receiver id taken from the send row; if no user row is
			// found, mobile stays "" as set above.
			sql = "select t.phone from flow_user t where t.userid='"
					+ escapeSql(acceptuserId) + "'";
			rs = dbTool.querySql("platform", sql);
			try
			{
				if (rs != null && rs.next())
				{
					map.put("mobile", rs.getString("phone"));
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
			// Only messages whose send row was found and gave a receiver are passed to
			// SMSNEW.sendSMS; unknown sendids are skipped without notice.
			if (!acceptuserId.equals(""))
			{
				SMSNEW.sendSMS(map);
			}
		}
	}

	/**
	 * 判断接收人ID为receiverId是否已经针对模块编号为moduleId，
	 * 业务记录ID号为businessRecordId的相关事宜已经短消息回复
	 * 
	 * @param moduleId                String，模块编号，指的是Sinox的菜单编号
	 * @param businessRecordId        String，业务记录的ID号
	 * @param receiverId            String，接收人的ID号
	 * @return                        boolean，返回是否已经回复
	 */
	public static boolean isReplyed(String moduleId, String businessRecordId,
			String receiverId)
	{
		boolean result = false;
		String sql = "select t.revertflag from sms_send_info t"
				+ " where t.modid='" + escapeSql(moduleId) + "' and t.record_id='"
				+ escapeSql(businessRecordId) + "' and t.acceptuser_id='"
				+ escapeSql(receiverId) + "'";
		CachedRowSet rs = null;
		rs = dbTool.querySql("platform", sql);
		try
		{
			// Only the first matching row decides the answer; no row, or a read error, leaves the
			// result false.
			if (rs != null && rs.next())
			{
				result = rs.getBoolean("revertflag");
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
		return result;
	}

	/**
	 * 展示回复内容，传递参数为：模块编号，业务记录ID号，回复人ID号
	 * <BR>思路：首先判断制定人是否已经回复，
	 * <BR>如果回复，则生成如下内容：
	 * <BR>根据回复人ID号从用户表中读取用户姓名
	 * <BR>根据sendid从sms_send_info中读取当前短消息对应的短消息ID号
	 * <BR>根据sendid从sms_revert_info中读取当前短消息对应的短消息回复内容，
	 * 回复时间
	 * <BR>如果没有回复，生成空
	 * 
	 * @param moduleId                String，模块编号，指的是Sinox的菜单编号
	 * @param businessRecordId        String，业务记录的ID号
	 * @param userId                String，回复人的ID号
	 * @return                        List
	 */
	public static List<Map<String, String>> getReplyMessage(String moduleId,
			String businessRecordId, String userId)
	{
		List<Map<String, String>> replyMessage = new ArrayList<Map<String, String>>();
		// 首先判断是否已经回复，如果没有回复，生成空值
		if (isReplyed(moduleId, businessRecordId, userId) == false)
		{
			return replyMessage;
		}
		// 首先是回复人的姓名，此处另写SQL语句
		String sql = "";
		CachedRowSet rs = null;
		String userName = "";
		sql = "select t.username from flow_user t where t.userid='"
				+ escapeSql(userId) + "'";
		rs = dbTool.querySql("platform", sql);
		try
		{
			if (rs != null && rs.next())
			{
				userName = rs.getString("username");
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
		// Gathers replies to any message for this module, record and receiver, newest first.
		sql = "select * from sms_revert_info sr "
				+ " where  sr.sendid in "
				+ " (select se.sendid from SMS_SEND_INFO se "
				+ " where se.modid='" + escapeSql(moduleId) + "' "
				+ " and se.record_id='" + escapeSql(businessRecordId) + "'"
				+ " and se.acceptuser_id='" + escapeSql(userId)
				+ "')" + " order by sr.revert_time desc";
		// 执行查询，查询sms_revert_info
		replyMessage = fillRevertInfo(sql);
		// 在回复信息记录中插入回复人姓名信息
		Map<String, String> aRecord = null;
		// fillRevertInfo has already set username from each message's receiver; this loop
		// overwrites it with the name looked up by userId, and phone stays as addUserInfo set it.
		Iterator iter = replyMessage.iterator();
		while (iter.hasNext())
		{
			aRecord = (Map<String, String>) iter.next();
			aRecord.put("username", userName);
		}
		return replyMessage;
	}

	/**
	 * 展示发送出去的短消息内容，传递参数为：模块编号，发送人ID号
	 * <BR>根据发送人ID和模块编号，来查找SMS_SEND_INFO表，生成内容如下：
	 * <BR>根据sendid从sms_send_info中读取当前短消息对应的短消息ID号，
	 * 短消息发送时间，已经是否回复（已经回复则有编号）
	 * 
	 * @param moduleId                String，模块编号，指的是Sinox的菜单编号
	 * @param senderId                String，发送人的ID号
	 */
	public static List<Map<String, String>> getSendedMessage(String moduleId,
			String senderId)
	{
		// Newest messages come first; the username and phone added later belong to each message's
		// receiver, not to senderId.
		String sql = "select * from sms_send_info t where t.senduser_id='"
				+ escapeSql(senderId) + "' and t.modid='" + escapeSql(moduleId) + "'"
				+ "order by t.send_time desc";
		return fillSendInfo(sql);
	}

	/**
	 * 展示接收到的短消息内容，传递参数为：模块编号，接收人ID号
	 * <BR>如果当前没有接收短消息，则为空
	 * <BR>如果有接收短消息，则生成如下内容：
	 * <BR>根据发送人ID号从用户表中读取用户姓名
	 * <BR>根据sendid从sms_send_info中读取当前短消息对应的短消息ID号
	 * <BR>根据sendid从sms_revert_info中读取当前短消息对应的短消息回复内容，
	 * 回复时间
	 */
	public static List<Map<String, String>> getReceivedMessage(String moduleId,
			String userId)
	{
		String sql = "select * from sms_revert_info sr "
				+ " where  sr.sendid in "
				+ " (select se.sendid from SMS_SEND_INFO se "
				+ " where se.modid='" + escapeSql(moduleId) + "' "
				+ " and se.senduser_id='" + escapeSql(userId) + "')"
				+ " order by sr.revert_time desc";
		// Gathers replies to messages this user sent in the module; addRevertUserInfo then repeats
		// the receiver lookup fillRevertInfo already made, so each record holds the receiver's
		// username and phone.
		List<Map<String, String>> recordList = fillRevertInfo(sql);
		return addRevertUserInfo(recordList);
	}

	/**
	 * 展示所有的已经发送到当前制定内容的短消息记录，传递参数为
	 * :模块编号，业务记录ID号
	 * <BR>根据SQL语句生成MAP结构并且返回。
	 * 
	 * @param moduleId                String，模块编号，指的是Sinox的菜单编号
	 * @param businessRecordId        String，业务记录的ID号
	 * @return                        List
	 */
	public static List<Map<String, String>> getAllSendedMessageInBusinessRecord(
			String moduleId, String businessRecordId)
	{
		// Returns every message sent for the record in this module, newest first, each with its
		// receiver's name and phone.
		String sql = "select * from sms_send_info t where t.record_id='"
				+ escapeSql(businessRecordId) + "' and t.modid='"
				+ escapeSql(moduleId) + "'"
				+ "order by t.send_time desc";
		return fillSendInfo(sql);
	}

	/**
	 * 展示所有短消息回复的记录，传递参数为：模块编号，业务记录ID号
	 * <BR>取出所有信息，如果没有回复，显示为空。
	 * <BR>根据SQL语句生成MAP结构并且返回
	 * 
	 * @param moduleId                String，模块编号，指的是Sinox的菜单编号
	 * @param businessRecordId        String，业务记录的ID号
	 * @return                        List
	 */
	public static List<Map<String, String>> getAllReceivedMessageInBusinessRecord(
			String moduleId, String businessRecordId)
	{
		String sql = "select * from sms_revert_info sr "
				+ " where  sr.sendid in "
				+ " (select se.sendid from SMS_SEND_INFO se "
				+ " where se.modid='" + escapeSql(moduleId) + "' "
				+ " and se.record_id='" + escapeSql(businessRecordId) + "')"
				+ " order by sr.revert_time desc";
		// Reply rows carry no name of their own; fillRevertInfo adds the receiver's username and
		// phone through each reply's sendid.
		return fillRevertInfo(sql);
	}

	/**
	 * 填写短消息信息，供getAllSendedMessageInBusinessRecord方法
	 * 和getSendedMessage(String moduleId, String senderId)方法使用
	 * 
	 * @param sql                String，查询短消息信息的SQL语句
	 * @return                    List
	 */
	private static List<Map<String, String>> fillSendInfo(String sql)
	{
		List<Map<String, String>> recordList = new ArrayList<Map<String, String>>();
		Map<String, String> aRecord = null;
		CachedRowSet rs = null;
		rs = dbTool.querySql("platform", sql);
		try
		{
			// Builds one map per row, keyed by lower-case names; status and revertflag both hold
			// the revertflag column.
			while (rs != null && rs.next())
			{
				aRecord = new HashMap<String, String>();
				// 发送短消息编号
				aRecord.put("sendid", rs.getString("sendid"));
				// 流程编号
				aRecord.put("id", rs.getString("id"));
				// 编号类型
				aRecord.put("code", rs.getString("code"));
				// 发送人
				aRecord.put("senduser_id", rs.getString("senduser_id"));
				// 发送短消息
				aRecord.put("send_msg", rs.getString("send_msg"));
				// 短消息流号
				aRecord.put("flowid", rs.getString("flowid"));
				// 发送时间
				aRecord.put("send_time", rs.getString("send_time"));
				// 是否回复
				aRecord.put("status", rs.getString("revertflag"));
				// 是否回复
				aRecord.put("revertflag", rs.getString("revertflag"));
				aRecord.put("revert", rs.getString("revert"));
				// 短消息类型
				aRecord.put("send_type", rs.getString("send_type"));
				// 接收人
				aRecord.put("acceptuser_id", rs.getString("acceptuser_id"));
				// 模块编号
				aRecord.put("modid", rs.getString("modid"));
				// 业务记录id
				aRecord.put("record_id", rs.getString("record_id"));
				recordList.add(aRecord);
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
		// User data is added after the result set is closed, at the cost of two extra queries per
		// record.
		return addSendUserInfo(recordList);
	}

	/**
	 * 读取 sql 语句查询出的回复信息并添加用户信息，供getReceivedMessage(String moduleId, String userId)、
	 * getAllReceivedMessageInBusinessRecord(String moduleId, String businessRecordId)等方法使用
	 * 
	 * @param sql               String，用于获取回复短消息信息的Sql语句
	 * @return                    List，返回回复信息列表
	 */
	private static List<Map<String, String>> fillRevertInfo(String sql)
	{
		List<Map<String, String>> recordList = new ArrayList<Map<String, String>>();
		Map<String, String> aRecord = null;
		CachedRowSet rs = null;
		rs = dbTool.querySql("platform", sql);
		try
		{
			// Each reply row becomes a map of five fields, keyed like its columns.
			while (rs != null && rs.next())
			{
				aRecord = new HashMap<String, String>();
				// 回复编号
				aRecord.put("revertid", rs.getString("revertid"));
				// 发送短消息编号
				aRecord.put("sendid", rs.getString("sendid"));
				// 回复编码
				aRecord.put("revert_code", rs.getString("revert_code"));
				// 回复内容
				aRecord.put("revert_msg", rs.getString("revert_msg"));
				// 回复时间
				aRecord.put("revert_time", rs.getString("revert_time"));
				recordList.add(aRecord);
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
		// sendid links each reply back to its message, so addUserInfo can find that message's
		// receiver.
		return addRevertUserInfo(recordList);
	}

	/**
	 * 由回复短消息的sendid，来取出回复人用户编号
	 * 
	 * @param receivedMessage    List
	 * @return                    List
	 */
	private static List<Map<String, String>> addRevertUserInfo(
			List<Map<String, String>> receivedMessage)
	{
		// Both wrappers pass the same key, so replies and sent messages get identical enrichment
		// from the message with that sendid.
		return addUserInfo(receivedMessage, "sendid");
	}

	/**
	 * 由短消息的sendid，来添加用户信息
	 * 
	 * @param sendedMessage        List
	 * @return                    List，返回添加完用户信息的列表
	 */
	private static List<Map<String, String>> addSendUserInfo(
			List<Map<String, String>> sendedMessage)
	{
		// The user added here is the message receiver, found through acceptuser_id, not the
		// sender.
		return addUserInfo(sendedMessage, "sendid");
	}

	/**
	 * 由传递进来的内存结构的数据，查询用户姓名和用户联系电话，
	 * 并且把用户信息整合进去
	 * 
	 * @param recordList             List，传递进来的内存结构数据
	 * @param sendIdMapKeyName        String，该内存结构里由sendid为标的Key值的名字
	 * @return                        List，添加完信息的内存结构
	 */
	private static List<Map<String, String>> addUserInfo(
			List<Map<String, String>> recordList, String sendIdMapKeyName)
	{
		// userId, userName and userPhone are reset for each record, so a record whose lookup finds
		// no row gets "", not the previous record's values.
		Map<String, String> aRecord = null;
		String sendId = "";
		String userId = "";
		String userName = "";
		String userPhone = "";
		String sql = "";
		CachedRowSet rs = null;
		Iterator iter = recordList.iterator();
		while (iter.hasNext())
		{
			aRecord = (Map<String, String>) iter.next();
			userId = "";
			userName = "";
			userPhone = "";
			// A record without the key gives a null sendId, which string concatenation turns into
			// the text null, so the query then looks for sendid 'null'.
			sendId = aRecord.get(sendIdMapKeyName);
			sql = "select t.acceptuser_id from sms_send_info t where t.sendid='"
					+ escapeSql(sendId) + "'";
			rs = dbTool.querySql("platform", sql);
			try
			{
				if (rs != null && rs.next())
				{
					userId = rs.getString("acceptuser_id");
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
			// When the first query found nothing, userId is "" and this lookup searches for userid
			// ''.
			sql = "select t.username, t.phone from flow_user t where t.userid='"
					+ escapeSql(userId) + "'";
			rs = dbTool.querySql("platform", sql);
			try
			{
				if (rs != null && rs.next())
				{
					userName = rs.getString("username");
					userPhone = rs.getString("phone");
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
			// Maps are updated in place, so the returned list is the same object that was passed
			// in.
			aRecord.put("username", userName);
			aRecord.put("phone", userPhone);
		}
		return recordList;
	}

}
