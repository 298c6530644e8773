/*
 * Packet listener that accepts every packet by returning true without storing anything; the shared
 * DBTool is fetched once when the class loads.
 */
package com.sylarix.module.jabber.wocky;

import com.sylarix.dao.DBAccess;
import com.sylarix.dao.DBTool;
import com.sylarix.module.jabber.jabber.xml.Packet;
import com.sylarix.module.jabber.jabber.xml.PacketListener;

/**
 * <p>Title: jabber消息持久化包</p>
 */
public class MessageSaver implements PacketListener{
    private static DBTool dbTool = DBAccess.getDBTool();
	
    public boolean notify(Packet packet){
        return true;
    }
     
}
