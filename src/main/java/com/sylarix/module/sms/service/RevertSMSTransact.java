/*
 * Processes an incoming SMS reply whose first four characters are a code looked up in
 * SMS_SEND_INFO to find the send record and its flow. Malformed replies and unknown codes go to
 * sendAgain: the text is stored in SMS_REVERT_INFO without a send id, and the phone gets an error
 * SMS. Replies with no flow are stored, and the send record is marked. With a flow, the fifth
 * character picks approve or reject, and the opinion is stored and appended to the flow URL, which
 * is called over HTTP. The send record is then marked and its code recycled. Query methods all
 * share the rs field, so one instance should not serve concurrent calls.
 */
package com.sylarix.module.sms.service;

import com.sylarix.dao.DBAccess;
import com.sylarix.dao.DBTool;
import com.sylarix.dao.PorpOperate;
import com.sylarix.dao.SeqManager;
import com.sylarix.log.LogHelper;
import com.sylarix.module.sms.SMSNEW;
import com.sylarix.module.sms.bean.Attributes;
import com.sylarix.module.sms.common.SMSHelper;
import com.sylarix.util.tool.JUtilities;

import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import sun.jdbc.rowset.CachedRowSet;

/**
 * 任务描述：短信回复操作类 类名：RevertSMSTransact
 * 
 */
public class RevertSMSTransact {

	private LogHelper log = new LogHelper(RevertSMSTransact.class);

	/**
	 * Shared by every query method and overwritten by each query; only the code lookup closes it.
	 */
	private CachedRowSet rs = null;

	private DBTool dbTool = DBAccess.getDBTool();

	/**
	 * 转义SQL字符串中的单引号
	 */
	private static String escapeSql(String value) {
		if (value == null) {
			return null;
		}
		return value.replace("'", "''");
	}

	/**
	 * Never throws: any exception, including one from flowTransact, is only logged. In that case
	 * the send record is not marked and the code is not recycled.
	 */
	public void transactmsg(String phone, String msg) {
		try {
			String msgcode = null;// 验证码
			String flowid = "";// 流程标识
			String sendid = null;// 发送者ID
			String result = null;// 是否有审批结果

			// 如果回复信息为空
			if (msg == null) {
				sendAgain(msg, phone);
				return;
			}
			// 如果长度小于 5
			if (msg.length() < 5) {
				log.info("\n===msg length < 5, send again=====");
				sendAgain(msg, phone);
				return;
			}
			// 前四位为验证码
			msgcode = msg.substring(0, 4);
			// 确认验证码
			String sql = new StringBuilder("select t.SENDID,t.FLOWID from SMS_SEND_INFO t where t.CODE='").append(escapeSql(msgcode))
					.append("'").toString();
			rs = dbTool.querySql("platform", sql);
			// Only the first matching row is read; if none matches, sendid stays null and the
			// reply is rejected below.
			if (rs != null && rs.next()) {
				// 获取流程标识
				flowid = JUtilities.getString(rs, "FLOWID");

				// 获取发送者标识
				sendid = JUtilities.getString(rs, "SENDID");
				rs.close();
			}

			if (sendid == null || sendid.equals("")) {
				// 验证码没有对应的发送记录
				log.info("\n===senderid is null or empty, send again=====");

				sendAgain(msg, phone);
				return;

			}

			// 如果没有流程标识
			if (flowid.equals("")) {
				msg = msg.substring(4);
				saverevertmsg(msgcode,msg,sendid);
				updatemsg(sendid, false, msgcode);
				return;
			}

			log.info("\n=======with flow=========\n");

			// 如果验证码长度不够
			if (msg.length() < 5) {
				log.info("\n===msg length < 5, send again=====");
				sendAgain(msg, phone);
				return;
			}

			// The fifth character is the decision: "0" approves and "1" rejects.
			result = msg.substring(4, 5); // 审批结果标识
			if (result.equals("0") || result.equals("1")) {
				// 在验证码后面有附加意见
				if (msg.length() > 5 && msg.charAt(5) != '\n') {
					msg = msg.substring(5);
				} else {
					// 没有附加意见时使用默认意见
					if (result.equals("0")) {
						msg = "同意";
					} else if (result.equals("1")) {
						msg = "不同意";
					}
				}

				if (result.equals("0")) {

					// The stored code joins the code and the decision, for example "12340".
					saverevertmsg((msgcode + result), msg, sendid);

					// The flow call runs before the send record is marked. If it throws, updatemsg
					// is skipped.
					flowTransact(sendid, msg);
					updatemsg(sendid, false, msgcode);
				} else if (result.equals("1")) {

					saverevertmsg((msgcode + result), msg, sendid);

					flowTransact(sendid, msg);
					updatemsg(sendid, false, msgcode);
				}
			} else {
				// 审批结果标识不是0或1
				sendAgain(msg, phone);
			}
			return;
		} catch (Exception e) {
			log.info(e);
			return;
		}

	}
	
	/**
	 * Builds the error-notice request for SMSNEW.sendSMS. The SMS server address and port come
	 * from the properties only when ISHAVESMS is "true".
	 */
	private void sendAgain(String msg, String phone) {

		PorpOperate porp = new PorpOperate();
		Map config = porp.getProp();

		String ip = null;
		String port = null;

		boolean isHave = config.get("ISHAVESMS").toString().equalsIgnoreCase("true");
		if (isHave == true) {
			ip = config.get("SMSSERVER").toString();
			port = config.get("SMSPORT").toString();

		}

		Map map = new HashMap();
		map.put("mobile", phone);
		String orginalMsg = "你刚才回复的信息格式有误，原信息为空";
		if (msg != null) {
			// The rejected text is quoted back to the sender; a null reply gets the fixed "原信息为空"
			// wording.
			orginalMsg = new StringBuilder("你刚才回复的信息格式有误，原信息为：").append(msg).toString();
		}
		map.put("content", orginalMsg);
		map.put("ip", ip);
		map.put("port", Integer.parseInt(port));

		map.put("again", "again");
		map.put("attributes", new Attributes()); // no send record, no reply code
		// Names the class and method the SMS layer is given for saving the sent message.
		map.put("class", "com.sylarix.module.sms.service.SystemSend");
		map.put("method", "systemSaveData");
		
		log.info(new StringBuilder("==").append(phone).append("/").append(msg).append("/").append(ip).append("/")
				.append(port).append("/").toString());

		// The rejected reply is recorded before the notice is sent.
		this.sendAgainOperateRevertTable(msg, phone);

		log.info("========操作0===");
		SMSNEW.sendSMS(map);
		log.info("========操作1===");

	}
	
	/**
	 * Stores a rejected reply with only an id, text and timestamp; it has no send id or code
	 * because no valid send record was matched.
	 */
	private void sendAgainOperateRevertTable(String msg, String phone){
		
		
		String seqid = null;// 流水号
		String sql = null;
		
		SimpleDateFormat d = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String senddate = d.format(new Date());
		
		// The row id comes from SeqManager for SMS_REVERT_INFO.
		seqid = SeqManager.getSeqMang().getMaxID("platform", "SMS_REVERT_INFO");
		
		sql = new StringBuilder("insert into SMS_REVERT_INFO(REVERTID,REVERT_MSG,REVERT_TIME) values ('").append(seqid).append("','").append(escapeSql(msg))
		.append("','").append(senddate).append("')").toString();
		
		dbTool.insertSql("platform", sql);
		
		log.info("========操作sms_revert_info===");
	}

	/**
	 * Joins the send record to SMS_OPERATION through FLOWID to get the flow URL. It calls
	 * DEPLOYPATH plus that URL plus the UTF-8 URL-encoded opinion, then saves the URL with the raw
	 * opinion appended back onto the operation row.
	 */
	private void flowTransact(String sendid, String msg) throws Exception {
		/*
		 * 根据sendid查询流程的url，拼接回复内容后调用，
		 * 然后更新SMS_OPERATION表中的url
		 */
		String sql = null;
		String flowURL = null;
		String flowid = null;
		String filetypeid = null;
		String wfleveid = null;
		String recordid = null;
		sql = new StringBuilder("select o.FLOW_URL,s.FLOWID,o.CURRENT_ID,o.FILETYPE_ID,o.RECORD_ID").append(" from SMS_SEND_INFO s,SMS_OPERATION o where s.SENDID='").append(escapeSql(sendid)).append(
				"' and s.FLOWID=o.ID").toString();
		
		rs = dbTool.querySql("platform", sql);

		if (rs != null) {
			try {
				// If several rows match, the last row's values win.
				while (rs.next()) {
					// 取得流程的url
					flowURL = JUtilities.getString(rs, "FLOW_URL");
					flowid = JUtilities.getString(rs, "FLOWID");
					wfleveid = JUtilities.getString(rs, "CURRENT_ID");
					filetypeid = JUtilities.getString(rs, "FILETYPE_ID");
					recordid = JUtilities.getString(rs, "RECORD_ID");
				}

			} catch (SQLException e) {
				log.info(e);
			}
			// Only the HTTP call uses the encoded opinion; the value saved by updateOperation
			// holds the unencoded text.
			String callURL = flowURL + URLEncoder.encode(msg, "UTF-8");
			flowURL +=msg;
			log.info(new StringBuilder("URL").append(flowURL).toString());
			PorpOperate porp = new PorpOperate();
			Map map = porp.getProp();
			String path = map.get("DEPLOYPATH").toString();
			URL u = new URL(path+callURL);
			URLConnection s = u.openConnection();
			// Fetching the content is what sends the request; the response is not read.
			s.getContent();

			updateOperation(flowid, flowURL);

		}

	}

	/**
	 * Overwrites the operation's FLOW_URL, so the next flowTransact for this operation starts from
	 * the extended URL.
	 */
	private void updateOperation(String id, String URL) {
		String sql = null;
		sql = new StringBuilder("update SMS_OPERATION set SMS_OPERATION.FLOW_URL='").append(escapeSql(URL)).append(
				"' where SMS_OPERATION.ID='").append(escapeSql(id)).append("'").toString();
		dbTool.executeSql("platform", sql);
	}

	/**
	 * 根据用户ID获取用户姓名
	 * 
	 * @param userid
	 * @return
	 */
	private String getNameById(String userid) {
		try {
			String username = null;
			String sql = null;
			// 关联操作系统的表名和字段
			sql = new StringBuilder("select s.username from flow_user s where s.userid='").append(escapeSql(userid)).append("'")
					.toString();
			rs = dbTool.querySql("platform", sql);
			if (rs != null) {
				// The last matching row wins; null is returned when no row matches or the query
				// fails.
				while (rs.next()) {
					username = JUtilities.getString(rs, "username");
				}
				return username;
			}
			return username;

		} catch (Exception e) {
			log.info(e);
		}

		return null;
	}

	/**
	 * 根据用户Id获取用户电话号码
	 * 
	 * @param userid
	 * @return
	 */
	public String getPhoneById(String userid) {

		try {
			String phone = null;
			String sql = null;
			// 关联操作系统的表名和字段
			sql = new StringBuilder("select s.phone from flow_user s where s.userid='").append(escapeSql(userid)).append("'")
					.toString();
			rs = dbTool.querySql("platform", sql);
			if (rs != null) {
				// As in getNameById, the last matching row wins; failures are logged and return
				// null.
				while (rs.next()) {
					phone = JUtilities.getString(rs, "phone");
				}
				return phone;
			}
			return phone;

		} catch (Exception e) {
			log.info(e);
		}
		return null;
	}

	private void updatemsg(String sendid, boolean flag) {
		// Passes no code, so recycleCode receives null.
		updatemsg(sendid, flag, null);
	}

	/**
	 * A false flag sets REVERTFLAG to '0' and a true flag sets it to '2'. Either way the stored
	 * code is blanked, then the given code is handed to SMSHelper for reuse. Errors are only
	 * logged.
	 */
	private void updatemsg(String sendid, boolean flag, String code) {
		try {
			String sql = null;
			// 标志返回结果
			if (flag == false) {
				sql = new StringBuilder("update SMS_SEND_INFO s set s.REVERTFLAG='0',s.code='' where s.SENDID='").append(
						escapeSql(sendid)).append("'").toString();
				log.info("更新字段" + sql);
			} else {
				sql = new StringBuilder("update SMS_SEND_INFO s set s.REVERTFLAG='2',s.code='' where s.SENDID='").append(
						escapeSql(sendid)).append("'").toString();
			}
			dbTool.executeSql("platform", sql);
			SMSHelper smshelper = new SMSHelper();// 回收验证码
			smshelper.recycleCode(code);
		} catch (Exception e) {
			log.info(e);
		}

	}

	/**
	 * Inserts the accepted reply linked to its send record, stamped with the current time in
	 * "yyyy-MM-dd HH:mm:ss" form. Failures are logged and not rethrown, so the caller continues to
	 * the flow call and marking.
	 */
	private void saverevertmsg(String code, String msg, String sendid) {

		try {
			String seqid = null;// 流水号
			String sql = null;
			// 获取发送时间
			SimpleDateFormat d = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

			seqid = SeqManager.getSeqMang().getMaxID("platform", "SMS_REVERT_INFO");
			// 保存数据
			sql = new StringBuilder("insert into SMS_REVERT_INFO(REVERTID,SENDID,REVERT_CODE,REVERT_MSG,REVERT_TIME") 
			.append(") values('").append(seqid).append("','").append(escapeSql(sendid)) 
					.append("','").append(escapeSql(code)).append("','").append(escapeSql(msg)).append("','").append(d.format(new Date())) 
					.append("')").toString();
			dbTool.insertSql("platform", sql);
		} catch (Exception e) {
			log.info(e);
		}

	}
}
