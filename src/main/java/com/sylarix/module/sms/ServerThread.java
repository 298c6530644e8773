/*
 * Accepts a single connection on the server socket it is given, reads one line and logs the status
 * field when the line starts with SMSSTA. The server socket is closed in finally, so each instance
 * handles one client.
 */
package com.sylarix.module.sms;

import com.sylarix.log.LogHelper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.ServerSocket;
import java.net.Socket;

public class ServerThread extends Thread {
	  private static LogHelper log=new LogHelper(ServerThread.class);

	private ServerSocket sk;

	/**
	 * The thread takes over the given socket, since run closes it when finished.
	 */
	ServerThread(ServerSocket svrSock) {
		sk = svrSock;
	}

	@Override
	public void run() {
		BufferedReader in = null;
		PrintWriter out = null;
		try {
			log.info("Start......");

			// 接收客户端连接并读取返回的状态行
			Socket sock=sk.accept();
			InputStreamReader dd = new InputStreamReader(sock.getInputStream());
			BufferedReader reader=new BufferedReader(dd);
			String str=reader.readLine();
			log.info("返回的消息串:"+str);
			String[] status=str.split(",");
			
			if (status[0].equals("SMSSTA")){
				log.info("状态"+status[1]);
			}else{
				log.info("消息类型不是SMS!");
			}
			reader.close();
		} catch (IOException e) {
			log.info(e.toString());
			return;
		} finally {
			log.info("Closing Connection... ");
			try {
				if (in != null) {
					in.close();
				}
				if (out != null) {
					out.close();
				}
				if (sk != null) {
					sk.close();
				}
			} catch (IOException e) {
				log.info("close err" + e);
			}
		}
	}
}
