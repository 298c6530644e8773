/*
 * Servlet whose init, doGet and destroy bodies are all empty, so a GET sends back an empty
 * response and loading the servlet sets nothing up.
 */
package com.sylarix.service.util;

import java.io.IOException;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class StartServlet extends HttpServlet {
	public void init(ServletConfig config) throws ServletException {
	}
	
	public void doGet(HttpServletRequest request, HttpServletResponse response)
			throws ServletException, IOException {}
	
	public void destroy() {}
}
