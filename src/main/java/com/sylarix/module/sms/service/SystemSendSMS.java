/*
 * Sends one text message through SMSNEW. It first gets a reply code from SMSHelper and saves it
 * with the module and record ids, which yields a sequence id. It then packs the receiver, the
 * receiver's phone number, the server address, the callback class and method names, and an
 * Attributes object into one map for SMSNEW.sendSMS. The message text depends on whether a reply
 * is wanted, and any error while sending is logged and swallowed.
 */
package com.sylarix.module.sms.service;

import com.sylarix.dao.DBAccess;
import com.sylarix.dao.DBTool;
import com.sylarix.log.LogHelper;
import com.sylarix.module.sms.SMSNEW;
import com.sylarix.module.sms.bean.Attributes;
import com.sylarix.module.sms.common.SMSHelper;
import com.sylarix.util.tool.remind.ReminderData;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class SystemSendSMS {

    private static LogHelper log = new LogHelper(SystemSendSMS.class);
    private DBTool dbTool = DBAccess.getDBTool();

    /**
     * 写发送方法
     */
    public void sendTo(String receiverId, String content, String smsServerIP,
            String smsServerPort, String revertflag, String flowid,
            String modPid, String recordId) {
        SMSHelper helper = new SMSHelper();
        // Parsing happens outside the try block, so a null or non-numeric port throws
        // NumberFormatException to the caller, unlike send errors.
        int port = Integer.parseInt(smsServerPort);

        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String date = dateFormat.format(new Date());

        String sql = null;
        String seqid = null;

        /** *******发一个回复编码**** */
        String code = helper.getCode();
        // 将回复码写入表中
        seqid = helper.savaCode(code, modPid, recordId);
        // Raw map with string keys; everything SMSNEW.sendSMS needs travels in it, including the
        // Attributes object under "attributes".
        Map map = new HashMap();
        map.put("receiverId", receiverId); // 接受者信息
        map.put("mobile", ReminderData.getPhoneById(receiverId)); // 电话号码
        map.put("org_content", content);
        map.put("ip", smsServerIP); // 服务Ip
        map.put("port", port); // 服务端口
        map.put("class", "com.sylarix.module.sms.service.SystemSend");
        map.put("method", "systemSaveData");
        Attributes attributes = new Attributes();
        // 是否需要配置回复0：可以回复；1不接受回复
        attributes.setRevertFlag(revertflag);
        // 是否发送成功0:成功;1：失败；
        attributes.setSendFlag("1");
        // 设置回复编码
        attributes.setCode(code);
        // 设置关联的id
        attributes.setFlowId(flowid);
        // 用发短信回写
        attributes.setSeqId(seqid);
        // 组装附加信息
        map.put("attributes", attributes);

        /** ****发送短信********* */
        try {
            // A null revertflag throws NullPointerException here, which the catch below logs. With
            // reply code "A12", "0" appends " 办理该文件请回复:$同意 A120;不同意 A121", so the two answers
            // differ only in the last digit.
            if (revertflag.equals("0")) {
                map.put("content", content + " 办理该文件请回复:$同意 "
                        + code + "0" + ";不同意 " + code + "1");
                SMSNEW.sendSMS(map);
            } else {
                map.put("content", content + "请注意查收。");
                SMSNEW.sendSMS(map);
            }
        } catch (Exception e) {
            log.info(e);
            return;
        }
    }
}
