package com.sylarix.module.person.sms.service;

import com.sylarix.log.LogHelper;
import com.sylarix.module.sms.SMSNEW;
import com.sylarix.module.sms.bean.Attributes;
import com.sylarix.module.sms.common.SMSHelper;
import com.sylarix.util.tool.remind.ReminderData;

import java.util.HashMap;
import java.util.Map;

import sun.jdbc.rowset.CachedRowSet;

/**
 * 个人短信业务处理
 * 
 */
public class PersonSMSService {

	private static LogHelper log = new LogHelper(PersonSMSService.class);

	private CachedRowSet rs = null;

	// 短信需要回复标志
	private static final String REVERT = "0";

	/**
	 * 发送短信
	 * 
	 * 要求接收手机是回复：　发送方规定的发送格式 + 精简原文内容
	 * 
	 * @param mobileOrId
	 *            电话号码或者接受人id
	 * @param content
	 *            短信内容
	 * @param smsServerIP
	 *            所用短信服务器
	 * @param smsServerPort
	 *            所用发送端口
	 * @param creUserId
	 *            短信发送人
	 * @param creUserName
	 *            短信发送人姓名
	 * @param revertflag
	 *            短信是否需要回复
	 * @param modPid
	 *            模块标识
	 * @param recordId
	 *            短信与信息发送关联
	 * @param byUserId
	 *            判断第一个参数是id还是mobile true:id false:mobile
	 */
	public void sendToMore(String mobileOrId, String content, String smsServerIP, String smsServerPort,
			String creUserId, String creUserName, String revertflag, String modPid, String recordId, boolean byUserId) {
		SMSHelper helper = new SMSHelper();
		// Throws NumberFormatException on a non-numeric port before anything is saved or sent.
		int port = Integer.parseInt(smsServerPort);
		Map map = new HashMap();
		String code = "";
		// 生成回复码
		if (revertflag.equals(REVERT)) {
			code = helper.getCode();
		}
		// 短信发送流水号
		String seqid = helper.savaCode(code, modPid, recordId);
		// 设置目标手机号码及接收人ID
		if (byUserId) {
			map.put("receiverId", mobileOrId);
			map.put("mobile", ReminderData.getPhoneById(mobileOrId));
		} else {
			map.put("receiverId", "");
			map.put("mobile", mobileOrId);
		}
		map.put("org_content", content);
		map.put("ip", smsServerIP);
		map.put("port", port);
		// 执行保存数据库操作的回调类
		map.put("class", "com.sylarix.module.person.sms.service.PersonSend");
		// 回调方法名
		map.put("method", "psersonSaveData");
		// 重新发送参数主要代表短信初始状态
		String again = "";
		map.put("again", again);
		Attributes attributes = new Attributes();
		// 发送人
		attributes.setCreUserId(creUserId);
		// 短信回复标志
		attributes.setRevertFlag(revertflag);
		// 短信发送成功标志
		attributes.setSendFlag("0");
		// 验证码
		attributes.setCode(code);
		// 短信发送流水号
		attributes.setSeqId(seqid);
		// 将上面的属性放入该map中作为回调参数使用
		map.put("attributes", attributes);
		try {
			// 判断是否有回复短信
			if (revertflag.equals(REVERT)) {
				// Example: content "hi" with code C becomes "hi 该信息需要回复,$回复格式:C加短信内容"; org_content
				// keeps the unmodified text for storage.
				map.put("content", content + " 该信息需要回复,$回复格式:" + code + "加短信内容");
				SMSNEW.sendSMS(map);
			} else {
				map.put("content", content + " 该信息不需要回复");
				SMSNEW.sendSMS(map);
			}
		} catch (Exception e) {
			// Send errors are only logged, so the caller keeps looping over the other recipients.
			log.info(e);
		}
	}

}
