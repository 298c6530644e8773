/*
 * Housekeeping entry points that each return a map holding only an "out1" label. One empties the
 * local MT directory named by LOCALMTPATH; the other replays the temporary SMS table through
 * SmsProcess.checkTempSms.
 */
package com.sylarix.module.sms;

import com.sylarix.log.LogHelper;
import com.sylarix.util.tool.JReadConfigFile;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

// 清空SMS生成的MT文件
public class SmsMtDel {
	private static LogHelper log = new LogHelper(SmsMtDel.class);

	public SmsMtDel() {
	}

//	删除SMS在本地生成的MT文件
	public static Map delSmsMT() {
		Map tempMap = new HashMap();
		tempMap.put("out1", "删除SMS在本地生成的MT文件");
		// remove SMS MT
		String localmtpath = JReadConfigFile.readFromConfigFile("LOCALMTPATH");
		delFiles(localmtpath);
		return tempMap;
	}

//	 处理临时表短信数据
	public static Map checkTempSmsinfo() {
		Map tempMap = new HashMap();
		tempMap.put("out1", "处理临时表短信数据");
		SmsProcess sess = new SmsProcess();
		sess.checkTempSms();
		return tempMap;
	}

	//	 清空本地文件夹，dir=该文件夹名称
	public static boolean delFiles(String dir) {
		boolean delflag = false;
		// A missing directory makes list return null, so the loop throws, the error is logged and
		// false is returned. Individual delete results are ignored, so true only means the listing
		// was walked.
		try {
			File filePath = new File(dir);
			String[] files = filePath.list();
			int i = 0;
			for (i = 0; i < files.length; i++) {
				new File(dir + "/" + files[i]).delete();
			}
			delflag = true;
			return delflag;
		} catch (Exception e) {
			log.error(null, e);
		}
		return delflag;
	}
}
