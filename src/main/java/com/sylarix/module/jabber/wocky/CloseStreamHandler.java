/*
 * Listener that, for each notified packet, removes the packet session's client from the factory
 * registry by user and resource, then sets the session status to 1.
 */
package com.sylarix.module.jabber.wocky;

/**
 * <p>
 * 关闭Stream的时候会触发的事件监听器
 * </p>
 *
 */		
public class CloseStreamHandler implements
		com.sylarix.module.jabber.jabber.xml.PacketListener {

	public boolean notify(com.sylarix.module.jabber.jabber.xml.Packet p) {
		try {
			//将客户端从客户端列表中剔除
			JabberClientFactory.getInstance().delClient(p.getSession().getJID().getUser(),p.getSession().getJID().getResource());
			p.getSession().setStatus(1);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Returns true even when removal fails, because any exception is only printed.
		return true;
	}

}
