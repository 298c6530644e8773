/*
 * Starts the web application through the servlet init hook. It records the web root path, loads
 * prop.xml into the PorpOperate cache, and sets FileDirectory.rootname. When the COOPERATION
 * property is true, it also points PropertiesConfig at config.Properties and the WEB-INF folder,
 * loads the schedule file named by SCHEDULE_XML, initialises ServiceInvoke, and starts a
 * background thread that calls JabberClient.getAdmin. If REG_FLAG is also "true", it registers all
 * users on the init thread itself. doGet and destroy do nothing.
 */
package com.sylarix.common;

import com.sylarix.dao.PorpOperate;
import com.sylarix.log.LogHelper;
import com.sylarix.module.jabber.log.Log;
import com.sylarix.module.jabber.wocky.JabberClient;
import com.sylarix.module.jabber.wocky.JabberHelper;
import com.sylarix.scheduling.ServiceInvoke;
import com.sylarix.scheduling.ServiceScheduleCache;
import com.sylarix.service.config.PropertiesConfig;

import java.io.File;
import java.io.IOException;
import java.util.Map;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class StartUpServlet extends HttpServlet {

	
	private LogHelper log = new LogHelper(StartUpServlet.class);
	private static final String CONTENT_TYPE = "text/html; charset=GBK";
	
	/**
	 * Holds "" until init runs; after that, any class can read the web root path here.
	 */
	public static String contextPath = "";

	/**
	 * 初始化程序入口
	 */
	public void init(ServletConfig config) throws ServletException {
		// super.init stores the config, which getServletContext needs in the lines below.
		super.init(config);
		// 网站根目录
		contextPath = this.getServletContext().getRealPath("");
		
		//协同平台
		String propTemplateConfig = this.getServletContext().getRealPath(
				"/WEB-INF/classes/config/prop.xml");
		
		 PorpOperate porpOperate = new PorpOperate();
		 porpOperate.setFilePath(propTemplateConfig);
		 // The cache must be written before getProp reads it below.
		 porpOperate.writeCache();
	     // 磁盘路径
    	 String systemURL = this.getServletContext().getRealPath("/");
    	 // The path always ends with the separator; for example, a root of /srv/app gives
    	 // "/srv/app/".
    	 FileDirectory.rootname = new File(systemURL).getPath() + File.separator;
    	 
		 Map prop_map = porpOperate.getProp();
	     // parseBoolean gives true only for "true" in any letter case, and false for anything
	     // else. A missing COOPERATION key makes toString throw, which stops init.
	     boolean flag = Boolean.parseBoolean(prop_map.get("COOPERATION").toString());
		 if(flag){		
		     
		    //写入service.xml路径
			ServiceScheduleCache cache = new ServiceScheduleCache();
			//得到config.properties的路径
			String urlPath = this.getServletContext().getRealPath(
	        "/WEB-INF/classes/config/config.Properties");
			// Both paths must be set before getProperties reads SCHEDULE_XML.
			PropertiesConfig.setUrlPath(urlPath);
			PropertiesConfig.setWebappPath(this.getServletContext().getRealPath("/WEB-INF"));
			//得到service.xml的路径
			String scheduleXMLPath = (String)PropertiesConfig.getProperties().get("SCHEDULE_XML");
			cache.setFilePath(scheduleXMLPath);
			//初始化服务调用
			ServiceInvoke ser = new ServiceInvoke();
			ser.init();
			log.info("设置消息服务。 :"
					+ scheduleXMLPath);
			// Runs getAdmin on its own thread so init can return without waiting for it.
			Thread t = new Thread(){
                public void run(){
                		Log.trace("启动协作平台服务...");
			        	JabberClient.getAdmin(true);
                }
			};
			t.start();
//			判断是否注册用户
			if (prop_map.get("REG_FLAG").toString().equals("true")) {
				// Runs on the init thread, with no ordering against the thread started above.
				JabberHelper.registerAllUser();
			}
		 }
	}

	// Servlet 响应
	public void doGet(HttpServletRequest request, HttpServletResponse response)
			throws ServletException, IOException {
    
	}

	// 销毁
	public void destroy() {
		
	}
}
