/*
 * Hands a parameter map to a new SendThread, so sendSMS returns before the message goes out;
 * sendTo splits comma-separated numbers and texts and pairs them by index.
 */
package com.sylarix.module.sms;

import java.util.Map;

/**
 * 发送短信息模块2
 */
public class SMSNEW {

	public SMSNEW() {
	}
	/**
     * 发送短信
     * @param m 参数
     */
	public static void sendSMS(Map m){

			SendThread mySend=new SendThread(m);
		    mySend.start();
	}
	
	public static int sendTo(String strMobileNum,String strMsgInfo,String smsServerIP,String smsServerPort){
		int iRetFlag=0;
		String[] strMobileNums;
		String[] strMsgInfos;
		// parseInt throws NumberFormatException if smsServerPort is not a plain integer.
		int iLength,i,iPort=Integer.parseInt(smsServerPort);
		strMobileNums=strMobileNum.split(",");
		strMsgInfos=strMsgInfo.split(",");
		iLength=strMobileNums.length;
		for (i=0;i<iLength;i++){
			if ((strMobileNums[i].length()==11)&&(!strMsgInfos[i].equals(""))){
			}
		}
		
		return iRetFlag;
	}
	
	public static void main(String[] args) {
	}

}
