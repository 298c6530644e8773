package com.sylarix.module.jabber.wocky;

import com.sylarix.module.jabber.jabber.xml.Packet;
import com.sylarix.module.jabber.jabber.xml.PacketQueue;
import com.sylarix.module.jabber.log.Log;

/**
 * 测试线程的基类：持有一个客户端模型及其收到的数据包队列。
 */
public abstract class TestThread extends Thread {

	protected JabberModel model;
	protected PacketQueue packetQueue;

	/**
	 * The model must not be null. The queue is read once here, so call this before anything uses
	 * packetQueue.
	 */
	public void setModel(JabberModel model) {
		this.model = model;
		this.packetQueue = model.getPacketQueue();
	}

	/**
	 * 处理一个收到的数据包：记录它。
	 */
	protected void notifyHandlers(Packet packet) {
		Log.trace("[TT] 收到：" + packet);
	}
}
