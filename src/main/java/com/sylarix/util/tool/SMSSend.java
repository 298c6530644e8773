/*
 * Sends text messages to a socket gateway whose address is read from c:/SMSSend.ini under
 * LocalServerIP and LocalServerPort. Each table entry maps a mobile number key to a message and
 * becomes one sendSMS call. sendSMS opens a new connection per message and writes a
 * length-prefixed "mobile=content" frame. The batch reports success only when every send returned
 * 0.
 */
package com.sylarix.util.tool;

import com.sylarix.log.LogHelper;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.net.Socket;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;

public class SMSSend {
	private LogHelper log = new LogHelper(SMSSend.class);
    static MsgPart msgPart = null;

    
    public boolean sendSMSMessage(Hashtable hashTable) {
		String serverIP = "";
		// If the ini file cannot be read or parsed, the error is printed and sending continues
		// with whatever was set before the failure. The starting values are an empty IP and port
		// 7786.
		int serverPort = 7786;
		int i = 0;
		try {
			FileInputStream in = new FileInputStream("c:/SMSSend.ini");
			Properties pro = new Properties();
			pro.load(in);
			serverIP = pro.getProperty("LocalServerIP").trim();
			serverPort = Integer.parseInt(pro.getProperty("LocalServerPort").trim());
			log.info(pro.getProperty("LocalServerIP"));
			log.info(pro.getProperty("LocalServerPort"));
		}catch(Exception ex) {
			Message.printException(ex, true);
		}
		
        Enumeration enumeration = hashTable.keys();
        while(enumeration.hasMoreElements()) {
        	Object key = enumeration.nextElement();
        	String mobile = key.toString().trim();
	    	log.info(serverIP+":"+serverPort+":"+mobile+":"+hashTable.get(key).toString().trim());
	    	int r=sendSMS(serverIP, serverPort, mobile, hashTable.get(key).toString().trim());
	    	// Keeps the last nonzero result. Any failed message therefore makes the method return
	    	// false, while the remaining messages are still sent.
	    	if(r!=0)
	    		i=r;
	    	log.info(serverIP+":"+serverPort+":"+mobile+":"+hashTable.get(key).toString().trim()+":"+r);
        }
        
    	if(i==0)
    		return true;
    	else 
    		return false;
    }
    
    public static int sendSMS(String ip, int port, String mobile, String content) {
    	Socket socket = null;
    	DataOutputStream doos = null;
    	DataInputStream ois = null;
    	
        try {
            socket = new Socket(ip, port);
            doos = new DataOutputStream(socket.getOutputStream());
            ois = new DataInputStream(socket.getInputStream());
            // 直接发送文本信息
            content=mobile+"="+content;
            // Frame layout is a 4-byte big-endian length of the bytes in the platform default
            // encoding, then the bytes, then a 4-byte zero. For example, mobile "123" and content
            // "hi" send length 6 followed by "123=hi".
            doos.writeInt(content.getBytes().length);
            doos.write(content.getBytes());
            doos.writeInt(0);
            doos.close();
            ois.close();
        } catch (Exception exp) {
            exp.printStackTrace();
        	// Any connection or write failure returns -1. A return of 0 means the bytes were
        	// written without an exception.
        	return -1;
        } finally {
        	// Closes all three resources. Closing a stream already closed in the try block has no
        	// effect, and close errors are ignored.
        	try {
        		if (doos != null) doos.close();
        		if (ois != null) ois.close();
        		if (socket != null) socket.close();
        	} catch (Exception e) {
        		
        	}
        }
        return 0;
    }
    
}
