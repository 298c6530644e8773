/*
 * Keeps a shared registry of chat clients keyed by user name plus resource, and caps how many are
 * open. getJabberClient returns a cached client, or creates and stores one after a short pause.
 * While the registry exceeds the cap, it blocks, or returns null when asyn is set. delClient
 * removes an entry and wakes the waiters, so each client must later be deleted for blocked
 * requests to proceed.
 */
package com.sylarix.module.jabber.wocky;

import com.sylarix.module.jabber.log.Log;

/**
 * <p>
 * 建立客服端连接的方法
 * 为了防止客户端连接过多有可能出现的异常，限制并发的客户端数量。
 * </p>
 */		

public class JabberClientFactory {
	private static java.util.Hashtable alreadyOpenedClients = new java.util.Hashtable();//已经建立的客户端，正常情况下一个用户一个客户端。
	/**
	 * Starts at 20. The first getInstance lowers it to 17, so callers wait once more than 17
	 * clients are open.
	 */
	private static int limitation = 20;//创建实例时若大于3则减去3.
	private static JabberClientFactory _instance = null;
	
	public static synchronized JabberClientFactory getInstance(){
		if(_instance == null){
			synchronized(MessageQueue.class){
				_instance = new JabberClientFactory();
				//未设置限制时取用户数量，否则预留3个连接
				if(limitation==0){
					limitation = JabberClientFactory.getUserCount();
				}else if(limitation>3){
					limitation = limitation - 3;
				}
				Log.trace(new StringBuilder("[JabberClientFactory] limitation:").append(limitation).toString());
			}
		}
		return _instance;
	}
	
	/**
	 * 获取管理员数量
	 */
	public static int getUserCount(){
		return 20;
	}
	
	/**
	 * 删除jid指定的客户端
	 * @param jid 用户的jid
	 */
	public synchronized void delClient(String jid,String resource){
		// The key is user and resource concatenated; for example, "bob" and "pc" give "bobpc", the
		// same key that getJabberClient stores.
		alreadyOpenedClients.remove(jid + resource);
		Log.trace(new StringBuilder("[getJabberClient] 当前并发客户端总数：").append(alreadyOpenedClients.size()).toString());
		// Wakes every thread blocked in getJabberClient so that each one rechecks the count.
		notifyAll();
	}
	
	/** 获取JABBER客服端实例************************
	 * @param user 用户名
	 * @param password 密码
	 * @param asyn 是否是非同步操作。如果是，系统就不会进入同步等待状态
	 * @return JabberClient 协作平台客户端实例
	 *
	 * ***/
	synchronized public JabberClient getJabberClient(String user, String password,String resource, boolean asyn) {
		Log.trace(new StringBuilder("[getJabberClient] jid:").append(user).append(",password:").append("******").append(",resource:").append(resource).append(",asyn:").append(asyn).toString());
		Log.trace(new StringBuilder("[getJabberClient] 当前并发客户端总数：").append(alreadyOpenedClients.size()).toString());
		if(alreadyOpenedClients.containsKey(user+resource)){
			Log.trace(new StringBuilder("[] 返回己有客户端(").append(user).append(")。。。").toString());
			return (JabberClient)alreadyOpenedClients.get(user+resource);
		}
		try{
			// Pauses half a second before any new client is opened; an interrupt is only logged
			// and the request continues.
			Thread.sleep(500);
		}catch(InterruptedException e){
			Log.warn("[JC] 为了防止连接过于频繁的努力被打断，结果将是不确定的，可能会出现消息发不出去的现象");
		}
		try {
//			这里采用synchronized和Object.wait()的关系可以理解为synchronized的作用是进行加锁保证一个资源在同一个时刻只被使用一次。
//但是在共同访问该资源的线程中经常会有相互等待条件的存在。比如生产者消费者。Object.wait()就是处理这个问题的。
//			Object.wait()和Object.notify()提供一种机制，使得线程在等待共享资源的特定条件满足的时候可以暂时挂起，并且原子地释放锁。当条件满足的时候再重新获得锁，并从挂起的地方继续执行。
			while(alreadyOpenedClients.size()>limitation){
				if(asyn){
					Log.trace("[getJabberClient] 由于连接数限制，获取新的客户端失败...");
					return null;
				}else{
					Log.trace("[getJabberClient] 由于连接数限制，进入等待状态...");
					// wait releases the factory lock so delClient can run; the loop rechecks the
					// size after each wake-up.
					wait();
				}
			}
			
		} catch (InterruptedException ex) {
			return null;
		}
		// Checked again because another caller may have stored this key while this thread slept or
		// waited.
		if(alreadyOpenedClients.containsKey(user+resource)){
			Log.trace(new StringBuilder("[] 返回己有客户端(").append(user).append(")。。。").toString());
			return (JabberClient)alreadyOpenedClients.get(user+resource);
		}
		
		JabberClient j = JabberClient.getAdmin(true).getInstance(user,password,resource);
		alreadyOpenedClients.put(user+resource,j);
		
		return j;
	}
}
