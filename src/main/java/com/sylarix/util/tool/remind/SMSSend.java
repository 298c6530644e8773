/*
 * Sends SMS texts by opening one TCP connection per phone number to a gateway whose host and port
 * come from SMSSend.ini on the context class loader. sendSMSMessage loads that file on every call,
 * then hands each table entry to sendSMS. sendSMS writes a length-prefixed "mobile=content" frame
 * followed by a zero int, then closes the connection without reading a reply. The overall result
 * is true only when every sendSMS call returned 0.
 */
package com.sylarix.util.tool.remind;

import com.sylarix.log.LogHelper;
import com.sylarix.util.tool.MsgPart;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.net.Socket;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;

public class SMSSend {
    private static final LogHelper log = new LogHelper(SMSSend.class);
    static MsgPart msgPart = null;

    /**
     * 发送短信
     *
     * @param hashTable Key为MobilePhone, value为MsgContent
     * @return 全部短信发送成功时返回true
     */
    public boolean sendSMSMessage(Hashtable hashTable) {
        String serverIP = "";
        // If SMSSend.ini cannot be read, the empty host and port 7786 are used; a bad port value
        // after a good host keeps that host with this port.
        int serverPort = 7786;
        int i = 0;
        try {
            Properties pro = new Properties();
            pro.load(Thread.currentThread().getContextClassLoader().
                     getResourceAsStream("SMSSend.ini"));
            serverIP = pro.getProperty("LocalServerIP").trim();
            serverPort = Integer.parseInt(pro.getProperty("LocalServerPort").
                                          trim());
            log.debug("Property[LocalServerIP] -> " + serverIP);
            log.debug("Property[LocalServerPort] -> " + serverPort);
        }
        catch (Exception ex) {
            log.error("error when loadding [SMSSend.ini]", ex);
        }
        // i keeps the last failing send's result, so any failure makes the return value false. An
        // empty table returns true.
        Enumeration enumeration = hashTable.keys();
        while (enumeration.hasMoreElements()) {
            Object key = enumeration.nextElement();
            String mobile = key.toString().trim();
            // Hashtable key enumeration order is unspecified, so messages go out in no fixed
            // order.
            int r = sendSMS(serverIP, serverPort,
                                mobile,
                                hashTable.get(key).toString().
                                trim());
            if (r != 0) {
                i = r;
            }
            log.info(serverIP + ":" + serverPort + ":" +
                     mobile + ":" +
                     hashTable.get(key).toString().trim() + ":" +
                     r);
        }

        if (i == 0) {
            return true;
        } else {
            return false;
        }

    }

    public static int sendSMS(String ip, int port, String mobile, String content) {
        Socket socket = null;
        DataOutputStream doos = null;
        DataInputStream ois = null;
        try {
            // A new connection is made for every message; any exception from connecting or writing
            // is logged and reported as -1.
            socket = new Socket(ip, port);
            doos = new DataOutputStream(socket.getOutputStream());
            ois = new DataInputStream(socket.getInputStream());
            content = mobile + "=" + content;

            // The length prefix is the byte count in the default charset, written as a 4-byte
            // big-endian int, so it can differ from content.length() for non-ASCII text.
            doos.writeInt(content.getBytes().length);
            doos.write(content.getBytes());

            // A trailing zero int follows the payload, and 0 is returned as soon as the bytes are
            // written because no reply is read.
            doos.writeInt(0);
            //no reply
            return 0;

        }
        catch (Exception exp) {
            log.error("error when sendSMS.", exp);
            return -1;
        }
        finally {
            // Streams are closed before the socket; a close failure is only logged and leaves the
            // returned value unchanged.
            try {
                if (null != doos) {
                    doos.close();
                }
                if (null != ois) {
                    ois.close();
                }
                if (null != socket) {
                    socket.close();
                }
            }
            catch (Exception exp) {
                log.error("error when trying close resource.", exp);
            }

        }
    }
}
