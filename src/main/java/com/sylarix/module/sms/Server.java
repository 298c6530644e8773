/*
 * Listens on port 10000 for replies pushed by the SMS gateway, serving one client at a time. Each
 * message is a 20-byte decimal length header followed by that many bytes. The third comma field is
 * taken as the phone number, and if SMSHelper finds it in the system, the text after it goes to
 * RevertSMSTransact. A client is served until a header read comes back short, then the next
 * connection is accepted.
 */
package com.sylarix.module.sms;

import com.sylarix.log.LogHelper;
import com.sylarix.module.sms.common.SMSHelper;
import com.sylarix.module.sms.service.RevertSMSTransact;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;

/***************************************************
**功能  : 1、获取手机上传过来的短信包
         2、解析phone和msg
************************************************/

public class Server {
	private static LogHelper log=new LogHelper(Server.class);

	private ServerSocket ss = null;

	private Socket socket = null;

	private DataInputStream in = null;

	/**
	 * Holds the fixed 20-byte length header of each message.
	 */
	private byte[] lengthBuf = new byte[20];

	public void init() {
		try {
			// 建立socket的server服务
			ss = new ServerSocket(10000);
			log.info("成功启动短信回复服务器端，监听端口：10000");
			while (true) {
				try {
					// 接手客户端的连接
					if (socket != null) {
						// The previous client socket is closed only when the next accept begins.
						socket.close();
					}
					socket = ss.accept();
					
					log.info("有客户端连入，进入短消息接收状态...");
					in = new DataInputStream(socket.getInputStream());
					int iBytesRead = 0;
					// A read returning fewer than 20 bytes, including a header split across
					// packets, ends this client's loop.
					iBytesRead = in.read(lengthBuf, 0, 20);
					while (iBytesRead == 20) {
						String tmpLen = new String(lengthBuf);
						// parseInt does not trim, so padding other than leading zeros throws
						// NumberFormatException, which the RuntimeException catch logs before
						// accepting the next client.
						Integer length = Integer.parseInt(tmpLen);
						int iLeftToReceive = length.intValue();
						if (iLeftToReceive < 0) {
							break;
						}
						ByteArrayOutputStream msgBuf = new ByteArrayOutputStream();
						// Chunks of at most 4096 bytes avoid allocating the whole announced length
						// at once; an early stream end stops reading and the partial text is still
						// handled.
						byte[] chunk = new byte[Math.min(iLeftToReceive, 4096)];
						while (iLeftToReceive > 0) {
							int n = in.read(chunk, 0, Math.min(chunk.length, iLeftToReceive));
							if (n == -1) {
								break;
							}
							msgBuf.write(chunk, 0, n);
							iLeftToReceive -= n;
						}
						String strMsg = new String(msgBuf.toByteArray());
						log.info("短信全部内容="+strMsg);
						String phone=strMsg.split(",")[2];
						
						
						/**
						 * 增加验证返回的手机是否在系统中存在
						 * 
						 */
						if(SMSHelper.isPhoneInSystem(phone)){
						// Takes everything after the phone number and one separator, so
						// SMS,x,13900000000,hello yields hello.
						String phonemsg=strMsg.substring(strMsg.indexOf(phone)+phone.length()+1,strMsg.length());
						log.info("内容="+phonemsg);
						RevertSMSTransact s=new RevertSMSTransact();
						s.transactmsg(phone, phonemsg);
						}
						System.out.println("Succeed receive one message, try to receive the next one! ...");
						iBytesRead = in.read(lengthBuf, 0, 20);
					}
				} catch (IOException e) {
					log.info(e);
				} catch (RuntimeException e) {
					log.info(e);
				}

			}

		} catch (IOException e) {
			log.info(e);

		} finally {
			try {
				if (in != null) {
					in.close();

				}
				if (socket != null) {
					socket.close();

				}
				if (ss != null) {
					ss.close();
				}
			} catch (IOException e) {
				log.info(e);

			}

			return;
		}
	}


	public static void main(String[] args) {
		new Server().init();
	}
}
