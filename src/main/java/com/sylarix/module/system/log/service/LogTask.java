/*
 * Timer job scheduled by LsnrCtl; each run logs the current time and hands the work to a new
 * ParseLog's parseLog.
 */
package com.sylarix.module.system.log.service;

import com.sylarix.log.LogHelper;
import com.sylarix.util.tool.JDateToolkit;

/**
 * <p>Title: 系统考核</p>
 * <p>Description: 系统监听程序</p>
 */

public class LogTask extends LsnrTask {
	private LogHelper log = new LogHelper(LogTask.class);
	public void run() {
		log.info(JDateToolkit.getNowDate3()+"->log task run!");
		//执行操作内容
		ParseLog pl=new ParseLog();
		pl.parseLog();
	}
}
