package com.sylarix.module.jabber.jabber.xml;

/**
 * 设置用户名片（vcard-temp）的 iq 数据包。
 */
public class VCardPacket extends Packet {

	private Packet vCard;

	public VCardPacket(String id) {
		super("iq");
		setType("set");
		setID(id);
		vCard = new Packet(this, "vCard", "vcard-temp", null);
	}

	public void setNickname(String nickname) {
		Packet old = vCard.getChild("NICKNAME");
		if (old != null)
			vCard.getChildren().remove(old);
		vCard.addChild(new Packet("NICKNAME", nickname == null ? "" : nickname));
	}
}
