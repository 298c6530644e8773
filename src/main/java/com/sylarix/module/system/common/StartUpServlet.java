/*
 * Runs the application's one-time startup when the servlet is initialised. It starts Jabber admin
 * setup on a separate thread, loads prop.xml into a cache, and stores the webapp root and config
 * file paths in static holders. It then reads the schedule file path from config.Properties and
 * starts the scheduling service. Order matters here: the properties path must be set before any
 * property is read.
 */
package com.sylarix.module.system.common;

import com.sylarix.dao.PorpOperate;
import com.sylarix.log.LogHelper;
import com.sylarix.module.jabber.wocky.JabberClient;
import com.sylarix.scheduling.ServiceInvoke;
import com.sylarix.scheduling.ServiceScheduleCache;
import com.sylarix.service.config.PropertiesConfig;

import java.io.File;
import java.io.IOException;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class StartUpServlet extends HttpServlet {
    private static LogHelper log = new LogHelper(StartUpServlet.class);
    private static final String CONTENT_TYPE = "text/html; charset=GBK";
    public void init(ServletConfig config) throws ServletException {
        // This stores the config, so the getServletContext calls below can resolve real paths.
        super.init(config);
        //初始化Jabber用户
        new Thread() {
                // Nothing waits for this thread, so the later steps may finish before Jabber setup
                // does.
                public void run() {
                    JabberClient.getAdmin(true); //初始化
                }
            }.start();

        //读取prop.xml并写入缓存
        String propTemplateConfig = getServletContext().getRealPath(
                "/WEB-INF/classes/config/prop.xml");
        PorpOperate porpOperate = new PorpOperate();
        porpOperate.setFilePath(propTemplateConfig);
        porpOperate.writeCache();

        //设置根目录与配置文件路径，准备定时服务配置
        ServiceScheduleCache cache = new ServiceScheduleCache();
        String systemURL = getServletContext().getRealPath("/");
        // A trailing separator is added so that file names can be appended directly; for example,
        // /srv/app becomes /srv/app/.
        com.sylarix.common.FileDirectory.rootname = new File(systemURL).getPath() + File.separator;
        String urlPath = getServletContext().
                         getRealPath("/WEB-INF/classes/config/config.Properties");
        // This must be set before the SCHEDULE_XML lookup below, because properties are loaded
        // from this file.
        PropertiesConfig.setUrlPath(urlPath);
        // config.Properties paths are relative to WEB-INF unless IS_TRUE_PATH is true
        PropertiesConfig.setWebappPath(getServletContext().getRealPath("/WEB-INF"));

        String scheduleXMLPath = (String) PropertiesConfig.getProperties().get(
                "SCHEDULE_XML");
        cache.setFilePath(scheduleXMLPath);

        //启动定时服务
        log.info("加载定时服务");
        // Started last, once all config paths and the schedule file path are in place.
        ServiceInvoke ser = new ServiceInvoke();
        ser.init(); //启动定时服务

    }


    /**
     * The servlet serves only as a startup hook, so GET requests get an empty response.
     */
    public void doGet(HttpServletRequest request, HttpServletResponse response) throws
            ServletException, IOException {
    }

    public void destroy() {

    }

}
