/*
 * Links a workflow and user database, reached through the "platform" data source, to a Jabber
 * messaging client. It builds JabberMessage objects from workflow records and sends them. It keeps
 * each message once in anyq_msg_buffer and each recipient's outcome in anyq_msg_recver, then
 * reloads rows not marked succeed so they can be delivered again. It also registers and removes
 * Jabber accounts, changes passwords and maps between user ids and Jabber ids, using SQL templates
 * read from the config file. Every statement is built by string concatenation, with values passed
 * through escapeSql; sendgroupid ties a buffer row to its recipient rows, and recvid identifies
 * one recipient row.
 */
package com.sylarix.module.jabber.wocky;

import com.sylarix.dao.DBAccess;
import com.sylarix.dao.DBTool;
import com.sylarix.module.jabber.log.Log;
import com.sylarix.util.tool.JReadConfigFile;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.Vector;

import org.safehaus.uuid.UUID;
import org.safehaus.uuid.UUIDGenerator;

import sun.jdbc.rowset.CachedRowSet;

import workflow.vo.FlowWorkflowinfoVO;

public class JabberHelper {
    /**
     * A single DBTool shared by every static method; each call names the "platform" data source
     * explicitly.
     */
    private static final DBTool dbtool = DBAccess.getDBTool();
    /**
     * Set once by getInstance; the static helpers do not use it.
     */
    private static JabberHelper _instance = null;
    
    
    public JabberHelper() {
    }
    
    /**
     * The second null check runs inside the class lock, so a thread that waited on the lock sees
     * the instance the first thread built and does not create another.
     */
    public static JabberHelper getInstance(){
        if(_instance == null){
            synchronized (JabberHelper.class){
                if(_instance == null){
                    _instance = new JabberHelper();
                }
            }
        }
        return _instance;
    }
    
    /**
     * Only null and "" count as missing; a string of spaces is treated as present.
     */
    public static boolean isNull(String str){
        if(str==null || str.equals("")) return true;
        else return false;
    }
    
    /**
     * Returns false without sending when sender, receiver or subject is missing; content is not
     * checked. Otherwise it returns true only when the map from send holds the exact text
     * "succeed" under receiverId.
     */
    public static boolean webServiceSendMessage(String senderId,String receiverId,String subject,String content) {
        if (isNull(senderId) ||
            isNull(receiverId) ||
            isNull(subject)) {
            return false;
        } else {
            JabberMessage aMsg = new JabberMessage();
            aMsg.setSenderId(senderId);
            aMsg.addReceiverById(receiverId);
            aMsg.setSubject(subject);
            aMsg.setBody(content);
            Map g_result = aMsg.send();
            Log.trace("web service sendMessage result:" + g_result);
            // The result map from send is read by receiver id, so the key must be the same id
            // passed to addReceiverById above.
            String retStr = (String) g_result.get(receiverId);
            return retStr.equals("succeed");
        }
    }

    public void sendWorkflowMessage(String senderId, String receiverId, String subject,
                                        String body, String flowRecordId) {
            JabberMessage aMsg = new JabberMessage();
            aMsg.setSenderId(senderId);
            aMsg.addReceiverById(receiverId);
            aMsg.setSubject(subject);
            aMsg.setBody(body);
            // preSendMessage copies these db values into the buffer row, which gives the row the
            // flow_record_id column that preNotify's subquery matches on.
            aMsg.addDbValue("flow_record_id",flowRecordId);
            // Runs before send, so rows still pending for this receiver under the same flow record
            // are marked succeed and are not redelivered next to the new message.
            preNotify(aMsg.getReceiverId(),
                      flowRecordId);
            aMsg.send();
        
    }
    
    /**
     * 通知处理人信息修改
     * @param useMethod String 为null时只做预通知处理，否则发送流程消息
     * @param flowinfoVo FlowWorkflowinfoVO 流程信息
     */
   public void sendWorkflowMessage(String useMethod, FlowWorkflowinfoVO flowinfoVo) {
        try {
            // The admin client's count is reset and it logs in before either branch runs, so both
            // the notify-only path and the sending path start from a logged-in admin.
            JabberClient.getAdmin(true).setRefToZero();
            JabberClient.getAdmin(true).login();//先登录
            Log.trace("===============SendWorkflowMessage================");
            String senderId;
            if (useMethod==null){
            	senderId=flowinfoVo.getPremailuserid();
            	// StringTokenizer treats each of '|' and '$' as its own delimiter, not the
            	// three-character "|$|". For "a*u1|$|b*u2" the tokens are "a*u1" and "b*u2", and
            	// only the first is used here, giving the id "u1" (the text after the first '*').
            	StringTokenizer st=new StringTokenizer(senderId, "|$|");
        		if (st.hasMoreTokens()){
        			String str=st.nextToken();
        			senderId=str.split("\\*")[1];
        		} else {
        			// An empty premailuserid yields no token, so nothing is notified.
        			return;
        		}
            	
            	// This branch only marks existing rows; no message is sent.
            	preNotify(senderId, flowinfoVo.getRecordid());
            }else{
        		// Any non-null useMethod selects sending; its value is not read further.
        		sendWorkflowMessage(flowinfoVo);
            }
    }catch (Exception ex) {}
    }
   
   /**
    * 根据传递进来的对象属性发送流程消息
    * 
    * @param flowinfoVo
    * @return
    */
 public static Map sendWorkflowMessage(FlowWorkflowinfoVO flowinfoVo) {
    // Subject and body are both the workflow title. The sender is the first premail id, and each
    // writeuser token adds one receiver. Returns the map from send, or an empty map when there is
    // no premail token or anything throws.
    try{        
        	String senderId=flowinfoVo.getPremailuserid();
    		StringTokenizer st=new StringTokenizer(senderId, "|$|");
    		if (st.hasMoreTokens()){
    			String str=st.nextToken();
    			senderId=str.split("\\*")[1];
    			/**
    			 * 构造发送信息对象
    			 */
    			JabberMessage aMsg = new JabberMessage();
    			aMsg.setSenderId(senderId);//设置发送得用户ID
    			//发送信息得内容
    			String message = flowinfoVo.getTitle();
    			aMsg.setSubject(message);//设置主题
                aMsg.setBody(message);//设置内容

                //循环处理接收人员
                
                st = new StringTokenizer(flowinfoVo.getWriteuserid(), "|$|");
                while (st.hasMoreTokens()) {
                	// Each writeuser token must hold a '*'. Without one, split gives a one-element
                	// array, the index throws, and the catch below ends with an empty map.
                	aMsg.addReceiverById(st.nextToken().split("\\*")[1]);//设置接收者ID
                }	
                aMsg.addDbValue("flow_record_id",flowinfoVo.getRecordid());//设置DBvalue
                // Here the sender's JID is what is passed as the user id, so only pending rows
                // addressed to that value are cleared for this flow record.
                preNotify(aMsg.getSenderJid(), flowinfoVo.getRecordid());
                //发送信息，返回一个MAP
                return aMsg.send();
    		} else {
    			return new HashMap();
    		}
        
    }catch (Exception ex) {}
    
    return new HashMap();
    }
    
    /**
     * Returns false when the query finds no row or throws SQLException. Otherwise the first four
     * columns go to the admin client in the same order registerAllUser reads JID, password, name
     * and email.
     */
    public static boolean registerOneUser(String userId) {
        boolean retval = false;

        String sql = JReadConfigFile.readFromConfigFile("registerOneUserSql");
        //获取设置的SQL
        sql = replace(sql,"[$USERID$]",escapeSql(userId));
        Log.trace("[registerOneUser] sql:" + sql);

        // A missing config key makes replace return null, so the query is skipped and false is
        // returned.
        if (sql != null) {
        	//将其中的用户ID的标识替换为userId;
            sql = replace(sql,"[$USERID$]",escapeSql(userId));
            CachedRowSet crs = dbtool.querySql("platform",sql);
            try{
                if(crs!=null && crs.next()){
                    retval = JabberClient.getAdmin(true).registerOneUser(crs.getString(1),
                            crs.getString(2),
                            crs.getString(3),
                            crs.getString(4));
                }
                if(crs!=null){
                    crs.close();
                }
            }catch(SQLException e){
                e.printStackTrace();
            }
        }
        return retval;
    }

    /**
     * 注册用户
     * @return Map
     */
    public static Map registerAllUser(){
        // When the config key is missing, an empty map is returned and nothing is registered.
        String sql = JReadConfigFile.readFromConfigFile("registerAllUserSql");
        if(sql != null){
            CachedRowSet crs = dbtool.querySql("platform",sql);
            Vector userJids = new Vector();
            Vector userPwds = new Vector();
            Vector userNames = new Vector();
            Vector userEmails = new Vector();
            try{
                if(crs!=null){
                    while(crs.next()){
                        String jid = crs.getString(1);
                        if(jid!=null && !"".equals(jid)){
                            jid.toLowerCase();
                        }
                        String pwd = crs.getString(2);
                        // Only the first row for each non-empty JID is kept. The four vectors are
                        // filled together so that index i describes one user in each of them.
                        if(jid!=null && !jid.equals("") && !userJids.contains(jid)){
                            userJids.addElement(jid);
                            userPwds.addElement(pwd);
                            userNames.addElement(crs.getString(3));
                            userEmails.addElement(crs.getString(4));
                        }
                    }
                }
                if(crs!=null){
                    crs.close();
                }
            }catch(SQLException e){
                e.printStackTrace();
            }
            //注册用户
            Map result = JabberClient.getAdmin(true).registerMultiUser(userJids, userPwds, userNames, userEmails);
            Log.trace("[registerAllUser] result:" + result);
            return result;
        }else{
            return new HashMap();
        }
    }

    /**
     * Takes up to 35 non-empty JIDs other than the fixed target from flow_user. It builds one
     * message from each to that target and sends them only after all are built.
     */
    public static void testConnectionLimit(){
        String sql = "select t.user_jid from flow_user t " +
                " where t.user_jid<>'SF000000000000001'";
        int count = 35;
        CachedRowSet crs = dbtool.querySql("platform",sql);
        Vector jids = new Vector();
        try{
            if(crs!=null){
                // count drops only for usable JIDs, so empty or null rows do not use up the 35.
                while(crs.next() && count>0){
                    String jid = crs.getString("user_jid");
                    if(jid!=null && !jid.equals("")){
                        jids.addElement(jid);
                        --count;
                    }
                }
            }
            if(crs!=null){
                crs.close();
            }
        }catch(SQLException e){
            e.printStackTrace();
        }
        Vector msgs = new Vector();
        for(int i=0; i<jids.size(); i++){
            JabberMessage aMsg = new JabberMessage();
            aMsg.setSenderJid((String)jids.get(i));
            aMsg.setSubject("subject");
            aMsg.setBody("body");
            aMsg.addReceiverByJid("SF000000000000001");
            msgs.addElement(aMsg);
        }
        for(int i=0; i<msgs.size(); i++){
            JabberMessage aMsg = (JabberMessage)msgs.get(i);
            aMsg.send();
        }
    }

    /**
     * Stores a message body once. If any recipient row already carries this recvid, nothing is
     * inserted. Both branches return true.
     */
    public static boolean preSendMessage(JabberMessage aMsg){
        Log.trace("[preSendMessage] aMsg:" + aMsg);
        
        //IF THE MESSAGE HAS BEEN SENT BEFORE, DO NOT STORE THE MESSAGE.
        boolean retval = false;
        
        String sql = "select COUNT(1) from anyq_msg_recver amr " +
                " where amr.recvid='" + escapeSql(aMsg.getRecvId()) + "'";
        
        // Any result other than "0" skips the insert, including the "" that getFirstField returns
        // when the query yields no row.
        if(!(getFirstField(sql).equals("0"))){
            retval = true;
        }else{
            Map dbvalue = new HashMap();
            Map msgDbvalue = aMsg.getDbvalue();
            if(msgDbvalue != null){
                dbvalue.putAll(msgDbvalue);
            }
            // The standard columns are put after putAll, so they override any same-named keys from
            // the message's own db values.
            dbvalue.put("sendgroupid", aMsg.getSendGroupId());
            dbvalue.put("send_userid", aMsg.getSenderId());
            dbvalue.put("send_subject", aMsg.getSubject());
            dbvalue.put("send_message", aMsg.getBody());
            dbvalue.put("send_type", aMsg.getMessageType());
            dbvalue.put("send_time", aMsg.getFormatedSendDateTime());
            
            String insertSql = getInsertSql("anyq_msg_buffer", dbvalue);
            dbtool.insertSql("platform", insertSql);
            retval = true;
        }
        return retval;
    }
    
    /**
     * Always inserts a new recipient row with the send outcome and returns true; it does not check
     * for an existing row with the same recvid.
     */
    public static boolean postSendMessage(JabberMessage aMsg){
        Log.trace("[postSendMessage] aMsg:" + aMsg);
        Map dbvalue = new HashMap();
        dbvalue.put("sendgroupid", aMsg.getSendGroupId());
        dbvalue.put("recv_userid", aMsg.getReceiverId());
        dbvalue.put("recvid", aMsg.getRecvId());
        dbvalue.put("send_result", aMsg.getSendResult());
        
        String insertSql = getInsertSql("anyq_msg_recver", dbvalue);
        dbtool.insertSql("platform", insertSql);
        return true;
    }
    
    /**
     * Column names and values come from one pass over the same iterator, so their positions match
     * whatever order the map yields. Each value becomes a quoted string via String.valueOf, so a
     * null value is written as the text null. The map needs at least one entry for the trimming
     * below to give valid SQL.
     */
    private static String getInsertSql(String tableName, Map dbvalue){
        String sql = "";

        String insertPrefix = "";
        String insertValues = "";
        
        insertPrefix = insertPrefix + "insert into " + tableName + "(";
        insertValues = " values('";
        
        Iterator dbIter = dbvalue.keySet().iterator();
        while(dbIter.hasNext()){
            String dbKey = (String)dbIter.next();
            insertPrefix = (insertPrefix + dbKey + ",");
            
            // Example with {a=1, b=x'y}: the values part grows to " values('1','x''y','", and the
            // prefix to "insert into T(a,b,".
            insertValues = (insertValues + escapeSql(String.valueOf(dbvalue.get(dbKey))) + "','");
        }
        //将多余的逗号去掉
        insertPrefix = insertPrefix.substring(0, insertPrefix.length() - 1);
        insertPrefix += ")";
        //将多余的逗号去掉，并得到一个正常的INSERTSQL 的 VALUES 部分。
        insertValues = insertValues.substring(0, insertValues.length() - 3);
        insertValues += "')";

        sql = insertPrefix + insertValues;
        Log.trace("[preSendMessage] sql:" + sql);

        return sql;
    }
    
    /**
     * Marks matching recipient rows of userId as succeed so they are not resent. The subquery
     * limits the update to messages whose buffer row has the given flowRecordId.
     */
    public static void preNotify(String userId,
                               String flowRecordId){
        Log.trace("[preNotify] 清除" + "清除数据库中对应于流程" + flowRecordId + "本该发给" + userId + "的消息");
        
        //将数据库中该发给userId的消息的发送状态，全部置为succeed。
        String sql = "update anyq_msg_recver amr " +
                " set amr.send_result='succeed'" +
                " where amr.recv_userid='" + escapeSql(userId) + "'" + 
                " and amr.sendgroupid in " +
                " (select amb.sendgroupid from anyq_msg_buffer amb" +
                " where amb.flow_record_id='" + escapeSql(flowRecordId) + "')";
        // All message groups whose buffer row has this flow record id are covered, whatever their
        // current send_result. userId must match recv_userid exactly as stored.
        dbtool.updateSql("platform", sql);
        
        Log.trace("[preNotify] sql:" + sql);
    }
    
    //messageInfo:
    //  sendgroupid
    //  ,recvid
    //  ,recv_userid
    //  ,flag (new / resend / noAction)
    public static void updateStatusReport(String messageInfo,
                                          String statusReport){
        // messageInfo needs at least four comma-separated fields, or indexing throws; a comma
        // inside a value shifts every later field. Example: "g1,r1,u1,new".
        String[] msgInfo = messageInfo.split(",");
        String sendgroupid = msgInfo[0];
        String recvid = msgInfo[1];
        String recv_userid = msgInfo[2];
        String flag = msgInfo[3];

        Log.trace("[updateStatusReport] sendgroupid:" + sendgroupid);
        Log.trace("[updateStatusReport] recvid:" + recvid);
        Log.trace("[updateStatusReport] recv_userid:" + recv_userid);
        Log.trace("[updateStatusReport] flag:" + flag);
        
        // Flag handling: "noAction" returns here; "new" inserts a row unless recvid already
        // exists, in which case it updates; "resend" always updates; any other flag changes
        // nothing.
        if(flag.equals("noAction")){
            Log.trace("[updateStatusReport] returns with no action.");
            return;
        }
        
        boolean needUpdate = false;
        if(flag.equals("new")){
            String sql = "select COUNT(1) from anyq_msg_recver amr " +
                    " where amr.recvid='" + escapeSql(recvid) + "'";
            // "0" means no row has this recvid yet, so a fresh recipient row is inserted carrying
            // the status report as its send_result.
            if(getFirstField(sql).equals("0")){
                Map dbvalue = new HashMap();
                dbvalue.put("sendgroupid", sendgroupid);
                dbvalue.put("recvid", recvid);
                dbvalue.put("recv_userid", recv_userid);
                dbvalue.put("send_result", statusReport);
                
                String insertSql = getInsertSql("anyq_msg_recver", dbvalue);
                dbtool.insertSql("platform", insertSql);
            }else{
                needUpdate = true;
            }
        }else if(flag.equals("resend")){
            needUpdate = true;
        }
        if(needUpdate){
            String updateSql = "update anyq_msg_recver amr " +
                    " set amr.send_result='" + escapeSql(statusReport) + "' " +
                    " where amr.recvid='" + escapeSql(recvid) + "'";
            dbtool.executeSql("platform", updateSql);
        }
    }

    /**
     * Resolves the Jabber id to a user id and gathers that user's recipient rows not marked
     * succeed. It then loads the matching buffer rows and rebuilds one message per buffer row,
     * addressed back to this user, with its send group and recvid restored and storing turned off.
     */
    public static Vector getSaverData(String toUserJabberId){
        Vector saverData = new Vector();
        
        String toUserId = getUserIdByJabberId(toUserJabberId);
        String sql = "select t.recvid,t.sendgroupid from anyq_msg_recver t " +
                " where t.recv_userid='" + escapeSql(toUserId) + "'" +
                " and t.send_result<>'succeed'";
        
        Log.trace("[getSaverData] sql:" + sql);

        // The IN list is built as "'g1','g2','" and trimmed later.
        String sendGrpIds = "'";
        Hashtable grpIdToRecvId = new Hashtable();  //for store
        CachedRowSet crs = dbtool.querySql("platform", sql);
        try{
            if(crs!=null){
                String sendGrpId = "";
                while(crs.next()){
                    sendGrpId = crs.getString("sendgroupid");
                    sendGrpIds = sendGrpIds + escapeSql(sendGrpId) + "','";

                    // If two pending rows share a send group, the later recvid replaces the
                    // earlier one, so each group yields one recvid.
                    grpIdToRecvId.put(sendGrpId, crs.getString("recvid"));
                }
            }
            if(crs!=null){
                crs.close();
            }
        }catch(SQLException e){
            e.printStackTrace();
        }
        
        // The second query runs only when at least one pending row was found, so the IN list is
        // never empty. Cutting two characters turns "'g1','g2','" into "'g1','g2'".
        if(grpIdToRecvId.size() > 0){
            sendGrpIds = sendGrpIds.substring(0, sendGrpIds.length() - 2);
            
            Log.trace("");
            
            sql = "select * from anyq_msg_buffer t " +
                    " where t.sendgroupid in (" + sendGrpIds + ")";
            Log.trace("[getSaverData] sql:" + sql);
        
            crs = dbtool.querySql("platform", sql);
            try{
                if(crs!=null){
                    String sendGrpId = "";
                    while(crs.next()){
                        JabberMessage aMsg = new JabberMessage();
                        aMsg.addReceiver(toUserId, toUserJabberId);
                        aMsg.setStoreToDatabase(false);
                        
                        sendGrpId = crs.getString("sendgroupid");
                        aMsg.setSendGroupId(sendGrpId);
                        aMsg.setRecvId((String)grpIdToRecvId.get(sendGrpId));
                        aMsg.setSubject(crs.getString("send_subject"));
                        aMsg.setBody(crs.getString("send_message"));
                        aMsg.setSenderId(crs.getString("send_userid"));
                        
                        saverData.addElement(aMsg);
                    }
                }
                if(crs!=null){
                    crs.close();
                }
            }catch(SQLException e){
                e.printStackTrace();
            }
        }
        
        return saverData;
    }
    
    /**
     * Returns each recipient user id that has at least one row not marked succeed, listed once.
     */
    public static Vector getAllReceiver(){
        Vector toUserIds = new Vector();
        
        String sql = "select distinct(RECV_USERID) from ANYQ_MSG_RECVER where send_result <> 'succeed'";
        Log.trace("[getAllReceiver] sql:" + sql);
        
        CachedRowSet crs = dbtool.querySql("platform", sql);
        try{
            if(crs!=null){
                String ReceiverId = "";
                while(crs.next()){
                    ReceiverId = crs.getString("RECV_USERID");
                    toUserIds.addElement(ReceiverId);
                }
            }
            if(crs!=null){
                crs.close();
            }
        }catch(SQLException e){
            e.printStackTrace();
        }
        return toUserIds;
    }

    /**
     * Runs on a new thread, so the caller does not wait. It splits "jid|password" at the first
     * '|', logs in as that user and removes the account only when login succeeds.
     */
    public static void removeUser(final String userId){
        new Thread(){
            public void run(){
                String jabberInfo = getJabberInfoByUserId(userId);
                int index = jabberInfo.indexOf('|');
                if(index == -1){
                    return;
                }else{
                    String jid = jabberInfo.substring(0, index);
                    String password = jabberInfo.substring(index + 1, jabberInfo.length());
                    
                    JabberClient jabberClient = JabberClientFactory.getInstance().getJabberClient(jid, password, JabberClient.getGlobalResource(),false);
                    boolean loginOk = false;
                    if (jabberClient != null) {
                        loginOk = jabberClient.login();
                    }
                    if (loginOk == true) {
                            jabberClient.removeMe();
                    }
                }
            }
        }.start();
    }

    /**
     * Also runs on its own thread. It reads distinct non-empty JIDs with their passwords, then
     * logs in and removes each account in turn, skipping any whose login fails.
     */
    public static void removeAllUser(){
        new Thread(){
            public void run(){
                String sql = JReadConfigFile.readFromConfigFile("removeAllUserSql");
                if(sql != null){
                    CachedRowSet crs = dbtool.querySql("platform", sql);
                    Vector userJids = new Vector();
                    Vector userPwds = new Vector();
                    try{
                        if(crs!=null){
                            while(crs.next()){
                                String jid = crs.getString(1);
                                String pwd = crs.getString(2);
                                if(jid!=null && !jid.equals("") && !userJids.contains(jid)){
                                    userJids.addElement(jid);
                                    userPwds.addElement(pwd);
                                }
                            }
                        }
                        if(crs!=null){
                            crs.close();
                        }
                    }catch(SQLException e){
                        e.printStackTrace();
                    }
                    for(int i=0;i<userJids.size();i++){
                        JabberClient jabberClient = JabberClientFactory.getInstance().getJabberClient(
                                (String)userJids.get(i),
                                (String)userPwds.get(i),
                                JabberClient.getGlobalResource(),false);
                        boolean loginOk = false;
                        if (jabberClient != null) {
                            loginOk = jabberClient.login();
                        }
                        if (loginOk == true) {
                            jabberClient.removeMe();
                        }
                    }
                }
    
            }
        }.start();
    }

    public static void preRemoveUser(String jabberId){
        // The Jabber id is mapped to a user id first, because both tables store user ids.
        String userId = getUserIdByJabberId(jabberId);
        Log.trace("[preRemoveUser] 清除数据库中发往" + userId + "对应的用户的消息以及她还没发出去的消息");
        // Messages this user sent are deleted from the buffer, and messages addressed to this user
        // are deleted from the recipient table, as two separate statements.
        String delSql = "delete from anyq_msg_buffer amb " +
                " where amb.send_userid='" + escapeSql(userId) + "'";
        dbtool.executeSql("platform", delSql);
        
        delSql = "delete from anyq_msg_recver amr " +
                " where amr.recv_userid='" + escapeSql(userId) + "'";
        dbtool.executeSql("platform", delSql);
    }

    public static void postRegisterUser(String jid){
        Log.trace("+++++++++++++++++++++++++++++++++++++++++++++++++++++");
        //更新数据库中userId对应的USER的协作平台ID字段
        String sql = JReadConfigFile.readFromConfigFile("postRegisterUserSql");
        // [$JID$] in the configured update is replaced with the escaped JID; with no config entry,
        // sql stays null and no update runs.
        sql = replace(sql, "[$JID$]", escapeSql(jid));
        Log.trace("[postRegisterUser] jid:" + jid + "\nsql:" + sql);
        if(sql != null){
            dbtool.updateSql("platform", sql);
        }
    }

    /**
     * 注销时从数据库中清空相关数据
     * @param jabberId String
     */
    public static void postRemoveUser(String jabberId){
        //更新数据库中userId对应的USER的协作平台ID字段
        String sql = JReadConfigFile.readFromConfigFile("postRemoveUserSql");
        // Same pattern as postRegisterUser, using the postRemoveUser template.
        sql = replace(sql, "[$JID$]", escapeSql(jabberId));
        Log.trace("[postEnemyDown] 从用户表中清空" + jabberId + "的协作平台ID字段" +
                "\nsql:" + sql);
        if(sql != null){
            dbtool.updateSql("platform", sql);
        }
    }
    
    /**
     * Produces the 32 hex characters of a random UUID with its four hyphens removed. The loop
     * appends the text before each hyphen and then drops it along with the hyphen. The raw UUID is
     * also printed to standard output.
     */
    public static String generateUUID() {
        //生成不带-的UUID
        String result = "";
        UUID uuid = UUIDGenerator.getInstance().generateRandomBasedUUID();
        String strUuid = uuid.toString();
        System.out.println(strUuid);
        int index = strUuid.indexOf("-");
        while(index != -1) {
            result += strUuid.substring(0, index);
            strUuid = strUuid.substring(index + 1);
            index = strUuid.indexOf("-");
        }
        result += strUuid;
        return result;
    }
    
    public static String getUserIdByJabberId(String jabberId){
        Log.trace("[getUserIdByJabberId] " + jabberId + "...");

        String userId = "";

        String sql = JReadConfigFile.readFromConfigFile("JidToUserIdSql");

        // The config value is used as a query only if it starts with "SQL "; the prefix is
        // stripped first. Otherwise the JID itself serves as the user id. A query that finds no
        // row returns "".
        if(sql != null && sql.startsWith("SQL ")){
            sql = sql.substring("SQL ".length());
            sql = replace(sql, "[$JID$]", escapeSql(jabberId));
            Log.trace("[getUserIdByJabberId] sql:" + sql);
            
            CachedRowSet crs = dbtool.querySql("platform", sql);
            try{
                if(crs!=null && crs.next()){
                    userId = crs.getString(1);
                }
                if(crs!=null){
                    crs.close();
                }
            }catch(SQLException e){
                e.printStackTrace();
            }
        }else{
            userId = jabberId;
        }
        
        Log.trace("[getUserIdByJabberId] return:" + userId);
        return userId;
    }

    /**
     * Returns "jid|password". When there is no query or no row, userId is used for both parts,
     * e.g. "u1|u1". The log masks the password.
     */
    public static String getJabberInfoByUserId(String userId){
        Log.trace("[getJabberInfoByUserId] " + userId + "...");

        String sql = JReadConfigFile.readFromConfigFile("UserIdToJInfoSql");
        
        String jabberId = userId;
        String jabberPwd = userId;
        
        if(sql != null && sql.startsWith("SQL ")){
            sql = sql.substring("SQL ".length());
            sql = replace(sql, "[$USERID$]", escapeSql(userId));
            Log.trace("[getJabberInfoByUserId] sql:" + sql);
            
            CachedRowSet crs = dbtool.querySql("platform", sql);
            try{
                if(crs!=null && crs.next()){
                    jabberId = crs.getString(1);
                    jabberPwd = crs.getString(2);
                }
                if(crs!=null){
                    crs.close();
                }
            }catch(SQLException e){
                e.printStackTrace();
            }
        }
        
        Log.trace("[getJabberInfoByUserId] return:" + jabberId + "|******");
        return jabberId + "|" + jabberPwd;
    }

    /**
     * Returns column 1 of the first row, or "" when the rowset is null, empty or throws; a SQL
     * NULL in that column comes back as null.
     */
    public static String getFirstField(String sql){
        CachedRowSet crs = dbtool.querySql("platform", sql);
        String result = "";
        if(crs!=null){
            try{
                if(crs.next()){
                    result = crs.getString(1);
                }
            }catch(SQLException e){
                e.printStackTrace();
            }
        }
        
        return result;
    }

    /**
     * Doubles each single quote so a value stays inside its quoted literal, e.g. O'Neil becomes
     * O''Neil; null is returned as null.
     */
    private static String escapeSql(String value) {
        if (value == null) {
            return null;
        }
        return replace(value, "'", "''");
    }

    /**
     * Replaces every non-overlapping occurrence from left to right and returns null if any
     * argument is null. Example: replace("a'b'", "'", "''") gives "a''b''".
     */
    public static String replace(String source,
                         String oldSub,
                         String newSub) {
        if (source == null || oldSub == null || newSub == null) {
            return null;
        }
        int index = source.indexOf(oldSub);
        if (index < 0) {
            return source;
        }
        StringBuffer sb = new StringBuffer();
        int i=0;
        int l = oldSub.length();
        do {
            sb.append(source.substring(i,index));
            sb.append(newSub);
            // The search resumes just past the inserted match, so text inside newSub is never
            // searched again and replacements do not repeat.
            i = index + l;
            index = source.indexOf(oldSub,i);
        } while(index >= i);
        sb.append(source.substring(i));
        return sb.toString();
    }
    
    //需要 return 操作的结果
    public static boolean changePasswd(String userId,
                                       String oldPasswd,
                                       String newPasswd){
        // Returns false when no client is made or login with the old password fails. Otherwise it
        // returns the result of modifyPassword and logs out. Locking on the client object
        // serializes callers that hold the same client.
        JabberClient jabberClient = JabberClientFactory.getInstance().getJabberClient(userId, oldPasswd, JabberClient.getGlobalResource(),false);
        boolean loginOk = false;
        boolean retval = false;
        if (jabberClient == null) {
            return retval;
        }
        synchronized (jabberClient) {
            if (jabberClient != null) {
                loginOk = jabberClient.login();
            }
            if (loginOk == true) {
                retval = jabberClient.modifyPassword(newPasswd);
                jabberClient.logout();
            }
        }
        return retval;
    }
}
