/*
 * Servlet that starts and stops the handlers listed in the handle configuration. init records the
 * web root in SysInfo, takes the configuration path from the "handle" init parameter or
 * /config/handle-config.xml, and keeps the bytes HandleOperate.initDom returns. destroy hands
 * those bytes back to HandleOperate.destroyClass; doGet does nothing.
 */
package com.sylarix.main;

import com.sylarix.log.LogHelper;
import com.sylarix.module.system.systeminfo.SysInfo;

import java.io.IOException;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * servlet启动入口
 */
public class HandleServlet extends HttpServlet {

    private static final long serialVersionUID = 1L;

    private LogHelper log = new LogHelper(HandleServlet.class);

    /**
     * Static, so all instances share it; it stays null when init fails, and destroy then skips the
     * handler shutdown.
     */
    private static byte[] configBytes; //文件流

    public HandleServlet() {
        super();
    }

    /**
     * 对进行指定配置文件配置的handle进行初始化
     * @param config ServletConfig
     * @throws ServletException 异常
     */
    public void init(final ServletConfig config) throws ServletException {
        // Must run first: getServletContext below depends on the config stored here.
        super.init(config);
        try {

            //WEB-INFO路径
            String realPath = getServletContext().getRealPath("/WEB-INF");
            SysInfo sysInfo = new SysInfo();
            sysInfo.PutInfo("PATH", getServletContext().getRealPath("/"));//工程名路径
            
            //handle文件路径
            String path = config.getInitParameter("handle");
            // Logs the raw parameter, so it shows null or empty when the default below is used.
            log.info("handle-config.xml路径为："+path);
            // The fallback path is resolved through the ServletContext, relative to the web root.
            if (path == null || path.length() == 0) {
                path = "/config/handle-config.xml";
            }
            log.info("系统运行目录："+realPath);
            ServletContext context = this.getServletContext();
            HandleOperate handleOperate = new HandleOperate();
            // Set before initDom so HandleElementExt handlers have the servlet during parseNode.
            handleOperate.setHttpServlet(this);
            log.warn("----------系统启动---------------");
            configBytes = handleOperate.initDom(context, path, realPath);
        } catch(Exception e){
            log.error("启动系统发生错误",e);
        }
    }

    /**
     *  用于servlet所在的网络可到达就可调用
     * @param request HttpServletRequest
     * @param response HttpServletResponse
     * @throws ServletException 异常
     * @throws IOException 异常
     * 
     */
    public void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
    }

    /**
     * 关闭相应的资源
     */
    public void destroy() {
        try {
            log.info("------系统要关闭了----");
            // Null means init produced no configuration, so there is nothing to destroy.
            if (configBytes != null) {
                HandleOperate handleOperate = new HandleOperate();
                handleOperate.setHttpServlet(this);
                handleOperate.destroyClass(configBytes);
            }
            log.info("------系统关闭成功----");
        } catch (Exception e) {
            // Errors here go to standard error, not to the logger.
            System.err.print(e);
        }
    }

}
