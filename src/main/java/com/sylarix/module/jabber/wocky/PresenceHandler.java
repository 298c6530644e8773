/*
 * Handles presence packets by taking the user key and resource from the sender address. For
 * resources "AnyQ" or "oa" it records the status in JabberStatus; other resources are ignored.
 */
package com.sylarix.module.jabber.wocky;

import com.sylarix.module.jabber.jabber.xml.Packet;
import com.sylarix.module.jabber.jabber.xml.PacketListener;
import com.sylarix.module.jabber.log.Log;

public class PresenceHandler implements PacketListener {

	/**
	 * @TODO 这里要用if-else分别处理JQ的or AnyQ的Presence状态 
	 */
	public boolean notify(Packet packet) {
		String status = null;
		
		status = packet.getType();
		String from = packet.getFrom();
		if(from == null) return true;
		// The user key is the text before '@', or the whole address when there is none; e.g.
		// "u1@host/oa" gives key "u1" and resource "oa". Senders without '/' are ignored.
		int index = from.indexOf('@');
		if(index == -1) index = from.length();
		//TODO 这里需要确认一下，userCa(JabberId)和UserId是不是同一个概念
		String userCa = from.substring(0,index);
		index = from.indexOf('/');
		if(index == -1) return true;
		String fromResource = from.substring(index + 1,from.length());
		Log.trace("[PH] fromReource:" + fromResource);
		if(fromResource.equals("AnyQ") || fromResource.equals("oa")){
			// A missing type counts as available, and the map is written only when the user was
			// not already available.
			if(status == null || status.equals("available")){
				boolean available = JabberStatus.isUserAvailable(userCa);
				Log.trace("[PH] " + userCa + "状态：" + available);
				if(!available)  //以前不在的现在呈现在线状态
					JabberStatus.setUserStatus(userCa , "available");
				status = "在线";
			}else if(status.equals("unavailable")){
				// For "unavailable" the stored value is the packet's status child text, so
				// isUserAvailable returns false. Any other type stores the fixed away label; the
				// local status string is used only for logging.
				status =  new StringBuilder("不在线").append(packet.getChildValue("status")).toString();
				JabberStatus.setUserStatus(userCa , packet.getChildValue("status"));
			}else{
				status = "在线，但有事离开了";
				JabberStatus.setUserStatus(userCa , status);
			}
			Log.trace("[PH] " + from + "的状态:" + status);
		}
		return true;
	}
}
