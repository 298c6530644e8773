/*
 * Timer task that walks every receiver from JabberHelper and queries the ofpresence table for that
 * user. When the user has no row there, it logs the admin in and starts a thread that resends that
 * user's stored messages, one by one, under each message's own sender account.
 */
package com.sylarix.module.jabber.wocky;

import com.sylarix.dao.DBAccess;
import com.sylarix.dao.DBTool;
import com.sylarix.module.jabber.log.Log;

import java.util.Iterator;
import java.util.TimerTask;
import java.util.Vector;

import sun.jdbc.rowset.CachedRowSet;

/**
* <p>Title: 重新发送消息</p>
*/
public class ResendMesage extends TimerTask {
	private static DBTool dbTool = DBAccess.getDBTool();

	public void run() {
		Log.trace("[] 重新发送提醒消息...");
		boolean online = false;
		
		Vector toUserIds = JabberHelper.getAllReceiver();
		Iterator toUserIdIterator = toUserIds.iterator();
		while(toUserIdIterator.hasNext()){
			String toUserId = (String)toUserIdIterator.next();
			// 单引号转义，防止拼接SQL时被注入
			StringBuilder sql = new StringBuilder("select t.username,t.offlinepresence,t.offlinedate from ofpresence t where t.username = '").append(String.valueOf(toUserId).replace("'", "''")).append("'");
			CachedRowSet rs = dbTool.querySql("daplatform" , sql.toString());
				if(rs != null){
					// No presence row means the user is treated as online; a row means offline and
					// nothing is resent. A null result skips the user entirely.
					if (rs.size() == 0) {
						online = true;
						//把管理员账号状态改为在线
						JabberClient.getAdmin(true).setRefToZero();
						JabberClient.getAdmin(true).login();
					}else{
						online = false;
					}

					Log.trace("[MESSAGESAVER] " + toUserId + "状态：" + online);
					if(online){ 
						Log.trace("[MESSAGESAVER] 检查是否有发往这个用户的协作平台消息");
						// One new thread per online receiver, running while the outer loop
						// continues with the next user.
						new Thread(){
								public void run(){
									Vector saverData = JabberHelper.getSaverData(toUserId);
									int dataSize = saverData.size();
									Log.trace("[MESSAGESAVER] " + toUserId + "消息条目：" + dataSize);
									if(dataSize > 0){
										JabberClient saver = null;
										boolean loginOk = false;
										for(int i = 0 ; i < dataSize ; i++){
											JabberMessage aMsg = (JabberMessage)saverData.get(i);
											aMsg.setStoreToDatabase(false); //在重复发送的机制中，必然是把信息取出来的，就不再需要再存入数据库了
											// Each message gets a client for its own sender with
											// resource "notused"; a null client or failed login
											// skips that message.
											saver = JabberClient.getAdmin(true).getInstance(aMsg.getSenderJid() , aMsg.getSenderJPasswd() , "notused");
											loginOk = false;
											if(saver != null)
											loginOk = saver.login();
											if(loginOk){
												saver.sendMessage(aMsg);
												try {
													// Pauses 100 ms after each sent message before
													// logging out; an interrupt is printed and the loop
													// continues.
													sleep(100);
												} catch (InterruptedException e) {
													e.printStackTrace();
												}
												saver.logout();
											}
										}
									}
								}
						}.start();
					} 
				}

		}

	}
}
