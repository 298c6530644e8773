/*
 * Listens for message packets and only prints their type (defaulting to "normal" when absent),
 * body, recipient and sender to standard output, returning true for every packet.
 */
package com.sylarix.module.jabber.wocky;

import com.sylarix.module.jabber.jabber.xml.Packet;
import com.sylarix.module.jabber.jabber.xml.PacketListener;

/**
 * <p>Title: jabber消息监听</p>
 */
public class MessageHandler implements PacketListener {


	public boolean notify(Packet packet) {
		String type = packet.getType() == null ? "normal" : packet.getType();
        System.out.println("Received " + type + " message: " + packet.getChildValue("body"));
        System.out.println("    To: " + packet.getTo());
        System.out.println("  From: " + packet.getFrom());
        return true;
	}
}
