/*
 * Servlet whose only work is start-up. It loads the template configuration into the shared
 * ModelCache and sets the attachment root directory used by FileDirectory. Its GET handler and
 * destroy do nothing.
 */
package com.sylarix.module.system.common;

import com.sylarix.log.LogHelper;

import java.io.File;
import java.io.IOException;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * 用途：用来读取配置文件,指定根目录等
 */

public class InitServlet1 extends HttpServlet {
	
	private static LogHelper log = new LogHelper(InitServlet1.class);
	private static final String CONTENT_TYPE = "text/html; charset=UTF-8";

	public InitServlet1() {
		super();
		
	}
	

	public void init(ServletConfig config) throws ServletException {
		super.init(config);
		String templateConfig = this.getServletContext().getRealPath("/WEB-INF/classes/com/sylarix/module/system/configfile/templateConfig.xml");
    	ModelCache model = new ModelCache();
    	model.setFilePath(templateConfig);
    	// getModels forces the first parse, so later ModelCache instances find the static cache
    	// already filled. setFilePath has to run before it, because the static path is empty until
    	// set.
    	model.getModels();

		String rootPath=config.getServletContext().getRealPath("/");   
    	// Yields the web root's affixdata subfolder with a trailing separator, for example
    	// /app/affixdata/.
    	rootPath = new File(rootPath, "affixdata").getPath() + File.separator;
    	log.info("root:"+rootPath);
    	FileDirectory.setRootName(rootPath);

	}

	/**
	 * Destroys the servlet.
	 */
	public void destroy() {
		
	}

	/**
	 * Handles HTTP <code>GET</code> requests; does nothing.
	 * 
	 * @param request
	 *            servlet request
	 * @param response
	 *            servlet response
	 */
	public void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {

		
	}

	

}
