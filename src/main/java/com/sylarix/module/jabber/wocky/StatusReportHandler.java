/*
 * Treats an incoming packet as a status report. It accepts only a packet whose subject child is
 * "jabber:sylarix:rogerthat", whose sender resource after the first '/' is "AnyQ", and which has a
 * body. That body goes to JabberHelper.updateStatusReport with "succeed" and true is returned;
 * every other packet returns false.
 */
package com.sylarix.module.jabber.wocky;

import com.sylarix.module.jabber.jabber.xml.Packet;
import com.sylarix.module.jabber.jabber.xml.PacketListener;
import com.sylarix.module.jabber.log.Log;

public class StatusReportHandler implements PacketListener
{
	public boolean notify(Packet packet)
	{
		String fromSubject=packet.getChildValue("subject");
		Log.trace("[StatusReportHandler] fromSubject: "+fromSubject);
		if(fromSubject==null){
			Log.trace("[StatusReportHandler] 不是所期望的消息。。。");
			return false;
		}
				
		if(!fromSubject.equals("jabber:sylarix:rogerthat")){
			return false;
		}
		String from=packet.getFrom();
		if(from==null)
			return false;
		Log.trace("[StatusReportHandler] from:"+from);
		int nIndex=from.indexOf('@');
		if(nIndex==-1)
			nIndex=from.length();
		nIndex=from.indexOf('/');
		if(nIndex==-1)
			return false;
		// Takes everything after the first '/', so "a@b/AnyQ" yields "AnyQ".
		String fromResource=from.substring(nIndex+1, from.length());
		Log.trace("[StatusReportHandler] fromResource:"+fromResource);
		if(!fromResource.equals("AnyQ")){
			return false;
		}

		String messageInfo=packet.getChildValue("body");
		Log.trace("[StatusReportHandler] messageInfo:"+messageInfo);
		if(messageInfo==null){
			return false ;
		}
		JabberHelper.updateStatusReport(messageInfo, "succeed");
		return true;
	}
}
