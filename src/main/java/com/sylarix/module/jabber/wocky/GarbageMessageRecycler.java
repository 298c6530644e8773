/*
 * Timer task that purges the "platform" database. It first deletes recipient rows marked succeed,
 * then deletes buffered messages whose send group no longer has any recipient row.
 */
package com.sylarix.module.jabber.wocky;

import com.sylarix.dao.DBAccess;
import com.sylarix.module.jabber.log.Log;

import java.util.TimerTask;

/**
 * <p>
 * 将所有已经处理成功的消息清理出消息数据库
 * </p>
 */		

public class GarbageMessageRecycler extends TimerTask {

	/** 实现清理作业的方法
	 *
	 * ***/
	public void run() {
		Log.trace("[] 开始整理协作平台消息缓存数据库...");
		String sql = "delete from anyq_msg_recver t  where t.send_result='succeed'";
		DBAccess.getDBTool().executeSql("platform", sql);
		// Runs second so that groups emptied by the first delete are purged too.
		sql = "delete from anyq_msg_buffer t  where t.sendgroupid not in (select amr.sendgroupid from anyq_msg_recver amr)";
		DBAccess.getDBTool().executeSql("platform", sql);
	}

}
