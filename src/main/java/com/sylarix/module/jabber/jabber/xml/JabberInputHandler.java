package com.sylarix.module.jabber.jabber.xml;

import com.sylarix.module.jabber.jabber.Session;
import com.sylarix.module.jabber.log.Log;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.helpers.DefaultHandler;

/**
 * 解析一条连接上的 XML 流：流的开始标签到达时调用 streamOpened，流中每个第一层元素作为一个
 * Packet 交给监听器，流结束或连接断开时把会话置为断开。
 */
public class JabberInputHandler extends DefaultHandler {

	private Session session;
	private PacketListener listener;
	private Packet current;
	private int depth = 0;

	public JabberInputHandler(Session session, PacketListener listener) {
		this.session = session;
		this.listener = listener;
	}

	/**
	 * 读取并解析输入流，直到流结束或连接断开。
	 */
	public void process(InputStream in) {
		try {
			SAXParserFactory factory = SAXParserFactory.newInstance();
			factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
			factory.newSAXParser().parse(new InputSource(in), this);
		} catch (Exception e) {
			Log.trace("[JIH] stream closed: " + e.getMessage());
		}
		session.close();
	}

	/**
	 * 流的开始标签到达时调用，attributes 为其属性。
	 */
	protected void streamOpened(Map attributes) {
		session.setStreamID((String) attributes.get("id"));
		session.setStatus(Session.STREAMING);
	}

	/**
	 * 对方发来流的结束标签时、关闭连接之前调用。
	 */
	protected void streamClosed() {
	}

	public void startElement(String uri, String localName, String qName, Attributes atts) {
		Map attributes = new HashMap();
		for (int i = 0; i < atts.getLength(); i++)
			attributes.put(atts.getQName(i), atts.getValue(i));
		depth++;
		if (depth == 1) {
			streamOpened(attributes);
			return;
		}
		current = new Packet(current, qName, null, attributes);
		if (depth == 2)
			current.setSession(session);
	}

	public void characters(char[] ch, int start, int length) {
		if (depth > 1)
			current.addChild(new String(ch, start, length));
	}

	public void endElement(String uri, String localName, String qName) {
		depth--;
		if (depth == 0) {
			streamClosed();
			session.close();
			return;
		}
		if (depth == 1) {
			Packet packet = current;
			current = null;
			listener.notify(packet);
		} else {
			current = current.getParent();
		}
	}
}
