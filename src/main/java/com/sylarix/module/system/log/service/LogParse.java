package com.sylarix.module.system.log.service;

import com.sylarix.module.system.log.form.SylgTempVOE;

/**
 * <p>Title: 系统日志</p>
 * <p>Description: 解析日志内容</p>
 */

public interface LogParse {
	/**解析日志内容 */
	public String  parseLogContent(String id,SylgTempVOE tempvoe);
}
