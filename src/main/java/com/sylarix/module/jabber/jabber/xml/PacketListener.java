package com.sylarix.module.jabber.jabber.xml;

/**
 * 数据包监听器：收到数据包时被调用。
 */
public interface PacketListener {

	/**
	 * @param packet 收到的数据包
	 * @return 已处理过该包返回true，否则false
	 */
	public boolean notify(Packet packet);
}
