/*
 * Servlet that, on init, schedules every switched-on task listed in
 * WEB-INF/classes/config/logConfig.xml on the shared LsnrTimer. On destroy it cancels that timer.
 * doGet writes no response.
 */
package com.sylarix.module.system.log.service;

import com.sylarix.log.LogHelper;
import com.sylarix.util.tool.DateUtils;
import com.sylarix.util.tool.JReadConfigFile;

import java.io.IOException;
import java.util.Vector;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class LsnrServlet extends HttpServlet {
	private LogHelper log = new LogHelper(LsnrServlet.class);

	private static final String CONTENT_TYPE = "text/html; charset=GBK";

	public void init(ServletConfig config) throws ServletException {
		// Skips super.init and all scheduling when JReadConfigFile.isLog() is false.
		if(!JReadConfigFile.isLog()){
			return;
		}
		super.init(config);
		log.info("系统监听程序启动...");
		// 系统配置
		LsnrCfg lsnrcfg = new LsnrCfg();
		String lsnrCfgFile = getServletContext().getRealPath(
				"/WEB-INF/classes/config/logConfig.xml");
		lsnrcfg.setCfgFileName(lsnrCfgFile);
		// 得到配置文件参数
		Vector configobjs = lsnrcfg.parseConfig();
		// 初始化定时器类
		LsnrCtl lsnrctl = new LsnrCtl();
		int count = 0;
		ConfigObj cfg;
		DateUtils da = new DateUtils();

		for (int i = 0; i < configobjs.size(); i++) {
			// 加载任务
			cfg = (ConfigObj) configobjs.elementAt(i);
			if (cfg.isSwitchOn()) {
				// Reusing one LsnrCtl means each task's begin time starts from the previous task's
				// calendar. configCal must come before startTask because it installs the task
				// being scheduled.
				lsnrctl.configCal(cfg);
				log.info("加载系统监听任务(" + (++count) + "):" + cfg.getTaskclass()
						+ "  运行时间:" + da.fotmatDate3(lsnrctl.getCal().getTime())
						+ "  运行间隔:" + cfg.getStrPeriod());
				lsnrctl.startTask();
			}
		}
		log.info("系统监听任务加载完毕,共加载" + count + "个监听任务");

	}

	public void doGet(HttpServletRequest request, HttpServletResponse response)
			throws ServletException, IOException {

	}

	public void destroy() {
		// A new LsnrCtl still reaches the singleton timer, so this cancels tasks scheduled from
		// any servlet.
		LsnrCtl lsnrctl = new LsnrCtl();
		lsnrctl.stopLSNR();
	}

}
