/*
 * Sends an SMS through SMSNEW.sendSMS, but first pauses when the request's code matches the code
 * of the previous call. The last code and both intervals are static, so every instance shares them
 * and the waits keep growing across calls until a different code arrives.
 */
package com.sylarix.module.sms.service;

import com.sylarix.dao.DBAccess;
import com.sylarix.dao.DBTool;
import com.sylarix.log.LogHelper;
import com.sylarix.module.sms.SMSNEW;
import com.sylarix.module.sms.bean.Attributes;

import java.util.Map;

public class SendAgain {
	private LogHelper log = new LogHelper(SendAgain.class);
	private static String lastRequestCode = "";
	private static int reSendIntervalFirst = 0; //秒
	private static int reSendIntervalNext = 3; //秒
	private static final int MAX_RESEND_INTERVAL = 30 * 60; //秒
	private DBTool dbTool = DBAccess.getDBTool();
	
	public void sendMsgAgain(Map map){
		Attributes attributes = (Attributes)map.get("attributes");
		String code = attributes.getCode();
		
		log.info(new StringBuilder("\n========new code:").append(code).append("=========").toString());
		log.info(new StringBuilder("\n========last code:").append(lastRequestCode).append("====").toString());
		// On a repeat, the new interval is the sum of the two before it: starting from 0 and 3,
		// the waits run 3, 6, 9, 15, 24 seconds and so on, capped at 1800.
		if(code.equals(lastRequestCode)){
			// 同一验证码重发时，按前两次间隔之和递增等待时间
			int temp = reSendIntervalNext;
			reSendIntervalNext += reSendIntervalFirst;
			reSendIntervalFirst = temp;
			if(reSendIntervalNext > MAX_RESEND_INTERVAL)
				reSendIntervalNext = MAX_RESEND_INTERVAL;
			
			try {
				log.info(new StringBuilder("\n====resend interval:")
						.append(reSendIntervalNext).append("========").toString());
				Thread.sleep(reSendIntervalNext * 1000);
			} catch (InterruptedException e) {
			}
		} else { // 验证码不同，重置间隔
			log.info("\n=====code if different======");
			lastRequestCode = code;
			
			// A new code is sent at once and restarts the sequence from 0 and 3.
			reSendIntervalFirst = 0;
			reSendIntervalNext = 3;
		}

		SMSNEW.sendSMS(map);
	}

}
