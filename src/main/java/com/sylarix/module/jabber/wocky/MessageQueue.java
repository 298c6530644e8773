/*
 * Process-wide blocking FIFO of JabberMessage objects: JabberMessage.send() pushes messages it
 * could not deliver, and MsgQueueHandler pulls them one at a time to retry.
 */
package com.sylarix.module.jabber.wocky;

import com.sylarix.module.jabber.log.Log;

import java.util.LinkedList;

/**
 * <p>Title: 消息队列</p>
 */
public class MessageQueue {
	private LinkedList queue = new LinkedList();

	private static MessageQueue _instance = null;

	public static MessageQueue getInstance(){
		if(_instance == null){
			synchronized(MessageQueue.class){
				if(_instance == null){
					_instance = new MessageQueue();
				}
			}
		}
		return _instance;
	}

	public synchronized void push(JabberMessage aMsg){
		Log.trace("[MessageQueue.push] " + aMsg);
		queue.add(aMsg);
		// Wakes any thread blocked in pull().
		notifyAll();
	}

	public synchronized JabberMessage pull(){
		try {
			// The while loop makes a woken thread recheck emptiness before removing. An interrupt
			// during the wait returns null instead of a message.
			while(queue.isEmpty()){
				wait();
			}
		} catch (InterruptedException e) {
			return null;
		}
		return (JabberMessage)queue.remove(0);
	}

}
