package com.sylarix.module.jabber.jabber.xml;

import java.util.LinkedList;

/**
 * 数据包队列：push 放入，pull 取出（队列为空时等待）。
 */
public class PacketQueue {

	private LinkedList queue = new LinkedList();

	public synchronized void push(Packet packet) {
		queue.add(packet);
		notifyAll();
	}

	/**
	 * 等待并取出下一个数据包；等待被打断时返回null。
	 */
	public synchronized Packet pull() {
		try {
			while (queue.isEmpty()) {
				wait();
			}
		} catch (InterruptedException e) {
			return null;
		}
		return (Packet) queue.removeFirst();
	}
}
