package com.sylarix.module.jabber.wocky;

import com.sylarix.module.jabber.jabber.xml.Packet;
import com.sylarix.module.jabber.jabber.xml.PacketListener;
import com.sylarix.module.jabber.log.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 数据包处理线程：从模型的队列中取出收到的数据包，交给登记的监听器。
 * 监听器按元素名（message、presence、iq）或 iq 查询的名字空间（如 jabber:iq:roster）登记；
 * 名字空间的监听器先于元素名的得到数据包，依登记顺序调用，直到有一个返回true。
 */
public class PacketLoop implements Runnable {

	private JabberModel model;
	/** 元素名或名字空间 → 监听器列表。 */
	private Map listeners = new HashMap();

	public PacketLoop(JabberModel model) {
		this.model = model;
	}

	/**
	 * The same listener may be added more than once, under one key or several, and each copy is
	 * called. Listeners under one key keep the order they were added in. The key is returned
	 * unchanged.
	 */
	public synchronized String addPacketListener(PacketListener listener, String element) throws NullPointerException {
		if (listener == null || element == null)
			throw new NullPointerException("PacketLoop.addPacketListener");
		List list = (List) listeners.get(element);
		if (list == null) {
			list = new ArrayList();
			listeners.put(element, list);
		}
		list.add(listener);
		return element;
	}

	/**
	 * @return 该监听器登记的元素名，没有登记时返回null
	 */
	public synchronized String removePacketListener(PacketListener listener) {
		// Only the first registration found is removed. HashMap order decides which one that is
		// when a listener sits under several keys. An emptied list stays in the map.
		Iterator it = listeners.entrySet().iterator();
		while (it.hasNext()) {
			Map.Entry entry = (Map.Entry) it.next();
			if (((List) entry.getValue()).remove(listener))
				return (String) entry.getKey();
		}
		return null;
	}

	public synchronized void clearPacketListener() {
		listeners.clear();
	}

	public void run() {
		// The thread stops when it is interrupted or when pull returns null.
		while (!Thread.currentThread().isInterrupted()) {
			Packet packet = model.getPacketQueue().pull();
			if (packet == null)
				return;
			notifyListeners(packet);
		}
	}

	void notifyListeners(Packet packet) {
		// Targets are copied under the lock and called outside it. A listener can then add or
		// remove listeners during notify without changing the list being walked.
		List targets = new ArrayList();
		synchronized (this) {
			Packet query = packet.getFirstChild();
			// Namespace listeners are added first, so they see an iq before the listeners for its
			// element name.
			if (query != null && query.getNamespace() != null && listeners.containsKey(query.getNamespace()))
				targets.addAll((List) listeners.get(query.getNamespace()));
			if (listeners.containsKey(packet.getElement()))
				targets.addAll((List) listeners.get(packet.getElement()));
		}
		for (int i = 0; i < targets.size(); i++) {
			// A RuntimeException is logged and the next listener still gets the packet. An Error
			// is not caught.
			try {
				if (((PacketListener) targets.get(i)).notify(packet))
					return;
			} catch (RuntimeException e) {
				Log.error("[PL] 处理数据包出错：" + packet, e);
			}
		}
	}
}
