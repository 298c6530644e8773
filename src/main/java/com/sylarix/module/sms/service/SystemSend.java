/*
 * Records the outcome of one SMS send by updating the matching SMS_SEND_INFO row, then releases
 * the request's code through SMSHelper. The map supplies status, original content, receiver ID and
 * mobile. The Attributes stored under "attributes" supply the code, flow ID, revert flag and the
 * row's SENDID. The statement is built as a string, with each value passed through escapeSql, and
 * run against the "platform" database.
 */
package com.sylarix.module.sms.service;

import com.sylarix.dao.DBAccess;
import com.sylarix.dao.DBTool;
import com.sylarix.module.sms.bean.Attributes;
import com.sylarix.module.sms.common.SMSHelper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

public class SystemSend {
	private static final String SUCCESS = "0";// 成功
	private static final String REVERT = "0";// 需回复
	private DBTool dbTool = DBAccess.getDBTool();

	/**
	 * 转义SQL字符串中的单引号
	 */
	private static String escapeSql(Object value) {
		// Doubles each single quote so that a quote inside a value stays within the SQL literal it
		// is placed in; for example, O'Neil becomes O''Neil. A null stays null, and StringBuilder
		// then appends it as the text null inside the quotes.
		if (value == null) {
			return null;
		}
		return value.toString().replace("'", "''");
	}

	public void systemSaveData(Map map) {

		String sql = null;

		// 获取发送时间
		SimpleDateFormat d = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

		// The send time is the current local time as text in yyyy-MM-dd HH:mm:ss form, written
		// into SEND_TIME.
		String senddate = d.format(new Date());

		SMSHelper smshelper = new SMSHelper();// 回收验证码

		Attributes attributes = (Attributes) map.get("attributes");

		// Status "0" means success and any other value means failure. A missing status, or a
		// missing revert flag in the branches below, throws NullPointerException before any SQL
		// runs.
		if (((String) map.get("status")).equals(SystemSend.SUCCESS)) {
			// 发送成功
			if (attributes.getRevertFlag().equals(SystemSend.REVERT)) {
				// 需要回复
				// 保存数据
				sql = new StringBuilder("update SMS_SEND_INFO s set s.CODE='").append(escapeSql(attributes.getCode())).append(
						"',s.SENDUSER_ID='',s.SEND_MSG='").append(escapeSql(map.get("org_content"))).append("',s.FLOWID='")
						.append(escapeSql(attributes.getFlowId())).append("',s.SEND_TIME='").append(senddate).append(
								"',s.STATUS='succeed',s.REVERTFLAG='1',s.REVERT='").append(escapeSql(attributes.getRevertFlag()))
						.append("',s.SEND_TYPE='SMS',s.ACCEPTUSER_ID='").append(escapeSql(map.get("receiverId"))).append(
								"',s.RECEIVER_MOBILE='").append(escapeSql(map.get("mobile"))).append(
								"' where s.SENDID='").append(escapeSql(attributes.getSeqId())).append("'").toString();

			} else {
				// 不需要回复
				// 保存数据
				sql = new StringBuilder("update SMS_SEND_INFO s set s.CODE='").append(escapeSql(attributes.getCode())).append(
						"',s.SENDUSER_ID='',s.SEND_MSG='").append(escapeSql(map.get("org_content"))).append("',s.FLOWID='")
						.append(escapeSql(attributes.getFlowId())).append("',s.SEND_TIME='").append(senddate).append(
								"',s.STATUS='succeed',s.REVERTFLAG='1',s.REVERT='").append(escapeSql(attributes.getRevertFlag()))
						.append("',s.SEND_TYPE='SMS',s.ACCEPTUSER_ID='").append(escapeSql(map.get("receiverId"))).append(
								"',s.RECEIVER_MOBILE='").append(escapeSql(map.get("mobile"))).append(
								"' where s.SENDID='").append(escapeSql(attributes.getSeqId())).append("'").toString();

			}
		} else {// 发送失败
			// The failure statements match the success ones except that STATUS is 'failed'. In all
			// four branches REVERTFLAG is written as '1' and REVERT receives the flag itself, so
			// the inner branch does not change the SQL.
			if (attributes.getRevertFlag().equals(SystemSend.REVERT)) {
				// 需要回复
				// 保存数据
				sql = new StringBuilder("update SMS_SEND_INFO s set s.CODE='").append(escapeSql(attributes.getCode())).append(
						"',s.SENDUSER_ID='',s.SEND_MSG='").append(escapeSql(map.get("org_content"))).append("',s.FLOWID='")
						.append(escapeSql(attributes.getFlowId())).append("',s.SEND_TIME='").append(senddate).append(
								"',s.STATUS='failed',s.REVERTFLAG='1',s.REVERT='").append(escapeSql(attributes.getRevertFlag()))
						.append("',s.SEND_TYPE='SMS',s.ACCEPTUSER_ID='").append(escapeSql(map.get("receiverId"))).append(
								"',s.RECEIVER_MOBILE='").append(escapeSql(map.get("mobile"))).append(
								"' where s.SENDID='").append(escapeSql(attributes.getSeqId())).append("'").toString();

			} else {
				// 不需要回复
				// 保存数据
				sql = new StringBuilder("update SMS_SEND_INFO s set s.CODE='").append(escapeSql(attributes.getCode())).append(
						"',s.SENDUSER_ID='',s.SEND_MSG='").append(escapeSql(map.get("org_content"))).append("',s.FLOWID='")
						.append(escapeSql(attributes.getFlowId())).append("',s.SEND_TIME='").append(senddate).append(
								"',s.STATUS='failed',s.REVERTFLAG='1',s.REVERT='").append(escapeSql(attributes.getRevertFlag()))
						.append("',s.SEND_TYPE='SMS',s.ACCEPTUSER_ID='").append(escapeSql(map.get("receiverId"))).append(
								"',s.RECEIVER_MOBILE='").append(escapeSql(map.get("mobile"))).append(
								"' where s.SENDID='").append(escapeSql(attributes.getSeqId())).append("'").toString();

			}

		}
		// The update matches rows by SENDID only.
		dbTool.executeSql("platform", sql);

		// An empty code skips the release. A null code throws here, after the update has already
		// been executed.
		if (!attributes.getCode().equals("")) {
			// 如果验证码不为空
			// 回收验证码
			smshelper.delCode(attributes.getCode());
		}
	}
}
