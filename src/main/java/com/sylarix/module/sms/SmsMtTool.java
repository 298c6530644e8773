/*
 * Writes an SMS MT file: a header line with a fixed work code and the message text, then one line
 * per recipient with a seven-digit send sequence number and the phone. The path of the last file
 * written is kept in localmt, so callers read it through getLocalmt after createMT.
 */
package com.sylarix.module.sms;

import com.sylarix.log.LogHelper;
import com.sylarix.module.sms.model.YzSmsInfo;
import com.sylarix.module.sms.model.YzSmsPholist;
import com.sylarix.module.sms.service.SmsInfoServiceImpl;

import java.io.BufferedWriter;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.HashSet;
import java.util.Iterator;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class SmsMtTool {
	private LogHelper log = new LogHelper(SmsMtTool.class);
	private static Log logger = LogFactory.getLog(SmsInfoServiceImpl.class); 
	private int iIndex = 0;
	private String localmt = "";
	
	/** 在指定的位置创建MT文件
	 * @param smsInfo 短信MT文件对象，用以生成MT文件（包括内容头、群发信息、接收人信息）
	 * @param savePath  //MT文件的存放目录
	 * @return MT文件生成成功，返回true；否则，返回false
	 * @throws Exception
	 */

	public boolean createMT(YzSmsInfo smsInfo,String savePath) throws Exception {
		boolean flag = false;
		BufferedWriter out = null;
		String deptID = ""; // 内容头部分
		String workID = "";// 内容头部分	
		String contentnum = smsInfo.getContentnum();
		// savePath is joined without a separator, so it must end with one: "/data/mt/" and "12_1"
		// give "/data/mt/12_1.mt".
		localmt = savePath + contentnum + ".mt";
		setLocalmt(localmt);
		String workcode = "ABCDEFGH010010";// 内容头部分
		String content = smsInfo.getContent();// 内容头部分
		HashSet pholist = (HashSet) smsInfo.getYzSmsPholists();
		try {
			// The stream opens in append mode, so writing the same content number twice adds a
			// second header and recipient block to one file.
			out = new BufferedWriter(new OutputStreamWriter(
					new FileOutputStream(localmt, true)));
			out.write("|" + workcode + "|" + content + "|" + deptID + "|"
					+ workID + "|");
			out.newLine();
			Iterator k = pholist.iterator();
			while (k.hasNext()) {
				YzSmsPholist pho = new YzSmsPholist();
				pho = (YzSmsPholist) k.next();
				out.write("|" + this.getSendSeq() + "|" + pho.getPhone() + "|");
				out.newLine();
			}
			flag = true;
		} catch (Exception e) {
			logger.error(e.getMessage() + "\n" + e.getStackTrace());
			throw new Exception("创建本地" + localmt + "失败");
		} finally {
			try {
				if (out != null) {
					out.close();
				}
			} catch (IOException e1) {
				log.error(null, e1);
			}
		}
		return flag;
	}
	
	/**
	 * 生成递增后的发送顺序号
	 * 
	 * @return java.lang.String 7位(0000001-9999999)字符串数字
	 */
	public synchronized String getSendSeq() {
		// 原子函数
		if (iIndex >= 9999999)
			iIndex = 0;
		// The counter belongs to the instance and wraps after 9999999 back to 1; for example, 42
		// is padded to "0000042".
		iIndex++;
		String strTemp = String.valueOf(iIndex);
		int len = strTemp.length();
		for (int i = 0; i < 7 - len; i++)
			strTemp = "0" + strTemp;
		return strTemp;
	}

	public String getLocalmt() {
		return localmt;
	}

	public void setLocalmt(String localmt) {
		this.localmt = localmt;
	}
}
