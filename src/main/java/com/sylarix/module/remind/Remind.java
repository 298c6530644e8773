/*
 * Console driver for sending SMS through GsmpRemind. It reads the gateway address and port from
 * standard input, decoded as GBK, then starts the service. It then loops, reading a phone number
 * and text and submitting each pair, until the input ends or "-1" is entered. The finally block
 * stops the service whenever it was created.
 */
package com.sylarix.module.remind;

import com.sylarix.log.LogHelper;

import java.io.BufferedReader;
import java.io.InputStreamReader;

public class Remind {
	
	private static LogHelper log = new LogHelper(Remind.class);

	public static void main(String[] args) {
		
		GsmpRemind service = null;
		try {
			
			BufferedReader read = new BufferedReader(new InputStreamReader(
					System.in, "GBK"));
			
			echoline("Pls input remote address:");
			String address = read.readLine();
			echoline("Pls input remote port:");
			String s = read.readLine();
			// A non-numeric port throws NumberFormatException into the outer catch; service is
			// still null, so stop is skipped.
			int port = Integer.parseInt(s);
			
			String cpUser = "YOUR_CP_USER";
			String cpPass = "YOUR_CP_PASSWORD";
			String cpSrvId = "test";
			
			service = new GsmpRemind(address, port, cpUser, cpPass, 
					30, "D:\\workspace\\wisent2.0\\wisent_home\\conf\\wisent_log.properties", 1, 3);
			
			service.start();
			
			for (;;) {
				echoline("Pls input phone::");
				String phone = read.readLine();
				// A null line means standard input has ended.
				if (phone == null || phone.equalsIgnoreCase("-1")) break;
				echoline("Pls input sms content::");
				String content = read.readLine();
				// This per-message catch keeps one failed submit from ending the loop.
				try {
					String res = service.submitMTSMS(phone, content, cpSrvId, 11);
					echo("submit response : " + res);
				} catch (Exception e) {
					echo("send sms error!");
				}
			}
			echo("All over!");
			
		} catch (Exception e) {
			e.printStackTrace();
		} finally{
			if(service != null){
				service.stop();
			}
		}

	}

	private static void echo(String s) {
		log.info(s);
	}

	/**
	 * Prints without a newline, so each answer is typed on the prompt's line; echo goes to the log
	 * instead.
	 */
	private static void echoline(String s) {
		System.out.print(s);
	}
}
