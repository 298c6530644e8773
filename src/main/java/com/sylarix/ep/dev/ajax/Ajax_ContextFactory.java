package com.sylarix.ep.dev.ajax;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

/**
 * 异步请求的上下文：请求、应答与会话
 */
public class Ajax_ContextFactory {

	private HttpServletRequest request;

	private HttpServletResponse response;

	public Ajax_ContextFactory(HttpServletRequest request, HttpServletResponse response) {
		this.request = request;
		this.response = response;
	}

	public HttpServletRequest getRequest() {
		return request;
	}

	public HttpServletResponse getResponse() {
		return response;
	}

	public HttpSession getSession() {
		return request.getSession();
	}
}
