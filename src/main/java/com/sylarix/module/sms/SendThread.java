/*
 * Sends one SMS over a TCP socket on its own thread, reads a status line back, then either resends
 * through SendAgain or calls back a method named in the same map. The map supplies ip, port,
 * mobile, content, class and method, and gets a status key of 0 or -1 before the follow-up runs.
 */
package com.sylarix.module.sms;

import com.sylarix.log.LogHelper;
import com.sylarix.module.sms.service.SendAgain;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.net.Socket;
import java.util.Map;

/**
 * 多线程，发送短信
 * 
 */
public class SendThread extends Thread {
	private LogHelper log = new LogHelper(SendThread.class);

	private static final String SNEDFLAG = "0";

	/**
	 * Shared with the caller and the callback; run writes the status key into it.
	 */
	private Map map;

	public SendThread(Map m) {
		this.map = m;
	}

	/**
	 * 处理连接，读短信内容
	 * 
	 */
	@Override
	public void run() {
		Socket socket = null;
		DataOutputStream doos = null;
		DataInputStream ois = null;
		try {
			log.info("发送开始");
			log.info("\n===========\nip:" + map.get("ip"));
			log.info("\nport:" + map.get("port") + "\n========");
			String msglen = null;

			// port must be stored as an Integer; a missing value or another type fails here and
			// ends run through the catch.
			socket = new Socket((String) map.get("ip"), ((Integer) map.get("port")).intValue());
			log.info("1");
			socket.setKeepAlive(true);
			socket.setTcpNoDelay(true);

			doos = new DataOutputStream(socket.getOutputStream());
			InputStreamReader dd = new InputStreamReader(socket.getInputStream());

			
			msglen = (String) map.get("mobile") + "=" + (String) map.get("content");

			log.info("发送消息" + msglen);

			int smsLen = msglen.getBytes().length;//获取字符串的长度，单位为byte
			Integer iSmsLen = new Integer(smsLen);
			// The prefix is the byte count in the platform default charset, padded to four digits,
			// so 13800000000=hi is 14 bytes and sent as 0014.
			String strLen = String.format("%1$04d", iSmsLen);//获得具有固定长度的字符串
			doos.write(strLen.getBytes());//写入长度
			doos.write(msglen.getBytes());//写入短信内容

			StringBuffer sb=new StringBuffer();

			// 读取状态行，直到换行或连接关闭
			int c;
			// Reads characters until a newline or the end of the stream; the newline itself is not
			// kept.
			while ((c = dd.read()) != '\n' && c != -1) {
				sb.append((char) c);
			}

			dd.close();
			dd=null;
      
			String str=sb.toString();
			String[] status=str.split(",");
			
			// The reply is comma-separated: the first field must be SMSSTA, and only a second
			// field of 失败 counts as failure.
			if (status[0].equals("SMSSTA")){
				log.info("状态:"+status[1]);
				if ((status[1].trim()).equals("失败")){
					map.put("status", "-1");
					log.info("\n===sms send failed=====");
				}else{
					map.put("status", "0");
					log.info("\n===sms send success=====");
				}
			}else{
				log.info("消息类型不是SMS!");
				// A reply of any other type returns without a retry or callback; the finally block
				// still closes the socket.
				return;
			}

			log.info("发送结束");
			String again = (String) map.get("status");
			if (again.equals("-1")){
				log.info("\n===sms send again=====");
				SendAgain s = new SendAgain();
				s.sendMsgAgain(map);
			}
			else{
				// The callback class needs a public no-argument constructor and a public method
				// taking one Map, which receives this same map.
				Class parseClass = Class.forName((String) map.get("class"));
				log.info(parseClass);
				Method method = parseClass.getMethod((String)map.get("method"), new Class[]  { Map.class });
				log.info(method);
				Object[] key = new Object[] { map };
				method.invoke(parseClass.newInstance(),key);
			}
		} catch (Exception exp) {
			log.info(exp);
		} finally {
			// 关闭
			try {
				if (doos != null) {
					doos.close();
				}
				if (ois != null) {
					ois.close();
				}
				if (socket != null) {
					socket.close();
				}
			} catch (Exception exp) {
				log.info(exp);
			}
		}
	}

	public static void main(String[] args) {

	}
}
