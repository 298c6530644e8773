/*
 * Sends reminder notices to users over SMS, a collaboration-platform message and SMTP mail, and
 * reads back the SMS send and reply records kept in the sms_send_info and sms_revert_info tables.
 * Each send overload reads the system properties from PorpOperate, handles the requested channels
 * in a fixed order, and records per-channel error counts and texts in a ReminderResult. The query
 * methods build SQL text, run it through the shared DBTool against the "platform" source, and copy
 * each row into a string map. They then add a username and phone from flow_user, found through the
 * record's sendid. Resending works in two stages: the public sendSmsAgain collects send ids, and a
 * background thread rebuilds and resends each stored message.
 */
package com.sylarix.util.tool.remind;

import com.sylarix.dao.DBAccess;
import com.sylarix.dao.DBTool;
import com.sylarix.dao.PorpOperate;
import com.sylarix.log.LogHelper;
import com.sylarix.module.jabber.wocky.JabberMessage;
import com.sylarix.module.mail.email.EmailAddress;
import com.sylarix.module.mail.email.MailMessage;
import com.sylarix.module.mail.email.SMTP;
import com.sylarix.module.mail.email.SmtpException;
import com.sylarix.module.person.sms.service.PersonSMSService;
import com.sylarix.module.sms.SMSNEW;
import com.sylarix.module.sms.SmsProcess;
import com.sylarix.module.sms.bean.Attributes;
import com.sylarix.module.sms.service.IWorkFlowSMS;
import com.sylarix.module.sms.service.SystemSendSMS;
import com.sylarix.module.sms.service.WorkFlowSMSImpl;

import java.io.IOException;
import java.net.UnknownHostException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.Vector;

import sun.jdbc.rowset.CachedRowSet;

public class Reminder {
    private static LogHelper log = new LogHelper(Reminder.class);
    /**
     * Service instances created once when the class loads and shared by every call; in the main
     * send path personSms handles non-workflow SMS and systemSendSms handles workflow SMS.
     */
    private static PersonSMSService personSms = new PersonSMSService();
    private static IWorkFlowSMS workFlowSms = new WorkFlowSMSImpl();
    private static SystemSendSMS systemSendSms = new SystemSendSMS();
    /**
     * Database helper used by every query in this class; each query runs against the "platform"
     * source and returns a CachedRowSet, which the code checks for null before reading.
     */
    private static DBTool dbTool = DBAccess.getDBTool();

    /**
     * Doubles each single quote so the value can sit inside a quoted SQL literal, e.g. it's
     * becomes it''s; null is returned as null, which string concatenation then writes as the text
     * null.
     */
    private static String escapeSql(String value) {
        return value == null ? null : value.replace("'", "''");
    }
    //发送消息
    public static ReminderResult send(boolean useSms, boolean useAnyQ, boolean useMail, boolean wantReply, String senderId,String deptID,String oID,String workflag, String receiverId,String message, String filetypeIds, String modPid, String recordId) {
        // Delegates with forFlow false and an empty flow id, so the mail subject is just the
        // message text.
        return send(useSms,useAnyQ,useMail,wantReply,senderId,deptID,oID,workflag,receiverId,message,filetypeIds,false,"",  modPid, recordId);
    }

    /**
     * Variant for callers that pass a department, organisation id and workflow flag: SMS goes
     * through SmsProcess as one batch rather than one call per receiver, and the message is used
     * as given, without ReminderData.getActualMessage.
     */
    public static ReminderResult send(boolean useSms, boolean useAnyQ, boolean useMail, boolean wantReply, String senderId,String deptID,String oID,String workflag, String receiverId,String message, String filetypeIds, boolean forFlow, String flowId, String modPid, String recordId){
    	 ReminderResult result = new ReminderResult();
         // errorMessage and errorCount are reset at the start of each channel, so each entry added
         // to the result describes one channel only.
         String errorMessage = "";
         int errorCount = 0; //发生错误的数目
    	 // Holds the channel switches ISHAVESMS, COOPERATION and ISHAVEMAIL and the mail host
    	 // DOMAINS; each lookup calls toString on the value, so the key must exist whenever its
    	 // channel is requested.
    	 Map map=new PorpOperate().getProp();
    	      
    	 if (useSms) {//发送短信
             //系统配置的短信服务信息
             errorMessage = "";
             errorCount = 0;
             // Any value other than "true", in any letter case, counts as no SMS service.
             boolean isHaveSms  = (map.get("ISHAVESMS").toString().equalsIgnoreCase("true")) ? true : false;
             if(!isHaveSms) {
                 errorCount += 1;
                 errorMessage += "系统没有配置短消息服务";
             } else {
            	 SmsProcess  sms=new  SmsProcess();
            	 boolean flag=true;//只要流程的notice是发短信就立即发送
             	     // Only a workflag of "0", after trimming, checks the working-time window for
             	     // oID; any other workflag leaves flag true and sends at once.
             	     if(workflag.trim().equals("0")){//只有非流程发短信管判断是否在工作时间段
             	    	 flag=sms.judgeWorktime(oID);
            		   }
            	// Inside the window the messages go out now; outside it they are stored through
            	// saveSMSToTemp instead of being sent.
            	if(flag){//发送短信
            		 sms.sendAllSMS(senderId, deptID, oID, receiverId, message);
            	}else{
            		 sms.saveSMSToTemp(senderId, deptID, oID, receiverId, message);
            	}
             }

             }
         if (useAnyQ) {
             errorMessage = "";
             errorCount = 0;
             boolean isHaveAnyq  = (map.get("COOPERATION").toString().equalsIgnoreCase("true")) ? true : false;
             // The subject is the raw message text, and the body wraps it with the sender's
             // display name from ReminderData.
             JabberMessage aMsg = new JabberMessage();
             aMsg.setSenderId(senderId);
             aMsg.setSubject(message);
             String content = "您好，" + ReminderData.getNameById(senderId)
                     + "在办公平台给您发送了文件\"" + message + "\" ，请注意查收！";
             aMsg.setBody(content);
             if (isHaveAnyq) {
            	 // A receiver string without a comma is added as one id. Otherwise each token is
            	 // added, and StringTokenizer skips empty tokens, so "a,,b" adds a and b.
            	 int index = receiverId.indexOf(",");
            	 if (index != -1) { //多个接收者
            		 StringTokenizer ids = new StringTokenizer(receiverId, ",");
            		 while (ids.hasMoreTokens()) {
            			 aMsg.addReceiverById(ids.nextToken());
            		 }
            	 } else { //单个接收者
            		 aMsg.addReceiverById(receiverId);
            	 }
            	 // send returns a map from receiver id to a status string. Only values equal to
            	 // "failed" count as failures, and all of them together add one to errorCount,
            	 // with the failed receivers' names listed in the message.
            	 Map ret = aMsg.send();
            	 Iterator keys = ret.keySet().iterator();
            	 String key = "";
            	 String value = "";
            	 boolean errorOccured = false;
            	 String eMsg = "";
            	 while (keys.hasNext()) {
            		 key = (String)keys.next();
            		 value = (String)ret.get(key);
            		 if (value.equals("failed")) {
            			 errorOccured = true;
            			 eMsg += ReminderData.getNameById(key) + " ";
            		 }
            	 }
            	 if (errorOccured) {
            		 errorCount += 1;
            		 errorMessage += " 发往 " + eMsg + "的协作平台消息发送失败 ";
            	 }
             } else {
            	 errorMessage += "系统没有集成协作平台";
            	 errorCount += 1;
             }
             // The ANYQ entry is added only when this channel had an error.
             if (errorCount > 0) {
            	 result.addErrorType("ANYQ", errorCount, errorMessage);
             }
         }
         if (useMail) {
             errorMessage = "";
             errorCount = 0;
             boolean isHaveMail  = (map.get("ISHAVEMAIL").toString().equalsIgnoreCase("true")) ? true : false;
             if (!isHaveMail) {
        		 errorMessage += "n系统没有集成CMAIL邮件平台";
        		 errorCount += 1;
             } else {
            	 try {
            		 String domain = map.get("DOMAINS").toString();
            		 // DOMAINS names the SMTP host, which is contacted on the standard port 25.
            		 SMTP smtp = new SMTP(domain, 25);
            		 log.info("\n===domain======\n" + domain + "\n========");
            		 String fullEmailAddr = null;
            		 

                    fullEmailAddr = ReminderData
                          .getFullEmailAddressById(senderId);

                 EmailAddress senderAddr = new EmailAddress(fullEmailAddr);
                 MailMessage mailMsg = null;
                 EmailAddress email = null;
                 // first tracks whether a MailMessage exists yet: the first receiver with an
                 // address creates it with the sender, and later receivers are added as recipients
                 // of the same message.
                 boolean first = true;
                 StringTokenizer tokens = new StringTokenizer(receiverId, ",");
                 while (tokens.hasMoreTokens()) {
                	 String userId = tokens.nextToken();
                	 fullEmailAddr = ReminderData
                	 .getFullEmailAddressById(userId);
                	 // A receiver without a mail address adds one error and is skipped; the
                	 // remaining receivers still get the message.
                	 if(fullEmailAddr == null) {
                		 errorCount += 1;
                		 errorMessage += "【接收人 " + ReminderData.getNameById(userId) + " 没有申请电子邮箱】";
                		 continue;
                	 }
                	 email = new EmailAddress(fullEmailAddr);
                	 if(first) {
                		 mailMsg = new MailMessage(senderAddr, email);
                		 first = false;
                	 } else {
                		 mailMsg.addRecipient(email);
                	 }
                 }
                 // When no receiver had an address, mailMsg is still null here, so this call
                 // throws NullPointerException and its catch adds one more error; two receivers
                 // without addresses end with errorCount 3.
                 if(forFlow){
                	 mailMsg.setSubject("办公系统待办通知："+ReminderData
                             .getNameById(senderId)+"从办公平台给您发来文件\"" + message + "\",请注意查收");
                 }else{
                	 mailMsg.setSubject(message);
                 }

                 String content = "您好，" +ReminderData
                         .getNameById(senderId)+"从办公平台给您发来文件" +
                          "\"" + message + "\" ";
                 mailMsg.setData(content + ",请注意查收");
                 smtp.send(mailMsg);
                 log.info("Message Subject: " + mailMsg.getSubject());
                 log.info("Message Data: " + mailMsg.getData());
                } catch (NullPointerException e) {
                	errorMessage += "【发送者和/或接收者 邮件地址格式不对 或 为空】";
                	errorCount += 1;
                } catch (UnknownHostException e) {
                	errorMessage += "【主机(名)为空或不可知】";
                	errorCount += 1;
                } catch (IOException e) {
                	errorMessage += "【向邮件服务器发送邮件时发生I/O错误，网络可能中断】";
                	errorCount += 1;
                } catch (SmtpException e) {
                	String eMsg=e.toString();
                	// If the exception text contains ERROR-COUNT, the number before its first
                	// colon is added to the count and the text after its first closing parenthesis
                	// becomes the message; a text starting "2:" adds 2 errors. Any other
                	// SmtpException counts as one error carrying the full exception text.
                	int index = eMsg.indexOf("ERROR-COUNT");
                	if (index != -1) { //有发送错误
                		index = eMsg.indexOf(":");
                		errorCount += Integer.parseInt(eMsg.substring(0, index));
                		index = eMsg.indexOf(")");
                		errorMessage += "【" + eMsg.substring(index + 1) + "】";
                	} else {
                		errorMessage += "【" + e + "】";
                		errorCount += 1;
                	}
                }
             }
             // The MAIL entry is added, and the whole result logged, only when this channel had
             // errors.
             if (errorCount > 0) {
                 result.addErrorType("MAIL", errorCount, errorMessage);
                 log.info("\n=======Result========\n" + result.toString()
                          + "\n======");
             }
         }

         return result;
    }
    /**
     * get person remind message send type ID
     * @param flowFileTypeId String
     * @param personId String
     * @return String
     */
    private static String getPersonRemindType(String flowFileTypeId, String personId){
        log.info("\n=====get person remind type======");
        // Each type_id row is appended after a comma, so rows 1 and 3 give ",1,3" with a leading
        // comma; no rows or a null row set give an empty string.
        String result = "";
        String sql = "select type_id from person_remind where flow_id='" +
            flowFileTypeId +  "'" + " and user_id='" + personId + "'";
        CachedRowSet rs = dbTool.querySql("platform", sql);
        try {
            if (rs != null) {
                while(rs.next()) {
                    result += "," + rs.getString("type_id");
                }
            }
            if (rs != null) {
                rs.close();
                rs = null;
            }
        } catch (SQLException ex) {
            // A SQL error is only logged, and whatever types were read before it are returned.
            log.error(null, ex);
        }
        log.info("person(userId=" + personId + " remind type:" + result + "\n=======");
        return result;
    }
    /**
     * get remind delay time
     * @param flowFileTypeId String
     * @param personId String
     * @return long: number of milliseconds
     */
    private static long getPersonRemindDelay(String flowFileTypeId, String personId){
        log.info("\n=====get person remind type======");
        // The stored delay is in hours; without a matching row it stays at 24.
        long delay = 24; // default 24 hours
        String sql = "select delay_time from person_remind where flow_id='" +
            flowFileTypeId +  "'" + " and user_id='" + personId + "'";
        CachedRowSet rs = dbTool.querySql("platform", sql);
        try {
            // Only the first matching row is read, even if several exist.
            if (rs != null && rs.next()) {
                delay = rs.getLong("delay_time");
            }
            if (rs != null) {
                rs.close();
                rs = null;
            }
        } catch (SQLException ex) {
            log.error(null, ex);
        }
        log.info("person(userId=" + personId + " delay time:" + delay + "\n=======");
        // Converts hours to milliseconds: the default 24 becomes 24*60*60*1000 = 86,400,000.
        // Because delay is a long, the multiplication is done in long arithmetic.
        delay = delay * 60 * 60 * 1000;
        return delay;
    }

    /**
     * send some message by SMS,AnyQ or Mail remind say
     * @param useSms boolean : true if use SMS send
     * @param useAnyQ boolean : true if use AnyQ send
     * @param useMail boolean : true if use Mail send
     * @param senderId String : sender's user id
     * @param receiverId String : receiver('s) user id('s)
     * if more then one, should be ',' separated
     * @param message String : the message to send
     * @param filetypeIds String : the file type ID to add when send
     * @return ReminderResult
     */
    public static ReminderResult send(boolean useSms, boolean useAnyQ,
                                      boolean useMail, boolean wantReply, String senderId, String receiverId,
                                      String message,
                                      String filetypeIds, String modPid, String recordId) {
        // Delegates with forFlow false and an empty flow id, so SMS goes through personSms and the
        // mail subject is the plain message.
        return send(useSms, useAnyQ, useMail, wantReply, senderId, receiverId, message,
                    filetypeIds, false, "", modPid, recordId);
    }

    /**
     * Main send path: resolves the message text once, then tries SMS, AnyQ and mail in that order,
     * each independent of how the others went.
     */
    public static ReminderResult send(boolean useSms, boolean useAnyQ,
                                      boolean useMail, boolean wantReply,
                                      String senderId, String receiverId,
                                      String message,
                                      String filetypeIds, boolean forFlow, String flowId, String modPid, String recordId) {
        ReminderResult result = new ReminderResult();

        String errorMessage = "";
        int errorCount = 0; //发生错误的数目

        Map map = new PorpOperate().getProp();

        // getActualMessage builds the text to send from the message and the file type ids; a null
        // result stops the call before any channel is tried and yields a single "Reminder" error.
        String actualMessage = ReminderData.getActualMessage(message,
                filetypeIds);

        if (actualMessage == null) {
            result.addErrorType("Reminder", 1, "传递的参数有误，无法完成指定的操作");
            return result;
        }
        log.info("\n===\nsender id:" + senderId);
        log.info("receiver id:" + receiverId);
        log.info("message to send:" + actualMessage);
        log.info("user sms:" + useSms);
        log.info("use AnyQ:" + useAnyQ);
        log.info("use Mail:" + useMail + "\n===");

        if (useSms) {
            //系统配置的短信服务信息
            errorMessage = "";
            errorCount = 0;
            String smsServerIp = "";
            String smsServerPort = "";

            boolean isHaveSms = map.get("ISHAVESMS").toString().
                                        equalsIgnoreCase("true");

            if (isHaveSms) {
                // Server address and port are read only when SMS is configured, and are passed
                // unchanged to every per-receiver send.
                smsServerIp = map.get("SMSSERVER").toString();
                smsServerPort = map.get("SMSPORT").toString();
                String content;
                log.info("\n=====phones====\n" +
                         ReminderData.getPhonesByIds(receiverId) +
                         "\n========");

                StringTokenizer receiverIds = new StringTokenizer(
                        receiverId, ",");
                // One message per receiver: each branch calls nextToken exactly once, so every
                // token gets one send. content is rebuilt on every pass but always has the same
                // text.
                while (receiverIds.hasMoreTokens()) {
                    content = "您好，" + ReminderData.getNameById(senderId) +
                              "从办公平台给您发来文件" + "\"" + actualMessage + "\" ";
                    // Workflow notices go through systemSendSms with the flow id; others go
                    // through personSms with the sender's id and name. A wanted reply is passed as
                    // "0" and no reply as "-1".
                    if (forFlow) {
                        systemSendSms.sendTo(receiverIds.nextToken(), content,
                                smsServerIp, smsServerPort,
                                wantReply ? "0" : "-1", flowId, modPid,
                                recordId);
                    } else {
                        personSms.sendToMore
                                (receiverIds.nextToken(), content,
                                 smsServerIp, smsServerPort,
                                 senderId, ReminderData.getNameById(senderId),
                                 wantReply ? "0" : "-1",
                                 modPid, recordId, true);
                    }
                }
            } else {
                errorCount += 1;
                errorMessage += "系统没有配置短消息服务";
            }
            // Results of the individual sends are not examined, so only a missing SMS
            // configuration produces an SMS entry.
            if (errorCount > 0) {
                result.addErrorType("SMS", errorCount, errorMessage);
            }
        }

        if (useAnyQ) {
            errorMessage = "";
            errorCount = 0;
            // The collaboration-platform steps match the other send overload, but use
            // actualMessage in the subject and body.
            boolean isHaveAnyq = map.get("COOPERATION").toString().
                                         equalsIgnoreCase("true");
            JabberMessage aMsg = new JabberMessage();
            aMsg.setSenderId(senderId);
            aMsg.setSubject(actualMessage);
            String content = "您好，" + ReminderData.getNameById(senderId) +
                             "在办公平台给您发送了文件\"" + actualMessage + "\" ，请注意查收！";
            aMsg.setBody(content);
            if (isHaveAnyq) {
                int index = receiverId.indexOf(",");
                if (index != -1) { //多个接收者
                    StringTokenizer ids = new StringTokenizer(receiverId,
                            ",");
                    while (ids.hasMoreTokens()) {
                        aMsg.addReceiverById(ids.nextToken());
                    }
                } else { //单个接收者
                    aMsg.addReceiverById(receiverId);
                }
                Map ret = aMsg.send();
                Iterator keys = ret.keySet().iterator();
                String key = "";
                String value = "";
                boolean errorOccured = false;
                String eMsg = "";
                while (keys.hasNext()) {
                    key = (String) keys.next();
                    value = (String) ret.get(key);
                    if (value.equals("failed")) {
                        errorOccured = true;
                        eMsg += ReminderData.getNameById(key) + " ";
                    }
                }
                if (errorOccured) {
                    errorCount += 1;
                    errorMessage += " 发往 " + eMsg + "的协作平台消息发送失败 ";
                }
            } else {
                errorMessage += "系统没有集成协作平台";
                errorCount += 1;
            }
            if (errorCount > 0) {
                result.addErrorType("ANYQ", errorCount, errorMessage);
            }
        }

        if (useMail) {
            errorMessage = "";
            errorCount = 0;
            boolean isHaveMail = map.get("ISHAVEMAIL").toString().
                                         equalsIgnoreCase("true");
            // Without a mail platform the channel adds one error and no connection is attempted.
            if (!isHaveMail) {
                errorMessage += "n系统没有集成CMAIL邮件平台";
                errorCount += 1;
            } else {
                try {
                    String domain = map.get("DOMAINS").toString();
                    // A new SMTP client is created for each call, on port 25 of the DOMAINS host.
                    SMTP smtp = new SMTP(domain, 25);
                    log.info("\n===domain======\n" + domain + "\n========");
                    String fullEmailAddr = null;

                    fullEmailAddr = ReminderData
                                    .getFullEmailAddressById(senderId);

                    EmailAddress senderAddr = new EmailAddress(fullEmailAddr);

                    MailMessage mailMsg = null;
                    EmailAddress email = null;
                    boolean first = true;

                    StringTokenizer tokens = new StringTokenizer(receiverId,
                            ",");
                    // Receivers are walked in the order given. The first one with an address
                    // creates the message, later ones are added as extra recipients, and those
                    // without an address each add one error.
                    while (tokens.hasMoreTokens()) {
                        String userId = tokens.nextToken();
                        fullEmailAddr = ReminderData.getFullEmailAddressById(
                                userId);
                        if (fullEmailAddr == null) {
                            errorCount += 1;
                            errorMessage += "【接收人 " +
                                            ReminderData.getNameById(userId) +
                                            " 没有申请电子邮箱】";
                            continue;
                        }
                        email = new EmailAddress(fullEmailAddr);
                        if (first) {
                            mailMsg = new MailMessage(senderAddr, email);
                            first = false;
                        } else {
                            mailMsg.addRecipient(email);
                        }
                    }
                    // Workflow notices get a to-do subject naming the sender; other mails use the
                    // message text as subject. The body is the same in both cases.
                    if(forFlow){
                        mailMsg.setSubject("办公系统待办通知："+ReminderData
                                           .getNameById(senderId)+"从办公平台给您发来文件\"" + actualMessage + "\",请注意查收");
                    }else{
                        mailMsg.setSubject(actualMessage);
                    }

                    String content = "您好，" +ReminderData
                                     .getNameById(senderId)+"从办公平台给您发来文件" +
                                     "\"" + actualMessage + "\" ";
                    mailMsg.setData(content + ",请注意查收");
                    // A single SMTP send covers every recipient collected above, and its failures
                    // come back through the catch clauses below.
                    smtp.send(mailMsg);
                    log.info("Message Subject: " + mailMsg.getSubject());
                    log.info("Message Data: " + mailMsg.getData());
                } catch (NullPointerException e) {
                    errorMessage += "【发送者和/或接收者 邮件地址格式不对 或 为空】";
                    errorCount += 1;
                } catch (UnknownHostException e) {
                    errorMessage += "【主机(名)为空或不可知】";
                    errorCount += 1;
                } catch (IOException e) {
                    errorMessage += "【向邮件服务器发送邮件时发生I/O错误，网络可能中断】";
                    errorCount += 1;
                } catch (SmtpException e) {
                    String eMsg = e.toString();
                    // Same parsing as the other overload: the error count comes from the text
                    // before the first colon, and the message from the text after the first
                    // closing parenthesis.
                    int index = eMsg.indexOf("ERROR-COUNT");
                    if (index != -1) { //有发送错误
                        index = eMsg.indexOf(":");
                        errorCount += Integer.parseInt(eMsg.substring(0, index));
                        index = eMsg.indexOf(")");
                        errorMessage += "【" + eMsg.substring(index + 1) + "】";
                    } else {

                        errorMessage += "【" + e + "】";
                        errorCount += 1;
                    }
                }
            }
            if (errorCount > 0) {
                result.addErrorType("MAIL", errorCount, errorMessage);
                log.info("\n=======Result========\n" + result.toString()
                         + "\n======");
            }
        }
        return result;
    }

    /**
     * get the receiver ids the message of a business record has been sent to
     * @param moduleId String:
     * @param businessRecordId String
     * @return Vector<String>
     */
    public static Vector<String> hasSended(String moduleId,
                                           String businessRecordId) {
        // Both ids are required; a null argument throws NullPointerException with the method name
        // rather than returning an empty vector.
        if ((moduleId == null) || (businessRecordId == null)) {
            throw new NullPointerException("hasSended");
        }
        String condition = " where t.modid='" + escapeSql(moduleId) + "' " +
                           " and t.record_id='" + escapeSql(businessRecordId) +"'";

        String sql = "select t.acceptuser_id from sms_send_info t" + condition;
        // Holds one entry per matching send record, so a receiver sent to twice appears twice; the
        // vector is empty when nothing matches or the query fails.
        Vector<String> sendIdVector = new Vector<String> ();
        CachedRowSet rs = dbTool.querySql("platform", sql);
        try {
            while (rs != null && rs.next()) {
                sendIdVector.addElement(rs.getString("acceptuser_id"));
            }
            if (rs != null) {
                rs.close();
                rs = null;
            }
        } catch (SQLException ex) {
            log.error(null, ex);
        }
        return sendIdVector;
    }

    /**
     * check if the message has been send to
     * @param moduleId String
     * @param businessRecordId String
     * @param receiverId String
     * @throws NullPointerException
     * @return true if the message has been send to
     */
    public static boolean hasSended(String moduleId,
                                    String businessRecordId,
                                    String receiverId) throws
            NullPointerException {
        // All three arguments are required; any null throws before a query is built.
        if ((moduleId == null) || (businessRecordId == null) ||
            (receiverId == null)) {
            throw new NullPointerException("hasSended");
        }
        String condition = " where t.modid='" + escapeSql(moduleId) + "' " +
                           " and t.record_id='" + escapeSql(businessRecordId) + "' " +
                           " and t.acceptuser_id='" + escapeSql(receiverId) + "'";
        String sql = "select t.sendid from sms_send_info t" + condition;
        CachedRowSet rs = dbTool.querySql("platform", sql);
        boolean retval = false;
        try {
            // True as soon as one matching send record exists; a null row set or a SQL error
            // leaves it false.
            if (rs != null && rs.next()) {
                retval = true;
            } else {
                retval = false;
            }
            if (rs != null) {
                rs.close();
                rs = null;
            }
        } catch (SQLException ex) {
            log.error(null, ex);
        }
        return retval;
    }

    /**
     * Send the messages which has been sent to (again)
     * @param moduleId String
     * @param businessRecordId String
     * @param receiverId String
     * @throws NullPointerException
     * @throws Exception then no sms server configuration
     */
    public static void sendSmsAgain(String moduleId, String businessRecordId,
                             String receiverId) throws
            NullPointerException, Exception {
        // The SMS configuration is checked before the arguments, so an unconfigured system throws
        // Exception even when every argument is null.
        Map map = new PorpOperate().getProp();
        boolean isHave = map.get("ISHAVESMS").toString().
                                     equalsIgnoreCase("true");
        if (isHave) {
            final String smsServerIp = map.get("SMSSERVER").toString();
            final String smsServerPort = map.get("SMSPORT").toString();
            // At least one filter is needed: all three null throws, and any single null argument
            // is simply left out of the WHERE clause.
            if ((moduleId == null) && (businessRecordId == null) &&
                (receiverId == null)) {
                throw new NullPointerException("sendSmsAgain");
            }
            String condition = " where ";
            // Holds the connector for the next clause and becomes " and " once a clause is
            // written; moduleId m with receiverId r and no record id gives where t.modid='m' and
            // t.acceptuser_id='r', with extra spaces.
            String and = "";
            if (moduleId != null) {
                condition += " t.modid='" + escapeSql(moduleId) + "' ";
                and = " and ";
            }
            if (businessRecordId != null) {
                condition += and + " t.record_id='" + escapeSql(businessRecordId) + "' ";
                and = " and ";
            }
            if (receiverId != null) {
                condition += and + " t.acceptuser_id='" + escapeSql(receiverId) + "'";
            }
            String sql = "select t.sendid from sms_send_info t" + condition;
            Vector<String> sendIdVector = new Vector<String> ();
            CachedRowSet rs = dbTool.querySql("platform", sql);
            try {
                while (rs != null && rs.next()) {
                    sendIdVector.addElement(rs.getString("sendid"));
                }
                if (rs != null) {
                    rs.close();
                    rs = null;
                }
            } catch (SQLException ex) {
                log.error(null, ex);
            }
            // Resending runs on a new thread, so this method returns once the send ids are
            // collected, and the caller gets no result from the resend itself.
            new Thread() {
                   public void run() {
                       sendSmsAgain(sendIdVector, smsServerIp, smsServerPort);
                   }
            }.start();
        } else {
            throw new Exception("系统没有配置短消息服务!");
        }
    }

    /**
     * resend the recorded messages with the given send ids through the sms server
     * @param sendIdVector Vector
     * @param smsServerIP String
     * @param smsServerPort String
     */
    private static void sendSmsAgain(Vector<String> sendIdVector, String smsServerIP,
                                     String smsServerPort) {
        log.info("\n========sendid====\n" + sendIdVector.
                 toString() +
                 "\n======");
        log.info("\n========server ip====\n" + smsServerIP +
                 "\n======");
        log.info("\n========smsServerPort====\n" + smsServerPort +
                 "\n======");

        // Built once and reused for every send id; each pass overwrites the per-message keys and
        // first clears mobile, so each SMSNEW.sendSMS call sees that record's values.
        Map map = new HashMap();

        map.put("ip", smsServerIP); //短信服务器的IP(IPV4格式)地址
        // The port text must be a decimal number, or parseInt throws NumberFormatException before
        // any message is resent.
        map.put("port", Integer.parseInt(smsServerPort)); //短信服务器的端口号
        map.put("class", "com.sylarix.module.person.sms.service.PersonSend");
        map.put("method", "psersonSaveData"); //编码回复信息时调用,存放到个人短信息表

        String sql = "";
        String acceptuserId = "";
        Attributes attributes = new Attributes();
        map.put("attributes", attributes); //其他相关参数

        CachedRowSet rs = null;
        String wantRevert = "1";
        String org_msg; //原始要发的消息
        Iterator iter = sendIdVector.iterator();
        while (iter.hasNext()) {
            // Each send id is reloaded in full from sms_send_info, so the original text, reply
            // code, revert flag and flow id can be reused.
            sql = "select * from sms_send_info t where t.sendid='" +
                 (String) iter.next() + "'";
            rs = dbTool.querySql("platform", sql);
            map.put("mobile", "");
            // Reset for every record, so a record whose row is not found cannot reuse the previous
            // receiver.
            acceptuserId = "";
           try {
               if (rs != null && rs.next()) {
                   acceptuserId = rs.getString("acceptuser_id");
               }
               wantRevert = rs.getString("revert");
               attributes.setRevertFlag(wantRevert);
               attributes.setCode(rs.getString("code"));
               org_msg = rs.getString("send_msg");
               map.put("org_content", org_msg);
               // A revert value of "0" means a reply is wanted: the text gets reply instructions
               // built from the record's code, while org_content keeps the original text. Any
               // other value adds a note that no reply is needed.
               if (wantRevert.equals("0")) {
                   map.put("content", org_msg +
                           " 该信息需要回复,$回复格式:" + rs.getString("code") +
                           "加短信内容");
               } else {
                   map.put("content", org_msg + " 该信息不需要回复");
               }
               // The send flag is fixed at "1", and the original sendid is passed as the sequence
               // id.
               attributes.setSendFlag("1");
               attributes.setFlowId(rs.getString("flowid"));
               attributes.setSeqId(rs.getString("sendid"));

               if (rs != null) {
                   rs.close();
                   rs = null;
               }

               } catch (SQLException ex) {
                log.error(null, ex);
              }
              // The receiver's phone comes from flow_user; without a row, mobile stays empty.
              sql =
                      "select t.phone from flow_user t where t.userid='" + acceptuserId + "'";
              rs = dbTool.querySql("platform", sql);
              try {
                  if (rs != null && rs.next()) {
                      map.put("mobile", rs.getString("phone"));
                  }
                  if (rs != null) {
                      rs.close();
                      rs = null;
                  }
              } catch (SQLException ex2) {
                  log.error(null, ex2);
         }

        // Only records that yielded a receiver id are resent.
        if (!acceptuserId.equals("")) {

            SMSNEW.sendSMS(map);
        }

        }
    }

    /**
     * check if the message replyed by the user
     * @param moduleId String
     * @param businessRecordId String
     * @param receiverId String
     * @return boolean true if the message replyed by the user
     */
    public static boolean isReplyed(String moduleId, String businessRecordId,
                                    String receiverId) {
        // Defaults to "1", so a missing record counts as not replied; the method returns true only
        // when revertflag is exactly "0".
        String result = "1";
        String sql = "select t.revertflag from sms_send_info t where t.modid='" +
                     escapeSql(moduleId) + "' and t.record_id='" + escapeSql(businessRecordId) +
                     "' and t.acceptuser_id='" + escapeSql(receiverId) +"'";
        CachedRowSet rs = dbTool.querySql("platform", sql);

        try {
            if (rs != null && rs.next()) {
                result = rs.getString("revertflag");
            }
            if (rs != null) {
                rs.close();
                rs = null;
            }
        } catch (SQLException ex) {
            log.error(null, ex);
        }

        return result.equals("0");
    }

    /**
     * get the reply messages of what the user has sent in a business record
     * @param moduleId String
     * @param businessRecordId String
     * @param userId String
     * @return List<Map<String, String>>
     *
     */
    public static List<Map<String, String>> getReplyMessage(String moduleId,
                                                            String
                                                            businessRecordId,
                                                            String userId) {
        List<Map<String, String>> replyMessage = new ArrayList<Map<String, String>>();
        // Replies are queried only when isReplyed reports a reply from this receiver; otherwise
        // the empty list is returned and no second query runs.
        if (isReplyed(moduleId, businessRecordId, userId)) {
            String sql = "select * from sms_revert_info sr " +
                         " where  sr.sendid in " +
                         " (select se.sendid from SMS_SEND_INFO se " +
                          " where se.modid='" + escapeSql(moduleId) + "' " +
                         " and se.record_id='" + escapeSql(businessRecordId) + "'" +
                         " and se.acceptuser_id='" + escapeSql(userId) + "')" +
                         " order by sr.revert_time desc";
            replyMessage = fillRevertInfo(sql);
        }
        return replyMessage;
    }

    /**
     * get the sended messages in a module by user
     * @param moduleId String
     * @param senderId String
     * @return List<Map<String, String>>
     */
    public static List<Map<String, String>> getSendedMessage(String moduleId,
            String senderId) {
        // Newest first; fillSendInfo adds each record's receiver name and phone.
        String sql = "select * from sms_send_info t where t.senduser_id='" +
                     escapeSql(senderId) + "' and t.modid='" + escapeSql(moduleId) + "'" +
                     "order by t.send_time desc";
        return fillSendInfo(sql);
    }

    /**
     * get messages received from all users in a module
     * @param moduleId String
     * @param userId String
     * @return List<Map<String, String>>
     */
    public static List<Map<String, String>> getReceivedMessage(String moduleId,
            String userId) {
        // Replies to every message this user sent in the module, newest first, each labelled with
        // the user who received the original message.
        String sql = "select * from sms_revert_info sr " +
                     " where  sr.sendid in " +
                     " (select se.sendid from SMS_SEND_INFO se " +
                     " where se.modid='" + escapeSql(moduleId) + "' " +
                     " and se.senduser_id='" + escapeSql(userId) + "')" +
                     " order by sr.revert_time desc";
        return  addRevertUserInfo(fillRevertInfo(sql));

    }

    /**
     * get all sended messages in a business record by user
     * @param moduleId String
     * @param businessRecordId String
     * @return List<Map<String, String>>
     */
    public static List<Map<String, String>> getAllSendedMessageInBusinessRecord(String
            moduleId, String businessRecordId) {
        // Every send record of the business record in this module, whoever sent it, newest first.
        String sql = "select * from sms_send_info t where t.record_id='" +
                     escapeSql(businessRecordId) +
                     "' and t.modid='" + escapeSql(moduleId) + "'" +
                     "order by t.send_time desc";
        return fillSendInfo(sql);
    }

    /**
     * get all received messages in a business record by user
     * @param moduleId String
     * @param businessRecordId String
     * @return List<Map<String, String>>
     */
    public static List<Map<String, String>>
            getAllReceivedMessageInBusinessRecord(String moduleId,
                                                  String businessRecordId) {
        // Every reply to messages of the business record, newest first.
        String sql = "select * from sms_revert_info sr " +
                     " where  sr.sendid in " +
                     " (select se.sendid from SMS_SEND_INFO se " +
                     " where se.modid='" + escapeSql(moduleId) + "' " +
                     " and se.record_id='" + escapeSql(businessRecordId) + "')" +
                     " order by sr.revert_time desc";
        return fillRevertInfo(sql);
    }

    private static List<Map<String, String>> fillSendInfo(String sql) {
       // Each row becomes one map holding a fixed list of sms_send_info columns, so the query must
       // select all of them; the receiver's username and phone are then added.
       List<Map<String, String>> recordList = new ArrayList<Map<String, String>> ();
       Map<String, String> aRecord = null;
       CachedRowSet rs = dbTool.querySql("platform", sql);
       try {
           while (rs != null && rs.next()) {
               aRecord = new HashMap<String, String>();
               aRecord.put("sendid", rs.getString("sendid"));
               aRecord.put("id", rs.getString("id"));
               aRecord.put("code", rs.getString("code"));
               aRecord.put("senduser_id", rs.getString("senduser_id"));
               aRecord.put("send_msg", rs.getString("send_msg"));
               aRecord.put("flowid", rs.getString("flowid"));
               aRecord.put("send_time", rs.getString("send_time"));
               aRecord.put("status", rs.getString("status"));
               aRecord.put("revertflag", rs.getString("revertflag"));
               aRecord.put("revert", rs.getString("revert"));
               aRecord.put("send_type", rs.getString("send_type"));
               aRecord.put("acceptuser_id", rs.getString("acceptuser_id"));
               aRecord.put("modid", rs.getString("modid"));
               aRecord.put("record_id", rs.getString("record_id"));
               recordList.add(aRecord);
           }
           if (rs != null) {
               rs.close();
               rs = null;
           }
       } catch (SQLException ex) {
           log.error(null, ex);
       }
       return addSendUserInfo(recordList);
   }

   private static List<Map<String, String>> fillRevertInfo(String sql) {
       // Each row becomes one map of sms_revert_info columns; the user details are added through
       // the row's sendid, which points back to sms_send_info.
       List<Map<String, String>> recordList = new ArrayList<Map<String, String>>();
       Map<String, String> aRecord = null;
       CachedRowSet rs = dbTool.querySql("platform", sql);
       try {
           while (rs != null && rs.next()) {
               aRecord = new HashMap<String, String>();
               aRecord.put("revertid", rs.getString("revertid"));
               aRecord.put("sendid", rs.getString("sendid"));
               aRecord.put("revert_code", rs.getString("revert_code"));
               aRecord.put("revert_msg", rs.getString("revert_msg"));
               aRecord.put("revert_time", rs.getString("revert_time"));
               recordList.add(aRecord);
           }
           if (rs != null) {
               rs.close();
               rs = null;
           }
       } catch (SQLException ex) {
           log.error(null, ex);
       }
       return addRevertUserInfo(recordList);
   }
   /**
    * add 'username' and 'phone' items to revert message result
    * @param receivedMessage List<Map<String, String>>
    * @return List<Map<String, String>>
    */
   private static List<Map<String, String>>
           addRevertUserInfo(List<Map<String, String>> receivedMessage) {
       // Reply records carry no user id of their own, so the user is the receiver of the original
       // message, found through sendid.
       return addUserInfo(receivedMessage, "sendid", "acceptuser_id");
   }

   /**
    * add 'username' and 'phone' items to send message result
    * @param sendedMessage List<Map<String, String>>
    * @return List<Map<String, String>>
    */
   private static List<Map<String, String>>
           addSendUserInfo(List<Map<String, String>> sendedMessage) {
       // Send records are labelled with their receiver, not their sender.
       return addUserInfo(sendedMessage, "sendid", "acceptuser_id");
   }

   /**
    * add 'username' and 'phone' items to message result
    * @param recordList List<Map<String, String>>  :
    * records in sms_send_info or sms_revert_info
    * @param sendIdMapKeyName String : the sendid key name in recordList
    * @param userIdDbName String : the db field name of the corespond user id
    * in sms_send_info for record
    * @return List<Map<String, String>> : all records in recordList with
    * username and phone
    */
   private static List<Map<String, String>>
           addUserInfo(List<Map<String, String>> recordList,
                       String sendIdMapKeyName,
                       String userIdDbName) {
       Map<String, String> aRecord = null;
       String sendId = "";
       String userId = "";
       String userName = "";
       String userPhone = "";
       String sql = "";
       CachedRowSet rs = null;
       Iterator iter = recordList.iterator();
       // Two lookups per record: the user id from sms_send_info by sendid, then username and phone
       // from flow_user. The maps are updated in place and the same list is returned.
       while (iter.hasNext()) {
           aRecord = (Map<String, String>) iter.next();
           userId = null;
           userName = "";
           userPhone = "";
           sendId = aRecord.get(sendIdMapKeyName);
           sql = "select t." + userIdDbName +
                 " from sms_send_info t where t.sendid='" + sendId + "'";
           rs = dbTool.querySql("platform", sql);
           try {
               if (rs != null && rs.next()) {
                   userId = rs.getString(userIdDbName);
               }
               if (rs != null) {
                   rs.close();
                   rs = null;
               }
           } catch (SQLException ex1) {
               log.error(null, ex1);
           }
           // If no send record matches, the flow_user lookup is skipped and both values stay
           // empty.
           if (userId != null) {
               sql = "select t.username, t.phone from flow_user t where t.userid='" +
                     userId + "'";
               rs = dbTool.querySql("platform", sql);
               try {
                   if (rs != null && rs.next()) {
                       userName = rs.getString("username");
                       userPhone = rs.getString("phone");
                   }
                   if (rs != null) {
                       rs.close();
                       rs = null;
                   }
               } catch (SQLException ex2) {
                   log.error(null, ex2);
               }
           }
           // Null columns become empty strings, so every record ends with both keys present.
           if (userName == null) {
               userName = "";
           }
           if (userPhone == null) {
               userPhone = "";
           }
           aRecord.put("username", userName);
           aRecord.put("phone", userPhone);
       }
       return recordList;
   }

   /**
    * get the associated send info in sms_send_info with revertId
    * @param revertId String
    * @return Map<String, String> : the associated send info, or null if none
    */
   public Map<String, String> getAssociateSenderMsg(String revertId) {
       String sql = "select ssi.* from sms_send_info ssi, sms_revert_info sri where sri.revertid='" +
                         escapeSql(revertId) + "' and ssi.sendid = sri.sendid";
       // fillSendInfo first adds the receiver's details; this second pass, keyed on senduser_id,
       // overwrites username and phone with the sender's.
       List<Map<String, String>> senderList = addUserInfo(fillSendInfo(sql),
               "sendid","senduser_id");
       // null when the reply id has no matching send record.
       return senderList.size() > 0 ? senderList.get(0) : null;
   }

   /**
    * get the associated revert info with sendId in sms_revert_info
    * @param sendId String
    * @return Map<String, String> : the associated revert info, or null if none
    */
   public Map<String, String> getAssociateRevertMsg(String sendId) {
       String sql = "select * from sms_revert_info sri " +
                         "where sri.sendid='" + escapeSql(sendId) + "'";
       // Several replies may share a send id; the first row the query returns is used, and the
       // query sets no order.
       List<Map<String, String>> revertList = fillRevertInfo(sql);
       return revertList.size() > 0 ? revertList.get(0) : null;
   }

   /**
    * get sended info from sms_send_info with sendId
    * @param sendId String
    * @return Map<String, String> : the sended info, or an empty map if none
    */
   public Map<String, String> getSendMsg(String sendId) {
       String sql = "select * from sms_send_info ssi where ssi.sendid='" +
               escapeSql(sendId) + "'";
       // Starts as an empty map, which is returned when nothing matches, unlike the associate
       // lookups that return null.
       Map<String, String> record = new HashMap<String, String>();
       List<Map<String, String>> senderList = fillSendInfo(sql);
       if (senderList.size() > 0) {
           record = senderList.get(0);
       }
       return record;
   }

   /**
    * get revert info from sms_revert_info with revertId
    * @param revertId String
    * @return Map<String, String> : the revert info, or an empty map if none
    */
   public Map<String, String> getRevertMsg(String revertId) {
       String sql = "select * from sms_revert_info sri where sri.revertid='" +
               escapeSql(revertId) + "'";
       // An empty map is returned when no reply has this id; otherwise it is the first record,
       // with receiver name and phone added.
       Map<String, String> record = new HashMap<String, String>();
       List<Map<String, String>> revertList = fillRevertInfo(sql);
       if (revertList.size() > 0) {
           record = revertList.get(0);
       }
       return record;
   }

}
