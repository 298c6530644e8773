/*
 * Sends SMS messages by writing an MT file and uploading it by FTP, and drains the temporary SMS
 * table. sendAllSMS splits long text into SMSLENGTH-sized parts, and sendSMS sends each part as a
 * separate record with its own content number. checkTempSms replays stored rows during the
 * organization's working time and deletes those it sent. The instance field smsFailed links the
 * two: sendSMS sets it when no MT file was made, and checkTempSms clears it before each row and
 * reads it afterwards, so one instance must not serve concurrent callers.
 */
package com.sylarix.module.sms;

import com.sylarix.dao.DBAccess;
import com.sylarix.dao.DBTool;
import com.sylarix.dao.SeqManager;
import com.sylarix.log.LogHelper;
import com.sylarix.module.sms.model.YzSmsInfo;
import com.sylarix.module.sms.model.YzSmsPholist;
import com.sylarix.module.sms.model.YzSmsTempinfo;
import com.sylarix.module.sms.service.ISmsInfoService;
import com.sylarix.module.sms.service.ISmsTempinfoService;
import com.sylarix.module.worktime.DateDB;
import com.sylarix.module.worktime.WorkDay;
import com.sylarix.util.exception.AppException;
import com.sylarix.util.springhelper.SpringBeanUtil;
import com.sylarix.util.tool.JDateToolkit;
import com.sylarix.util.tool.JReadConfigFile;
import com.sylarix.util.tool.remind.ReminderData;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;

import sun.jdbc.rowset.CachedRowSet;

public class SmsProcess {
	private static LogHelper log = new LogHelper(SmsProcess.class);
	private boolean smsFailed = false;
	
	/* 
	 * 生成MT文件并上传
	 * 
	 */
	public void sendSMS(String senderId, String deptId, String oId,String receiverId, String message) {
		String sendtime= JDateToolkit.getNowDate4();
		String contentID = SeqManager.getSeqMang().getMaxID("platform",
				"YZ_SMS_INFO");
		ISmsInfoService smsInfoService = (ISmsInfoService) getBean("smsInfoService");
		String smsnum = "1";
		YzSmsInfo sms = new YzSmsInfo();
		String[] receiverIds = receiverId.split(",");
		
		HashSet pholist = new HashSet();
		sms.setSenduserid(senderId);
		sms.setDeptid(deptId);
		sms.setOrgid(oId);
		sms.setContent(message);
		sms.setSendtime(sendtime);
		sms.setContentnum(contentID + "_" + smsnum);
		// Receivers for whom ReminderData finds no phone are skipped, so the MT file may list
		// fewer recipients than receiverId holds, or none at all.
		for (int i = 0; i < receiverIds.length; i++) {
			YzSmsPholist pho = new YzSmsPholist();
			String userPho = ReminderData.getPhoneById(receiverIds[i]);
			if (userPho != null && !userPho.equals("")) {
				pho.setPhone(userPho);
				pho.setUserid(receiverIds[i]);
				pho.setYzSmsInfo(sms);
				pholist.add(pho);
			}
		}	
		sms.setYzSmsPholists(pholist);
		
		// A new SmsMtTool per message means the send sequence in each file starts at 0000001.
		SmsMtTool Stool=new SmsMtTool();
		boolean ok = false;
		String mtPath="";
		mtPath=JReadConfigFile.readFromConfigFile("LOCALMTPATH");
		try{
			// mkdir creates only the last path element, so the parent of LOCALMTPATH must already
			// exist for createMT to succeed.
			File dir =new File(mtPath);
			if(!dir.exists()){
				dir.mkdir(); //若指定目录不存在，则生成一个目录
			}
			boolean cFlag=Stool.createMT(sms,mtPath);
			if(cFlag){
				// From here on an FTP failure saves the message to YZ_SMS_TEMPINFO again (FtpUpload).
				ok = true;
				String smsMt = Stool.getLocalmt();
				// ok is already true here, so a failed connect or upload does not set smsFailed,
				// and saveSmsInfo runs only when both succeed.
				FtpUpload ftp=new FtpUpload();
				ftp.setTempSms(senderId, deptId, oId, receiverId, message);
				boolean lFlag=ftp.createFtp();
				if(lFlag){
					boolean fFlag=ftp.uploadFile(smsMt);
					if(fFlag){
						smsInfoService.saveSmsInfo(sms);
					}
				}
			}
		}catch(Exception e){
			log.error(e.getMessage() + "\n" + e.getStackTrace());
		}
		// Only failures before ok was set mark the message as failed, such as createMT returning
		// false or throwing.
		if(!ok){
			smsFailed = true;
		}
	}


	public void sendManySMS(String senderId, String deptId, String oId,String receiverId, String message){
		
		char[] mess = message.toCharArray();
		int len = mess.length;
		int onemslen = Integer.parseInt(JReadConfigFile.readFromConfigFile("SMSLENGTH"));
		// Example with SMSLENGTH 70 and 150 characters: num is 2, characters 0-69 and 70-139 are
		// sent in the loop, and 140-149 are sent after it. A SMSLENGTH of 0 makes this division
		// throw.
		int num = len / onemslen;
		for(int i=0;i<num;i++){
			StringBuffer buff = new StringBuffer();
			int beg = onemslen * (i);
			int end = onemslen * (i+1);
			for(int k=beg;k<end;k++){
				buff.append(mess[k]);
			}
			String mes = buff.toString();
			String sm = String.valueOf(i+1);
			// smsFailed is not reset between parts, so one failed part leaves the whole message
			// marked failed.
			sendSMS(senderId, deptId, oId,receiverId, mes);
		}
		if(len>onemslen*num){
			StringBuffer endBuffer = new StringBuffer();
			for(int m=onemslen*num;m<len;m++){
				endBuffer.append(mess[m]);
			}
			String endmes = endBuffer.toString();
			String number = String.valueOf(num+1);
			sendSMS(senderId, deptId, oId,receiverId, endmes);
		}
		
	}
	
	public void sendAllSMS(String senderId, String deptId, String oId,String receiverId, String message){
		int len = message.toCharArray().length;
		int onemslen = Integer.parseInt(JReadConfigFile.readFromConfigFile("SMSLENGTH"));
		// A message of exactly SMSLENGTH characters goes to sendManySMS, which sends it as one
		// full part with no remainder.
		if(len<onemslen)
			sendSMS(senderId, deptId, oId,receiverId, message);
		else
			sendManySMS(senderId, deptId, oId,receiverId, message);
	}

	/**
	 * 将sms存入临时库
	 * @param senduserid
	 * @param deptId
	 * @param oId
	 * @param receiverids
	 * @param content
	 */
	public void saveSMSToTemp(String senduserid, String deptId, String oId, String receiverids,
			String content) {
		YzSmsTempinfo smsTemp = new YzSmsTempinfo();
		ISmsTempinfoService smsTempinfoService = (ISmsTempinfoService) getBean("smsTempinfoService");
		smsTemp.setSenduserid(senduserid);
		smsTemp.setDeptid(deptId);
		smsTemp.setOid(oId);
		smsTemp.setReceiverids(receiverids);
		smsTemp.setContent(content);
		try {
			// AppException is logged and not rethrown, so the caller gets no indication whether
			// the row was stored.
			smsTempinfoService.saveSmsTempinfo(smsTemp);
		} catch (AppException e) {
			log.error(null, e);
		}
	}

	//在工作时间内发送临时表中的短信，并删除已发送的记录
	public void checkTempSms(){
		
		DBTool dbtool = DBAccess.getDBTool();
		String dbSource = "platform";
		CachedRowSet rs = null;
		ISmsTempinfoService smsTempinfoService = (ISmsTempinfoService) getBean("smsTempinfoService");

		try {
			// Rows are sent in ID order; only rows whose organization is in working time are sent,
			// those sent or saved again after an FTP failure are collected for deletion, and the
			// rest stay for a later run.
			String sql = "SELECT ID,SENDUSERID,RECEIVERIDS,CONTENT,DEPTID,OID FROM YZ_SMS_TEMPINFO ORDER BY ID ASC";
			rs = dbtool.querySql(dbSource, sql);
			List list = new ArrayList();
			while (rs != null && rs.next()) {
				Long id = rs.getLong("ID");
				String senduser = rs.getString("SENDUSERID");
				String receiver = rs.getString("RECEIVERIDS");
				String content = rs.getString("CONTENT");
				String deptId = rs.getString("DEPTID");
				String oId = rs.getString("OID");
				if(judgeWorktime(oId)){
					smsFailed = false;
					sendAllSMS(senduser,deptId,oId,receiver,content);
					if(!smsFailed){
						list.add(id);
					}
				}
			}
			// Deletion runs once after the loop, so an exception while reading or sending leaves
			// all rows in the table for the next run.
			Long[] smsTempInfoIds=(Long[])list.toArray(new Long[0]);
			  smsTempinfoService.delSmsTempinfo(smsTempInfoIds);
		} catch (Exception e) {
			log.error(e.getMessage() + "\n" + e.getStackTrace());
		}
		
	}

	//	判断当前是否在工作时间内
	public  boolean judgeWorktime(String orgID){
		boolean flag=false;
		Date date=new Date();
		SimpleDateFormat format2 = new SimpleDateFormat("yyyy-MM-dd");
		SimpleDateFormat format3 = new SimpleDateFormat("HH:mm:ss");	
		String nowTime=format3.format(date);
		// The window is the next minute from now; the organization counts as working when today is
		// a workday and CalWorkTime returns a positive amount for that window.
		String nowTime2=format3.format(date.getTime()+60*1000);
		  DateDB DateDB1=new DateDB();
		  WorkDay WorkDay1=new WorkDay(format2.format(date),orgID);
		  //判断是否为工作日
		if(DateDB1.isWorkDay(format2.format(date),orgID)){
			 double c=WorkDay1.CalWorkTime(nowTime, nowTime2);
			 //判断是否在上班工作时间
			 if(c> 0){
				 flag=true;
			 }
		}
		return flag;
	}
	
	/**
	 * Looks up services by Spring bean name; the casts at the call sites require smsInfoService
	 * and smsTempinfoService to implement those interfaces.
	 */
	public Object getBean(String beanName) {
		return SpringBeanUtil.getBean(beanName);
	}
	
	
}
