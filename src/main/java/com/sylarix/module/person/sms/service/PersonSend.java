/*
 * Runs as the callback after an SMS send: PersonSMSService puts this class and psersonSaveData
 * under the "class" and "method" map keys. It writes the send result into the SMS_SEND_INFO row
 * whose SENDID equals the sequence id in the Attributes. It builds one SQL update from the map
 * entries "attributes", "org_content", "status", "receiverId" and "mobile", runs it on the
 * "platform" source, and then hands any non-empty reply code to SMSHelper.delCode.
 */
package com.sylarix.module.person.sms.service;

import com.sylarix.dao.DBAccess;
import com.sylarix.dao.DBTool;
import com.sylarix.log.LogHelper;
import com.sylarix.module.sms.bean.Attributes;
import com.sylarix.module.sms.common.SMSHelper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

/**
 * 个人短信类回调参数
 * 方法名与短信调用方法保持一致
 * 
 */
public class PersonSend {

	// log对象
    private static LogHelper log = new LogHelper(PersonSend.class);
	
	//短信当前发送成功状态
	private static final String SUCCESS = "0";
	
	//短信需要回复
	private static final String REVERT = "0";
	
	//数据库操作对象
	private DBTool dbTool = DBAccess.getDBTool();
	
    /**
     * 发送短信后回调函数
     * 该函数主要做发送状态的保存工作
     * 保存发送短信的账户\发送状态\发送短信
     * @param map 短信发送状态
     */
    public void psersonSaveData(Map map) {
    	// One of four UPDATE strings is chosen by two tests, whether the send succeeded and
    	// whether a reply is required. The four strings differ only in the STATUS and REVERTFLAG
    	// values.
    	String sql = null;
		//定义发送时间的时间格式
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		//格式化当前时间为发送时间
		String senddate = dateFormat.format(new Date());
		//短信操作类
		SMSHelper helper = new SMSHelper();
		//实例化短信属性类
		Attributes attributes = (Attributes)map.get("attributes");
		//短信内容
		String content = escapeSql((String)map.get("org_content"));
		//判断发送是否成功
		if(((String)map.get("status")).equals(SUCCESS)){
			// A status of "0" means success and writes STATUS='succeed'. A revert flag of "0"
			// means a reply is required; the flag is known to be "0" in this branch, so it is
			// written without escaping.
			if(attributes.getRevertFlag().equals(REVERT)){
				sql = "update SMS_SEND_INFO s set s.CODE='"
					+ attributes.getCode()
					+ "',s.SENDUSER_ID='"
					+ attributes.getCreUserId()
					+ "',s.SEND_MSG='"
					+ content
					+ "',s.SEND_TIME='"
					+ senddate
					+ "',s.STATUS='succeed',s.REVERTFLAG='1',s.REVERT='" + attributes.getRevertFlag() 
					//发送类型
					+"',s.SEND_TYPE='SMS',s.ACCEPTUSER_ID='"+escapeSql((String)map.get("receiverId"))
					//收信人手机号码
					+ "',s.RECEIVER_MOBILE='"
					+ escapeSql((String)map.get("mobile")) + "' where s.SENDID='" + attributes.getSeqId() + "'";			
			}else{
				// Success with no reply required still writes REVERTFLAG='1', the same as the
				// reply branch. REVERT stores the caller's own flag, escaped because its value
				// here is not fixed.
				sql = "update SMS_SEND_INFO s set s.CODE='"
					+ attributes.getCode()
					+ "',s.SENDUSER_ID='"
					+ attributes.getCreUserId()
					+ "',s.SEND_MSG='"
					+ content
					+ "',s.SEND_TIME='"
					+ senddate
					+ "',s.STATUS='succeed',s.REVERTFLAG='1',s.REVERT='" + escapeSql(attributes.getRevertFlag()) 
					//发送类型
					+"',s.SEND_TYPE='SMS',s.ACCEPTUSER_ID='"+escapeSql((String)map.get("receiverId"))
					//收信人手机号码
					+ "',s.RECEIVER_MOBILE='"
					+ escapeSql((String)map.get("mobile")) + "' where s.SENDID='" + attributes.getSeqId() + "'";			
			}
		}else{
			// A failed send that requires a reply writes STATUS='failed' but keeps REVERTFLAG='1'.
			if(attributes.getRevertFlag().equals(REVERT)){
				sql = "update SMS_SEND_INFO s set s.CODE='"
					+ attributes.getCode()
					+ "',s.SENDUSER_ID='"
					+ attributes.getCreUserId()
					+ "',s.SEND_MSG='"
					+ content
					+ "',s.SEND_TIME='"
					+ senddate
					+ "',s.STATUS='failed',s.REVERTFLAG='1',s.REVERT='" + attributes.getRevertFlag()
					//发送类型
					+"',s.SEND_TYPE='SMS',s.ACCEPTUSER_ID='"+escapeSql((String)map.get("receiverId"))
					//收信人手机号码
					+ "',s.RECEIVER_MOBILE='"
					+ escapeSql((String)map.get("mobile")) + "' where s.SENDID='" + attributes.getSeqId() + "'";
			}else{
				// REVERTFLAG is left empty only in this case, a failed send that needs no reply.
				sql = "update SMS_SEND_INFO s set s.CODE='"
					+ attributes.getCode()
					+ "',s.SENDUSER_ID='"
					+ attributes.getCreUserId()
					+ "',s.SEND_MSG='"
					+ content
					+ "',s.SEND_TIME='"
					+ senddate
					+ "',s.STATUS='failed',s.REVERTFLAG='',s.REVERT='" + escapeSql(attributes.getRevertFlag())
					//发送类型
					+"',s.SEND_TYPE='SMS',s.ACCEPTUSER_ID='"+escapeSql((String)map.get("receiverId"))
					//收信人手机号码
					+ "',s.RECEIVER_MOBILE='"
					+ escapeSql((String)map.get("mobile")) + "' where s.SENDID='" + attributes.getSeqId() + "'";
			}
		}
		// The update runs after every callback, whether the send succeeded or failed.
		dbTool.executeSql("platform", sql);
		log.info("更新数据成功");
		// sendToMore leaves the code as "" unless a reply is required, so delCode runs only for
		// reply-required messages, after their row is written.
		if(!attributes.getCode().equals("")){
			helper.delCode(attributes.getCode());
		}
    }

    //转义SQL字符串中的单引号
    private static String escapeSql(String value) {
    	// Doubles each single quote so that a value stays one SQL literal: O'Neil becomes O''Neil.
    	// A null stays null, and string concatenation would then write the text null.
    	return value == null ? null : value.replace("'", "''");
    }
}
