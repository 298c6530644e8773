/*
 * Worker meant to run on its own thread, looping forever. It takes each message from MessageQueue,
 * restarts the admin connection when it is down, and resends the message through a client built
 * from the message's own sender jid and password.
 */
package com.sylarix.module.jabber.wocky;

import com.sylarix.module.jabber.log.Log;

public class MsgQueueHandler implements Runnable{

	private static MsgQueueHandler _instance = null;

	public static MsgQueueHandler getInstance(){
		if(_instance == null){
			synchronized(MsgQueueHandler.class){
				_instance = new MsgQueueHandler();
			}
		}
		return _instance;
	}
	public void run() {
		Log.trace("[MsgQueueHandler] 消息队列处理程序开始工作...");
		// pull() blocks while the queue is empty. If the admin is still down after the restart,
		// this message is not sent and the loop moves on to the next one.
		while(true){
			Log.trace("[MsgQueueHandler] pull a message...");
			JabberMessage aMsg = MessageQueue.getInstance().pull();
			Log.trace("[MsgQueueHandler] pulled a message, get the client...");
			if(!JabberClient.isAdminAlive()){
				JabberClient.restartAdmin();
			}
			//已有管理员账号了，然后是一个一个地处理程序
			if(JabberClient.isAdminAlive()){
				JabberClient jabberClient = JabberClientFactory.getInstance().getJabberClient(aMsg.getSenderJid() , aMsg.getSenderJPasswd() , JabberClient.getGlobalResource() , false);
				Log.trace("[MsgQueueHandler] get client ok, send the message");
				boolean loginOk = jabberClient.login();
				if(loginOk){
					if(aMsg.isGroupSend()){
						// Group sends pass failedOnly=false and asyn=true regardless of the
						// message's own flags; only single sends log out here.
						jabberClient.sendMessages(aMsg , false , true , true);
					}else{
						jabberClient.sendMessage(aMsg);
						jabberClient.logout();
					}
				}
			}
		}
	}

}
