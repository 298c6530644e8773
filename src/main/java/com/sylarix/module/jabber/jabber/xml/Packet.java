package com.sylarix.module.jabber.jabber.xml;

import com.sylarix.module.jabber.jabber.Session;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.Map;

/**
 * Jabber 数据包：一个 XML 元素，含属性、子元素（Packet）与文本（String），并记下它来自的会话。
 */
public class Packet {

	private String element;
	private Packet parent;
	private Map attributes = new LinkedHashMap();
	private LinkedList children = new LinkedList();
	private Session session;

	public Packet(String element) {
		this.element = element;
	}

	/**
	 * 只含文本 value 的元素；value 为null时元素为空。
	 */
	public Packet(String element, String value) {
		this.element = element;
		if (value != null)
			children.add(value);
	}

	public Packet(Packet parent, String element, String namespace, Map attributes) {
		this.element = element;
		if (attributes != null)
			this.attributes.putAll(attributes);
		if (namespace != null)
			setAttribute("xmlns", namespace);
		if (parent != null)
			parent.addChild(this);
	}

	public String getElement() {
		return element;
	}

	public String getNamespace() {
		return getAttribute("xmlns");
	}

	public Packet getParent() {
		return parent;
	}

	public void addChild(Object child) {
		if (child instanceof Packet)
			((Packet) child).parent = this;
		children.add(child);
	}

	public LinkedList getChildren() {
		return children;
	}

	/**
	 * 第一个子元素，没有时返回null。
	 */
	public Packet getFirstChild() {
		Iterator it = children.iterator();
		while (it.hasNext()) {
			Object child = it.next();
			if (child instanceof Packet)
				return (Packet) child;
		}
		return null;
	}

	/**
	 * 第一个名为 element 的子元素，没有时返回null。
	 */
	public Packet getChild(String element) {
		Iterator it = children.iterator();
		while (it.hasNext()) {
			Object child = it.next();
			if (child instanceof Packet && ((Packet) child).getElement().equals(element))
				return (Packet) child;
		}
		return null;
	}

	/**
	 * 第一个名为 element 的子元素的文本，没有该子元素时返回null。
	 */
	public String getChildValue(String element) {
		Packet child = getChild(element);
		return child == null ? null : child.getValue();
	}

	/**
	 * 本元素直接包含的文本。
	 */
	public String getValue() {
		StringBuffer value = new StringBuffer();
		Iterator it = children.iterator();
		while (it.hasNext()) {
			Object child = it.next();
			if (child instanceof String)
				value.append((String) child);
		}
		return value.toString();
	}

	public String getAttribute(String name) {
		return (String) attributes.get(name);
	}

	public void setAttribute(String name, String value) {
		if (value == null)
			attributes.remove(name);
		else
			attributes.put(name, value);
	}

	public String getID() {
		return getAttribute("id");
	}

	public void setID(String id) {
		setAttribute("id", id);
	}

	public String getType() {
		return getAttribute("type");
	}

	public void setType(String type) {
		setAttribute("type", type);
	}

	public String getFrom() {
		return getAttribute("from");
	}

	public void setFrom(String from) {
		setAttribute("from", from);
	}

	public String getTo() {
		return getAttribute("to");
	}

	public void setTo(String to) {
		setAttribute("to", to);
	}

	public Session getSession() {
		if (session == null && parent != null)
			return parent.getSession();
		return session;
	}

	public void setSession(Session session) {
		this.session = session;
	}

	/**
	 * 写成 XML 文本，属性值与文本中的特殊字符转义。
	 */
	public String toString() {
		StringBuffer xml = new StringBuffer("<").append(element);
		Iterator it = attributes.entrySet().iterator();
		while (it.hasNext()) {
			Map.Entry attr = (Map.Entry) it.next();
			xml.append(' ').append(attr.getKey()).append("='").append(escape((String) attr.getValue())).append('\'');
		}
		if (children.isEmpty())
			return xml.append("/>").toString();
		xml.append('>');
		it = children.iterator();
		while (it.hasNext()) {
			Object child = it.next();
			xml.append(child instanceof Packet ? child.toString() : escape((String) child));
		}
		return xml.append("</").append(element).append('>').toString();
	}

	private static String escape(String text) {
		StringBuffer sb = new StringBuffer(text.length());
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			switch (c) {
			case '&': sb.append("&amp;"); break;
			case '<': sb.append("&lt;"); break;
			case '>': sb.append("&gt;"); break;
			case '\'': sb.append("&apos;"); break;
			case '"': sb.append("&quot;"); break;
			default: sb.append(c);
			}
		}
		return sb.toString();
	}
}
