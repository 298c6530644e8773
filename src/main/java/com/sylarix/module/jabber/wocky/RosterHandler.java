package com.sylarix.module.jabber.wocky;

import com.sylarix.module.jabber.jabber.xml.Packet;
import com.sylarix.module.jabber.jabber.xml.PacketListener;
import com.sylarix.module.jabber.log.Log;

import java.util.Iterator;

/**
 * 花名册（jabber:iq:roster）处理：记录服务器返回或推送的花名册条目。
 */
public class RosterHandler implements PacketListener {

	/**
	 * Returns true whenever a query child exists, even with no item in it, so later listeners
	 * never see the packet. Non-Packet children are skipped.
	 */
	public boolean notify(Packet packet) {
		Packet query = packet.getChild("query");
		if (query == null)
			return false;
		Iterator it = query.getChildren().iterator();
		while (it.hasNext()) {
			Object child = it.next();
			if (child instanceof Packet && ((Packet) child).getElement().equals("item")) {
				Packet item = (Packet) child;
				Log.trace("[RH] 花名册(" + packet.getType() + ")：" + item.getAttribute("jid") + " "
						+ item.getAttribute("name") + " " + item.getAttribute("subscription"));
			}
		}
		return true;
	}
}
