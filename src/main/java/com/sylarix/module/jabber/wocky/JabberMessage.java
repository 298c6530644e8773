/*
 * Holds one outgoing message (sender credentials, subject, body, parallel lists of receiver user
 * ids and jids, extra database fields) and sends it through a JabberClient taken from
 * JabberClientFactory. send() chooses a single or group path from the receiver count. When there
 * is no client, the admin connection is down, or login fails, send() pushes the message onto
 * MessageQueue so MsgQueueHandler can retry it later. The sender setters resolve jid and password
 * from a user id through JabberHelper. Receivers must be added before send() or the
 * single-receiver getters are called.
 */
package com.sylarix.module.jabber.wocky;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

/**
 * <p>Title: 消息结构体</p>
 * <p>Description: 应用于网站内部消息传递，比如网站内部的用户发送信息给另外一个用户
 */
public class JabberMessage {

	/**
	 * 发送者名称
	 */
	private String  senderJid     = "";
	/**
	 * Filled only by setSenderId, from the text after the first '|' of the helper's user info, and
	 * used as the login password by send() and by MsgQueueHandler.
	 */
	private String  senderJPasswd = "";
	private String senderId = "";

	/**
	 * 信息主题
	 */
	private String          subject         = "";
	
	private String          body            = "";
	/**
	 * 发送对象( 只有在点对点的时候才会用到这个值 )
	 */
	private Vector         receiverJids     =  new Vector();
	private Vector		   receiverIds      = new Vector();
	/**
	 * Returned by getReceiverJid/getReceiverId only when there are two or more receivers; with one
	 * receiver the list entry is returned instead.
	 */
	private String         receiverJid          = "";
	private String         receiverId           = "";
	private String         recvId           = "";
	
	//发送组id,如果没有，比如一定时间内系统对多个用户的定时程序（非统一单次操作发起）
	private String			sendGroupId = "";
	private Date			sendDateTime = null;

	
	//额外存储到数据库的字段
	private Hashtable dbvalue = null;
	
	/**
	 * Defaults to true; ResendMesage sets it to false for messages it read back from storage.
	 */
	private boolean storeToDatabase = true;

	/**
	 * 消息发送结果：未定义, 成功发送, 发送失败
	 */
	private String          sendResult      = "undefined";
	
	/**
	 * failedOnly and asyn are passed to sendMessages only on the group path of send().
	 */
	private boolean failedOnly = false;
    private boolean asyn = true;

    public JabberMessage() {
	
    }
    /**
     * Returns a map from receiver id to "succeed" or "failed", or null when the message was queued
     * because no client or admin was available. Example: one receiver u1, login ok, sendMessage
     * returns false, giving {u1=failed}. Login failing for receivers u1,u2 queues the message and
     * returns {u1=failed, u2=failed}. Only the single path logs out here.
     */
    public Map send(){     
    	JabberClient jabberClient = JabberClientFactory.getInstance().getJabberClient(senderJid , senderJPasswd , JabberClient.getGlobalResource() , true);       
    	if(jabberClient == null || !JabberClient.isAdminAlive()){
    		//服务器故障，消息压入消息队列
    		MessageQueue.getInstance().push(this);
    		return null;
    	}
        Map result = null;
        boolean loginOk = jabberClient.login();  
        if(loginOk){
            if(this.isGroupSend()){
                result = jabberClient.sendMessages(this , this.failedOnly , this.asyn , true);
            }else{
                // Single path: at least one receiver must exist, since getReceiverId reads index 0
                // of the list.
                result = new HashMap();
                boolean retval = jabberClient.sendMessage(this);
                jabberClient.logout();
                if(retval){
                	result.put(this.getReceiverId(), "succeed");
                }else{
                	result.put(this.getReceiverId(), "failed");
                }
            }            
        }else{
        	//放进消息队列中
        	MessageQueue.getInstance().push(this);
        	result = new HashMap();
        	if(this.isGroupSend()){
            	Iterator iter = receiverIds.iterator();
            	while(iter.hasNext()) result.put(iter.next() , "failed");
        		return result;
            }
        	result.put(this.getReceiverId(), "failed");
        }      
        return result;
    }

	/**
	 * jabber数据表中接收人为多人时，用anyq类型进行消息组织，否则使用自动识别normal或chat
	 * 
	 * @return 消息类型
	 */
	public String getMessageType(){
	 	// Gives "anyq" whatever the receiver count.
	 	return "anyq";
	 }
	
 
    /**
     * 获取到信息JSON格式
     * @return String
     */
    public String toString() {
        // Builds a brace-delimited key:value summary with unquoted values, e.g. to:[u2,
        // u3](total:2). It calls getReceiverId, so it also needs at least one receiver.
        StringBuilder sb = new StringBuilder();
        sb.append("{from:").append(senderId).append(",");
        sb.append("to:").append(receiverIds).append("(total:").append(receiverIds.size()).append(")").append(",");
        sb.append("currentTo:").append(getReceiverId()).append(",");
        sb.append("subject:").append(subject).append(",");
        sb.append("body:").append(body).append(",");
        sb.append("recvId:").append(recvId).append(",");
        sb.append("sendGroupId:").append(sendGroupId).append(",");
        sb.append("sendDateTime:").append(sendDateTime).append(",");
        sb.append("dbvalue:").append(dbvalue).append(",");
        sb.append("storeToDatabase:").append(storeToDatabase).append(",");
        sb.append("groupSend:").append(this.isGroupSend());
        sb.append("}");
        return sb.toString();
    }   
    
    /**
	 * @return the body, or the subject when the body is empty
	 */
	public String getBody() {
		if(body == null || body.equals("")) return subject; 
		return body;
	}
	
	public void setBody(String body) {
		this.body = body;
	}
	
	public Hashtable getDbvalue() {
		return dbvalue;
	}

	/**
	 * Creates the table on first use; Hashtable throws NullPointerException for a null field name
	 * or value.
	 */
	public void addDbValue(String fieldName , String value) {
		if(dbvalue == null){ 
			dbvalue = new Hashtable();
		}
		dbvalue.put(fieldName ,value);
	}
	
	/**
	 * Copies every entry of the given table into this message's table, creating it first if
	 * needed; a null argument throws NullPointerException.
	 */
	public void addAllDbvalue(Hashtable dbvalue) {
		if(this.dbvalue == null){
			this.dbvalue = new Hashtable();
		}
		this.dbvalue.putAll(dbvalue);
	}
	
	public boolean isGroupSend() {
		// Group means two or more receivers; zero or one counts as a single send.
		if(receiverIds.size() > 1) return true;
		return false;
	}
	public int getReceiverCount() {
		return this.receiverIds.size();
	}
	public String getReceiverId() {
		// With exactly one receiver this returns it; with none, Vector.get(0) throws
		// ArrayIndexOutOfBoundsException.
		if(!isGroupSend())
			return (String)receiverIds.get(0);
		return this.receiverId;
	}
	public void setReceiverId(String receiverId) {
		this.receiverId = receiverId;
	}
	public Iterator getReceiverIds() {
		return this.receiverIds.iterator();
	}
	public String getReceiverIdByIndex(int index) {
		return (String)this.receiverIds.get(index);
	}
	public void addReceiverByIds(Iterator userIds) {
		while (userIds.hasNext()) {
			addReceiverById((String)userIds.next());
		}
	}
	public void addReceiverById(String userId) {
		// The jid is the text before the first '|' of the helper's info, e.g. "jid1|x" gives
		// "jid1". Info without '|' adds nothing to either list.
		String jabberInfo = JabberHelper.getJabberInfoByUserId(userId);
		int index = jabberInfo.indexOf('|');
		if(index == -1) return;
		String jid =  jabberInfo.substring(0,index);
		this.receiverIds.addElement(userId);
		this.receiverJids.addElement(jid);
	}
	/**
	 * Adds the pair as given, with no helper lookup.
	 */
	public void addReceiver(String userId , String userJid){
		this.receiverIds.addElement(userId);
		this.receiverJids.addElement(userJid);
	}
	
	public String getReceiverJid() {
		if(!isGroupSend())
			return (String)receiverJids.get(0);
		return this.receiverJid;
	}
	public void setReceiverJid(String receiverJid) {
		this.receiverJid = receiverJid;
	}
	public Iterator getReceiverJids() {
		return this.receiverJids.iterator();
	}
    public String getReceiverJidByIndex(int index) {
    	return (String)this.receiverJids.get(index);
    }
	public void addReceiverByJids(Iterator jids) {
		while (jids.hasNext()) {
			addReceiverByJid((String)jids.next());
		}
	}
    public void addReceiverByJid(String jid)  {
        this.receiverJids.addElement(jid);
        // The user id is looked up from the jid so both lists stay aligned.
        this.receiverIds.addElement(JabberHelper.getUserIdByJabberId(jid));
    }

    public String getRecvId() {
		return recvId;
	}
	public void setRecvId(String recvId) {
		this.recvId = recvId;
	}
	public Date getSendDateTime() {
		return sendDateTime;
	}
	public String getFormatedSendDateTime(){
		// Formats the time of the call, not the stored sendDateTime, as yyyy-MM-dd HH:mm:ss.
		SimpleDateFormat d = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		return d.format(new java.util.Date());
	}
	public void setSendDateTime(Date sendDateTime) {
		this.sendDateTime = sendDateTime;
	}
	/**
	 * @return the senderId
	 */
	public String getSenderId() {
		return senderId;
	}
	/**
	 * @param senderId the senderId to set
	 */
	public void setSenderId(String senderId) {
		// Splits the helper's info at the first '|': "jid1|pw1" gives jid "jid1" and password
		// "pw1". Without '|' it returns early and leaves all three sender fields unchanged.
		String jabberInfo = JabberHelper.getJabberInfoByUserId(senderId);
		int index = jabberInfo.indexOf('|');
		if(index == -1) return;
		String jid = jabberInfo.substring(0,index);
		String password = jabberInfo.substring(index + 1, jabberInfo.length());
		this.senderId = senderId;
		this.senderJid = jid;
		this.senderJPasswd = password;
	}
	/**
	 * @return the senderJid
	 */
	public String getSenderJid() {
		return senderJid;
	}
	/**
	 * @param senderJid the senderJid to set
	 */
	public void setSenderJid(String senderJid) {	
		// Maps the jid to a user id and reuses setSenderId, so the stored jid is the one the
		// helper returns for that id, not the argument itself.
		String userId = JabberHelper.getUserIdByJabberId(senderJid);
		setSenderId(userId);
	}
	/**
	 * @return the senderJPasswd
	 */
	public String getSenderJPasswd() {
		return senderJPasswd;
	}
	public String getSendGroupId() {
		return sendGroupId;
	}
	public void setSendGroupId(String sendGroupId) {
		this.sendGroupId = sendGroupId;
	}
	/**
	 * @return the sendResult
	 */
	public String getSendResult() {
		return sendResult;
	}
	/**
	 * @param sendResult the sendResult to set
	 */
	public void setSendResult(String sendResult) {
		this.sendResult = sendResult;
	}
	/**
	 * @return the subject
	 */
	public String getSubject() {
		return subject;
	}
	/**
	 * @param subject the subject to set
	 */
	public void setSubject(String subject) {
		this.subject = subject;
	}
	/**
	 * @return the storeToDatabase
	 */
	public boolean isStoreToDatabase() {
		return storeToDatabase;
	}
	/**
	 * @param storeToDatabase the storeToDatabase to set
	 */
	public void setStoreToDatabase(boolean storeToDatabase) {
		this.storeToDatabase = storeToDatabase;
	}
	/**
	 * @return the asyn
	 */
	public boolean isAsyn() {
		return asyn;
	}
	/**
	 * @param asyn the asyn to set
	 */
	public void setAsyn(boolean asyn) {
		this.asyn = asyn;
	}
	/**
	 * @return the failedOnly
	 */
	public boolean isFailedOnly() {
		return failedOnly;
	}
	/**
	 * @param failedOnly the failedOnly to set
	 */
	public void setFailedOnly(boolean failedOnly) {
		this.failedOnly = failedOnly;
	}
  
}
